/*
 * Drives a settings screen: initView sizes a bottom spacer to getBottomKeyboardHeight() and shows
 * the total cache size reported by DataCleanManager. Two click handlers route taps either to other
 * screens, each opened with a left-push transition, or to local actions. onClick handles sign-out,
 * feedback, blacklist, back and two image toggles whose on/off state lives only in layout1boo and
 * layout2boo. onViewClicked opens the password, about, ChangeAble and Disable screens or shows the
 * clear-cache dialog, whose confirm button clears the cache and then reads the size again so the
 * label stays in step.
 */
package com.bravitra.sugarmummy.activity.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.Disable.AboutActivity;
import com.bravitra.sugarmummy.activity.Disable.ChangeAbleActivity;
import com.bravitra.sugarmummy.activity.Disable.DisableActivity;
import com.bravitra.sugarmummy.activity.login.LoginActivity;
import com.bravitra.sugarmummy.activity.password.ChangePasswordActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.CommonAction;
import com.bravitra.sugarmummy.utils.DataCleanManager;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Toggle state for layoutimg1; it starts true, so the first tap flips it to false and shows
     * btn_close. It is held only in this field, so a new instance of the screen starts at true
     * again.
     */
    boolean layout1boo = true;
    /**
     * Same rule for layoutimg2, flipped independently of layoutimg1.
     */
    boolean layout2boo = true;
    /**
     * Shared by every navigation branch of onViewClicked, so it holds whichever Intent was started
     * last from there.
     */
    private Intent intent;


    @BindView(R.id.bottom_view)
    View bottom_view;
    @BindView(R.id.layoutimg1)
    ImageView layoutimg1;
    @BindView(R.id.layoutimg2)
    ImageView layoutimg2;
    @BindView(R.id.setting_change)
    RelativeLayout settingChange;
    @BindView(R.id.setting_about)
    RelativeLayout settingAbout;
    @BindView(R.id.setting_disable)
    RelativeLayout settingDisable;
    @BindView(R.id.change_email)
    RelativeLayout changeEmail;
    @BindView(R.id.seting_cache_tv)
    TextView setingCacheTv;
    @BindView(R.id.stting_clearcache)
    RelativeLayout sttingClearcache;


    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // statusBarView(R.id.top_view) makes top_view take the status bar's height while
        // fullScreen(true) lets the layout draw under the system bars.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();

        //设置底部虚拟键高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBottomKeyboardHeight());
        bottom_view.setLayoutParams(params);
        // Reading the cache size can throw; the failure is only logged and the label keeps the
        // text the layout gave it.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getBaseContext());
            setingCacheTv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the closing screen slides out to the right, the reverse of the
        // push_left pair used when screens are opened from here.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    /**
     * Butterknife sends taps on these six ids here and the switch picks the branch by view id; an
     * id with no case does nothing.
     */
    @Override
    @OnClick({R.id.signoutBtn, R.id.layoutimg2, R.id.layoutimg1, R.id.feedbackBtn, R.id.blacklistBtn, R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signoutBtn://退出登录
                // Signs out first, then opens LoginActivity and finishes this screen, so pressing
                // back from login does not return to settings.
                CommonAction.getInstance().OutSign1(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.feedbackBtn://意见反馈
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.blacklistBtn://黑名单
                startActivity(new Intent(this, BlacklistActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.layoutimg1:
                // Flip first, then pick the image from the new value: true shows btn_open, false
                // shows btn_close.
                layout1boo = !layout1boo;
                if (layout1boo) {
                    layoutimg1.setImageResource(R.mipmap.btn_open);
                } else {
                    layoutimg1.setImageResource(R.mipmap.btn_close);
                }
                break;
            case R.id.layoutimg2:
                layout2boo = !layout2boo;
                if (layout2boo) {
                    layoutimg2.setImageResource(R.mipmap.btn_open);
                } else {
                    layoutimg2.setImageResource(R.mipmap.btn_close);
                }
                break;

            case R.id.backBtn://返回
                onBackPressed();
                finish();
                break;
        }
    }

    /**
     * Handles the row layouts; the four navigation rows share the intent field and the left-push
     * transition, while the clear-cache row opens a dialog instead of a screen.
     */
    @OnClick({R.id.setting_change, R.id.stting_clearcache, R.id.setting_about,R.id.change_email,R.id.setting_disable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_change:
                intent = new Intent(getBaseContext(),ChangePasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.setting_about:
                intent = new Intent(getBaseContext(),AboutActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.change_email:
              intent = new Intent(getBaseContext(),ChangeAbleActivity.class);
              startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.setting_disable:
                intent = new Intent(getBaseContext(),DisableActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.stting_clearcache:
                clear();
                break;
        }
    }
//    设置清除缓存弹出框
    private void clear()
    {
        // The dialog is created empty and given the wind_cache view; show() comes before the
        // findViewById calls because an AlertDialog installs its content only once it is shown,
        // and the lookups would otherwise come back empty.
        final AlertDialog windshield = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewshield = inflater.inflate(R.layout.wind_cache, null);
        windshield.setView(viewshield);
        windshield.show();
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // below dismiss it.
        windshield.setCancelable(false);
        TextView clearTrue = (TextView) windshield.findViewById(R.id.clear_yes);
        TextView clearFalse = (TextView) windshield.findViewById(R.id.clear_no);
        // An empty BitmapDrawable replaces the window background, so only the inflated layout's
        // own background is drawn.
        windshield.getWindow().setBackgroundDrawable(new BitmapDrawable());
//        确定按钮点击事件
        clearTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears first and then measures again, so the label shows what is left after
                // clearing; if measuring throws, the old text stays but the dialog still closes.
                DataCleanManager.clearAllCache(getBaseContext());
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(getBaseContext());
                    setingCacheTv.setText(totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                windshield.dismiss();
            }
        });
//        取消按钮点击事件
        clearFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windshield.dismiss();
            }
        });
    }
}
