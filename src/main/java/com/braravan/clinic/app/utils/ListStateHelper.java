package com.braravan.clinic.app.utils;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * List model state help class
 */
public class ListStateHelper {

    /**
     * Update list state
     * @param emptyView empty data view
     * @param list data list
     * @param lv pull to refresh list view
     * @param pageMode mode applied to the list view when the list is not empty
     */
    public static void updateListState(View emptyView, List list, PullToRefreshListView lv,
                                       PullToRefreshBase.Mode pageMode) {
        if (null == emptyView) {
            return;
        }

        if (ListUtils.isEmpty(list)) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (null != lv) {
                lv.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
            if (null != lv) {
                lv.setMode(pageMode);
            }
        }
    }

}
