/*
 * Assigns DoctorCommentActivity's comment list from the given root by id and reads the px20
 * dimension into starSpacing as whole pixels. unbind clears the list field and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class DoctorCommentActivity_ViewBinding implements Unbinder {
    private DoctorCommentActivity target;

    public DoctorCommentActivity_ViewBinding(DoctorCommentActivity target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The size comes from the root view's context resources, converted to pixels, and
        // starSpacing keeps it after unbind.
        target.starSpacing = res.getDimensionPixelSize(R.dimen.px20);
    }

    @Override
    public void unbind() {
        DoctorCommentActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
    }
}
