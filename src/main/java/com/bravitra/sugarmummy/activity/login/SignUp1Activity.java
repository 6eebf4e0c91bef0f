/*
 * Email sign-up screen. initView loads client settings from the server (the two policy URLs and
 * two follow-up values), builds the clickable agreement text and sets focus listeners that hide
 * the inline error labels. Tapping the login button runs Zhuce, which checks the three fields,
 * stores them in SharedPreferences and posts a JSON registration. On code 0 it opens
 * SignUp2Activity and starts a request chain: RegisterIm, then SendInfo, then SendInfo1, then
 * SendInf2 when spare6th allows it. The isshow flags track which error label is visible, iszhuce
 * turns the button into plain navigation after success, and times carries the server's
 * registration time into the notification texts.
 */
package com.bravitra.sugarmummy.activity.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.Disable.WebActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.bean.InfoBean;
import com.bravitra.sugarmummy.bean.login.ImUserBean;
import com.bravitra.sugarmummy.bean.login.SignUpBean1;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * email注册界面
 */
public class SignUp1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.emailshowtv)
    TextView emailshowtv;
    @BindView(R.id.passshowtv)
    TextView passshowtv;
    @BindView(R.id.nameshowtv)
    TextView nameshowtv;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.isagreeimg)
    RoundedImageView isagreeimg;
    @BindView(R.id.showagree)
    TextView showagree;
    /**
     * Zhuce sets a flag true when it shows the matching error label (1 email, 2 password, 3 name).
     * That field's focus listener clears it, so the label hides only when the user returns to the
     * field.
     */
    boolean isshow1 = false, isshow2 = false, isshow3 = false;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Shows the screen full screen behind the status bar; ImmersionBar uses the top_view view
        // to keep content clear of the bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // getInfo is asynchronous, so Privacy and Service stay empty strings until its response
        // arrives; a policy link tapped earlier opens WebActivity with an empty url.
        getInfo();
        setStyle();
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled; losing focus never re-shows a label, only the
                // next failed Zhuce does.
                if (hasFocus) {
                    Log.e("hasFocus", "hasFocus---" + isshow1);
                    if (isshow1) {//消失
                        isshow1 = false;
                        emailshowtv.setVisibility(View.GONE);
                    }
                }
            }
        });
        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("hasFocus", "isshow2---" + isshow2);
                    if (isshow2) {//消失
                        isshow2 = false;
                        passshowtv.setVisibility(View.GONE);
                    }
                }
            }
        });
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("hasFocus", "isshow3---" + isshow3);
                    if (isshow3) {//消失
                        isshow3 = false;
                        nameshowtv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches client settings. On code 0 it fills Privacy from spare11th and Service from
     * spare12th, spare5th (the text SendInfo1 sends) and spare6th (the switch checked before
     * SendInf2). On error the fields keep their empty defaults.
     */
    private void getInfo() {
        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson bean) {
                if (bean.getCode() == 0) {
                    Gson gson = new Gson();
                    // Serialising the generic BaseJson and parsing it back gives the typed
                    // InfoBean without another request.
                    InfoBean bean1 = gson.fromJson(gson.toJson(bean), InfoBean.class);
                    Privacy = bean1.getData().getSpare11th();
                    Service = bean1.getData().getSpare12th();
                    spare5th = bean1.getData().getSpare5th();
                    spare6th = bean1.getData().getSpare6th();
                }
            }

            @Override
            public void error(String error) {
                //不做处理
            }
        });
    }

    /**
     * getInfo fills these; they are empty strings until its response arrives.
     */
    String Service = "", spare5th = "", spare6th = "";

    /**
     * Appends two SpannableStrings to showagree. Each has a ClickableSpan that opens WebActivity
     * with a title and URL, and an UnderlineSpan that recolours the link text.
     */
    private void setStyle() {

        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append("By continue, I confirm that I have reviewed and agree to the Service Agreement ");
        //设置部分文字点击事件
        String str1 = "Service Agreement";
        // The offset is found in the same literal the span is built from, so the bounds follow any
        // change to the sentence. Here "Service Agreement" starts at 61, so the spans cover 61 to
        // 78.
        int i1 = "By continue, I confirm that I have reviewed and agree to the Service Agreement ".indexOf(str1);
        SpannableString spannableString1 = new SpannableString("By continue, I confirm that I have reviewed and agree to the Service Agreement ");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUp1Activity.this, WebActivity.class);
                intent.putExtra("title", str1);
                // Service is read when the link is tapped, not when the span is built, so a URL
                // from a getInfo response that arrives later is still used.
                intent.putExtra("url", Service);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        };
        spannableString1.setSpan(clickableSpan1, i1, (i1 + str1.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(SignUp1Activity.this.getResources().getColor(R.color.colortv));
                // Sets the link colour to colortv and clears the underline flag on the paint.
                ds.setUnderlineText(false);
            }
        };
        spannableString1.setSpan(underlineSpan, i1, i1 + str1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(spannableString1);
        // LinkMovementMethod makes the ClickableSpans react to taps; without it the text is not
        // clickable.
        showagree.setMovementMethod(LinkMovementMethod.getInstance());
        //设置部分文字点击事件
        String str2 = "Privacy Policy";
        // "Privacy Policy" starts at 8 in "and the Privacy Policy. ", so both spans cover 8 to 22.
        int i2 = "and the Privacy Policy. ".indexOf(str2);
        SpannableString spannableString2 = new SpannableString("and the Privacy Policy. ");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUp1Activity.this, WebActivity.class);
                intent.putExtra("title", str2);
                intent.putExtra("url", Privacy);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        };
        spannableString2.setSpan(clickableSpan2, i2, i2 + str2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan1 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(SignUp1Activity.this.getResources().getColor(R.color.colortv));
                ds.setUnderlineText(false);
            }
        };
        spannableString2.setSpan(underlineSpan1, i2, i2 + str2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(spannableString2);
        showagree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signup1;
    }

    /**
     * The generated SignUp1Activity_ViewBinding routes clicks on all three ids to this method.
     */
    @OnClick({R.id.loginBtn, R.id.isagreeimg, R.id.backBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:

                // Once a registration has succeeded, iszhuce is true and the button only reopens
                // SignUp2Activity; no second registration request is sent.
                if (!iszhuce) {//没有注册
                    // Moves focus from the text fields to the button. A field the user taps
                    // afterwards gains focus again, so its listener can hide the error label.
                    v.setFocusable(true);
                    v.requestFocusFromTouch();
                    Zhuce();
                } else {
                    startActivity(new Intent(this, SignUp2Activity.class));
                }
                break;
            case R.id.isagreeimg:
                // isagree starts true, so the box begins checked; each tap flips it and swaps the
                // icon.
                isagree = !isagree;
                if (isagree) {
                    isagreeimg.setImageResource(R.mipmap.selecte);
                } else {
                    isagreeimg.setImageResource(R.mipmap.unchecked);
                }
                break;
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
        }
    }


    /*隐私协议和服务协议 Privacy、Service*/
    String Privacy = "";
    //是否注册成功
    boolean iszhuce = false;
    boolean isagree = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows one message.
     * The order is: agreement, empty email, empty password, empty name, missing @, then password
     * and name shorter than 6 characters. For example, email "a", password "12" and an empty name
     * fail on the empty name before the @ check is reached.
     */
    private void Zhuce() {
        //执行注册
        if (!isagree) {//隐私政策和服务协议没有点击
            PopWindowspop(isagreeimg, "You must agree to the Privacy Policy & Service Agreement to continue");
            return;
        }
        String email = emailEt.getText().toString();
        String name = nameEt.getText().toString();
        String pass = passEt.getText().toString();
        if (email.equals("")) {
            emailshowtv.setVisibility(View.VISIBLE);
            isshow1 = true;
            emailshowtv.setText("Email is required.");
            return;
        }
        if (pass.equals("")) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password is required.");
            isshow2 = true;
            return;
        }
        if (name.equals("")) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username is required.");
            isshow3 = true;
            return;
        }
        // Only the presence of @ is checked; "a@" passes.
        if (!email.contains("@")) {
            emailshowtv.setVisibility(View.VISIBLE);
            isshow1 = true;
            emailshowtv.setText("Your email address is invalid");
            return;
        }
        // Six characters are accepted: "abcdef" passes and "abcde" fails.
        if (pass.length() < 6) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password cannot be less than 6 characters.");
            isshow2 = true;
            return;
        }
        if (name.length() < 6) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username  cannot be less than 6 characters.");
            isshow3 = true;
            return;
        }
        if (!isagree) {//隐私政策和服务协议没有点击
            PopWindowspop(isagreeimg, "You must agree to the Privacy Policy & Service Agreement to continue");
            return;
        }
        // The fields are stored before the request is sent, so they stay saved even when
        // registration fails.
        SharedPreferencesUtil.putData("isjiluxx", true);
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", pass);
        SharedPreferencesUtil.putData("nickName", name);
        Map<String, Object> map = new HashMap<>();
        map.put("appType", HttpUtils.appType);
        map.put("clientNum", HttpUtils.clientNum);
        map.put("email", email);
        map.put("nickName", name);
        map.put("password", pass);
        JSONObject jsonObject = new JSONObject(map);
        // Both callbacks of the registration request dismiss this loading dialog.
        DialogUtils.showLoadingDialog(SignUp1Activity.this);
        //发起注册请求
        HttpUtils.getemailRegisterData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()), new RequestBack() {
            @Override
            public void success(BaseJson bean) {
                DialogUtils.dismissLoadingDialog();
                if (bean.getCode() == 0) {
                    iszhuce = true;
                    Gson gson = new Gson();
                    SignUpBean1 bean2 = gson.fromJson(gson.toJson(bean), SignUpBean1.class);
                    // times holds the server's date value, which getDateToString formats for the
                    // admin and push messages.
                    times = bean2.getData().getDate();
                    SharedPreferencesUtil.putData("token", bean2.getData().getTokenDto().getToken());
                    Intent intent = new Intent(SignUp1Activity.this, SignUp2Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    // RegisterIm starts after SignUp2Activity has been launched; the userId from
                    // the response becomes the IM username.
                    RegisterIm(email, name + "", bean2.getData().getUserId() + "");
                } else {
                    PopWindowspop(isagreeimg, bean.getMsg());
                }
            }

            @Override
            public void error(String error) {
                //请求失败
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(isagreeimg, "请求失败，请重试");
            }
        });
    }

    /* 注册IM账号*/
    private void RegisterIm(String email, String name, String userId) {
        // Builds one ImUserBean with fixed profile values and the given nickname and userId, then
        // posts it as a one-element JSON array.
        ImUserBean imUserBean = new ImUserBean();
        imUserBean.setAddress("string");
        imUserBean.setAvatar(HttpUtils.regsterImavatar);
        imUserBean.setBirthday("1867-03-24");
        imUserBean.setExtras(new ImUserBean.ExtrasEntity());
        imUserBean.setGender(0);
        imUserBean.setNickname(name);
        imUserBean.setPassword("123456");
        imUserBean.setRegion("string");
        imUserBean.setSignature("string");
        imUserBean.setUsername(userId);

        Gson gson = new Gson();
        List<ImUserBean> list = new ArrayList<>();
        list.add(imUserBean);
        // The TypeToken gives Gson the generic list type, so the list is written as a JSON array
        // of user objects.
        JsonElement element = gson.toJsonTree(list, new TypeToken<List<ImUserBean>>() {
        }.getType());
        // 获取JSoN数组
        JsonArray jsonArray = element.getAsJsonArray();
        HttpUtils.getregisterUsersData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString()), new RequestBack() {
            @Override
            public void success(BaseJson bean) {
                if (bean.getCode() == 0) {//成功
                    SendInfo(userId, email, name);
                } else if (bean.getCode() == 500) {
                    SendInfo(userId, email, name);
                } else {
                    PopWindowspop(isagreeimg, bean.getMsg());
                }
            }

            // A failed request ends the chain here, so neither notification is sent.
            @Override
            public void error(String error) {

            }
        });
    }

    /*发短信给管理员*/
    private void SendInfo(String userId, String email, String name) {
        // Sends a text as admin to the recipient "1088" with the new user's id, email, name and
        // formatted registration time. Both success and error continue to SendInfo1, so a failure
        // here does not stop the chain.
        HttpUtils.getsendSingleTextByAdminData("1088", "admin", "（有人注册了，userId" + userId + "，邮箱" + email + "，用户名" + name + "，注册时间" + getDateToString(times) + "）。", new RequestBack() {
            @Override
            public void success(BaseJson bean) {
                SendInfo1(userId, email, name);
            }

            @Override
            public void error(String error) {
                SendInfo1(userId, email, name);
            }
        });
    }

    /*sendUserId发短信*/
    private void SendInfo1(String userId, String email, String name) {
        // Sends the spare5th text from getInfo to the new user's id; if getInfo never succeeded,
        // this is an empty string.
        HttpUtils.getsendSingleTextByAdminData(userId, "admin", spare5th, new RequestBack() {
            @Override
            public void success(BaseJson bean) {
                DialogUtils.dismissLoadingDialog();
                // Both "1" and "1.0" enable the push; any other value, including the empty
                // default, skips it.
                if (spare6th != null && (spare6th.equals("1") || spare6th.equals("1.0"))) {
                    SendInf2(userId, email, name);
                }
            }

            @Override
            public void error(String error) {
                DialogUtils.dismissLoadingDialog();
                if (spare6th != null && (spare6th.equals("1") || spare6th.equals("1.0"))) {
                    SendInf2(userId, email, name);
                }
            }
        });
    }

    /*sendUserId发推送*/
    private void SendInf2(String userId, String email, String name) {
        // Pushes the same registration summary as SendInfo to the new user's id; the result is
        // ignored either way.
        HttpUtils.sendMessageToSingleUserData("有新用户注册了", userId, "（有人注册了，userId" + userId + "，邮箱" + email + "，用户名" + name + "，注册时间" + getDateToString(times) + "）。", new RequestBack() {
            @Override
            public void success(BaseJson bean) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 统计时间相关
     */
    long times;

    /**
     * Formats epoch milliseconds in the device's default time zone; for example, 0 gives
     * "1970-01-01 00:00:00" when the zone is UTC.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    /**
     * 显示popuwindows
     */
    private void PopWindowspop(View v, String str) {
        // Inflates popu_login with the message, shows it centred over v's window and dims the
        // activity to 0.5 alpha; poponDismissListener restores full alpha on any dismissal.
        View view1 = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView tv = view1.findViewById(R.id.tv);
        tv.setText(str);
        PopupWindow pop;
        pop = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        // A background thread waits two seconds and then dismisses the popup through
        // runOnUiThread, because views must be changed on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop.dismiss();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Changing the window alpha dims the whole activity behind the popup; 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //popupwindow消失监听
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);   //pop关闭，恢复亮度
        }
    }

}
