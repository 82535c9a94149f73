/*
 * Fills the record list and empty-tip fields of a FreeInsuranceRecordFragment from the fragment's
 * layout, and unbind nulls them.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

/**
 * 免费保险记录
 */

public class FreeInsuranceRecordFragment_ViewBinding implements Unbinder {
  private FreeInsuranceRecordFragment target;

  public FreeInsuranceRecordFragment_ViewBinding(FreeInsuranceRecordFragment target, View source) {
    this.target = target;

    // The id spelled insrance_record must exist as a PullToRefreshListView, or binding throws with
    // this field named.
    target.insuranceRecordList = Utils.findRequiredViewAsType(source, R.id.insrance_record, "field 'insuranceRecordList'", PullToRefreshListView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeInsuranceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.insuranceRecordList = null;
    target.tvEmptyView = null;
  }
}
