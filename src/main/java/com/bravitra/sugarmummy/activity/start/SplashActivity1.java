/*
 * Shows the start screen and opens the login or sign-up screen with a left-push animation when the
 * matching button is tapped. It also sizes a bottom spacer from a height provided by the base
 * activity.
 */
package com.bravitra.sugarmummy.activity.start;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.LoginActivity;
import com.bravitra.sugarmummy.activity.login.SignUp1Activity;
import com.bravitra.sugarmummy.base.BaseActivity;

public class SplashActivity1 extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bottom_view)
    View bottom_view;

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Makes the window full screen, with top_view sized to match the status bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).fitsSystemWindows(true).init();
        // LinearLayout params here assume bottom_view's parent is a LinearLayout.
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getBottomKeyboardHeight());
        // Width fills the parent, and the height comes from getBottomKeyboardHeight, so content
        // above stays clear of that area.
        bottom_view.setLayoutParams(ll_params);
        Log.e("aaaaaaaaa","---------"+ getBottomKeyboardHeight());

    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.signinBtn, R.id.signupBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signinBtn:
               startActivity(new Intent(SplashActivity1.this, LoginActivity.class));
               // Runs right after startActivity so that the push animation applies to this launch.
               overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.signupBtn:
                startActivity(new Intent(SplashActivity1.this,SignUp1Activity.class));
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                break;
        }
    }
}
