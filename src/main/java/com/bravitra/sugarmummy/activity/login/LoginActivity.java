/*
 * Signs the user in with an email or username and a password. Each field has an error label, which
 * login shows when the field is empty and a focus listener hides again. login checks the name
 * before the password. It then builds a LoginUtils, sets a callback on it and starts the sign-in.
 * The callback decides what happens next: showtv toasts a message, faild closes the loading
 * dialog, and end calls CommonAction.OutSign1, opens MainActivity with the returned nickName and
 * imgpath, and finishes this screen.
 */
package com.bravitra.sugarmummy.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.CommonAction;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.LoginUtils;

/**
 * Sign in with an email or a username and a password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.emailshowtv)
    TextView emailshowtv;
    @BindView(R.id.passshowtv)
    TextView passshowtv;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passEt)
    EditText passEt;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // an error label disappears once its field is focused again
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailshowtv.setVisibility(View.GONE);
                }
            }
        });
        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passshowtv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.loginBtn, R.id.backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // Moves focus onto the button and away from the text fields. A later tap on a
                // field then gains focus again, which fires its listener and hides its label.
                v.setFocusable(true);
                v.requestFocusFromTouch();
                login();
                break;
            case R.id.backBtn:
                // Routes through onBackPressed so the back icon plays the same slide-right
                // animation as the back key.
                onBackPressed();
                finish();
                break;
        }
    }

    private void login() {
        // Neither value is trimmed, so text of only spaces counts as entered.
        String name = emailEt.getText().toString();
        String pass = passEt.getText().toString();
        // When both are empty, only the name label appears, because the method returns before
        // checking the password.
        if (name.equals("")) {
            emailshowtv.setVisibility(View.VISIBLE);
            emailshowtv.setText("Email or username is required.");
            return;
        }
        if (pass.equals("")) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password is required.");
            return;
        }
        // A new LoginUtils is made for each attempt. The callback is set before login is called,
        // so every report from that attempt reaches it.
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String info) {
                Toast.makeText(LoginActivity.this, info, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String nickName, String imgpath) {
                CommonAction.getInstance().OutSign1(LoginActivity.this);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // nickName and imgpath are handed to MainActivity as extras under those same key
                // names.
                intent.putExtra("nickName", nickName);
                intent.putExtra("imgpath", imgpath);
                startActivity(intent);
                finish();
            }

            @Override
            public void faild() {
                // some failure paths leave the loading dialog open
                DialogUtils.dismissLoadingDialog();
            }
        });
        loginUtils.login(LoginActivity.this, name, pass);
    }
}
