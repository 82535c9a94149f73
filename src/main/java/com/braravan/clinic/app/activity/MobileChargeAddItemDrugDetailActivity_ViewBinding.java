/*
 * Binds the drug detail form's fifteen views into the activity's fields and wires the confirm
 * button to its no-argument onViewClicked. ButterKnife.bind(this) in the activity's onCreate
 * constructs it, so every field is set before setUpViews reads them. unbind clears the fields and
 * the listener, and throws if it is called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargeAddItemDrugDetailActivity_ViewBinding implements Unbinder {
  private MobileChargeAddItemDrugDetailActivity target;

  /**
   * Held so unbind can detach the confirm listener.
   */
  private View confirmView;

  public MobileChargeAddItemDrugDetailActivity_ViewBinding(MobileChargeAddItemDrugDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException here, naming the
    // field.
    target.des1 = Utils.findRequiredViewAsType(source, R.id.des1, "field 'des1'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.unit1 = Utils.findRequiredViewAsType(source, R.id.unit1, "field 'unit1'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.des2 = Utils.findRequiredViewAsType(source, R.id.des2, "field 'des2'", TextView.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.unit2 = Utils.findRequiredViewAsType(source, R.id.unit2, "field 'unit2'", TextView.class);
    target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.des3 = Utils.findRequiredViewAsType(source, R.id.des3, "field 'des3'", TextView.class);
    target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
    target.unit3 = Utils.findRequiredViewAsType(source, R.id.unit3, "field 'unit3'", TextView.class);
    target.lin3 = Utils.findRequiredViewAsType(source, R.id.lin3, "field 'lin3'", LinearLayout.class);
    target.des4 = Utils.findRequiredViewAsType(source, R.id.des4, "field 'des4'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.selLin = Utils.findRequiredViewAsType(source, R.id.sel_lin, "field 'selLin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    // The handler takes no view, so the clicked view is ignored; the debouncing base drops a quick
    // repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileChargeAddItemDrugDetailActivity target = this.target;
    // A second unbind throws here instead of touching the already cleared confirmView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.des1 = null;
    target.edit1 = null;
    target.unit1 = null;
    target.lin1 = null;
    target.des2 = null;
    target.edit2 = null;
    target.unit2 = null;
    target.lin2 = null;
    target.des3 = null;
    target.edit3 = null;
    target.unit3 = null;
    target.lin3 = null;
    target.des4 = null;
    target.spinner = null;
    target.selLin = null;

    // Detaching the listener drops the anonymous class that captures target.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
