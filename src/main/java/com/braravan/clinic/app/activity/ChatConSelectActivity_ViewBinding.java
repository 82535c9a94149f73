/*
 * Injects and clears the list view of ChatConSelectActivity: the constructor finds lv_con in the
 * source view and assigns it, and unbind nulls it again.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ChatConSelectActivity_ViewBinding implements Unbinder {
    private ChatConSelectActivity target;

    public ChatConSelectActivity_ViewBinding(ChatConSelectActivity target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        ChatConSelectActivity target = this.target;
        // Because target is nulled below, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
    }
}
