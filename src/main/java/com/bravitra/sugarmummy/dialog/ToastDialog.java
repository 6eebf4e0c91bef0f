/*
 * Closes itself SHOW_TIME (2000 ms) after each show(), using a handler on the main looper.
 */
package com.bravitra.sugarmummy.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A CustomDialog that closes itself like a toast, SHOW_TIME after each show().
 */
public class ToastDialog extends CustomDialog {

    private static final long SHOW_TIME = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            // Skips the call when the dialog was already closed some other way before the timer
            // ran out.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ToastDialog(Context context, int x, int y, int layoutResID, int style, int gravity, int anim) {
        super(context, x, y, layoutResID, style, gravity, anim);
    }

    @Override
    public void show() {
        super.show();
        // Clearing the pending close restarts the timer: show at 0 ms and again at 1500 ms, and it
        // closes at 3500 ms.
        mHandler.removeCallbacks(mDismiss);
        mHandler.postDelayed(mDismiss, SHOW_TIME);
    }
}
