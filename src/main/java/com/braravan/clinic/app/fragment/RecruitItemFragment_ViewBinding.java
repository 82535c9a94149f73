/*
 * Fills RecruitItemFragment's two annotated view fields from the inflated layout when
 * ButterKnife.bind runs in initView, and nulls them again on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PullToRefreshListView2;

public class RecruitItemFragment_ViewBinding implements Unbinder {
  private RecruitItemFragment target;

  public RecruitItemFragment_ViewBinding(RecruitItemFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'mPullToRefreshView'", PullToRefreshListView2.class);
  }

  @Override
  public void unbind() {
    RecruitItemFragment target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.mPullToRefreshView = null;

    this.target = null;
  }
}
