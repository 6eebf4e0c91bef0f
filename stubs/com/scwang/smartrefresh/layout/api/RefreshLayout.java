// Stand-in for the unserved com.scwang.smartrefresh.layout RefreshLayout: the handle passed to the
// refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
