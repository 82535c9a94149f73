/*
 * Injects and clears the views of ChatConversationListActivity. The constructor looks up each
 * required id in the source view and assigns it to the activity's field, and unbind sets those
 * same fields back to null. A second unbind throws because target is cleared on the first call.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ChatConversationListActivity_ViewBinding implements Unbinder {
    private ChatConversationListActivity target;

    public ChatConversationListActivity_ViewBinding(ChatConversationListActivity target, View source) {
        this.target = target;

        target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
        target.textErrorTxt = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textErrorTxt'", TextView.class);
        // noDataView is kept as a plain View, so no type check is made, unlike the other fields.
        target.noDataView = Utils.findRequiredView(source, R.id.no_data, "field 'noDataView'");
        target.connectErrorTxt = Utils.findRequiredViewAsType(source, R.id.connect_error, "field 'connectErrorTxt'", TextView.class);
        target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    }

    @Override
    public void unbind() {
        ChatConversationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshListView = null;
        target.textErrorTxt = null;
        target.noDataView = null;
        target.connectErrorTxt = null;
        target.btnReload = null;
    }
}
