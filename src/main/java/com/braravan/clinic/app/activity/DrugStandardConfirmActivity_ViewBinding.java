/*
 * Looks up the confirm screen's two amount fields, three unit labels and confirm button by id in
 * the source view and stores them on the activity. Clicks on the three labels and on the button
 * all go to the activity's single onViewClicked handler, which is passed the clicked view so it
 * can tell them apart. unbind reverses this: it nulls the activity's fields and detaches the four
 * click listeners, and a second call throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DrugStandardConfirmActivity_ViewBinding implements Unbinder {
  private DrugStandardConfirmActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind can still
   * reach it to remove its listener after the activity's references are cleared.
   */
  private View dosageUnitView;

  private View basicUnitView;

  private View storeUnitView;

  private View confirmView;

  public DrugStandardConfirmActivity_ViewBinding(final DrugStandardConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails here at binding time instead of leaving a null field.
    target.m_edtDosageAmount = Utils.findRequiredViewAsType(source, R.id.edt_dosage_amount, "field 'm_edtDosageAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dosage_unit, "field 'm_tvDosageUnit' and method 'onViewClicked'");
    target.m_tvDosageUnit = Utils.castView(view, R.id.tv_dosage_unit, "field 'm_tvDosageUnit'", TextView.class);
    dosageUnitView = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap on the label
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.m_edtBasicAmount = Utils.findRequiredViewAsType(source, R.id.edt_basic_amount, "field 'm_edtBasicAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_basic_unit, "field 'm_tvBasicUnit' and method 'onViewClicked'");
    target.m_tvBasicUnit = Utils.castView(view, R.id.tv_basic_unit, "field 'm_tvBasicUnit'", TextView.class);
    basicUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_unit, "field 'm_tvStoreUnit' and method 'onViewClicked'");
    target.m_tvStoreUnit = Utils.castView(view, R.id.tv_store_unit, "field 'm_tvStoreUnit'", TextView.class);
    storeUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'm_btnConfirm' and method 'onViewClicked'");
    target.m_btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'm_btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DrugStandardConfirmActivity target = this.target;
    // The guard makes a second unbind fail with a clear message; without it the listener views
    // below, already null, would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_edtDosageAmount = null;
    target.m_tvDosageUnit = null;
    target.m_edtBasicAmount = null;
    target.m_tvBasicUnit = null;
    target.m_tvStoreUnit = null;
    target.m_btnConfirm = null;

    // Detaching each listener before dropping the view reference stops the view from holding the
    // anonymous listener, which captures the activity.
    dosageUnitView.setOnClickListener(null);
    dosageUnitView = null;
    basicUnitView.setOnClickListener(null);
    basicUnitView = null;
    storeUnitView.setOnClickListener(null);
    storeUnitView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
