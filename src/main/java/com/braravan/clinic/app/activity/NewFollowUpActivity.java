/*
 * Screen for creating a follow-up plan: one FollowUpBean holds the plan's type, method, planned
 * date and content. These fields are filled from defaults in initData, from picks in two bottom
 * list dialogs, from a date wheel dialog, or from a template returned by another activity. The
 * list dialogs report back through showActionMessage, told apart by the codes 1 and 2 given to
 * their adapters, and the date dialog reports through showError. savePlan checks the content and
 * date before handing the bean's values to the presenter, and onActionResult closes the screen
 * once the save succeeds. ButterKnife.bind must run in onCreate before initData, which reads the
 * bound views and strings.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FollowTypeAdapter;
import com.braravan.clinic.app.bean.FollowUpBean;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.event.RecordFollowUpEvent;
import com.braravan.clinic.app.presenter.FollowUpPresenter2;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.view.dialog.DownToUpListDialog;
import com.braravan.clinic.app.view2.ActionResultView;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewFollowUpActivity extends PASwipeBackActivity implements ActionResultView, ErrorCallback {

    @BindView(R.id.follow_type) TextView followTypeView;
    @BindView(R.id.call_type) TextView callTypeView;
    @BindView(R.id.date) TextView dateView;
    @BindView(R.id.follow_content) EditText followContentView;

    @BindView(R.id.follow_type_relative) RelativeLayout rlFollowUpType;
    @BindView(R.id.rl_followup_Template) RelativeLayout rlFollowUpTemplate;
    @BindView(R.id.time_relative) RelativeLayout rlFollowUpDate;
    @BindView(R.id.call_type_relative) RelativeLayout rlFollowUpCallType;

    /**
     * Tags passed to each adapter so showActionMessage can tell a follow-type pick (1) from a
     * call-method pick (2); they only need to differ from each other.
     */
    int followTypeCode = 1;
    int callTypeCode = 2;

    /**
     * Labels shown in the two dialogs, filled in initData from the bound strings; their order is
     * the order on screen, not the order of the stored codes.
     */
    List<String> followTypeOptions = new ArrayList<>();
    List<String> callTypeOptions = new ArrayList<>();

    DownToUpListDialog followTypeDialog;
    FollowTypeAdapter followTypeAdapter;

    FollowTypeAdapter callTypeAdapter;
    DownToUpListDialog callTypeDialog;
    /**
     * Both are read from the launching intent's extras in initData: acographyId goes to the save
     * call and treatmentDate anchors template dates.
     */
    private String acographyId = "";
    private String treatmentDate = "";

    DateChooseWheelViewDialog dateDialog;
    private FollowUpBean followUp = new FollowUpBean();
    private FollowUpPresenter2 presenter = new FollowUpPresenter2(this);
    private final String userId = UserSession.getInstance().getClinicId();

    /**
     * Launch entry point; the two bundle keys must match the getStringExtra keys read in initData.
     */
    public static void start(Context context, String acographyId,String treatmentDate) {
        Bundle bundle = new Bundle();
        bundle.putString("acographyId", acographyId);
        bundle.putString("treatmentDate", treatmentDate);
        ActivityNavigator.startActivity(context, NewFollowUpActivity.class, bundle);
    }

    private void applyTemplet(FollowUpTempletBean bean) {
        String today = DateUtils.DATE_FORMAT.format(new Date());
        Date todayDate = DateUtils.parseDate(today);
        Date treatmentDateDate = DateUtils.parseDate(treatmentDate);
        // The planned date is the treatment date moved by the template's day offset, so an offset
        // of 7 gives the day a week after treatment, whatever today is. This date is not checked
        // here; savePlan rejects it later if it falls before today.
        Date plannedDate = DateUtils.addDays(treatmentDateDate, bean.getPlanDaysAfter());

        followUp.setPlanFollowUpDate(DateUtils.formatDate(plannedDate, DateUtils.DATE_FORMAT));
        dateView.setText(DateUtils.formatDate(plannedDate, DateUtils.DATE_FORMAT));
        followUp.setFollowUpType(bean.getFollowUpType());
        followUp.setFollowUpMethod(bean.getFollowUpMethod());
        followUp.setFollowUpContent(bean.getFollowUpContent());

        followTypeView.setText(followTypeLabel(bean.getFollowUpType()));
        callTypeView.setText(callTypeLabel(bean.getFollowUpMethod()));
        followContentView.setText(bean.getFollowUpContent());
    }

    /**
     * Compares at day precision, because today is formatted and reparsed so its time of day is
     * dropped. A planned date equal to today passes; one a day earlier fails.
     */
    private boolean isNotPastDate(String simulatedPlannedDate) {
        Date todayDate = DateUtils.parseDate(DateUtils.DATE_FORMAT.format(new Date()));
        Date plannedDate = DateUtils.parseDate(simulatedPlannedDate);
        return !todayDate.after(plannedDate);
    }

    /**
     * Turns a stored type code into its label: "1" is satisfaction and "2" is treatment, and any
     * other code yields an empty label.
     */
    private String followTypeLabel(String code) {
        switch (code) {
            case "1":
                return strSatificationFollowup;
            case "2":
                return strTreatmentFollowup;
        }
        return "";
    }

    /**
     * Method codes 1, 2 and 3 map to the home, phone and wechat labels; any other code yields an
     * empty label.
     */
    private String callTypeLabel(String code) {
        switch (code) {
            case "1":
                return strFollowupAtHome;
            case "2":
                return strFollowupByPhone;
            case "3":
                return strFollowupByWechat;
        }
        return "";
    }

    private void initData() {
        acographyId = getIntent().getStringExtra("acographyId");
        treatmentDate = getIntent().getStringExtra("treatmentDate");

        followTypeDialog = new DownToUpListDialog(this);
        callTypeDialog = new DownToUpListDialog(this);

        followTypeOptions.add(strTreatmentFollowup);
        followTypeOptions.add(strSatificationFollowup);

        callTypeOptions.add(strFollowupByWechat);
        callTypeOptions.add(strFollowupByPhone);
        callTypeOptions.add(strFollowupAtHome);

        // Each adapter is given this activity as its ActionResultView together with its tag, which
        // showActionMessage checks to know which field to set.
        followTypeAdapter = new FollowTypeAdapter(this, followTypeOptions, "", followTypeCode, this);
        callTypeAdapter = new FollowTypeAdapter(this, callTypeOptions, "", callTypeCode, this);

        followTypeDialog.setAdapter(followTypeAdapter);
        callTypeDialog.setAdapter(callTypeAdapter);

        // These defaults match the labels set just below: type 2 is treatment follow-up, method 2
        // is by phone, and the date is today.
        followUp.setFollowUpType("2");
        followUp.setFollowUpMethod("2");
        followUp.setPlanFollowUpDate(DateUtils.DATE_FORMAT.format(new Date()));
        followTypeView.setText(strTreatmentFollowup);
        callTypeView.setText(strFollowupByPhone);

        // Shows the default planned date set above.
        dateView.setText(
                followUp.getPlanFollowUpDate() );
    }

    // region overrides

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_followup;
    }

    @Override
    public void showActionMessage(int code, String reason) {
        // Maps the picked label back to its code, the reverse of followTypeLabel. A label matching
        // neither string stores an empty code while the label is still shown.
        if (code == followTypeCode) {
            if (strTreatmentFollowup.equals(reason)) {
                followUp.setFollowUpType("2");
            } else if (strSatificationFollowup.equals(reason)) {
                followUp.setFollowUpType("1");
            } else {
                followUp.setFollowUpType("");
            }

            followTypeView.setText(reason);
            followTypeDialog.dismiss();
        } else if (code == callTypeCode) {
            if (strFollowupAtHome.equals(reason)) {
                followUp.setFollowUpMethod("1");
            } else if (strFollowupByPhone.equals(reason)) {
                followUp.setFollowUpMethod("2");
            } else if (strFollowupByWechat.equals(reason)) {
                followUp.setFollowUpMethod("3");
            } else {
                followUp.setFollowUpMethod("");
            }

            callTypeView.setText(reason);
            callTypeDialog.dismiss();
        }
    }

    /**
     * The date dialog is built with this activity as its ErrorCallback; the received string
     * becomes the planned date as is, and savePlan validates it later.
     */
    @Override
    public void showError(String time) {
        followUp.setPlanFollowUpDate(time);
        dateView.setText(time);
    }

    /**
     * Only success is handled: it shows a toast, posts RecordFollowUpEvent, then closes. A false
     * result leaves the form open and unchanged.
     */
    @Override
    public void onActionResult(boolean result) {
        if (result) {
            showToast(R.string.create_new_followup_plan_success);
            EventBusUtil.post(new RecordFollowUpEvent());
            finish();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.my_patients_followup_create);

        // The right title button saves the plan; the left one closes the screen without saving.
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_saving);
        titleBar.setRightBtnEnabled(true);

        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePlan();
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
     * The plan needs its content and a date not before today.
     */
    private void savePlan() {
        // The content is trimmed, so content made only of spaces counts as empty.
        String content = followContentView.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.followup_content_required);
            return;
        }
        // The empty check comes first, so isNotPastDate is only reached with a non-empty date
        // string.
        if (StringUtils.isEmpty(followUp.getPlanFollowUpDate()) || !isNotPastDate(followUp.getPlanFollowUpDate())) {
            showToast(R.string.followup_date_passed);
            return;
        }
        // The trimmed content is both stored in the bean and passed directly, so the two agree.
        followUp.setFollowUpContent(content);
        presenter.saveFollowUpPlan(userId, acographyId, followUp.getPlanFollowUpDate(),
                followUp.getFollowUpType(), followUp.getFollowUpMethod(), content);
    }

    @Override
    public void onActionConfirmed(boolean result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one used when the template row starts FollowUpTempletActivity. A
        // cancelled pick or missing data leaves the form as it is.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if( data == null ) {
                return;
            }

            // The template arrives as a Serializable under "templetBean"; if that extra is absent,
            // nothing is applied.
            FollowUpTempletBean templet = (FollowUpTempletBean)data.getSerializableExtra("templetBean");
            if (templet != null) {
                applyTemplet(templet);
            }

        }
    }



    // endregion

    // region actions
    @OnClick({
            R.id.time_relative,
            R.id.follow_type_relative,
            R.id.rl_followup_Template,
            R.id.call_type_relative
    })
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_followup_Template:
                ActivityNavigator.startActivityForResult(this, FollowUpTempletActivity.class, 100);

                break;

            case R.id.time_relative:
                // The date dialog is built on the first tap and reused after that.
                if (dateDialog == null) {
                    dateDialog = new DateChooseWheelViewDialog(this, this);
                }
                dateDialog.show();
                break;

            case R.id.follow_type_relative:
                followTypeDialog.show();
                break;

            case R.id.call_type_relative:
                callTypeDialog.show();
                break;

        }

    }
    // endregion

    //@formatter:off
    @BindString(R.string.followup_by_wechat) String strFollowupByWechat;
    @BindString(R.string.followup_by_phone) String strFollowupByPhone;
    @BindString(R.string.followup_at_home) String strFollowupAtHome;
    @BindString(R.string.treatment_followup) String strTreatmentFollowup;
    @BindString(R.string.satification_followup) String strSatificationFollowup;
    //@formatter:on

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the views and strings before initData reads them. Reversing the
        // order would put null labels into the option lists and call setText on unbound views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }
}
