/*
 * Shows the caller's current photo and lets the user replace it with an image picked from the
 * gallery or taken with the camera, uploads that file to Qiniu and then reports the resulting URL
 * to the app server. initView reads the "url" and "code" extras and asynchronously fetches the
 * Qiniu upload token; upPhotoToQiniu sends whatever qiNiuToken holds, so an upload that starts
 * before that request answers goes out with an empty token. onClick starts the pick or camera
 * activity, onActivityResult turns the result into a local file path, and upPhotoToQiniu chains
 * the upload into one of two server calls. On a zero reply code it finishes with the URL as the
 * activity result.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.dialog.CustomDialog;
import com.bravitra.sugarmummy.dialog.ToastDialog;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.retrifit.RequestParams;
import com.bravitra.sugarmummy.utils.PhotoUtils;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PhotoActivity extends BaseActivity implements View.OnClickListener{

    ImageView mImageView;

    ImageView close;

    ImageView upPicture;

    /**
     * Relative image path: it starts as the caller's "url" extra and is replaced by the upload
     * URL, which is handed back to the caller.
     */
    private String mUrl = "";

    /**
     * Login token from SPUtils, used to fetch the Qiniu token and for the upPhoto call.
     */
    private String mToken = "";

    /**
     * Qiniu upload token; stays empty until the request in initView returns code 0.
     */
    private String qiNiuToken = "";

    /**
     * Selects the server call after an upload: "0" updates the user record through upData, and any
     * other value, including null when the extra is absent, is sent as imgCode to upPhoto.
     */
    String code = "";

    /**
     * Bottom sheet built by takePhotos; the take_picture, select_from_gallery and cancel cases in
     * onClick dismiss it, so they rely on takePhotos having run first.
     */
    private CustomDialog mDialog;

    /**
     * Camera output file created in the take_picture case and read back in onActivityResult.
     */
    private File tempFile = null;

    /**
     * Request codes that onActivityResult uses to tell a camera shot from a gallery pick.
     */
    public static final int CAMERA_REQUEST_CODE = 100;

    public static final int IMAGE_REQUEST_CODE = 101;

    @Override
    public int intiLayout() {
        return R.layout.activity_photo;
    }

    private ToastDialog mToastDialog;
    private ToastDialog dialog;

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();

        mImageView = findViewById(R.id.photo);
        close = findViewById(R.id.close);
        upPicture = findViewById(R.id.upPhoto);
        mImageView.setOnClickListener(this);
        upPicture.setOnClickListener(this);
        close.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            code = intent.getStringExtra("code");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            // The extra is a path relative to HttpUtils.imageUrl, so the two are joined before
            // loading.
            Glide.with(PhotoActivity.this).load(HttpUtils.imageUrl + mUrl).into(mImageView);
        }

        mToken = SPUtils.getString(Constant.TOKEN);
        if (mToken != "") {
            // The token arrives asynchronously; on a non-zero code or a failed call qiNiuToken
            // stays empty and the message is toasted.
            HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {
                @Override
                public void resultCallBack(QiniuBean bean) {
                    if (bean.getCode() == 0) {
                        qiNiuToken = bean.getData();
                    } else {
                        Toast.makeText(PhotoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable e) {
                    Toast.makeText(PhotoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.getCurrentFocus();
        // Any touch that no child view consumes closes the screen, so tapping outside the photo
        // and buttons acts as a dismiss.
        finish();
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            // The upload button and the sheet's gallery button start the same ACTION_PICK with
            // IMAGE_REQUEST_CODE.
            case R.id.upPhoto:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                break;
            case R.id.select_from_gallery:
                Intent intent1 = new Intent(Intent.ACTION_PICK);
                intent1.setType("image/*");
                startActivityForResult(intent1, IMAGE_REQUEST_CODE);
                mDialog.dismiss();
                break;
            case R.id.take_picture:
                // If creating the file throws, the assignment is skipped, and the camera starts
                // only when tempFile is non-null.
                try {
                    tempFile = PhotoUtils.createOriImageFile(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (tempFile != null) {
                    startActivityForResult(PhotoUtils.openSysCamera(this, tempFile), CAMERA_REQUEST_CODE);
                }
                // The sheet is dismissed whether or not the camera could be started.
                mDialog.dismiss();
                break;
            case R.id.cancel:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * The sheet's buttons use this activity as listener, so their taps are handled in onClick.
     */
    private void takePhotos() {
        mDialog = new CustomDialog(this, 0, 0, R.layout.dialog_photo, R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(true);
        Button camera = mDialog.findViewById(R.id.take_picture);
        Button photo = mDialog.findViewById(R.id.select_from_gallery);
        Button cancel = mDialog.findViewById(R.id.cancel);
        camera.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, so the shown photo and mUrl stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The shot is read from tempFile, the file handed to the camera before launch,
                    // not from the result intent.
                    if (tempFile != null) {
                        Uri uri = Uri.fromFile(tempFile);
                        String path = uri.getPath();
                        Glide.with(PhotoActivity.this).load(path).into(mImageView);
                        upPhotoToQiniu(path);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    if (data != null) {

                        Uri uri = data.getData();

                        //Android 多媒体文件在数据库上的保存都有一个_data字段表示这个文件存放的地址
                        //我们可以通过ContentResolver根据URI来查询这个字段得到它的真实地址
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        // A null cursor, or one with no rows, ends handling silently with no
                        // upload.
                        Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
                        if (c == null) {
                            break;
                        }
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        // moveToFirst is false on an empty result, which gives a null path.
                        String imagePath = c.moveToFirst() ? c.getString(columnIndex) : null;
                        c.close();
                        if (imagePath == null) {
                            break;
                        }

                        Glide.with(PhotoActivity.this).load(imagePath).into(mImageView);
                        upPhotoToQiniu(imagePath);
                    }
                    break;
            }
        }
    }

    public void upPhotoToQiniu(String imagePath) {
        // Math.random() * 1000000 truncates to 0..999999; the branches below force the value into
        // six digits, 100000..999999.
        int randomNum = (int) (Math.random() * (1000000));
        String s = String.valueOf(randomNum);
        // Six-digit values starting with 9 are kept and all others get 100000 added: 912345 stays,
        // 345678 becomes 445678 and 4321 becomes 104321.
        if (s.length() == 6) {
            if (s.substring(0, 1).equals("9")) {
                System.out.println(randomNum);
            } else {
                System.out.println(100000 + randomNum);
                randomNum = 100000 + randomNum;
            }
        } else {
            System.out.println(100000 + randomNum);
            randomNum = 100000 + randomNum;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is decoded, so outWidth and outHeight are filled without loading
        // pixels; if decoding fails they are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The key begins with currentTimeMillis plus randomNum, added as numbers (long + int,
        // before any string joins), then the size: a time of 1000000000000, a random of 445678 and
        // a 1080x1920 image give "1000000445678s=1080.000000-1920.000000.jpg".
        QnUploadHelper.uploadPic(imagePath, System.currentTimeMillis() + randomNum + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000.jpg", qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void fail(String key, ResponseInfo info) {
                Log.e("111", key);
            }

            @Override
            public void success(String url) {
                // Stored so the server callbacks below return this URL to the caller.
                mUrl = url;
                if ("0".equals(code)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("tempStr7th", mUrl);
                    map.put("imgStatus", "2");
                    Log.e("1111", url);
                    JSONObject jsonObject = new JSONObject(map);
                    RequestBody requestBody = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    // This call reads the login token again from SPUtils rather than using mToken.
                    HttpUtils.upData(PhotoActivity.this, SPUtils.getString(Constant.TOKEN),
                            requestBody, new RequestBack() {
                                @Override
                                public void success(BaseJson baseJson) {
                                    // A zero code returns the URL with RESULT_OK; any other code
                                    // finishes without setResult, so the caller sees a cancelled
                                    // result.
                                    if (baseJson.getCode() == 0) {
                                        Intent intent = new Intent();
                                        intent.putExtra("url", mUrl);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                    // On a network error the screen stays open, so the user can
                                    // pick again.
                                    Toast.makeText(PhotoActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.setImgCode(code);
                    requestParams.setImgUrl(url);
                    // Only imgCode and imgUrl are set on RequestParams before fastjson turns it
                    // into the JSON body.
                    String s = JSON.toJSONString(requestParams);
                    RequestBody requestBody = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"), s.toString());
                    HttpUtils.upPhoto(PhotoActivity.this, mToken, requestBody, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            if (baseJson.getCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("url", mUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void error(String msg) {
                            Toast.makeText(PhotoActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void showDialog() {
        mToastDialog = new ToastDialog(this, 0, 0, R.layout.dialog_toast, 0,
                Gravity.CENTER, 0);
        mToastDialog.setCancelable(false);
        mToastDialog.show();
    }
}
