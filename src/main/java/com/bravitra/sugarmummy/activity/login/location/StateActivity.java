/*
 * Shows the states of one country as an A–Z grouped list beside a letter index, then routes the
 * chosen state onward. initView reads the country extras and calls initmap. initmap copies that
 * country's states from MyApplication.statemap and groups them by first letter into classifies,
 * which feeds StateAdapter. It also links the two lists in both directions: scrolling highlights a
 * letter, and tapping a letter scrolls to its group. A tapped state opens CityActivity when
 * MyApplication.citymap lists cities for it. Otherwise it posts the finished selection on the
 * "city" LiveDataBus channel and closes the picker screens.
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
import com.bravitra.sugarmummy.adapter.Login.CountryrightAdapter;
import com.bravitra.sugarmummy.adapter.Login.StateAdapter;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.CommonAction;
import com.bravitra.sugarmummy.bean.login.location.CityBean;
import com.bravitra.sugarmummy.bean.login.location.StateBean;
import com.bravitra.sugarmummy.bean.login.location.StateBean1;
import com.bravitra.sugarmummy.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 州/省选择页面
 */
public class StateActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "StateActivity";
    /**
     * Maps a first letter to the states whose name starts with it; being a TreeMap, iterating it
     * yields the letters in sorted order.
     */
    Map<String, List<StateBean1.LocationEntity>> statemap;
    /**
     * The 26 capital letters shown in the side index, whether or not any state starts with them.
     */
    List<String> rightlist;
    StateAdapter productAdapter;
    /**
     * statefiles is the flat list of this country's states; classifies holds one group per letter
     * present, in the same order as statemap's keys.
     */
    protected List<StateBean1.LocationEntity> statefiles = new ArrayList<>();
    protected List<StateBean.Classify> classifies = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    CountryrightAdapter countryrightAdapter;
    /**
     * Country, Countryid and tempStr6th come from the launching intent and are passed on unchanged
     * to whichever screen a state tap opens.
     */
    String Country;
    String Countryid;
    String tempStr6th;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**左侧recycler*/
    @BindView(R.id.leftrecycler)
    RecyclerView productView;

    /**右侧recycler*/
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
        titleTv.setText("State");
        // The scroll listener registered in initmap reads this manager, so it has to be set before
        // initmap is called.
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        Country =getIntent().getStringExtra("Country");
        Countryid =getIntent().getStringExtra("Countryid");
        tempStr6th =getIntent().getStringExtra("tempStr6th");
        initmap();
    }

    /**
     * 初始化map
     */
    private void initmap() {
        statemap = new TreeMap<>();
        String strs[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        rightlist = new ArrayList<>();
        // MyApplication.statemap must already hold a list for Countryid; passing a null list to
        // addAll throws a NullPointerException.
        statefiles.addAll(MyApplication.statemap.get(Countryid));
        for (String str : strs) {
            rightlist.add(str);
        }

        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        // A one-column grid, so the index letters stack vertically.
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        //滑动监听
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the first visible adapter position directly as an index into classifies, so
                // it assumes StateAdapter shows one item per letter group.
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                String name = classifies.get(firstItemPosition).getTitle();
                // Letters are unique, so at most one index entry matches and gets highlighted.
                for (int i = 0; i < rightlist.size(); i++) {
                    if (name.equals(rightlist.get(i))) {
                        countryrightAdapter.setCheckposition(i);
                    }
                }
            }
        });
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int position) {
                String letter=rightlist.get(position);
                // Letters with no states, such as "Q" when no state name starts with Q, are
                // ignored and the list does not move.
                if(statemap.get(letter)!=null){
                    // Scrolls to the position of the matching group in classifies, which is the
                    // same order the adapter was given.
                    for(int i=0;i<classifies.size();i++){
                        if(classifies.get(i).title.equals(letter)){
                            productView.scrollToPosition(i);
                        }
                    }
                }
            }
        });
        for (int i = 0; i < statefiles.size(); i++) {
            // The group key is the first character as written, so the grouping is case-sensitive.
            // A state starting with a lowercase letter forms its own group that no index letter
            // matches.
            String key = statefiles.get(i).getState().substring(0, 1);
            if (statemap.get(key) == null) {
                ArrayList<StateBean1.LocationEntity> list = new ArrayList<>();
                statemap.put(key, list);
            }
            statemap.get(key).add(statefiles.get(i));
        }
        // Example: states Texas, Alabama, Tennessee give keys A and T in that order. The groups
        // are A:[Alabama] and T:[Texas, Tennessee], and states inside a group keep their source
        // order.
        for (String key : statemap.keySet()) {
            List<StateBean1.LocationEntity> entityList = statemap.get(key);
            List<StateBean.Classify.Des> desList = new ArrayList<>();
            for (StateBean1.LocationEntity entity : entityList) {
                // Each row keeps the abbreviation, name, code and parent of the state. The code is
                // later the key into MyApplication.citymap.
                desList.add(new StateBean.Classify.Des(entity.getStateAbbreviation(),entity.getState(),entity.getStateCode(),entity.getStateParent()));
            }
            StateBean.Classify classify = new StateBean.Classify(key, desList);
            classifies.add(classify);
        }
        productAdapter = new StateAdapter(this, classifies);
        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new StateAdapter.ProductionInter() {
            @Override
            public void ClickPo(int parentPosition, int childPosition) {
                StateBean.Classify.Des des=classifies.get(parentPosition).des.get(childPosition);
                List<CityBean.LocationEntity> cityEntityList=MyApplication.citymap.get(des.getStateCode());
                // No city list, or an empty one, means the state is the final choice and no city
                // screen is shown.
                if(cityEntityList==null||cityEntityList.size()==0){
                    Intent intent=new Intent(StateActivity.this, LocationActivity.class) ;
                    intent.putExtra("Country",Country);
                    intent.putExtra("Countryid",Countryid);
                    intent.putExtra("tempStr6th",tempStr6th);
                    intent.putExtra("State",des.getState());
                    intent.putExtra("Stateid",des.getStateCode());
                    intent.putExtra("tempStr5th",des.getStateAbbreviation());
                    // City and Cityid are sent empty because this state has no cities to pick
                    // from.
                    intent.putExtra("City","");
                    intent.putExtra("Cityid","");
                    // The finished selection is handed to whatever observes the "city" channel,
                    // instead of being returned as an activity result.
                    LiveDataBus.get().with("city").postValue(intent);
                    // Finishes every CountryActivity still kept in CommonAction's list, so the
                    // whole country→state chain closes along with this screen.
                    for(int i=0;i<CommonAction.getInstance().getlist().size();i++){
                        if(CommonAction.getInstance().getlist().get(i).getClass()==CountryActivity.class){
                            CommonAction.getInstance().getlist().get(i).finish();
                        }
                    }
                    finish();
                }else{
                    // The state has cities, so the country and state choices are forwarded to
                    // CityActivity, which continues the selection.
                    Intent intent=new Intent(StateActivity.this, CityActivity.class) ;
                    intent.putExtra("Country",Country);
                    intent.putExtra("Countryid",Countryid);
                    intent.putExtra("tempStr6th",tempStr6th);
                    intent.putExtra("State",des.getState());
                    intent.putExtra("Stateid",des.getStateCode());
                    intent.putExtra("tempStr5th",des.getStateAbbreviation());
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right-slide animation is applied after super.onBackPressed so it replaces the
        // default close transition.
        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
    }

    @OnClick({R.id.backBtn})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            onBackPressed();
            finish();
        }
    }
}
