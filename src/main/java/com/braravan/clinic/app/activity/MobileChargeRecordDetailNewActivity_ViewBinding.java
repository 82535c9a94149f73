/*
 * Butter Knife binding for MobileChargeRecordDetailNewActivity. It works the same way as the other
 * detail screen's binding but covers fewer views. The constructor assigns each required view into
 * the activity's fields and throws if one is missing or mistyped. It routes clicks on both buttons
 * to onViewClicked, and unbind clears the target and detaches those listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view.adapterview.ChargeItemViews;
import com.braravan.clinic.app.widget.ItemView;

public class MobileChargeRecordDetailNewActivity_ViewBinding implements Unbinder {
    private MobileChargeRecordDetailNewActivity target;

    /**
     * Held only so unbind can detach the listeners.
     */
    private View refundClickView;
    private View rechargeClickView;

    public MobileChargeRecordDetailNewActivity_ViewBinding(MobileChargeRecordDetailNewActivity target, View source) {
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
        target.mIvRefundMoney = Utils.findRequiredViewAsType(source, R.id.iv_refund_money, "field 'mIvRefundMoney'", ItemView.class);
        // The raw class is used because generics are erased at runtime, so the view still fits the
        // typed ChargeItemViews field.
        target.mChargeItems = Utils.findRequiredViewAsType(source, R.id.civ_charge_items, "field 'mChargeItems'", ChargeItemViews.class);
        View view;
        // If the button is missing, the exception names both the field and onViewClicked, since
        // both depend on it.
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'refundBtn' and method 'onViewClicked'");
        target.refundBtn = Utils.castView(view, R.id.btn_refund, "field 'refundBtn'", TextView.class);
        refundClickView = view;
        // Both buttons share one handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickView) {
                target.onViewClicked(p_clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge_record, "field 'rechargeRecordBtn' and method 'onViewClicked'");
        // Stored without a cast because the field is a plain View.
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
        // Clearing the target and the listeners breaks the view → listener → activity reference
        // chain once the screen is torn down.
        target = null;

        refundClickView.setOnClickListener(null);
        refundClickView = null;
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
    }
}
