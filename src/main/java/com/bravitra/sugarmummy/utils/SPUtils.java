package com.bravitra.sugarmummy.utils;

import android.content.Context;

/**
 * Typed access to the same preferences file as SharedPreferencesUtil, so both see the same keys
 * ("token", "userid", "is_pending").
 */
public class SPUtils {

    public static void init(Context context) {
        SharedPreferencesUtil.getInstance(context, "mpwhshare");
    }

    public static void save(String key, Object value) {
        SharedPreferencesUtil.putData(key, value);
    }

    // the "" literal itself when absent: callers compare with != ""
    public static String getString(String key) {
        return (String) SharedPreferencesUtil.getData(key, "");
    }

    public static int getInt(String key) {
        return (Integer) SharedPreferencesUtil.getData(key, 0);
    }

    public static boolean getBoolean(String key) {
        return (Boolean) SharedPreferencesUtil.getData(key, false);
    }
}
