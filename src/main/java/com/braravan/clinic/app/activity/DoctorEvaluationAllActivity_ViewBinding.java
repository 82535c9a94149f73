/*
 * Binds the five view fields of DoctorEvaluationAllActivity that live directly in its layout: the
 * fixed header, its score and count texts, its tab bar and the pull-to-refresh list. unbind nulls
 * them again. The lookups run when onCreate calls ButterKnife.bind, before the list header with
 * the same ids is inflated, so tv_score_average, tv_comments_count and tab_host_layout resolve to
 * the fixed copies.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaTabHost;

public class DoctorEvaluationAllActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it to detect a repeated call.
   */
  private DoctorEvaluationAllActivity target;

  public DoctorEvaluationAllActivity_ViewBinding(DoctorEvaluationAllActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type.
    target.m_llInvisHeader = Utils.findRequiredViewAsType(source, R.id.ll_invis_header, "field 'm_llInvisHeader'", LinearLayout.class);
    target.m_tvInvisAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_score_average, "field 'm_tvInvisAverageScore'", TextView.class);
    target.m_tvInvisCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'm_tvInvisCommentsCount'", TextView.class);
    target.mInvisTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host_layout, "field 'mInvisTabHost'", WanJiaTabHost.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DoctorEvaluationAllActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners are bound here, so unbind only nulls the fields.
    target.m_llInvisHeader = null;
    target.m_tvInvisAverageScore = null;
    target.m_tvInvisCommentsCount = null;
    target.mInvisTabHost = null;
    target.mPullToRefreshListView = null;
  }
}
