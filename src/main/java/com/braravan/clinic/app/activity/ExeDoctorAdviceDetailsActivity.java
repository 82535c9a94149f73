/*
 * Shows one advice entry's patient header and its execution items. The user picks items, an
 * executor and a count, and the execution is submitted through DoctorAdvicePresenter. onCreate
 * requests the patient, the execution order and the executor list. showAdviceOrder sets
 * isSequential before it requests the items, and showAdviceDetails needs that flag to judge which
 * items can be selected. Selection is held twice, as isSelected on each item and as bizItemId
 * strings in selectedItemIds, and both are reset on every reload. A successful submit posts
 * EexcAdviceEvent, which reloads the items here.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.ExeDoctorAdviceDetailsAdapter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeAdvicePatientBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceExecItemsBean;
import com.braravan.clinic.app.presenter.DoctorAdvicePresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.view2.ExeAdviceView;
import com.braravan.clinic.app.event.EexcAdviceEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.ExecAdviceDoctorChooseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExeDoctorAdviceDetailsActivity extends PAMVPBaseActivity implements ExeDoctorAdviceDetailsAdapter.OnItemCheckListener, ExeAdviceView,
        ExecAdviceDoctorChooseDialog.ItemClickListener {

    @BindView(R.id.plv_advice_details)
    PullToRefreshListView plvAdviceList;
    @BindView(R.id.rl_check_all)
    RelativeLayout rlCheckAll;
    @BindView(R.id.civ_select)
    ImageView ivSelectAll;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.btn_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_exec_doctor)
    TextView tvExecDoctor;
    @BindView(R.id.et_exec_times)
    EditText etExecCount;

    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_treatment_more)
    TextView tvTreatmentMore;
    @BindView(R.id.tv_treat_date)
    TextView tvTreatmentDate;
    @BindView(R.id.tv_treat_doctor)
    TextView tvDoctorName;
    @BindView(R.id.tv_treatment)
    TextView tvTreatment;

    private String acographyId;
    private List<ExeDoctorAdviceExecItemsBean> execItems;
    private List<String> selectedItemIds;
    private List<ExeAdviceDoctorBean> doctors;
    /**
     * Set from the order reply. When true, items do not need chargeStatus 1 to be selectable in
     * showAdviceDetails.
     */
    private boolean isSequential = false;
    /**
     * True when every selectable item is picked. The select-all tap toggles it and
     * updateCheckAllState recomputes it.
     */
    private boolean allSelected = false;
    /**
     * Number of items marked isCanSelected in the last showAdviceDetails. Select-all state
     * compares the size of selectedItemIds against it.
     */
    private int selectableCount = 0;
    private ExeDoctorAdviceDetailsAdapter detailsAdapter;
    /**
     * Request body for executeAdvice, filled in stages. onCreate sets acographyId, the items reply
     * sets the patient ids, and the doctor reply or dialog sets the executor. Confirm sets the
     * count and records.
     */
    private ExecDoctorAdviceParams execParams;
    private ExecAdviceDoctorChooseDialog doctorDialog;
    /**
     * Read from the session when the activity object is created. It is matched against item
     * executor ids and executor USER_IDs.
     */
    String currentUserId = UserSession.getInstance().getLoginInfo().casUuid;

    @BindColor(R.color.common_view_highlight_color)
    int colorEnabled;

    @BindColor(R.color.common_view_highlight_color_disable)
    int colorDisabled;

    /**
     * The id travels as the acographyId extra that onCreate reads back, so the key must match on
     * both sides.
     */
    public static void start(Context context, String acographyId) {
        Bundle bundle = new Bundle();
        bundle.putString("acographyId", acographyId);
        ActivityNavigator.startActivity(context, ExeDoctorAdviceDetailsActivity.class, bundle);
    }

    private void setupAdapter() {
        detailsAdapter = new ExeDoctorAdviceDetailsAdapter(this, execItems, this);
        // Pull gestures are off. Reloads come only from showAdviceOrder and the event bus.
        plvAdviceList.setMode(PullToRefreshBase.Mode.DISABLED);
        plvAdviceList.setAdapter(detailsAdapter);
    }

    private void setupListeners() {
        // 展开完整的诊断
        tvTreatmentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTreatment.setMaxLines(Integer.MAX_VALUE);
                tvTreatmentMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog is created once and reused, but it gets the current doctors list on every open,
     * so it shows the latest showAdviceDoctors reply.
     */
    private void showDoctorChooser() {
        if (doctorDialog == null) {
            doctorDialog = new ExecAdviceDoctorChooseDialog(this);
            doctorDialog.setOnItemClickListener(this);
        }
        doctorDialog.setDoctors(doctors);
        doctorDialog.show();
    }

    /**
     * 全选图标与确认按钮跟随已选项目变化
     */
    private void updateCheckAllState() {
        // selectableCount > 0 stops an empty or fully disabled list from counting as all selected
        // through 0 == 0. Example: with 3 selectable items and 3 ids picked, the checked icon
        // shows; with 2 picked, the icon is unchecked but confirm is still enabled.
        allSelected = selectableCount > 0 && selectedItemIds.size() == selectableCount;
        ivSelectAll.setImageResource(allSelected ? R.drawable.xuanze_2 : R.drawable.xuanze_1);
        tvConfirm.setEnabled(selectedItemIds.size() > 0);
        tvConfirm.setBackgroundColor(selectedItemIds.size() > 0 ? colorEnabled : colorDisabled);
    }

    /**
     * 已选项目的执行记录（JSON数组），每项执行本次填写的次数
     */
    private String getExecuteRecords() {
        JSONArray records = new JSONArray();
        try {
            for (ExeDoctorAdviceExecItemsBean item : execItems) {
                // Only items marked selected and also listed in selectedItemIds are sent. Each
                // record carries the same count from execParams, so validateExecTimes must set it
                // first.
                if (!item.isSelected || !selectedItemIds.contains(item.bizItemId)) continue;
                JSONObject record = new JSONObject();
                record.put("bizItemId", item.bizItemId);
                record.put("executionId", item.executionId);
                record.put("executionType", item.executionType);
                record.put("executionCount", execParams.count);
                records.put(record);
            }
        } catch (JSONException e) {
            return null;
        }
        // Returns null both on a JSON failure and when no item qualifies. The confirm handler
        // treats null as blank and stops.
        return records.length() == 0 ? null : records.toString();
    }

    /**
     * 执行次数须为正数，且不超过任一已选项目的剩余次数
     */
    private boolean validateExecTimes() {
        // Empty, non-numeric or out-of-int-range text throws NumberFormatException and is treated
        // as 0, which the next check rejects.
        String text = etExecCount.getText().toString().trim();
        int times;
        try {
            times = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            times = 0;
        }
        if (times <= 0) {
            showToast(R.string.exec_times_empty_tip);
            return false;
        }
        // Every selected item must have at least that many runs left. Example: with items that
        // have 3 and 5 left, the most allowed is 3, and entering 4 shows the exceed tip.
        for (ExeDoctorAdviceExecItemsBean item : execItems) {
            if (item.isSelected && times > item.execTimesLeft) {
                showToast(R.string.exec_times_exceed_tip);
                return false;
            }
        }
        // Only a valid count is written back, rebuilt from the parsed int, so "007" is stored as
        // "7" before getExecuteRecords copies it into each record.
        execParams.count = String.valueOf(times);
        return true;
    }


    @Override
    public void showAdviceOrder(com.braravan.clinic.app.bean.ExeAdviceOrderBean exeAdviceOrderBean) {
        // Only an executionOrder of exactly "1" counts as sequential. A null bean, a null field or
        // any other value gives false.
        if (exeAdviceOrderBean != null && exeAdviceOrderBean.executionOrder != null
                && exeAdviceOrderBean.executionOrder.equals("1")) {
            isSequential = true;
        } else {
            isSequential = false;
        }
        ((DoctorAdvicePresenter) presenter).loadDoctorAdviceDetails(acographyId);
    }

    @Override
    public void showAdvicePatient(ExeAdvicePatientBean exeAdvicePatientBean) {
        // Nothing is updated when the reply or its patientInfo is null, so the header keeps its
        // current content.
        if (exeAdvicePatientBean != null && exeAdvicePatientBean.patientInfo != null) {

            com.braravan.clinic.app.bean.ExeAdvicePatientBean.ExecAdvicePatientInfo ep = exeAdvicePatientBean.patientInfo;
            tvPatientName.setText(ep.name);


            // A birthDate of 0 counts as unknown and blanks the age text.
            if (ep.birthDate != 0) {
                tvPatientAge.setText(DateUtils.getAgeText(ep.birthDate));
            } else {
                tvPatientAge.setText("");
            }

            tvTreatmentDate.setText(DateUtils.formatDate(ep.acographyDate));

            tvDoctorName.setText(
                    WanjiaApplication.getAppContext().getString(R.string.exec_doctor_name, StringUtils2.safeText(ep.doctorName)));
            String treatmentResult = WanjiaApplication.getAppContext().getString(R.string.exec_treatment, StringUtils2.safeText(ep.diagnosises));
            tvTreatment.setText(treatmentResult);
            // getLayout can be null until the view has been laid out. The check is therefore
            // posted to the view's queue, and a null layout still counts as not truncated.
            tvTreatment.post(new Runnable() {
                @Override
                public void run() {
                    // 诊断被截断时显示“更多”
                    Layout layout = tvTreatment.getLayout();
                    // Only the last line is checked, because an ellipsis there means the text was
                    // cut.
                    boolean ellipsized = layout != null && layout.getLineCount() > 0
                            && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                    tvTreatmentMore.setVisibility(ellipsized ? View.VISIBLE : View.GONE);
                }
            });

            // Gender "2" puts the female icon and "1" the male icon to the right of the age. Any
            // other value removes the icon.
            if ("2".equals(ep.gender)) {
                tvPatientAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
            } else if ("1".equals(ep.gender)) {
                tvPatientAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
            } else {
                tvPatientAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvPatientAge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAdviceDetails(List<com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean> adviceDetailBeans) {
        // Items and selection are cleared first, so a reload such as the one after a successful
        // execution never keeps old picks.
        execItems.clear();
        selectedItemIds.clear();
        allSelected = false;
        ivSelectAll.setImageResource(R.drawable.xuanze_1);
        updateCheckAllState();
        if (adviceDetailBeans != null && adviceDetailBeans.size() > 0) {
            int canSelect = 0;
            ExeDoctorAdviceDetailBean adviceBean = adviceDetailBeans.get(0);
            if (adviceBean != null) {
                if (adviceBean != null && adviceBean.tcmExecutions != null && adviceBean.tcmExecutions.size() > 0) {
                    execParams.patientNo = adviceBean.patientNo;
                    execParams.empiId = adviceBean.empiId;
                    rlCheckAll.setVisibility(View.VISIBLE);
                    List tempItems = new ArrayList<ExeDoctorAdviceExecItemsBean>();
                    for (ExeDoctorAdviceExecItemsBean adviceItem : adviceBean.tcmExecutions) {
                        boolean enableSelect = false;
                        // Clinic users may pick any item. Other users may pick only items with no
                        // executor or with themselves as executor.
                        if (UserSession.getInstance().isClinicUser()) {
                            enableSelect = true;
                        } else {
                            if (StringUtils.isBlank(adviceItem.executeDoctorId)) {
                                enableSelect = true;
                            } else if (currentUserId.equals(adviceItem.executeDoctorId)) {
                                enableSelect = true;
                            }
                        }
                        // An item is excluded when executionStatus is 2 or chargeStatus is 2, 3 or
                        // 5. Otherwise sequential mode needs only runs left, while non-sequential
                        // mode also needs chargeStatus 1. Example: executionCount 5 and
                        // executedCount 3 leave 2 runs, so the item is marked selectable; 5 and 5
                        // leave 0, so it is not marked here.
                        if (adviceItem.executionStatus != 2 &&
                                adviceItem.chargeStatus != 2 &&
                                adviceItem.chargeStatus != 3 &&
                                adviceItem.chargeStatus != 5 &&
                                enableSelect) {
                            if (isSequential) {     // 不需判断收费状态
                                // leftTimes becomes execTimesLeft, the upper limit that
                                // validateExecTimes checks the entered count against.
                                int leftTimes = adviceItem.executionCount - adviceItem.executedCount;
                                if (leftTimes > 0) {
                                    adviceItem.isCanSelected = true;
                                    adviceItem.execTimesLeft = leftTimes;
                                    canSelect++;
                                }
                            } else {
                                if (adviceItem.chargeStatus == 1) {
                                    int leftTimes = adviceItem.executionCount - adviceItem.executedCount;
                                    if (leftTimes > 0) {
                                        adviceItem.isCanSelected = true;
                                        adviceItem.execTimesLeft = leftTimes;
                                        canSelect++;
                                    }
                                }
                            }
                        } else {
                            adviceItem.isCanSelected = false;
                        }
                        tempItems.add(adviceItem);
                    }
                    selectableCount = canSelect;
                    execItems.addAll(tempItems);
                    // When no item can be picked, the select-all icon and label are made
                    // INVISIBLE, so they keep their space.
                    boolean disable = true;
                    for (ExeDoctorAdviceExecItemsBean adviceItem : execItems) {
                        if (adviceItem.isCanSelected) {
                            disable = false;
                            break;
                        }
                    }
                    if (disable) {
                        ivSelectAll.setVisibility(View.INVISIBLE);
                        tvCheckAll.setVisibility(View.INVISIBLE);
                    } else {
                        ivSelectAll.setVisibility(View.VISIBLE);
                        tvCheckAll.setVisibility(View.VISIBLE);
                    }
                }
            }
            detailsAdapter.notifyDataSetChanged();
            // A null first entry or a null or empty tcmExecutions hides the select-all row and
            // attaches the no-data view once.
            if (adviceBean == null
                    || adviceBean.tcmExecutions == null
                    || adviceBean.tcmExecutions.size() == 0) {
                rlCheckAll.setVisibility(View.GONE);
                if (plvAdviceList.getRefreshableView().getEmptyView() == null) {
                    plvAdviceList.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_no_data, null));
                }
            }
        }
    }

    @Override
    public void showAdviceError(boolean isError, String result) {
        // Progress is hidden on both paths, ending the progress shown on confirm. On error, the
        // presenter's message is shown and the entered count stays in the field.
        hideProgress();
        if (isError) {
            showToast(result);
            return;
        }
        // 执行成功：清空次数，通知列表与本页刷新
        etExecCount.setText("");
        showToast(R.string.exec_advice_success);
        EventBusUtil.post(new EexcAdviceEvent());
    }


    @Override
    public void showAdviceDoctors(List<ExeAdviceDoctorBean> exeAdviceDoctorBeans) {
        // The default executor is the logged-in user's entry in the reply, matched after trimming
        // its USER_ID. With an empty reply it falls back to the clinic name for clinic users or
        // the doctor name for doctor users, and otherwise stays blank.
        doctors.clear();
        if (exeAdviceDoctorBeans != null && exeAdviceDoctorBeans.size() > 0) {
            doctors.addAll(exeAdviceDoctorBeans);
        }
        String execDoctor = "";
        if (doctors.size() > 0) {
            for (ExeAdviceDoctorBean doctorBean : doctors) {
                if (doctorBean.USER_ID != null && currentUserId != null) {
                    if (doctorBean.USER_ID.trim().equals(currentUserId)) {
                        execDoctor = doctorBean.EMPLOYEE_NAME;
                        break;
                    }
                }
            }
        } else {
            if (UserSession.getInstance().isClinicUser()) {
                execDoctor = UserSession.getInstance().getClinicInfo().getClinicName();
            } else if (UserSession.getInstance().isDoctorUser()) {
                execDoctor = UserSession.getInstance().getDoctorInfo().getDoctorName();
            }
        }
        tvExecDoctor.setText(execDoctor);
        // In this method executeDoctorId is set to the current user even when no entry matched.
        // Only the dialog through onItemClick changes it afterwards.
        execParams.executeDoctorId = currentUserId;
        execParams.executeDoctorName = execDoctor;
    }

    @Override
    public void onItemClick(int position, ExeAdviceDoctorBean exeAdviceDoctorBean) {
        // Entries missing an id or a name are ignored, and the previous executor stays.
        if (!TextUtils.isEmpty(exeAdviceDoctorBean.USER_ID)
                && !TextUtils.isEmpty(exeAdviceDoctorBean.EMPLOYEE_NAME)) {
            execParams.executeDoctorId = exeAdviceDoctorBean.USER_ID;
            execParams.executeDoctorName = exeAdviceDoctorBean.EMPLOYEE_NAME;
            tvExecDoctor.setText(exeAdviceDoctorBean.EMPLOYEE_NAME);
        }
    }

    /**
     * Request values sent by executeAdvice. count and executeRecordVOs are strings, and
     * executeRecordVOs holds the JSON array built by getExecuteRecords.
     */
    public class ExecDoctorAdviceParams implements Serializable {
        public String acographyId;
        public String patientNo;
        public String empiId;
        public String executeDoctorId;
        public String executeDoctorName;
        public String count;
        public String executeRecordVOs;
    }

    @Override
    public void onItemCheck(int position, String bizItemId, boolean isCheck) {
        // Taps on items that cannot be selected are ignored. Select-all also adds only selectable
        // items, so selectedItemIds holds only selectable ids.
        ExeDoctorAdviceExecItemsBean item = execItems.get(position);
        if (!item.isCanSelected) return;
        // isCheck is the state before the tap
        item.isSelected = !isCheck;
        if (isCheck) {
            selectedItemIds.remove(bizItemId);
        } else {
            selectedItemIds.add(bizItemId);
        }
        detailsAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected DoctorAdvicePresenter createPresenterForDetails() {
        return new DoctorAdvicePresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.exec_doctor_advice_details_title);
        // 执行记录
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.execution_record);
        // The right title button opens the execution record screen for the same acographyId.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExeDoctorAdviceRecordActivity.start(ExeDoctorAdviceDetailsActivity.this, acographyId);
            }
        });
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return createPresenterForDetails();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exe_doctor_advice_details;
    }

    @OnClick({R.id.tv_exec_doctor, R.id.civ_select, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exec_doctor:
                showDoctorChooser();
                break;
            case R.id.civ_select:
                // Select-all rebuilds the id list from scratch. When not all items are selected,
                // it selects every selectable item; otherwise it clears every item's flag and
                // leaves the list empty.
                selectedItemIds.clear();
                if (!allSelected) {
                    for (ExeDoctorAdviceExecItemsBean adviceItem : execItems) {
                        if (adviceItem.isCanSelected) {
                            adviceItem.isSelected = true;
                            selectedItemIds.add(adviceItem.bizItemId);
                        }
                    }
                    allSelected = true;
                    ivSelectAll.setImageResource(R.drawable.xuanze_2);
                } else {
                    for (ExeDoctorAdviceExecItemsBean adviceItem : execItems) {
                        adviceItem.isSelected = false;
                    }
                    allSelected = false;
                    ivSelectAll.setImageResource(R.drawable.xuanze_1);
                }
                detailsAdapter.notifyDataSetChanged();
                updateCheckAllState();
                break;
            case R.id.btn_confirm:
                // Confirm runs only when something is selected. It hides the keyboard, validates
                // and stores the count, and builds the records. It then shows progress and
                // submits; blank records stop it without a message.
                if (selectedItemIds.size() > 0) {
                    StringUtils2.hideKeyboard(etExecCount);
                    if (!validateExecTimes()) return;
                    if (StringUtils.isBlank(getExecuteRecords())) {
                        break;
                    }
                    execParams.executeRecordVOs = getExecuteRecords();
                    showProgress();
                    ((DoctorAdvicePresenter) presenter).executeAdvice(execParams);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // acographyId comes from the extra set by start and is copied into execParams before any
        // request.
        acographyId = getIntent().getStringExtra("acographyId");
        execItems = new ArrayList<>();
        selectedItemIds = new ArrayList<>();
        doctors = new ArrayList<>();
        execParams = new ExecDoctorAdviceParams();
        execParams.acographyId = acographyId;
        // The adapter is built over execItems, so that list must exist first; showAdviceDetails
        // later refills it in place.
        setupAdapter();
        setupListeners();
        DoctorAdvicePresenter advicePresenter = (DoctorAdvicePresenter) presenter;
        advicePresenter.loadPatientAdvice(acographyId);
        // 执行顺序确定后再加载执行项目
        advicePresenter.loadAdviceOrder();
        advicePresenter.loadDoctorAdviceList(2);
    }

    /**
     * Reloads only the items, reusing the isSequential flag from the earlier order reply.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EexcAdviceEvent event) {
        ((DoctorAdvicePresenter) presenter).loadDoctorAdviceDetails(acographyId);
    }
}
