package com.bravitra.sugarmummy.model;

/**
 * One album photo: image key and review state (1 approved, 2 pending, 3 refused).
 */
public class Photos {

    private String imgUrl;
    private int reviewStatus;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }
}
