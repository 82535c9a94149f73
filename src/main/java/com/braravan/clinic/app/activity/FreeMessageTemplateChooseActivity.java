/*
 * Lets the user pick one SMS template and send it to the patients passed in at launch. launch puts
 * the patient list in the intent. initData reads it back, takes the clinic name and contact phone
 * from the session, builds the adapter over the shared templates and selectedTemplates lists, and
 * asks the presenter for templates. The presenter answers through showSmsTemplates and
 * showSmsError. Tapping a row toggles a single selection and enables the send button; tapping send
 * shows a confirmation with a message-count estimate, and confirming builds the patient JSON and
 * calls presenter.sendSms.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.FreeMessageTemplateAdapter;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.SmsTemplateBean;
import com.braravan.clinic.app.presenter.SmsTemplatePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.SmsTemplateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费消息模板选择页
 */
public class FreeMessageTemplateChooseActivity extends PASwipeBackActivity implements SmsTemplateView {
    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void launch(Context context, List<PatientBean> sendTo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("send_to_patients", (Serializable) sendTo);
        ActivityNavigator.startActivity(context, FreeMessageTemplateChooseActivity.class, bundle);
    }

    @BindView(R.id.lv_template)
    ListView lvTemplate;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;

    @BindColor(R.color.common_view_highlight_color_disable)
    int highlightDisabledColor;

    private List<SmsTemplateBean> templates;
    private List<SmsTemplateBean> selectedTemplates;
    private List<PatientBean> patients;

    private FreeMessageTemplateAdapter adapter;
    private SmsTemplatePresenter presenter;

    /**
     * Both ids are read from the session when the activity object is constructed, so
     * getLoginInfo() must already be non-null at that point.
     */
    private final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    private final String accountId = UserSession.getInstance().getClinicId();
    /**
     * Set in initData and sent with every sendSms call; it is forced non-null there, so an unknown
     * clinic goes out as an empty string.
     */
    private String clinicName = "";
    /**
     * Text of the selected row as its text view shows it, or null when nothing is selected; it is
     * both what gets sent and what the confirmation measures.
     */
    private String selectedContent;

