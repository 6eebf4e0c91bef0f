package com.bravitra.sugarmummy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.bravitra.sugarmummy.R;

/**
 * Dialog showing one layout across the screen width at the given gravity.
 */
public class CustomDialog extends Dialog {

    /**
     * x and y shift the window from where gravity puts it (px). style is the dialog theme, 0 for
     * custom_dialog; anim replaces the theme's window animation unless it is 0.
     */
    public CustomDialog(Context context, int x, int y, int layoutResID, int style, int gravity, int anim) {
        super(context, style == 0 ? R.style.custom_dialog : style);
        setContentView(layoutResID);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        lp.x = x;
        lp.y = y;
        if (anim != 0) {
            lp.windowAnimations = anim;
        }
        window.setAttributes(lp);
    }
}
