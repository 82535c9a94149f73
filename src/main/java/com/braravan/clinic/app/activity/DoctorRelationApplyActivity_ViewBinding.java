/*
 * Binds DoctorRelationApplyActivity's empty-tip text and pull-to-refresh list by id, and reads two
 * dimensions as pixel sizes; unbind clears the two view fields and throws if called twice.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class DoctorRelationApplyActivity_ViewBinding implements Unbinder {
  private DoctorRelationApplyActivity target;

  public DoctorRelationApplyActivity_ViewBinding(DoctorRelationApplyActivity target,
      View source) {
    this.target = target;

    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.lvRelationApply = Utils.findRequiredViewAsType(source, R.id.lv_relation_apply, "field 'lvRelationApply'", PullToRefreshListView.class);
    Resources res = source.getContext().getResources();
    // getDimensionPixelSize rounds to whole pixels, the form the activity needs for padding and
    // layout heights.
    target.dividerViewHeight = res.getDimensionPixelSize(R.dimen.common_item_view_spacing);
    target.topPadding = res.getDimensionPixelSize(R.dimen.common_item_h_padding);
  }

  @Override
  public void unbind() {
    DoctorRelationApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dimension values stay in place; only the views are released.
    target.tvEmptyTip = null;
    target.lvRelationApply = null;
  }
}
