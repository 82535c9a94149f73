/*
 * Shows the clinic's patient groups in a list and lets the user rename or dissolve each one
 * through confirmation dialogs. initViews builds the adapter over the shared `groups` list and
 * fetches it. The adapter's modify and delete callbacks go to refreshGroupItem, which opens a
 * rename dialog (checked by validateGroupName) or a delete dialog. Both dialogs end in
 * requestGroupChange. When the server succeeds, the local list is edited in place, the adapter is
 * notified and a PatientGroupEvent is posted. Incoming PatientGroupEvents with style 0 append a
 * group. The adapter holds the `groups` instance itself, so that list is only ever mutated and
 * never replaced.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientGroupAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PatientGroupEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的患者-->分组管理
 */
public class PatientGroupDivideActivity extends PASwipeBackActivity {

    @BindView(R.id.lv_divided_group)
    ListView lvDividedGroup;

    PatientGroupAdapter adapter;
    List<PatientGroupBean> groups;

    /**
     * The two action codes choose the dialog in refreshGroupItem and the request in
     * requestGroupChange. Because they are final ints with constant initializers, they can serve
     * as case labels in the switch.
     */
    private final int renameAction = 0;
    private final int deleteAction = 1;
    private View emptyView;
    /**
     * Both ids are read from the session once, when the activity is constructed, so login info
     * must already exist by then. They are the keys loadGroups sends with the group query.
     */
    private final String userId = UserSession.getInstance().getClinicId();
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_group_divide;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only loadGroups' error path shows this view; a successful load hides it again.
        emptyView = findViewById(R.id.ll_no_data);
        // The adapter keeps this exact list, so every later change must go through clear, addAll,
        // add or remove on it for the view to follow.
        groups = new ArrayList<>();
        adapter = new PatientGroupAdapter(this, groups, new PatientGroupAdapter.OnGroupActionListener() {
            @Override
            public void onModify(int position) {
                refreshGroupItem(position, renameAction);
            }

            @Override
            public void onDelete(int position) {
                refreshGroupItem(position, deleteAction);
            }
        });
        lvDividedGroup.setAdapter(adapter);
        // The first load shows no progress indicator, unlike the retry button's load.
        loadGroups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();
    }

    private void setupListeners() {
        findViewById(R.id.btn_empty_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same query; the empty view stays until a load succeeds.
                showProgress();
                loadGroups();
            }
        });
        findViewById(R.id.btn_empty_modify_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second empty-view button just closes this screen.
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_patients_group_divide);
    }

    // This screen receives PatientGroupEvent through onEvent
    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void loadGroups() {
        ResponseCallback<BaseResponse<List<PatientGroupBean>>> callback = new ResponseCallback<BaseResponse<List<PatientGroupBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<PatientGroupBean>> rsp) {
                // Clearing first makes a retried load replace the list instead of appending to it.
                // A null or empty result leaves the list empty and still hides the empty view.
                groups.clear();
                List<PatientGroupBean> beans = rsp.getResult();
                if (beans != null && beans.size() != 0) {
                    groups.addAll(beans);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.GONE);
            }

            @Override
            protected void onError(String statusCode, String message, boolean isBizError) {
                emptyView.setVisibility(View.VISIBLE);
            }
        };
        ClinicApiRequests.queryGroupList(userId, casUuid).enqueue(callback);
    }

    private void refreshGroupItem(final int position, final int action) {
        // The bean and position are fixed when the dialog opens, and both dialog callbacks act on
        // these captured values.
        final PatientGroupBean pBean = groups.get(position);
        switch (action) {
            case renameAction:
                final CommonDialog mRenameDialog = new CommonDialog(this);
                mRenameDialog.setTitle(R.string.dialog_title_rename_patient_group);
                View item = LayoutInflater.from(this).inflate(R.layout.dialog_create_group, null);
                final EditText et = ((EditText) item.findViewById(R.id.et_group_name));
                item.findViewById(R.id.tv_tip).setVisibility(View.GONE);
                // Input is capped at 20 here, and validateGroupName checks the same limit of 20
                // again through getRemainingLength.
                StringUtils.limitInputLength(et, 20, null);
                mRenameDialog.setContentView(item);
                // The dialog stays open on confirm so a rejected name only shows a toast and the
                // user can edit it. validateGroupName switches this back once every check passes.
                mRenameDialog.setDismissOnConfirm(false);
                mRenameDialog.setLeftButton(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        mRenameDialog.dismiss();
                    }
                });
                mRenameDialog.setRightButton(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // The text is passed exactly as typed with no trimming, so "A " and "A"
                        // count as different names.
                        validateGroupName(mRenameDialog, pBean, et.getText().toString(), action, position);
                    }
                });
                mRenameDialog.show();
                break;
            case deleteAction:
                CommonDialog deleteDialog = new CommonDialog(this);
                deleteDialog.setContentText(getString(R.string.dialog_message_delete_patient_group_style3_format,
                        pBean.getGroupName()));
                deleteDialog.setButtonsText(R.string.cancel, R.string.confirm_delete);
                deleteDialog.setLeftButton(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                });
                deleteDialog.setRightButton(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Delete sends no new name; requestGroupChange only uses the name for a
                        // rename.
                        requestGroupChange(pBean, null, position, action);
                    }
                });
                deleteDialog.show();
                break;
        }
    }

    /**
     * Checks run in order: empty, too long, duplicate. The request is sent only if all three pass.
     * The duplicate check is an exact equals against every group, including the one being renamed.
     * For example, with groups "A" and "B", renaming "B" to "A" or to "B" shows the rename toast.
     */
    private void validateGroupName(CommonDialog dialog, PatientGroupBean pBean, String newName, int action, int position) {
        if (TextUtils.isEmpty(newName)) {
            showToast(R.string.toast_patient_group_name_empty_tip);
            return;
        }
        // A negative remaining length means the name is over the limit of 20 as counted by
        // StringUtils.
        if (StringUtils.getRemainingLength(newName, 20, true) < 0) {
            showToast(R.string.my_patients_group_name_content_hint);
            return;
        }
        //重名不能创建
        boolean existSameName = false;
        for (int i = 0, size = groups.size(); i < size; i++) {
            PatientGroupBean bean = groups.get(i);
            if (newName.equals(bean.getGroupName())) {
                existSameName = true;
                break;
            }
        }
        if (existSameName) {
            showToast(R.string.toast_patient_group_rename_tip);
            return;
        }
        // The dialog is set to close on confirm only after the name has passed every check.
        dialog.setDismissOnConfirm(true);
        requestGroupChange(pBean, newName, position, action);
    }

    /**
     * Called only after the server accepts the rename. The updated bean is then posted as
     * STYLE_UPDATE.
     */
    private void renameGroupAt(int position, String toGroupName) {
        // The bean in the list is changed in place, so the adapter sees the new name without
        // reloading.
        groups.get(position).setGroupName(toGroupName);
        adapter.notifyDataSetChanged();
        PatientGroupEvent event = new PatientGroupEvent(groups.get(position), null, PatientGroupEvent.STYLE_UPDATE);
        EventBusUtil.post(event);
    }

    /**
     * 修改或删除分组的网络请求
     */
    private void requestGroupChange(final PatientGroupBean pBean, final String toGroupName, final int position,
                                    final int action) {
        // One callback serves both actions and branches on the action code captured from the
        // caller.
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> rsp) {
                if (action == renameAction) {
                    renameGroupAt(position, toGroupName);
                }
                else {
                    // The row is removed by the index captured when the dialog opened, and the
                    // event carries the captured bean with style value 2.
                    groups.remove(position);
                    adapter.notifyDataSetChanged();
                    PatientGroupEvent event = new PatientGroupEvent(pBean, null, 2);
                    EventBusUtil.post(event);
                }
            }

            @Override
            protected void onError(String statusCode, String message, boolean isBizError) {
                if (action == deleteAction) {
                    // Every delete failure shows the same fixed text and ignores the server's
                    // message. A rename failure shows the server message, or the default error
                    // string when that message is empty.
                    message = "无法删除";
                }
                message = TextUtils.isEmpty(message) ? getString(R.string.toast_default_error_message) : message;
                showToast(message);
            }
        };
        (action == renameAction ? ClinicApiRequests.renameGroup(pBean.getGroupId(), toGroupName)
                : ClinicApiRequests.dissolveGroup(pBean.getGroupId())).enqueue(callback);
    }

    //创建分组后刷新当前列表
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PatientGroupEvent uEvent) {
        // In POSTING mode this runs on the poster's thread. Only a non-null group with style 0 is
        // appended.
        PatientGroupBean bean = uEvent.patientGroup;
        if (bean != null && uEvent.style == 0) {
            groups.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    public static void start(Context context, List<PatientGroupBean> beans) {
        Bundle bundle = new Bundle();
        // The cast to Serializable throws ClassCastException if the caller passes a list type that
        // does not implement it, such as one that is not an ArrayList.
        bundle.putSerializable("devided_groups", (Serializable) beans);
        ActivityNavigator.startActivity(context, PatientGroupDivideActivity.class, bundle);
    }
}
