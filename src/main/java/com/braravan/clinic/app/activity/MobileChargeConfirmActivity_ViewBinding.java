/*
 * Binds MobileChargeConfirmActivity's views, clicks and strings, and undoes the binding on unbind.
 * The constructor looks each required view up by id in the source view, casts it and stores it in
 * the activity's field. The type, pay type and confirm views get click listeners that forward to
 * the activity's OnClick, and the four strings are read from the source's resources. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.view.adapterview.ChargeItemViews;
import com.braravan.clinic.app.widget.ItemView;

public class MobileChargeConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MobileChargeConfirmActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View typeView;
    private View payTypeView;
    private View confirmView;

    public MobileChargeConfirmActivity_ViewBinding(MobileChargeConfirmActivity target, View source) {
        this.target = target;
        // findRequiredView fails at once with the quoted description when the layout lacks the id,
        // so each field below is non-null after construction.
        target.mIvClient = Utils.findRequiredViewAsType(source, R.id.iv_client, "field 'mIvClient'", ItemView.class);

        View view = Utils.findRequiredView(source, R.id.iv_type, "field 'mIvType' and method 'OnClick'");
        target.mIvType = Utils.castView(view, R.id.iv_type, "field 'mIvType'", ItemView.class);
        typeView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on confirm
        // does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_type, "field 'mIvPayType' and method 'OnClick'");
        target.mIvPayType = Utils.castView(view, R.id.iv_pay_type, "field 'mIvPayType'", ItemView.class);
        payTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.mIvEditDiscountAmount = Utils.findRequiredViewAsType(source, R.id.iv_edit_discount_amount, "field 'mIvEditDiscountAmount'", ItemView.class);
        target.mIvTotalAmount = Utils.findRequiredViewAsType(source, R.id.iv_total_amount, "field 'mIvTotalAmount'", ItemView.class);
        target.mIvDiscountAmount1Member = Utils.findRequiredViewAsType(source, R.id.iv_discount_amount1_member, "field 'mIvDiscountAmount1Member'", ItemView.class);
        target.mIvDiscountAmount1Other = Utils.findRequiredViewAsType(source, R.id.iv_discount_amount1_other, "field 'mIvDiscountAmount1Other'", ItemView.class);
        target.mIvTallyAmount = Utils.findRequiredViewAsType(source, R.id.iv_tally_amount, "field 'mIvTallyAmount'", ItemView.class);
        target.mIvSmallAmount = Utils.findRequiredViewAsType(source, R.id.iv_int_cost, "field 'mIvSmallAmount'", ItemView.class);
        target.mTvTotalChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_charge_amount, "field 'mTvTotalChargeAmount'", TextView.class);
        target.mCheckCanArrearage = Utils.findRequiredViewAsType(source, R.id.check_can_arrearage, "field 'mCheckCanArrearage'", CheckBox.class);
        // The raw ChargeItemViews class is used for the lookup; the element type exists only on
        // the field's declaration.
        target.mChargeItems = Utils.findRequiredViewAsType(source, R.id.civ_charge_items,
                "field 'mChargeItems'", ChargeItemViews.class);

        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'OnClick'");
        target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });


        // The string fields are resolved once here from the source view's context, not re-read
        // later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.chargeChannelInfo = res.getString(R.string.charge_channel_info);
        target.noArrearageToast = res.getString(R.string.no_arrearage_toast);
        target.sChargeSucess = res.getString(R.string.charge_sucess);
        target.sCash = res.getString(R.string.deposit_type_cash);
    }

    @Override
    public void unbind() {
        MobileChargeConfirmActivity target = this.target;
        // The target is cleared first, so a repeated call fails here and touches no field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClient = null;
        target.mIvType = null;
        target.mIvPayType = null;
        target.mConfirmBtn = null;
        target.mIvEditDiscountAmount = null;
        target.mIvTotalAmount = null;
        target.mIvDiscountAmount1Member = null;
        target.mIvDiscountAmount1Other = null;
        target.mIvTallyAmount = null;
        target.mIvSmallAmount = null;
        target.mTvTotalChargeAmount = null;
        target.mCheckCanArrearage = null;
        target.mChargeItems = null;
        // The listeners are detached as well, so the views keep no reference back to the activity.
        typeView.setOnClickListener(null);
        payTypeView.setOnClickListener(null);
        typeView = null;
        payTypeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
