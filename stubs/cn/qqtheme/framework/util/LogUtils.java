// Stand-in for the unserved cn.qqtheme.framework LogUtils: debug lines go to android.util.Log.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
