package com.bravitra.sugarmummy.base;

import com.bumptech.glide.request.RequestOptions;
import com.bravitra.sugarmummy.R;

public class GlideUtils {

    /**
     * Options for profile pictures: def_img shows while loading and when the load fails.
     */
    public static RequestOptions options() {
        return new RequestOptions()
                .placeholder(R.mipmap.def_img)
                .error(R.mipmap.def_img);
    }
}
