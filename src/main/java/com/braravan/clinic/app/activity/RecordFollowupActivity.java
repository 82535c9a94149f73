/*
 * Records the outcome of one follow-up. It shows the FollowUpBean it was started with, lets the
 * user pick the contact method and the actual date and type a result, then saves through
 * FollowUpPresenter2. A picked method is stored in the bean as a code "1" to "3" and turned back
 * into its label once onActionConfirmed reports success; then a RecordFollowUpEvent is posted and
 * the page closes. onCreate binds views, reads the bean in initData and only then fills the views,
 * so that order must hold.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FollowTypeAdapter;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.FollowUpPresenter2;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.ActionResultView;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view.dialog.DownToUpListDialog;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

public class RecordFollowupActivity extends PASwipeBackActivity implements ActionResultView,ErrorCallback {
    @BindView(R.id.call_type)
    TextView callTypeView;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.followup_type)
    TextView followupTypeView;
    @BindView(R.id.followup_content)
    TextView followUpContentView;
    @BindView(R.id.followup_result)
    EditText followUpResultView;
    @BindView(R.id.call_relative)
    RelativeLayout rlCall;
    @BindView(R.id.date_relative)
    RelativeLayout rlDate;
    DownToUpListDialog typeDialog;
    FollowTypeAdapter typeAdapter;
    DateChooseWheelViewDialog dateDialog;
    List<String> typeItems = new ArrayList<>();
    /**
     * This code is handed to the type adapter, and showActionMessage ignores any other code.
     */
    int typeChooseCode = 2;
    /**
     * A placeholder that initData replaces with the bean from the intent.
     */
    FollowUpBean followUp = new FollowUpBean();
    /**
     * Built with this activity when the object is constructed, before onCreate.
     */
    FollowUpPresenter2 presenter = new FollowUpPresenter2(this);
    /**
     * Both ids are read from the session once, when the activity object is created, and are reused
     * for every save.
     */
    private final String clinicId = UserSession.getInstance().getClinicId();
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

    private String fromType;//来源页面类型

    public static void start(Context context, FollowUpBean model, String fromType) {
        // A null bean opens nothing, so a page opened through start always has its bean extra.
        if (model == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("followup_bean", model);
        bundle.putSerializable("fromType", fromType);
        ActivityNavigator.startActivity(context, RecordFollowupActivity.class, bundle);
    }

    private void initData() {
        fromType = getIntent().getStringExtra("fromType");
        followUp = (FollowUpBean) getIntent().getSerializableExtra("followup_bean");
        typeDialog = new DownToUpListDialog(this);
        // The list order is WeChat, phone, home visit. showActionMessage maps by label, so this
        // order does not set the codes.
        typeItems.add("微信随访");
        typeItems.add("电话随访");
        typeItems.add("上门随访");

        typeAdapter = new FollowTypeAdapter(this, typeItems, "", typeChooseCode, this);
        typeDialog.setAdapter(typeAdapter);
    }

    private void showFollowUpInfo() {
        // The actual date is shown when present; the planned date shows only while no actual date
        // is recorded.
        if (!StringUtils.isEmpty(followUp.getActualFollowUpDate()))
            dateView.setText(followUp.getActualFollowUpDate());
        else
            dateView.setText(followUp.getPlanFollowUpDate());
        followupTypeView.setText(followUp.getFollowUpType());
        callTypeView.setText(followUp.getFollowUpMethod());
        followUpContentView.setText(followUp.getFollowUpContent());

        // Without this permission the save button is hidden and the method row, date row and
        // result field are disabled, so the page becomes read-only.
        boolean hasOperationFContion = StringUtils2.hasPermission("FOLLOWUP", "FOLLOWUP04", "CREATE", true);
        if (hasOperationFContion) {
            titleBar.setRightBtnVisibility(View.VISIBLE);
            rlCall.setEnabled(true);
            rlDate.setEnabled(true);
            followUpResultView.setEnabled(true);
        } else {
            titleBar.setRightBtnVisibility(View.GONE);
            rlCall.setEnabled(false);
            rlDate.setEnabled(false);
            followUpResultView.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_record_followup;
    }

    @Override
    public void showActionMessage(int code, String message) {
        if (code == typeChooseCode) {
            // Worked case: picking the phone label stores "2" in the bean, shows the label and
            // closes the dialog.
            if ("上门随访".equals(message))
                followUp.setFollowUpMethod("1");
            else if ("电话随访".equals(message))
                followUp.setFollowUpMethod("2");
            else if ("微信随访".equals(message))
                followUp.setFollowUpMethod("3");
            callTypeView.setText(message);
            typeDialog.dismiss();
        }
    }

    @Override
    public void onActionResult(boolean confirmed) {

    }

    @OnClick({R.id.call_relative,R.id.date_relative})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_relative:
                typeDialog.show();
                break;
            case R.id.date_relative:
                // A new date dialog is built on each tap, with this activity passed as its
                // callback.
                dateDialog = new DateChooseWheelViewDialog(this, this);
                dateDialog.show();
                break;
        }
    }

    @Override
    public void showError(String message) {
        // The text received here is treated as the chosen date: it becomes the actual follow-up
        // date and is displayed.
        followUp.setActualFollowUpDate(message);
        dateView.setText(message);
    }

    @Override
    protected String getTitleText() {
        return "app_WP_followUp_Patient_edit";
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.my_patients_followup_typing);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_saving);
        titleBar.setRightBtnEnabled(true);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result text is copied into the bean right before each save, so later edits
                // are included.
                followUp.setFollowUpResult(followUpResultView.getText().toString());
                presenter.saveFollowUp(clinicId, casUuid, followUp);
            }
        });
    }

    @Override
    public void onActionConfirmed(boolean via) {
        // A false confirmation does nothing, and the page stays open.
        if (via) {
            // The stored code is turned back into its label, for example "2" back to the phone
            // label, and the status is set to 2.
            if ("1".equals(followUp.getFollowUpMethod()))
                followUp.setFollowUpMethod("上门随访");
            else if ("2".equals(followUp.getFollowUpMethod()))
                followUp.setFollowUpMethod("电话随访");
            else if ("3".equals(followUp.getFollowUpMethod()))
                followUp.setFollowUpMethod("微信随访");
            followUp.setFollowUpStatus(2);
            //通知更新数据
            EventBusUtil.post(new RecordFollowUpEvent());
            showToast("录入成功");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initData and showFollowUpInfo touch them.
        ButterKnife.bind(this);
        initData();
        showFollowUpInfo();
    }
}
