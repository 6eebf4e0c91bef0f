/*
 * Shows the app name and the installed version under the title "About". The layout comes from
 * intiLayout, and initView fills in the texts. The back key and the left icon both leave with the
 * same slide-right animation.
 */
package com.bravitra.sugarmummy.activity.Disable;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.about_name)
    TextView aboutName;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    public int intiLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        tvTitle.setText("About");
        aboutName.setText(R.string.app_name);
        try {
            // Reads versionName from the package manager for the app's own package name.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            aboutVersion.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Only the stack trace is printed, so aboutVersion keeps whatever text the layout gave
            // it.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first, so this transition replaces the default
        // exit animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