    /**
     * One-button dialog that shows why sending failed; confirming only closes it.
     */
    private void showSendFailedDialog(String content) {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitleRes(R.string.free_message_send_failed_tip)
                .setContent(content)
                .setHideCancel(true)
                .setConfirmButtonRes(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // do nothing
                    }
                });
        dialog.showInActivity(this);
    }

    private void showSendConfirmDialog(final String templateId, final String content) {
        // Null content counts as length 0, which falls into the one-per-patient case below.
        int contentLength = 0;
        if (null != content) {
            contentLength = content.length();
        }
        final int joinCount;
        // Estimates messages per patient: content of 70 to 140 characters counts as 2, anything
        // shorter or longer counts as 1. For example, 3 patients and a 90-character template give
        // 2 each, so the dialog shows 6 in total.
        if (contentLength >= 70 && contentLength <= 140) {
            joinCount = 2;
        } else {
            joinCount = 1;
        }

        CommonDialog dialog = CommonDialog.newInstance();
        // The format string takes four values in this order: patient count, content length,
        // per-patient count, and the total (per-patient count times patient count).
        String contentText = getResources().getString(R.string.free_message_send_dialog_content,
                patients.size(), contentLength, joinCount, (joinCount * patients.size()));
        dialog.setTitleRes(R.string.free_message_send_dialog_title)
                .setContentWithGravity(contentText, Gravity.LEFT)
                .setCancelButtonRes(R.string.title_bar_cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // do nothing
                    }
                })
                .setConfirmButtonRes(R.string.common_dialog_send, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Only this confirm button sends; cancel just closes the dialog.
                        sendMessages(templateId, content);
                    }
                });
        dialog.showInActivity(this);
    }

    /**
     * Builds one JSON object per patient with the ID, the formatted name and mobile, and an empty
     * patient number. If a patient's object fails to build, the error is printed and that patient
     * is left out of the array, and the send goes ahead.
     */
    private void sendMessages(String templateId, String content) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0, len = patients.size(); i < len; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("empiId", patients.get(i).getEmpiId());
                jsonObject.put("patientName", StringUtils2.format(patients.get(i).getName()));
                jsonObject.put("mobilePhoneNumber", StringUtils2.format(patients.get(i).getMobile()));
                jsonObject.put("patientNo", "");
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final String patientInfoJson = jsonArray.toString();
        // The sender name depends on the account role; it stays empty for a clinic user with no
        // user record and for any other role.
        String sender = "";
        if (UserSession.getInstance().isClinicUser()) {
            if (UserSession.getInstance().getClinicUser() != null) {
                sender = UserSession.getInstance().getClinicUser().userName;
            }
        } else if (UserSession.getInstance().isDoctorUser()) {
            sender = UserSession.getInstance().getDoctorInfo().getDoctorName();
        } else if (UserSession.getInstance().isInnerStaff()) {
            sender = UserSession.getInstance().getInnerStaffInfo().employeeName;
        }
        // The progress indicator is shown before the request; the outcome arrives through
        // showSmsError.
        showProgress();
        presenter.sendSms(casUuid, sender, accountId, clinicName, templateId, content, patientInfoJson);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_message_template_choose;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.free_message_choose_template);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "app_WP_freeMSG_new_next";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initData, which uses lvTemplate and tvSendMessage.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        presenter = new SmsTemplatePresenter(this);
        templates = new ArrayList<>();
        // Holds at most one template, because every selection path clears it before adding.
        selectedTemplates = new ArrayList<>(1);
        // Unchecked cast of the list stored by launch; a missing extra becomes an empty list, so
        // later size() calls don't hit null.
        patients = (List<PatientBean>) getIntent().getSerializableExtra("send_to_patients");
        if (patients == null) {
            patients = new ArrayList<>();
        }
        // The clinic name comes from clinic info for clinic users and from the session for doctors
        // and inner staff; other roles keep the empty default.
        if (UserSession.getInstance().isClinicUser()) {
            if (UserSession.getInstance().getClinicInfo() != null) {
                clinicName = UserSession.getInstance().getClinicInfo().getClinicName();
            }
        } else if (UserSession.getInstance().isDoctorUser() || UserSession.getInstance().isInnerStaff()) {
            clinicName = UserSession.getInstance().getClinicName();
        }
        clinicName = clinicName != null ? clinicName : "";
        // The contact phone falls back to the login mobile when it is empty; it is only used as an
        // adapter placeholder.
        String clinicPhone = UserSession.getInstance().getContactPhone();
        if (TextUtils.isEmpty(clinicPhone)) {
            clinicPhone = UserSession.getInstance().getLoginInfo().mobile;
        }

        // The name placeholder is the literal "XXX" for several patients, the single patient's
        // name for one, and empty for none; for example, 3 patients give "XXX".
        String patientName = patients.size() > 1 ? "XXX" : (patients.isEmpty() ? "" : patients.get(0).getName());
        patientName = patientName == null ? "" : patientName;
        // The adapter shares templates and selectedTemplates with this activity, so changes made
        // here show once notifyDataSetChanged is called.
        adapter = new FreeMessageTemplateAdapter(this, templates, selectedTemplates);
        adapter.setPlaceholders(patientName, clinicName, clinicPhone);
        lvTemplate.setAdapter(adapter);
        // Send starts disabled because nothing is selected yet.
        updateSendButton();
        // Templates load asynchronously and arrive in showSmsTemplates.
        presenter.loadSmsTemplates(casUuid);
    }

    /**
     * 更新发送按钮
     */
    private void updateSendButton() {
        // The enabled state follows the selection: the disabled look uses the bound color, and the
        // enabled look uses a drawable selector.
        if (selectedTemplates.size() == 0) {
            tvSendMessage.setEnabled(false);
            tvSendMessage.setBackgroundColor(highlightDisabledColor);
        } else {
            tvSendMessage.setEnabled(true);
            tvSendMessage.setBackgroundResource(R.drawable.selector_common_orange_bg_0dp_radius);
        }
    }

    @Override
    public void showSmsTemplates(boolean success, List<SmsTemplateBean> list) {
        // A failed, null or empty result leaves the current list as it is rather than clearing it.
        if (success && list != null && list.size() > 0) {
            templates.clear();
            templates.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSmsError(boolean success, String errorMsg) {
        // Reports the send result: success opens the completion screen with request code 1, and
        // failure shows the server message, or a generic network-failure text when that message is
        // empty.
        if (success) {
            ActivityNavigator.startActivityForResult(this, FreeMessageCompleteActivity.class, 1);
        } else {
            showSendFailedDialog(TextUtils.isEmpty(errorMsg) ?
                    WanjiaApplication.getAppContext().getResources().getString(R.string.toast_network_request_failed) : errorMsg);
        }
    }

    @OnItemClick(R.id.lv_template)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected row clears the selection; tapping another row replaces it, so at
        // most one template is ever selected.
        if (selectedTemplates.contains(templates.get(position))) {
            selectedContent = null;
            selectedTemplates.clear();
        } else {
            // The text is taken from the row's holder rather than the bean, so what is sent
            // matches what the row displays.
            FreeMessageTemplateAdapter.TemplateHolder holder = (FreeMessageTemplateAdapter.TemplateHolder) view.getTag();
            selectedContent = holder.tvTemplate.getText().toString();
            selectedTemplates.clear();
            selectedTemplates.add(templates.get(position));
        }
        adapter.notifyDataSetChanged();
        updateSendButton();
    }

    @OnClick(R.id.tv_send_message)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_message:
                // Visitor accounts get a tip instead of a send.
                if (!UserSession.getInstance().isVisitor()) {
                    AppDataSync.trackEvent(this, "app_WP_freeMSG_new_next_send");
                    // get(0) relies on the button being enabled only while a template is selected.
                    showSendConfirmDialog(selectedTemplates.get(0).smsTmplId, selectedContent);
                } else {
                    StringUtils2.showVisitorTip();
                }
                break;
            default:
                break;
        }
    }
}
