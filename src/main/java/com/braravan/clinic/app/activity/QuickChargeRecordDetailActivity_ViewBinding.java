/*
 * Binds QuickChargeRecordDetailActivity's order detail views to its fields and routes clicks on
 * the cancel view to onViewClicked. Every lookup is required, so a layout lacking one of these
 * ids, or holding a view of another class, throws while binding. unbind may run once; it clears
 * the fields and detaches the cancel listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class QuickChargeRecordDetailActivity_ViewBinding implements Unbinder {
    private QuickChargeRecordDetailActivity target;
    /**
     * Kept apart from the activity's field so unbind can still remove the listener after clearing
     * that field.
     */
    private View cancelButton;

    public QuickChargeRecordDetailActivity_ViewBinding(QuickChargeRecordDetailActivity target, View source) {
        this.target = target;

        target.mTvOrderCancelTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time_desc, "field 'mTvOrderCancelTimeDesc'", TextView.class);
        target.mTvOrderAmt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'mTvOrderAmt'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvOrderMchNo = Utils.findRequiredViewAsType(source, R.id.tv_order_mch_no, "field 'mTvOrderMchNo'", TextView.class);
        target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'", TextView.class);
        target.tvOrderPayTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time_desc, "field 'tvOrderPayTimeDesc'", TextView.class);
        target.mTvOrderCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'mTvOrderCancelTime'", TextView.class);
        target.mTvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'mTvOrderPayType'", TextView.class);
        target.mRlTransactionAct = Utils.findRequiredViewAsType(source, R.id.rl_transaction_act, "field 'mRlTransactionAct'", RelativeLayout.class);
        // Only this view is both stored and clickable; the rest are looked up and cast in one
        // step.
        View view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel' and method 'onViewClicked'");
        target.mTvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'mTvOrderCancel'", TextView.class);
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls through the captured constructor parameter, so it stays live
                // until unbind detaches it.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuickChargeRecordDetailActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null for any code that still runs on it.
        target.mTvOrderCancelTimeDesc = null;
        target.mTvOrderAmt = null;
        target.mTvOrderStatus = null;
        target.mTvOrderMchNo = null;
        target.mTvOrderPayTime = null;
        target.tvOrderPayTimeDesc = null;
        target.mTvOrderCancelTime = null;
        target.mTvOrderPayType = null;
        target.mRlTransactionAct = null;
        target.mTvOrderCancel = null;
        ((View) cancelButton).setOnClickListener(null);
        // Dropped only after its listener has been removed.
        cancelButton = null;
    }
}
