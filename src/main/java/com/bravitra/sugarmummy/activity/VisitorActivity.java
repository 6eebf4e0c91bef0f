/*
 * Lists the user's visitors on top of BaseListActivity. pageNum, mTitleText, mRefreshLayout and
 * getRequestCallBack come from that base class. initData sets up the RecyclerView and its
 * VisitorAdapter, then loads the first page through fetchData. fetchData asks
 * HttpUtils.getVisitorList for the current pageNum and merges the parsed rows into the adapter's
 * visitors list. Tapping a row opens PersonalDataActivity with that visitor's id under
 * "VISITOR_ID".
 */
package com.bravitra.sugarmummy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.adapter.VisitorAdapter;
import com.bravitra.sugarmummy.base.BaseListActivity;
import com.bravitra.sugarmummy.bean.VisitorBean;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows who visited the current user, newest first, in pages of 20 (the main screen's guest_rl).
 */
public class VisitorActivity extends BaseListActivity {

    private View mNoContent;
    private VisitorAdapter mAdapter;

    @Override
    public int intiLayout() {
        // Reuses the like-me layout, which is why the lookups below use ids such as
        // like_me_recycler.
        return R.layout.activity_like_me;
    }

    @Override
    public void initView() {
        // Runs first, because the lines after it use mTitleText and mRefreshLayout from the base
        // class.
        super.initView();
        mTitleText.setText("Visitors");
        mNoContent = findViewById(R.id.no_content);
        ((TextView) findViewById(R.id.no_content_text)).setText("No visitors yet");
        // the list stays shown, so that an empty one can still be pulled to refresh
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = findViewById(R.id.like_me_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list. fetchData fills the adapter's visitors list directly.
        mAdapter = new VisitorAdapter(this, new ArrayList<>(), false);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitorBean) {
                Intent intent = new Intent(VisitorActivity.this, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", visitorBean.getUserId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Only the first load starts here. Later calls to fetchData read whatever pageNum is at
        // that time.
        fetchData();
    }

    @Override
    protected void fetchData() {
        HttpUtils.getVisitorList(pageNum, getRequestCallBack(new RequestCallBack() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                // The parsed list may be null, and the check below skips the add in that case.
                List<VisitorBean> visitorBeans = GsonUtil.parseList(baseJson.getData(), VisitorBean.class);
                // the first page replaces the list; an empty later page leaves it as it is
                if (pageNum == 1) {
                    mAdapter.visitors.clear();
                }
                if (visitorBeans != null) {
                    mAdapter.visitors.addAll(visitorBeans);
                }
                mAdapter.notifyDataSetChanged();
                // Example: a refresh of page 1 that returns no rows clears the list, and the
                // no-content view appears.
                mNoContent.setVisibility(mAdapter.visitors.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }
}
