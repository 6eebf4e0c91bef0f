package com.bravitra.sugarmummy.bean;

import com.bravitra.sugarmummy.retrifit.BaseJson;

/**
 * Answer of client/info: the client settings.
 */
public class InfoBean extends BaseJson<InfoBean.Data> {

    public static class Data {
        private String spare5th;
        private String spare6th;
        private String spare11th;
        private String spare12th;
        private String spare20th;

        // welcome message sent to a new user
        public String getSpare5th() {
            return spare5th;
        }

        // "1": also push the sign-up notice
        public String getSpare6th() {
            return spare6th;
        }

        // privacy policy URL
        public String getSpare11th() {
            return spare11th;
        }

        // service agreement URL
        public String getSpare12th() {
            return spare12th;
        }

        // "0" or "1": which gender list sign-up shows
        public String getSpare20th() {
            return spare20th;
        }
    }
}
