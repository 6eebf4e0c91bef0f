/*
 * Lets a signed-in user either disable or delete their account after re-entering a password, and
 * posts the choice as JSON to the account update endpoint. check(int) is the one place that sets
 * the selected mode in the type field and keeps the two checkboxes, label colours and explanatory
 * text in step. onViewClicked maps each click to check, to the password visibility toggle, or to
 * isCommit followed by commit. isCommit must pass before commit runs, because commit builds its
 * body from type and from the time string captured in initData. A successful delete sends the user
 * to LoginActivity, while a successful disable leaves the screen open.
 */
package com.bravitra.sugarmummy.activity.Disable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.LoginActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class DisableActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.disable_disable_t)
    TextView disableDisableT;
    @BindView(R.id.disable_disable_cb)
    CheckBox disableDisableCb;
    @BindView(R.id.disable_r_dis)
    RelativeLayout disableRDis;
    @BindView(R.id.disable_delete_t)
    TextView disableDeleteT;
    @BindView(R.id.disable_delete_cb)
    CheckBox disableDeleteCb;
    @BindView(R.id.disable_delete)
    RelativeLayout disableDelete;
    @BindView(R.id.disable_ps)
    EditText disablePs;
    @BindView(R.id.disable_new_show)
    RoundedImageView disableNewShow;
    @BindView(R.id.disable_Confirm)
    TextView disableConfirm;
    @BindView(R.id.disable_cancel)
    TextView disableCancel;
    @BindView(R.id.disable_content)
    TextView disableContent;
    /**
     * Tracks whether the password is shown as plain text; flipped by the eye icon and starts
     * hidden.
     */
    private boolean isdisable = false;
    /**
     * Selected mode shared by check, isCommit and commit: 0 means none, 1 disable, 2 delete.
     */
    private int type = 0;
    /**
     * Timestamp text built once in initData and sent with the request, so it reflects when the
     * screen loaded rather than when Confirm was pressed.
     */
    private String time;
    /**
     * Shown in disableContent when the disable option is chosen; delet is the text for the delete
     * option.
     */
    String able = "Once you disable your account, others will not be able to contact you. However, you can reactivate it at anytime.";
    String delet = "Tips : Before you delete the account , remember to cancel the automatic renewal. You may contact us within two years to retrieve and reactivate your account , otherwise it will be deleted permanently.";
    private InputMethodManager imm;
    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("Disable your account");
        // Starts with no option selected, so the user must pick one before Confirm gets past
        // isCommit.
        check(3);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    //点击空白位置 隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no child view consumed, and acting on
        // ACTION_DOWN alone hides the keyboard once per gesture; the focus and token checks skip
        // the call when nothing holds focus.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(this.getCurrentFocus() != null) {
                if(this.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void initData() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH is zero-based, hence the +1.
        int month = c.get(Calendar.MONTH) + 1;// 获取当前月份
        int date = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        int hour = c.get(Calendar.HOUR_OF_DAY);// 获取当前的小时数
        int minute = c.get(Calendar.MINUTE);// 获取当前的分钟数
        int second = c.get(Calendar.SECOND);// 获取当前的秒数
        Log.e("xxxxx", year + "/" + month + "/" + date + " " + hour + ":" + minute + ":" + second);
        // Fields are not zero-padded, so hour 9, minute 5 and second 7 read 9:5:7;
        // SimpleDateFormat's numeric patterns in dateToStamp still parse such text.
        time = year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler through
        // DisableActivity_ViewBinding; the view fields stay null until it has run.
        ButterKnife.bind(this);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_disable;
    }

    @OnClick({R.id.iv_left, R.id.disable_disable_cb, R.id.disable_r_dis, R.id.disable_delete_cb, R.id.disable_delete, R.id.disable_new_show, R.id.disable_Confirm, R.id.disable_cancel})
    public void onViewClicked(View view) {
        // Each checkbox and its surrounding row select the same mode, so tapping either one gives
        // the same result.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.disable_disable_cb:
                check(1);
                break;
            case R.id.disable_r_dis:
                check(1);
                break;
            case R.id.disable_delete_cb:
                check(2);
                break;
            case R.id.disable_delete:
                check(2);
                break;
            case R.id.disable_new_show:
                // Swaps the eye icon and the transformation method together so the icon always
                // matches whether the password is visible.
                isdisable = !isdisable;
                if (isdisable) {
                    disableNewShow.setImageResource(R.mipmap.sign_display_icon);
                    disablePs.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    disableNewShow.setImageResource(R.mipmap.sign_no_display_icon);
                    disablePs.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.disable_Confirm:
                // commit runs only when isCommit accepts both the selection and the password;
                // otherwise isCommit has already shown its toast.
                if (isCommit()) {
                    commit();
                }
                break;
            case R.id.disable_cancel:
                // Cancel resets to no selection and clears the password, but leaves the visibility
                // toggle as it was.
                check(3);
                disablePs.setText("");
                break;
        }
    }
    private void commit(){
        // dateToStamp turns time into epoch milliseconds for this log line only; the request
        // itself sends the text form.
        Log.e(TAG, "commit: "+dateToStamp(time));
        // 禁用或删除账户
        JSONObject object = new JSONObject();
        try {
            // Only one flag pair is added, chosen by type; with type 0 the body would be an empty
            // object, which isCommit prevents.
            if(type==1){
                object.put("isHidden","1");
                object.put("tempStr3rd",time);
            }
            else if (type==2){
                object.put("isDel","1");
                object.put("tempStr4th",time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON body with the stored token as a header; the result comes back through the
        // StringCallback below.
        OkHttpUtils
                .postString()
                .url(HttpUtils.BaseUrl+"fate/api/account/user/update")
                .content(object.toString())
                .addHeader("token",String.valueOf(SharedPreferencesUtil.getData("token","")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure gives the same generic toast, and the selection
                        // and password stay in place so the user can press Confirm again.
                        Toast.makeText(getBaseContext(), "Network connection is failed!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code of 0 counts as success; any other code shows the server's msg
                            // text instead.
                            if(jsonObject.optInt("code")==0){
                                Toast.makeText(getBaseContext(),"success",Toast.LENGTH_SHORT).show();
                                // Only deletion leaves the screen: the user is sent to
                                // LoginActivity and this activity finishes, while a disabled
                                // account stays here.
                                if(type==2){
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                   overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                                }
                            }else {
                                Toast.makeText(getBaseContext(),jsonObject.optString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON is only logged, with no toast shown.
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Sets this.type from the parameter, which shadows it, and restyles both options so that one
     * or neither appears selected. Any value other than 1 or 2 resets to none, which is how
     * initView and Cancel use 3.
     */
    private void check(int type) {
        if (type == 1) {
            this.type = 1;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_t));
            disableDisableCb.setChecked(true);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDeleteCb.setChecked(false);
            disableContent.setText(able);
        } else if (type == 2) {
            this.type = 2;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDisableCb.setChecked(false);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_t));
            disableDeleteCb.setChecked(true);
            disableContent.setText(delet);
        } else {
            this.type = 0;
            disableDisableT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDisableCb.setChecked(false);
            disableDeleteT.setTextColor(getResources().getColor(R.color.t_02_forget_ed));
            disableDeleteCb.setChecked(false);
            disableContent.setText("");
        }
    }


    /**
     * Checks run in order and stop at the first failure, each with its own toast: no option
     * chosen, an empty password, then a password that SharedPreferencesUtil.isPassword rejects.
     */
    private boolean isCommit() {
        String newPs = disablePs.getText().toString();
        if (type < 1) {
            Toast.makeText(getBaseContext(), "Please select the operation of account reconciliation", Toast.LENGTH_SHORT).show();
            return false;
        } else if (disablePs.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (!SharedPreferencesUtil.isPassword(newPs)) {
            Toast.makeText(getBaseContext(), "Password is incorrect", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //点击物理返回键的返回功能
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide-out animation that the back arrow uses.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    //时间转化
    public String dateToStamp(String time) {
        // The pattern must match the hyphen and colon layout built in initData.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns milliseconds since the epoch as decimal text.
        return String.valueOf(date.getTime());
    }

}
