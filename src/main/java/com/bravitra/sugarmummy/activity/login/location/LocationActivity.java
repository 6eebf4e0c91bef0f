/*
 * Lets the user pick a location either by choosing country, state and city on separate screens or,
 * for country ids "0" and "31", by typing a postal code that is looked up over HTTP. The country
 * choice returns through onActivityResult into setCountry, which clears state and city and decides
 * whether the zip input or the city row is shown. State and city picks arrive as an Intent on the
 * "city" LiveDataBus channel. A zip lookup runs setZipCode, whose OkHttp callback posts the parsed
 * Zipcode1, or null on a non-2xx status, to the "zip" channel. Both paths end by posting a field
 * map to the "location" channel and finishing.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.MyApplication;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.bean.login.location.StateBean1;
import com.bravitra.sugarmummy.bean.login.location.Zipcode1;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.LiveDataBus;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LocationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.citylayout)
    LinearLayout citylayout;
    @BindView(R.id.citylayout1)
    LinearLayout citylayout1;
    @BindView(R.id.ziplayout)
    LinearLayout ziplayout;
    @BindView(R.id.ZipcodeEt)
    EditText ZipcodeEt;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.countryTv)
    TextView countryTv;
    @BindView(R.id.StateTv)
    TextView StateTv;
    @BindView(R.id.CityTv)
    TextView CityTv;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    /**
     * Most recently shown popup; onPause dismisses it.
     */
    PopupWindow pop;
    /**
     * Current selection; the ids are kept as strings, and an empty id means that level has not
     * been chosen yet, which onClick checks before opening the state or city screen.
     */
    String Country = "";
    String Countryid = "";
    String State = "";
    String Stateid = "";
    String City = "";
    String Cityid = "";
    /**
     * State and country abbreviations, filled by the zip lookup or the "city" Intent and forwarded
     * to CityActivity.
     */
    String tempStr5th = "";
    String tempStr6th = "";
    String zipcode = "";
    /**
     * Gates loginBtn; each change is paired with swapping the button background between the
     * enabled and disabled drawables.
     */
    boolean isnext = false;
    /**
     * Set by setCountry for country ids "0" and "31"; makes loginBtn run a zip lookup instead of
     * posting the map directly.
     */
    boolean ishot=false;
    @Override
    public int intiLayout() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Full-screen status bar with dark icons, using top_view as the spacer beneath it.
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();

        //设置邮编监听回调
        LiveDataBus.get().with("zip", Zipcode1.class).observe(this, new Observer<Zipcode1>() {
            @Override
            public void onChanged(@Nullable Zipcode1 zipcode1) {
                // A null value comes from setZipCode when the HTTP status is outside 200..299, so
                // it is reported as a network error and the button is disabled.
                if (zipcode1 == null) {
                    PopWindowspop(top_view, "Net error");
                    isnext = false;
                    loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                    return;
                }
                // Code 0 with data is a match: the fields are copied and a map including both
                // abbreviations is posted, then the screen closes. Code 0 without data shows "The
                // area is not open", and any other code shows the server's message.
                if (zipcode1.getCode() == 0) {
                    if (zipcode1.getData() != null) {
                        countryTv.setText(zipcode1.getData().getCountry());
                        Country = zipcode1.getData().getCountry();
                        Countryid = zipcode1.getData().getCountryCode() + "";
                        State = zipcode1.getData().getState();
                        Stateid = zipcode1.getData().getStateCode() + "";
                        City = zipcode1.getData().getCity();
                        Cityid = zipcode1.getData().getCityCode() + "";
                        tempStr5th = zipcode1.getData().getStateAbbreviation();
                        tempStr6th = zipcode1.getData().getCountryAbbreviation();
                        Map<String, String> map = new HashMap<>();
                        map.put("Country", Country);
                        map.put("Countryid", Countryid);
                        map.put("State", State);
                        map.put("Stateid", Stateid);
                        map.put("City", City);
                        map.put("Cityid", Cityid);
                        map.put("tempStr5th", tempStr5th);
                        map.put("tempStr6th", tempStr6th);
                        LiveDataBus.get().with("location").postValue(map);
                        finish();
                    } else {
                        PopWindowspop(top_view, "The area is not open");
                    }
                } else {
                    PopWindowspop(top_view, zipcode1.getMsg());
                }
            }
        });


        //选择City的返回值回调
        LiveDataBus.get().with("city", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                // Overwrites all eight selection fields from the Intent extras, then switches from
                // zip entry to the country/state/city rows and enables the button.
                Country = intent.getStringExtra("Country");
                Countryid = intent.getStringExtra("Countryid");
                State = intent.getStringExtra("State");
                Stateid = intent.getStringExtra("Stateid");
                City = intent.getStringExtra("City");
                Cityid = intent.getStringExtra("Cityid");
                tempStr5th = intent.getStringExtra("tempStr5th");
                tempStr6th = intent.getStringExtra("tempStr6th");
                ziplayout.setVisibility(View.GONE);
                citylayout.setVisibility(View.VISIBLE);
                StateTv.setText(State);
                countryTv.setText(Country);
                CityTv.setText(City);
                isnext = true;
                loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
                // An empty city hides the city row, so the user sees only country and state.
                if (City.equals("")) {
                    citylayout1.setVisibility(View.GONE);
                } else {
                    citylayout1.setVisibility(View.VISIBLE);
                }
            }
        });


        //邮编输入监听实现
        ZipcodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Drops a queued delayRun if there is one, then keeps the latest text in zipcode,
                // which both delayRun and loginBtn pass to setZipCode.
                if (delayRun != null) {
                    //每次editText有输入的时候，先移除上一次的runnable，若未执行上一次runnable也能移除成功
                    handler.removeCallbacks(delayRun);
                }
                zipcode = editable.toString();
                // Any non-empty text enables the button. For example, typing "1" enables it, and
                // deleting that character disables it again.
                if (zipcode.length() > 0) {
                    isnext = true;
                    loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
                } else {
                    isnext = false;
                    loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
                }

            }
        });


    }

    /**
     * Created in a field initializer on the activity, so it is bound to the main thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Reads zipcode when it runs rather than when it is queued, so it always looks up the latest
     * text.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            setZipCode(zipcode);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a queued delayRun so setZipCode cannot start after the activity is gone.
        handler.removeCallbacks(delayRun);
    }

    /**
     * Shows str in a full-width popup centred over the window and dims the window to half opacity
     * until the popup is dismissed.
     */
    private void PopWindowspop(View view, String str) {

        View viewp = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView tv = viewp.findViewById(R.id.tv);
        tv.setText(str);
        pop = new PopupWindow(viewp, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        // Captures this particular popup, so the timer dismisses it even if a later call has
        // already replaced pop.
        final PopupWindow shown = pop;
        ColorDrawable dw = new ColorDrawable();
        pop.setBackgroundDrawable(dw);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Restores full opacity however the popup closes: by the timer, by an outside touch or
        // from onPause.
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        // Waits 2000 ms off the main thread, then dismisses on the UI thread. If the thread is
        // interrupted, the popup stays until it is touched outside or paused.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shown.dismiss();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();


    }

    /**
     * Undoes the dimming applied by PopupWindowspop.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Sets the whole window's alpha: 0.5 gives half transparency and 1.0 is fully opaque.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }



    /*
    获取邮编信息
     */


    private void setZipCode(String Zipcode) {
        // Builds a GET request to BaseUrl + "fate/api/base/zipCode/" with the code as the last
        // path segment, for example "12345". The token header is read from SharedPreferences and
        // defaults to "".
        OkHttpClient client = new OkHttpClient();
        //创建一个Request
        final Request request = new Request.Builder().url(HttpUtils.BaseUrl + "fate/api/base/zipCode/" + Zipcode)
                .addHeader("Content-Type", " application/json; charset=utf-8")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", ""))
                .get()
                .build();
        //new call
        Thread thread = new Thread() {
            // The thread only queues the call; enqueue runs it on OkHttp's own threads and calls
            // back there.
            @Override
            public void run() {
                super.run();
                client.newCall(request)
                        .enqueue(new Callback() {
                            // A transport failure shows the popup directly on the UI thread and
                            // posts nothing to "zip".
                            @Override
                            public void onFailure(Call call, IOException e) {
                                //请求失败的方法
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        PopWindowspop(countryTv, "Net error");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Non-2xx responses are closed unread and reported as null, which
                                // the "zip" observer shows as "Net error".
                                if (response.code() < 200 || response.code() >= 300) {
                                    response.close();
                                    LiveDataBus.get().with("zip").postValue(null);
                                    return;
                                }
                                // The body can be read only once; it is logged and then parsed
                                // into Zipcode1 for the "zip" observer in initView.
                                String json = response.body().string();
                                Log.v("OKHttp", json);
                                Zipcode1 zipcode1 = new Gson().fromJson(json, Zipcode1.class);
                                LiveDataBus.get().with("zip").postValue(zipcode1);


                            }
                        });
            }
        };
        thread.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 for request 0 (the country screen) is handled here; requests 1 and
        // 2 are not read in this method.
        if (resultCode == 1000 && requestCode == 0) {
            setCountry(data.getStringExtra("str"), data.getStringExtra("strid"));
        }


    }


    /*
    选择Country后回调
     */
    private void setCountry(String str, String strid) {
        // A new country clears the state and city text and ids, so the city screen stays blocked
        // until a state is chosen again.
        countryTv.setText(str);
        StateTv.setText("");
        CityTv.setText("");
        Country = str;
        Countryid = strid;
        State = "";
        Stateid = "";
        City = "";
        Cityid = "";
        // For ids "0" and "31" the zip input replaces the state/city row; for every other id the
        // row is shown and the zip input hidden.
        if (strid.equals("0") || strid.equals("31")) {
            ishot=true;
            citylayout.setVisibility(View.GONE);
            ziplayout.setVisibility(View.VISIBLE);

        } else {
            ishot=false;
            citylayout.setVisibility(View.VISIBLE);
            ziplayout.setVisibility(View.GONE);
        }
        // If MyApplication.statemap has states for this country, the button waits for a state/city
        // pick or zip text. If the entry is missing or empty, both rows are hidden and the button
        // is enabled at once, so loginBtn posts a map carrying only the country.
        List<StateBean1.LocationEntity> list = MyApplication.statemap.get(Countryid);
        if (list != null && list.size() != 0) {
            isnext = false;
            loginBtn.setBackgroundResource(R.drawable.upload_back_nor);
        } else {
            citylayout.setVisibility(View.GONE);
            ziplayout.setVisibility(View.GONE);
            isnext = true;
            loginBtn.setBackgroundResource(R.drawable.btn_sign_back);

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slide-right transition to match the slide-left used when opening the picker screens.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing triggers poponDismissListener, so the window is not left dimmed while paused;
        // this is skipped when the activity is finishing.
        if (pop != null && !LocationActivity.this.isFinishing()) {
            pop.dismiss();
        }

    }


    @Override
    @OnClick({R.id.backBtn, R.id.countryTv, R.id.StateTv, R.id.CityTv, R.id.loginBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            case R.id.CityTv:
                // City needs both a country id and a state id, while State needs only a country
                // id.
                if (Countryid.equals("")) {
                    PopWindowspop(view, "please select Country");
                    return;
                }
                if (Stateid.equals("")) {
                    PopWindowspop(view, "please select State");
                    return;
                }
                // Passes the current country and state with their abbreviations, using request
                // code 2.
                Intent intent = new Intent(LocationActivity.this, CityActivity.class);
                intent.putExtra("Country", Country);
                intent.putExtra("Countryid", Countryid);
                intent.putExtra("tempStr6th", tempStr6th);
                intent.putExtra("State", State);
                intent.putExtra("Stateid", Stateid);
                intent.putExtra("tempStr5th", tempStr5th);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.StateTv:
                if (Countryid.equals("")) {
                    PopWindowspop(view, "please select Country");
                    return;
                }
                Intent intent2 = new Intent(LocationActivity.this, StateActivity.class);
                intent2.putExtra("Country", Country);
                intent2.putExtra("Countryid", Countryid);
                startActivityForResult(intent2, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.countryTv:
                // Request code 0 is the one onActivityResult handles.
                startActivityForResult(new Intent(LocationActivity.this, CountryActivity.class), 0);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.loginBtn:
                // With ishot, the screen stays open until the "zip" observer finishes it on a
                // match. Otherwise six fields, without the abbreviations, are posted and the
                // screen closes.
                if (isnext) {
                    if (ishot){
                        setZipCode(zipcode);
                    }else {
                        Map<String, String> map = new HashMap<>();
                        map.put("Country", Country);
                        map.put("Countryid", Countryid);
                        map.put("State", State);
                        map.put("Stateid", Stateid);
                        map.put("City", City);
                        map.put("Cityid", Cityid);
                        LiveDataBus.get().with("location").postValue(map);
                        finish();
                    }
                }


                break;
        }
    }
}
