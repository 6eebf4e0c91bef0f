/*
 * Response shape for one page of user cards. Its data is a list of DataBean, and each DataBean
 * carries a user id, picture URL, nickname and member level, all read through getters only.
 */
package com.bravitra.sugarmummy.bean;

import com.bravitra.sugarmummy.retrifit.BaseJson;

import java.util.List;

/**
 * Answer of account/user/list: one page of user cards.
 */
public class MainUserListBean extends BaseJson<List<MainUserListBean.DataBean>> {

    public static class DataBean {
        private int userId;
        private String imgUrl;
        private String nickName;
        private int memberLevel;

        public int getUserId() {
            return userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getMemberLevel() {
            return memberLevel;
        }
    }
}
