/*
 * Lets the user edit four match preferences (seeking, age range, relationship and distance) and
 * uploads only the ones that changed. initData fills the four text views from intent extras and
 * keeps those strings as the baseline. Tapping a row points checkText at that row's text view and
 * opens either a DialogSelector, set up through the shared mBean, or a two-wheel age dialog; the
 * result of either dialog is written into checkText. Saving compares each text view with its
 * baseline, sends the differences as JSON through HttpUtils.upData, and finishes with RESULT_OK
 * only when the response code is 0. Both kinds of dialog deliver their clicks to this activity's
 * onClick.
 */
package com.bravitra.sugarmummy.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LookingForActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.look_back)
    LinearLayout back;
    @BindView(R.id.look_save)
    TextView save;
    /**
     * Index order matters: initData and onClick address these as 0 gender, 1 age range, 2
     * relationship and 3 distance, matching listLL.
     */
    @BindViews({R.id.genderText, R.id.ageRangeText, R.id.relationshipText, R.id.distanceText})
    List<TextView> listT;
    @BindViews({R.id.genderLL, R.id.ageRangeLL, R.id.relationshipLL, R.id.distanceLL})
    List<LinearLayout> listLL;
    /**
     * The text view that the next dialog result is written into. Each row click sets it before
     * opening a dialog, so the result lands on the row that was tapped.
     */
    TextView checkText;
    /**
     * Baselines from the launching intent. At save time they are compared with the on-screen text
     * to decide which fields to upload.
     */
    String sexualOrientation = "";
    String ageRange = "";
    String friendShip = "";
    String distance = "";
    /**
     * Replaced by a new DialogSelector on every selector row click; the listener only dismisses
     * whichever one is current.
     */
    private DialogSelector mDialog;
    List<String> listData = new ArrayList<>();
    private List<DataInfo> mDataInfoList = new ArrayList<>();
    /**
     * One bean is reused by all three selector dialogs. Each click overwrites the title, type and
     * choices, and anything a case does not set, such as the toast text in the distance case,
     * keeps the value from an earlier click.
     */
    private SelectorDataBean mBean = new SelectorDataBean();
    /**
     * Current wheel choices as strings from ageList. The wheel listeners update them, and on save
     * they are joined as smallAge-bigAge.
     */
    String smallAge = "";
    String bigAge = "";
    /**
     * Both adapters are created once, with the activity, and attached again whenever the age
     * dialog is rebuilt.
     */
    ArrayWheelAdapter<String> smallAdapter = new ArrayWheelAdapter<>(this);
    ArrayWheelAdapter<String> bigAdapter = new ArrayWheelAdapter<>(this);
    /**
     * Non-null only while an age dialog exists; save and cancel set it to null, so the next tap
     * builds a fresh dialog.
     */
    private Dialog dialog = null;
    /**
     * createYears fills this with ages 18 to 100, and both wheels share it, so a wheel position
     * maps directly to an age.
     */
    private List<String> ageList = new ArrayList<>();

    @Override
    public int intiLayout() {
        // Supplies the layout resource for this screen.
        return R.layout.activity_looking_for;
    }

    @Override
    public void initView() {

        // Makes the status bar area draw over the top_view placeholder in full-screen mode.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // All four rows and both header buttons are routed to the single onClick switch below.
        for (int i = 0; i < listLL.size(); i++) {
            listLL.get(i).setOnClickListener(this);
        }
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Extras are read as they are. The keys here, including relationship for friendShip, must
        // match the ones the launching screen puts in.
        sexualOrientation = intent.getStringExtra("sexualOrientation");
        ageRange = intent.getStringExtra("ageRange");
        friendShip = intent.getStringExtra("relationship");
        distance = intent.getStringExtra("distance");
        // Showing the baseline values means an untouched row compares equal at save time and is
        // left out of the upload.
        listT.get(0).setText(sexualOrientation);
        listT.get(1).setText(ageRange);
        listT.get(2).setText(friendShip);
        listT.get(3).setText(distance);
    }

    public void setInfo(String name) {
        // Each option starts unchecked. Callers clear mDataInfoList first, so options do not pile
        // up across clicks.
        DataInfo mInfo = new DataInfo();
        mInfo.setChecked(false);
        mInfo.setName(name);
        mDataInfoList.add(mInfo);
    }

    /**
     * 确定年龄范围
     */
    private void showAgeDialog() {
        // The dialog and its wheels are built only when no dialog is held. smallAge is reset to 18
        // to match the first wheel position selected below.
        if (dialog == null) {
            smallAge = "18";
            dialog = new Dialog(this, R.style.CustomDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_age, null, false);
            dialog.setContentView(view);
            Window win = dialog.getWindow();
            if (win != null) {
                // Removing the decor padding and using MATCH_PARENT lets the dialog layout fill
                // the whole window.
                win.getDecorView().setPadding(0, 0, 0, 0);
                win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                TextView cancel = view.findViewById(R.id.cancel);
                TextView save = view.findViewById(R.id.save);
                // These dialog buttons have the ids save and cancel. They are handled by the
                // R.id.save and R.id.cancel cases in onClick, which are separate from the
                // look_save header button.
                cancel.setOnClickListener(this);
                save.setOnClickListener(this);
                WheelView smallAgeList = view.findViewById(R.id.wheel_small);
                WheelView bigAgeList = view.findViewById(R.id.wheel_big);
                // The style object is taken from the small wheel and applied to both wheels, so
                // the two look the same.
                WheelView.WheelViewStyle style = smallAgeList.getStyle();
                style.selectedTextColor = Color.parseColor("#333333");
                style.textColor = Color.parseColor("#a9b6bc");
                style.selectedTextSize = 20;
                //小年龄
                smallAgeList.setWheelAdapter(smallAdapter);
                smallAgeList.setSkin(WheelView.Skin.Holo);
                smallAgeList.setWheelData(ageList);
                smallAgeList.setStyle(style);
                // Position 0 is age 18, which is why smallAge starts as 18.
                smallAgeList.setSelection(0);
                smallAgeList.setExtraText("", Color.parseColor("#666666"), 40, 70);// 滑轮文字的padding,
                smallAgeList.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String s) {
                        // position indexes ageList; for example, position 7 gives 25.
                        smallAge = ageList.get(position);
                    }
                });
                //大年龄
                bigAgeList.setWheelAdapter(bigAdapter);
                bigAgeList.setSkin(WheelView.Skin.Holo);
                bigAgeList.setWheelData(ageList);
                bigAgeList.setStyle(style);
                // Position 32 is age 18 + 32 = 50, so the upper wheel opens at 50.
                bigAgeList.setSelection(32);
                bigAgeList.setExtraText("", Color.parseColor("#666666"), 40, 70);// 滑轮文字的padding,
                bigAgeList.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String s) {
                        bigAge = ageList.get(position);
                    }
                });
            }
        }
        dialog.show();

    }

    private void createYears() {
        // The inclusive bounds give 83 entries, at indexes 0 to 82, for ages 18 to 100.
        for (int i = 18; i <= 100; i++) {
            ageList.add(i + "");
        }
    }

    DialogSelector.OnSelectorListener selectorListener = new DialogSelector.OnSelectorListener() {
        @Override
        public void getSelectorData(int Pos) {
            // Single-choice callback. Pos indexes mBean's options list, which only the distance
            // case sets; for example, Pos 2 shows 300 miles (480 km).
            if (mDialog != null) {
                mDialog.dismiss();
            }
            checkText.setText(mBean.getOptions().get(Pos));
        }

        @Override
        public void getSelectorDatas(List<String> list) {
            // Joins the chosen entries with a space and a comma, so Dating and Marriage become
            // "Dating ,Marriage"; an empty list writes an empty string.
            String item = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    item = list.get(i);
                } else {
                    item = item + " ," + list.get(i);
                }
            }
            checkText.setText(item);
            if (mDialog != null) {
                mDialog.dismiss();
            }

        }

        @Override
        public void cancel() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.genderLL:
                // This row uses type 2 with an info list and the multiple-selection hint, while
                // the distance row uses type 1 with a plain options list.
                mDataInfoList.clear();
                setInfo("Cougar");
                setInfo("Sugar Momma");
                setInfo("Cub/man");
                setInfo("Sugar Boy");
                mBean.setInfo(mDataInfoList);
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setTitle("Seeking");
                checkText = listT.get(0);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.ageRangeLL:
                // The list is cleared and rebuilt on each tap, so it holds 18 to 100 exactly once.
                ageList.clear();
                createYears();
                checkText = listT.get(1);
                showAgeDialog();
                break;
            case R.id.relationshipLL:
                mDataInfoList.clear();
                setInfo("Friendship");
                setInfo("Dating");
                setInfo("Long-term/Serious relationship");
                setInfo("Short-term/Casual relationship");
                setInfo("Marriage");
                mBean.setTitle("Relationship");
                mBean.setType(2);
                mBean.setToastText("You can select multiple ones");
                mBean.setInfo(mDataInfoList);
                checkText = listT.get(2);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.distanceLL:
                // The options are rebuilt on each tap, so the list holds these six entries once.
                listData.clear();
                listData.add("100 miles (160 km)");
                listData.add("200 miles (320 km)");
                listData.add("300 miles (480 km)");
                listData.add("500 miles (800 km)");
                listData.add("1000 miles (1600 km)");
                listData.add("Any distance");
                mBean.setTitle("Distance");
                mBean.setType(1);
                mBean.setOptions(listData);
                checkText = listT.get(3);
                mDialog = new DialogSelector(this, mBean);
                mDialog.setSelectorListener(selectorListener);
                mDialog.show();
                break;
            case R.id.look_back:
                finish();
                break;
            case R.id.look_save:
                // Each text is trimmed before it is compared with its baseline.
                String sexual = listT.get(0).getText().toString().trim();
                String age = listT.get(1).getText().toString().trim();
                String friend = listT.get(2).getText().toString().trim();
                String dis = listT.get(3).getText().toString().trim();
                Map<String, String> map = new HashMap<>();
                // Only changed values go into the map, under the keys spareStr17th to
                // spareStr20th. If nothing changed, the body is just {} and is still sent.
                if (!sexual.equals(sexualOrientation)) {
                    map.put("spareStr17th", sexual);
                }
                if (!age.equals(ageRange)) {
                    map.put("spareStr18th", age);
                }
                if (!friendShip.equals(friend)) {
                    map.put("spareStr19th", friend);
                }
                if (!distance.equals(dis)) {
                    map.put("spareStr20th", dis);
                }
                JSONObject jsonObject = new JSONObject(map);
                // The map becomes a JSON object body with a UTF-8 JSON media type, sent together
                // with the stored token.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                HttpUtils.upData(this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
                    @Override
                    public void success(BaseJson baseJson) {
                        int code = baseJson.getCode();
                        // Only code 0 leads to RESULT_OK. Any other code, or a request error, just
                        // closes the screen without setting a result.
                        if (code == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void error(String error) {
                        finish();
                    }
                });
                break;
            case R.id.save:
                // The bounds are compared as numbers because string order would put "100" before
                // "25". Equal bounds pass, giving a range such as 30-30.
                int ageMin = Integer.valueOf(smallAge);
                int ageMax = Integer.valueOf(bigAge);
                if (ageMin > ageMax) {
                    Toast.makeText(this, "Age range error", Toast.LENGTH_SHORT).show();
                    return;
                }
                String range = smallAge + "-" + bigAge;
                checkText.setText(range);
                // Setting dialog to null after dismissing makes the next age tap rebuild the
                // dialog and reset smallAge.
                dialog.dismiss();
                dialog = null;
                break;
            case R.id.cancel:
                dialog.dismiss();
                dialog = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first; any age dialog still held is then dismissed
        // and released.
        super.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
