package com.bravitra.sugarmummy.retrifit;

/**
 * Body of photo/upload: album slot ("1".."6") and the uploaded image key.
 */
public class RequestParams {

    private String imgCode;
    private String imgUrl;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
