/*
 * Lists countries read from the asset LocationCountry.json, in a "Hot country" group plus one
 * group per letter, with an A–Z index on the right. initView calls initmap, which creates an empty
 * bucket for "hot" and for each letter and wires the scroll and click links between the list and
 * the index. It then calls initJsonData, which parses the file on an io thread and fills the
 * buckets. Back on the main thread it builds the Product.Classify groups and sets the adapter, so
 * the list stays empty until parsing ends. Picking a country returns through setResult for codes
 * "0" and "31", opens StateActivity when MyApplication.statemap lists states for it, and otherwise
 * posts a result with empty state and city on the LiveDataBus "city" channel.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.MyApplication;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.Login.CountryrightAdapter;
import com.bravitra.sugarmummy.adapter.Login.ProductAdapter;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.bean.login.location.CountryBean;
import com.bravitra.sugarmummy.bean.login.location.Product;
import com.bravitra.sugarmummy.bean.login.location.StateBean1;
import com.bravitra.sugarmummy.utils.LiveDataBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家定位界面
 */
public class CountryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CountryActivity";

    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    CountryrightAdapter countryrightAdapter;
    /**
     * Holds "hot" followed by the 26 letters.
     */
    List<String> leftlist;
    /**
     * Pre-filled with 27 empty lists ("hot" plus A–Z), so adding a country whose name starts with
     * an uppercase letter never finds a missing bucket.
     */
    Map<String, List<CountryBean.LocationEntity>> countrymap;

    /**
     * Filled on the main thread once the asset is parsed. The "Hot country" group is always at
     * index 0.
     */
    protected List<Product.Classify> classifies = new ArrayList<Product.Classify>();
    ProductAdapter productAdapter;
    LinearLayoutManager linearLayoutManager;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).statusBarDarkFont(true).init();

        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);

        initmap();
    }

    private void initmap() {
        countrymap = new HashMap<>();
        String[] strs = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        List<String> rightlist = new ArrayList<>();
        leftlist = new ArrayList<>();

        List<CountryBean.LocationEntity> hot = new ArrayList<>();
        // With the 26 letters added below, countrymap.size() is 27, which the index click handler
        // relies on.
        countrymap.put("hot", hot);
        leftlist.add("hot");

        for (String str : strs) {
            leftlist.add(str);
            rightlist.add(str);
            List<CountryBean.LocationEntity> list = new ArrayList<>();
            countrymap.put(str, list);
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // position 0 is the "hot" group, which has no index letter
                if (findFirstVisibleItemPosition != 0) {
                    // A list position p highlights index entry p - 1.
                    countryrightAdapter.setCheckposition(findFirstVisibleItemPosition - 1);
                }
            }
        });
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                // countrymap.size() - 1 is 26, so index positions 0 to 25 are accepted. Each one
                // scrolls to list position + 1 to skip the hot group; for example, "A" at 0
                // scrolls to 1.
                if (position < (countrymap.size() - 1)) {
                    productView.scrollToPosition(position + 1);
                }
            }
        });

        initJsonData();
    }

    private void initJsonData() {
        Observable.create(new ObservableOnSubscribe<List<CountryBean.LocationEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CountryBean.LocationEntity>> emitter) throws Exception {
                // The list is created outside the try so that the finally block always emits
                // something, even when reading or parsing fails.
                List<CountryBean.LocationEntity> list = new ArrayList<>();
                try {
                    StringBuffer buffer = new StringBuffer();
                    InputStream inputStream = getAssets().open("LocationCountry.json");
                    // Reads the stream in chunks the size of available() and decodes each chunk as
                    // UTF-8 into one string for Gson.
                    byte[] buf = new byte[inputStream.available()];
                    int lens = -1;
                    while ((lens = inputStream.read(buf)) != -1) {
                        buffer.append(new String(buf, 0, lens, "utf8"));
                    }
                    inputStream.close();
                    CountryBean countryBean = new Gson().fromJson(buffer.toString(), CountryBean.class);
                    list.addAll(countryBean.getLocation());
                    if (list.size() > 0) {
                        // the first two entries go into the "hot" group
                        for (int i = 0; i < list.size(); i++) {
                            // The first character has to be an uppercase A–Z key. Otherwise the
                            // bucket lookup fails with an exception, the catch logs it, and the
                            // countries after that one are not sorted into buckets.
                            String substring = list.get(i).getCountry().substring(0, 1);
                            if (i == 0 || i == 1) {
                                countrymap.get("hot").add(list.get(i));
                            } else {
                                countrymap.get(substring).add(list.get(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Emitting is what triggers the main-thread step. The subscriber reads
                    // countrymap, not the emitted list.
                    emitter.onNext(list);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CountryBean.LocationEntity>>() {
                    @Override
                    public void accept(List<CountryBean.LocationEntity> list) throws Exception {
                        // Every key becomes a group, including letters that have no countries. The
                        // hot bucket gets the title "Hot country" and is put in front.
                        for (String key : countrymap.keySet()) {
                            List<CountryBean.LocationEntity> locationEntities = countrymap.get(key);
                            List<Product.Classify.Des> dess = new ArrayList<>();
                            for (CountryBean.LocationEntity locationEntity : locationEntities) {
                                Product.Classify.Des des = new Product.Classify.Des(locationEntity
                                        .getCountryAbbreviation(), locationEntity.getCountry(),
                                        locationEntity.getCountryCode());
                                dess.add(des);
                            }
                            if (key.equals("hot")) {
                                Product.Classify classify = new Product.Classify("Hot country", dess);
                                classifies.add(0, classify);
                            } else {
                                Product.Classify classify = new Product.Classify(key, dess);
                                classifies.add(classify);
                            }

                        }
                        // The adapter is only created here, so clicks and scroll positions refer
                        // to the finished classifies list.
                        productAdapter = new ProductAdapter(CountryActivity.this, classifies);
                        productView.setAdapter(productAdapter);
                        productAdapter.setProductionInter(new ProductAdapter.ProductionInter() {
                            @Override
                            public void ClickPo(int parentPosition, int childPosition) {
                                // parentPosition indexes classifies and childPosition indexes that
                                // group's des list.
                                Product.Classify.Des des = classifies.get(parentPosition).des.get(childPosition);
                                if (des.getCountryCode().equals("0") || des.getCountryCode().equals("31")) {
                                    // these countries skip state selection and return the result directly
                                    Intent intent = new Intent();
                                    intent.putExtra("str", des.getCountry());// 国家名字
                                    intent.putExtra("strid", des.getCountryCode());// 国家id
                                    // This path returns result code 1000 with the extras "str" and
                                    // "strid", not the keys used by the other two paths.
                                    setResult(1000, intent);
                                    finish();
                                    return;
                                }
                                // A country with at least one state in MyApplication.statemap goes
                                // on to StateActivity. This activity stays open and is finished
                                // later by StateActivity or CityActivity.
                                List<StateBean1.LocationEntity> list = MyApplication.statemap.get((des.getCountryCode()));
                                if (list != null && list.size() != 0) {
                                    Intent intent = new Intent(CountryActivity.this, StateActivity.class);
                                    intent.putExtra("Country", des.getCountry());// 国家名字
                                    intent.putExtra("Countryid", des.getCountryCode());// 国家id
                                    intent.putExtra("tempStr6th", des.getCountryAbbreviation());//  国家略写
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                } else {
                                    // Sends the same keys that CityActivity posts, with the state
                                    // and city fields empty, so the "city" observer can read
                                    // either result the same way.
                                    Intent intent = new Intent();
                                    intent.putExtra("Country", des.getCountry());// 国家名字
                                    intent.putExtra("Countryid", des.getCountryCode());// 国家id
                                    intent.putExtra("tempStr6th", des.getCountryAbbreviation());//  国家略写
                                    intent.putExtra("tempStr5th", "");// 州略写
                                    intent.putExtra("State", "");// 州名字
                                    intent.putExtra("Stateid", "");// 州id
                                    intent.putExtra("City", "");// 城市
                                    intent.putExtra("Cityid", "");// 城市id
                                    LiveDataBus.get().with("city").postValue(intent);
                                    finish();
                                    return;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows the popu_login layout with toastStr, centred over view, and dims the window to half
     * opacity. poponDismissListener restores full opacity when the popup closes, whether by the
     * timer below or by an outside touch.
     */
    private void PopWindowspop(View view, String toastStr) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView toasttv = popView.findViewById(R.id.tv);
        toasttv.setText(toastStr);
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on a
        // touch outside it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        // dismiss the popup after two seconds
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(2000);
                    // The sleeping thread is not the UI thread, so the dismiss call is posted back
                    // to it.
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
        };
        thread.start();
    }

    @Override
    public void initData() {

    }

    /**
     * Sets the whole window's alpha: 0.5 dims it while the popup is shown, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit with a slide-to-the-right animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    @OnClick({R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                // The back button goes through onBackPressed so that it gets the same slide
                // animation.
                onBackPressed();
                finish();
                break;
        }
    }
}
