/*
 * Shows a doctor's rating summary and the patients' evaluations of that doctor in one
 * pull-to-refresh list. The score, star row, sub-scores and a tag cloud of per-level counts sit in
 * header views above the records. Loading goes through CommentPresenter, which answers via the
 * DoctorScoreView callbacks below. Choosing a tag reloads the records for one level, refreshing
 * reloads both score and records, and a reply typed in the shared popup is posted and then written
 * into its record. The doctor comes from the intent when opened from the all-evaluations screen,
 * and from the session otherwise.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.CommentTagAdapter;
import com.braravan.clinic.app.adapter.DoctorCommentAdapter;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.model.response.DoctorCommntResponse;
import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;
import com.braravan.clinic.app.model.response.DoctorScoreResponse;
import com.braravan.clinic.app.presenter.CommentPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.DoctorScoreView;
import com.braravan.clinic.app.widget.PopupHelper;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 * Comment
 */
public class DoctorCommentActivity extends PASwipeBackActivity implements DoctorCommentAdapter.OnCommentActionListener, DoctorScoreView, TagCloudLayout.OnItemClickListener {
    CommentTagAdapter tagAdapter;
    private View statusHeader;

    private View scoreHeader;
    private TagCloudLayout tagCloudLayout;
    private View emptyTip;
    /**
     * Six counts in tag order: the total first, then levels 5 down to 1, filled by showDoctorScore
     * and passed to the tag adapter.
     */
    List<Integer> levelCounts = new ArrayList<>();
    /**
     * Shared with the adapter at first; showScoreRecords swaps in the presenter's list, and
     * replies and clears then act on that one.
     */
    List<DoctorCommntResponse.EvaluationRecord> evaluationRecords = new ArrayList<>();
    DoctorCommentAdapter commentAdapter;
    CommentPresenter presenter;

    @BindView(R.id.lv_comments)
    PullToRefreshListView mPullToRefreshListView;

    @BindDimen(R.dimen.px20)
    int starSpacing;
    private LinearLayout starContainer;

    int pageIndex = 1;
    String doctorId, clinicId, casUuid;
    /**
     * Empty means all levels; otherwise it holds a level from "1" to "5" as chosen in onItemClick.
     */
    String evaluationLevel = "";

    private boolean fromEvaluationAll = false;

    /**
     * The bean is put only when non-null, and the flag decides in loadData whether that bean is
     * read at all.
     */
    public static Intent newIntent(Context context, DoctorEvaluationAllResponse.DoctorEvaluationBean doctorEvaluationBean, boolean isFromEvaluationAll) {
        Intent intent = new Intent(context, DoctorCommentActivity.class);
        if (null != doctorEvaluationBean) {
            intent.putExtra("DoctorEvaluationBean", doctorEvaluationBean);
        }
        intent.putExtra("is_from_evaluation_all", isFromEvaluationAll);
        return intent;
    }

