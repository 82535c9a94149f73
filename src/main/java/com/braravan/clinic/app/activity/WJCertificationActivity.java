/*
 * Displays a clinic certification's progress as a vertical timeline of steps, plus an optional
 * second timeline for a review round. onCreate binds the views, appends the hidden review layout
 * to llContainer, then calls fetchCertification, whose success stores certificationResult and runs
 * updateStatus. updateStatus picks one display method from the review flag, the status code and
 * the audit result. Each showStepN calls the method for the step before it first, so reaching a
 * step also colours every earlier one. Methods ending in Views do the same inside reviewView,
 * looking views up there instead of using bound fields; a returning registration screen and a
 * successful reapply both call fetchCertification again.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.WJCertificationResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ErrorViewUtils;

/**
 * Shows the steps of the certification and how far it has got.
 */
public class WJCertificationActivity extends PASwipeBackActivity {
    /**
     * Header container whose background is replaced only when the audit result is "02"; the
     * gray-star branch leaves whatever background it already has.
     */
    @BindView(R.id.ll_header_top)
    LinearLayout llHeaderBg;

    /**
     * The three stars are all set together: highlighted star drawables for audit result "02", gray
     * drawables for any other value.
     */
    @BindView(R.id.iv_star1)
    ImageView ivStar1;

    @BindView(R.id.iv_star2)
    ImageView ivStar2;

    @BindView(R.id.iv_star3)
    ImageView ivStar3;

    @BindView(R.id.scroll_container)
    ScrollView mScrollView;

    /**
     * Parent that receives reviewView as its last child in addReviewView, so the review timeline
     * appears below the main one.
     */
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * These item rows are shown or hidden by showPassState, showPendingState and showRejectState
     * to pick which outcome branch of the main timeline is visible.
     */
    @BindView(R.id.ll_item_pending_rectification)
    LinearLayout llItemPendingRectification;

    @BindView(R.id.ll_item_reapply_for_certification)
    LinearLayout llItemReapply;

    @BindView(R.id.ll_item_auth_pass)
    LinearLayout llItemAuthPass;

    @BindView(R.id.ll_item_epert_audit)
    LinearLayout llItemExportAudit;

    @BindView(R.id.ll_item_arrange_reviewers)
    LinearLayout llItemArrangReviewers;

    @BindView(R.id.ll_item_site_auth)
    LinearLayout llItemSiteAuth;

    @BindView(R.id.ll_item_reject)
    LinearLayout llItemReject;

    @BindView(R.id.tv_pass_desc)
    TextView tvPassDesc;

