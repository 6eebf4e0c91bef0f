/*
 * Lets the user edit profile fields passed in through the launching Intent: the nickname and
 * member badge are only shown, while age, gender, sugar status and location can be changed. The
 * age, gender and sugar rows open a DialogSelector built from the shared mBean and mList. The
 * shared selectorListener then writes the picked option into whichever TextView currentText points
 * at. Location arrives later through the "location" LiveDataBus channel, which fills the
 * Country/State/City fields. Save compares the on-screen values with those loaded in initData,
 * posts only the changed keys as JSON through HttpUtils.upData, and finishes the activity in every
 * outcome.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.location.LocationActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.user.SelectorDataBean;
import com.bravitra.sugarmummy.dialog.DialogSelector;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.LiveDataBus;
import com.bravitra.sugarmummy.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class EditBasicInfoActivity extends BaseActivity implements View.OnClickListener{

    //保存
    @BindView(R.id.base_save)
    TextView save;
    //返回
    @BindView(R.id.back)
    LinearLayout back;
    //昵称 年龄 性别 地址
    @BindViews({R.id.usernameText,R.id.ageText,R.id.genderText,R.id.sugarText,R.id.locationText})
    List<TextView> listText;
    //昵称 年龄 性别 地址
    @BindViews({R.id.usernameText,R.id.ageText,R.id.genderText,R.id.sugarText,R.id.locationText})
    List<TextView> ListText;
    //年龄 性别 地址
    @BindViews({R.id.ageLL,R.id.genderLL,R.id.sugarLL,R.id.locationLL})
    List<LinearLayout> listLL;
    @BindView(R.id.isMembers)
    ImageView isMembers;
    /**
     * Replaced on every selector click, so the listener dismisses whichever dialog was created
     * last.
     */
    private DialogSelector mDialog;
    /**
     * One bean reused by every selector; mList is cleared and refilled before it is handed over
     * again.
     */
    private SelectorDataBean mBean = new SelectorDataBean();
    private String nickName;
    private int gender;
    /**
     * Age from the Intent, where 0 means unknown; save compares the field against this value.
     */
    private int mAge;
    /**
     * Any nonzero level shows the VIP icon.
     */
    private int mMemberLevel;
    private String mSugar;
    private String mCity;
    private String mProvince;
    private String mCountry;
    List<String> mList = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_edit_basic_info;
    }

    @Override
    public void initView() {
        // The listLL loop covers the four selectable rows; setLiveBus registers here so a place
        // chosen in LocationActivity reaches this screen.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        setLiveBus();
    }

    @Override
    public void initData() {
        // The country, province and city extras must be present, because isEmpty is called on them
        // directly.
        Intent data = getIntent();
        nickName = data.getStringExtra("nickName");
        listText.get(0).setText(nickName);
        mMemberLevel = data.getIntExtra("isMember", 0);
        if (mMemberLevel != 0) isMembers.setImageResource(R.mipmap.me_icon_vip);
        mAge = data.getIntExtra("age", 0);
        // An age of 0 leaves the field blank instead of showing 0.
        if (mAge != 0) listText.get(1).setText(mAge + "");
        // Defaults to 4 when absent; a value of 1 later blocks the gender selector.
        gender = data.getIntExtra("gender", 4);
        sex = data.getStringExtra("sex");
        mCountry = data.getStringExtra("country");
        listText.get(2).setText(sex);
        mSugar = data.getStringExtra("sugar");
        listText.get(3).setText(mSugar);
        mCity = data.getStringExtra("city");
        mProvince = data.getStringExtra("province");
        // Joins the non-empty parts in the order country, province, city with ", "; for example,
        // country "A", an empty province and city "C" give "A, C".
        String locateStr = "";
    if (!mCountry.isEmpty()) locateStr = mCountry;
    if (!mProvince.isEmpty()) {
        if (!locateStr.isEmpty()) locateStr += ", " + mProvince;
            else locateStr = mProvince;
        }
    if (!mCity.isEmpty()) {
        if (!locateStr.isEmpty()) locateStr += ", " + mCity;
            else locateStr = mCity;
        }
        listText.get(4).setText(locateStr);
    }
    /**
     * The gender label as loaded, kept so save can detect a change.
     */
    String sex = "";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ageLL: {
                // mList is cleared first because every selector shares it.
                mList.clear();
                // Offers 18 to 100 inclusive, 83 options.
                for (int i = 18; i <= 100; i++) {
                    mList.add(i + "");
                }
                mBean.setTitle("Age");
                mBean.setType(1);
                mBean.setOptions(mList);
                // Tells the shared listener which field to fill.
                currentText = listText.get(1);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
            }
            break;
            case R.id.genderLL: {
                // When the gender extra is 1 the row ignores taps, so gender can't be changed from
                // here.
                if (gender != 1) {
                    mList.clear();
                    mList.add("Cougar");
                    mList.add("Cub/man");
                    mBean.setTitle("Gender");
                    mBean.setType(1);
                    mBean.setOptions(mList);
                    currentText = listText.get(2);
                    mDialog = new DialogSelector(this, mBean);
                    mDialog.setSelectorListener(selectorListener);
                    mDialog.show();
                }
            }
            break;
            case R.id.sugarLL: {
                mList.clear();
                mList.add("Sugar Momma");
                mList.add("Sugar Boy");
                mList.add("I'm Not Sugar");
                mBean.setType(1);
                mBean.setTitle("Sugar");
                mBean.setOptions(mList);
                currentText = listText.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
            }
            break;
            case R.id.locationLL: {
                // No result is awaited here; the chosen place comes back through the "location"
                // bus observed in setLiveBus.
                startActivity(new Intent(this, LocationActivity.class));
            }
            break;
            case R.id.base_save: {
                // an unset age leaves the field empty, so keep the current one then
                String ageStr = listText.get(1).getText().toString().trim();
                int age = ageStr.isEmpty() ? mAge : Integer.valueOf(ageStr);
                // Only changed values go into the map, so an untouched form posts an empty JSON
                // object.
                Map<String, String> paramseditinfo = new HashMap<>();
                // These locals shadow the fields; this.sex and this.mSugar still hold the values
                // loaded in initData.
                String sex = listText.get(2).getText().toString().trim();
                String mSugar = listText.get(3).getText().toString().trim();
                if (age != mAge) paramseditinfo.put("age", String.valueOf(age));
                if (!sex.equals(this.sex)) {
                    // "Cougar" maps to gender 2 and "Cub/man" to 1; any other label sends no
                    // gender.
                    if (sex.equals("Cougar")) paramseditinfo.put("gender", String.valueOf(2));
                    else if (sex.equals("Cub/man")) paramseditinfo.put("gender", String.valueOf(1));
                }
                if (!mSugar.equals(this.mSugar)) {
                    if (mSugar.equals("Sugar Momma") || mSugar.equals("Sugar Boy")) paramseditinfo.put("isSugar", String.valueOf(1));
                    else if (mSugar.equals("I'm Not Sugar")) paramseditinfo.put("isSugar", String.valueOf(0));
                }
                // Location keys are added only once the bus has delivered a non-empty value;
                // tempStr6th travels with country and tempStr5th with province.
                if (Country != mCountry && !Country.isEmpty()) {
                    paramseditinfo.put("country", Country);
                    paramseditinfo.put("countryId", Countryid);
                    paramseditinfo.put("tempStr6th", mCj);
                }
                if (State != mProvince && !State.isEmpty()) {
                    paramseditinfo.put("province", State);
                    paramseditinfo.put("provinceId", Stateid);
                    paramseditinfo.put("tempStr5th", mPj);
                }
                if (City != mCity && !City.isEmpty()) {
                    paramseditinfo.put("city", City);
                    paramseditinfo.put("cityId", Cityid);
                }
                // Builds a flat object whose values stay strings, e.g. {"age":"25"}.
                JSONObject jsonObject=new JSONObject(paramseditinfo);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                // The stored token from SPUtils goes with the request.
                HttpUtils.upData(this, SPUtils.getString(Constant.TOKEN), body, new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        // A non-zero code still closes the screen but without RESULT_OK, so the
                        // caller gets no success result.
                        if (baseJson.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            finish();
                        }
                    }
                    @Override
                    public void error(String msg) {
                        // A network error also closes the screen, so edits are not kept for a
                        // retry.
                        finish();
                    }
                });
            }
            break;
            case R.id.back: {
                finish();
            }
            break;
            default:
        }
    }
    private String checkText;
    TextView currentText;
    /**
     * Shared by every selector dialog and writes into currentText, so currentText must be set
     * before show.
     */
    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int positon) {
            // The position indexes the options that the latest click installed into mBean.
            if (mBean.getOptions().size() != 0){
                checkText = mBean.getOptions().get(positon);
                mDialog.dismiss(); currentText.setText(checkText);
            }
        }

        @Override
        public void getSelectorDatas(List<String> results) {
            // Joins multiple picks with " ,"; for example, ["x","y"] gives "x ,y".
            String strValue = "";
            for (int i = 0; i < results.size(); i++) {
                if (i == 0) strValue = results.get(i);
                else strValue += " ," + results.get(i);
            }
            currentText.setText(strValue);
            if (mDialog != null) mDialog.dismiss();
        }

        @Override
        public void cancel() {
            if (mDialog != null) mDialog.dismiss();
        }
    };
    /**
     * Empty until the bus delivers a location; save skips each part while it stays empty.
     */
    String Country = "";String Countryid = "";
    String State = "";String Stateid = "";
    String City = "";String Cityid = "";
    private String mPj,mCj;
    /**
     * A reused buffer: cleared on each event, then filled under the request's key names.
     */
    Map<String,String> postmap = new HashMap<>();

    private void setLiveBus() {
        // Observed with this activity as lifecycle owner, so events only arrive while it is
        // active.
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {
            @Override
            public void onChanged(@Nullable Map map) {
                postmap.clear();
                // Renames incoming keys to the names the save request uses; keys not listed are
                // dropped. Each key and value is cast to String.
                for (Object key: map.keySet()) {
                    String str = (String) key;
                    String value = (String) map.get(key);
                    if(str.equals("Country"))postmap.put("country",value);
                    else if(str.equals("Countryid"))postmap.put("countryId",value);
                    else if(str.equals("State"))postmap.put("province",value);
                    else if(str.equals("Stateid"))postmap.put("provinceId",value);
                    else if(str.equals("City"))postmap.put("city",value);
                    else if(str.equals("Cityid"))postmap.put("cityId",value);
                    else if(str.equals("tempStr5th"))postmap.put("tempStr5th",value);
                    else if(str.equals("tempStr6th"))postmap.put("tempStr6th",value);
                }
                Country = postmap.get("country");
                Countryid = postmap.get("countryId");
                State = postmap.get("province");
                Stateid = postmap.get("provinceId");
                City = postmap.get("city");
                Cityid = postmap.get("cityId");
                mPj = postmap.get("tempStr5th");
                mCj = postmap.get("tempStr6th");
                //map 传往后台数据
                if (Country != null && State != null && City != null) {
                    if (State.equals("") && City.equals("")) {
                        listText.get(4).setText(Country);
                    } else {
                        if (City.equals("")) {
                            listText.get(4).setText(State);
                        } else {
                            listText.get(4).setText(City + "," + (State.equals("") ? Country : State));
                        }
                    }
                }
            }
        });
    }
}
