/*
 * Binds the supplier row's name TextView into a SelectSupplierAdapter.ViewHolder, and clears it
 * again on unbind. The constructor looks the view up by id and fails if it is missing or is not a
 * TextView.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StockMedicalSupplierActivity$SelectSupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockMedicalSupplierActivity.SelectSupplierAdapter.ViewHolder target;

  public StockMedicalSupplierActivity$SelectSupplierAdapter$ViewHolder_ViewBinding(StockMedicalSupplierActivity.SelectSupplierAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    StockMedicalSupplierActivity.SelectSupplierAdapter.ViewHolder target = this.target;
    // target is nulled below, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFactoryName = null;
  }
}