    /**
     * Second timeline inflated from its own layout; its step views share IDs with the main layout,
     * so they are reached through reviewView.findViewById, not through the bound fields.
     */
    View reviewView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_wj_certification;
    }

    /**
     * The base class supplies titleBar; the title is set after super.initViews so that it is
     * already available.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.wj_certification_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to startForResult for the registration screen; only a
        // RESULT_OK return reloads the status, and a cancelled return leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    fetchCertification();
                    break;
            }
        }
    }

    @BindView(R.id.tv_go_register)
    TextView tvGoRegister;

    @BindView(R.id.tv_self_evaluation)
    TextView tvSelfEvaluation;

    @BindView(R.id.tv_view_certification_report)
    TextView tvViewCertReport;

    @BindView(R.id.tv_auth_time)
    TextView tvAuthTime;

    @BindView(R.id.tv_regist_time)
    TextView tvRegisterTime;

    @BindView(R.id.tv_replay_time)
    TextView tvReplayTime;

    @BindView(R.id.tv_replay)
    TextView tvReplay;

    /**
     * One handler for three bound clicks, dispatched on the clicked view's ID.
     */
    @OnClick({R.id.tv_go_register, R.id.tv_replay, R.id.tv_self_evaluation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_register:
                // Started for a result so that onActivityResult can refresh the timeline once
                // registration finishes.
                ActivityNavigator.startForResult(this, ClinicInsuranceAuthenticationActivity.class, 1);
                break;
            case R.id.tv_self_evaluation:
                CommonWebViewBean webViewBean = new CommonWebViewBean();
                webViewBean.webviewURL = "https://h5.clinic.example/static/authentication/question.html";
                webViewBean.webviewTitle = "自评";
                // Opens a web view with the self-evaluation page; the activity stays in the back
                // stack underneath it.
                CommonWebViewActivity.startActivityNotFinish(this, webViewBean);
                break;
            case R.id.tv_replay:
                reapply();
                break;
        }
    }

    /**
     * Last successful query result; read by updateStatus for the codes and by showRegisterStep,
     * showStep4 and showStep4Views for the dates. It stays null until the first response, and a
     * response with a null result leaves updateStatus with nothing to do.
     */
    private WJCertificationResponse.CertificationResult certificationResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before addReviewView, which adds a child to the bound llContainer;
        // otherwise that call would fail on a null field.
        ButterKnife.bind(this);

        addReviewView();
        fetchCertification();
    }

    private void showMessage(String message) {
        // The empty view is placed over the scroll container with the server's error message; its
        // click listener runs fetchCertification again, so a retry repeats the whole query.
        ErrorViewUtils.showEmptyView(this, mScrollView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCertification();
            }
        }, message, "");
    }

    /**
     * Shows progress, then queues the query; success saves the result and redraws through
     * updateStatus, and failure replaces the content with the retry view from showMessage.
     */
    private void fetchCertification() {
        showProgress();

        ResponseCallback<WJCertificationResponse> callback = new ResponseCallback<WJCertificationResponse>() {
            @Override
            protected void onSuccess(WJCertificationResponse response) {
                certificationResult = response.getResult();
                updateStatus();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isNetworkError) {
                showMessage(errorMessage);
            }
        };
        ClinicApiRequests.queryWJCertification().enqueue(callback);
    }

    // 重新申请认证
    private void reapply(){
        // On success the status is fetched again so that the timeline shows the new state; on
        // failure only a toast appears and the current display is kept.
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                fetchCertification();
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean isNetworkError) {
                showToast(errorMessage);
            }
        };

        ClinicApiRequests.submitWJCertificationNext().enqueue(callback);
    }

    /**
     * Inflated with no parent, hidden, and appended once, so updateStatus only has to toggle its
     * visibility.
     */
    private void addReviewView() {
        reviewView = layoutInflater.inflate(R.layout.view_wj_certification_review, null);
        reviewView.setVisibility(View.GONE);
        llContainer.addView(reviewView);

    }

    // Highlights the steps reached, chosen by the review flag, the status code and the audit result.
    private void updateStatus() {
        if (certificationResult == null) return;

        // The variable named status holds the review flag, defaulting to "0", and the one named
        // isReview holds the status code, defaulting to "00". A null code therefore becomes "00",
        // which matches no branch below, so no step is highlighted.
        String status = certificationResult.getIsReview() != null ? certificationResult.getIsReview() : "0";
        String isReview = certificationResult.getRzStatus() != null ? certificationResult.getRzStatus() : "00";

        // A null audit result also becomes "00", which is neither "02" nor "03", so both "05"
        // branches are skipped for it.
        String auditStatus = certificationResult.getAuditResult() != null ? certificationResult.getAuditResult() : "00";
        // Highlights are only ever set by this method and the ones it calls, never reset to the
        // unreached look, apart from the stars here and the visibility of reviewView.
        if (auditStatus.equals("02")) {
            ivStar1.setImageResource(R.drawable.wjrz_star);
            ivStar2.setImageResource(R.drawable.wjrz_star);
            ivStar3.setImageResource(R.drawable.wjrz_star);
            llHeaderBg.setBackgroundResource(R.drawable.wjrz_header_background);
        } else {
            ivStar1.setImageResource(R.drawable.wjrz_star_gray);
            ivStar2.setImageResource(R.drawable.wjrz_star_gray);
            ivStar3.setImageResource(R.drawable.wjrz_star_gray);
        }

        // Flag "0": only the main timeline is used. Example: code "04" calls showStep4, which
        // chains through showStep3, showStep2 and showRegisterStep, so steps 1 to 4 are coloured
        // and the pre-certification date is shown.
        if (status.equals("0")) {
            reviewView.setVisibility(View.GONE);
            if (isReview.equals("07") || isReview.equals("08")) {
                showStep2(true);
            } else if (isReview.equals("09")) {
                showRejectState(true);
            } else if (isReview.equals("02") || isReview.equals("03")) {
                showStep3(true);
            } else if (isReview.equals("04")) {
                showStep4(true);
            } else if (isReview.equals("05") && auditStatus.equals("02")) {
                showPassState(true);
            } else if (isReview.equals("05") && auditStatus.equals("03")) {
                // With audit result "03" the pending branch is shown with the reapply button, and
                // the review area is made visible as well.
                boolean isNextApply = false;
                showPendingState(true, isNextApply);
                reviewView.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("1")) {
            reviewView.setVisibility(View.VISIBLE);
            if (isReview.equals("10")) {
                boolean isNextApply = true;
                showPendingState(true, isNextApply);
            } else if (isReview.equals("11")) {
                boolean isNextApply = true;
                showPendingState(true, isNextApply);
                highlightStep3(true, reviewView);
            } else if (isReview.equals("12")) {
                boolean isNextApply = true;
                showPendingState(true, isNextApply);
                showStep4Views(true, reviewView);
            } else if (isReview.equals("05") && auditStatus.equals("02")) {
                boolean isNextApply = true;
                showPendingState(true, isNextApply);
                showStep6Views(true, reviewView);
            } else if (isReview.equals("05") && auditStatus.equals("03")) {
                // Here the main timeline keeps its reapply button, because isNextApply is false.
                showPendingState(true, false);
            }
        }
    }

    @BindView(R.id.line_top_step2)
    View lineTopStep2;

    @BindView(R.id.line_bottom_step1)
    View lineBottomStep1;

    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.iv_step2)
    ImageView ivStep2;

    @BindView(R.id.tv_step1)
    TextView tvStep1;
    @BindView(R.id.iv_step1)
    ImageView ivStep1;

    /**
     * Marks step 2 reached on top of step 1 and reveals the self-evaluation link; the connector
     * lines below step 1 and above step 2 are coloured so the path runs between them.
     */
    private void showStep2(boolean status) {
        showRegisterStep(true);
        ivStep2.setImageResource(R.drawable.wjrz_point_org);
        tvStep2.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep1.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        tvSelfEvaluation.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.line_top_step3)
    View lineTopStep3;

    @BindView(R.id.line_bottom_step2)
    View lineBottomStep2;

    @BindView(R.id.tv_step3)
    TextView tvStep3;
    @BindView(R.id.iv_step3)
    ImageView ivStep3;

    /**
     * Chains through showStep2, then colours step 3 and the connectors on either side of the gap
     * between steps 2 and 3.
     */
    private void showStep3(boolean status) {
        showStep2(true);
        ivStep3.setImageResource(R.drawable.wjrz_point_org);
        tvStep3.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep3.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
    }

    @BindView(R.id.line_bottom_step3)
    View lineBottomStep3;

    @BindView(R.id.tv_step4)
    TextView tvStep4;
    @BindView(R.id.iv_step4)
    ImageView ivStep4;

    @BindView(R.id.line_top_step4)
    View lineTopStep4;

    /**
     * Chains through showStep3, then colours step 4 and shows the certification time. The date
     * comes from getPreRzDate, formatted as yyyy-MM-dd; when that date is null the text view is
     * shown with whatever text the layout already has.
     */
    private void showStep4(boolean status) {
        showStep3(true);
        ivStep4.setImageResource(R.drawable.wjrz_point_org);
        tvStep4.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep3.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep4.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        tvAuthTime.setVisibility(View.VISIBLE);
        if (certificationResult != null && certificationResult.getPreRzDate() != null) {
            tvAuthTime.setText(getString(R.string.wj_auth_time, DateUtils.formatDate("yyyy-MM-dd",
                    certificationResult.getPreRzDate())));
        }
    }

    @BindView(R.id.line_bottom_step4)
    View lineBottomStep4;

    @BindView(R.id.tv_step5)
    TextView tvStep5;
    @BindView(R.id.iv_step5)
    ImageView ivStep5;

    @BindView(R.id.line_top_step5)
    View lineTopStep5;

    /**
     * Chains through showStep4 and colours step 5 with its connectors; used as the shared base of
     * both the pass and the pending branches.
     */
    private void showStep5(boolean status) {
        showStep4(true);
        ivStep5.setImageResource(R.drawable.wjrz_point_org);
        tvStep5.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep4.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep5.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
    }

    @BindView(R.id.tv_step6)
    TextView tvStep6;
    @BindView(R.id.iv_step6)
    ImageView ivStep6;

    @BindView(R.id.line_top_step6)
    View lineTopStep6;

    @BindView(R.id.line_bottom_step5)
    View lineBottomStep5;

    /**
     * Pass branch: hides the pending and reapply rows, shows the pass and expert-audit rows, then
     * colours steps 1 to 6 and shows the pass description.
     */
    private void showPassState(boolean status) {
        llItemPendingRectification.setVisibility(View.GONE);
        llItemReapply.setVisibility(View.GONE);
        llItemAuthPass.setVisibility(View.VISIBLE);
        llItemExportAudit.setVisibility(View.VISIBLE);
        showStep5(true);
        ivStep6.setImageResource(R.drawable.wjrz_point_org);
        tvStep6.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep5.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep6.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        tvPassDesc.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.tv_step7)
    TextView tvStep7;
    @BindView(R.id.iv_step7)
    ImageView ivStep7;

    @BindView(R.id.line_top_step7)
    View lineTopStep7;

    @BindView(R.id.line_bottom_step7)
    View lineBottomStep7;

    @BindView(R.id.tv_step8)
    TextView tvStep8;
    @BindView(R.id.iv_step8)
    ImageView ivStep8;

    @BindView(R.id.line_top_step8)
    View lineTopStep8;

    @BindView(R.id.line_bottom_step8)
    View lineBottomStep8;

    /**
     * Pending branch: colours steps 1 to 5, then 7 and 8, leaving step 6 uncoloured;
     * lineBottomStep5 joins straight to lineTopStep7. isFromReport true hides the reapply button,
     * shows the reapply time view without setting its text, and replaces the step 8 label.
     */
    private void showPendingState(boolean status, boolean isFromReport) {
        llItemPendingRectification.setVisibility(View.VISIBLE);
        llItemReapply.setVisibility(View.VISIBLE);
        llItemAuthPass.setVisibility(View.GONE);
        llItemExportAudit.setVisibility(View.GONE);
        showStep5(true);
        ivStep7.setImageResource(R.drawable.wjrz_point_org);
        tvStep7.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep5.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep7.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        tvViewCertReport.setVisibility(View.VISIBLE);
        ivStep8.setImageResource(R.drawable.wjrz_point_org);
        tvStep8.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottomStep7.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTopStep8.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));

        if (isFromReport) {
            tvReplay.setVisibility(View.GONE);
            tvReplayTime.setVisibility(View.VISIBLE);
            tvStep8.setText(getString(R.string.wj_btn_applyed_next_auth));
        } else {
            tvReplay.setVisibility(View.VISIBLE);
            tvReplayTime.setVisibility(View.GONE);
        }
    }

    /**
     * Reject branch: hides the reviewer, site, audit and pass rows and shows the reject row, then
     * colours steps 1 and 2. showStep2 leaves lineBottomStep2 untouched, so it is coloured here as
     * well.
     */
    private void showRejectState(boolean status) {
        llItemArrangReviewers.setVisibility(View.GONE);
        llItemSiteAuth.setVisibility(View.GONE);
        llItemExportAudit.setVisibility(View.GONE);
        llItemAuthPass.setVisibility(View.GONE);
        llItemReject.setVisibility(View.VISIBLE);
        showStep2(true);
        lineBottomStep2.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
    }

    /**
     * Step 1 is the base of every chain; once any later step is shown, the register button is
     * hidden and the registration date is shown instead. With a null creation date the time view
     * is shown with the layout's own text.
     */
    private void showRegisterStep(boolean status) {
        ivStep1.setImageResource(R.drawable.wjrz_point_org);
        tvStep1.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        tvRegisterTime.setVisibility(View.VISIBLE);
        tvGoRegister.setVisibility(View.GONE);
        if (certificationResult != null && certificationResult.getCreateDate() != null)
            tvRegisterTime.setText(getString(R.string.wj_register_time,
                    DateUtils.formatDate("yyyy-MM-dd", certificationResult.getCreateDate()))
                    );
    }

    /**
     * Colours step 3 inside the given view, and also the activity's own lineBottomStep8 from the
     * main layout, so the main timeline's last connector is coloured whenever the review timeline
     * reaches step 3.
     */
    private void highlightStep3(boolean status, View view) {
        TextView tvStep3 = (TextView) view.findViewById(R.id.tv_step3);
        View lineTop = view.findViewById(R.id.line_top_step3);
        ImageView iv3 = (ImageView) view.findViewById(R.id.iv_step3);

        iv3.setImageResource(R.drawable.wjrz_point_org);
        tvStep3.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineTop.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));

        lineBottomStep8.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
    }

    /**
     * Review-timeline version of step 4: chains through highlightStep3 on the same view and shows
     * the time from getRzDate, not getPreRzDate as the main timeline does.
     */
    private void showStep4Views(boolean status, View view) {
        highlightStep3(true, view);

        TextView tvStep4 = (TextView) view.findViewById(R.id.tv_step4);
        ImageView iv4 = (ImageView) view.findViewById(R.id.iv_step4);
        View lineBottom = view.findViewById(R.id.line_bottom_step3);
        View lineTop = view.findViewById(R.id.line_top_step4);
        TextView tvAuthTime = (TextView) view.findViewById(R.id.tv_auth_time);
        iv4.setImageResource(R.drawable.wjrz_point_org);
        tvStep4.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTop.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        tvAuthTime.setVisibility(View.VISIBLE);
        if (certificationResult != null && certificationResult.getRzDate() != null) {
            tvAuthTime.setText(getString(R.string.wj_auth_time, DateUtils.formatDate("yyyy-MM-dd",
                    certificationResult.getRzDate())));
        }
    }

    /**
     * Review-timeline pass state: inside the given view, shows the pass row, hides the reapply and
     * pending rows, colours steps 3 to 6 through showStep5Views and shows the pass description.
     */
    private void showStep6Views(boolean status, View view) {
        LinearLayout llItemReply1 =
                (LinearLayout) view.findViewById(R.id.ll_item_reapply_for_certification);
        LinearLayout llAuthPass1 =
                (LinearLayout) view.findViewById(R.id.ll_item_auth_pass);
        LinearLayout llPendingReceification =
                (LinearLayout) view.findViewById(R.id.ll_item_pending_rectification);
        llAuthPass1.setVisibility(View.VISIBLE);
        llItemReply1.setVisibility(View.GONE);
        llPendingReceification.setVisibility(View.GONE);
        showStep5Views(true, view);
        TextView tvStep6 = (TextView) view.findViewById(R.id.tv_step6);
        ImageView iv6 = (ImageView) view.findViewById(R.id.iv_step6);
        View lineBottom = view.findViewById(R.id.line_bottom_step5);
        View lineTop = view.findViewById(R.id.line_top_step6);
        TextView tvPassDesc = (TextView) view.findViewById(R.id.tv_pass_desc);
        iv6.setImageResource(R.drawable.wjrz_point_org);
        tvStep6.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTop.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        tvPassDesc.setVisibility(View.VISIBLE);
    }

    /**
     * Chains through showStep4Views, then colours step 5 and its connectors inside the given view;
     * it is called only from showStep6Views.
     */
    private void showStep5Views(boolean status, View view) {
        showStep4Views(true, view);
        TextView tvStep5 = (TextView) view.findViewById(R.id.tv_step5);
        ImageView iv5 = (ImageView) view.findViewById(R.id.iv_step5);
        View lineBottom = view.findViewById(R.id.line_bottom_step4);
        View lineTop = view.findViewById(R.id.line_top_step5);
        iv5.setImageResource(R.drawable.wjrz_point_org);
        tvStep5.setTextColor(ContextCompat.getColor(this, R.color.common_text_color_primary));
        lineBottom.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
        lineTop.setBackgroundColor(ContextCompat.getColor(this, R.color.common_view_highlight_color));
    }
}
