package com.bravitra.sugarmummy.model;

/**
 * One moment: its text and comma-separated image keys.
 */
public class ResList {

    private String text;
    private String images;

    public String getText() {
        return text;
    }

    public String getImages() {
        return images;
    }
}
