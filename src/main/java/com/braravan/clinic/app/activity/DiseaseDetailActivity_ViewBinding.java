/*
 * Binds the disease detail activity's indicator group from the inflated layout and clears it on
 * unbind. The lookup fails if the view is missing or has another type, and a second unbind throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.IndicatorListGroup;

public class DiseaseDetailActivity_ViewBinding implements Unbinder {
  private DiseaseDetailActivity target;

  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target, View source) {
    this.target = target;

    target.indicatorGroup = Utils.findRequiredViewAsType(source, R.id.indicator_group, "field 'indicatorGroup'", IndicatorListGroup.class);
  }

  @Override
  public void unbind() {
    DiseaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorGroup = null;
  }
}
