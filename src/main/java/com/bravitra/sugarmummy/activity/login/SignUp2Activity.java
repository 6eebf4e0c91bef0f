/*
 * Runs the second sign-up screen, where the user picks an age, a seeking choice stored as gender,
 * and a location, then sends them as one JSON update before opening SignUp3Activity. The age and
 * gender pickers are popup windows whose Save buttons post to LiveDataBus keys "age" and "gender".
 * A location map arrives on the "location" key. Observers registered in setLiveBus turn these
 * events into the age, gender and postmap fields and their labels. Both the gender list and the
 * gender mapping branch on spare20th, which getInfo fills asynchronously, and postInfo validates
 * the three fields in order before posting.
 */
package com.bravitra.sugarmummy.activity.login;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.login.location.LocationActivity;
import com.bravitra.sugarmummy.adapter.Login.AgeAdapter;
import com.bravitra.sugarmummy.adapter.Login.GenderAdapter;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.bean.InfoBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.genderTv)
    TextView genderTv;
    @BindView(R.id.LocationTv)
    TextView LocationTv;
    /**
     * Empty means no age chosen yet; postInfo blocks on it, and PopWindowsAge starts its working
     * copy at "30" instead.
     */
    private String age = "";
    /**
     * Code sent as "gender": "1" or "2" as mapped by the gender observer; empty blocks submission.
     */
    private String gender = "";
    /**
     * Set only by a successful getInfo response. "0" gives a two-item single-choice gender list
     * and "1" a four-item list in two groups; any other value gives an empty list.
     */
    String spare20th;
    String tempStr5th = "";
    String tempStr6th = "";
    /**
     * Request fields: refilled by each location event, then extended by postInfo with appType,
     * clientNum, age and gender. Size 0 is read as "no location chosen".
     */
    Map<String, String> postmap = new HashMap<>();
    /**
     * Age strings "17" through "99", 83 entries, built once in initView.
     */
    List<String> agelist;
    AgeAdapter ageAdapter;
    String Country;
    String State;
    String City;
    String Countryid;
    String Stateid;
    String Cityid;
    String agess;
    /**
     * Selected list positions mapped to their labels, shared with GenderAdapter, which reads it to
     * draw the checks. It is cleared each time the gender popup opens.
     */
    Map<Integer,String> checkgenderMap = new HashMap<>();
    @Override
    public int intiLayout() {
        return R.layout.activity_signup2;
    }


    /**
     * Undoes the dimming that every popup applies through backgroundAlpha, whatever way the popup
     * closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * 设置监听
     */
    private void setLiveBus() {
        LiveDataBus.get().with("age", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                age=s;
                ageTv.setText(age);
            }
        });
        LiveDataBus.get().with("gender", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Collects the label text; it stays null, and gender keeps its old value, when
                // spare20th is neither "0" nor "1".
                String gt=null;
                // If nothing is selected, gender is cleared (still required) and so is the label.
                if (checkgenderMap.size() != 0) {
                    // Mode "0" holds at most one entry: position 0 ("Cub/man") gives code "1" and
                    // position 1 ("Cougar") gives "2".
                    if (spare20th.equals("0")) {
                        for (Integer key : checkgenderMap.keySet()) {
                            gt=checkgenderMap.get(key);
                            if (key == 0) {
                                gender = "1";
                            } else if (key == 1) {
                                gender = "2";
                            }

                        }
                    }else if (spare20th.equals("1")){
                        // Labels are joined with ", " in the map's iteration order. Positions 0
                        // and 1 give "2", positions 2 and 3 give "1", and the click handler keeps
                        // selections within one group, so all entries agree. Example: {2,3} gives
                        // gender "1" and a label of "Cub/man" and "Sugar Boy " joined.
                        for (Integer key : checkgenderMap.keySet()) {
                            if (gt!=null&&!gt.equals("")){
                                gt = gt+", "+checkgenderMap.get(key);
                            }else {
                                gt = checkgenderMap.get(key);
                            }
                            if (key == 0) {
                                gender = "2";
                            } else if (key == 1) {
                                gender = "2";
                            }else if (key == 2) {
                                gender = "1";
                            }else if (key == 3) {
                                gender = "1";

                            }
                        }
                    }
                }else {
                    gender="";
                    gt="";
                }
                genderTv.setText(gt);
            }

        });
        LiveDataBus.get().with("location", Map.class).observe(this, new Observer<Map>() {

            @Override
            public void onChanged(@Nullable Map map) {
                // Clearing first stops keys from an earlier location event from surviving; only
                // the eight listed keys are copied, renamed to the server's field names.
                postmap.clear();
                for (Object key : map.keySet()) {
                    String s = (String) key;
                    String s1 = (String) map.get(key);
                    if (s.equals("Country")) {
                        postmap.put("country", s1);
                    } else if (s.equals("Countryid")) {
                        postmap.put("countryId", s1);
                    } else if (s.equals("State")) {
                        postmap.put("province", s1);
                    } else if (s.equals("Stateid")) {
                        postmap.put("provinceId", s1);
                    } else if (s.equals("City")) {
                        postmap.put("city", s1);
                    } else if (s.equals("Cityid")) {
                        postmap.put("cityId", s1);
                    } else if (s.equals("tempStr5th")) {
                        postmap.put("tempStr5th", s1);
                    } else if (s.equals("tempStr6th")) {
                        postmap.put("tempStr6th", s1);

                    }
                }
                Country = postmap.get("country");
                State = postmap.get("province");
                City = postmap.get("city");
                // If any of the three names is missing the label is left unchanged, although
                // postmap is non-empty and validation will pass. Example: State "" and City ""
                // shows just the country.
                if (Country != null && State != null && City != null) {
                    if (State.equals("") && City.equals("")) {
                        LocationTv.setText(Country);
                    } else if (City.equals("")) {
                        LocationTv.setText(State);
                    } else {
                        LocationTv.setText(City + ", " + State);
                    }
                }


            }
        });
    }
    @Override
    public void initView() {
        ImmersionBar.with(this)//初始化
                .statusBarView(R.id.top_view)//第三方View
                .fullScreen(true)
                .init();
        // Guarded so the list is built only once per activity instance.
        if (agelist==null){
            agelist=new ArrayList<>();
            for (int m=17;m<100;m++){
                agelist.add(""+m);
            }
        }
        // One adapter is reused by every age popup, which resets its checked position on each
        // open.
        ageAdapter=new AgeAdapter(this,agelist);
        // Fetched before the observers are registered; until the response arrives spare20th is
        // null.
        getInfo();
        setLiveBus();

    }
    private void getInfo() {
        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Only code 0 updates spare20th; other codes and errors leave it as it was.
                if (baseJson.getCode()==0) {
                    Gson gson = new Gson();
                    // Re-serializes the generic response and parses it as InfoBean to reach the
                    // typed data.
                    InfoBean jsonBean = gson.fromJson(gson.toJson(baseJson), InfoBean.class);
                    spare20th = jsonBean.getData().getSpare20th();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void initData() {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, the reverse of the push-left animation used when opening
        // screens.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    /**
     * Changes the alpha of the whole activity window: 1 is opaque, and the popups use 0.6 or 0.5
     * to dim the screen behind them.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * popwindow自动
     * @param view
     * @param str
     */
    private void PopWindowspop(View view, String str){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView loginTv = (TextView) contentView.findViewById(R.id.tv);
        loginTv.setText(str);
        // A focusable, full-width popup; the ColorDrawable background plus outside-touchable lets
        // a tap outside dismiss it.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        // Sleeps 2 seconds off the main thread, then dismisses on the UI thread, because the
        // PopupWindow may only be touched there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2 * 1000);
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
    /**
     * popWindows年龄
     */
    private void PopWindowsAge(View view){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_age, null);
        RelativeLayout showlayout=(RelativeLayout)contentView.findViewById(R.id.showlayout);
        TextView titleTv=(TextView)contentView.findViewById(R.id.titleTv);
        RelativeLayout btn_cancel=(RelativeLayout)contentView.findViewById(R.id.btn_cancel);
        RelativeLayout btn_save=(RelativeLayout)contentView.findViewById(R.id.btn_save);
        // The extra header is hidden for ages; only gender mode "1" shows it.
        showlayout.setVisibility(View.GONE);
        RecyclerView recyclerView=(RecyclerView)contentView.findViewById(R.id.popu_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ageAdapter);
        // Position 13 is "30" (17 + 13), matching the default working value set just below.
        ageAdapter.setCheckposition(13);
        recyclerView.scrollToPosition(13);
        // agess is a working copy: age itself changes only when Save posts it and the observer
        // runs, so Cancel discards picks.
        agess=this.age;
        if (agess.equals("")){
            agess="30";
        }
        ageAdapter.setItemInterFace(new AgeAdapter.ItemInterFace() {
            @Override
            public void Click(int position) {
                ageAdapter.setCheckposition(position);
                agess=agelist.get(position);
            }
        });

        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.setAnimationStyle(R.style.pop_anim);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "age" observer in setLiveBus applies the value and updates ageTv.
                LiveDataBus.get().with("age").postValue(agess);
                pop.dismiss();
            }
        });


    }
    /**
     * popWindows性别
     */
    private void PopWindowsGender(View view){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_age, null);
        RelativeLayout showlayout=(RelativeLayout)contentView.findViewById(R.id.showlayout);
        TextView titleTv=(TextView)contentView.findViewById(R.id.titleTv);
        RelativeLayout btn_cancel=(RelativeLayout)contentView.findViewById(R.id.btn_cancel);
        RelativeLayout btn_save=(RelativeLayout)contentView.findViewById(R.id.btn_save);
        titleTv.setText("Gender");
        // Selection restarts empty on every open; gender and its label change only when Save
        // triggers the observer.
        checkgenderMap.clear();
        final List<String> genderlist=new ArrayList<>();
        if ("0".equals(spare20th)){
            showlayout.setVisibility(View.GONE);
            genderlist.add("Cub/man");
            genderlist.add("Cougar");
        }else if ("1".equals(spare20th)){
            showlayout.setVisibility(View.VISIBLE);
            genderlist.add("Cougar");
            genderlist.add("Sugar Momma");
            genderlist.add("Cub/man");
            genderlist.add("Sugar Boy ");
        }
        RecyclerView recyclerView=(RecyclerView)contentView.findViewById(R.id.popu_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final GenderAdapter genderAdapter=new GenderAdapter(this,genderlist,checkgenderMap);
        recyclerView.setAdapter(genderAdapter);

        genderAdapter.setItemInterFace(new GenderAdapter.ItemInterFace() {
            @Override
            public void Click(int position) {
                String selectgender=genderlist.get(position);
                // Single choice: tapping the selected item clears it, and tapping an item while
                // empty selects it. Tapping a different item while one is selected only clears the
                // selection. Example: {0}, tap 1 → {}, tap 1 again → {1}.
                if (spare20th.equals("0")) {
                    if (checkgenderMap.get(position)==null){
                        if (checkgenderMap.size()!=0){
                            checkgenderMap.clear();
                        }else {
                            checkgenderMap.clear();
                            checkgenderMap.put(position,selectgender);
                        }

                    }else {
                        checkgenderMap.remove(position);
                    }
                }else if (spare20th.equals("1")) {
                    // Positions 0–1 and 2–3 form two groups. An item is added only when nothing
                    // from the other group is selected; otherwise a 2-second message popup
                    // appears. Tapping a selected item removes it.
                    if (checkgenderMap.get(position)==null){
                        if (position!=0&&position!=1){
                            //不是0 1
                            if (checkgenderMap.get(0)==null&&checkgenderMap.get(1)==null) {
                                checkgenderMap.put(position, selectgender);
                            }else {
                                PopWindowspop(ageTv, "You can select multiple ones");
                            }
                        }else {
                            //是0 1
                            if (checkgenderMap.get(2)==null&&checkgenderMap.get(3)==null) {
                                checkgenderMap.put(position, selectgender);
                            }else {
                                PopWindowspop(ageTv, "You can select multiple ones");
                            }
                        }
                    }else {
                        checkgenderMap.remove(position);
                    }
                }
                // Full redraw so each row reflects checkgenderMap again.
                genderAdapter.notifyDataSetChanged();
            }
        });
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.setAnimationStyle(R.style.pop_anim);
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        // Cancel leaves checkgenderMap as edited, but gender and genderTv are recomputed only by
        // Save.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted "0" is never read; the event only makes the observer recompute gender
                // from checkgenderMap.
                LiveDataBus.get().with("gender").postValue("0");
                pop.dismiss();
            }
        });


    }


    /**
     * 点击事件
     * @param v
     */
    @OnClick({R.id.backBtn,R.id.loginBtn,R.id.ageBtn,R.id.genderBtn,R.id.LocationBtn})
    @Override
    public void onClick(View v) {
        // The binding class routes the five buttons bound by @OnClick here.
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            case R.id.ageBtn:
                //年龄
                PopWindowsAge(v);
                break;
            case R.id.genderBtn:
                //性别
                PopWindowsGender(v);
                break;
            case R.id.LocationBtn:
                //位置
                startActivity(new Intent(SignUp2Activity.this, LocationActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

            case R.id.loginBtn:
                postInfo();
                break;
            default:
                break;
        }
    }

    private void postInfo() {
        // Checks run in order age, gender, location; the first missing one shows a 2-second popup
        // and stops.
        if (this.age.equals("")){
            PopWindowspop(ageTv,"Age  is required.");
            return;
        }
        if (this.gender.equals("")){
            PopWindowspop(ageTv,"I am seeking is required.");
            return;
        }
        if (postmap.size()==0){
            PopWindowspop(ageTv,"Location  is required.");
            return;
        }
        // These keys go into postmap itself and stay there until the next location event clears
        // the map.
        postmap.put("appType",HttpUtils.appType);
        postmap.put("clientNum",HttpUtils.clientNum);
        postmap.put("age",age);
        postmap.put("gender",gender);
        // Builds a flat JSON object of string fields from the map, sent as a UTF-8 JSON body.
        JSONObject json = new JSONObject(postmap);
        HttpUtils.getupdateinfoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json.toString()), new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Code 0 opens SignUp3Activity without finishing this screen; any other code shows
                // the server's message.
                if (baseJson.getCode()==0) {
                    Intent intent = new Intent(SignUp2Activity.this, SignUp3Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }else {
                    PopWindowspop(ageTv,baseJson.getMsg());
                }
            }

            @Override
            public void error(String error) {
                // Network failures show a fixed message in the same popup.
                PopWindowspop(ageTv,"网络错误");
            }
        });
    }


}
