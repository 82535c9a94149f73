/*
 * Connects the follow-up row holder's five views to the views found by id in a row: name, age and
 * visit time as text, sex icon and patient photo as images. Each lookup checks the found view
 * against the field's type. unbind clears the target reference before the fields, so a repeat call
 * throws.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TodayWaitFUAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TodayWaitFUAdapter.ViewHolder target;

  public TodayWaitFUAdapter$ViewHolder_ViewBinding(TodayWaitFUAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when a required id is missing from
    // the row layout.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'nameView'", TextView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'ageView'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'sexView'", ImageView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.iv_patient_logo, "field 'headImgView'", ImageView.class);
    target.timeValueView = Utils.findRequiredViewAsType(source, R.id.tv_visit_time_value, "field 'timeValueView'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayWaitFUAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.ageView = null;
    target.sexView = null;
    target.headImgView = null;
    target.timeValueView = null;
  }
}
