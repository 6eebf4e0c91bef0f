/*
 * Asks the server to start a password reset for an email. send checks that the field is not empty,
 * wraps the email in a JSON body, shows the loading dialog and calls HttpUtils.forgetPassword.
 * Both the success and the error callback dismiss the dialog and show a long toast. The screen
 * stays open either way, so the user can correct the email and send again. The left icon and the
 * back key both close it with the slide-right animation.
 */
package com.bravitra.sugarmummy.activity.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.DialogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码: sends the registered email to the server, which mails a reset link.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.forget_email)
    EditText forgetEmail;

    @Override
    public int intiLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        tvTitle.setText("Forgot password");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.iv_left, R.id.forget_send})
    public void onViewClicked(View view) {
        // Views are told apart by id, since both iv_left and forget_send are bound to this one
        // method.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.forget_send:
                send();
                break;
        }
    }

    private void send() {
        String email = forgetEmail.getText().toString();
        // Only emptiness is checked here, with no "@" test. The text is not trimmed, so a single
        // space is sent as typed.
        if (email.equals("")) {
            Toast.makeText(getBaseContext(), "Please input your email", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        // Shown only after the empty check, so a rejected input never opens the dialog.
        DialogUtils.showLoadingDialog(this);
        HttpUtils.forgetPassword(body, new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // The result code is not checked here, so every server reply is handled the same
                // way.
                DialogUtils.dismissLoadingDialog();
                // the server's msg says whether the link was sent
                Toast.makeText(getBaseContext(), json.getMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void error(String str) {
                // The error string from the callback is not shown; the user always sees the same
                // network message.
                DialogUtils.dismissLoadingDialog();
                Toast.makeText(getBaseContext(), "Network connection is failed!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
