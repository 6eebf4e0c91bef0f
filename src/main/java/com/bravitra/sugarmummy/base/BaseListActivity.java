/*
 * Wires pull-to-refresh and load-more gestures to the subclass's fetchData, but only when the
 * layout has a refresh_layout view. getRequestCallBack wraps a subclass callback so that both
 * success and failure stop the refresh and load-more indicators.
 */
package com.bravitra.sugarmummy.base;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.retrifit.BaseJson;
import com.bravitra.sugarmummy.retrifit.RequestBack;
import com.bravitra.sugarmummy.utils.DialogUtils;

/**
 * description: 带下拉刷新和上拉加载的列表页
 */
public abstract class BaseListActivity extends BaseTitleActivity {
    /**
     * Pull-to-refresh resets pageNum to 1 and load-more increments it; a failed load-more lowers it
     * again. Subclasses read pageNum in fetchData.
     */
    protected SmartRefreshLayout mRefreshLayout;
    protected int pageNum = 1;


    @Override
    public void initView() {
        // The title bar setup in the parent runs first.
        super.initView();
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Without a refresh_layout view no gestures are wired, and finishRefresh does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 1;
                    fetchData();
                }
            });
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageNum++;
                    fetchData();
                }
            });
        }
    }

    protected abstract void fetchData();

    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            // Both indicators are stopped because the callback does not know which gesture started
            // the request.
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * callBack must be non-null; on success it runs before the indicators are stopped.
     */
    protected RequestBack getRequestCallBack(RequestCallBack callBack) {
        return new RequestBack() {
            @Override
            public void success(BaseJson json) {
                callBack.onSuccess(json);
                finishRefresh();
            }

            @Override
            public void error(String errorMsg) {
                // the same page is asked for again next time
                if (pageNum > 1) {
                    pageNum--;
                }
                // On failure the loading dialog is dismissed here, while on success dismissing it
                // is left to the subclass callback.
                DialogUtils.dismissLoadingDialog();
                toast(errorMsg);
                finishRefresh();
            }
        };
    }

    public interface RequestCallBack {
        void onSuccess(BaseJson json);
    }
}
