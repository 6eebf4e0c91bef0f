/*
 * Debug and error log helpers that write only while BaseConfig.isLog is true.
 */
package com.bravitra.sugarmummy.base;

import android.util.Log;

/**
 * description: 自定义log封装，配合BaseConfig
 */
public class BaseLog {

    public static void LogD(String TAG, String s) {
        if (BaseConfig.isLog)
            Log.d(TAG, s);
    }

    public static void LogE(String TAG, String s) {
        if (BaseConfig.isLog)
            Log.e(TAG, s);
    }

    /**
     * Logs whether or not the switch is on.
     */
    public static void YLogD(String TAG, String s) {
        Log.d(TAG, s);
    }
}
