/*
 * Carries three values together, an app type id, a show type and a target user id, through one
 * constructor and plain getters and setters, with no checks or logic of its own.
 */
package com.bravitra.sugarmummy.bean.entity;

public class GetDynamicListEntity {

    private String appTypeId;
    private String showType;
    private int targetUserId;

    /**
     * Both string arguments are stored as given, so null or empty values pass through unchanged.
     */
    public GetDynamicListEntity(String appTypeId, String showType, int targetUserId) {
        this.appTypeId = appTypeId;
        this.showType = showType;
        this.targetUserId = targetUserId;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }
}
