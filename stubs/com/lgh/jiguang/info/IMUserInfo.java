// Stand-in for the private com.lgh.jiguang chat module's IMUserInfo: one chat user.
package com.lgh.jiguang.info;

/**
 * Keeps a chat user's name, nickname and avatar, fixed at construction.
 */
public class IMUserInfo {
    private final String userName;
    private final String nickname;
    private final String avatar;

    public IMUserInfo(String userName, String nickname, String avatar) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVatar() {
        return avatar;
    }
}
