package com.bravitra.sugarmummy.bean.login;

import com.bravitra.sugarmummy.retrifit.BaseJson;

/**
 * Answer of emailRegister: registration time (ms), token and the new user id.
 */
public class SignUpBean1 extends BaseJson<SignUpBean1.Data> {

    public static class Data {
        private long date;
        private LoginBean.TokenDto tokenDto;
        private int userId;

        public long getDate() {
            return date;
        }

        public LoginBean.TokenDto getTokenDto() {
            return tokenDto;
        }

        public int getUserId() {
            return userId;
        }
    }
}
