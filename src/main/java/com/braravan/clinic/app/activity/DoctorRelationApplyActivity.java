/*
 * Shows a paged, pull-to-refresh list of doctor relation applications and lets the user act on
 * each entry. RelationPresenter loads pages of 20 and reports back through showApplyList. Agree
 * and refuse actions from the adapter come back through showApplyStatus and showApplyHandled,
 * which rewrite the entry's relationStatus code in place and redraw the list. A header row leads
 * to the search screen, or to a qualification dialog when the clinic's check status blocks that;
 * visitors get no header and cannot open entries. Some status changes set hasChanged, which finish
 * turns into RESULT_OK for the caller.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.DoctorRelationAdapter;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.bean.DoctorRelationApplyBean;
import com.braravan.clinic.app.presenter.RelationPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.DoctorRelationApplyView;

import java.util.ArrayList;
import java.util.List;

/*
* 工作台-可申请，【关联医生】
* */
public class DoctorRelationApplyActivity extends PASwipeBackActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, DoctorRelationApplyView {
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.lv_relation_apply)
    PullToRefreshListView lvRelationApply;
    /**
     * Pixel values: topPadding pads the header text above and below, and dividerViewHeight sets
     * the height of the blank first header.
     */
    @BindDimen(R.dimen.common_item_h_padding)
    int topPadding;

    @BindDimen(R.dimen.common_item_view_spacing)
    int dividerViewHeight;
    /**
     * The clickable header; item clicks compare the clicked view against it by identity.
     */
    private TextView headerView;

    /**
     * The blank area inside the inflated divider header, always shown opposite to tvEmptyTip.
     */
    private View emptyView;
    private DoctorRelationAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared, appended and updated in place but never
     * replaced, so the adapter always sees the same instance.
     */
    private List<DoctorRelationApplyBean> relationList;
    private RelationPresenter presenter;

    /**
     * Request codes that tell onActivityResult which child screen returned.
     */
    private final int REQUEST_REFRESH = 1;

    private final int REQUEST_DETAIL = 2;
    private final int REQUEST_QUALIFICATION = 3;
    //查询的页码用于上拉加载更多使用
    private int pageIndex = 1;
    /**
     * Set when an application is handled here or reported as operated by the detail screen; read
     * only in finish.
     */
    private boolean hasChanged = false;

    private void showEmptyTip(boolean isEmpty) {
        // An empty list shows the tip text and hides the blank header area; a non-empty list does
        // the reverse.
        if (isEmpty) {
            tvEmptyTip.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            tvEmptyTip.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        presenter = new RelationPresenter(this);
        View leftView = new View(this);
        // A blank spacer as tall as dividerViewHeight that sits above the header text.
        leftView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dividerViewHeight));
        headerView = new TextView(this);
        headerView.setPadding(0, topPadding, 0, topPadding);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.relation_apply_relate_doctor);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        headerView.setBackgroundResource(R.drawable.selector_common_white_background);
        headerView.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));

        // Inflated without a parent; its divider line is hidden and only the blank area is used.
        View headRealView = layoutInflater.inflate(R.layout.common_divider_layout, null);
        headRealView.findViewById(R.id.v_divide_line).setVisibility(View.GONE);
        emptyView = headRealView.findViewById(R.id.v_blank_view);

        //游客身份不添加头部布局
        if (!UserSession.getInstance().isVisitor()) {
            // The spacer and the divider are added with no data and as unselectable, so only
            // headerView produces item clicks. All three still count toward getHeaderViewsCount,
            // which shifts item positions.
            lvRelationApply.getRefreshableView().addHeaderView(leftView, null, false);
            lvRelationApply.getRefreshableView().addHeaderView(headerView);
            lvRelationApply.getRefreshableView().addHeaderView(headRealView, null, false);
        }
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        lvRelationApply.setMode(PullToRefreshBase.Mode.BOTH);
        lvRelationApply.setOnRefreshListener(this);
        relationList = new ArrayList<>();
        adapter = new DoctorRelationAdapter(this, relationList, adapterListener);
        lvRelationApply.setAdapter(adapter);
        lvRelationApply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view == headerView) {
                    ClinicBaseInfoBean clinicInfo = UserSession.getInstance().getClinicInfo();
                    if (clinicInfo != null) {
                        String checkStatus = clinicInfo.getCheckStatus();
                        // An empty status or "00" opens the qualification dialog; any other value
                        // opens the search screen. With no clinic info in the session, the click
                        // does nothing.
                        if (!TextUtils.isEmpty(checkStatus) && !"00".equals(checkStatus)) {
                            AppDataSync.trackEvent(DoctorRelationApplyActivity.this, "app_WP_myEmployees_docRelatedApply_Apply");
                            ActivityNavigator.startActivityForResult(DoctorRelationApplyActivity.this, DoctorRelationSearchActivity.class, REQUEST_REFRESH);
                        } else {
                            showQualificationDialog();
                        }
                    }
                } else {
                    if (!UserSession.getInstance().isVisitor()) {
                        int headerViewCount = lvRelationApply.getRefreshableView().getHeaderViewsCount();
                        // ListView positions include the header rows, so the header count is
                        // subtracted. With three headers, a click on position 3 opens
                        // relationList.get(0).
                        DoctorRelationApplyBean bean = relationList.get(position - headerViewCount);
                        DoctorRelationDetailActivity.launch(DoctorRelationApplyActivity.this, bean, REQUEST_DETAIL);
                    } else {
                        StringUtils2.onVisitorClick();
                    }
                }
            }
        });
        showProgress();
        // Loads page 1 with a page size of 20, the same size every later request uses.
        presenter.loadRelations(pageIndex, 20);
    }

    private void showQualificationDialog() {
        CommonDialog qualificationDialog = CommonDialog.newInstance();
        // The confirm button opens ClinicEditActivity under REQUEST_QUALIFICATION; the result is
        // handled in onActivityResult.
        qualificationDialog.setContentRes(R.string.clinic_qualifictation_need_complete).
                setConfirmButtonRes(R.string.goto_qualification, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        //跳转到资质认证
                        ActivityNavigator.startActivityForResult(DoctorRelationApplyActivity.this, ClinicEditActivity.class, REQUEST_QUALIFICATION);
                    }
                });
        qualificationDialog.showInActivity(this);
    }

    private void checkQualification() {
        // Reloads user info for the logged-in casUuid with the argument 3, then reports the
        // clinic's check status. All three outcomes hide the progress shown in onActivityResult.
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 3, new AppDataSync.ResultCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                String checkStatus = UserSession.getInstance().getClinicInfo().getCheckStatus();
                // "01" and "02" each get their own toast; any other status shows nothing.
                if ("01".equals(checkStatus)) {
                    showToast(R.string.qualification_upload_completed);
                } else if ("02".equals(checkStatus)) {
                    showToast(R.string.clinic_qualifictation_completed);
                }
            }

            @Override
            public void onError(String strMessage) {
                hideProgress();
            }

            @Override
            public void onFailure() {
                hideProgress();

            }
        });
    }

    /**
     * Adapter positions index relationList directly, without the header offset that item clicks
     * subtract.
     */
    private DoctorRelationAdapter.OnRelationOperateListener adapterListener = new DoctorRelationAdapter.OnRelationOperateListener() {
        @Override
        public void onAgree(int position) {
            // The position travels through the presenter and comes back in showApplyStatus, where
            // it is used to find the row.
            presenter.agree(position, relationList.get(position).id);
        }

        @Override
        public void onRefuse(int position) {
            // Same indexing as onAgree; the handled row is redrawn in showApplyHandled.
            presenter.updateRelationStatus(relationList.get(position).id, position);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_relation_apply;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes showApplyList clear the list before adding the reply.
        pageIndex = 1;
        presenter.loadRelations(pageIndex, 20);
    }

    @Override
    public void showApplyStatus(boolean isSuccess, int position, String message) {
        if (!isSuccess) {
            // Falls back to the generic network-failure text when no message came back.
            String msg = TextUtils.isEmpty(message) ? WanjiaApplication.getAppContext().getResources().getString(R.string.toast_network_request_failed) : message;
            showToast(msg);
            return;
        }
        DoctorRelationApplyBean relationApply = relationList.get(position);
        // Status codes are rewritten in place: "01" becomes "02" and marks the list as changed,
        // "02" or "12" becomes "90", and "11" becomes "91". Any other code is left as it is,
        // though the list still redraws.
        if ("01".equals(relationApply.relationStatus)) {
            relationApply.relationStatus = "02";
            hasChanged = true;
        } else if ("02".equals(relationApply.relationStatus) || "12".equals(relationApply.relationStatus)) {
            relationApply.relationStatus = "90";
        } else if ("11".equals(relationApply.relationStatus)) {
            relationApply.relationStatus = "91";
        }
        adapter.notifyDataSetChanged();
    }

    /*
     * 申请列表展示
     * */
    @Override
    public void showApplyList(boolean isSuccess, List<DoctorRelationApplyBean> data) {
        // Runs before the success check so the pull indicator stops even when the request failed.
        lvRelationApply.onRefreshComplete();
        if (!isSuccess) {
            return;
        }
        // Page 1 replaces the list and later pages append to it. pageIndex advances after every
        // successful reply, even an empty one: the first load fetches page 1 and leaves 2, and a
        // pull-up then fetches 2 and leaves 3. A failure leaves it unchanged, so the next pull-up
        // asks for the same page again.
        if (pageIndex == 1) {
            relationList.clear();
        }
        pageIndex = pageIndex + 1;
        if (data != null && data.size() > 0) {
            relationList.addAll(data);
        }
        showEmptyTip(relationList.isEmpty());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.relation_apply_title);
        // Sends the back button through finish so the RESULT_OK logic there still runs.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests whatever page showApplyList last advanced to.
        presenter.loadRelations(pageIndex, 20);
    }

    @Override
    public void showApplyHandled(boolean isSuccess, int position, String message) {
        if (!isSuccess) {
            String msg = TextUtils.isEmpty(message) ? WanjiaApplication.getAppContext().getResources().getString(R.string.toast_network_request_failed) : message;
            showToast(msg);
            return;
        }
        // Marks the row "03" whatever its previous status was.
        relationList.get(position).relationStatus = "03";
        adapter.notifyDataSetChanged();
        hasChanged = true;
    }

    @Override
    protected String getTitleText() {
        return "app_WP_myEmployees_docRelatedApply";
    }

    @Override
    public void finish() {
        // setResult must run before super.finish for the caller to receive it.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens that return anything other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFRESH:
                    //从申请关联医生返回到了申请列表，刷新数据
                    pageIndex = 1;
                    presenter.loadRelations(pageIndex, 20);
                    break;
                case REQUEST_DETAIL:
                    if (data != null) {
                        // The detail screen returns its own copy of the bean. indexOf finds the
                        // row through the bean's equals, and -1 leaves the list as it is.
                        // hasChanged takes the returned flag, replacing any earlier value.
                        DoctorRelationApplyBean relationBean = (DoctorRelationApplyBean) data.getSerializableExtra("intent_relation_bean");
                        hasChanged = data.getBooleanExtra("intent_apply_operated", false);
                        int position = relationList.indexOf(relationBean);
                        if (position != -1) {
                            relationList.set(position, relationBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case REQUEST_QUALIFICATION:
                    showProgress();
                    // The local check status is set to "01" before the server reload, so the
                    // session already shows it even if the reload fails.
                    UserSession.getInstance().getClinicInfo().setCheckStatus("01");
                    checkQualification();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and dimensions must be bound before initList reads them.
        ButterKnife.bind(this);
        initList();
    }
}
