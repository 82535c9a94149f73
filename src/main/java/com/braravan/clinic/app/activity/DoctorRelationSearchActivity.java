/*
 * Lets a clinic search for a doctor by keyword and either apply for a relation with the doctor it
 * finds or open a screen that creates a new doctor. A search from TopSearchView sends an
 * asynchronous request. Its callback drops the answer if a newer search or a reset has happened
 * since, and otherwise stores the first result that carries doctor info and shows that doctor. The
 * apply button opens a confirmation dialog, which sends the relation request; success, or an OK
 * result from the create screen, ends this screen with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.RelationApplySearchResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.TopSearchView;

public class DoctorRelationSearchActivity extends PASwipeBackActivity {


    @BindView(R.id.sv_doctor_search)
    TopSearchView svDoctorSearch;
    @BindView(R.id.iv_doctor_logo)
    ImageView ivDoctorLogo;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_doctor_department)
    TextView tvDoctorDepartment;
    @BindView(R.id.v_bottom_line)
    View vLine;
    @BindView(R.id.ll_doctor_result)
    LinearLayout llDoctorResult;
    @BindView(R.id.tv_create_doctor)
    TextView tvCreateDoctor;
    @BindView(R.id.tv_create_doctor_tip)
    TextView tvCreateDoctorTip;

    /**
     * First result with doctor info from the latest accepted search. It is null when nothing
     * matched or after a reset, and the apply button reads its id and status.
     */
    private RelationApplySearchResponse.ApplySearchResult applySearchResult;
    /**
     * Keyword of the latest accepted search, passed to the create screen. It is stored even when
     * nothing matched.
     */
    private String searchKeyword;
    /**
     * Increased by every new search and every reset. Each callback compares the value it captured
     * with this one to drop stale answers.
     */
    private int searchGeneration;

    /**
     * The same code is used when launching the create screen and when checking its result in
     * onActivityResult.
     */
    private final int requestCode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_relation_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initSearchView, because that method changes the visibility of
        // bound views.
        ButterKnife.bind(this);
        initSearchView();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result from the create-doctor launch (code 1) is passed on. The caller then
        // gets RESULT_OK, just as after a successful apply.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.tv_operate_apply, R.id.tv_create_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_operate_apply:

                this.showApplyDialog(applySearchResult.doctorInfo.getId(), applySearchResult.status);

                break;
            case R.id.tv_create_doctor:
                DoctorRelationCreateActivity.launch(this, searchKeyword, requestCode);

                break;
        }
    }


    /**
     * A null bean hides the result block and its divider. Otherwise both are shown and filled in.
     */
    private void bindDoctorInfo(DoctorBaseInfoBean bean) {
        if (bean == null) {
            vLine.setVisibility(View.GONE);
            llDoctorResult.setVisibility(View.GONE);
            return;
        }

        vLine.setVisibility(View.VISIBLE);
        llDoctorResult.setVisibility(View.VISIBLE);

        // The photo address is the session's image root followed by the doctor's photo path; the
        // default user icon serves as the placeholder.
        ImageLoader.loadImageNoFade(
                UserSession.getInstance().getImageRootUrl() + bean.getDoctorPhoto(),
                ivDoctorLogo,
                R.drawable.icon_user_logo_default
        );
        tvDoctorName.setText(bean.getDoctorName());
        tvDoctorTitle.setText(bean.getMedicineTitle());
        tvDoctorDepartment.setText(bean.getDiagnosisType1());
    }

    private void sendRelationRequest(final String doctorId) {

        final ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(final BaseResponse<Object> baseResponse) {
                // A successful apply hands RESULT_OK to the caller and closes this screen.
                DoctorRelationSearchActivity.this.setResult(RESULT_OK);
                DoctorRelationSearchActivity.this.finish();
            }

            @Override
            protected void onError(final String code, final String message, final boolean isResultError) {

            }
        };

        ClinicApiRequests.applyClinicRelation(UserSession.getInstance().getClinicId(), doctorId)
                .enqueue(callback);
    }

    /**
     * Builds the confirmation dialog. The status decides whether confirming can send a relation
     * request at all.
     */
    private void showApplyDialog(String doctorId, String status) {
        final CommonDialog dialog = CommonDialog.newInstance();

        final int msgRes;
        // When status equals "15", the dialog uses a different message, hides cancel and sets no
        // confirm listener, so confirming never calls sendRelationRequest. Any other status
        // confirms into sendRelationRequest with this doctor id.
        if ("15".equals(status)) {
            msgRes = R.string.relation_apply_search_has_related_mine;
            dialog.setHideCancel(true);
        } else {
            msgRes = R.string.relation_apply_search_relate_confirm;
        }
        dialog.setTitleRes(R.string.common_dialog_tip)
                .setContentRes(msgRes)
                .setConfirmListener("15".equals(status) ? null : new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(final CommonDialog dialog) {
                        DoctorRelationSearchActivity.this.sendRelationRequest(doctorId);
                    }
                });

        dialog.showInActivity(this);
    }

    private void searchDoctor(final String keyword) {
        // The create prompts are hidden at the start of every search. They reappear only when
        // nothing matches or the request fails.
        tvCreateDoctor.setVisibility(View.GONE);
        tvCreateDoctorTip.setVisibility(View.GONE);

        // The reset also raises searchGeneration; the next line raises it once more for this
        // search.
        if (applySearchResult != null) DoctorRelationSearchActivity.this.resetSearchResult();
        // Example: generation is 3 and the user searches "a", which captures 4. Searching "b" next
        // captures 5. When the answer for "a" arrives, 4 != 5, so it is ignored.
        final int generation = ++searchGeneration;

        final ResponseCallback<RelationApplySearchResponse> callback = new ResponseCallback<RelationApplySearchResponse>() {
            @Override
            protected void onSuccess(final RelationApplySearchResponse response) {
                if (generation != searchGeneration) return;
                // No answer or no result list counts as no match. The stored result and keyword
                // are left untouched in that case.
                if (response == null || response.doctorQualificationInfos == null) {
                    tvCreateDoctor.setVisibility(View.VISIBLE);
                    tvCreateDoctorTip.setVisibility(View.VISIBLE);
                    return;
                }

                RelationApplySearchResponse.ApplySearchResult searchResult = null;
                // Takes the first entry whose doctorInfo is not null. An empty list, or one where
                // every doctorInfo is null, leaves searchResult null.
                for (RelationApplySearchResponse.ApplySearchResult info : response.doctorQualificationInfos) {
                    if (info.doctorInfo != null) {
                        searchResult = info;
                        break;
                    }
                }
                DoctorRelationSearchActivity.this.applySearchResult = searchResult;
                // The keyword is kept even without a match. For example, a search for "Li" that
                // finds nothing still passes "Li" to the create screen.
                DoctorRelationSearchActivity.this.searchKeyword = keyword;

                if (searchResult == null || searchResult.doctorInfo == null) {
                    tvCreateDoctor.setVisibility(View.VISIBLE);
                    tvCreateDoctorTip.setVisibility(View.VISIBLE);
                    return;
                }

                DoctorRelationSearchActivity.this.bindDoctorInfo(searchResult.doctorInfo);
            }

            @Override
            protected void onError(final String code, final String message, final boolean isResultError) {
                // A failure from a search that is still current shows the create prompts, just as
                // a no-match answer does.
                if (generation != searchGeneration) return;
                tvCreateDoctor.setVisibility(View.VISIBLE);
                tvCreateDoctorTip.setVisibility(View.VISIBLE);
            }
        };

        ClinicApiRequests.searchApplyDoctors(UserSession.getInstance().getClinicId(), keyword)
                .enqueue(callback);
    }

    private void initSearchView() {
        // The result block starts hidden until a search finds a doctor.
        vLine.setVisibility(View.GONE);
        llDoctorResult.setVisibility(View.GONE);

        svDoctorSearch.setHint(R.string.relation_apply_search_hint);
        svDoctorSearch.setOnTextChangeListener(new TopSearchView.TextChangeListener() {
            @Override
            public void onTextChanged(final boolean isNotEmpty, final String text) {
                // Clearing the text calls resetSearchResult, which raises searchGeneration, so an
                // answer still pending for the old text is discarded.
                if (!isNotEmpty) {
                    DoctorRelationSearchActivity.this.resetSearchResult();
                }
            }
        });
        svDoctorSearch.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(final String content) {
                DoctorRelationSearchActivity.this.searchDoctor(content);
            }
        });
        svDoctorSearch.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DoctorRelationSearchActivity.this.finish();
            }
        });
    }

    /**
     * Hides the result and forgets the stored result and keyword. Raising the generation makes
     * every search callback still in flight ignore its answer.
     */
    private void resetSearchResult() {
        vLine.setVisibility(View.GONE);
        llDoctorResult.setVisibility(View.GONE);

        this.applySearchResult = null;
        this.searchKeyword = null;
        this.searchGeneration++;
    }
}
