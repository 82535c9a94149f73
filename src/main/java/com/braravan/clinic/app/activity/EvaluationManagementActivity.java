/*
 * Shows the clinic's and the doctors' overall scores, each as a number and a row of five stars.
 * Each section is shown only when its view permission is granted. onCreate binds the views and
 * checks both permissions; if either is granted, an EvaluationPresenter requests the scores, and
 * showOverallScore later stores the result and renders both rows. Tapping a section opens its
 * detail screen and passes along the stored result if it has arrived.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.presenter.EvaluationPresenter;
import com.braravan.clinic.app.view2.ClinicOverallScoreView;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class EvaluationManagementActivity extends PASwipeBackActivity implements ClinicOverallScoreView {

    @BindView(R.id.tv_clinic_score_evaluation)
    TextView m_tvClinicScore;

    @BindView(R.id.tv_doctor_score_evaluation)
    TextView m_tvDoctorScore;

    @BindView(R.id.ll_clinic_star)
    LinearLayout m_llClinicStar;

    @BindView(R.id.ll_doctor_star)
    LinearLayout m_llDoctorStar;

    /**
     * Gap in pixels placed after each star except the last, resolved from the px20 dimension when
     * the views are bound.
     */
    @BindDimen(R.dimen.px20)
    int mStarSpacing;

    @BindView(R.id.ll_clinic_evaluate)
    LinearLayout llClinicEvaluateView;

    @BindView(R.id.ll_doctor_evaluate)
    LinearLayout llDoctorEvaluateView;

    private EvaluationPresenter presenter;

    /**
     * Null until the presenter replies; a tap before then opens the detail screen without the
     * score extra.
     */
    private ClinicOverallScoreResponse.ClinicOverallResult overallResult;

    /**
     * Clinic id from the session, read at construction and sent as the token of the score request.
     */
    private String token = UserSession.getInstance().getClinicId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadPermissions();
    }

    @Override
    public void showOverallScore(ClinicOverallScoreResponse.ClinicOverallResult overallResult) {
        this.overallResult = overallResult;
        // A null result leaves both star rows and texts unchanged.
        if (this.overallResult != null) {
            if (this.overallResult.getClinicScore() != 0) {
                renderScore(this.overallResult.getClinicScore(), m_tvClinicScore, m_llClinicStar);
            } else {
                renderScore(0, m_tvClinicScore, m_llClinicStar);
            }

            if (this.overallResult.getDoctorScore() != 0) {
                renderScore(this.overallResult.getDoctorScore(), m_tvDoctorScore, m_llDoctorStar);
            } else {
                renderScore(0, m_tvDoctorScore, m_llDoctorStar);
            }

        }
    }

    @Override
    public void showOverallScoreError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the score as text and appends five star images. Indices below floor(score) are filled,
     * and the index ceil(score) - 1 is half filled when the score has a fraction; the rest are
     * empty. For 3.5, floor is 3 and ceil is 4, giving stars 0 to 2 full, 3 half and 4 empty. For
     * 4.0, stars 0 to 3 are full and 4 is empty; for 0, all five are empty.
     */
    private void renderScore(float score, TextView tvScore, LinearLayout llStar) {
        tvScore.setText(String.valueOf(score));
        int hasDot = (int) Math.ceil(score);
        int noStar = (int) Math.floor(score);
        for (int n = 0; n < 5; n++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last star gets no right margin, so the row ends flush with its content.
            layoutParams.rightMargin = n == 4 ? 0 : mStarSpacing;
            imageView.setLayoutParams(layoutParams);
            int res;
            if (n >= noStar) {
                // For a fractional score this is the star holding the fraction. For a whole score
                // hasDot equals noStar, so no index at or past noStar matches here.
                if (n == hasDot - 1) {
                    // 包含小数点
                    if (hasDot > score) {
                        res = R.drawable.icon_score_star_half_fill;
                    } else {
                        res = R.drawable.icon_score_star_fill;
                    }
                } else {
                    res = R.drawable.icon_score_star_empty;
                }
            } else {
                res = R.drawable.icon_score_star_fill;
            }

            imageView.setImageResource(res);
            // Stars are appended to the row, after any views already in it.
            llStar.addView(imageView);
        }
    }


    /**
     * Each section is hidden when its VIEW permission check fails. When both fail, an empty view
     * is shown in place of the clinic section, no request is made and presenter stays null.
     */
    private void loadPermissions() {
        boolean evaluationClinicView = StringUtils2.hasPermission(
                "SAT",
                "SAT01",
                "VIEW", true);
        boolean evaluationDoctorView = StringUtils2.hasPermission(
                "SAT",
                "SAT02",
                "VIEW", true);
        // 诊所 医生
        llClinicEvaluateView.setVisibility(evaluationClinicView ? View.VISIBLE : View.GONE);
        llDoctorEvaluateView.setVisibility(evaluationDoctorView ? View.VISIBLE : View.GONE);
        if (!evaluationClinicView && !evaluationDoctorView) {
            ErrorViewUtils.showEmptyView(this, llClinicEvaluateView, null);
            return;
        }
        presenter = new EvaluationPresenter(this);
        presenter.loadClinicScore(token); // 加载诊所总分
    }

    @OnClick(R.id.ll_clinic_evaluate)
    public void onClinicEvaluateClick() {
        // The tracking event is recorded before the detail screen starts.
        AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic");
        Intent intent = new Intent(EvaluationManagementActivity.this, ClinicCommentActivity.class);
        // The detail screen gets the scores only if the presenter has already replied; otherwise
        // the intent carries no extra.
        if (this.overallResult != null) {
            intent.putExtra("clinicOverallScore", this.overallResult);
        }
        startActivity(intent);
    }

    @OnClick(R.id.ll_doctor_evaluate)
    public void onDoctorEvaluateClick() {
        AppDataSync.trackEvent(this, "app_WP_evaluationM_doctor");
        Intent intent = new Intent(EvaluationManagementActivity.this, DoctorEvaluationAllActivity.class);
        if (this.overallResult != null) {
            intent.putExtra("doctorEvaluationResult", this.overallResult);
        }
        startActivity(intent);
    }

    /**
     * Sets the title and makes the title bar's left button close the screen.
     */
    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.evaluation_management);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return "app_WP_evaluationM";
    }
}
