/*
 * Connects a HorizontalChartBarSticky row holder to its inflated row by id, setting the name,
 * progress view, value text and container fields. A missing id or a wrong view type throws, and
 * the message names the field. unbind clears the target first and then nulls the four fields, so
 * calling it twice throws IllegalStateException.
 */
package com.braravan.clinic.app.widget.charts;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class HorizontalChartBarSticky$HorizontalBarViewHolder_ViewBinding implements Unbinder {
  private HorizontalChartBarSticky.HorizontalBarViewHolder target;

  public HorizontalChartBarSticky$HorizontalBarViewHolder_ViewBinding(HorizontalChartBarSticky.HorizontalBarViewHolder target,
      View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.viewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HorizontalChartBarSticky.HorizontalBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.viewProgress = null;
    target.tvValue = null;
    target.rlContainer = null;
  }
}
