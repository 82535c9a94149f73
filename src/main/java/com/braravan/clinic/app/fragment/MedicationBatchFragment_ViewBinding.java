/*
 * Looks up the batch fragment's pull-to-refresh list and empty-state text by id and stores them in
 * its fields, throwing if either view is missing or of another type. unbind nulls both fields, and
 * a second call throws.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class MedicationBatchFragment_ViewBinding implements Unbinder {
  private MedicationBatchFragment target;

  public MedicationBatchFragment_ViewBinding(MedicationBatchFragment target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.ptr_inout, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicationBatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.tvNodata = null;
  }
}
