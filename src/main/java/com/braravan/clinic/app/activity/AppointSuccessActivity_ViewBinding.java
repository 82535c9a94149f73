/*
 * Connects AppointSuccessActivity's fields to views found under a source view and forwards taps on
 * the fee-explanation text to the activity's no-argument onClick. The constructor looks up and
 * casts each id into the target, and it also keeps the fee view privately so the listener can be
 * detached later. unbind nulls those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppointSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private AppointSuccessActivity target;

  /**
   * The same object as target.tvFeeExplain, kept because unbind nulls the target's field before it
   * removes the listener.
   */
  private View viewFeeExplain;

  /**
   * Each lookup throws when its id is missing under source or has another type, naming the field
   * in the message.
   */
  public AppointSuccessActivity_ViewBinding(final AppointSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tvSpecial'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRegistrationFee = Utils.findRequiredViewAsType(source, R.id.tv_registration_fee, "field 'tvRegistrationFee'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvAccompanyingPay = Utils.findRequiredViewAsType(source, R.id.tv_accompanying_pay, "field 'tvAccompanyingPay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    // The fee-explanation text is both a field and the only click source in this binding.
    view = Utils.findRequiredView(source, R.id.tv_fee_explain, "field 'tvFeeExplain' and method 'onClick'");
    target.tvFeeExplain = Utils.castView(view, R.id.tv_fee_explain, "field 'tvFeeExplain'", TextView.class);
    viewFeeExplain = view;
    // The View passed to doClick is dropped because the activity's onClick takes no arguments, and
    // the debounce lets a rapid double tap open the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and nulled first so that a repeated call fails at the check.
    AppointSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvSpecial = null;
    target.tvHospitalName = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvDate = null;
    target.tvRegistrationFee = null;
    target.tvPatientName = null;
    target.tvIdentity = null;
    target.tvContactPhone = null;
    target.tvAccompanyingPay = null;
    target.tvPayType = null;
    target.tvTotalCost = null;
    target.tvFeeExplain = null;

    // Clearing the listener releases the anonymous listener that captured the target activity.
    viewFeeExplain.setOnClickListener(null);
    viewFeeExplain = null;
  }
}
