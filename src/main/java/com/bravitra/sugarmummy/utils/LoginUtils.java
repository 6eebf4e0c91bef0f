/*
 * Logs a user in by posting credentials through HttpUtils.getLoginData while a loading dialog is
 * shown. On a code-0 reply it stores the token, user id, profile and location fields through
 * SPUtils and SharedPreferencesUtil, fills static Constant fields, and derives two title strings
 * from a gender-dependent segment of an app-client field. For a hidden account it then offers
 * reactivation through updateAccount; otherwise it goes straight to loginIm. Outcomes reach a
 * LoginShowInter that setLoginShowInter must supply before login is called.
 */
package com.bravitra.sugarmummy.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lgh.jiguang.IMHelper;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.login.LoginBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Some callbacks check this for null, but the cancel button of the reactivation dialog and a
     * non-zero update reply call it directly, so set it before logging in.
     */
    LoginShowInter loginShowInter;

    public void login(final Context context, final String email1, String pass) {

        DialogUtils.showLoadingDialog(context);
        // The password is stored before the request is made, whatever the outcome.
        SharedPreferencesUtil.putPassword(pass);
        String type;
        if (email1.contains("@")) {
            type = "email";
        } else {
            type = "name";
        }

        Map<String, String> params = new HashMap<>();
        params.put("appType", HttpUtils.appType);
        params.put("clientNum", HttpUtils.clientNum);
        params.put("email", email1);
        params.put("userName", email1);
        params.put("type", type);
        params.put("password", pass);
        JSONObject json = new JSONObject(params);
        HttpUtils.getLoginData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // Code 0 means success; any other code closes the spinner and passes the server's
                // msg to the listener.
                if (json.getCode() == 0) {
                    Gson gson = new Gson();
                    //通过bean解析类进行解析
                    final LoginBean bean = gson.fromJson(gson.toJson(json), LoginBean.class);
                    SPUtils.save(Constant.TOKEN, bean.getData().getTokenDto().getToken());
                    SPUtils.save("userid", bean.getData().getUserInfo().getUserId());

                    // The pending flag is true only when spare16th reads as "1"; a null value or
                    // any other value stores false.
                    if (bean.getData().getAppClient().getSpare16th() != null) {
                        //是否待审
                        if (bean.getData().getAppClient().getSpare16th().toString().equals("1")) {//待审
                            SPUtils.save("is_pending", true);
                        } else {//未待审
                            SPUtils.save("is_pending", false);
                        }
                    } else {
                        SPUtils.save("is_pending", false);
                    }

                    // The same bean is saved under two keys, so readers of either key find it.
                    SharedPreferencesUtil.putData("loginbean", bean);
                    SharedPreferencesUtil.putData("memberLevel", bean.getData().getUserInfo().getMemberLevel());
                    String login_key = "key_login_user_info_login";
                    SharedPreferencesUtil.putData(login_key, bean);
                    // the account's email, also after a log-in by user name
                    SharedPreferencesUtil.putData("email", bean.getData().getUserInfo().getEmail());
                    SharedPreferencesUtil.putData("token", bean.getData().getTokenDto().getToken());
                    SharedPreferencesUtil.putData("userid", bean.getData().getUserInfo().getUserId());
                    // Null location fields are saved as an empty string, so later reads get ""
                    // instead of null.
                    SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", bean.getData().getUserInfo().getCountry() == null ? "" : bean.getData().getUserInfo().getCountry());
                    SharedPreferencesUtil.putData("COUNTRY_ID_SEL", bean.getData().getUserInfo().getCountryId() == null ? "" : bean.getData().getUserInfo().getCountryId());
                    SharedPreferencesUtil.putData("STATES_NAME_SEL", bean.getData().getUserInfo().getProvince() == null ? "" : bean.getData().getUserInfo().getProvince());
                    SharedPreferencesUtil.putData("STATES_ID_SEL", bean.getData().getUserInfo().getProvinceId() == null ? "" : bean.getData().getUserInfo().getProvinceId());
                    SharedPreferencesUtil.putData("CITY_NAME_SEL", bean.getData().getUserInfo().getCity() == null ? "" : bean.getData().getUserInfo().getCity());
                    SharedPreferencesUtil.putData("CITY_ID_SEL", bean.getData().getUserInfo().getCityId() == null ? "" : bean.getData().getUserInfo().getCityId() + "");

                    // Adding "" turns these values into strings, and a null value becomes the text
                    // "null".
                    Constant.GENDER = bean.getData().getUserInfo().getGender() + "";
                    Constant.ISSUGAR = bean.getData().getUserInfo().getIsSugar() + "";
                    Constant.APPCLIENT_SPARE19TH = bean.getData().getAppClient().getSpare19th();
                    Constant.GM_FLAG = bean.getData().getAccount().getGmFlag();
                    final String nickName = bean.getData().getUserInfo().getNickName();
                    final String imgpath = bean.getData().getUserInfo().getImgUrl();
                    final String imUserName = String.valueOf(bean.getData().getUserInfo().getUserId());
                    // 关于title的
                    String spare18th = bean.getData().getAppClient().getSpare18th();
                    // The string is split on ";", and the first segment is used for gender "1" and
                    // the second otherwise. A segment like "P,Q" sets TITLE_1 to P and TITLE_2 to
                    // Q; other shapes are only logged. For genders other than "1", split[1] is
                    // read directly, so the value needs a second segment.
                    String[] split = spare18th.split(";");
                    // 获取gender
                    if ("1".equals(Constant.GENDER)) {
                        if (split[0] != null && split[0].length() > 0) {
                            String[] split1 = split[0].split(",");
                            if (split1.length == 2) {
                                SharedPreferencesUtil.putData("TITLE_1", split1[0]);
                                SharedPreferencesUtil.putData("TITLE_2", split1[1]);
                            } else {
                                Log.e("AAA", "数据有误");
                            }
                        } else {
                            Log.e("AAA", "数据有误");
                        }
                    } else {
                        if (split[1] != null && split[1].length() > 0) {
                            String[] split1 = split[1].split(",");
                            if (split1.length == 2) {
                                SharedPreferencesUtil.putData("TITLE_1", split1[0]);
                                SharedPreferencesUtil.putData("TITLE_2", split1[1]);
                            } else {
                                Log.e("AAA", "数据有误");
                            }
                        } else {
                            Log.e("AAA", "数据有误");
                        }
                    }
                    // A hidden account gets a reactivation dialog and returns early, so the chat
                    // login runs only after updateAccount succeeds. The loading dialog stays open
                    // underneath.
                    if ("1.0".equals(bean.getData().getUserInfo().getIsHidden())) {
                        DialogUtils.showMessageDialog2(context, true, true, "SORRY!!!", "You have Disable account.", "Cannot use this function.", null, "Activate Account", new DialogUtils.OnButtonClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                updateAccount(context, imUserName, nickName, imgpath);
                                //去激活账号
                            }

                            @Override
                            public void onCancle(View v) {
                                loginShowInter.faild();
                                loginShowInter.showtv("您点击了取消");
                            }
                        });
                        return;
                    }
                    // The user id doubles as the IMHelper account name, paired with a fixed
                    // password.
                    loginIm(imUserName, "123456", nickName, imgpath);

                } else {
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                        loginShowInter.showtv(json.getMsg());
                    }

                }
            }

            @Override
            public void error(String error) {
                // A transport failure closes the spinner and passes the error text, with "" +
                // turning a null into the text "null".
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.faild();
                    loginShowInter.showtv("" + error);
                }
            }
        });
    }

    /**
     * The result's success flag and message are not read; the spinner closes and end receives the
     * nickname and image path either way.
     */
    private void loginIm(String imUserName, String password, String nickName, String imgpath) {
        IMHelper.login(imUserName, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String message) {
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.end(nickName, imgpath);
                }
            }
        });
    }

    /**
     * 激活账号
     */
    private void updateAccount(final Context context, final String imUserName, final String nickName, final String imgpath) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("isHidden", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token header is read from the "token" value that login stores just before this call
        // can be reached.
        OkHttpUtils
                .postString()
                .url(HttpUtils.BaseUrl + "fate/api/account/user/update")
                .content(jb.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtils.dismissLoadingDialog();
                        if (loginShowInter != null) {
                            loginShowInter.faild();
                            loginShowInter.showtv("error" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e(TAG, "onResponse: " + response);

                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            // Code 0 resumes the normal path through loginIm. Any other code
                            // closes the spinner, calls faild, and shows the server's msg as a
                            // toast instead of through showtv.
                            if (json.optInt("code") == 0) {
                                loginIm(imUserName, "123456", nickName, imgpath);

                            } else {
                                DialogUtils.dismissLoadingDialog();
                                loginShowInter.faild();
                                Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only printed here.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void setLoginShowInter(LoginShowInter loginShowInter) {
        this.loginShowInter = loginShowInter;
    }

    /**
     * showtv carries a message to display, end reports a finished login with the profile name and
     * image, and faild marks failure. The failure paths that call showtv call faild first.
     */
    public interface LoginShowInter {
        void showtv(String msg);

        void end(String nickName, String imgpath);

        void faild();
    }
}
