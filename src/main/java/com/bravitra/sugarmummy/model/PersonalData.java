package com.bravitra.sugarmummy.model;

import com.bravitra.sugarmummy.retrifit.BaseJson;

import java.util.List;

/**
 * Answer of relation/visitor/{id}: the user, the album and whether I liked the user (0 = not).
 */
public class PersonalData extends BaseJson<PersonalData.Data> {

    public static class Data {
        private UserInfo userInfo;
        private List<Photos> photos;
        private int upvoteState;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public List<Photos> getPhotos() {
            return photos;
        }

        public int getUpvoteState() {
            return upvoteState;
        }
    }
}
