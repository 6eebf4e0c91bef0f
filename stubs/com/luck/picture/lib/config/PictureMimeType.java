// Stand-in for the unserved com.luck.picture.lib PictureMimeType: the media kinds a gallery opens.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
