/*
 * Fills the list and empty-tip fields of a FollowUpPlatformTempletFragment from its inflated
 * layout. It looks up the same two ids as the personal-template binding, so both fragments can
 * share the same layout ids.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

/**
 * 我的模版-平台模版列表
 */

public class FollowUpPlatformTempletFragment_ViewBinding implements Unbinder {
  private FollowUpPlatformTempletFragment target;

  public FollowUpPlatformTempletFragment_ViewBinding(FollowUpPlatformTempletFragment target,
      View source) {
    this.target = target;

    // The lookup fails with an exception naming this field if ptr_templet is missing or is not a
    // PullToRefreshListView.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.ptr_templet, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpPlatformTempletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeated unbind throws instead of nulling a fragment
    // twice.
    this.target = null;

    target.mPullToRefreshListView = null;
    target.tvNodata = null;
  }
}
