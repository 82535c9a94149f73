/*
 * Connects the fragment's pull-to-refresh list field to its view and later releases it. The
 * constructor finds the required view by id and casts it to the expected type. `unbind` clears
 * both the target and the field, and calling it a second time throws.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ToothHandleFragment_ViewBinding implements Unbinder {
  private ToothHandleFragment target;

  public ToothHandleFragment_ViewBinding(ToothHandleFragment target, View source) {
    this.target = target;

    target.ptrInspection = Utils.findRequiredViewAsType(source, R.id.ptr_inspection, "field 'ptrInspection'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ToothHandleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInspection = null;
  }
}
