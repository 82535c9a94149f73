/*
 * Connects MedicalCalcHomeActivity to its layout. It stores the category ListView in the activity
 * and forwards item clicks to onItemClick. It also forwards clicks on the five category tabs to
 * the single onViewClicked method. Every view that gets a listener is kept in its own field so
 * unbind can remove that listener later. unbind clears the activity's field, detaches every
 * listener and may be called only once.
 */
package com.braravan.clinic.app.activity.calc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalCalcHomeActivity_ViewBinding implements Unbinder {
  private MedicalCalcHomeActivity target;

  /**
   * Held only so unbind can clear the item-click listener; the activity's lvCategory field is
   * nulled separately.
   */
  private View viewLvCategory;

  private View viewTvCalcAll;

  private View viewTvCalcCommon;

  private View viewTvCalcEndocrine;

  private View viewTvCalcBreathe;

  private View viewTvCalcMaternity;

  public MedicalCalcHomeActivity_ViewBinding(final MedicalCalcHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_category, "field 'lvCategory' and method 'onItemClick'");
    target.lvCategory = Utils.castView(view, R.id.lv_category, "field 'lvCategory'", ListView.class);
    viewLvCategory = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // The tabs are looked up as plain Views, because the activity keeps no field for them, only
    // the method binding.
    view = Utils.findRequiredView(source, R.id.tv_calc_all, "method 'onViewClicked'");
    viewTvCalcAll = view;
    // All five tabs share the activity's one onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calc_common, "method 'onViewClicked'");
    viewTvCalcCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calc_endocrine, "method 'onViewClicked'");
    viewTvCalcEndocrine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calc_breathe, "method 'onViewClicked'");
    viewTvCalcBreathe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calc_maternity, "method 'onViewClicked'");
    viewTvCalcMaternity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalCalcHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.lvCategory = null;

    ((AdapterView<?>) viewLvCategory).setOnItemClickListener(null);
    viewLvCategory = null;
    viewTvCalcAll.setOnClickListener(null);
    viewTvCalcAll = null;
    viewTvCalcCommon.setOnClickListener(null);
    viewTvCalcCommon = null;
    viewTvCalcEndocrine.setOnClickListener(null);
    viewTvCalcEndocrine = null;
    viewTvCalcBreathe.setOnClickListener(null);
    viewTvCalcBreathe = null;
    viewTvCalcMaternity.setOnClickListener(null);
    viewTvCalcMaternity = null;
  }
}
