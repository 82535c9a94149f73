/*
 * Shows the execution records of one advice and lets the user cancel one of them. The advice id
 * comes from the "acographyId" extra written by start. setupViews asks the presenter for the
 * records, and the presenter answers through showAdviceRecords or showAdviceRecordError. The title
 * bar's right button toggles the adapter's cancel mode. A row's cancel goes through onCancel to a
 * confirmation dialog, and confirming submits through the presenter. A successful submit reloads
 * the list and posts an EexcAdviceEvent, which the search screen handles by reloading.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.ExeDoctorAdviceRecordAdapter;
import com.braravan.clinic.app.bean.ExeDoctorAdviceRecordBean;
import com.braravan.clinic.app.presenter.DoctorAdviceRecordPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.DoctorAdviceRecordView;
import com.braravan.clinic.app.event.EexcAdviceEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AniUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class ExeDoctorAdviceRecordActivity extends PAMVPBaseActivity implements ExeDoctorAdviceRecordAdapter.OnCancelListener, DoctorAdviceRecordView {

    /**
     * Read once in setupViews and used both for loading the records and for every cancel
     * submission.
     */
    String adviceId;
    /**
     * Filled in place and never replaced; the adapter is built with this same list and told to
     * refresh after each change.
     */
    private List<ExeDoctorAdviceRecordBean> records = new ArrayList<>();

    @BindView(R.id.lv_exec_record)
    PullToRefreshListView plvExecRecordList;

    private ExeDoctorAdviceRecordAdapter adapter;
    /**
     * Toggled by the right title button and re-applied to the adapter on every reload, so cancel
     * mode survives a reload.
     */
    boolean checkAllEnabled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exe_doctor_advice_record;
    }

    /**
     * The "acographyId" key must match the one setupViews reads back.
     */
    public static void start(Context context, String acographyId) {
        Bundle bundle = new Bundle();
        bundle.putString("acographyId", acographyId);
        ActivityNavigator.startActivity(context, ExeDoctorAdviceRecordActivity.class, bundle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.execution_record);
        titleBar.setRightBtnText(R.string.cancel_exec_advice_title);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no records the button does nothing, so cancel mode cannot be switched on
                // for an empty list.
                if (records.size() > 0) {
                    checkAllEnabled = !checkAllEnabled;
                    adapter.setShowCancel(checkAllEnabled);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupViews, which configures plvExecRecordList.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        adviceId = IntentUtils.getStringExtra(this, "acographyId");
        adapter = new ExeDoctorAdviceRecordAdapter(this, records, this);
        // Pulling is disabled; the list only reloads when this activity asks the presenter.
        plvExecRecordList.setMode(PullToRefreshBase.Mode.DISABLED);
        AniUtils.applyAnimation(plvExecRecordList, adapter, AniUtils.ListAniType.TYPE_ALPHA);

        ((DoctorAdviceRecordPresenter) presenter).loadAdviceRecords(adviceId);
    }

    protected DoctorAdviceRecordPresenter newPresenter() {
        return new DoctorAdviceRecordPresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newPresenter();
    }

    public void showCancelDialog(final int position) {
        // A null entry at position shows no dialog.
        if (records.get(position) != null) {
            // The row is captured when the dialog opens, so confirming submits that row's
            // execution ids.
            final ExeDoctorAdviceRecordBean record = records.get(position);
            ///弹出对话框
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setContentRes(R.string.cancel_exec_record)
                    .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog commonDialog) {
                            ((DoctorAdviceRecordPresenter) presenter).submitAdvice(adviceId, record.EXECUTION_RECORD_ID, record.EXECUTION_ID);
                        }
                    });
            dialog.showInActivity(this);
        }
    }

    @Override
    public void onCancel(int position, String reason) {
        // Only the position is used; the reason argument is not passed on.
        showCancelDialog(position);
    }

    @Override
    public void showAdviceRecords(List<ExeDoctorAdviceRecordBean> recordBeans) {
        // Clearing first means a null or empty result empties the list rather than keeping stale
        // rows.
        records.clear();
        if (recordBeans != null && recordBeans.size() > 0) {
            // The cancel button is shown whenever the result has at least one record.
            titleBar.setRightBtnVisibility(View.VISIBLE);
            records.addAll(recordBeans);
        }
        adapter.setShowCancel(checkAllEnabled);
        adapter.notifyDataSetChanged();
        // The empty view is installed and the button hidden only while no empty view has been set
        // yet, which is the first empty load.
        if (records.size() == 0 && plvExecRecordList.getRefreshableView().getEmptyView() == null) {
            titleBar.setRightBtnVisibility(View.GONE);
            plvExecRecordList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null));
        }
    }

    @Override
    public void showAdviceRecordError(boolean isSuccess, String message) {
        // Despite the name, this handles both outcomes: success shows progress and the message,
        // reloads the records and notifies other screens, while failure only shows the message.
        if (isSuccess) {
            showProgress();
            ToastUtils.show(message);
            ((DoctorAdviceRecordPresenter) presenter).loadAdviceRecords(adviceId);
            EventBusUtil.post(new EexcAdviceEvent());
        } else {
            ToastUtils.show(message);
        }
    }
}
