/*
 * Shows one patient's details. start puts the patient id in the launch bundle, and onCreate binds
 * the views and reads the id back. loadPatientInfo then queries the clinic API with that id and
 * the session's clinic id. On success, the returned bean is kept and bindPatientInfo fills in
 * avatar, name, sex, age, phone, address, money totals, source and remark. On error, the message
 * is shown as a toast. No request is made when either id is empty.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.MoneyUtils;

//患者详情
public class PatientInfoActivity extends PASwipeBackActivity {

    @BindView(R.id.iv_patient)
    ImageView m_ivPatitentHeader;
    @BindView(R.id.tv_patient_name)
    TextView m_tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView m_tvPatientSex;
    @BindView(R.id.tv_patient_age)
    TextView m_tvPatientAge;
    @BindView(R.id.tv_patient_mobile)
    TextView m_tvPatientMobile;
    @BindView(R.id.tv_patient_address)
    TextView m_tvPatientAddr;
    @BindView(R.id.tv_patient_total_pay)
    TextView m_tvPatientTotalPay;
    @BindView(R.id.tv_patient_arrearage)
    TextView m_tvPatientArrearage;
    @BindView(R.id.tv_patient_source)
    TextView m_tvPatientSource;
    @BindView(R.id.tv_patient_remark)
    TextView m_tvPatientRemark;

    private String empId;
    private PatientBean patientBean;
    /**
     * Read once, when the activity object is constructed, from the current session's clinic id,
     * and passed to loadPatientInfo as the clinic id.
     */
    private String userId = UserSession.getInstance().getClinicId();

    public static void start(Activity activity, String empId) {
        // A null id opens nothing; an empty string still launches, and loadPatientInfo then skips
        // the request.
        if (empId == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Stored as a Serializable but read back with getStringExtra under the same key.
        bundle.putSerializable("empId", empId);
        ActivityNavigator.startActivity(activity, PatientInfoActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_info;
    }

    @Override
    protected void initViews() {
        super.initViews();


        titleBar.setTopTitle(R.string.patient_info);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before the request is sent, so bindPatientInfo finds its fields set when
        // the reply arrives.
        ButterKnife.bind(this);

        empId = IntentUtils.getStringExtra(this, "empId");

        loadPatientInfo(empId, userId);
    }

    private void loadPatientInfo(String empId, String clinicId) {
        if (!TextUtils.isEmpty(empId)) {
            // A missing clinic id returns before the progress indicator is shown, so nothing is
            // left spinning.
            if (TextUtils.isEmpty(clinicId)) {
                return;
            }
            // Progress is hidden again on both the success and the error path.
            showProgress();
            ResponseCallback<BaseResponse<PatientBean>> callback = new ResponseCallback<BaseResponse<PatientBean>>() {
                @Override
                protected void onSuccess(BaseResponse<PatientBean> response) {
                    hideProgress();
                    patientBean = response.getResult();
                    // A successful reply with no result leaves the fields blank instead of
                    // failing.
                    if (patientBean != null) {
                        bindPatientInfo();
                    }
                }

                @Override
                protected void onError(String code, String message, boolean handled) {
                    hideProgress();
                    showToast(message);
                }
            };
            ClinicApiRequests.queryPatientInfo(empId, clinicId).enqueue(callback);
        }
    }

    private void bindPatientInfo() {
        ImageLoader.loadImageNoFade(patientBean.getHeadPhotoUrl(), m_ivPatitentHeader,
                R.drawable.icon_user_logo_default);
        m_tvPatientName.setText(patientBean.getName());

        // Sex code 1 shows male, 2 shows female, and any other value, such as 0, shows the
        // undisclosed text.
        if (patientBean.getSexCode() == 1) {//男
            m_tvPatientSex.setText(R.string.male);
        } else if (patientBean.getSexCode() == 2) {//女
            m_tvPatientSex.setText(R.string.female);
        } else {
            m_tvPatientSex.setText(R.string.gender_secret);
        }

        // Age text is derived by DateUtils from the stored birth date.
        String age = DateUtils.getAgeText(patientBean.getPatientBirthDate());
        m_tvPatientAge.setText(age);

        m_tvPatientMobile.setText(patientBean.getMobile());
        // The address line shows only the countryside living-address field.
        m_tvPatientAddr.setText(patientBean.livingAddressCountryside);

        // 这里显示总费用
        m_tvPatientTotalPay.setText(MoneyUtils.formatYuan(patientBean.totalMoney));
        // Both money fields go through the same yuan formatter as the total above.
        m_tvPatientArrearage.setText(MoneyUtils.formatYuan(patientBean.oweMoney));
        m_tvPatientSource.setText(patientBean.patientSource);
        m_tvPatientRemark.setText(patientBean.remark);
    }

}
