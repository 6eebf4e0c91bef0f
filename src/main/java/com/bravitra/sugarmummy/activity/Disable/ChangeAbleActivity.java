/*
 * Saves a new email for the signed-in user. Save runs the isCommit checks in a fixed order. Only
 * when all of them pass does commit send {"email": ...} with the stored token through
 * HttpUtils.upData. On result code 0 the new email also replaces the locally stored one, and the
 * screen closes. The eye icon flips isShow and the password field's masking together. The forgot
 * link opens ForgetPasswordActivity on top of this screen.
 */
package com.bravitra.sugarmummy.activity.Disable;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.password.ForgetPasswordActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改邮箱: the new email, typed twice, is saved after the password matches the stored one.
 */
public class ChangeAbleActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.changeable_name)
    TextView changeableName;
    @BindView(R.id.changeable_new_email)
    EditText changeableNewEmail;
    @BindView(R.id.changeable_confirm_email)
    EditText changeableConfirmEmail;
    @BindView(R.id.changeable_email_ps)
    EditText changeableEmailPs;
    @BindView(R.id.changeable_ps_show)
    RoundedImageView changeablePsShow;
    @BindView(R.id.changeable_forget)
    TextView changeableForget;
    /**
     * True while the password is shown as plain text. It starts false to match the masked field.
     */
    private boolean isShow = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_change_email;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        tvTitle.setText("Change email");
        tvRight.setText("Save");
        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar1));
        // Shows the email stored under the key "email", or an empty string when none is stored.
        changeableName.setText(String.valueOf(SharedPreferencesUtil.getData("email", "")));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.changeable_ps_show, R.id.changeable_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.tv_right:
                // The request is sent only when every field check passes. Otherwise isCommit has
                // already shown the reason.
                if (isCommit()) {
                    commit();
                }
                break;
            case R.id.changeable_ps_show:
                // The flag is flipped first, then the icon and the transformation are set from its
                // new value, so the two always agree.
                isShow = !isShow;
                if (isShow) {
                    changeablePsShow.setImageResource(R.mipmap.sign_display_icon);
                    changeableEmailPs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changeablePsShow.setImageResource(R.mipmap.sign_no_display_icon);
                    changeableEmailPs.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.changeable_forget:
                // Starts on top of this screen without finishing it, so backing out of the reset
                // screen returns here.
                startActivity(new Intent(getBaseContext(), ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    private boolean isCommit() {
        String email = changeableNewEmail.getText().toString();
        if (email.equals("")) {
            Toast.makeText(getBaseContext(), "Please input a new email", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!email.contains("@")) {
            Toast.makeText(getBaseContext(), "Your email address is invalid", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!email.equals(changeableConfirmEmail.getText().toString())) {
            Toast.makeText(getBaseContext(), "The two emails do not match", Toast.LENGTH_SHORT).show();
            return false;
        } else if (changeableEmailPs.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!SharedPreferencesUtil.isPassword(changeableEmailPs.getText().toString())) {
            Toast.makeText(getBaseContext(), "Password is incorrect", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The new email is read again from the field. It is final so the callback can store that same
     * value.
     */
    private void commit() {
        final String email = changeableNewEmail.getText().toString();
        JSONObject object = new JSONObject();
        // If put throws, the object stays empty and the body sent is "{}".
        try {
            object.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text, sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The token is read from the preferences key "token", falling back to an empty string.
        HttpUtils.upData(this, String.valueOf(SharedPreferencesUtil.getData("token", "")), body, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // Only code 0 counts as success. Any other code shows the server's msg and keeps
                // the screen open for another try.
                if (json.getCode() == 0) {
                    // the next log-in uses the new email
                    SharedPreferencesUtil.putData("email", email);
                    Toast.makeText(getBaseContext(), "success", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Toast.makeText(getBaseContext(), json.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(String str) {
                // The error text passed in is not shown; the user always sees the same network
                // message.
                Toast.makeText(getBaseContext(), "Network connection is failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
