/*
 * Binds the views of the add-charge screen into the activity's fields and routes taps on four
 * views to its single onViewClicked(View) handler. The constructor does every lookup against the
 * given root view and fails fast when a required id is missing. unbind undoes this by nulling the
 * target's fields and detaching the listeners, so the views no longer hold the activity.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class MobileChargeAddChargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value there is how a second unbind is detected.
   */
  private MobileChargeAddChargeActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it; the same applies to the three
   * view fields below.
   */
  private View patientAddView;

  private View addDocView;

  private View nextView;

  private View patientAgeView;

  public MobileChargeAddChargeActivity_ViewBinding(MobileChargeAddChargeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // of another class, so a layout edit shows up here at bind time.
    target.nameItem = Utils.findRequiredViewAsType(source, R.id.name_item, "field 'nameItem'", ItemView.class);
    target.phoneItem = Utils.findRequiredViewAsType(source, R.id.phone_item, "field 'phoneItem'", ItemView.class);
    target.m_rbtMale = Utils.findRequiredViewAsType(source, R.id.rbt_male, "field 'm_rbtMale'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.tvYearsOfAge = Utils.findRequiredViewAsType(source, R.id.tv_years_of_age, "field 'tvYearsOfAge'", TextView.class);
    target.tvMonthOfAge = Utils.findRequiredViewAsType(source, R.id.tv_month_of_age, "field 'tvMonthOfAge'", TextView.class);
    target.rbtFemale = Utils.findRequiredViewAsType(source, R.id.rbt_female, "field 'rbtFemale'", RadioButton.class);
    target.rbtSecret = Utils.findRequiredViewAsType(source, R.id.rbt_secret, "field 'rbtSecret'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.patient_add_rel, "method 'onViewClicked'");
    patientAddView = view;
    // All four listeners call the same handler with the tapped view, so onViewClicked must tell
    // them apart by id; the debouncing base drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_doc_rel, "method 'onViewClicked'");
    addDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_patient_age, "method 'onViewClicked'");
    patientAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MobileChargeAddChargeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameItem = null;
    target.phoneItem = null;
    target.m_rbtMale = null;
    target.mRadioGroup = null;
    target.tvYearsOfAge = null;
    target.tvMonthOfAge = null;
    target.rbtFemale = null;
    target.rbtSecret = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    patientAddView.setOnClickListener(null);
    patientAddView = null;
    addDocView.setOnClickListener(null);
    addDocView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    patientAgeView.setOnClickListener(null);
    patientAgeView = null;
  }
}
