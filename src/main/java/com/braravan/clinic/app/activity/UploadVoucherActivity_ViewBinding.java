/*
 * Connects UploadVoucherActivity to its layout. mGridView is looked up by id, and clicks on
 * btn_submit go to the activity's onClick through a listener that ignores quick repeat clicks. The
 * submit view is kept so unbind can detach its listener. unbind throws if the bindings were
 * already cleared.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

public class UploadVoucherActivity_ViewBinding implements Unbinder {
    private UploadVoucherActivity target;

    private View viewSubmit;

    public UploadVoucherActivity_ViewBinding(final UploadVoucherActivity target, View source) {
        this.target = target;

        View view;
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.photos_gridview, "field 'mGridView'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadVoucherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;

        // Removing the listener stops later clicks from reaching an activity whose fields are now
        // null.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
