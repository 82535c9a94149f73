/*
 * Fills lineChartColor with the color_43cdee color through ContextCompat; the View constructor
 * passes on the view's context, and unbind has nothing to clear.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.braravan.clinic.app.R;

public class HorizontalChartBarSticky_ViewBinding implements Unbinder {
  @Deprecated
  public HorizontalChartBarSticky_ViewBinding(HorizontalChartBarSticky target, View source) {
    this(target, source.getContext());
  }

  public HorizontalChartBarSticky_ViewBinding(HorizontalChartBarSticky target, Context context) {
    target.lineChartColor = ContextCompat.getColor(context, R.color.color_43cdee);
  }

  @Override
  public void unbind() {
  }
}
