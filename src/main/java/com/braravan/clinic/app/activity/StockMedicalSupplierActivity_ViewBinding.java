/*
 * Wires the supplier screen's pull-to-refresh list and top search view from the layout by id, and
 * nulls both fields on unbind. Either lookup fails if its view is missing or of another type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class StockMedicalSupplierActivity_ViewBinding implements Unbinder {
  private StockMedicalSupplierActivity target;

  public StockMedicalSupplierActivity_ViewBinding(StockMedicalSupplierActivity target, View source) {
    this.target = target;

    target.ptrFactory = Utils.findRequiredViewAsType(source, R.id.ptr_factory, "field 'ptrFactory'", PullToRefreshListView.class);
    target.factorySearchViewe = Utils.findRequiredViewAsType(source, R.id.tsv_factory, "field 'factorySearchViewe'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    StockMedicalSupplierActivity target = this.target;
    // target is nulled right after this check, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFactory = null;
    target.factorySearchViewe = null;
  }
}