    private void showScore(float score) {
        ((TextView)scoreHeader.findViewById(R.id.tv_score_evaluation)).setText(""+score);
        starContainer.removeAllViews();
        // Worked example for 3.5: ceil gives 4 and floor 3, so stars 0 to 2 use icon_tree1, star 3
        // is the partial slot and, since 4 > 3.5, uses icon_tree3, and star 4 uses icon_tree2. For
        // a whole 4.0, stars 0 to 3 take icon_tree1 and star 4 icon_tree2; a score of 0 gives five
        // icon_tree2.
        int scoreI = (int)Math.ceil(score);
        int scoreF = (int)Math.floor(score);
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every star but the fifth gets starSpacing as its right margin, so the row has no
            // trailing gap.
            layoutParams.rightMargin = i == 4 ? 0 : starSpacing;
            imageView.setLayoutParams(layoutParams);

            int resource = i < scoreF ? R.drawable.icon_tree1 : (i == scoreI - 1 ? (scoreI > score ? R.drawable.icon_tree3 : R.drawable.icon_score_star_fill) : R.drawable.icon_tree2);
            imageView.setImageResource(resource);
            starContainer.addView(imageView);
        }
        // The score arriving is what ends a pull-down refresh on success.
        mPullToRefreshListView.onRefreshComplete();
    }

    PopupWindow replyPopup;

    /**
     * The record the reply popup answers; the popup is built once, so its send button reads this.
     */
    private int replyIndex;

    @SuppressLint("InflateParams")
    private void showReplyDialog(int i) {
        replyIndex = i;
        // Later calls reshow the existing popup at the bottom of the list; only the first call
        // inflates the layout and wires the send button.
        if (null != replyPopup) {
            replyPopup.showAtLocation(mPullToRefreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -2);
        } else {
            View contentView = layoutInflater.inflate(R.layout.view_comment_reply, null);
            TextView tvSend = (TextView) contentView.findViewById(R.id.tv_reply);
            final EditText etReply = (EditText) contentView.findViewById(R.id.et_reply);
            tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // replyIndex travels with the post so the result can be matched to its record
                    // in showReplySuccess; the field is cleared for the next reply.
                    presenter.postDoctorReply(evaluationRecords.get(replyIndex).getApptOrderCode(), etReply.getText().toString(), replyIndex);
                    etReply.setText("");
                    replyPopup.dismiss();
                }
            });
            replyPopup = PopupHelper.showPopup(this, mPullToRefreshListView, contentView, true);
        }

        // Each showing, first or later, ends with a queued adapter refresh.
        postLayoutUpdate();
    }

    @SuppressLint("InflateParams")
    private void initHeaders() {
        scoreHeader = layoutInflater.inflate(R.layout.header_my_comments_score, null);
        statusHeader = layoutInflater.inflate(R.layout.header_my_comment_status, null);

        View blank1 = layoutInflater.inflate(R.layout.header_common_blank, null);
        View blank2 = layoutInflater.inflate(R.layout.header_common_blank, null);

        starContainer = (LinearLayout)scoreHeader.findViewById(R.id.ll_core_star);

        View EmptyTipLayout = layoutInflater.inflate(R.layout.header_empty_data_tip, null);
        emptyTip = EmptyTipLayout.findViewById(R.id.tv_empty_data_tip);

        tagCloudLayout = (TagCloudLayout) statusHeader.findViewById(R.id.tag_layout);

        // Header order is score, blank, status filter, blank, empty tip; the blanks and the tip
        // are added as unselectable. Headers go in before loadData sets the adapter, which older
        // ListView versions require.
        mPullToRefreshListView.getRefreshableView().addHeaderView(scoreHeader);
        mPullToRefreshListView.getRefreshableView().addHeaderView(blank1, null, false);
        mPullToRefreshListView.getRefreshableView().addHeaderView(statusHeader);
        mPullToRefreshListView.getRefreshableView().addHeaderView(blank2, null, false);
        mPullToRefreshListView.getRefreshableView().addHeaderView(EmptyTipLayout, null, false);
        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting to drag the list hides any open reply popup.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && replyPopup != null) {
                    replyPopup.dismiss();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refreshing clears the level filter; showDoctorScore then resets the tag
                // selection to index 0, keeping the tags in step with it.
                presenter.loadDoctorScoreDetails(clinicId, doctorId, casUuid);
                evaluationLevel = "";
                presenter.loadDoctorComments(clinicId, doctorId, evaluationLevel, pageIndex, false, casUuid);
            }
        });
        // The empty-tip header stays in the list; only its text view is hidden until onScoreEmpty
        // shows it.
        emptyTip.setVisibility(View.GONE);
        tagAdapter = new CommentTagAdapter(this);
        tagCloudLayout.setAdapter(tagAdapter);
        tagCloudLayout.setItemClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return "app_WP_myEvaluation";
    }

    private void loadData() {
        fromEvaluationAll = getIntent().getBooleanExtra("is_from_evaluation_all", false);
        casUuid = UserSession.getInstance().getLoginInfo().casUuid;
        // The session clinic id is the default; a non-empty "clinicId" extra replaces it.
        clinicId = UserSession.getInstance().getClinicId();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("clinicId"))) {
                clinicId = bundle.getString("clinicId");
            }
        }

        // From the all-evaluations screen the doctor id and title come from the passed bean, each
        // only when non-empty, so without a bean doctorId stays null; otherwise the session doctor
        // and a fixed title are used.
        if (fromEvaluationAll) {
            DoctorEvaluationAllResponse.DoctorEvaluationBean doctorEvaluationBean = (DoctorEvaluationAllResponse.DoctorEvaluationBean) getIntent().getSerializableExtra("DoctorEvaluationBean");
            if (doctorEvaluationBean != null) {
                if (!TextUtils.isEmpty(doctorEvaluationBean.doctorId)) {
                    doctorId = doctorEvaluationBean.doctorId;
                }

                if (!TextUtils.isEmpty(doctorEvaluationBean.doctorName)) {
                    String doctorName = doctorEvaluationBean.doctorName;
                    String title = doctorName + "的评价详情";
                    titleBar.setTopTitle(title);
                }
            }
        } else {
            titleBar.setTopTitle(R.string.comment_details);
            doctorId = UserSession.getInstance().getDoctorInfo().getId();
        }

        // The adapter and presenter are created before the first load, since the presenter's
        // callbacks update commentAdapter.
        commentAdapter = new DoctorCommentAdapter(this, evaluationRecords, this);
        mPullToRefreshListView.setAdapter(commentAdapter);

        presenter = new CommentPresenter(this);
        presenter.loadDoctorScoreDetails(clinicId, doctorId, casUuid);
        presenter.loadDoctorComments(clinicId, doctorId, evaluationLevel, pageIndex, false, casUuid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_comments;
    }

    @Override
    protected void initViews() {
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void postLayoutUpdate() {
        // A Handler built here uses this thread's looper, so notifyDataSetChanged runs on a later
        // pass of the queue rather than inside the current call.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHeaders must run first: loadData sets the adapter, and the callbacks use
        // starContainer, scoreHeader and tagAdapter, all created there.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initHeaders();
        loadData();
    }

    @Override
    public void onReplyClick(int index) {
        showReplyDialog(index);
    }

    @Override
    public void onItemClick(int index) {
        // Tag index 0 selects all levels, and index i from 1 to 5 selects level 6 - i, matching
        // the order of levelCounts; e.g. tag 2 filters "4". Any other index keeps the current
        // filter but still reloads.
        switch (index) {
            case 0:
                AppDataSync.trackEvent(DoctorCommentActivity.this, "app_WP_myEvaluation_selectAll");
                evaluationLevel = "";
                break;
            case 1:
                AppDataSync.trackEvent(DoctorCommentActivity.this, "app_WP_myEvaluation_selectPerfect");
                evaluationLevel = "5";
                break;
            case 2:
                AppDataSync.trackEvent(DoctorCommentActivity.this, "app_WP_myEvaluation_selectVeryGood");
                evaluationLevel = "4";
                break;
            case 3:
                AppDataSync.trackEvent(DoctorCommentActivity.this, "app_WP_myEvaluation_selectGood");
                evaluationLevel = "3";
                break;
            case 4:
                AppDataSync.trackEvent(DoctorCommentActivity.this, "app_WP_myEvaluation_selectCommon");
                evaluationLevel = "2";
                break;
            case 5:
                AppDataSync.trackEvent(DoctorCommentActivity.this, "app_WP_myEvaluation_selectPoor");
                evaluationLevel = "1";
                break;
        }

        // The tags are redrawn with the same counts and the new selection, and the list restarts
        // from page 1.
        tagAdapter.updateTags(levelCounts, index);
        pageIndex = 1;
        presenter.loadDoctorComments(clinicId, doctorId, evaluationLevel, pageIndex, false, casUuid);
    }

    @Override
    public void showReplySuccess(int index, String error) {
        // The second argument is stored as the record's doctor reply before the adapter is
        // rebound; index must be a valid position in evaluationRecords.
        evaluationRecords.get(index).setDoctorReply(error);
        commentAdapter.setComments(evaluationRecords);
    }

    @Override
    public void onRecuteClick(PatientTreatNoteBean recute, String illnessId) {
        PatientTreatmentRecordActivity.start(this, recute, illnessId, true);
    }

    @Override
    public void showDoctorScore(DoctorScoreResponse.Result doctorScore) {
        showScore(doctorScore.getDoctorScore());
        ((TextView)scoreHeader.findViewById(R.id.tv_overall)).setText(doctorScore.getDoctorScoreItem1()+"");
        ((TextView)scoreHeader.findViewById(R.id.tv_service)).setText(doctorScore.getDoctorScoreItem2()+"");

        levelCounts.clear();
        // Example: counts 1, 0, 2, 3, 4 for levels 1 to 5 give the list [10, 4, 3, 2, 0, 1].
        levelCounts.add(doctorScore.getLevel1Count() + doctorScore.getLevel2Count() + doctorScore.getLevel3Count() + doctorScore.getLevel4Count() + doctorScore.getLevel5Count());
        levelCounts.add(doctorScore.getLevel5Count());
        levelCounts.add(doctorScore.getLevel4Count());
        levelCounts.add(doctorScore.getLevel3Count());
        levelCounts.add(doctorScore.getLevel2Count());
        levelCounts.add(doctorScore.getLevel1Count());

        tagAdapter.updateTags(levelCounts, 0);
    }

    @Override
    public void showScoreMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // Shows the message and ends the refresh indicator, which showScore does on the success
        // path.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void showScoreRecords(List<DoctorCommntResponse.EvaluationRecord> evaluationRecords) {
        this.emptyTip.setVisibility(View.GONE);
        // The field now holds the presenter's list, so later clears and reply updates act on it.
        this.evaluationRecords = evaluationRecords;
        commentAdapter.setComments(this.evaluationRecords);
    }

    @Override
    public void onScoreEmpty() {
        // Clears the current list in place and shows the tip inside its header rather than hiding
        // the list.
        evaluationRecords.clear();
        commentAdapter.setComments(evaluationRecords);
        this.emptyTip.setVisibility(View.VISIBLE);
    }
}
