/*
 * Collects feedback text and optional images and submits them. Images picked through
 * PictureSelector reach mlist via onActivityResult and are shown by FeedBackImgAdapter. Sending
 * runs as a chain: send checks the text and resets counters, getToken fetches an upload token,
 * update uploads each image through QnUploadHelper and gathers URLs in sendlist, and postInfo
 * posts the text, type, targetId and joined URLs as JSON. Outcomes are reported through a
 * short-lived popup, and the loading dialog opened in getToken is closed at the ends of the chain.
 */
package com.bravitra.sugarmummy.activity.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.setting.FeedBackImgAdapter;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.PictureSelectorConfig;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.feedback_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.top_view)
    View topview;
    @BindView(R.id.contentTv)
    EditText contentTv;
    @BindView(R.id.bottom_view)
    View bottom_view;
    FeedBackImgAdapter feedBackImgAdapter;
    List<String> mlist;

    /**
     * type and targetId come from the launching Intent and are sent as they are in postInfo.
     */
    String type;

    String targetId;
    /**
     * Holds the path chosen for the latest media item in refreshAdapter.
     */
    private String compressPath = "";

    /**
     * Remote URLs gathered from successful uploads, in the order their success callbacks arrive;
     * postInfo joins them.
     */
    private List<String> sendlist = new ArrayList<>();
    /**
     * Counts completed uploads; the upload success callback compares it with mlist.size() - 1 to
     * tell when the last one is in.
     */
    int sendposition;


    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();

        bottom_view.setLayoutParams(new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, getBottomKeyboardHeight()));

        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");

        // A missing or empty targetId falls back to "0" so the request always carries a value.
        if(targetId== null||targetId.equals("")){

            targetId = "0";
        }

        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // Above 50000 characters the text is cut to its first 49999; setText re-enters
                // this watcher, but the new length is under the limit so it stops there, e.g.
                // pasting 50010 characters leaves 49999.
                if (text.length() > 50000) {
                    Toast.makeText(FeedBackActivity.this,
                            "Content should not be greater than 50000 ", Toast.LENGTH_LONG).show();
                    contentTv.setText(text.substring(0, 49999));
                }

            }
        });

        // Three-column grid of the picked images.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mlist = new ArrayList<>();
        feedBackImgAdapter = new FeedBackImgAdapter(this, mlist);
        recyclerView.setAdapter(feedBackImgAdapter);

        feedBackImgAdapter.setFeedbackInter(new FeedBackImgAdapter.FeedbackInter() {
            @Override
            public void click() {
                // Opens the picker; its result comes back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorConfig.initSingleConfig(FeedBackActivity.this, false);
            }

            @Override
            public void delete(int position) {
                mlist.remove(position);
                feedBackImgAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * For each media item, prefers the compressed file, then the cropped one, then the original,
     * and appends that path to mlist.
     */
    private void refreshAdapter(List<LocalMedia> list) {

        for (LocalMedia media : list) {

            if (media.isCompressed()) {
                compressPath = media.getCompressPath();
            } else if (media.isCut()) {
                compressPath = media.getCutPath();
            } else {
                compressPath = media.getPath();
            }

            mlist.add(compressPath);
            feedBackImgAdapter.notifyDataSetChanged();

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful picks from the picture selector are handled; every result still reaches
        // super.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {

                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(list);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //定义pop的背景亮度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full window brightness when a popup closes, undoing the 0.5 dimming applied in
     * PopWindowspop.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1);
        }
    }

    /**
     * Shows msg in a centered, focusable popup, and dismisses it 2000 ms later from the main
     * thread's queue. Dismissal resets the alpha to 1 through poponDismissListener.
     */
    private void PopWindowspop(View view, String msg) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView tv = contentView.findViewById(R.id.tv);
        tv.setText(msg);
        final PopupWindow popupwindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setBackgroundDrawable(new ColorDrawable());
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setOnDismissListener(new poponDismissListener());
        popupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);

        view.postDelayed(popupwindow::dismiss, 2000);

    }


    private void getToken() {
        // This loading dialog is dismissed in postInfo's callbacks, or where a step before it fails.
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupTokenData(new RequestBack<String>() {
            @Override
            public void success(BaseJson<String> json) {
                if (json.getCode() == 0) {
                    String token = json.getData();

                    update(token);

                } else {
                    DialogUtils.dismissLoadingDialog();
                    PopWindowspop(topview, json.getMsg());
                }


            }

            @Override
            public void error(String message) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(topview, "请求失败，请重试");

            }
        });
    }

    /**
     * Starts one upload per non-empty path in mlist with the given token; with no images it goes
     * straight to postInfo.
     */
    private void update(final String token) {

        sendlist.clear();
        if (mlist.size() >= 1) {
            for (String str : mlist) {
                if (!str.equals("")) {

                    // Yields a six-digit key: a value under 100000, or one not starting with 9,
                    // gets 100000 added, e.g. 42 becomes 100042 and 123456 becomes 223456, while
                    // 950000 stays. The += inside println both prints and updates key.
                    int key = (int) (Math.random() * 1000000);
                    String da = String.valueOf(key);
                    if (da.length() == 6) {
                        if (da.substring(0, 1).equals("9")) {
                            System.out.println(key);
                        } else {
                            System.out.println(key += 100000);
                        }
                    } else {

                        System.out.println(key += 100000);
                    }

                    // only read the image bounds for the file name
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(str, options);

                    // currentTimeMillis and key are added as numbers before the string part
                    // begins; the name then carries the image size, e.g. a 1080 by 1920 image
                    // gives <sum>s=1080.000000-1920.000000.jpg.
                    String newFileName = System.currentTimeMillis() + key
                            + "s=" + options.outWidth + ".000000"
                            + "-" + options.outHeight + ".000000.jpg";

                    QnUploadHelper.uploadPic(str, newFileName, token, new QnUploadHelper.UploadCallBack() {
                                @Override
                                public void success(String url) {
                                    // With three images, the first two successes raise
                                    // sendposition to 1 and then 2; the third finds 2 < 2 false
                                    // and calls postInfo, so submission waits for the last
                                    // success.
                                    sendlist.add(url);
                                    if (sendposition < (mlist.size() - 1)) {
                                        sendposition = sendposition + 1;
                                    } else {

                                        postInfo();

                                    }

                                }

                                @Override
                                public void fail(String key, ResponseInfo info) {
                                    // A failed upload shows a popup; with one success fewer,
                                    // sendposition never reaches the last index, so postInfo is
                                    // not reached.
                                    DialogUtils.dismissLoadingDialog();
                                    PopWindowspop(topview, "error" + info.error);

                                }
                            }
                    );
                }
            }

        } else {
            postInfo();
        }

    }

    /**
     * Joins sendlist with ';', e.g. [a, b, c] gives a;b;c and an empty list gives an empty string,
     * then posts it with the text and ids as a JSON body.
     */
    private void postInfo() {

        String path = "";
        for (int i = 0; i < sendlist.size(); i++) {
            if (i == 0) {
                path = sendlist.get(i);

            } else {
                path = path + ";" + sendlist.get(i);
            }
        }

        String content = contentTv.getText().toString();


        Map<String, String> params = new HashMap<>();
        params.put("appType", HttpUtils.appType);
        params.put("content", content);
        params.put("type", type);
        params.put("targetId", targetId);
        params.put("imgs", path);
        // userId is read from SPUtils as an int and sent as a string.
        params.put("userId", SPUtils.getInt("userid") + "");

        JSONObject json = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        HttpUtils.getfeedbackData(body, new RequestBack<String>() {
            @Override
            public void success(BaseJson<String> json) {
                DialogUtils.dismissLoadingDialog();
                // On code 0 the success popup is shown and the activity finishes.
                if (json.getCode() == 0) {
                    PopWindowspop(topview, "successful");

                    finish();

                } else {

                    PopWindowspop(topview, json.getMsg());
                }
            }

            @Override
            public void error(String message) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(topview, "网络错误");

            }
        });
    }

    private void send() {
        // Empty text blocks sending with a popup.
        if (contentTv.getText().toString().equals("")) {
            PopWindowspop(topview, "please input content");
            return;
        }

        // Resetting both here keeps counts from an earlier attempt from triggering postInfo too
        // early.
        sendlist.clear();
        sendposition = 0;

        getToken();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.backBtn, R.id.sendBtn, R.id.sendBtn1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            // sendBtn and sendBtn1 both start the same send flow.
            case R.id.sendBtn:
                send();
                break;
            case R.id.sendBtn1:
                send();
                break;

        }

    }


}
