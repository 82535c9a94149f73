/*
 * Wires the views of a popup's inflated layout into the target's fields, attaches click handlers,
 * and resolves colour and string resources; unbind undoes the view and listener part. The
 * constructor looks up each view by id in source, and Butter Knife's required-view helpers throw
 * if an id is absent or the view has the wrong type. Twelve clickable views all forward to the
 * target's single onFilterViewClicked(View), which tells them apart by id. Each clickable view is
 * also kept in a private field here so that unbind can detach its listener, and unbind may be
 * called only once.
 */
package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.ixtatro.ninegrid.NineGridView;

public class ExeDoctorAdvicePopWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private ExeDoctorAdvicePopWindow target;

  /**
   * Kept only so unbind can remove the click listener, and the same holds for every view field
   * below. tvFilterConfirm has no such field because no listener is attached to it.
   */
  private View viewExecType1;

  private View viewExecType2;

  private View viewExecType3;

  private View viewExecType4;

  private View viewExecType5;

  private View viewExecType6;

  private View viewExecStatus1;

  private View viewExecStatus2;

  private View viewExecStatus3;

  private View viewClearFilter;

  private View viewStartDate;

  private View viewEndDate;

  /**
   * source must be the root of a layout that contains every id below. The description strings
   * serve only as the message of the exception Butter Knife throws when an id is missing or a cast
   * fails.
   */
  public ExeDoctorAdvicePopWindow_ViewBinding(final ExeDoctorAdvicePopWindow target,
      View source) {
    this.target = target;

    // Each clickable view is first looked up as a plain View so that one instance can both be cast
    // into the target field and receive the listener.
    View view;
    target.llGroupCheck = Utils.findRequiredViewAsType(source, R.id.ll_group_check, "field 'llGroupCheck'", LinearLayout.class);
    target.llFilterCheck = Utils.findRequiredViewAsType(source, R.id.ll_filter_check, "field 'llFilterCheck'", LinearLayout.class);
    target.tvExeDoctor = Utils.findRequiredViewAsType(source, R.id.tv_exec_doctor, "field 'tvExeDoctor'", TextView.class);
    // spWindow is bound as a plain View, so no type check is made on it.
    target.spWindow = Utils.findRequiredView(source, R.id.sp_window, "field 'spWindow'");
    target.ngvGroup = Utils.findRequiredViewAsType(source, R.id.ngv_group, "field 'ngvGroup'", NineGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_exec_type_1, "field 'tvExecType1' and method 'onFilterViewClicked'");
    target.tvExecType1 = Utils.castView(view, R.id.tv_exec_type_1, "field 'tvExecType1'", TextView.class);
    viewExecType1 = view;
    // This listener captures target, which is why unbind must clear it before the target stops
    // being reachable from the view. The debouncing base class drops repeat clicks that arrive
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_type_2, "field 'tvExecType2' and method 'onFilterViewClicked'");
    target.tvExecType2 = Utils.castView(view, R.id.tv_exec_type_2, "field 'tvExecType2'", TextView.class);
    viewExecType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_type_3, "field 'tvExecType3' and method 'onFilterViewClicked'");
    target.tvExecType3 = Utils.castView(view, R.id.tv_exec_type_3, "field 'tvExecType3'", TextView.class);
    viewExecType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_type_4, "field 'tvExecType4' and method 'onFilterViewClicked'");
    target.tvExecType4 = Utils.castView(view, R.id.tv_exec_type_4, "field 'tvExecType4'", TextView.class);
    viewExecType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_type_5, "field 'tvExecType5' and method 'onFilterViewClicked'");
    target.tvExecType5 = Utils.castView(view, R.id.tv_exec_type_5, "field 'tvExecType5'", TextView.class);
    viewExecType5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_type_6, "field 'tvExecType6' and method 'onFilterViewClicked'");
    target.tvExecType6 = Utils.castView(view, R.id.tv_exec_type_6, "field 'tvExecType6'", TextView.class);
    viewExecType6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_status_1, "field 'tvExecStatus1' and method 'onFilterViewClicked'");
    target.tvExecStatus1 = Utils.castView(view, R.id.tv_exec_status_1, "field 'tvExecStatus1'", TextView.class);
    viewExecStatus1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_status_2, "field 'tvExecStatus2' and method 'onFilterViewClicked'");
    target.tvExecStatus2 = Utils.castView(view, R.id.tv_exec_status_2, "field 'tvExecStatus2'", TextView.class);
    viewExecStatus2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exec_status_3, "field 'tvExecStatus3' and method 'onFilterViewClicked'");
    target.tvExecStatus3 = Utils.castView(view, R.id.tv_exec_status_3, "field 'tvExecStatus3'", TextView.class);
    viewExecStatus3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'tvClearFilter' and method 'onFilterViewClicked'");
    target.tvClearFilter = Utils.castView(view, R.id.tv_clear_filter, "field 'tvClearFilter'", TextView.class);
    viewClearFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    // Bound without a listener, so clicks on this view never reach onFilterViewClicked through
    // this binding.
    target.tvFilterConfirm = Utils.findRequiredViewAsType(source, R.id.tv_filter_confirm, "field 'tvFilterConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onFilterViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onFilterViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterViewClicked(v);
      }
    });

    // The colours and the string are resolved once, at bind time, from the context of the layout's
    // root view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor is used because the one-argument Resources.getColor is deprecated
    // from API 23 on.
    target.colorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
    target.colorYellow = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.groupTitle = res.getString(R.string.exec_doctor_group);
  }

  @Override
  public void unbind() {
    // The fields are cleared through this local copy after this.target has been nulled. Nulling it
    // first makes a second unbind call throw instead of touching the target again.
    ExeDoctorAdvicePopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's view fields are cleared; colorPrimary, colorYellow and groupTitle keep the
    // values set at bind time.
    target.llGroupCheck = null;
    target.llFilterCheck = null;
    target.tvExeDoctor = null;
    target.spWindow = null;
    target.ngvGroup = null;
    target.tvExecType1 = null;
    target.tvExecType2 = null;
    target.tvExecType3 = null;
    target.tvExecType4 = null;
    target.tvExecType5 = null;
    target.tvExecType6 = null;
    target.tvExecStatus1 = null;
    target.tvExecStatus2 = null;
    target.tvExecStatus3 = null;
    target.tvClearFilter = null;
    target.tvFilterConfirm = null;
    target.tvStartDate = null;
    target.tvEndDate = null;

    // Detaching each listener releases the anonymous class that captured target. These fields are
    // non-null here because the constructor either assigned every one of them or threw.
    viewExecType1.setOnClickListener(null);
    viewExecType1 = null;
    viewExecType2.setOnClickListener(null);
    viewExecType2 = null;
    viewExecType3.setOnClickListener(null);
    viewExecType3 = null;
    viewExecType4.setOnClickListener(null);
    viewExecType4 = null;
    viewExecType5.setOnClickListener(null);
    viewExecType5 = null;
    viewExecType6.setOnClickListener(null);
    viewExecType6 = null;
    viewExecStatus1.setOnClickListener(null);
    viewExecStatus1 = null;
    viewExecStatus2.setOnClickListener(null);
    viewExecStatus2 = null;
    viewExecStatus3.setOnClickListener(null);
    viewExecStatus3 = null;
    viewClearFilter.setOnClickListener(null);
    viewClearFilter = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
  }
}
