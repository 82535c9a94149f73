/*
 * Binds the send-records screen's views. The constructor looks up the pull-to-refresh list and the
 * empty-tip text in the given root view and stores them in the activity's fields, and it fails if
 * either view is absent or has another type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FreeMessageSendRecordsActivity_ViewBinding implements Unbinder {
    private FreeMessageSendRecordsActivity target;

    public FreeMessageSendRecordsActivity_ViewBinding(FreeMessageSendRecordsActivity target, View source) {
        this.target = target;

        target.ptrMessageRecords = Utils.findRequiredViewAsType(source, R.id.ptr_message_records, "field 'ptrMessageRecords'", PullToRefreshListView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
