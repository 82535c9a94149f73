/*
 * Binder for the fragment's ptrInspection field: the constructor finds the view by id and assigns
 * it to the fragment, and unbind clears the field again.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ToothInspectionFragment_ViewBinding implements Unbinder {
  private ToothInspectionFragment target;

  public ToothInspectionFragment_ViewBinding(ToothInspectionFragment target, View source) {
    this.target = target;

    target.ptrInspection = Utils.findRequiredViewAsType(source, R.id.ptr_inspection, "field 'ptrInspection'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ToothInspectionFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInspection = null;
  }
}
