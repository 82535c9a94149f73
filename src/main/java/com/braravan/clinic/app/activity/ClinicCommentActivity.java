/*
 * Shows the logged-in clinic's patient reviews in a pull-to-refresh list, with a score summary and
 * star-level filter tags in its headers, and lets staff reply to a review. onCreate binds views,
 * builds the headers and adapters, then creates a CommentPresenter that loads the score statistics
 * and the first page of comments. The presenter answers through the ClinicScoreView callbacks:
 * showScore, showComments, onCommentsEnd, showReplySuccess and showMessage. Tag clicks and
 * pull-to-refresh share the scoreFilter and page fields and reload through the same presenter.
 * Replies go through a reused bottom popup whose send button posts the text with the row position,
 * and that position comes back to showReplySuccess.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.braravan.clinic.app.adapter.ClinicCommentAdapter;
import com.braravan.clinic.app.adapter.CommentTagAdapter;
import com.braravan.clinic.app.bean.PatientTreatNoteBean;
import com.braravan.clinic.app.model.response.ClinicCommntResponse;
import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;
import com.braravan.clinic.app.model.response.ClinicScoreResponse;
import com.braravan.clinic.app.presenter.CommentPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.view2.ClinicScoreView;
import com.braravan.clinic.app.widget.PopupWindowHelper;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所评价列表.
 */
public class ClinicCommentActivity extends PASwipeBackActivity implements ClinicCommentAdapter.CommentActionListener,ClinicScoreView,TagCloudLayout.OnItemClickListener {

    @BindView(R.id.lv_comments)
    PullToRefreshListView mPullToRefreshListView;
    @BindDimen(R.dimen.px20)
    int starSpacing;

    /**
     * Created on the first reply and reused afterwards, so the same reply field is shown each
     * time.
     */
    PopupWindow replyPopup;

    private TextView scoreText;
    private TextView commentCountText;
    private TagCloudLayout tagLayout;
    private View statusHeaderView;
    ClinicCommentAdapter commentAdapter;
    CommentTagAdapter tagAdapter;
    /**
     * Replaced by the list passed to showComments, so adapter rows and showReplySuccess positions
     * index the latest list the presenter delivered.
     */
    List<ClinicCommntResponse.EvaluationRecord> comments = new ArrayList<>();
    /**
     * Star level sent with each comment load: "" for all reviews, or "1" to "5". onItemClick sets
     * it and pull-to-refresh clears it.
     */
    String scoreFilter="";
    int page = 1;
    /**
     * Read from the session once, when the activity instance is constructed, and used for every
     * presenter call.
     */
    String clinicId= UserSession.getInstance().getClinicId();

    private View emptyDataTip;

    /**
     * 诊所评价概览数据
     */
    private ClinicOverallScoreResponse.ClinicOverallResult overallResult;

