/*
 * Shows the signed-in user's profile for editing and uploads new profile pictures. initView reads
 * the pending-review flag and calls getData, which fetches an upload token and the profile. The
 * profile callback stores the bean, and setData fills the basic line, the three detail lines, the
 * about text, the looking-for line, the head picture and up to six photos. A click opens an edit
 * screen, a full-size viewer or the image picker. onActivityResult then reloads the profile, takes
 * back a viewer's URL, or passes a picked file path to showPhotos, which shows the file and hands
 * it to upPhotoToQiniu for upload and recording. The order field keeps the photo slots filled from
 * left to right.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.GlideUtils;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.user.UserDataBean;
import com.bravitra.sugarmummy.dialog.CustomDialog;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.retrifit.RequestParams;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.PhotoUtils;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One listener serves the photo slots, the head picture, the four edit buttons, the back button
 * and the photo dialog's buttons; onClick tells them apart by view id.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.left_back)
    ImageView back;
    /**
     * initListener loops over this list, so an id added here gets this activity as its listener
     * and also needs a matching case in onClick.
     */
    @BindViews({R.id.edit_basic, R.id.edit_details, R.id.edit_about_me, R.id.edit_looking_for})
    List<ImageView> editList;

    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.aboutMeText)
    TextView aboutMeText;
    @BindView(R.id.lookingForText)
    TextView lookingForText;
    @BindView(R.id.isMembersImg)
    ImageView isMembersImg;
    /**
     * Review overlays for photo slots 1 to 6, held at indexes 0 to 5 in the same order as the
     * server's photo list; setPhotoPending uses the same index here and in listPendTV.
     */
    @BindViews({R.id.pend_photo1,R.id.pend_photo2,R.id.pend_photo3,R.id.pend_photo4,R.id.pend_photo5,R.id.pend_photo6})
    List<CircleImageView> listPendImg;
    @BindViews({R.id.pend_photo1_tv,R.id.pend_photo2_tv,R.id.pend_photo3_tv,R.id.pend_photo4_tv,R.id.pend_photo5_tv,R.id.pend_photo6_tv})
    List<TextView> listPendTV;

    /**
     * The head picture's review overlay and its label are changed only by setHead, and only when
     * isShowPending is true.
     */
    @BindView(R.id.pending_head)
    CircleImageView pendingHeadImg;

    @BindView(R.id.pend_head)
    TextView pendHeadTV;

    private int mPendingStatus;//该签名第一个标签的状态，若有
    private int mMemberLevel;//会员等级，大于0为会员
    private String mSignature;// 该签名第一个标签内容，若有
    private boolean isShowPending = false;//是否显示待审核状态
    private int mGender;//性别
    private int mSugar = 0;//是否是sugar bu或mam
    private int mAge;

    /**
     * Built by takePhotos; the cancel, take_picture and select_from_gallery cases in onClick
     * dismiss it, so those cases can be reached only after takePhotos has run.
     */
    private CustomDialog mDialog;
    /**
     * These codes differ from 0 to 6 (viewer slots) and from 103 to 105 and 1020 (edit screens),
     * so onActivityResult can tell every result apart by its request code alone.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    public static final int REQUEST_PERMISSIONS = 106;
    /**
     * Set in the take_picture click and read back when CAMERA_REQUEST_CODE returns; the camera
     * writes the picture into this file.
     */
    private File tempFile = null;
    /**
     * Number of photo slots filled from the left. setPhoto sets it to the number of photos loaded;
     * showPhotos and onActivityResult only raise it. onClick lets slot n open the picker only when
     * order is at least n - 1, so with order 2, slot 3 opens the picker while slot 4 shows the
     * add-in-order toast.
     */
    private int order = 0;
    /**
     * 0 means the head picture and 1 to 6 the photo slots. openAlbum does not set it, so a caller
     * sets it first, and showPhotos routes the picked file by it.
     */
    private int photoView = 0;//当前要设置的是哪个照片位置
    @BindView(R.id.photo1)CircleImageView photo1;
    @BindView(R.id.photo2)CircleImageView photo2;
    @BindView(R.id.photo3)CircleImageView photo3;
    @BindView(R.id.photo4)CircleImageView photo4;
    @BindView(R.id.photo5)CircleImageView photo5;
    @BindView(R.id.photo6)CircleImageView photo6;
    /**
     * setPhoto replaces this with the server's list and uses its size to decide how many slots to
     * fill.
     */
    private List photo = new ArrayList<>();
    /**
     * Slot URLs relative to HttpUtils.imageUrl. A non-empty value makes a click open the viewer
     * instead of the picker; setPhoto, the viewer results and a successful upPhoto reply fill
     * them.
     */
    private String url1,url2,url3,url4,url5,url6;
    @BindView(R.id.add_picture)
    CircleImageView add_picture;
    /**
     * Taken from tempStr7th, or from imgUrl when that is empty; a non-empty value makes a click on
     * the head picture open the viewer.
     */
    private String headImgUrl;
    private String nickName = "";//用户昵称
    @BindView(R.id.clock) ImageView clock;
    /**
     * Index 0 shows the body fields, index 1 language to music, index 2 income to orientation, all
     * filled by setDetails.
     */
    @BindViews({R.id.detailsOne,R.id.detailsTwo,R.id.detailsThree})
    List<TextView> listDetail;
    String sugarText = "";//显示Sugar Baby，或Sugar Momma字段
    String sex="";//显示Man or Cougar 字段
    private String mCountry = "";//国家
    private String mProvince = "";//省
    private String mCity = "";//市
    private String mFirst;
    private static final int RESULT_BASIC = 103;//编辑基本信息界面跳转返回标识
    private static final int RESULT_DETAIL = 104;//编辑详细信息界面跳转返回标识
    private static final int RESULT_LOOKING = 105;//编辑looking for信息界面跳转返回标识
    public static final int RESULT_ABOUT_ME = 1020;//编辑 about me 信息界面跳转返回标识
    String sexualOrientation = "";//个人性取向
    String ageRange = "";//期望对象的年龄范围
    String friendShip = "";//感兴趣的关系
    String distance = "";//期望找到对象的距离范围

    /**
     * Raw detail values copied from the profile by setDetails and handed unchanged as extras to
     * EditDetailActivity when its edit button is clicked.
     */
    String height = "";
    String car;
    String language;
    String occupation;
    String education;
    String bodyType = "", eye = "", hair, sign, personality, about="", music;
    String income, house, orientation, drinking, smoking;

    /**
     * qiNiuToken is filled by getData's first request and passed to QnUploadHelper on every
     * upload. mToken is the login token read from SPUtils in getData and sent with both profile
     * requests and with upPhoto.
     */
    private String qiNiuToken;
    private String mToken;
    @BindView(R.id.userRegion)
    TextView userRegion;

    /**
     * The pending flag is read before getData because setHead, setAboutMe and setPhotoPending
     * check it when the profile arrives; when it is false they leave every overlay as it is.
     */
    @Override
    public void initView() {

        // Draws the page under the status bar and gives top_view the bar's height so the content
        // below it is not covered.
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();

        initListener();

        //动态申请权限，打开相机，打开相册，存储，可以跳到下面的权限回调方法
        initPermission();
        isShowPending = SPUtils.getBoolean("is_pending");
        getData();//网络请求获取数据
    }


    /**
     * Runs two independent requests, and only when a token and a user id are stored. The first
     * keeps the upload token; the second stores the profile and calls setData. Each failure shows
     * a toast. It runs at start and again after each edit screen returns, so every reload redraws
     * all sections from the server's answer.
     */
    private void getData() {
        mToken = SPUtils.getString(Constant.TOKEN);
        int userId = SPUtils.getInt("userid");
        if (mToken != "" && userId != 0) {
            HttpUtils.getQiNiuToken(this, mToken, new HttpUtils.ResultCallBack<QiniuBean>() {

                @Override
                public void resultCallBack(QiniuBean bean) {
                    // Code 0 is the only success; any other code shows the server's own message
                    // and leaves qiNiuToken unchanged.
                    if (bean.getCode() == 0) {
                        qiNiuToken = bean.getData();
                    } else {
                        Toast.makeText(EditProfileActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable throwable) {
                    Toast.makeText(EditProfileActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
            HttpUtils.getUserInfoData(this, mToken, userId, new HttpUtils.ResultCallBack<UserDataBean>() {

                @Override
                public void resultCallBack(UserDataBean mUserDataBean) {
                    if (mUserDataBean.getCode() == 0) {
                        // The field is set before setData because setData reads mUserDataBean and
                        // returns at once while it is null.
                        EditProfileActivity.this.mUserDataBean = mUserDataBean;

                        setData();
                    } else {
                        Toast.makeText(EditProfileActivity.this, mUserDataBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void resultThrowableCallBack(Throwable throwable) {
                    Toast.makeText(EditProfileActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Only views bound at start are wired here; the dialog's buttons are wired in takePhotos
     * because they exist only once that dialog is built.
     */
    private void initListener() {
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        photo3.setOnClickListener(this);
        photo4.setOnClickListener(this);
        photo5.setOnClickListener(this);
        photo6.setOnClickListener(this);
        add_picture.setOnClickListener(this);

        for (int i = 0 ; i < editList.size() ; i++){
            editList.get(i).setOnClickListener(this);
        }
        back.setOnClickListener(this);
    }

    /**
     * mUrl is read first because setHead falls back to it when tempStr7th is empty. Each section
     * reads the bean on its own, so one empty section does not stop the others.
     */
    private void setData() {
        if (mUserDataBean==null){
            return;
        }
        mUrl = mUserDataBean.getData().getUserInfo().getImgUrl();

        setBasic();//设置基本功能

        setDetails();//设置详细功能

        setAboutMe();//设置关于我

        setLookingFor();//设置寻觅对象

        setHead();//设置头像

        setPhoto();//设置照片

    }

    /**
     * tempStr7th wins over imgUrl. upPhotoToQiniu stores a new head picture's URL in tempStr7th
     * together with imgStatus 2, so after a reload a fresh upload shows as Pending when
     * isShowPending is set. The imgUrl branch never touches the review overlay.
     */
    private void setHead() {
        String tempStr7th = mUserDataBean.getData().getUserInfo().getTempStr7th();
        if (tempStr7th != null && !TextUtils.isEmpty(tempStr7th)) {
            Glide.with(this)
                    .load(HttpUtils.imageUrl + tempStr7th)
                    .apply(GlideUtils.options())
                    .into(add_picture);
            setHeadWhiteBoder(add_picture);
            headImgUrl = tempStr7th;
            if (isShowPending) {
                // Status values other than 1, 2 or 3 leave the overlay and label as the layout or
                // an earlier load set them.
                switch (mUserDataBean.getData().getUserInfo().getImgStatus()) {
                    case 1://已审核
                        pendingHeadImg.setVisibility(View.GONE);
                        pendHeadTV.setVisibility(View.GONE);
                        break;
                    case 2://待审核
                        pendingHeadImg.setVisibility(View.VISIBLE);
                        pendingHeadImg.setImageResource(R.mipmap.head_clock_white);
                        pendHeadTV.setVisibility(View.VISIBLE);
                        pendHeadTV.setText("Pending");
                        pendHeadTV.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 3://审核失败
                        pendingHeadImg.setVisibility(View.VISIBLE);
                        pendingHeadImg.setImageResource(R.mipmap.head_clock_red);
                        pendHeadTV.setVisibility(View.VISIBLE);
                        pendHeadTV.setTextColor(getResources().getColor(R.color.age_sel));
                        pendHeadTV.setText("Refused");
                        break;
                }
            }
        } else if (!TextUtils.isEmpty(mUrl)) {
            headImgUrl = mUrl;
            Glide.with(this)
                    .load(HttpUtils.imageUrl + mUrl)
                    .apply(GlideUtils.options())
                    .into(add_picture);
            setHeadWhiteBoder(add_picture);
        }
    }

    UserDataBean mUserDataBean;
    private String mUrl;

    /**
     * Text comes from tempStr2nd when it holds a value, else from tempStr1st, else a fixed hint in
     * the age_sel color. The text "null" counts as no value. about holds what AboutMeActivity
     * receives; the hint branch leaves it unchanged, so on a first load it stays "".
     */
    private void setAboutMe() {
        mSignature = mUserDataBean.getData().getUserInfo().getTempStr2nd();
        mPendingStatus = mUserDataBean.getData().getUserInfo().getSpareNum1st();
        mFirst = mUserDataBean.getData().getUserInfo().getTempStr1st();
        if (!TextUtils.isEmpty(mSignature)&&!mSignature.equals("null")) {
            aboutMeText.setText(mSignature);
            aboutMeText.setTextColor(getResources().getColor(R.color.theme1));
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
            about = mSignature;
            if (isShowPending) {//显示待审核只需根据状态做出调整
                // spareNum1st drives the overlay: 0 and 1 hide the clock and restore the normal
                // background, while 2 and 3 switch the background to touming_60_black and show the
                // pending or refused clock.
                switch (mPendingStatus) {
                    case 0://未改动过或默认签名
                        clock.setVisibility(View.GONE);
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
                        break;
                    case 1://已审核
                        clock.setVisibility(View.GONE);
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
                        break;
                    case 2:
                        //审核中
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.touming_60_black));
                        clock.setVisibility(View.VISIBLE);
                        clock.setImageResource(R.mipmap.pending);
                        break;
                    case 3://审核失败
                        clock.setVisibility(View.VISIBLE);
                        clock.setImageResource(R.mipmap.refused);
                        aboutMeText.setBackgroundColor(getResources().getColor(R.color.touming_60_black));
                        break;
                }
            }
        } else if (!TextUtils.isEmpty(mFirst) && !mFirst.equals("null")) {
            aboutMeText.setText(mFirst);
            about = mFirst;
            clock.setVisibility(View.GONE);
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
        } else {
            aboutMeText.setText("A clever content attracts mor attention.");
            aboutMeText.setTextColor(getResources().getColor(R.color.age_sel));
            clock.setVisibility(View.GONE);
            aboutMeText.setBackgroundColor(getResources().getColor(R.color.about_text_color));
        }
    }

    /**
     * Builds three lines from spareStr1st to spareStr16th. A value is added only if it is
     * non-null, non-empty and not "null"; the first one starts the line, later ones follow ", ",
     * and a non-empty line ends in a period. For example height "170 cm", body type null and eye
     * "Brown" give "170 cm, Brown.". The fields keep the raw values for EditDetailActivity.
     */
    private void setDetails() {

        height = mUserDataBean.getData().getUserInfo().getSpareStr1st();
        bodyType = mUserDataBean.getData().getUserInfo().getSpareStr2nd();
        eye = mUserDataBean.getData().getUserInfo().getSpareStr3rd();
        hair = mUserDataBean.getData().getUserInfo().getSpareStr4th();
        sign = mUserDataBean.getData().getUserInfo().getSpareStr5th();
        personality = mUserDataBean.getData().getUserInfo().getSpareStr6th();
        String details1 = "";
        if(height!=null&&!TextUtils.isEmpty(height)&&!height.equals("null")){
            details1 = height;
        }
        if (bodyType!=null&&!TextUtils.isEmpty(bodyType)&&!bodyType.equals("null")){
            if (details1!=""){
                details1+=", "+bodyType;
            }else {
                details1 = bodyType;
            }
        }
        if (eye!=null&&!TextUtils.isEmpty(eye)&&!eye.equals("null")){
            if (details1!=""){
                details1+=", "+eye;
            }else {
                details1 = eye;
            }
        }
        if (hair!=null&&!TextUtils.isEmpty(hair)&&!hair.equals("null")){
            if (details1!=""){
                details1+=", "+hair;
            }else {
                details1 = hair;
            }
        }
        if (sign!=null&&!TextUtils.isEmpty(sign)&&!sign.equals("null")){
            if (details1!=""){
                details1+=", "+sign;
            }else {
                details1 = sign;
            }
        }
        if (personality!=null&&!TextUtils.isEmpty(personality)&&!personality.equals("null")){
            if (details1!=""){
                details1+=", "+personality;
            }else {
                details1 = personality;
            }
        }
        // A line that received no value stays empty with no period, so a section without data
        // shows nothing.
        if (details1!=""){
            details1+=".";
        }
        listDetail.get(0).setText(details1);

        language = mUserDataBean.getData().getUserInfo().getSpareStr7th();
        occupation = mUserDataBean.getData().getUserInfo().getSpareStr8th();
        education = mUserDataBean.getData().getUserInfo().getSpareStr9th();
        music = mUserDataBean.getData().getUserInfo().getSpareStr10th();

        String details2 = "";
        if(language!=null&&!TextUtils.isEmpty(language)&&!language.equals("null")){
            details2 = language;
        }
        if (occupation!=null&&!TextUtils.isEmpty(occupation)&&!occupation.equals("null")){
            if (details2!=""){
                details2+=", "+occupation;
            }else {
                details2 = occupation;
            }
        }
        if (education!=null&&!TextUtils.isEmpty(education)&&!education.equals("null")){
            if (details2!=""){
                details2+=", "+education;
            }else {
                details2 = education;
            }
        }
        if (music!=null&&!TextUtils.isEmpty(music)&&!music.equals("null")){
            if (details2!=""){
                details2+=", "+music;
            }else {
                details2 = music;
            }
        }
        if (details2!=""){
            details2+=".";
        }
        listDetail.get(1).setText(details2);

        income = mUserDataBean.getData().getUserInfo().getSpareStr11th();
        car = mUserDataBean.getData().getUserInfo().getSpareStr12th();
        house = mUserDataBean.getData().getUserInfo().getSpareStr13th();
        drinking = mUserDataBean.getData().getUserInfo().getSpareStr14th();
        smoking = mUserDataBean.getData().getUserInfo().getSpareStr15th();
        orientation = mUserDataBean.getData().getUserInfo().getSpareStr16th();

        String details3 = "";
        if(income!=null&&!TextUtils.isEmpty(income)&&!income.equals("null")){
            details3 = income;
        }
        if (car!=null&&!TextUtils.isEmpty(car)&&!car.equals("null")){
            if (details3!=""){
                details3+=", "+car;
            }else {
                details3 = car;
            }
        }
        if (house!=null&&!TextUtils.isEmpty(house)&&!house.equals("null")){
            if (details3!=""){
                details3+=", "+house;
            }else {
                details3 = house;
            }
        }
        if (drinking!=null&&!TextUtils.isEmpty(drinking)&&!drinking.equals("null")){
            if (details3!=""){
                details3+=", "+drinking;
            }else {
                details3 = drinking;
            }
        }
        if (smoking!=null&&!TextUtils.isEmpty(smoking)&&!smoking.equals("null")){
            if (details3!=""){
                details3+=", "+smoking;
            }else {
                details3 = smoking;
            }
        }
        if (orientation!=null&&!TextUtils.isEmpty(orientation)&&!orientation.equals("null")){
            if (details3!=""){
                details3+=", "+orientation;
            }else {
                details3 = orientation;
            }
        }
        if (details3!=""){
            details3+=".";
        }
        listDetail.get(2).setText(details3);

    }

    /**
     * Joins age, gender word, sugar word, city, tempStr5th and tempStr6th with ", ". For example
     * age 25, gender 1, isSugar 1, city "Leeds" and both temp strings empty give "25, Man, Sugar
     * Baby, Leeds". mCountry and mProvince are not shown here; they only go to
     * EditBasicInfoActivity.
     */
    private void setBasic() {
        nickName = mUserDataBean.getData().getUserInfo().getNickName();
        mMemberLevel = mUserDataBean.getData().getUserInfo().getMemberLevel();
        Log.e("EEEE",""+mMemberLevel);
        mGender = mUserDataBean.getData().getUserInfo().getGender();
        mSugar = mUserDataBean.getData().getUserInfo().getIsSugar();
        mAge = mUserDataBean.getData().getUserInfo().getAge();
        mCountry =  mUserDataBean.getData().getUserInfo().getCountry();
        mCity = mUserDataBean.getData().getUserInfo().getCity();
        mProvince = mUserDataBean.getData().getUserInfo().getProvince();
        String tempStr5th = mUserDataBean.getData().getUserInfo().getTempStr5th();
        String tempStr6th = mUserDataBean.getData().getUserInfo().getTempStr6th();
        userName.setText(nickName);
        // A level of 0 or below leaves the badge image as it was.
        if (mMemberLevel>0){
            isMembersImg.setImageResource(R.mipmap.me_icon_vip);
        }
        // basicText starts with the age, so it is never empty and each later part is added after
        // ", ".
        String basicText = "" + mAge;
        // Gender 1 shows "Man" and gender 2 shows "Cougar". sugarText is set only when isSugar is
        // 1. sex is not reset here, so any other gender keeps what an earlier load set.
        sugarText = "";
        if (mGender==1){
            sex = "Man";
            if (mSugar==1){//Male
                sugarText = "Sugar Baby";
            }
        }else if (mGender==2){
            sex = "Cougar";
            if (mSugar==1){//Female
                sugarText = "Sugar Momma";
            }
        }
        if (!TextUtils.isEmpty(sex) && sex != null) {
            if (!TextUtils.isEmpty(basicText))
                basicText += ", " + sex;
            else
                basicText += sex;
        }
        if (!TextUtils.isEmpty(sugarText) && sugarText != null && !sugarText.equals("null")){
            if (!TextUtils.isEmpty(basicText))
                basicText += ", " + sugarText;
            else
                basicText += sugarText;
        }
        if (!TextUtils.isEmpty(mCity) && mCity != null && !mCity.equals("null")) {
            if (!TextUtils.isEmpty(basicText))
                basicText += ", " + mCity;
            else
                basicText += mCity;
        }
        if (!TextUtils.isEmpty(tempStr5th)&& tempStr5th != null && !tempStr5th.equals("null")){
            if (!TextUtils.isEmpty(basicText))
                basicText += ", " + tempStr5th;
            else
                basicText += tempStr5th;
        }
        if (!TextUtils.isEmpty(tempStr6th)&& tempStr6th != null && !tempStr6th.equals("null")){
            if (!TextUtils.isEmpty(basicText))
                basicText += ", " + tempStr6th;
            else
                basicText += tempStr6th;
        }
        userRegion.setText(basicText);
    }

    /**
     * Each of spareStr17th to spareStr20th replaces its field only when non-null, so a null keeps
     * the earlier value, which is "" on a first load. The four are joined in order with ", " and
     * end in a period, for example "Women, 25-35, Dating." when distance is empty.
     */
    private void setLookingFor() {
        if(mUserDataBean.getData().getUserInfo().getSpareStr17th()!=null){
            sexualOrientation = mUserDataBean.getData().getUserInfo().getSpareStr17th().toString();//个人性取向
        }
        if(mUserDataBean.getData().getUserInfo().getSpareStr18th()!=null){
            ageRange = mUserDataBean.getData().getUserInfo().getSpareStr18th().toString();//期望对象的年龄范围
        }
        if(mUserDataBean.getData().getUserInfo().getSpareStr19th()!=null){
            friendShip = mUserDataBean.getData().getUserInfo().getSpareStr19th().toString();//感兴趣的关系
        }
        if(mUserDataBean.getData().getUserInfo().getSpareStr20th()!=null){
            distance = mUserDataBean.getData().getUserInfo().getSpareStr20th().toString();//期望找到对象的距离范围
        }
        String lookingText = "";
        if(!TextUtils.isEmpty(sexualOrientation)&&!sexualOrientation.equals("null") && sexualOrientation != null){
            lookingText += sexualOrientation;
        }
        if(!TextUtils.isEmpty(ageRange)&&!ageRange.equals("null") && ageRange != null){
            if (lookingText!="") {
                lookingText += ", " + ageRange;
            }else {
                lookingText += ageRange;
            }
        }
        if(!TextUtils.isEmpty(friendShip)&&!friendShip.equals("null") && friendShip != null){
            if (lookingText!=""){
                lookingText += ", " + friendShip;
            }else {
                lookingText += friendShip;
            }
        }
        if(!TextUtils.isEmpty(distance)&&!distance.equals("null") && distance != null){
            if (lookingText!=""){
                lookingText += ", " + distance;
            }else {
                lookingText += distance;
            }
        }
        if (lookingText!=""){
            lookingText+=".";
        }
        lookingForText.setText(lookingText);
    }

    /**
     * Fills slots 1 to n from the first n photos, where n is the list size capped at six; a longer
     * list still fills only six. Each filled slot gets a border and its review overlay, and order
     * becomes n. Slots past n are not touched.
     */
    private void setPhoto() {
         photo = mUserDataBean.getData().getPhotos();
         if (photo==null){
             return;
         }
        switch (photo.size()){
            case 0:
                break;
            case 1:
                // Only the one-photo case checks the URL for null; when it is null, slot 1 is not
                // loaded and order is not set.
                url1 = mUserDataBean.getData().getPhotos().get(0).getImgUrl();
                if (url1!=null){
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url1)
                            .apply(GlideUtils.options())
                            .into(photo1);
                    setWhiteBoder(photo1);
                    setPhotoPending(0);
                    order = 1;
                }
                break;
            case 2:
                url1 = mUserDataBean.getData().getPhotos().get(0).getImgUrl();
                url2 = mUserDataBean.getData().getPhotos().get(1).getImgUrl();
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url1)
                        .apply(GlideUtils.options())
                        .into(photo1);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url2)
                        .apply(GlideUtils.options())
                        .into(photo2);
                setWhiteBoder(photo1);
                setWhiteBoder(photo2);
                setPhotoPending(0);
                setPhotoPending(1);
                order = 2;
                break;
            case 3:
                url1 = mUserDataBean.getData().getPhotos().get(0).getImgUrl();
                url2 = mUserDataBean.getData().getPhotos().get(1).getImgUrl();
                url3 = mUserDataBean.getData().getPhotos().get(2).getImgUrl();
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url1)
                        .apply(GlideUtils.options())
                        .into(photo1);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url2)
                        .apply(GlideUtils.options())
                        .into(photo2);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url3)
                        .apply(GlideUtils.options())
                        .into(photo3);
                setWhiteBoder(photo1);
                setWhiteBoder(photo2);
                setWhiteBoder(photo3);
                setPhotoPending(0);
                setPhotoPending(1);
                setPhotoPending(2);
                order = 3;
                break;
            case 4:
                url1 = mUserDataBean.getData().getPhotos().get(0).getImgUrl();
                url2 = mUserDataBean.getData().getPhotos().get(1).getImgUrl();
                url3 = mUserDataBean.getData().getPhotos().get(2).getImgUrl();
                url4 = mUserDataBean.getData().getPhotos().get(3).getImgUrl();
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url1)
                        .apply(GlideUtils.options())
                        .into(photo1);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url2)
                        .apply(GlideUtils.options())
                        .into(photo2);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url3)
                        .apply(GlideUtils.options())
                        .into(photo3);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url4)
                        .apply(GlideUtils.options())
                        .into(photo4);
                setWhiteBoder(photo1);
                setWhiteBoder(photo2);
                setWhiteBoder(photo3);
                setWhiteBoder(photo4);
                setPhotoPending(0);
                setPhotoPending(1);
                setPhotoPending(2);
                setPhotoPending(3);
                order = 4;
                break;
            case 5:
                url1 = mUserDataBean.getData().getPhotos().get(0).getImgUrl();
                url2 = mUserDataBean.getData().getPhotos().get(1).getImgUrl();
                url3 = mUserDataBean.getData().getPhotos().get(2).getImgUrl();
                url4 = mUserDataBean.getData().getPhotos().get(3).getImgUrl();
                url5 = mUserDataBean.getData().getPhotos().get(4).getImgUrl();
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url1)
                        .apply(GlideUtils.options())
                        .into(photo1);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url2)
                        .apply(GlideUtils.options())
                        .into(photo2);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url3)
                        .apply(GlideUtils.options())
                        .into(photo3);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url4)
                        .apply(GlideUtils.options())
                        .into(photo4);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url5)
                        .apply(GlideUtils.options())
                        .into(photo5);
                setWhiteBoder(photo1);
                setWhiteBoder(photo2);
                setWhiteBoder(photo3);
                setWhiteBoder(photo4);
                setWhiteBoder(photo5);
                setPhotoPending(0);
                setPhotoPending(1);
                setPhotoPending(2);
                setPhotoPending(3);
                setPhotoPending(4);
                order = 5;
                break;
            default:
                url1 = mUserDataBean.getData().getPhotos().get(0).getImgUrl();
                url2 = mUserDataBean.getData().getPhotos().get(1).getImgUrl();
                url3 = mUserDataBean.getData().getPhotos().get(2).getImgUrl();
                url4 = mUserDataBean.getData().getPhotos().get(3).getImgUrl();
                url5 = mUserDataBean.getData().getPhotos().get(4).getImgUrl();
                url6 = mUserDataBean.getData().getPhotos().get(5).getImgUrl();
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url1)
                        .apply(GlideUtils.options())
                        .into(photo1);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url2)
                        .apply(GlideUtils.options())
                        .into(photo2);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url3)
                        .apply(GlideUtils.options())
                        .into(photo3);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url4)
                        .apply(GlideUtils.options())
                        .into(photo4);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url5)
                        .apply(GlideUtils.options())
                        .into(photo5);
                Glide.with(this)
                        .load(HttpUtils.imageUrl + url6)
                        .apply(GlideUtils.options())
                        .into(photo6);
                setWhiteBoder(photo1);
                setWhiteBoder(photo2);
                setWhiteBoder(photo3);
                setWhiteBoder(photo4);
                setWhiteBoder(photo5);
                setWhiteBoder(photo6);
                setPhotoPending(0);
                setPhotoPending(1);
                setPhotoPending(2);
                setPhotoPending(3);
                setPhotoPending(4);
                setPhotoPending(5);
                order = 6;
                break;
        }
    }

    /**
     * position is 0-based and must be below the photo list size, which setPhoto ensures by calling
     * it only for loaded slots. Review status 1 hides the overlay, 2 shows a white clock with
     * "Pending", 3 a red clock with "Refused"; any other value changes nothing.
     */
    private void setPhotoPending(int position) {
        if (isShowPending){
            switch (mUserDataBean.getData().getPhotos().get(position).getReviewStatus()) {
                case 1://已审核
                    listPendImg.get(position).setVisibility(View.GONE);
                    listPendTV.get(position).setVisibility(View.GONE);
                    break;
                case 2://待审核
                    listPendImg.get(position).setVisibility(View.VISIBLE);
                    listPendImg.get(position).setImageResource(R.mipmap.ablum_touming_clock_white);
                    listPendTV.get(position).setVisibility(View.VISIBLE);
                    listPendTV.get(position).setText("Pending");
                    listPendTV.get(position).setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3://审核失败
                    listPendImg.get(position).setVisibility(View.VISIBLE);
                    listPendImg.get(position).setImageResource(R.mipmap.album_touming_clock_red);
                    listPendTV.get(position).setVisibility(View.VISIBLE);
                    listPendTV.get(position).setText("Refused");
                    listPendTV.get(position).setTextColor(getResources().getColor(R.color.age_sel));
                    break;
            }
        }
    }

    /**
     * Border for the photo slots; setHeadWhiteBoder differs only by using white for the head
     * picture. The width of 10 is in pixels, so it is not scaled by screen density.
     */
    private void setWhiteBoder(CircleImageView view) {
        view.setBorderColor(getResources().getColor(R.color.bodor_color));
        view.setBorderWidth(10);
    }

    private void setHeadWhiteBoder(CircleImageView view) {
        view.setBorderColor(getResources().getColor(R.color.white));
        view.setBorderWidth(10);
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_profile;
    }

    /**
     * For a slot that has a URL, opens PhotoActivity with the URL and the slot number as code,
     * using the slot number as request code so onActivityResult cases 0 to 6 match it. For an
     * empty slot it sets photoView and opens the picker; slots 2 to 6 first require order to have
     * reached the slot before them.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // These three ids belong to the photo dialog, so they are reached only after
            // takePhotos has built it.
            case R.id.cancel://dialog底部取消按钮
                mDialog.dismiss();
                break;
            case R.id.take_picture://拍照
                //跳转到调用系统相机
                try {
                    // tempFile is replaced only when creation succeeds. On an IOException it keeps
                    // its earlier value and the camera is still launched with it, if there is one.
                    tempFile = PhotoUtils.createOriImageFile(EditProfileActivity.this);

                }catch (IOException e){
                    e.printStackTrace();
                }
                if (tempFile != null) {
                    startActivityForResult(PhotoUtils.openSysCamera(EditProfileActivity.this,tempFile), CAMERA_REQUEST_CODE);
                }
                mDialog.dismiss();
                break;
            case  R.id.select_from_gallery://从相册选择图片
                // photoView is not changed here, so the picked image goes to whichever slot was
                // chosen last.
                openAlbum();//打开相册功能
                mDialog.dismiss();
                break;
            case R.id.photo1://第一张照片
                if(!TextUtils.isEmpty(url1)){
                    // photoIntent is one shared Intent; each click sets its class and both extras
                    // again, overwriting what the previous click put there.
                    photoIntent.setClass(EditProfileActivity.this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",url1);
                    photoIntent.putExtra("code","1");
                    startActivityForResult(photoIntent,1);
                }else {
                    photoView = 1;
                    openAlbum();
                }
                break;
            case R.id.photo2://第二张照片
                if(!TextUtils.isEmpty(url2)){
                    photoIntent.setClass(EditProfileActivity.this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",url2);
                    photoIntent.putExtra("code","2");
                    startActivityForResult(photoIntent,2);
                }else if(order<1){
                    Toast.makeText(this,"Please add them in order",Toast.LENGTH_SHORT).show();
                }else {
                    photoView = 2;
                    openAlbum();
                }
                break;
            case R.id.photo3://第三张照片
                if(url3!=null){
                    photoIntent.setClass(this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",url3);
                    photoIntent.putExtra("code","3");
                    startActivityForResult(photoIntent,3);
                }else if(order<2){
                    Toast.makeText(this,"Please add them in order",Toast.LENGTH_SHORT).show();
                }else {
                    photoView = 3;
                    openAlbum();
                }
                break;
            case R.id.photo4://第四张照片
                if(url4!=null){
                    photoIntent.setClass(this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",url4);
                    photoIntent.putExtra("code","4");
                    startActivityForResult(photoIntent,4);
                }else if(order<3){
                    Toast.makeText(this,"Please add them in order",Toast.LENGTH_SHORT).show();
                }else {
                    photoView = 4;
                    openAlbum();
                }
                break;
            case R.id.photo5://第五张照片
                if(!TextUtils.isEmpty(url5)) {
                    photoIntent.setClass(this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",url5);
                    photoIntent.putExtra("code","5");
                    startActivityForResult(photoIntent,5);
                }else if(order<4){
                    Toast.makeText(this,"Please add them in order",Toast.LENGTH_SHORT).show();
                }else {
                    photoView = 5;
                    openAlbum();
                }
                break;
            case R.id.photo6://第六张照片
                if(!TextUtils.isEmpty(url6)) {
                    photoIntent.setClass(this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",url6);
                    photoIntent.putExtra("code","6");
                    startActivityForResult(photoIntent,6);
                }else if(order<5){
                    Toast.makeText(this,"Please add them in order",Toast.LENGTH_SHORT).show();
                }else {
                    photoView = 6;
                    openAlbum();
                }
                break;
            case R.id.add_picture://头像
                // The head picture uses code "0" and request code 0, and its URL comes from
                // headImgUrl rather than a slot field.
                if(!TextUtils.isEmpty(headImgUrl)) {
                    photoIntent.setClass(this, PhotoActivity.class);//点进去可以看原图
                    photoIntent.putExtra("url",headImgUrl);
                    photoIntent.putExtra("code","0");
                    startActivityForResult(photoIntent,0);
                }else {
                    photoView = 0;
                    openAlbum();//打开相册功能
                }
                break;

            // Extras come from the fields setBasic last filled; gender, member level and age go as
            // ints, while sex and sugar go as the words shown on screen.
            case R.id.edit_basic://点击编辑基本信息
                Intent intent = new Intent(this, EditBasicInfoActivity.class);
                intent.putExtra("gender", mGender);
                intent.putExtra("nickName", nickName);
                intent.putExtra("isMember", mMemberLevel);
                intent.putExtra("age", mAge);
                intent.putExtra("sex", sex);
                intent.putExtra("sugar", sugarText);
                intent.putExtra("country", mCountry);
                intent.putExtra("city", mCity);
                intent.putExtra("province", mProvince);
                startActivityForResult(intent, RESULT_BASIC);
                break;
            case R.id.edit_details://点击编辑详细信息
                Intent intent2 = new Intent(this, EditDetailActivity.class);
                intent2.putExtra("height", height);
                intent2.putExtra("body_type", bodyType);
                intent2.putExtra("eye", eye);
                intent2.putExtra("hair", hair);
                intent2.putExtra("sign", sign);
                intent2.putExtra("personality", personality);
                intent2.putExtra("language", language);
                intent2.putExtra("occupation", occupation);
                intent2.putExtra("education", education);
                intent2.putExtra("music", music);
                intent2.putExtra("income", income);
                intent2.putExtra("car", car);
                intent2.putExtra("house", house);
                intent2.putExtra("drinking", drinking);
                intent2.putExtra("smoking", smoking);
                intent2.putExtra("orientation", orientation);
                startActivityForResult(intent2, RESULT_DETAIL);
                break;
            case R.id.edit_about_me://点击编辑关于我信息
                Intent intent3 = new Intent(this, AboutMeActivity.class);
                // pending_status carries spareNum1st; about_me carries the shown text, or "" when
                // only the hint was shown on a first load.
                intent3.putExtra("pending_status",mPendingStatus);
                intent3.putExtra("about_me",about);
                startActivityForResult(intent3, RESULT_ABOUT_ME);
                break;
            case R.id.edit_looking_for://点击编辑looking for信息
                Intent intent4 = new Intent(this, LookingForActivity.class);
                // The four values are those setLookingFor last kept, so a value the server sent as
                // null goes out as the earlier one.
                intent4.putExtra("sexualOrientation", sexualOrientation);
                intent4.putExtra("ageRange", ageRange);
                intent4.putExtra("relationship", friendShip);
                intent4.putExtra("distance", distance);
                startActivityForResult(intent4, RESULT_LOOKING);
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }

    private void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
    /**
     * Builds the bottom photo dialog and routes its three buttons to onClick. setCancelable(false)
     * stops back presses and outside taps from closing it, so the cancel button is the way out.
     */
    private void takePhotos(){
        mDialog = new CustomDialog(this, 0, 0, R.layout.dialog_photo, R.style.pop_anim_style, Gravity.BOTTOM, 0);
        mDialog.setCancelable(false);

        Button takePicture = mDialog.findViewById(R.id.take_picture);
        Button selectFromGallery = mDialog.findViewById(R.id.select_from_gallery);
        Button cancel = mDialog.findViewById(R.id.cancel);
        takePicture.setOnClickListener(this);
        selectFromGallery.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mDialog.show();
    }

    Intent photoIntent = new Intent();
    /**
     * Any result other than RESULT_OK is ignored, including a viewer closed without a change. Edit
     * screens lead to a full reload, camera and gallery results lead to showPhotos with a file
     * path, and codes 0 to 6 come from PhotoActivity with the slot's new URL in the url extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // 如果没有获取到结果
            return;
        }
        switch (requestCode){
            case CAMERA_REQUEST_CODE:
                if (tempFile != null) {
                    // Uri.fromFile followed by getPath gives back the file's own path, which Glide
                    // and BitmapFactory read directly.
                    String path = Uri.fromFile(tempFile).getPath();
                    showPhotos(path);
                }
                break;
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    // 定义projection，先获取图片的uri
                    String[] projection = { MediaStore.Images.Media.DATA };

                    // 创建cursor对象
                    Cursor cursor = getContentResolver().query(
                            data.getData(), projection, null, null, null);
                    // A missing cursor, row or path is ignored, like a cancelled pick.
                    if (cursor == null) {
                        break;
                    }

                    // 遍历cursor
                    String imgePath = cursor.moveToFirst() ? cursor.getString(cursor
                            .getColumnIndex(projection[0])) : null;
                    // 关闭cursor
                    cursor.close();
                    if (imgePath == null) {
                        break;
                    }

                    showPhotos(imgePath);
                }
                break;
            case RESULT_BASIC:
                getData();
                break;

             case RESULT_DETAIL:
                 getData();
                break;

            case RESULT_LOOKING:
                getData();
                break;
            // Like the other three edit screens, a successful return only reloads the whole profile.
            case RESULT_ABOUT_ME:
                getData();
                break;


            // An empty url extra leaves headImgUrl and the head image unchanged; unlike
            // showPhotos, this case sets no border.
            case 0:
                String url = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url)){
                    headImgUrl = url;
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url)
                            .apply(GlideUtils.options())
                            .into(add_picture);
                }
                break;
            case 1:
                // url1 takes the extra even when it is empty or missing, so the next click on slot
                // 1 opens the picker; the image and order change only for a non-empty URL, and
                // order is only ever raised. Slots 2 to 6 below follow the same pattern.
                url1 = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url1)){
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url1)
                            .apply(GlideUtils.options())
                            .into(photo1);
                    if (order<1){
                        order = 1;
                    }
                }
                break;
            case 2:
                url2 = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url2)) {
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url2)
                            .apply(GlideUtils.options())
                            .into(photo2);
                    if (order<2){
                        order = 2;
                    }
                }
                break;
            case 3:
                url3 = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url3)) {
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url3)
                            .apply(GlideUtils.options())
                            .into(photo3);
                    if (order<3){
                        order = 3;
                    }
                }
                break;
            case 4:
                url4 = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url4)) {
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url4)
                            .apply(GlideUtils.options())
                            .into(photo4);
                    if (order<4){
                        order = 4;
                    }
                }
                break;
            case 5:
                url5 = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url5)) {
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url5)
                            .apply(GlideUtils.options())
                            .into(photo5);
                    if (order<5){
                        order = 5;
                    }
                }
                break;
            case 6:
                url6 = data.getStringExtra("url");
                if (!TextUtils.isEmpty(url6)) {
                    Glide.with(this)
                            .load(HttpUtils.imageUrl + url6)
                            .apply(GlideUtils.options())
                            .into(photo6);
                    if (order<6){
                        order = 6;
                    }
                }
                break;
        }
    }


    //展示选中的照片并上传
    private void showPhotos(String data) {
        switch (photoView){
            case 0:
                Glide.with(this)
                        .load(data)
                        .into(add_picture);
                setHeadWhiteBoder(add_picture);
                upPhotoToQiniu(data,"0");
                break;
            case 1:
                Glide.with(this)
                        .load(data)
                        .into(photo1);
                setWhiteBoder(photo1);
                upPhotoToQiniu(data,"1");
                if (order<1){
                    order = 1;
                }
                break;
            case 2:
                Glide.with(this)
                        .load(data)
                        .into(photo2);
                setWhiteBoder(photo2);
                upPhotoToQiniu(data,"2");
                if (order<2){
                    order = 2;
                }
                break;
            case 3:
                Glide.with(this)
                        .load(data)
                        .into(photo3);
                setWhiteBoder(photo3);
                upPhotoToQiniu(data,"3");
                if (order<3){
                    order = 3;
                }
                break;
            case 4:
                Glide.with(this)
                        .load(data)
                        .into(photo4);
                setWhiteBoder(photo4);
                upPhotoToQiniu(data,"4");
                if (order<4){
                    order = 4;
                }
                break;
            case 5:
                Glide.with(this)
                        .load(data)
                        .into(photo5);
                setWhiteBoder(photo5);
                upPhotoToQiniu(data,"5");
                if (order<5){
                    order = 5;
                }
                break;
            case 6:
                Glide.with(this)
                        .load(data)
                        .into(photo6);
                setWhiteBoder(photo6);
                upPhotoToQiniu(data,"6");
                if (order<6){
                    order = 6;
                }
                break;

        }
    }

    /**
     * Uploads the file with qiNiuToken under a key built from the clock, a six-digit number and
     * the image size. On success, code "0" records the head picture and codes "1" to "6" a photo
     * slot. The loading dialog opens before the upload and closes when the upload finishes, before
     * the server call that records the URL returns.
     */
    public void upPhotoToQiniu(String path, final String mCode) {
        // Math.random times 1000000 gives 0 to 999999. Values 900000 to 999999 are kept and the
        // rest get 100000 added, so the result has six digits from 100000 to 999999; for example
        // 42 becomes 100042 and 123456 becomes 223456.
        int mNmu = (int) (Math.random() * 1000000);
        String str = String.valueOf(mNmu);
        if (str.length() == 6 && str.substring(0, 1).equals("9")) {
            //如果是6个字符串且第一位数是9，说明生成的最大值
            System.out.println(mNmu);
        } else {
            //否则加十万
            mNmu = 100000 + mNmu;
            System.out.println(mNmu);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the size into outWidth and outHeight,
        // without loading pixels; a file that cannot be decoded gives -1 for both.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DialogUtils.showLoadingDialog(this);
        // The clock and mNmu are added as numbers before the first string is reached, since + is
        // evaluated left to right. For a 1080 by 1920 image the key ends in
        // "s=1080.000000-1920.000000.jpg".
        QnUploadHelper.uploadPic(path, System.currentTimeMillis() + mNmu + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000" + ".jpg", qiNiuToken, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                DialogUtils.dismissLoadingDialog();
                Log.e("111", url);
                // The head picture is saved through upData as tempStr7th with imgStatus "2", the
                // same fields setHead reads on the next load; this call takes its token from
                // SPUtils instead of mToken.
                if (mCode.equals("0")){
                    headImgUrl = url;
                    Map map = new HashMap();
                    map.put("tempStr7th",headImgUrl);
                    map.put("imgStatus", "2");
                    JSONObject jsonObject = new JSONObject(map);
                    RequestBody body = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    HttpUtils.upData(EditProfileActivity.this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            baseJson.getCode();
                        }

                        @Override
                        public void error(String error) {

                        }
                    });
                }else {
                    // Photo slots are saved through upPhoto as imgCode and imgUrl serialized by
                    // fastjson. Only a reply code of 0 stores the returned URL in the slot's
                    // field, which makes the next click on that slot open the viewer.
                    RequestParams params = new RequestParams();
                    params.setImgCode(mCode);
                    params.setImgUrl(url);
                    String s = JSON.toJSONString(params);
                    RequestBody body = RequestBody
                            .create(MediaType.parse("application/json; charset=utf-8"), s.toString());
                    HttpUtils.upPhoto(EditProfileActivity.this, mToken, body, new RequestBack() {
                        @Override
                        public void success(BaseJson baseJson) {
                            if (baseJson.getCode() == 0) {
                                switch (mCode) {
                                    case "1":
                                        url1 = url;
                                        break;

                                    case "2":
                                        url2 = url;
                                        break;

                                    case "3":
                                        url3 = url;
                                        break;

                                    case "4":
                                        url4 = url;
                                        break;

                                    case "5":
                                        url5 = url;
                                        break;

                                    case "6":
                                        url6 = url;
                                        break;

                                }
                            }
                        }

                        @Override
                        public void error(String error) {
                            Toast.makeText(EditProfileActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                DialogUtils.dismissLoadingDialog();
                Log.e("111", key);
            }
        });
    }

    /**
     * Checks only the camera permission; when it is not granted, camera and both storage
     * permissions are requested together under REQUEST_PERMISSIONS, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.CAMERA,  Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 是否需要向用户解释申请相机权限的原因
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Only the first result, the camera, is checked. If it is denied, or the request was
     * interrupted and the arrays are empty, the app's settings screen opens; for example [GRANTED,
     * DENIED, DENIED] returns without opening it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(PhotoUtils.getAppDetailSettingIntent(this));
        }
    }
}
