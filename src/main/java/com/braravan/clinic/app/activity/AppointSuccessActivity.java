/*
 * Shows a booking-confirmation screen: it reads "orderId" from the launch intent, requests that
 * order's details and fills a set of text views from the returned bean. onCreate binds the views
 * and then starts the asynchronous request. The success callback passes the result to
 * bindOrderDetail, which formats the session, gender, ID type with a masked ID number, and fees.
 * Both title-bar buttons close the screen, and tapping the fee note opens an explanation dialog.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.PJOrderDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.AccompanyExplainDialog;

/**
 * The annotated fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them earlier.
 */
public class AppointSuccessActivity extends PASwipeBackActivity {

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    @BindView(R.id.tv_special)
    TextView tvSpecial;

    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;

    @BindView(R.id.tv_department)
    TextView tvDepartment;

    @BindView(R.id.tv_doctor)
    TextView tvDoctor;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_registration_fee)
    TextView tvRegistrationFee;

    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;

    @BindView(R.id.tv_identity)
    TextView tvIdentity;

    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;

    @BindView(R.id.tv_accompanying_pay)
    TextView tvAccompanyingPay;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;

    @BindView(R.id.tv_fee_explain)
    TextView tvFeeExplain;

    /**
     * Starts as an empty string and is replaced in onCreate before the request is built.
     */
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_appoint_success;
    }

    /**
     * Both the right "complete" button and the left button just call finish; neither sets a result
     * for the caller.
     */
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.appoint_success);
        titleBar.setRightBtnText(R.string.complete);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before loadOrderDetail because the response callback writes into these
        // fields.
        ButterKnife.bind(this);

        // The key "orderId" has to match the extra name used by whatever starts this activity.
        orderId = IntentUtils.getStringExtra(this, "orderId");

        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes no View because the binding calls onClick() without arguments; each tap opens a new
     * dialog.
     */
    @OnClick(R.id.tv_fee_explain)
    public void onClick() {
        new AccompanyExplainDialog(this).show();
    }




    /**
     * 绑定订单数据
     */
    private void bindOrderDetail(PJOrderDetailBean bean) {
        // A null result leaves every view showing its layout defaults.
        if (bean == null) {
            return;
        }

        tvOrderId.setText(bean.orderNoWj);

        // clinic_type 1 shows the expert label and 2 the special label; any other value hides the
        // label entirely.
        if (bean.clinic_type == 1) {
            tvSpecial.setText(R.string.expert_number);
        } else if (bean.clinic_type == 2) {
            tvSpecial.setText(R.string.special_number);
        } else {
            tvSpecial.setVisibility(View.GONE);
        }
        tvHospitalName.setText(bean.hosp_name);
        tvDepartment.setText(bean.dept_name);
        tvDoctor.setText(bean.doctor_name);

        // apm 1 appends two spaces and the morning mark to schedule_date, 2 appends the afternoon
        // mark, and any other value shows the date alone.
        if (bean.apm == 1) {
            tvDate.setText(bean.schedule_date + "  上午");
        } else if (bean.apm == 2) {
            tvDate.setText(bean.schedule_date + "  下午");
        } else {
            tvDate.setText(bean.schedule_date);
        }

        // An empty registration fee hides the row; otherwise the fee is put into the currency
        // format string through the application context.
        if (TextUtils.isEmpty(bean.reg_fee)) {
            tvRegistrationFee.setVisibility(View.GONE);
        } else {
            tvRegistrationFee.setText(
                    WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan, bean.reg_fee));
        }


        // Gender 1 adds the male mark in parentheses, 2 adds the female mark, and any other value
        // shows the bare name.
        if (bean.patientGender == 1) {
            tvPatientName.setText(bean.patientName + "(男)");
        } else if (bean.patientGender == 2) {
            tvPatientName.setText(bean.patientName + "(女)");
        } else {
            tvPatientName.setText(bean.patientName);
        }

        // The ID type only sets a label prefix ending in a space (or empty text for unknown
        // types); the number itself is appended just below.
        if (bean.idCardType == 1) {
            tvIdentity.setText(getString(R.string.identity) + " ");
        } else if (bean.idCardType == 2) {
            tvIdentity.setText(getString(R.string.huzhao) + " ");
        } else {
            tvIdentity.setText("");
        }

        // 加星处理
        if (bean.idCardNo.length() == 18) {
            tvIdentity.append(bean.idCardNo.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2"));
        } else if (bean.idCardNo.length() == 15) {
            tvIdentity.append(bean.idCardNo.replaceAll("(\\d{4})\\d{7}(\\w{4})", "$1*******$2"));
        } else {
            // ID numbers of any other length are shown in full.
            tvIdentity.append(bean.idCardNo);
        }

        tvContactPhone.setText(bean.mobilePhoneNumber);

        // service_fee fills both the companion fee and the total; when it is empty both views keep
        // their layout text.
        if (!TextUtils.isEmpty(bean.service_fee)) {
            tvAccompanyingPay.setText(getString(R.string.inventory_money_yuan, bean.service_fee));
        }

        // The payment type is always shown as online payment, whatever the bean holds.
        tvPayType.setText(R.string.online_pay);

        if (!TextUtils.isEmpty(bean.service_fee)) {
            tvTotalCost.setText(getString(R.string.inventory_money_yuan, bean.service_fee));
        }

    }


    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // The request runs asynchronously, and bindOrderDetail runs only when the callback reports
        // success.
        ClinicApiRequests.queryPJOrderDetail(orderId).enqueue(new ResponseCallback<BaseResponse<PJOrderDetailBean>>() {
            @Override
            protected void onSuccess(BaseResponse<PJOrderDetailBean> response) {
                bindOrderDetail(response.getResult());
            }

            // Errors are ignored: no message appears and the views keep their layout defaults.
            @Override
            protected void onError(String msg, String code, boolean isPostException) {

            }
        });

    }
}