    /**
     * Six tag counts in tag order: index 0 is the total of all five levels, then levels 5 down to
     * 1, so each tag's index matches its case in onItemClick.
     */
    List<Integer> levelCounts =new ArrayList<>();


    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.clinic_manage_clinic_evaluate);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnDrawable(R.drawable.icon_clinic_comment_table);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataSync.trackEvent(ClinicCommentActivity.this, "app_WP_evaluationM_clinic");
                Bundle bundle = new Bundle();
                // The session clinic's score statistics: radar of the overall scores plus the week
                // comparison table.
                bundle.putSerializable("clinicOverallScore", overallResult);
                ActivityNavigator.start(ClinicCommentActivity.this, ClinicEvaluationActivity.class, bundle);
            }
        });

    }

    @Override
    public void onReply(int position) {
        showReplyPopup(position);
    }

    @SuppressLint("InflateParams")
    private void showReplyPopup(final int position) {

        // Built on first use only; later calls reuse the same window and views.
        if (null==replyPopup){
            View view = layoutInflater.inflate(R.layout.view_comment_reply,null);
            replyPopup= PopupWindowHelper.createPopupWindow(ClinicCommentActivity.this,mPullToRefreshListView,view,true);
        }
        View contentView = replyPopup.getContentView();
        TextView reply = (TextView) contentView.findViewById(R.id.tv_reply);
        final EditText mEtReinput = (EditText) contentView.findViewById(R.id.et_reply);

        // The listener is replaced on each show, so the send button posts for the row just tapped
        // rather than one captured by an earlier show.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataSync.trackEvent(ClinicCommentActivity.this, "app_WP_evaluationM_clinic_sendReview");
                // The position travels with the request so that showReplySuccess can update the
                // same list entry.
                presenter.postClinicReply(comments.get(position).getApptOrderCode(), mEtReinput.getText().toString(), position);
                mEtReinput.setText("");
                replyPopup.dismiss();
            }
        });
        // Anchored at the bottom centre over the list, then the soft keyboard is toggled so the
        // reply field can be typed into.
        replyPopup.showAtLocation(mPullToRefreshListView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,-2);
        toggleKeyboard();
    }

    @SuppressLint("InflateParams")
    private void initListView() {

        View headerView = layoutInflater.inflate(R.layout.header_clinic_comment_count_layout,null);
        statusHeaderView = layoutInflater.inflate(R.layout.header_my_comment_status,null);
        View headerWhiteBg = layoutInflater.inflate(R.layout.header_common_blank,null);
        View empty = layoutInflater.inflate(R.layout.header_empty_data_tip, null);
        // Kept so that showComments and onCommentsEnd can hide or show the tip while its header
        // row stays in the list.
        emptyDataTip = empty.findViewById(R.id.tv_empty_data_tip);

        tagLayout=(TagCloudLayout) statusHeaderView.findViewById(R.id.tag_layout);
        scoreText = (TextView)headerView.findViewById(R.id.tv_score_composite);
        commentCountText = (TextView)headerView.findViewById(R.id.tv_comments_count);
        // Headers are added before setAdapter, which ListView requires on older Android versions.
        // The blank spacer and the empty tip are passed with isSelectable false, so they don't
        // react to taps.
        mPullToRefreshListView.getRefreshableView().addHeaderView(headerView);

        mPullToRefreshListView.getRefreshableView().addHeaderView(statusHeaderView);
        mPullToRefreshListView.getRefreshableView().addHeaderView(headerWhiteBg,null,false);
        mPullToRefreshListView.getRefreshableView().addHeaderView(empty,null,false);

        commentAdapter = new ClinicCommentAdapter(this,comments,this);
        mPullToRefreshListView.setAdapter(commentAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always goes back to all levels and reloads both the statistics and the
                // comments; showScore ends the refresh spinner.
                scoreFilter = "";
                presenter.loadClinicScoreDetails(clinicId);
                presenter.loadClinicComments(clinicId,scoreFilter,page, false);
            }
        });
        tagAdapter=new CommentTagAdapter(this);
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setItemClickListener(this);
    }

    CommentPresenter presenter;

    private void initData() {
        // When the caller passes an overview, it fills the header at once, before the presenter's
        // loads return. This needs initListView to have found scoreText and commentCountText
        // first.
        overallResult = (ClinicOverallScoreResponse.ClinicOverallResult) getIntent().getSerializableExtra("clinicOverallScore");
        if (null != overallResult) {
            showOverallScore(overallResult);
        }

        // Created after the views exist, because its callbacks write into the adapters and
        // headers.
        presenter = new CommentPresenter(this);
        presenter.loadClinicScoreDetails(clinicId);
        presenter.loadClinicComments(clinicId, scoreFilter,page, false);
    }

    @Override
    public void onRecute(PatientTreatNoteBean patient, String documentId) {
        PatientTreatmentRecordActivity.start(this,patient,documentId,true);
    }

    private void showOverallScore(ClinicOverallScoreResponse.ClinicOverallResult result) {
        scoreText.setText(String.valueOf(result.getClinicScore()));
        commentCountText.setText(String.valueOf(result.getClinicEvalTimes()));
    }

    private void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        //这个方法是切换开启与关闭状态的
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showReplySuccess(int position, String errorMsg) {
        // Stores the string the presenter returns as that record's clinic reply, then hands the
        // list back to the adapter so the row redraws.
        comments.get(position).setClinicReply(errorMsg);
        commentAdapter.setRecords(comments);
    }

    @Override
    public void showScore(ClinicScoreResponse.Result result) {
        //评论总数
        levelCounts.clear();

        // Example: level 1 to level 5 counts of 1, 0, 2, 3, 4 give [10, 4, 3, 2, 0, 1].
        levelCounts.add(result.getLevel1Count() + result.getLevel2Count() + result.getLevel3Count()+result.getLevel4Count()+ result.getLevel5Count());
        levelCounts.add(result.getLevel5Count());
        levelCounts.add(result.getLevel4Count());
        levelCounts.add(result.getLevel3Count());
        levelCounts.add(result.getLevel2Count());
        levelCounts.add(result.getLevel1Count());

        // Passes 0, the all-reviews tag, as the chosen index, just as onItemClick passes the
        // tapped one. It then ends the pull-to-refresh animation that onRefresh started.
        tagAdapter.updateTags(levelCounts,0);
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComments(List<ClinicCommntResponse.EvaluationRecord> comments) {
        emptyDataTip.setVisibility(View.GONE);
        // Swaps in the presenter's list rather than appending to it, so the adapter shows only
        // this load's records.
        this.comments =comments;
        commentAdapter.setRecords(this.comments);
    }

    @Override
    public void onCommentsEnd() {
        // Empties whichever list showComments last stored, then reveals the empty-data tip.
        comments.clear();
        commentAdapter.setRecords(this.comments);
        emptyDataTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_comments;
    }

    @Override
    protected String getTitleText() {
        return "app_WP_evaluationM_clinic";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initListView, which uses mPullToRefreshListView.
        // initListView must in turn run before initData fills the headers.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListView();
        initData();
    }

    @Override
    public void onItemClick(int position) {
        // Maps the tag index to a star level: 0 clears the filter and 1 to 5 select levels 5 down
        // to 1. For example, tapping index 2 loads level "4" reviews, whose count sits at
        // levelCounts[2].
        switch (position) {
            case 0:
                AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic_selectAll");
                scoreFilter="";
                break ;
            case 1:
                AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic_selectPerfect");
                scoreFilter="5";
                break ;
            case 2:
                AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic_selectVeryGood");
                scoreFilter="4";
                break ;
            case 3:
                AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic_selectGood");
                scoreFilter="3";
                break ;
            case 4:
                AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic_selectCommon");
                scoreFilter="2";
                break ;
            case 5:
                AppDataSync.trackEvent(this, "app_WP_evaluationM_clinic_selectPoor");
                scoreFilter="1";
                break ;
            default:
                break;
        }
        // Re-renders the tags with the tapped one chosen, then restarts at page 1 with the new
        // filter.
        tagAdapter.updateTags(levelCounts, position);
        page = 1;
        presenter.loadClinicComments(clinicId,scoreFilter,page, false);
    }
}
