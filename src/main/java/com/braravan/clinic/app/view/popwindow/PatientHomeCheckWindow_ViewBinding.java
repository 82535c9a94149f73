/*
 * Connects the popup's fields to views inside the inflated layout and routes clicks on the sort
 * and filter buttons to onSortViewClicked and onFilterViewClicked. The constructor looks up each
 * required view, casting where a TextView or LinearLayout is needed. It then resolves two colors
 * and two strings from the source view's context. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after clearing the target's fields.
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

public class PatientHomeCheckWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PatientHomeCheckWindow target;

  /**
   * Each of these fields keeps a view that received a listener here, so unbind can remove it.
   */
  private View viewSortByTime;

  private View viewSortByNumber;

  private View viewFilterMale;

  private View viewFilterFemale;

  private View viewFilterSecret;

  private View viewFilterVisitFirst;

  private View viewFilterVisitNext;

  private View viewClearFilter;

  private View viewStartDate;

  private View viewEndDate;

  public PatientHomeCheckWindow_ViewBinding(final PatientHomeCheckWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout the window inflates.
    target.llGroupCheck = Utils.findRequiredViewAsType(source, R.id.ll_group_check, "field 'llGroupCheck'", LinearLayout.class);
    target.llSortCheck = Utils.findRequiredViewAsType(source, R.id.ll_sort_check, "field 'llSortCheck'", LinearLayout.class);
    target.llFilterCheck = Utils.findRequiredViewAsType(source, R.id.ll_filter_check, "field 'llFilterCheck'", LinearLayout.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.spWindow = Utils.findRequiredView(source, R.id.sp_window, "field 'spWindow'");
    target.ngvGroup = Utils.findRequiredViewAsType(source, R.id.ngv_group, "field 'ngvGroup'", NineGridView.class);
    // Lookup and cast are separate steps, so the same view can be stored in the target's field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sort_by_time, "field 'tvSortByTime' and method 'onSortViewClicked'");
    target.tvSortByTime = Utils.castView(view, R.id.tv_sort_by_time, "field 'tvSortByTime'", TextView.class);
    viewSortByTime = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_by_number, "field 'tvSortByNumber' and method 'onSortViewClicked'");
    target.tvSortByNumber = Utils.castView(view, R.id.tv_sort_by_number, "field 'tvSortByNumber'", TextView.class);
    viewSortByNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSortViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_male, "field 'tvFilterMale' and method 'onFilterViewClicked'");
    target.tvFilterMale = Utils.castView(view, R.id.tv_filter_male, "field 'tvFilterMale'", TextView.class);
    viewFilterMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_female, "field 'tvFilterFemale' and method 'onFilterViewClicked'");
    target.tvFilterFemale = Utils.castView(view, R.id.tv_filter_female, "field 'tvFilterFemale'", TextView.class);
    viewFilterFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_secret, "field 'tvFilterSecret' and method 'onFilterViewClicked'");
    target.tvFilterSecret = Utils.castView(view, R.id.tv_filter_secret, "field 'tvFilterSecret'", TextView.class);
    viewFilterSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_visit_first, "field 'tvFilterVisitFirst' and method 'onFilterViewClicked'");
    target.tvFilterVisitFirst = Utils.castView(view, R.id.tv_filter_visit_first, "field 'tvFilterVisitFirst'", TextView.class);
    viewFilterVisitFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_visit_next, "field 'tvFilterVisitNext' and method 'onFilterViewClicked'");
    target.tvFilterVisitNext = Utils.castView(view, R.id.tv_filter_visit_next, "field 'tvFilterVisitNext'", TextView.class);
    viewFilterVisitNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'tvClearFilter' and method 'onFilterViewClicked'");
    target.tvClearFilter = Utils.castView(view, R.id.tv_clear_filter, "field 'tvClearFilter'", TextView.class);
    viewClearFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    // Confirm gets no listener here; the window sets its own in setupViews, as it does for
    // tvAllCount and spWindow.
    target.tvFilterConfirm = Utils.findRequiredViewAsType(source, R.id.tv_filter_confirm, "field 'tvFilterConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onFilterViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onFilterViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked(clickedView);
      }
    });

    // Colors are resolved through ContextCompat and strings through the Resources of the source
    // view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
    target.colorYellow = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.otherGroup = res.getString(R.string.other_source_from);
    target.groupTitle = res.getString(R.string.my_patients_group_title);
  }

  @Override
  public void unbind() {
    PatientHomeCheckWindow target = this.target;
    // A second unbind throws, because target is set to null before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the window stops referencing the layout's views.
    target.llGroupCheck = null;
    target.llSortCheck = null;
    target.llFilterCheck = null;
    target.tvAllCount = null;
    target.spWindow = null;
    target.ngvGroup = null;
    target.tvSortByTime = null;
    target.tvSortByNumber = null;
    target.tvFilterMale = null;
    target.tvFilterFemale = null;
    target.tvFilterSecret = null;
    target.tvFilterVisitFirst = null;
    target.tvFilterVisitNext = null;
    target.tvClearFilter = null;
    target.tvFilterConfirm = null;
    target.tvStartDate = null;
    target.tvEndDate = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the window.
    viewSortByTime.setOnClickListener(null);
    viewSortByTime = null;
    viewSortByNumber.setOnClickListener(null);
    viewSortByNumber = null;
    viewFilterMale.setOnClickListener(null);
    viewFilterMale = null;
    viewFilterFemale.setOnClickListener(null);
    viewFilterFemale = null;
    viewFilterSecret.setOnClickListener(null);
    viewFilterSecret = null;
    viewFilterVisitFirst.setOnClickListener(null);
    viewFilterVisitFirst = null;
    viewFilterVisitNext.setOnClickListener(null);
    viewFilterVisitNext = null;
    viewClearFilter.setOnClickListener(null);
    viewClearFilter = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
  }
}
