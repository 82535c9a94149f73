/*
 * Read-only screen for one follow-up record or one pending follow-up plan, taken from serializable
 * intent extras. onCreate binds the views and calls initData. initData fills the fields from the
 * record when the followup_bean extra is present, and otherwise from the plan in
 * wait_followup_bean. In the plan case the plan-date row and the result fields are hidden. Null
 * strings are shown as empty text.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.bean.WaitFollowupBean;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ObjectUtils;
import com.braravan.clinic.app.utils.StringUtils2;

public class FollowupDetailActivity extends PASwipeBackActivity {

    @BindView(R.id.plan_date)
    TextView planDateView;
    @BindView(R.id.actural_date)
    TextView acturalDateView;
    @BindView(R.id.followup_type)
    TextView followupTypeView;
    @BindView(R.id.followup_method)
    TextView followupMethodView;
    @BindView(R.id.followup_content)
    TextView followupContentView;
    @BindView(R.id.followup_result)
    TextView followupResultView;
    @BindView(R.id.ll_plan_date)
    LinearLayout llPlanDateView;

    @BindView(R.id.followup_result_tab)
    TextView followupResultTabView;
    /**
     * Placeholder instances. initData replaces both with the intent extras, which may be null.
     */
    FollowUpBean followUpBean     = new FollowUpBean();
    WaitFollowupBean waitFollowUpBean= new WaitFollowupBean();

    @Override
    protected int getLayoutId() {

        return R.layout.act_followup_detail;
    }

    @Override
    protected void initViews() {

        super.initViews();
        titleBar.setTopTitle(R.string.followed_up_look);

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * A null bean returns early, so no screen opens without data. Only the record extra is put
     * here; the plan extra that initData also reads is not set by this method.
     */
    public static void start(Context context, FollowUpBean followUpBean) {

        if (followUpBean == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("followup_bean", followUpBean);

        ActivityNavigator.startActivity(context, FollowupDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        followUpBean = (FollowUpBean) getIntent().getSerializableExtra("followup_bean");
        waitFollowUpBean = (WaitFollowupBean) getIntent().getSerializableExtra("wait_followup_bean");
        // The record takes priority: if both extras are present the plan is ignored, and if
        // neither is, no view is filled.
        if (!ObjectUtils.isNull(followUpBean)) {
            bindFollowUpData();
        }else if(!ObjectUtils.isNull(waitFollowUpBean)){
            bindWaitFollowUpPlan();
        }
    }

    private void bindFollowUpData() {

        planDateView.setText(StringUtils2.nullToEmpty(followUpBean.getPlanFollowUpDate()));
        acturalDateView.setText(StringUtils2.nullToEmpty(followUpBean.getActualFollowUpDate()));
        followupTypeView.setText(StringUtils2.nullToEmpty(followUpBean.getFollowUpType()));
        followupMethodView.setText(StringUtils2.nullToEmpty(followUpBean.getFollowUpMethod()));
        followupContentView.setText(StringUtils2.nullToEmpty(followUpBean.getFollowUpContent()));
        followupResultView.setText(StringUtils2.nullToEmpty(followUpBean.getFollowUpResult()));
    }
    /**
     * For a plan, the planned date is written into the actual-date field, while the separate
     * plan-date row and both result views are hidden.
     */
    private void bindWaitFollowUpPlan() {

        titleBar.setTopTitle(R.string.look_followup_plan);
        llPlanDateView.setVisibility(View.GONE);
        acturalDateView.setText(StringUtils2.nullToEmpty(waitFollowUpBean.getPlanFollowUpDate()));
        followupTypeView.setText(StringUtils2.nullToEmpty(waitFollowUpBean.getPlanFollowUpType()));
        followupMethodView.setText(StringUtils2.nullToEmpty(waitFollowUpBean.getPlanFollowUpMethod()));
        followupContentView.setText(StringUtils2.nullToEmpty(waitFollowUpBean.getPlanFollowUpContent()));
        followupResultView.setVisibility(View.GONE);
        followupResultTabView.setVisibility(View.GONE);
    }
}
