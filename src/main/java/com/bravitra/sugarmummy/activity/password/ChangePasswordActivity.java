/*
 * Lets a logged-in user change their password using three fields: old, new and confirm. Text
 * watchers dim or highlight the Save label and clear a field typed before the one it depends on.
 * Eye icons switch each field between masked and plain text. Tapping Save runs isCommit and, if it
 * passes, commit posts the old and new passwords as JSON with the stored token. A response code of
 * "0" saves the new password locally and closes the screen.
 */
package com.bravitra.sugarmummy.activity.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密碼
 */
public class ChangePasswordActivity extends BaseActivity {
  @Override
  public int intiLayout() {
    return R.layout.activity_changepassword;
  }

  @BindView(R.id.forget_oldps)
  EditText forgetOldps;
  @BindView(R.id.forget_newps)
  EditText forgetNewps;
  @BindView(R.id.forget_newps1)
  EditText forgetNewps1;
  @BindView(R.id.change_forget)
  TextView changeForget;
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.forget_old_show)
  RoundedImageView forgetOldShow;
  @BindView(R.id.forget_new_show)
  RoundedImageView forgetNewShow;
  @BindView(R.id.forget_new1_show)
  RoundedImageView forgetNew1Show;
  /**
   * Visibility toggles for the old, new and confirm fields; false means the text is masked.
   */
  boolean isOld = false;
  boolean isNew1 = false;
  boolean isNew2 = false;
  private Intent intent;
  private InputMethodManager imm;

  @Override

  public void initView() {
    ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .fullScreen(true)
            .init();
    tvTitle.setText("Change password");
    tvRight.setText("Save");
    // Save starts in the t_01_bar color. The watchers below switch it to t_01_bar1 only when both
    // new fields have text.
    tvRight.setTextColor(this.getResources().getColor(R.color.t_01_bar));
    imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
    forgetOldps.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This watcher only dims Save when the old field is emptied; it never highlights it.
        if (s.length() < 1) {

          tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));

        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    forgetNewps.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing in the new field while the old one is empty is undone. setText("") runs this
        // watcher again with length 0, which falls to the else branch and resets the color a
        // second time.
        if (s.length() > 0) {
          if (forgetOldps.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            forgetNewps.setText("");
            tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));

          }
        } else {
          tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    forgetNewps1.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same pattern for the confirm field, which depends on the new field having text.
        if (s.length() > 0) {
          if (forgetNewps.getText().toString().length() < 1) {
            Toast.makeText(getBaseContext(), "Please input a new password", Toast.LENGTH_SHORT).show();
            forgetNewps1.setText("");
            tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));

          } else {
            // This is the only place Save is highlighted. It checks only that both fields have
            // text, not that they match or are long enough. isCommit makes those checks.
            tvRight.setTextColor(getResources().getColor(R.color.t_01_bar1));
          }
        } else {
          tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
        }

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty space
    // hides the keyboard from the focused field.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void initData() {

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and @OnClick handler to this layout after super.onCreate has run.
    ButterKnife.bind(this);

  }


  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  }

  @OnClick({R.id.tv_right, R.id.change_forget, R.id.iv_left, R.id.forget_new1_show, R.id.forget_new_show, R.id.forget_old_show})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.change_forget:
        intent = new Intent(getBaseContext(), ForgetPasswordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        break;
      case R.id.iv_left:
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        break;
      case R.id.forget_new1_show:
        // HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod
        // masks it again. The icon is swapped to match.
        isNew2 = !isNew2;
        if (isNew2) {
          forgetNew1Show.setImageResource(R.mipmap.sign_display_icon);
          forgetNewps1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          forgetNew1Show.setImageResource(R.mipmap.sign_no_display_icon);
          forgetNewps1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.forget_new_show:
        isNew1 = !isNew1;
        if (isNew1) {
          forgetNewShow.setImageResource(R.mipmap.sign_display_icon);
          forgetNewps.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          forgetNewShow.setImageResource(R.mipmap.sign_no_display_icon);
          forgetNewps.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.forget_old_show:
        isOld = !isOld;
        if (isOld) {
          forgetOldShow.setImageResource(R.mipmap.sign_display_icon);
          forgetOldps.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          forgetOldShow.setImageResource(R.mipmap.sign_no_display_icon);
          forgetOldps.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.tv_right:
        // Save works whatever its color; isCommit is the real gate on sending the request.
        if(isCommit()){
          commit();


        }
        break;
      default:
        break;
    }
  }

  private void commit() {
    JSONObject param=new JSONObject();
    try {
      // newPassword is taken from the confirm field, which isCommit has already required to equal
      // the new field.
      param.put("newPassword",forgetNewps1.getText().toString());
      param.put("password",forgetOldps.getText().toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // 请求体含密码，不写入日志
    Log.e(TAG, "commit");
    // Posts the JSON body to the change-password path under HttpUtils.BaseUrl. The user's stored
    // token is sent as the "token" header. Both callbacks run asynchronously after this method
    // returns.
    OkHttpUtils
    .postString()
    .url(HttpUtils.BaseUrl + "fate/api/account/user/changePassword")
    .content(param.toString())
            .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
    .mediaType(MediaType.parse("application/json; charset=utf-8"))
    .build()
    .execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        Toast.makeText(getBaseContext(), "Network connection is failed!", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onResponse(String response, int id) {
        Log.e(TAG, "onResponse: "+response );
        try {
          JSONObject object=new JSONObject(response);
          // The code is compared as a string. If the code field is missing, it never equals "0"
          // and the server's msg is shown instead.
          if(object.optString("code").equals("0")){
            Toast.makeText(getBaseContext(),"success",Toast.LENGTH_SHORT).show();
            // The new password is stored locally only after the server accepts it, so a failed
            // request leaves the old stored value in place.
            SharedPreferencesUtil.putPassword(forgetNewps1.getText().toString());
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
          }else{
            Toast.makeText(getBaseContext(),object.optString("msg"),Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  private boolean isCommit() {
    // Checks run in order and stop at the first failure: the old field must be non-empty, the new
    // field must be at least 6 characters, and the confirm field must equal it. For example, new
    // "12345" fails the length check, while new "123456" with confirm "123457" fails the match
    // check.
    if( forgetOldps.getText().toString().length()<1){
      Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
      return false;
    }else{
      if(forgetNewps.getText().toString().length()<6){
        Toast.makeText(getBaseContext(), "Password must not be less than 6 bits", Toast.LENGTH_SHORT).show();
        return false;
      }else{
        // The confirm field needs no separate length check, because equality with the new field
        // already implies at least 6 characters.
        if(forgetNewps1.getText().toString().equals(forgetNewps.getText().toString())){
          return true;
        }else {
          Toast.makeText(getBaseContext(), "Two password inconsistencies", Toast.LENGTH_SHORT).show();
          return false;
        }
      }
    }


  }

}
