package com.braravan.clinic.app.widget.swiperefreshlayout.listener;

import com.braravan.clinic.app.widget.swiperefreshlayout.SuperSwipeRefreshLayout;

/**
 * Pull-down refresh and load-more requests of a SuperSwipeRefreshLayout.
 */
public interface SuperRefreshListener {

    void onRefresh(SuperSwipeRefreshLayout refreshLayout);

    void onLoadMore(SuperSwipeRefreshLayout refreshLayout);
}
