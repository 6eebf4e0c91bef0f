/*
 * Loads images into an ImageView through Glide, showing the round launcher icon until the image
 * arrives. The String overload prefixes HttpUtils.imageUrl to a relative path, while the File
 * overload loads a local file directly.
 */
package com.bravitra.sugarmummy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.retrifit.HttpUtils;

import java.io.File;

public class GlideUtil {
    /**
     * Using the application context ties the request to the app's lifetime rather than to an
     * activity.
     */
    public static void loadImg(Context context, ImageView iv, String url) {
        Glide.with(context.getApplicationContext()).load(HttpUtils.imageUrl+url).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round)).into(iv);
    }
    public static void loadImg(Context context, ImageView iv, File url) {
        Glide.with(context.getApplicationContext()).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round)).into(iv);
    }
}
