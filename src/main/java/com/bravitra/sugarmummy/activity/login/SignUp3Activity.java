/*
 * Third sign-up step: the user picks a profile image, it is uploaded, saved to the account, and
 * then the user is logged in with the stored credentials. Tapping the image checks camera and
 * storage permissions and opens the picture selector. The chosen path returns through
 * onActivityResult into refreshAdapter, which stores it in compressPath and shows a preview.
 * Tapping the button, once compressPath is set, runs a chain of calls: getToken, then update, then
 * postInfo, then login. Each step closes its own loading dialog before the next opens one.
 * Failures show a short popup that dims the window until it closes.
 */
package com.bravitra.sugarmummy.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.jiguang.IMHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.activity.start.SplashActivity1;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.CommonAction;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.LoginUtils;
import com.bravitra.sugarmummy.utils.PictureSelectorConfig;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp3Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by SignUp3Activity_ViewBinding from the layout and cleared to null when it unbinds.
     */
    @BindView(R.id.userimg)
    RoundedImageView userimg;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * Shows str in a full-width popup centred over the window that contains view, and dims the
     * window to half opacity. The popup closes after a touch outside it or after about two
     * seconds, whichever comes first. Either way the dismiss listener restores full opacity.
     */
    private void PopWindowspop(final View view, String str) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView textView = contentView.findViewById(R.id.tv);
        textView.setText(str);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        // 两秒后自动关闭弹窗
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(2000);
                    // The timer runs on its own thread, so the dismiss is posted back to the UI
                    // thread, where the popup was created.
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

    @Override
    public void initView() {
        // Lets the layout draw under the status bar, using top_view as the spacer sized to the
        // status bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out animation as the activity closes.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void initData() {
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signup3;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window. It is 0.5 while a popup is shown and 1 once
        // the popup is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0 @1.0不透明 @0.0透明
        getWindow().setAttributes(lp);

    }

    /**
     * Runs on every dismissal, from the timer or from an outside touch, so the dimming never
     * outlasts the popup.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }

    /**
     * First link of the submit chain: it fetches an upload token. A code of 0 counts as success,
     * and the data, cast to String, is passed to update as the token. Any other code or a network
     * error stops the chain with a popup anchored on loginBtn.
     */
    private void getToken() {
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson back) {
                DialogUtils.dismissLoadingDialog();
                if (back.getCode() == 0) {
                    String data = (String) back.getData();
                    update(data);
                } else {
                    PopWindowspop(loginBtn, back.getMsg());
                }
            }

            @Override
            public void error(String errorMsg) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(loginBtn, "请求失败，请重试");
            }
        });
    }

    /**
     * Uploads the selected image under a key built from the current epoch millis plus ".png", for
     * example "1700000000000.png". A failed upload closes the loading dialog and shows a message.
     */
    private void update(String data) {
        DialogUtils.showLoadingDialog(this);
        // The token from getToken authorises the upload of the file at compressPath. The URL
        // returned on success is passed to postInfo.
        QnUploadHelper.uploadPic(compressPath, new Date().getTime() + ".png", data, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                DialogUtils.dismissLoadingDialog();
                postInfo(url);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(loginBtn, "请求失败，请重试");
            }
        });
    }

    /**
     * Path of the chosen image, empty until one is picked. While it is empty, tapping loginBtn
     * does nothing.
     */
    private String compressPath = "";

    /**
     * For each returned image, picks the compressed path if there is one, else the cropped path,
     * else the original. If several images come back, the last one's path stays in compressPath
     * and its preview is the one left showing.
     */
    private void refreshAdapter(List<LocalMedia> images) {
        for (LocalMedia image : images) {
            if (image.isCompressed()) {
                compressPath = image.getCompressPath();
            } else if (image.isCut()) {
                compressPath = image.getCutPath();
            }
            //原图地址
            else {
                compressPath = image.getPath();
            }
            // Changes the submit button's background once an image has been chosen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
                }
            });
            // Loads the local file into the round avatar as a preview before anything is uploaded.
            Glide.with(getApplicationContext()).load(compressPath).into(userimg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results for PictureConfig.CHOOSE_REQUEST are handled. All results,
        // handled or not, still reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://单选
                    //结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(images);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postInfo(String data) {
        // Builds the profile update as JSON: app identifiers from HttpUtils, the uploaded image
        // URL under tempStr7th, and imgStatus fixed to "2". The capacity of 4 matches the four
        // entries.
        Map<String, Object> map = new HashMap<>(4);
        map.put("appType", HttpUtils.appType);
        map.put("clientNum", HttpUtils.clientNum);
        map.put("tempStr7th", data);
        map.put("imgStatus", "2");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody mbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupdateinfoData(mbody, new RequestBack() {
            @Override
            public void success(BaseJson back) {
                DialogUtils.dismissLoadingDialog();
                // Only a code of 0 moves on to login. Any other code shows the server's message,
                // and the user stays on this screen.
                if (back.getCode() == 0) {
                    PopWindowspop(userimg, "successful");
                    login();
                } else {
                    PopWindowspop(userimg, back.getMsg());
                }
            }

            @Override
            public void error(String errorMsg) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(userimg, "网络错误");
            }
        });
    }

    /**
     * Reads the saved email and password before exitAllClear wipes the preferences; reversing that
     * order would log in with empty strings. The end callback opens MainActivity with the nickname
     * and image path. The faild callback returns to LoginActivity. Both call OutSign1 first and
     * finish this activity.
     */
    private void login() {
        String email = (String) SharedPreferencesUtil.getData("email", "");
        String pass = (String) SharedPreferencesUtil.getData("pass", "");
        SharedPreferencesUtil.exitAllClear();
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String info) {
                Toast.makeText(SignUp3Activity.this, info, Toast.LENGTH_LONG).show();
            }

            @Override
            public void end(String nickName, String imgpath) {
                CommonAction.getInstance().OutSign1(SignUp3Activity.this);
                Intent intent = new Intent(SignUp3Activity.this, MainActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("imgpath", imgpath);
                startActivity(intent);
                finish();
            }

            @Override
            public void faild() {
                CommonAction.getInstance().OutSign1(SignUp3Activity.this);
                Intent intent = new Intent(SignUp3Activity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The callbacks are registered above, before login starts, so they are in place when the
        // result comes back.
        loginUtils.login(SignUp3Activity.this, email, pass);
    }

    private void loginIm(String account, String password, String nickName, String imgpath) {
        IMHelper.login(account, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String msg) {
                Intent intent = new Intent(SignUp3Activity.this, MainActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("imgpath", imgpath);
                for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SignUp1Activity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SignUp2Activity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SplashActivity1.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == LoginActivity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }
                startActivity(intent);
                SignUp3Activity.this.finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * Asks for camera and storage access, then opens the single-image picker.
     */
    private void checkPic() {
        initPermission(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                "相机权限不可用",
                "由于上传照片需要获取相机相关权限，获取相册功能；\n否则，您将无法正常使用相机功能");
    }

    /**
     * From API 23 on, collects only the permissions not yet granted. If none are missing, the
     * picker opens at once; otherwise they are requested with request code 1. Below API 23
     * permissions come with the install, so the picker opens directly.
     */
    public void initPermission(String permissions[], String title, String msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.isEmpty()) {//权限都申请了
                PictureSelectorConfig.initSingleConfig(this, false);
            } else {//有权限没有通过，需要申请
                startRequestPermission(mPermissionList);
            }
        } else {
            PictureSelectorConfig.initSingleConfig(this, false);
        }
    }

    private void startRequestPermission(List<String> mPermissionList) {
        if (!mPermissionList.isEmpty()) {
            // Request code 1 is the value onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only when the last entry of grantResults is granted. For example, with
        // results [GRANTED, GRANTED] it opens at i = 1.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (i == grantResults.length - 1) {
                            PictureSelectorConfig.initSingleConfig(this, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    @OnClick({R.id.backBtn, R.id.userimg, R.id.loginBtn})
    public void onClick(View view) {
        // loginBtn starts the upload chain only when an image path exists; otherwise it returns
        // quietly without showing anything.
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                this.finish();
                break;
            case R.id.userimg:
                checkPic();
                break;
            case R.id.loginBtn:
                if (compressPath == null || compressPath.equals("")) {
                    return;
                }
                view.setFocusable(true);
                view.requestFocusFromTouch();
                getToken();
        }

    }
}
