/*
 * Builds a patient group: the user types a name, picks patients on another screen, and saves. The
 * list view carries five header rows above the chosen patients: a label, a spacer, the name field,
 * a spacer, and a count row with an add icon. initHeaders sets them all up from onCreate. Tapping
 * the add icon sends the current selection to PatientAddActivity, and onActivityResult replaces
 * selectedPatients with what comes back, then refreshes the adapter and the count. The title bar's
 * save button runs submitGroup, which checks the clinic, the name and the selection before
 * createGroup sends them to the server, posts a PatientGroupEvent and closes the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.PatientListAdapter;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientGroupBean;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.PatientGroupEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.DensityUtils;
import com.braravan.clinic.app.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class CreatePatientGroupActivity extends PASwipeBackActivity {

    @BindView(R.id.lv_create_group)
    ListView lvCreateGroup;
    private EditText groupNameEdit;
    private PatientListAdapter patientAdapter;
    private List<PatientBean> selectedPatients;
    private TextView countText;
    private ImageView addIcon;
    /**
     * Request code that ties the PatientAddActivity result back to onActivityResult.
     */
    private final int choosePatientsRequestCode = 1;
    /**
     * Both ids are read from UserSession once, when the activity object is built, so a later
     * session change is not seen here; createGroup sends them with every request.
     */
    private final String clinicId = UserSession.getInstance().getClinicId();
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_patient_group;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.my_patients_group_create);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_saving);
        titleBar.setRightBtnEnabled(true);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGroup();
            }
        });
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 校验并提交患者分组
     */
    private void submitGroup() {
        // Leading and trailing spaces are dropped, so a name of only spaces counts as empty.
        String groupName = groupNameEdit.getEditableText().toString().trim();
        int toastRes;
        // Checks run in order and the first failure picks the toast: a missing clinic id wins over
        // an empty name, which wins over a too-long name, which wins over an empty selection.
        if (TextUtils.isEmpty(clinicId)) {
            toastRes = R.string.toast_patient_group_create_no_clinic_tip;
        } else if (TextUtils.isEmpty(groupName)) {
            toastRes = R.string.toast_patient_group_name_empty_tip;
        } else if (StringUtils.getRemainingLength(groupName, 20, true) < 0) {
            toastRes = R.string.my_patients_group_name_content_hint;
        } else {
            // Saving goes ahead when patients were picked; with an empty list the toast asks the
            // user to add patients.
            if (selectedPatients == null || selectedPatients.size() != 0) {
                createGroup(groupName);
                return;
            }
            toastRes = R.string.pls_add_patients;
        }
        showToast(toastRes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the patient picker changes anything; a cancel keeps the earlier
        // selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == choosePatientsRequestCode) {
                List<PatientBean> list = (List<PatientBean>) data.getSerializableExtra("intent_choose_patients");
                // The list is cleared and refilled rather than replaced because the adapter holds
                // this same list object; a null or empty result leaves no patients selected.
                selectedPatients.clear();
                if (list != null && list.size() > 0) {
                    selectedPatients.addAll(list);
                }
                patientAdapter.notifyDataSetChanged();
                // The count row shows the new number of selected patients, for example 3 after
                // three were picked.
                countText.setText(getResources().getString(R.string.my_patients_group_patient_added, selectedPatients.size()));
            }
        }
    }

    /**
     * 调用创建患者分组请求
     *
     * @param groupName 分组名称
     */
    private void createGroup(final String groupName) {
        // Joins the patients' empi ids with semicolons and no trailing separator: ids A, B and C
        // give "A;B;C", and a single patient gives just its id.
        String emids = "";
        // count is taken before the request so the group bean reports how many patients were sent.
        final int count = selectedPatients.size();
        for (int i = 0; i < count; i++) {
            if (i != count - 1) {
                emids = emids + selectedPatients.get(i).getEmpiId() + ";";
            } else {
                emids = emids + selectedPatients.get(i).getEmpiId();
            }
        }
        // The progress indicator stays up on success because the screen closes; onError hides it
        // before showing the message.
        showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<String>> callback =
                new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // The server's result is the new group's id; with the typed name and count
                        // it forms the bean that PatientGroupEvent carries along with the selected
                        // patients.
                        String groupId = response.getResult();
                        PatientGroupBean bean = new PatientGroupBean();
                        bean.setGroupId(groupId);
                        bean.setGroupName(groupName);
                        bean.setCount(count);
                        EventBusUtil.post(new PatientGroupEvent(bean, selectedPatients, 0));
                        finish();
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage, boolean toastMessage) {
                        hideProgress();
                        // Falls back to the default error text when the server gives no message.
                        showToast(TextUtils.isEmpty(errorMessage) ? getString(R.string.toast_default_error_message) : errorMessage);
                    }
                };
        ClinicApiRequests.createPatientGroup(clinicId, casUuid, groupName, emids).enqueue(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The headers need the list bound by ButterKnife, so initHeaders must run after bind.
        initHeaders();
    }

    /**
     * 初始化表头
     */
    private void initHeaders() {
        // One layout object, 1dp tall, is shared by both spacer views.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(this, 1f));
        // The header label reuses the group-list item layout, inflated with no parent, with its
        // drawables and background removed.
        TextView groupName = (TextView) layoutInflater.inflate(R.layout.item_my_patient_group,
                null);
        groupName.setText(R.string.my_patients_group_name);
        groupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        groupName.setBackgroundColor(Color.TRANSPARENT);

        // 顶层占位
        View spaceTop = new View(this);
        // 底层占位
        View spaceBottom = new View(this);
        spaceTop.setLayoutParams(layoutParams);
        spaceBottom.setLayoutParams(layoutParams);

        groupNameEdit = (EditText) layoutInflater.inflate(R.layout.header_edit_text_common, null);
        groupNameEdit.setHint(R.string.my_patients_group_create_name_hint);
        // Typing is capped at 20 characters, the most submitGroup accepts.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(20)};
        groupNameEdit.setFilters(inputFilters);

        View view = layoutInflater.inflate(R.layout.header_common_list_item, null);
        view.setBackgroundColor(Color.TRANSPARENT);
        countText = (TextView) view.findViewById(R.id.tv_name_common);
        addIcon = (ImageView) view.findViewById(R.id.iv_operate_common);

        countText.setText(getResources().getString(R.string.my_patients_group_patient_added, 0));
        addIcon.setImageResource(R.drawable.icon_patient_add);
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 选择组内患者，已选的患者带入
                Bundle bundle = new Bundle();
                // A copy is sent so the picker works on its own list; this selection changes only
                // in onActivityResult.
                bundle.putSerializable("intent_choose_patients", new ArrayList<>(selectedPatients));
                ActivityNavigator.startForResult(CreatePatientGroupActivity.this, PatientAddActivity.class, bundle, choosePatientsRequestCode);
            }
        });

        // Header order fixes the on-screen order, and the two spacers are added as not selectable.
        // All five headers go in before setAdapter, which ListView on older Android versions
        // requires.
        lvCreateGroup.addHeaderView(groupName);
        lvCreateGroup.addHeaderView(spaceTop, null, false);
        lvCreateGroup.addHeaderView(groupNameEdit);
        lvCreateGroup.addHeaderView(spaceBottom, null, false);
        lvCreateGroup.addHeaderView(view);
        // selectedPatients is created here and shared with the adapter, so it stays null until
        // onCreate has run initHeaders.
        selectedPatients = new ArrayList<>();
        patientAdapter = new PatientListAdapter(this, selectedPatients);
        lvCreateGroup.setAdapter(patientAdapter);
    }

}
