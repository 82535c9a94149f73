/*
 * Connects OrderDetailActivity's annotated fields to views found under a source view, routes
 * clicks on six views to the activity's onClick, and then undoes both in unbind. The constructor
 * resolves each id with ButterKnife's required-view helpers, which throw an exception naming the
 * field if the id is absent or the view has the wrong type. Each clickable view is also kept in a
 * field of its own so unbind can remove its listener later. unbind may be called once; it clears
 * the target's fields and the listeners so neither side keeps references to the other.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind
     * is detected.
     */
    private OrderDetailActivity target;
    /**
     * References to the clickable views, kept only so unbind can detach their listeners.
     */
    private View viewContactPhone;
    private View viewPayNow;
    private View viewDeleteOrder;
    private View viewApplyRefund;
    private View viewContactHelp;
    private View viewFeeExplain;

    /**
     * source is the root searched for every id; all lookups are required, so a layout missing any
     * one of these ids makes construction throw.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // The description string is used only in the error message when the lookup or type check
        // fails.
        target.tbAppTitle = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'tbAppTitle'", TitleBar.class);
        target.tvOrderTag = Utils.findRequiredViewAsType(source, R.id.tv_order_tag, "field 'tvOrderTag'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
        target.ivImaginaryLine = Utils.findRequiredViewAsType(source, R.id.iv_imaginary_line, "field 'ivImaginaryLine'", ImageView.class);
        target.tvHospitalTag = Utils.findRequiredViewAsType(source, R.id.tv_hospital_tag, "field 'tvHospitalTag'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
        target.tvDepartmentTag = Utils.findRequiredViewAsType(source, R.id.tv_department_tag, "field 'tvDepartmentTag'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvDoctorTag = Utils.findRequiredViewAsType(source, R.id.tv_doctor_tag, "field 'tvDoctorTag'", TextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        target.tvDateTag = Utils.findRequiredViewAsType(source, R.id.tv_date_tag, "field 'tvDateTag'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvRegistrationFeeTag = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee_tag, "field 'tvRegistrationFeeTag'", TextView.class);
        target.tvRegistrationFee = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee, "field 'tvRegistrationFee'", TextView.class);
        target.ivImaginaryLine2 = Utils.findRequiredViewAsType(source, R.id.iv_imaginary_line2, "field 'ivImaginaryLine2'", ImageView.class);
        target.tvPatientNameTag = Utils.findRequiredViewAsType(source, R.id.tv_patient_name_tag, "field 'tvPatientNameTag'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvIdentityTag = Utils.findRequiredViewAsType(source, R.id.tv_identity_tag, "field 'tvIdentityTag'", TextView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.tvContactPhoneTag = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone_tag, "field 'tvContactPhoneTag'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View and then
        // cast, so the same instance gets the field and the listener; the description names both
        // uses for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone' and method 'onClick'");
        target.tvContactPhone = Utils.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        viewContactPhone = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has moved past the current one, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through so onClick can switch on its id.
                target.onClick(v);
            }
        });
        target.ivImaginaryLine3 = Utils.findRequiredViewAsType(source, R.id.iv_imaginary_line3, "field 'ivImaginaryLine3'", ImageView.class);
        target.tvAccompanyingPayTag = Utils.findRequiredViewAsType(source, R.id.tv_accompanying_pay_tag, "field 'tvAccompanyingPayTag'", TextView.class);
        target.tvAccompanyingPay = Utils.findRequiredViewAsType(source, R.id.tv_accompanying_pay, "field 'tvAccompanyingPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onClick'");
        target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
        viewPayNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPayTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_tag, "field 'tvPayTypeTag'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.ivImaginaryLine4 = Utils.findRequiredViewAsType(source, R.id.iv_imaginary_line4, "field 'ivImaginaryLine4'", ImageView.class);
        target.tvTotalCostTag = Utils.findRequiredViewAsType(source, R.id.tv_total_cost_tag, "field 'tvTotalCostTag'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onClick'");
        target.tvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
        viewDeleteOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_refund, "field 'tvApplyRefund' and method 'onClick'");
        target.tvApplyRefund = Utils.castView(view, R.id.tv_apply_refund, "field 'tvApplyRefund'", TextView.class);
        viewApplyRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.svAllInfo = Utils.findRequiredViewAsType(source, R.id.sv_all_info, "field 'svAllInfo'", ScrollView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_help, "field 'tvContactHelp' and method 'onClick'");
        target.tvContactHelp = Utils.castView(view, R.id.tv_contact_help, "field 'tvContactHelp'", TextView.class);
        viewContactHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_fee_explain has no field, only a click binding, so it is looked up without a cast and
        // stored only for unbind.
        view = Utils.findRequiredView(source, R.id.tv_fee_explain, "method 'onClick'");
        viewFeeExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases all bindings made by the constructor; it must run at most once per instance.
     */
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second call throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call is rejected even if a later line throws.
        this.target = null;

        // Nulling the fields drops the activity's references to its views; code that touches these
        // fields after unbind will see null.
        target.tbAppTitle = null;
        target.tvOrderTag = null;
        target.tvOrderId = null;
        target.tvSpecial = null;
        target.ivImaginaryLine = null;
        target.tvHospitalTag = null;
        target.tvHospitalName = null;
        target.tvDepartmentTag = null;
        target.tvDepartment = null;
        target.tvDoctorTag = null;
        target.tvDoctor = null;
        target.tvDateTag = null;
        target.tvDate = null;
        target.tvRegistrationFeeTag = null;
        target.tvRegistrationFee = null;
        target.ivImaginaryLine2 = null;
        target.tvPatientNameTag = null;
        target.tvPatientName = null;
        target.tvIdentityTag = null;
        target.tvIdentity = null;
        target.tvContactPhoneTag = null;
        target.tvContactPhone = null;
        target.ivImaginaryLine3 = null;
        target.tvAccompanyingPayTag = null;
        target.tvAccompanyingPay = null;
        target.tvPayNow = null;
        target.tvPayTypeTag = null;
        target.tvPayType = null;
        target.ivImaginaryLine4 = null;
        target.tvTotalCostTag = null;
        target.tvTotalCost = null;
        target.tvDeleteOrder = null;
        target.tvApplyRefund = null;
        target.svAllInfo = null;
        target.tvOrderStatus = null;
        target.tvContactHelp = null;

        // Removing the listeners breaks the path from each view back to target through the
        // anonymous listener; the view fields are then cleared as well.
        viewContactPhone.setOnClickListener(null);
        viewContactPhone = null;
        viewPayNow.setOnClickListener(null);
        viewPayNow = null;
        viewDeleteOrder.setOnClickListener(null);
        viewDeleteOrder = null;
        viewApplyRefund.setOnClickListener(null);
        viewApplyRefund = null;
        viewContactHelp.setOnClickListener(null);
        viewContactHelp = null;
        viewFeeExplain.setOnClickListener(null);
        viewFeeExplain = null;
    }
}
