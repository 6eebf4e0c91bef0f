/*
 * Lets the user edit sixteen profile attributes, such as height, languages and smoking habits,
 * then uploads the non-empty ones as JSON. initData fills the sixteen value labels from Intent
 * extras. Tapping a row fills the shared selector bean with that row's choices, records the row's
 * label in checkTextV and opens a new DialogSelector. The dialog's callback writes the picked text
 * into that label. Saving reads all sixteen labels, posts them with the stored token, and always
 * finishes the activity, setting RESULT_OK only when the server answers with code 0.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.DataInfo;
import com.bravitra.sugarmummy.bean.user.SelectorDataBean;
import com.bravitra.sugarmummy.dialog.DialogSelector;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the sixteen rows, the back button and the save button, and
 * dispatches all of them in onClick by view id.
 */
public class EditDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Save button; tapping it sends the current label texts to the server.
     */
    @BindView(R.id.detail_save)
    TextView save;

    /**
     * Back button; tapping it finishes the activity without sending anything or setting a result.
     */
    @BindView(R.id.detail_back)
    LinearLayout back;

    /**
     * Tappable rows in a fixed order; row i opens the selector whose result is shown in
     * mListTV.get(i), so both id lists must keep the same order.
     */
    @BindViews({R.id.heightLL, R.id.bodyTypeLL, R.id.eyeLL, R.id.hairLL, R.id.signLL, R.id.personalityLL,
            R.id.languageLL, R.id.occupationLL, R.id.educationLL, R.id.musicLL, R.id.incomeLL,
            R.id.carLL, R.id.houseLL, R.id.drinkingLL, R.id.smokingLL, R.id.sexualOrientationLL})
    List<LinearLayout> listLL;

    /**
     * Value labels in the same order as listLL. Index i is read in initData, targeted by the row
     * click and turned into the key spareStr(i+1) on save, so reordering this list changes which
     * server field gets which value.
     */
    @BindViews({R.id.heightText, R.id.bodyTypeText, R.id.eyeText, R.id.hairText, R.id.signText, R.id.personalityText,
            R.id.languageText, R.id.occupationText, R.id.educationText, R.id.musicText, R.id.incomeText,
            R.id.carText, R.id.houseText, R.id.drinkingText, R.id.smokingText, R.id.sexualOrientationText})
    List<TextView> mListTV;

    /**
     * Label that the open dialog writes into. Each row click sets it just before the dialog is
     * shown, so the listener always updates the row that opened the dialog.
     */
    private TextView checkTextV;

    /**
     * Copies of the incoming Intent extras. They are only used to fill the labels in initData;
     * after that the labels, not these fields, hold the values that get saved.
     */
    String height = "", bodyType = "", eye = "", hair, sign, personality, language, occupation,
            education, music, income, car, house, drinking, smoking, orientation;

    /**
     * One bean shared by every row. Each click overwrites its type, title and choices before a new
     * dialog is built from it, so the bean only describes the dialog that is currently open.
     */
    SelectorDataBean mBean = new SelectorDataBean();
    /**
     * Most recently created dialog. The listener callbacks dismiss it, and they only act when it
     * is non-null.
     */
    private DialogSelector mDialog;
    /**
     * Choices for single-pick rows. The same list instance is cleared and refilled on each such
     * click, then passed to the bean with setOptions.
     */
    private List<String> listData = new ArrayList<>();
    /**
     * Choices for multi-pick rows. setInfo adds one unchecked entry per name, and the list is
     * cleared at the start of each multi-pick click.
     */
    private List<DataInfo> mDataInfoList = new ArrayList<>();

    /**
     * Supplies the layout resource for the base activity to inflate.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_edit_detail;
    }

    /**
     * Wires up the views after the layout is bound. The BindView fields are already filled at this
     * point, because they are used here without any null check.
     */
    @Override
    public void initView() {
        // Sets up the status bar with ImmersionBar in full-screen mode, using the top_view view as
        // the status-bar placeholder.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();

        // Gives every attribute row the same listener; onClick tells the rows apart by view id.
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }

        // Back and save also go through onClick, to their own cases.
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    /**
     * Fills the sixteen labels from the extras that the caller put into the Intent, under keys
     * such as "height" and "body_type".
     */
    @Override
    public void initData() {
        // An extra that the caller did not supply comes back as null and is passed to setText as
        // is.
        Intent intent = getIntent();
        height = intent.getStringExtra("height");
        bodyType = intent.getStringExtra("body_type");
        eye = intent.getStringExtra("eye");
        hair = intent.getStringExtra("hair");
        sign = intent.getStringExtra("sign");
        personality = intent.getStringExtra("personality");
        language = intent.getStringExtra("language");
        occupation = intent.getStringExtra("occupation");
        education = intent.getStringExtra("education");
        music = intent.getStringExtra("music");
        income = intent.getStringExtra("income");
        car = intent.getStringExtra("car");
        house = intent.getStringExtra("house");
        drinking = intent.getStringExtra("drinking");
        smoking = intent.getStringExtra("smoking");
        orientation = intent.getStringExtra("orientation");

        // The label indexes follow the BindViews order: 0 height, 1 body type, and so on up to 15
        // orientation.
        mListTV.get(0).setText(height);
        mListTV.get(1).setText(bodyType);
        mListTV.get(2).setText(eye);
        mListTV.get(3).setText(hair);
        mListTV.get(4).setText(sign);
        mListTV.get(5).setText(personality);
        mListTV.get(6).setText(language);
        mListTV.get(7).setText(occupation);
        mListTV.get(8).setText(education);
        mListTV.get(9).setText(music);
        mListTV.get(10).setText(income);
        mListTV.get(11).setText(car);
        mListTV.get(12).setText(house);
        mListTV.get(13).setText(drinking);
        mListTV.get(14).setText(smoking);
        mListTV.get(15).setText(orientation);

    }

    /**
     * The back case finishes the screen. Each attribute case configures mBean, points checkTextV
     * at its label and shows a fresh dialog. The save case builds and sends the JSON request.
     */
    @Override
    public void onClick(View v) {
        // Only view ids that have a case below do anything; a click on any other view is ignored.
        switch (v.getId()) {
            case R.id.detail_back:
                finish();
                break;
            // Height is a single pick (type 1) from 31 entries running from 4' 5" to 6' 11" in
            // one-inch steps, each shown with its centimetre value.
            case R.id.heightLL:
                //身高
                listData.clear();
                listData.add("4' 5\" (135 cm)");
                listData.add("4' 6\" (137 cm)");
                listData.add("4' 7\" (140 cm)");
                listData.add("4' 8\" (142 cm)");
                listData.add("4' 9\" (145 cm)");
                listData.add("4' 10\" (147 cm)");
                listData.add("4' 11\" (150 cm)");
                listData.add("5' 0\" (152 cm)");
                listData.add("5' 1\" (155 cm)");
                listData.add("5' 2\" (157 cm)");
                listData.add("5' 3\" (160 cm)");
                listData.add("5' 4\" (163 cm)");
                listData.add("5' 5\" (165 cm)");
                listData.add("5' 6\" (168 cm)");
                listData.add("5' 7\" (170 cm)");
                listData.add("5' 8\" (173 cm)");
                listData.add("5' 9\" (175 cm)");
                listData.add("5' 10\" (178 cm)");
                listData.add("5' 11\" (180 cm)");
                listData.add("6' 0\" (183 cm)");
                listData.add("6' 1\" (185 cm)");
                listData.add("6' 2\" (188 cm)");
                listData.add("6' 3\" (190 cm)");
                listData.add("6' 4\" (193 cm)");
                listData.add("6' 5\" (196 cm)");
                listData.add("6' 6\" (198 cm)");
                listData.add("6' 7\" (201 cm)");
                listData.add("6' 8\" (203 cm)");
                listData.add("6' 9\" (206 cm)");
                listData.add("6' 10\" (208 cm)");
                listData.add("6' 11\" (211 cm)");

                // Sets the choices, title and single-pick mode on the shared bean before the
                // dialog is built from it.
                mBean.setOptions(listData);
                mBean.setTitle("Height");
                // Type 1 makes the listener receive a position through getSelectorData, which
                // indexes mBean.getOptions().
                mBean.setType(1);
                // Targets label 0. For example, picking position 1 writes "4' 6\" (137 cm)" into
                // this label.
                checkTextV = mListTV.get(0);

                // A new dialog is built on every click from the bean as it is now; the previous
                // dialog object is dropped from mDialog.
                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                // All dialogs share one listener, which relies on checkTextV and mBean having been
                // set by this click.
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Body type is a single pick of 9 entries that are written into label 1.
            case R.id.bodyTypeLL:
                //体型
                listData.clear();
                listData.add("A few extra pounds");
                listData.add("Athletic");
                listData.add("Stocky");
                listData.add("Full-figured");
                listData.add("Average");
                listData.add("Slim");
                listData.add("Petite");
                listData.add("Curvy");
                listData.add("Fit");

                // The setters run in a different order here than in the height case; order does
                // not matter as long as all of them run before the dialog is built.
                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Body type");
                checkTextV = mListTV.get(1);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Eye color is a single pick of 7 colours. For example, position 2 gives "Brown" in
            // label 2.
            case R.id.eyeLL:
                //眼睛颜色
                listData.clear();
                listData.add("Black");
                listData.add("Blue");
                listData.add("Brown");
                listData.add("Gray");
                listData.add("Green");
                listData.add("Hazel");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Eye color");
                checkTextV = mListTV.get(2);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Hair color is a single pick of 7 entries for label 3.
            case R.id.hairLL:
                //头发颜色
                listData.clear();
                listData.add("Black");
                listData.add("Blonde");
                listData.add("Brown");
                listData.add("Gray");
                listData.add("Red");
                listData.add("White");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Hair color");
                checkTextV = mListTV.get(3);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Star sign is a single pick of the 12 signs in calendar order, for label 4.
            case R.id.signLL:
                //星座
                listData.clear();
                listData.add("Aries");  //白羊
                listData.add("Taurus"); //金牛
                listData.add("Gemini"); //双子
                listData.add("Cancer"); //巨蟹
                listData.add("Leo");    //狮子
                listData.add("Virgo");  //处女
                listData.add("Libra");  //天平
                listData.add("Scorpio");//天蝎
                listData.add("Sagittarius");//射手
                listData.add("Capricorn");  //摩羯
                listData.add("Aquarius");   //水瓶
                listData.add("Pisces"); //双鱼

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Sign");
                checkTextV = mListTV.get(4);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Personality is a multi pick (type 2) built with setInfo. The dialog returns the
            // chosen names as a list, which the listener joins into label 5.
            case R.id.personalityLL:
                //个性MultiСhoice
                mDataInfoList.clear();
                setInfo("Adventurous");
                setInfo("Artistic");
                setInfo("Confident");
                setInfo("Compassionate");
                setInfo("Independent");
                setInfo("Social");
                setInfo("Political");
                setInfo("Romantic");
                setInfo("Old-fashioned");
                setInfo("Trustworthy");

                // Type 2 makes the listener receive names through getSelectorDatas, so mBean's
                // choices come from setInfo rather than setOptions in this case.
                mBean.setType(2);
                // Hint text for multi-pick dialogs; the personality, language and music cases set
                // it.
                mBean.setToastText("You can select multiple ones");
                // Passes the list that was just refilled; every entry starts unchecked, so earlier
                // picks are not shown as ticked.
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Personality");
                checkTextV = mListTV.get(5);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Language is a multi pick of 19 entries for label 6. For example, ticking English and
            // French gives "English, French".
            case R.id.languageLL:
                //语言MultiСhoice
                mDataInfoList.clear();
                setInfo("English");
                setInfo("Chinese");
                setInfo("Czech");
                setInfo("Danish");
                setInfo("Dutch");
                setInfo("French");
                setInfo("German");
                setInfo("Greek");
                setInfo("Hebrew");
                setInfo("Italian");
                setInfo("Japanese");
                setInfo("Korean");
                setInfo("Norwegian");
                setInfo("Polish");
                setInfo("Portuguese");
                setInfo("Sign Language");
                setInfo("Spanish");
                setInfo("Swedish");
                setInfo("Other");

                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setToastText("You can select multiple ones");
                mBean.setTitle("Language");
                checkTextV = mListTV.get(6);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Occupation is a single pick of 24 categories for label 7.
            case R.id.occupationLL:
                //职位
                listData.clear();
                listData.add("Model / Fashion / Actor");
                listData.add("Entertainment / Media / Dramatic art");
                listData.add("Administrative / Secretarial");
                listData.add("Architecture / Design");
                listData.add("Artistic / Musical / Writer");
                listData.add("Executive / Management");
                listData.add("E-commerce");
                listData.add("Finance / Investor / Accounting");
                listData.add("Homemaking / Child Rearing");
                listData.add("Labor / Construction");
                listData.add("Legal");
                listData.add("Medical / Dental / Health");
                listData.add("Military");
                listData.add("Nonprofit Organizations / Philanthropy");
                listData.add("Political / Civil Service / Govt");
                listData.add("Retail / Food Services");
                listData.add("Retired");
                listData.add("Sales and Marketing");
                listData.add("Self Employed / Entrepreneur");
                listData.add("Student");
                listData.add("Teacher / Professor");
                listData.add("Technical / Science / Engineering");
                listData.add("Travel / Hospitality / Transportation");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Occupation");
                checkTextV = mListTV.get(7);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Education is a single pick of 9 levels, from high school to doctoral, for label 8.
            case R.id.educationLL:
                //学历
                listData.clear();
                listData.add("High school");
                listData.add("Some college");
                listData.add("Current college student");
                listData.add("Associate's / 2-Year Degree");
                listData.add("Bachelor's / 4-Year Degree");
                listData.add("Current grad school student");
                listData.add("Graduate / Master's Degree");
                listData.add("PhD. / Post Doctoral");
                listData.add("Other");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Education");
                checkTextV = mListTV.get(8);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Music taste is a multi pick of 16 genres for label 9.
            case R.id.musicLL:
                //喜欢的音乐
                mDataInfoList.clear();
                setInfo("Alternative");
                setInfo("Classical");
                setInfo("Classic Rock");
                setInfo("Country");
                setInfo("Elvis");
                setInfo("Electronic / Dance Music");
                setInfo("Folk Rock");
                setInfo("Gospel");
                setInfo("Heavy Metal");
                setInfo("Jazz / Blues");
                setInfo("Pop / Top 40");
                setInfo("Punk");
                setInfo("Rap / Hip Hop");
                setInfo("Rock n' Roll");
                setInfo("R&B / Soul");
                setInfo("Women Who Rock");

                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Music prefer");
                checkTextV = mListTV.get(9);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Income is a single pick of 7 brackets for label 10, including an option not to
            // disclose.
            case R.id.incomeLL:
                //收入
                listData.clear();
                listData.add("Less than $250,000");
                listData.add("$250,001 to $500,000");
                listData.add("$500,001 to $750,000");
                listData.add("$750,001 to $1000,000");
                listData.add("$1000,001 to $2000,000");
                listData.add("$2000,001+");
                listData.add("Prefer not to disclose");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("AnnualIncome");
                checkTextV = mListTV.get(10);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Car is a multi pick of 24 makes for label 11. This case does not call setToastText.
            case R.id.carLL:
                //车
                mDataInfoList.clear();
                setInfo("Acura");
                setInfo("Aston Martin");
                setInfo("Audi");
                setInfo("Bentley");
                setInfo("BMW");
                setInfo("Cadillac");
                setInfo("Ferrari");
                setInfo("GMC");
                setInfo("Infiniti");
                setInfo("Jaguar");
                setInfo("Lamborghini");
                setInfo("Land Rover");
                setInfo("Lexus");
                setInfo("Limousine");
                setInfo("Lincoln");
                setInfo("Maserati");
                setInfo("McLaren");
                setInfo("Mercedes-Benz");
                setInfo("Porsche");
                setInfo("Rolls-Royce");
                setInfo("Saab");
                setInfo("Tesla");
                setInfo("Volvo");
                setInfo("Other");

                // Multi-pick mode with no toast text set in this case.
                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("Car");
                checkTextV = mListTV.get(11);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // House is a multi pick of 4 entries for label 12.
            case R.id.houseLL:
                //房子
                mDataInfoList.clear();
                setInfo("Have");
                setInfo("Don't have");
                setInfo("Big house");
                setInfo("A pile of house");

                mBean.setType(2);
                mBean.setInfo(mDataInfoList);
                mBean.setTitle("House");
                checkTextV = mListTV.get(12);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Drinking is a single pick of 4 habits for label 13.
            case R.id.drinkingLL:
                //喝酒
                listData.clear();
                listData.add("Doesn't drink");
                listData.add("Drink socially");
                listData.add("Drink regularly");
                listData.add("Trying to quit");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Drinking");
                checkTextV = mListTV.get(13);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Smoking is a single pick of 4 habits for label 14.
            case R.id.smokingLL:
                //吸烟
                listData.clear();
                listData.add("Doesn't smoke");
                listData.add("Smoke socially");
                listData.add("Smoke regularly");
                listData.add("Trying to quit");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Smoking");
                checkTextV = mListTV.get(14);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;

            // Orientation is a single pick of 2 entries for label 15.
            case R.id.sexualOrientationLL:
                //性取向
                listData.clear();
                listData.add("Girl");
                listData.add("Boy");

                mBean.setType(1);
                mBean.setOptions(listData);
                mBean.setTitle("Sexual orientation");
                checkTextV = mListTV.get(15);

                mDialog = new DialogSelector(EditDetailActivity.this, mBean);
                mDialog.setSelectorListener(mSelectorListener);
                mDialog.show();
                break;
            // Collects all sixteen labels, whether they were changed or not, and uploads them as
            // one JSON object.
            case R.id.detail_save:
                // Each value is trimmed, so a label that holds only whitespace counts as empty and
                // is left out.
                String tv1 = mListTV.get(0).getText().toString().trim();
                String tv2 = mListTV.get(1).getText().toString().trim();
                String tv3 = mListTV.get(2).getText().toString().trim();
                String tv4 = mListTV.get(3).getText().toString().trim();
                String tv5 = mListTV.get(4).getText().toString().trim();
                String tv6 = mListTV.get(5).getText().toString().trim();
                String tv7 = mListTV.get(6).getText().toString().trim();
                String tv8 = mListTV.get(7).getText().toString().trim();
                String tv9 = mListTV.get(8).getText().toString().trim();
                String tv10 = mListTV.get(9).getText().toString().trim();
                String tv11 = mListTV.get(10).getText().toString().trim();
                String tv12 = mListTV.get(11).getText().toString().trim();
                String tv13 = mListTV.get(12).getText().toString().trim();
                String tv14 = mListTV.get(13).getText().toString().trim();
                String tv15 = mListTV.get(14).getText().toString().trim();
                String tv16 = mListTV.get(15).getText().toString().trim();

                // Label i maps to key spareStr followed by the ordinal of i+1. For example, label
                // 0 maps to spareStr1st and label 15 maps to spareStr16th.
                Map<String, Object> map = new HashMap<>();
                // Empty labels are skipped rather than sent as "". If only height and smoking are
                // filled, the JSON holds just spareStr1st and spareStr15th.
                if (!TextUtils.isEmpty(tv1)) {
                    map.put("spareStr1st", tv1);
                }
                if (!TextUtils.isEmpty(tv2)) {
                    map.put("spareStr2nd", tv2);
                }
                if (!TextUtils.isEmpty(tv3)) {
                    map.put("spareStr3rd", tv3);
                }
                if (!TextUtils.isEmpty(tv4)) {
                    map.put("spareStr4th", tv4);
                }
                if (!TextUtils.isEmpty(tv5)) {
                    map.put("spareStr5th", tv5);
                }
                if (!TextUtils.isEmpty(tv6)) {
                    map.put("spareStr6th", tv6);
                }
                if (!TextUtils.isEmpty(tv7)) {
                    map.put("spareStr7th", tv7);
                }
                if (!TextUtils.isEmpty(tv8)) {
                    map.put("spareStr8th", tv8);
                }
                if (!TextUtils.isEmpty(tv9)) {
                    map.put("spareStr9th", tv9);
                }
                if (!TextUtils.isEmpty(tv10)) {
                    map.put("spareStr10th", tv10);
                }
                if (!TextUtils.isEmpty(tv11)) {
                    map.put("spareStr11th", tv11);
                }
                if (!TextUtils.isEmpty(tv12)) {
                    map.put("spareStr12th", tv12);
                }
                if (!TextUtils.isEmpty(tv13)) {
                    map.put("spareStr13th", tv13);
                }
                if (!TextUtils.isEmpty(tv14)) {
                    map.put("spareStr14th", tv14);
                }
                if (!TextUtils.isEmpty(tv15)) {
                    map.put("spareStr15th", tv15);
                }
                if (!TextUtils.isEmpty(tv16)) {
                    map.put("spareStr16th", tv16);
                }

                // Serialises the map into a JSON object; with every label empty the body is {}.
                JSONObject jsonObject = new JSONObject(map);

                // Sends the JSON text as the request body with the application/json media type.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                // Uploads with the token stored in SPUtils under Constant.TOKEN; the callback
                // decides the activity's result.
                HttpUtils.upData(this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        // Code 0 counts as success and sets RESULT_OK, so the caller can refresh.
                        // Any other code finishes without setting a result, which Android reports
                        // to the caller as RESULT_CANCELED.
                        if (baseJson.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else finish();
                    }

                    // A failed request also closes the screen without a result, so the user's
                    // edits are lost and the caller is not told about the failure.
                    @Override
                    public void error(String msg) {
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Appends one unchecked entry named name to mDataInfoList. Callers clear the list first so
     * that choices from an earlier row do not pile up.
     */
    public void setInfo(String name) {
        DataInfo info = new DataInfo();
        // Every choice starts unchecked, so a multi-pick dialog never starts with the label's
        // current values ticked.
        info.setChecked(false);
        info.setName(name);
        mDataInfoList.add(info);
    }

    /**
     * Shared callback for every dialog. It writes the result into checkTextV, the label chosen by
     * the last row click, and dismisses the dialog.
     */
    DialogSelector.OnSelectorListener mSelectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int position) {
            // Looks up the picked position in the bean's current options. For example, position 0
            // in the drinking list gives "Doesn't drink". The lookup runs before the null check
            // below.
            String data = mBean.getOptions().get(position);
            // Writes the label and dismisses only while a dialog exists.
            if (mDialog != null) {
                checkTextV.setText(data);
                mDialog.dismiss();
            }
        }

        // Joins the chosen names with ", " in the order the dialog gives them.
        @Override
        public void getSelectorDatas(List<String> data) {
            // Starting from "" means an empty selection clears the label, which then counts as
            // empty on save.
            String msg = "";
            // The first name is taken as is and each later one is prefixed with a comma. For
            // example, ["Jazz / Blues", "Punk"] becomes "Jazz / Blues, Punk".
            for (int i = 0; i < data.size(); i++) {
                if (i == 0)
                    msg = data.get(i);
                else
                    msg = msg + ", " + data.get(i);
            }
            // The label is updated even when mDialog is null; only the dismiss is guarded.
            checkTextV.setText(msg);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        // Cancelling leaves the label unchanged and only closes the dialog.
        @Override
        public void cancel() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };
}
