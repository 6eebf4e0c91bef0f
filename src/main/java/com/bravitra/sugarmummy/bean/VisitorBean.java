/*
 * Read-only record of another user as shown by VisitorAdapter. It holds the name, picture, age,
 * city and member level, where 0 hides the badge there, plus createTime in milliseconds.
 */
package com.bravitra.sugarmummy.bean;

/**
 * A user who liked or visited me, with the time it happened (ms).
 */
public class VisitorBean {

    private int userId;
    private String nickName;
    private String imgUrl;
    private int age;
    private String city;
    private int memberLevel;
    private long createTime;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public long getCreateTime() {
        return createTime;
    }
}
