/*
 * Looks up the views the certification screen's layout needs and stores them in fields of a
 * WJCertificationActivity. It also wires the register, self-evaluation and replay text views so
 * that a click on any of them reaches the activity's single onClick method. The constructor does
 * every lookup at once against the given root view. unbind reverses that work by nulling the same
 * fields and detaching the three listeners. The two must run in that order, and unbind only once,
 * because it needs the target reference the constructor stored.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * 诊所认证
 *
 */
public class WJCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this back to null, and that null also marks
   * the bindings as already cleared.
   */
  private WJCertificationActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after it has nulled the activity's references to them.
   */
  private View goRegisterView;

  private View replayView;

  private View selfEvaluationView;



  /**
   * Each lookup throws if the id is absent from source or the view has the wrong class, and the
   * quoted description names the field in the message. A layout lacking any of these ids therefore
   * fails here rather than with a later null pointer.
   */
  public WJCertificationActivity_ViewBinding(WJCertificationActivity target, View source) {
    this.target = target;

    // Reused holder for the views that need both a field and a click listener.
    View view;
    target.llHeaderBg = Utils.findRequiredViewAsType(source, R.id.ll_header_top, "field 'llHeaderBg'", LinearLayout.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'ivStep2'", ImageView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'ivStep3'", ImageView.class);
    target.ivStep4 = Utils.findRequiredViewAsType(source, R.id.iv_step4, "field 'ivStep4'", ImageView.class);
    target.ivStep5 = Utils.findRequiredViewAsType(source, R.id.iv_step5, "field 'ivStep5'", ImageView.class);
    target.ivStep6 = Utils.findRequiredViewAsType(source, R.id.iv_step6, "field 'ivStep6'", ImageView.class);
    target.ivStep7 = Utils.findRequiredViewAsType(source, R.id.iv_step7, "field 'ivStep7'", ImageView.class);
    target.ivStep8 = Utils.findRequiredViewAsType(source, R.id.iv_step8, "field 'ivStep8'", ImageView.class);
    // Separator lines are stored as plain View, so only their presence is checked and no cast is
    // made.
    target.lineBottomStep1 = Utils.findRequiredView(source, R.id.line_bottom_step1, "field 'lineBottomStep1'");
    target.lineBottomStep2 = Utils.findRequiredView(source, R.id.line_bottom_step2, "field 'lineBottomStep2'");
    target.lineBottomStep3 = Utils.findRequiredView(source, R.id.line_bottom_step3, "field 'lineBottomStep3'");
    target.lineBottomStep4 = Utils.findRequiredView(source, R.id.line_bottom_step4, "field 'lineBottomStep4'");
    target.lineBottomStep5 = Utils.findRequiredView(source, R.id.line_bottom_step5, "field 'lineBottomStep5'");
    target.lineBottomStep7 = Utils.findRequiredView(source, R.id.line_bottom_step7, "field 'lineBottomStep7'");
    target.lineBottomStep8 = Utils.findRequiredView(source, R.id.line_bottom_step8, "field 'lineBottomStep8'");
    target.lineTopStep2 = Utils.findRequiredView(source, R.id.line_top_step2, "field 'lineTopStep2'");
    target.lineTopStep3 = Utils.findRequiredView(source, R.id.line_top_step3, "field 'lineTopStep3'");
    target.lineTopStep4 = Utils.findRequiredView(source, R.id.line_top_step4, "field 'lineTopStep4'");
    target.lineTopStep5 = Utils.findRequiredView(source, R.id.line_top_step5, "field 'lineTopStep5'");
    target.lineTopStep6 = Utils.findRequiredView(source, R.id.line_top_step6, "field 'lineTopStep6'");
    target.lineTopStep7 = Utils.findRequiredView(source, R.id.line_top_step7, "field 'lineTopStep7'");
    target.lineTopStep8 = Utils.findRequiredView(source, R.id.line_top_step8, "field 'lineTopStep8'");
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tvStep4'", TextView.class);
    target.tvStep5 = Utils.findRequiredViewAsType(source, R.id.tv_step5, "field 'tvStep5'", TextView.class);
    target.tvStep6 = Utils.findRequiredViewAsType(source, R.id.tv_step6, "field 'tvStep6'", TextView.class);
    target.tvStep7 = Utils.findRequiredViewAsType(source, R.id.tv_step7, "field 'tvStep7'", TextView.class);
    target.tvStep8 = Utils.findRequiredViewAsType(source, R.id.tv_step8, "field 'tvStep8'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_regist_time, "field 'tvRegisterTime'", TextView.class);
    // Lookup and cast are split so the same view object can fill the field and also be remembered
    // in goRegisterView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_go_register, "field 'tvGoRegister' and method 'onClick'");
    target.tvGoRegister = Utils.castView(view, R.id.tv_go_register, "field 'tvGoRegister'", TextView.class);
    goRegisterView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap calls onClick once. target.onClick then tells
    // the buttons apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the register view; this listener also forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_self_evaluation, "field 'tvSelfEvaluation' and method 'onClick'");
    target.tvSelfEvaluation = Utils.castView(view, R.id.tv_self_evaluation, "field 'tvSelfEvaluation'", TextView.class);
    selfEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthTime = Utils.findRequiredViewAsType(source, R.id.tv_auth_time, "field 'tvAuthTime'", TextView.class);
    target.tvPassDesc = Utils.findRequiredViewAsType(source, R.id.tv_pass_desc, "field 'tvPassDesc'", TextView.class);
    target.tvViewCertReport = Utils.findRequiredViewAsType(source, R.id.tv_view_certification_report, "field 'tvViewCertReport'", TextView.class);
    target.tvReplayTime = Utils.findRequiredViewAsType(source, R.id.tv_replay_time, "field 'tvReplayTime'", TextView.class);
    // Third clickable view, remembered in replayView so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_replay, "field 'tvReplay' and method 'onClick'");
    target.tvReplay = Utils.castView(view, R.id.tv_replay, "field 'tvReplay'", TextView.class);
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The container and the per-state rows are only stored here; nothing in this class changes
    // their visibility.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llItemReject = Utils.findRequiredViewAsType(source, R.id.ll_item_reject, "field 'llItemReject'", LinearLayout.class);
    target.llItemArrangReviewers = Utils.findRequiredViewAsType(source, R.id.ll_item_arrange_reviewers, "field 'llItemArrangReviewers'", LinearLayout.class);
    target.llItemSiteAuth = Utils.findRequiredViewAsType(source, R.id.ll_item_site_auth, "field 'llItemSiteAuth'", LinearLayout.class);
    target.llItemExportAudit = Utils.findRequiredViewAsType(source, R.id.ll_item_epert_audit, "field 'llItemExportAudit'", LinearLayout.class);
    target.llItemAuthPass = Utils.findRequiredViewAsType(source, R.id.ll_item_auth_pass, "field 'llItemAuthPass'", LinearLayout.class);
    target.llItemPendingRectification = Utils.findRequiredViewAsType(source, R.id.ll_item_pending_rectification, "field 'llItemPendingRectification'", LinearLayout.class);
    target.llItemReapply = Utils.findRequiredViewAsType(source, R.id.ll_item_reapply_for_certification, "field 'llItemReapply'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call hits the
    // exception below instead of nulling the fields again.
    WJCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of the old layout. Any activity
    // code that reads these fields after unbind sees null.
    target.llHeaderBg = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStep1 = null;
    target.ivStep2 = null;
    target.ivStep3 = null;
    target.ivStep4 = null;
    target.ivStep5 = null;
    target.ivStep6 = null;
    target.ivStep7 = null;
    target.ivStep8 = null;
    target.lineBottomStep1 = null;
    target.lineBottomStep2 = null;
    target.lineBottomStep3 = null;
    target.lineBottomStep4 = null;
    target.lineBottomStep5 = null;
    target.lineBottomStep7 = null;
    target.lineBottomStep8 = null;
    target.lineTopStep2 = null;
    target.lineTopStep3 = null;
    target.lineTopStep4 = null;
    target.lineTopStep5 = null;
    target.lineTopStep6 = null;
    target.lineTopStep7 = null;
    target.lineTopStep8 = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.tvStep4 = null;
    target.tvStep5 = null;
    target.tvStep6 = null;
    target.tvStep7 = null;
    target.tvStep8 = null;
    target.tvRegisterTime = null;
    target.tvGoRegister = null;
    target.tvSelfEvaluation = null;
    target.tvAuthTime = null;
    target.tvPassDesc = null;
    target.tvViewCertReport = null;
    target.tvReplayTime = null;
    target.tvReplay = null;
    target.llContainer = null;
    target.llItemReject = null;
    target.llItemArrangReviewers = null;
    target.llItemSiteAuth = null;
    target.llItemExportAudit = null;
    target.llItemAuthPass = null;
    target.llItemPendingRectification = null;
    target.llItemReapply = null;
    target.mScrollView = null;

    // Each anonymous listener holds the activity through target, so the listeners are removed to
    // stop the views from keeping the activity reachable.
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    selfEvaluationView.setOnClickListener(null);
    selfEvaluationView = null;
    replayView.setOnClickListener(null);
    replayView = null;
  }
}
