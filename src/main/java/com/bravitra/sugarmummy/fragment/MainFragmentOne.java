/*
 * Shows users that match the filter values kept in Constant, in a two-column grid. preInitData
 * sets up the grid, the adapter over dataList and paging on scroll. initData builds a JSON body
 * from the filter and pageNum and posts it, and each reply either replaces or extends dataList.
 * pageNum is shared by refresh, load-more and reload(). canLoad stops scrolling from starting a
 * new page while a request is running, and a failed page is rolled back so it is asked for again.
 */
package com.bravitra.sugarmummy.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.PersonalDataActivity;
import com.bravitra.sugarmummy.activity.start.MainActivity;
import com.bravitra.sugarmummy.adapter.FmOneRecyclerViewAdapter;
import com.bravitra.sugarmummy.base.BaseFragment;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.MainUserListBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.GridSpacingItemDecoration;
import com.bravitra.sugarmummy.utils.GsonUtil;
import com.bravitra.sugarmummy.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Users matching the filter panel (gender, age range, place), in a two-column grid loaded 20 per
 * page like MainFragmentTwo.
 */
public class MainFragmentOne extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;

    private FmOneRecyclerViewAdapter fmOneRecyclerViewAdapter;
    /**
     * False from the start of a request until its reply or error, which blocks scroll-triggered
     * loads in between.
     */
    private boolean canLoad = true;
    private int pageNum = 1;

    /**
     * The same list object is given to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void preInitData() {
        // Two columns with 25 spacing, matching the span count of 2 set on the layout manager.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary, R.color.tvcolor2);
        fmOneRecyclerViewAdapter = new FmOneRecyclerViewAdapter(mActivity, dataList);
        fmOneRecyclerViewAdapter.setOnItemclickListener(new FmOneRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                // The detail screen receives the tapped card's user id under VISITOR_ID.
                intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(fmOneRecyclerViewAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int spanCount = layoutManager.getSpanCount();
                    // Counts only fully visible items; with 20 items and span 2, page 2 loads once
                    // position 18 is fully in view.
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // Same rule as MainFragmentTwo: the last row is in view and a full page came.
                    if (lastItemPosition >= itemCount - spanCount && itemCount >= 20 && canLoad) {
                        pageNum++;
                        initData();
                    }
                }
            }
        });
    }

    @Override
    public View initView() {
        // The view is inflated only once and is returned again when the fragment asks for it
        // later.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main_one, null);
        }
        return mView;
    }

    @Override
    public void initData() {
        // Cleared before the request is built, and set back to true in both the success and error
        // handlers.
        canLoad = false;

        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("appType", HttpUtils.appType);
        // "0" asks for both genders.
        infoParams.put("gender", Constant.SEARCH_GENDER);
        infoParams.put("minAge", Constant.LOW_AGE);
        infoParams.put("maxAge", Constant.BIG_AGE);
        infoParams.put("pageNum", String.valueOf(pageNum));
        infoParams.put("pageSize", "20");
        // A location level that is not set is left out of the body instead of being sent as an
        // empty value.
        if (Constant.SHOW_LOCATION) {
            if (!TextUtils.isEmpty(Constant.COUNTRY_ID_SEL)) {
                infoParams.put("countryId", Constant.COUNTRY_ID_SEL);
            }
            if (!TextUtils.isEmpty(Constant.STATES_ID_SEL)) {
                infoParams.put("provinceId", Constant.STATES_ID_SEL);
            }
            if (!TextUtils.isEmpty(Constant.CITY_ID_SEL)) {
                infoParams.put("cityId", Constant.CITY_ID_SEL);
            }
        }

        // Every value in the map is a String, so the body carries even pageNum and pageSize as
        // JSON strings, for example "2".
        JSONObject json = new JSONObject(infoParams);
        // Holds the page this request asked for, so the reply can be compared with pageNum when it
        // arrives.
        final int page = pageNum;
        HttpUtils.getMainFmTwoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // A load-more answered after a refresh reset pageNum is left to the refresh's reply.
                if (page > pageNum) {
                    return;
                }
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                if (json.getCode() == 0) {
                    MainUserListBean mainUserListBean = GsonUtil.parseObject(json, MainUserListBean.class);
                    // Page 1 replaces the grid and later pages append to it.
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(mainUserListBean.getData());
                    fmOneRecyclerViewAdapter.notifyDataSetChanged();
                    // The empty view appears only when no users are held after a successful reply.
                    constraint_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Rolls the page back so the next scroll to the end asks for the same page
                    // again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    UiUtils.showToast(mActivity, json.getMsg());
                }
            }

            @Override
            public void error(String error) {
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                if (pageNum > 1) {
                    pageNum--;
                }
                Log.e("AAA", error);
                UiUtils.showToast(mActivity, "Request failed, please try again");
            }
        });
    }

    /**
     * Reloads page 1 with the filter now in Constant (called after the filter panel is saved).
     * Before the view exists there is nothing to do: its first load reads Constant anyway.
     */
    public void reload() {
        pageNum = 1;
        if (refreshlayout != null) {
            refreshlayout.setRefreshing(true);
            initData();
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        initData();
    }

    @OnClick({R.id.tv_text2, R.id.tv_btn_go_filters})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_text2:
                // "Refresh": the empty view covers the list, so it cannot be pulled
                refreshlayout.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_btn_go_filters:
                ((MainActivity) mActivity).openFilter();
                break;
        }
    }
}
