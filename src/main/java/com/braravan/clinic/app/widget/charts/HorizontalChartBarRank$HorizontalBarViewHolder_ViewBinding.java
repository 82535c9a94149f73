/*
 * Connects a HorizontalChartBarRank row holder to the views of its inflated row by id, filling its
 * six fields. Each lookup throws if the id is missing or the view has the wrong type, and the
 * message names the field. unbind nulls the fields and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.widget.charts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class HorizontalChartBarRank$HorizontalBarViewHolder_ViewBinding implements Unbinder {
  private HorizontalChartBarRank.HorizontalBarViewHolder target;

  public HorizontalChartBarRank$HorizontalBarViewHolder_ViewBinding(HorizontalChartBarRank.HorizontalBarViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order against the source row view; the first one that fails stops the
    // binding.
    target.ivItemOrder = Utils.findRequiredViewAsType(source, R.id.iv_item_order, "field 'ivItemOrder'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.viewValue = Utils.findRequiredView(source, R.id.view_value, "field 'viewValue'");
    target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'llItemContainer'", LinearLayout.class);
    target.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'tvItemValue'", TextView.class);
    target.noRank = Utils.findRequiredViewAsType(source, R.id.iv_item_no_rank, "field 'noRank'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalChartBarRank.HorizontalBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.ivItemOrder = null;
    target.tvItemName = null;
    target.viewValue = null;
    target.llItemContainer = null;
    target.tvItemValue = null;
    target.noRank = null;
  }
}
