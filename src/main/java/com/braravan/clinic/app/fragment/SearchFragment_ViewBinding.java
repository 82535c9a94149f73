/*
 * Connects SearchFragment's fields and click handler to the views of its layout for ButterKnife,
 * and disconnects them in unbind. Each of the four clickable views is looked up, cast into its
 * field and kept in a private field. Each also gets a debouncing listener that forwards to
 * target.onClick. The three text views are only looked up. unbind nulls the fragment's fields,
 * removes the four listeners, and throws if called a second time.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so that unbind can detach the listeners after the fragment's own fields are nulled.
   */
  private View searchClickView;
  private View jobTitleClickView;
  private View regionClickView;
  private View jobCategoryClickView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up as a plain View so it can be cast into
    // its field and also receive a listener.
    View view;
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onClick'");
    target.mSearchView = Utils.castView(view, R.id.search, "field 'mSearchView'", TextView.class);
    searchClickView = view;
    // Filters out rapid repeat clicks before calling onClick with the clicked view, whose id picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job_title, "field 'mJobTitleView' and method 'onClick'");
    target.mJobTitleView = Utils.castView(view, R.id.rl_job_title, "field 'mJobTitleView'", RelativeLayout.class);
    jobTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'mRegionView' and method 'onClick'");
    target.mRegionView = Utils.castView(view, R.id.rl_region, "field 'mRegionView'", RelativeLayout.class);
    regionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job_category, "field 'mJobCateView' and method 'onClick'");
    target.mJobCateView = Utils.castView(view, R.id.rl_job_category, "field 'mJobCateView'", RelativeLayout.class);
    jobCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views have no click handler, so no reference to them is kept here.
    target.mTextJobCate = Utils.findRequiredViewAsType(source, R.id.tv_job_category_text, "field 'mTextJobCate'", TextView.class);
    target.mTextRegion = Utils.findRequiredViewAsType(source, R.id.tv_region_text, "field 'mTextRegion'", TextView.class);
    target.mTextJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title_text, "field 'mTextJobTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with IllegalStateException.
    this.target = null;

    target.svSearch = null;
    target.mSearchView = null;
    target.mJobTitleView = null;
    target.mRegionView = null;
    target.mJobCateView = null;
    target.mTextJobCate = null;
    target.mTextRegion = null;
    target.mTextJobTitle = null;

    // The anonymous listeners capture target, so removing them drops their hold on the fragment.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    jobTitleClickView.setOnClickListener(null);
    jobTitleClickView = null;
    regionClickView.setOnClickListener(null);
    regionClickView = null;
    jobCategoryClickView.setOnClickListener(null);
    jobCategoryClickView = null;
  }
}
