/*
 * Looks up the calendar fragment's eight views by id under source and stores them in its fields,
 * throwing IllegalStateException at the first view that is missing or of the wrong type. No
 * listeners are attached, so unbind only has to null the fields. After one unbind the target
 * reference is gone, and a second call fails.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicationCalendaFragment_ViewBinding implements Unbinder {
  private MedicationCalendaFragment target;

  public MedicationCalendaFragment_ViewBinding(MedicationCalendaFragment target, View source) {
    this.target = target;

    // source must be the root inflated from the calendar layout, where all of these ids live.
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    target.tvLunarYear = Utils.findRequiredViewAsType(source, R.id.tv_lunar_year, "field 'tvLunarYear'", TextView.class);
    target.tvShould = Utils.findRequiredViewAsType(source, R.id.tv_should, "field 'tvShould'", TextView.class);
    target.tvAvoid = Utils.findRequiredViewAsType(source, R.id.tv_avoid, "field 'tvAvoid'", TextView.class);
    target.tvProverb = Utils.findRequiredViewAsType(source, R.id.tv_proverb, "field 'tvProverb'", TextView.class);
    target.ivDayFirst = Utils.findRequiredViewAsType(source, R.id.iv_day_first, "field 'ivDayFirst'", ImageView.class);
    target.ivDaySecond = Utils.findRequiredViewAsType(source, R.id.iv_day_second, "field 'ivDaySecond'", ImageView.class);
    target.llHoliday = Utils.findRequiredViewAsType(source, R.id.ll_holiday, "field 'llHoliday'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicationCalendaFragment target = this.target;
    // this.target is cleared just after this check, so unbind works exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYearMonth = null;
    target.tvLunarYear = null;
    target.tvShould = null;
    target.tvAvoid = null;
    target.tvProverb = null;
    target.ivDayFirst = null;
    target.ivDaySecond = null;
    target.llHoliday = null;
  }
}
