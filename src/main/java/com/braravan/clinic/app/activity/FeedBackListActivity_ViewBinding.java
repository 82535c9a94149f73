/*
 * Attaches a FeedBackListActivity to its layout. The constructor finds the pull-to-refresh list
 * and the create button in the source view and assigns them to the activity's fields. unbind then
 * drops the held activity reference.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FeedBackListActivity_ViewBinding implements Unbinder {
    private FeedBackListActivity target;

    public FeedBackListActivity_ViewBinding(FeedBackListActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PullToRefreshListView.class);
        target.btnCreate=Utils.findRequiredViewAsType(source,R.id.btn_create,"field 'btnCreate'",Button.class);
    }

    @Override
    public void unbind() {
        FeedBackListActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
