/*
 * ButterKnife binding for InsuranceSelectActivity: the constructor finds the card container, the
 * empty tip and the scroll view by id in source, then reads four string resources into the
 * activity's fields. unbind nulls only the three views and leaves the strings set.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InsuranceSelectActivity_ViewBinding implements Unbinder {
  private InsuranceSelectActivity target;

  public InsuranceSelectActivity_ViewBinding(InsuranceSelectActivity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_insurance_container, "field 'llContainer'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvNoData'", TextView.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", ScrollView.class);
    // The strings come from the resources of the source view's context and are read once, at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.shareUnit = res.getString(R.string.share_unit);
    target.insuranceProductTitle = res.getString(R.string.insurance_type_detail);
    target.strMonth = res.getString(R.string.month);
    target.strUnit = res.getString(R.string.ge_unit);
  }

  @Override
  public void unbind() {
    InsuranceSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.llContainer = null;
    target.tvNoData = null;
    target.scrollContent = null;
  }
}
