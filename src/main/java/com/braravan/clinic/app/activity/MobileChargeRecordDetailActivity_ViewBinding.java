/*
 * Butter Knife binding for MobileChargeRecordDetailActivity. The constructor looks up every bound
 * id under source and assigns each view straight into the activity's package-visible fields; it
 * fails with an exception if a required view is missing or has the wrong type. It also routes
 * clicks on both buttons to onViewClicked through a debouncing listener. unbind drops the target
 * and detaches both listeners, so it must run after the constructor.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view.adapterview.ChargeItemViews;
import com.braravan.clinic.app.widget.ItemView;

public class MobileChargeRecordDetailActivity_ViewBinding implements Unbinder {
    private MobileChargeRecordDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View refundClickView;
    private View rechargeClickView;

    public MobileChargeRecordDetailActivity_ViewBinding(MobileChargeRecordDetailActivity target, View source) {
        this.target = target;

        target.mIvClient = Utils.findRequiredViewAsType(source, R.id.iv_client, "field 'mIvClient'", ItemView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ItemView.class);
        target.mIvPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'mIvPayType'", ItemView.class);
        target.mIvTotalAmount = Utils.findRequiredViewAsType(source, R.id.iv_total_amount, "field 'mIvTotalAmount'", ItemView.class);
        target.mIvDiscountAmount1Member = Utils.findRequiredViewAsType(source, R.id.iv_discount_amount1_member, "field 'mIvDiscountAmount1Member'", ItemView.class);
        target.mIvDiscountAmount1Other = Utils.findRequiredViewAsType(source, R.id.iv_discount_amount1_other, "field 'mIvDiscountAmount1Other'", ItemView.class);
        target.mIvArrearageAmount = Utils.findRequiredViewAsType(source, R.id.iv_arrearage_amount, "field 'mIvArrearageAmount'", ItemView.class);
        target.mIvTallyAmount = Utils.findRequiredViewAsType(source, R.id.iv_tally_amount, "field 'mIvTallyAmount'", ItemView.class);
        target.mIvSmallAmount = Utils.findRequiredViewAsType(source, R.id.iv_int_cost, "field 'mIvSmallAmount'", ItemView.class);
        target.payMoneyTxt = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoneyTxt'", TextView.class);
        target.mIvTotalOwmAmount = Utils.findRequiredViewAsType(source, R.id.iv_total_owm_amount, "field 'mIvTotalOwmAmount'", ItemView.class);
        target.mIvRefundMoney = Utils.findRequiredViewAsType(source, R.id.iv_refund_money, "field 'mIvRefundMoney'", ItemView.class);
        target.mChargeItems = Utils.findRequiredViewAsType(source, R.id.civ_charge_items, "field 'mChargeItems'", ChargeItemViews.class);
        // Uses findRequiredView without a type, since mContent is declared as a plain View.
        target.mContent = Utils.findRequiredView(source, R.id.sv_scroll, "field 'mContent'");
        View view;
        // The description string goes into the exception message if the view is absent, naming
        // both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'refundBtn' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView before it is stored into
        // refundBtn.
        target.refundBtn = Utils.castView(view, R.id.btn_refund, "field 'refundBtn'", TextView.class);
        refundClickView = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                // Forwards the clicked view, and onViewClicked tells the two buttons apart by view
                // id.
                target.onViewClicked(p_clickView);
            }
        });
        target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        target.rlSf = Utils.findRequiredViewAsType(source, R.id.rl_sf, "field 'rlSf'", RelativeLayout.class);
        target.tvSfMoney = Utils.findRequiredViewAsType(source, R.id.tv_sf_money, "field 'tvSfMoney'", TextView.class);
        target.tvSf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tvSf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge_record, "field 'rechargeRecordBtn' and method 'onViewClicked'");
        // No cast is needed because rechargeRecordBtn is declared as a View.
        target.rechargeRecordBtn = view;
        rechargeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onViewClicked(p_clickView);
            }
        });
    }

    @Override
    public void unbind() {
        target = null;

        // Removing the listeners releases the anonymous classes, which hold references back to the
        // binding and its target.
        refundClickView.setOnClickListener(null);
        refundClickView = null;
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
    }
}
