package com.bravitra.sugarmummy.bean.login;

import com.bravitra.sugarmummy.model.UserInfo;
import com.bravitra.sugarmummy.retrifit.BaseJson;

/**
 * Answer of emailLogin. Also stored in SharedPreferencesUtil (as JSON) under
 * "key_login_user_info_login".
 */
public class LoginBean extends BaseJson<LoginBean.Data> {

    public static class Data {
        private TokenDto tokenDto;
        private UserInfo userInfo;
        private AppClient appClient;
        private Account account;

        public TokenDto getTokenDto() {
            return tokenDto;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public AppClient getAppClient() {
            return appClient;
        }

        public Account getAccount() {
            return account;
        }
    }

    public static class TokenDto {
        private String token;

        public String getToken() {
            return token;
        }
    }

    public static class AppClient {
        private String spare16th;
        private String spare18th;
        private String spare19th;

        // "1": show the review (pending) states
        public String getSpare16th() {
            return spare16th;
        }

        // profile titles "a,b;c,d": first pair for gender 1, second pair otherwise
        public String getSpare18th() {
            return spare18th;
        }

        // "1": show the sugar role labels
        public String getSpare19th() {
            return spare19th;
        }
    }

    public static class Account {
        private int gmFlag;

        public int getGmFlag() {
            return gmFlag;
        }
    }
}
