/*
 * Adds a title bar to BaseActivity. initView sets up a full-screen immersive status bar, makes the
 * title bar 48 dp taller by the status bar height so its content sits below that bar, and makes
 * the back button finish the activity.
 */
package com.bravitra.sugarmummy.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jiguang.imui.utils.DisplayUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;

public abstract class BaseTitleActivity extends BaseActivity {

    /**
     * These fields are filled by the ButterKnife bind in BaseActivity.onCreate, so they are
     * already set when initView runs.
     */
    @BindView(R.id.back_btn)
    protected ImageView mBackBtn;
    @BindView(R.id.title_tv)
    protected TextView mTitleText;
    @BindView(R.id.right_btn)
    protected ImageView mRightBtn;
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .fullScreen(true).init();

        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // Example: if 48 dp is 144 px and the status bar is 72 px, the bar becomes 216 px tall.
        layoutParams.height = DisplayUtil.dp2px(this, 48) + ImmersionBar.getStatusBarHeight(this);
        mTitleBar.setLayoutParams(layoutParams);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
