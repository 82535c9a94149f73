/*
 * Binds NewClinicManagementActivity's fields to its layout and routes clicks from six views to
 * target.onClick. Each view is looked up under source and must exist, and the typed ones must also
 * have the expected class. Clicks go through DebouncingOnClickListener, which ignores a click that
 * arrives before the previous click's re-enable has run on the main thread, so a double tap does
 * not open two screens. The six clickable views are also kept in this binding so unbind can detach
 * their listeners after the target's fields are cleared.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.RedTipTextView;
import com.braravan.clinic.app.widget.TitleBar;

public class NewClinicManagementActivity_ViewBinding implements Unbinder {
  private NewClinicManagementActivity target;

  /**
   * One reference per clickable view, held apart from the target's fields because those are nulled
   * in unbind before the listeners are removed.
   */
  private View rightTvView;
  private View financeView;
  private View businessView;
  private View doctorView;
  private View patientView;
  private View inventoryView;

  public NewClinicManagementActivity_ViewBinding(final NewClinicManagementActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", RedTipTextView.class);
    rightTvView = view;
    // Each listener calls the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar and the five value TextViews are only bound as fields, with no listener.
    target.tbAppTitle = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'tbAppTitle'", TitleBar.class);
    target.tvManagerFinanceValue = Utils.findRequiredViewAsType(source, R.id.tv_manager_finance_value, "field 'tvManagerFinanceValue'", TextView.class);
    target.tvManagerBusinessValue = Utils.findRequiredViewAsType(source, R.id.tv_manager_business_value, "field 'tvManagerBusinessValue'", TextView.class);
    target.tvManagerDoctorValue = Utils.findRequiredViewAsType(source, R.id.tv_manager_doctor_value, "field 'tvManagerDoctorValue'", TextView.class);
    target.tvManagerPatientValue = Utils.findRequiredViewAsType(source, R.id.tv_manager_patient_value, "field 'tvManagerPatientValue'", TextView.class);
    target.tvInventoryValue = Utils.findRequiredViewAsType(source, R.id.tv_manager_inventory_value, "field 'tvInventoryValue'", TextView.class);
    // The tile views are stored both on the target, for the slide-in animations, and here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_manager_finance, "field 'managerFinanceView' and method 'onClick'");
    target.managerFinanceView = view;
    financeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager_business, "field 'managerBusinessView' and method 'onClick'");
    target.managerBusinessView = view;
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager_doctor, "field 'managerDoctorView' and method 'onClick'");
    target.managerDoctorView = view;
    doctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager_patient, "field 'managerPatientView' and method 'onClick'");
    target.managerPatientView = view;
    patientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager_inventory, "field 'managerInventoryView' and method 'onClick'");
    target.managerInventoryView = view;
    inventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewClinicManagementActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.tbAppTitle = null;
    target.tvManagerFinanceValue = null;
    target.tvManagerBusinessValue = null;
    target.tvManagerDoctorValue = null;
    target.tvManagerPatientValue = null;
    target.tvInventoryValue = null;
    target.managerFinanceView = null;
    target.managerBusinessView = null;
    target.managerDoctorView = null;
    target.managerPatientView = null;
    target.managerInventoryView = null;

    // Listeners are detached through the references kept here, since the target's fields were
    // nulled just above.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    financeView.setOnClickListener(null);
    financeView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    doctorView.setOnClickListener(null);
    doctorView = null;
    patientView.setOnClickListener(null);
    patientView = null;
    inventoryView.setOnClickListener(null);
    inventoryView = null;
  }
}
