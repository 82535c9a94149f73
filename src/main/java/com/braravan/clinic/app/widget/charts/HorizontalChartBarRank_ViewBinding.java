/*
 * Fills the chart's common_border_line field with the common_match_cold_green color, resolved
 * through ContextCompat. The View constructor passes on the view's context, and unbind has nothing
 * to clear because only a color int was set.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.braravan.clinic.app.R;

public class HorizontalChartBarRank_ViewBinding implements Unbinder {
  @Deprecated
  public HorizontalChartBarRank_ViewBinding(HorizontalChartBarRank target, View source) {
    this(target, source.getContext());
  }

  public HorizontalChartBarRank_ViewBinding(HorizontalChartBarRank target, Context context) {
    target.common_border_line = ContextCompat.getColor(context, R.color.common_match_cold_green);
  }

  @Override
  public void unbind() {
  }
}
