/*
 * Shows user entries from the server in a two-column grid, with pull-to-refresh and automatic
 * loading of further pages when scrolling stops at the bottom. preInitData wires up the grid, the
 * adapter, the refresh colors and a scroll listener. initData posts a JSON request for the current
 * pageNum and merges the reply into dataList. onRefresh and the scroll listener both set pageNum
 * before they call initData. The canLoad flag blocks further scroll loads while a request is
 * pending, and a failed page is rolled back so the next scroll retries it.
 */
package com.bravitra.sugarmummy.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ryan.rv_gallery.GalleryRecyclerView;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.PersonalDataActivity;
import com.bravitra.sugarmummy.adapter.FmOneRecyclerViewAdapter;
import com.bravitra.sugarmummy.base.BaseFragment;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.MainUserListBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.GridSpacingItemDecoration;
import com.bravitra.sugarmummy.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainFragmentTwo extends BaseFragment implements GalleryRecyclerView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;

    private FmOneRecyclerViewAdapter fmOneRecyclerViewAdapter;
    private MainUserListBean mainUserListBean;
    /**
     * False from the moment initData sends a request until its reply is handled. Only the scroll
     * trigger checks it, so a refresh can still send a request.
     */
    private boolean canLoad = true;
    /**
     * One-based page number of the latest request. Load-more raises it, refresh resets it, and a
     * failed page steps it back.
     */
    private int pageNum = 1;

    /**
     * The list handed to the adapter. Rows change by mutating this list and then calling
     * notifyDataSetChanged.
     */
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void preInitData() {
        // The 2 here matches the grid's span count set below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary, R.color.tvcolor2);
        fmOneRecyclerViewAdapter = new FmOneRecyclerViewAdapter(mActivity, dataList);
        // Taps go to onItemClick, which looks the row up in dataList by position.
        fmOneRecyclerViewAdapter.setOnItemclickListener(this::onItemClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(fmOneRecyclerViewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //判断是否已经停止滚动了
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                        if (layoutManager instanceof GridLayoutManager) {
                            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                            //获取最后一个完全显示的itemPosition
                            int spanCount = gridManager.getSpanCount();
                            int lastItemPosition = gridManager.findLastCompletelyVisibleItemPosition();
                            int itemCount = gridManager.getItemCount();
                            Log.e("AAA", lastItemPosition + "---" + (itemCount - spanCount));
                            // Loads more only when the last fully visible item is in the final
                            // row, at least one page of 20 exists, and no request is pending. For
                            // example, with 20 items and 2 columns, itemCount - spanCount is 18,
                            // so seeing position 18 or 19 requests page 2.
                            if (lastItemPosition >= itemCount - spanCount && itemCount>=20 && canLoad) {
                                //加载更多数据
                                pageNum++;
                                // pageNum is raised first so that initData asks for the next page.
                                initData();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View initView() {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main_two, null);
        }
        return mView;
    }

    @Override
    public void initData() {
        canLoad = false;

        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("appType", HttpUtils.appType);
        // Asks for gender "2" when Constant.GENDER is "1", and for "1" with any other value.
        infoParams.put("gender", "1".equals(Constant.GENDER) ? "2" : "1");
        infoParams.put("isSugar", "1");
        infoParams.put("maxAge", "100");
        infoParams.put("minAge", "0");
        infoParams.put("pageNum", String.valueOf(pageNum));
        infoParams.put("pageSize", "20");

        JSONObject json = new JSONObject(infoParams);
        // Snapshot of the page this request asked for, compared with pageNum when the reply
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
                Log.e("AAA", json.getMsg());
                if (json.getCode() == 0) {

                    Gson gson = new Gson();
                    // Serializing the BaseJson again and parsing it as MainUserListBean turns its
                    // payload into typed DataBean entries.
                    mainUserListBean = gson.fromJson(gson.toJson(json), MainUserListBean.class);
                    // Page 1 replaces the list, so a refresh does not duplicate rows. Later pages
                    // append.
                    if (pageNum==1) {
                        dataList.clear();
                    }

                    dataList.addAll(mainUserListBean.getData());
                    fmOneRecyclerViewAdapter.notifyDataSetChanged();
                    // The empty placeholder shows only when no rows remain after the merge.
                    constraint_empty.setVisibility(dataList.size()==0?View.VISIBLE:View.GONE);

                } else {
                    // Stepping back lets the next scroll retry the same page. Page 1 is never
                    // lowered.
                    if (pageNum > 1) {
                        pageNum--;
                    }

                    UiUtils.showToast(mActivity, json.getMsg());
                }

            }

            @Override
            public void error(String error) {

                // Same cleanup as a server-side error: stop the spinner, re-enable loading and
                // undo the page step.
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                if (pageNum > 1) {
                    pageNum--;
                }
                Log.e("AAA", error);
                UiUtils.showToast(mActivity, "请求失败，请重试");
            }

        });


    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mActivity, PersonalDataActivity.class);
        // position indexes dataList directly, so the list must stay in step with what the adapter
        // shows.
        intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply clear dataList before it adds rows.
        pageNum = 1;
        initData();
    }
}
