/*
 * Lets the user add or remove one patient, identified by the empi id in the intent extras, from
 * each of the clinic's groups by tapping rows. loadGroups fetches the groups with a per-patient
 * membership flag, fills `groups` and rebuilds `chosenGroups` from those flags; pull-to-refresh
 * repeats the load. A tap calls toggleGroup, which sends an add or remove request according to
 * current membership and, on success, updates local state and sets `changed`. finish returns the
 * chosen groups as the result and posts PatientGroupEvent2 only when something changed.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientGroupChooseAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PatientGroupEvent2;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatientGroupSettingActivity extends PASwipeBackActivity implements ListView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener {
    private List<PatientGroupBean> groups;
    private PatientGroupChooseAdapter adapter;
    private List<PatientGroupBean> chosenGroups;
    private String empiId;
    /**
     * Set by any successful toggle and never reset, so toggling a group on and back off still
     * counts as a change.
     */
    private boolean changed;
    private final String userId = UserSession.getInstance().getClinicId();
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.plv_group_choose)
    PullToRefreshListView lvGroupChoose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_group_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.my_patients_group_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here through ButterKnife.bind, then the list is wired and the first load
        // starts.
        injectViews();
    }

    /**
     * 通过XML方式注册界面元素，不在代码中findViewById
     */
    private void injectViews() {
        ButterKnife.bind(this);
        groups = new ArrayList<PatientGroupBean>();
        empiId = getIntent().getStringExtra("empi_id");
        if (chosenGroups == null) {
            chosenGroups = new ArrayList<PatientGroupBean>();
        }
        adapter = new PatientGroupChooseAdapter(this, groups);
        lvGroupChoose.setAdapter(adapter);
        lvGroupChoose.setOnRefreshListener(this);
        lvGroupChoose.setOnItemClickListener(this);
        loadGroups();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PatientGroupChooseAdapter.ViewHolder holder = (PatientGroupChooseAdapter.ViewHolder) view.getTag();
        ImageView actionView = holder.ivSelected;
        // The pull-to-refresh list counts its header views in the click position, so they are
        // subtracted to index `groups`. For example, with one header, a tap at position 3 maps to
        // groups index 2.
        int headerCount = lvGroupChoose.getRefreshableView().getHeaderViewsCount();
        toggleGroup(actionView, empiId, position - headerCount);
    }

    //将对象加入/移出患者分组
    private void toggleGroup(final ImageView actionView, String empiId, final int position) {
        final PatientGroupBean bean = groups.get(position);
        // Membership is decided from chosenGroups at tap time, using PatientGroupBean's equals.
        final boolean wasChosen = chosenGroups.contains(bean);
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> rsp) {
                changed = true;
                if (wasChosen) {
                    chosenGroups.remove(bean);
                    actionView.setVisibility(View.GONE);
                }
                else {
                    // This guard keeps a repeated success from adding the same group twice.
                    if (!chosenGroups.contains(bean)) {
                        chosenGroups.add(bean);
                    }
                    actionView.setVisibility(View.VISIBLE);
                }
                // The bean's flag is kept in step with chosenGroups, so a rebuild from the flags
                // agrees with local state.
                bean.setEmpiInGroup(!wasChosen);

            }

            @Override
            protected void onError(String statusCode, String message, boolean isBizError) {
                String toastContent = wasChosen ? "移出失败" : "添加失败";
                showToast(toastContent);
            }
        };

        (wasChosen ? ClinicApiRequests.removePatientsFromGroup(bean.getGroupId(), empiId)
                : ClinicApiRequests.addPatientsToGroup(bean.getGroupId(), empiId)).enqueue(callback);
    }

    @Override
    public void onRefresh(PullToRefreshBase values) {
        loadGroups();
    }

    /**
     * 加载组列表数据
     */
    private void loadGroups() {
        ResponseCallback<BaseResponse<List<PatientGroupBean>>> callback =
                new ResponseCallback<BaseResponse<List<PatientGroupBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponse<List<PatientGroupBean>> rsp) {
                        // The refresh indicator is stopped on every outcome, success or error.
                        lvGroupChoose.onRefreshComplete();
                        List<PatientGroupBean> beans = rsp.getResult();
                        // A null result keeps the previous rows and shows the empty tip. An empty
                        // list clears the rows.
                        if (beans == null) {
                            updateEmptyState(false);
                            return;
                        }

                        groups.clear();
                        List<PatientGroupBean> groupBeans = rsp.getResult();
                        if (groupBeans != null && groupBeans.size() > 0) {
                            groups.addAll(groupBeans);
                        }
                        adapter.notifyDataSetChanged();
                        // With no rows, pull is disabled, so an empty result leaves this screen
                        // with no further reload.
                        updateEmptyState(groupBeans != null && groupBeans.size() > 0);

                        //设置选中状态
                        chosenGroups.clear();
                        // chosenGroups is rebuilt purely from the server's flags, dropping any
                        // earlier local state.
                        for (PatientGroupBean bean : groups) {
                            if (bean.isEmpiInGroup()) {
                                chosenGroups.add(bean);
                            }
                        }
                    }

                    @Override
                    protected void onError(String statusCode, String message, boolean isBizError) {
                        lvGroupChoose.onRefreshComplete();
                        updateEmptyState(false);
                    }
                };
        ClinicApiRequests.queryPersonGroups(userId, casUuid, empiId).enqueue(callback);
    }

    private void updateEmptyState(boolean hasData) {
        PullToRefreshBase.Mode mode = null;
        if (hasData) {
            tvEmptyTip.setVisibility(View.GONE);
            mode = PullToRefreshBase.Mode.PULL_FROM_START;
        } else {
            tvEmptyTip.setVisibility(View.VISIBLE);
            mode = PullToRefreshBase.Mode.DISABLED;
        }
        lvGroupChoose.setMode(mode);
    }

    /**
     * The empi id travels under "empi_id", which injectViews reads, and the caller gets the result
     * under the given request code.
     */
    public static void start(Activity from, String empiId, int intentOptionCode) {
        Bundle bundle = new Bundle();
        bundle.putString("empi_id", empiId);
        ActivityNavigator.startActivityForResult(from, PatientGroupSettingActivity.class, bundle, intentOptionCode);
    }

    @Override
    public void finish() {
        // The result and event are set only after a successful toggle. Otherwise the activity's
        // default result stays in place.
        if (changed) {
            Intent intent = new Intent();
            // The cast holds because chosenGroups is always an ArrayList.
            intent.putExtra("intent_choose_groups", (Serializable) chosenGroups);
            setResult(RESULT_OK, intent);
            PatientGroupEvent2 event = new PatientGroupEvent2(chosenGroups);
            EventBusUtil.post(event);
        }
        super.finish();
    }

}
