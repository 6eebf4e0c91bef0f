package com.bravitra.sugarmummy.bean;

import com.bravitra.sugarmummy.model.UserInfo;

/**
 * A question record: id is sent back as questionRecordId, userId is the asker. answer holds the
 * ';'-separated choices, result the chosen one (empty until answered). userInfo is the user the
 * row shows.
 */
public class AskBean {

    private int id;
    private int userId;
    private String content;
    private String answer;
    private String result;
    private int isNew;
    private long createTime;
    private UserInfo userInfo;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getResult() {
        return result;
    }

    public int getIsNew() {
        return isNew;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
