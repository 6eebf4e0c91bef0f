/*
 * Shows the cities of one state as letter groups in a left list, with an A–Z index on the right.
 * initView reads the country and state extras from the launching Intent, then initmap takes that
 * state's cities from MyApplication.citymap, groups them by first character and hands the groups
 * to CityAdapter. Scrolling the list highlights the matching index letter, and tapping a letter
 * scrolls to its group. Picking a city posts an Intent with country, state and city values on the
 * LiveDataBus "city" channel, finishes any open CountryActivity or StateActivity held by
 * CommonAction, and then finishes this screen.
 */
package com.bravitra.sugarmummy.activity.login.location;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.bravitra.sugarmummy.MyApplication;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.Login.CityAdapter;
import com.bravitra.sugarmummy.adapter.Login.CountryrightAdapter;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.CommonAction;
import com.bravitra.sugarmummy.bean.login.location.CityBean;
import com.bravitra.sugarmummy.bean.login.location.CityBean1;
import com.bravitra.sugarmummy.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CityActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CityActivity";

    @BindView(R.id.leftrecycler)
    RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    @BindView(R.id.titleTv)
    TextView titleTv;
    CountryrightAdapter countryrightAdapter;
    List<String> rightlist;
    protected List<CityBean.LocationEntity> cityfiles = new ArrayList<>();
    /**
     * Keyed by the first character of each city name, exactly as it appears. Because it is a
     * TreeMap, keySet iterates in sorted key order, and that order decides the group order in
     * classifies.
     */
    Map<String, List<CityBean.LocationEntity>> citymap;

    /**
     * One group per citymap key, in the keys' alphabetical order. Letters without a city have no
     * group, so the scroll and click handlers match groups by title instead of by index position.
     */
    protected List<CityBean1.Classify> classifies = new ArrayList<CityBean1.Classify>();

    CityAdapter productAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * These six values come from the launching Intent and are passed on unchanged in the result
     * Intent when a city is picked.
     */
    String Country;// 国家名字
    String State;// 州名字
    String Countryid;// 国家id
    String Stateid;// 州id
    String tempStr6th;//  国家略写
    String tempStr5th;//  州略写

    @Override
    public int intiLayout() {
        // Uses the same layout as CountryActivity.
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        // Uses top_view as the status-bar spacer so the full-screen content starts below the
        // status bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).statusBarDarkFont(true).init();
        titleTv.setText("City");

        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);

        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");

        State = getIntent().getStringExtra("State");
        Stateid = getIntent().getStringExtra("Stateid");
        tempStr5th = getIntent().getStringExtra("tempStr5th");

        initmap();
    }

    private void initmap() {
        citymap = new TreeMap<>();
        String[] strs = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        rightlist = new ArrayList<>();

        // Stateid must already be set by initView, because the cities are looked up under that
        // key.
        cityfiles.addAll(MyApplication.citymap.get(Stateid));

        // The index always holds all 26 letters, whether or not any city starts with them, so
        // index positions and group positions differ.
        for (String str : strs) {
            rightlist.add(str);
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with groups A, C and D, a first visible position of 1 gives the title
                // "C", which highlights index entry 2.
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // highlight the index letter of the first visible group
                String title = classifies.get(findFirstVisibleItemPosition).getTitle();
                for (int i = 0; i < rightlist.size(); i++) {
                    if (title.equals(rightlist.get(i))) {
                        countryrightAdapter.setCheckposition(i);
                    }
                }
            }
        });
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                // Example: with groups A, C and D, tapping "C" (index 2) scrolls to group 1, while
                // tapping "B" does nothing because citymap has no "B" key.
                String str = rightlist.get(position);

                if (citymap.get(str) != null) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(str)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }
            }
        });
        // group the cities by their first letter
        for (int i = 0; i < cityfiles.size(); i++) {
            // The key is the first character as written, so a city starting with a lowercase
            // letter or a digit forms a group that no index letter matches.
            String str = cityfiles.get(i).getCity().substring(0, 1);
            if (citymap.get(str) == null) {
                List<CityBean.LocationEntity> list = new ArrayList<>();
                citymap.put(str, list);
            }
            citymap.get(str).add(cityfiles.get(i));
        }
        // Builds one Classify per key. Cities inside a group keep their order from cityfiles.
        for (String key : citymap.keySet()) {
            List<CityBean.LocationEntity> locationEntities = citymap.get(key);
            List<CityBean1.Classify.Des> dess = new ArrayList<>();
            for (CityBean.LocationEntity locationEntity : locationEntities) {
                CityBean1.Classify.Des des = new CityBean1.Classify.Des(locationEntity.getCityCode(),
                        locationEntity.getCityParent(), locationEntity.getCity(),
                        locationEntity.getCityAbbreviation());
                dess.add(des);
            }
            CityBean1.Classify classify = new CityBean1.Classify(key, dess);
            classifies.add(classify);
        }

        productAdapter = new CityAdapter(this, classifies);
        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new CityAdapter.ProductionInter() {
            @Override
            public void ClickPo(int parentPosition, int childPosition) {
                // parentPosition indexes classifies and childPosition indexes that group's des
                // list, matching how CityAdapter was built from classifies.
                CityBean1.Classify.Des des = classifies.get(parentPosition).des.get(childPosition);
                Intent intent = new Intent(CityActivity.this, LocationActivity.class);
                intent.putExtra("Country", Country);// 国家名字
                intent.putExtra("Countryid", Countryid);// 国家id
                intent.putExtra("tempStr6th", tempStr6th);// 国家略写
                intent.putExtra("State", State);// 州名字
                intent.putExtra("Stateid", Stateid);// 州id
                intent.putExtra("tempStr5th", tempStr5th);// 州略写
                intent.putExtra("City", des.getCity());// 城市
                intent.putExtra("Cityid", des.getCityCode());// 城市id
                // The result goes out on the "city" bus channel rather than through setResult, so
                // whatever observes that channel receives this Intent.
                LiveDataBus.get().with("city").postValue(intent);
                // close the country and state pickers still on the stack
                for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                    if (CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class
                            || CommonAction.getInstance().getlist().get(i).getClass()
                            == StateActivity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }
                // This screen finishes last, after the country and state pickers below it, so the
                // whole picker chain closes.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit with a slide-to-the-right animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    @OnClick({R.id.backBtn})
    public void onClick(View view) {
        // The back button goes through onBackPressed so that it gets the same slide animation.
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public void initData() {
    }
}
