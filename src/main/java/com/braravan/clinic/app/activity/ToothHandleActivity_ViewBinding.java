/*
 * Finds the pull-to-refresh list with id ptr_inspection and assigns it to ptrInspection; unbind
 * nulls it and throws if the bindings were already cleared.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ToothHandleActivity_ViewBinding implements Unbinder {
  private ToothHandleActivity target;

  public ToothHandleActivity_ViewBinding(ToothHandleActivity target, View source) {
    this.target = target;

    target.ptrInspection = Utils.findRequiredViewAsType(source, R.id.ptr_inspection, "field 'ptrInspection'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ToothHandleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInspection = null;
  }
}
