/*
 * Links ExeDoctorAdviceActivity's annotated fields and click handler to the views of its layout,
 * and removes those links on unbind. The constructor looks up each required view by id and assigns
 * it to the target's field. It then wires fl_search, fl_group and fl_filter to onViewClicked
 * through debouncing listeners. Each clicked view is kept so unbind can detach its listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ExeDoctorAdviceActivity_ViewBinding implements Unbinder {
  private ExeDoctorAdviceActivity target;

  private View searchView;

  private View groupView;

  private View filterView;

  /**
   * Each findRequired lookup throws if the id is missing from source. A layout that lacks any of
   * these views therefore fails at bind time rather than on first use.
   */
  public ExeDoctorAdviceActivity_ViewBinding(final ExeDoctorAdviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.vCheckLine = Utils.findRequiredView(source, R.id.v_check_line, "field 'vCheckLine'");
    target.plvExecDoctorAdviceList = Utils.findRequiredViewAsType(source, R.id.plv_exec_advice, "field 'plvExecDoctorAdviceList'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExeDoctorAdviceActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call. Clearing the fields
    // and listeners drops the references to the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.tvFilter = null;
    target.vCheckLine = null;
    target.plvExecDoctorAdviceList = null;

    searchView.setOnClickListener(null);
    searchView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
