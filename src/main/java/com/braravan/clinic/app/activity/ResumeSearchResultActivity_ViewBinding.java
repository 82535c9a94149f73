/*
 * Binds the two views ResumeSearchResultActivity needs, the filter tab bar and the pull-to-refresh
 * list, into its fields by id, and clears them on unbind. No listeners are attached here.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ExpandTabView;

public class ResumeSearchResultActivity_ViewBinding implements Unbinder {
    private ResumeSearchResultActivity target;

    public ResumeSearchResultActivity_ViewBinding(ResumeSearchResultActivity target, View source) {
        this.target = target;
        // Each lookup throws if the layout lacks that id.
        target.mExpandTabView = Utils.findRequiredViewAsType(source, R.id.ev_filter, "field 'mExpandTabView'", ExpandTabView.class);
        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_resume_search_result, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        ResumeSearchResultActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mExpandTabView = null;
        target.mPullToRefreshListView = null;
    }
}
