/*
 * Write-only request body for an IM account. Setters fill the fields and the object is serialised
 * as a whole.
 */
package com.bravitra.sugarmummy.bean.login;

/**
 * IM account sent to jg/registerUsers (Gson writes the fields as they are named).
 */
public class ImUserBean {

    private String address;
    private String avatar;
    private String birthday;
    private ExtrasEntity extras;
    /**
     * A primitive int, so an unset gender is sent as 0.
     */
    private int gender;
    private String nickname;
    private String password;
    private String region;
    private String signature;
    private String username;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExtras(ExtrasEntity extras) {
        this.extras = extras;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // sent as an empty object: {}
    public static class ExtrasEntity {
    }
}
