/*
 * Lets the user edit their "about me" text. The current text and its review state come in as
 * intent extras: "about_me" fills the field, and "pending_status" picks a review tip when the
 * stored is_pending flag is set. Saving sends the trimmed text to HttpUtils.upData with the stored
 * token. On a zero code the screen closes with RESULT_OK; otherwise it stays open and shows a
 * toast.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Screen for editing the "about me" text. The text is saved as the pending one (tempStr2nd) with
 * review state 2, and EditProfileActivity reloads the profile on RESULT_OK.
 */
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are looked up by hand in initView, and initView must run before initData uses
     * them.
     */
    LinearLayout back;
    TextView save;
    TextView tip;
    EditText aboutEdit;

    @Override
    public int intiLayout() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        back = findViewById(R.id.about_back);
        save = findViewById(R.id.about_save);
        tip = findViewById(R.id.about_tip);
        aboutEdit = findViewById(R.id.about_edit);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String about = intent.getStringExtra("about_me");
        if (!TextUtils.isEmpty(about)) {
            aboutEdit.setText(about);
            // The cursor goes after the last character, so typing continues the existing text.
            aboutEdit.setSelection(about.length());
        }
        // Review states are shown only when the client config asks for them, as on EditProfile.
        if (SPUtils.getBoolean("is_pending")) {
            // A missing extra gives 0, which shows no tip. Only 2 (pending) and 3 (refused) set a
            // message; any other value leaves the tip as the layout has it.
            switch (intent.getIntExtra("pending_status", 0)) {
                case 2:
                    tip.setText("Your about me is pending review.");
                    tip.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tip.setText("Your about me was refused. Please change it.");
                    tip.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_save:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected.
                String text = aboutEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "Please write something about yourself", Toast.LENGTH_SHORT).show();
                    return;
                }
                // spareNum1st 2 marks the new text as pending review.
                Map<String, String> map = new HashMap<>();
                map.put("tempStr2nd", text);
                map.put("spareNum1st", "2");
                // The JSONObject built from the map holds both values as strings, for example
                // {"tempStr2nd":"Hi","spareNum1st":"2"}, in either key order.
                JSONObject jsonObject = new JSONObject(map);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                // The stored token identifies the user for the update.
                HttpUtils.upData(this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        if (baseJson.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The server's message is shown, and the screen stays open so the text
                            // is not lost.
                            Toast.makeText(AboutMeActivity.this, baseJson.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // On a network error the text also stays in the field, so the user can tap
                        // save again.
                        Toast.makeText(AboutMeActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }
}
