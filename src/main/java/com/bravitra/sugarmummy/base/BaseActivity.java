/*
 * Base for the app's activities. onCreate registers the activity with CommonAction, sets the
 * layout returned by intiLayout, binds ButterKnife fields and then runs initView and initData in
 * that order; onDestroy unregisters it. On any touch-down, it hides the soft keyboard when the
 * touch falls outside the focused EditText. It can also work out the height of the bottom system
 * bar by comparing the real display height with the usable height.
 */
package com.bravitra.sugarmummy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    Context context;
    private static Toast toast;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAction.getInstance().addActivity(this);
        // ButterKnife has to run after setContentView, because it looks up views in the layout
        // that was just set.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        // context is assigned before initView, so subclasses can use it there.
        context = this;
        initView();
        initData();
    }


    public abstract void initView();

    public abstract void initData();

    public abstract int intiLayout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonAction.getInstance().removeActivity(this);
    }

    /**
     * Example: a real height of 2340 and a usable height of 2214 give 126. If the reflective
     * lookup fails, h is 0 and the result is negative.
     */
    public int getBottomKeyboardHeight() {
        int[] accurateScreenDpi = getAccurateScreenDpi();
        int h = accurateScreenDpi[1];// 偏大的屏幕高度
        int h2;// 准确的屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        h2 = dm.heightPixels;
        return h - h2;
    }

    // 获取屏幕准确的分辨率
    public int[] getAccurateScreenDpi() {
        int[] resolution = new int[2];
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            // getRealMetrics is reached through reflection; if any step throws, the array keeps
            // its initial {0, 0}.
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, dm);
            resolution[0] = dm.widthPixels;
            resolution[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resolution;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is checked only on ACTION_DOWN, so the keyboard is hidden at the start of a touch,
        // not while it moves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the EditText's bounds in window coordinates and returns true
     * when the point is outside, or on the edge. Example: a field at left 100 and top 200, sized
     * 300 by 80, gives false for (150, 250) and true for (150, 300), since the bottom is 280. Any
     * view that is not an EditText gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }
}
