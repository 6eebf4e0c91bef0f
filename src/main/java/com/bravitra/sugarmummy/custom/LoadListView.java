/*
 * ListView that acts as its own scroll listener. onScroll records how far the visible rows reach,
 * and onScrollStateChanged calls ILoadListener.onLoad when scrolling stops with the last row
 * shown. isLoading blocks further calls until the caller runs loadComplete, so a missing
 * loadComplete stops all later loads.
 */
package com.bravitra.sugarmummy.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its listener for more rows once the last row has been scrolled into view.
 * A new request is made only after loadComplete() ends the current one.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private ILoadListener iLoadListener;
    private boolean isLoading = false;
    private int lastVisibleItem;
    private int totalItemCount;

    public interface ILoadListener {
        void onLoad();
    }

    public LoadListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    public void loadComplete() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, rows 15 to 19 visible out of 20 gives 15 + 5 = 20, equal to totalItemCount,
        // so an idle stop loads more; an empty list never loads.
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount && totalItemCount > 0) {
            if (!isLoading && iLoadListener != null) {
                // Set before calling out so another idle stop during the load does not repeat the
                // request.
                isLoading = true;
                iLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the index of the last visible row, so it equals totalItemCount exactly when the
        // last row is in view.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
