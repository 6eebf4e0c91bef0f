// Stand-in for the unserved cn.jiguang.imui DisplayUtil: dp to pixel conversion.
package cn.jiguang.imui.utils;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
