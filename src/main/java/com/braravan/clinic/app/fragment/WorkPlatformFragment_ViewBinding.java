/*
 * Binds WorkPlatformFragment's views, one click handler and several notice strings from an
 * inflated view. The constructor fills each field on the target, and unbind undoes the view fields
 * and the listener. ButterKnife's Utils throws if a required id is missing or the view has the
 * wrong type, so a layout without any of these ids fails at binding.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AdView;
import com.braravan.clinic.app.widget.AutoScrollTextView;
import com.braravan.clinic.app.widget.DragGridView;
import com.braravan.clinic.app.widget.PullToRefreshGridControlView;
import com.braravan.clinic.app.widget.TitleBar;

public class WorkPlatformFragment_ViewBinding implements Unbinder {
  private WorkPlatformFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewPlatformAdd;

  public WorkPlatformFragment_ViewBinding(final WorkPlatformFragment target, View source) {
    this.target = target;

    target.mAdView = Utils.findRequiredViewAsType(source, R.id.av_hot_ad, "field 'mAdView'", AdView.class);
    target.mWorkPlatformView = Utils.findRequiredViewAsType(source, R.id.gv_workplatform, "field 'mWorkPlatformView'", DragGridView.class);
    target.ptrScrollView = Utils.findRequiredViewAsType(source, R.id.gsv_scroll, "field 'ptrScrollView'", PullToRefreshGridControlView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'mTitleBar'", TitleBar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", AutoScrollTextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.vGridBLine = Utils.findRequiredView(source, R.id.v_grid_b_line, "field 'vGridBLine'");
    target.vNoticeBLine = Utils.findRequiredView(source, R.id.v_notice_b_line, "field 'vNoticeBLine'");
    target.ivAppCenterTips = Utils.findRequiredViewAsType(source, R.id.iv_app_center_tips, "field 'ivAppCenterTips'", ImageView.class);
    viewPlatformAdd = Utils.findRequiredView(source, R.id.rl_platform_add, "method 'onAddAppClick'");
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first click, so a double tap calls onAddAppClick only once.
    viewPlatformAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAppClick();
      }
    });
    // The strings are resolved once, using the context of the bound view; unbind leaves these
    // fields as they are.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strQualificationDoctor = res.getString(R.string.notice_qualification_doctor);
    target.strQualificationClinic = res.getString(R.string.notice_qualification_clinic);
    target.strNoticeApplyCloudClinic = res.getString(R.string.notice_apply_cloud_clinic);
    target.strNoticeYesterday = res.getString(R.string.notice_yesterday);
    target.strNoticeRelateClinic = res.getString(R.string.notice_relate_clinic);
    target.strVisitorLogout = res.getString(R.string.logout_visitor_model);
  }

  @Override
  public void unbind() {
    WorkPlatformFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.mWorkPlatformView = null;
    target.ptrScrollView = null;
    target.mTitleBar = null;
    target.tvNotice = null;
    target.llNotice = null;
    target.vGridBLine = null;
    target.vNoticeBLine = null;
    target.ivAppCenterTips = null;

    // Removing the listener drops its reference to the fragment.
    viewPlatformAdd.setOnClickListener(null);
    viewPlatformAdd = null;
  }
}
