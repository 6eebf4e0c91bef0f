/*
 * Shows a web page from the intent extra "url" under the title from the extra "title". The right
 * header text is hidden. The left icon closes the screen with a slide-right animation.
 */
package com.bravitra.sugarmummy.activity.Disable;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;

/**
 * Shows the page at extra "url" under the title in extra "title".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // The header's right action is hidden because this screen has no save or send step.
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // links open inside this view, not in a browser
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The URL is passed exactly as it came in the intent extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
