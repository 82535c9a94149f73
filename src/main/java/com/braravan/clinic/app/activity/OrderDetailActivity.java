/*
 * Displays the details of one order fetched by its id and offers actions that depend on the
 * order's state: pay, delete, request a refund, or call a phone number. start() packs the state
 * and id into intent extras, and onCreate reads them and calls loadOrderDetail. On success the
 * result is stored in orderDetail and handed to bindOrderDetail. That method fills the bound views
 * and picks the visible buttons and status text from the passed-in state and the bean's status
 * code. The click handler reads the same orderDetail field, and a successful delete posts a
 * PJOrderEvent that this screen's own subscriber answers by finishing.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.bean.PJOrderDetailBean;
import com.braravan.clinic.app.event.PJOrderEvent;
import com.braravan.clinic.app.fragment.OrderManagementItemFragment;
import com.braravan.clinic.app.utils.Base64Validator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.view.dialog.AccompanyExplainDialog;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends PASwipeBackActivity {
    @BindView(R.id.tb_app_title)
    TitleBar tbAppTitle;
    @BindView(R.id.tv_order_tag)
    TextView tvOrderTag;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_special)
    TextView tvSpecial;
    @BindView(R.id.iv_imaginary_line)
    ImageView ivImaginaryLine;
    @BindView(R.id.tv_hospital_tag)
    TextView tvHospitalTag;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_department_tag)
    TextView tvDepartmentTag;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_doctor_tag)
    TextView tvDoctorTag;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_date_tag)
    TextView tvDateTag;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_registration_fee_tag)
    TextView tvRegistrationFeeTag;
    @BindView(R.id.tv_registration_fee)
    TextView tvRegistrationFee;
    @BindView(R.id.iv_imaginary_line2)
    ImageView ivImaginaryLine2;
    @BindView(R.id.tv_patient_name_tag)
    TextView tvPatientNameTag;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_identity_tag)
    TextView tvIdentityTag;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_contact_phone_tag)
    TextView tvContactPhoneTag;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.iv_imaginary_line3)
    ImageView ivImaginaryLine3;
    @BindView(R.id.tv_accompanying_pay_tag)
    TextView tvAccompanyingPayTag;
    @BindView(R.id.tv_accompanying_pay)
    TextView tvAccompanyingPay;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.tv_pay_type_tag)
    TextView tvPayTypeTag;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_imaginary_line4)
    ImageView ivImaginaryLine4;
    @BindView(R.id.tv_total_cost_tag)
    TextView tvTotalCostTag;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_apply_refund)
    TextView tvApplyRefund;
    @BindView(R.id.sv_all_info)
    ScrollView svAllInfo;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_contact_help)
    TextView tvContactHelp;
    /**
     * Order id from the launching intent; it is sent both with the detail query and with the
     * delete request.
     */
    private String orderId;
    /**
     * State passed by the caller, compared with the STATE_ constants; the -1 default (extra
     * absent) matches none of them, so bindOrderDetail then sets no status text and reveals none
     * of the state-specific buttons.
     */
    private int orderState = -1;

    /**
     * Values callers pass as state; bindOrderDetail switches on them, and only within STATE_REFUND
     * does it split further on the bean's status code.
     */
    public static int STATE_WAIT_PAY = 1;
    public static int STATE_WAIT_DEAL = 2;
    public static int STATE_HAD_DEAL = 3;
    public static int STATE_FINISHED = 4;
    public static int STATE_REFUND = 5;

    /**
     * Launch helper; the "state" and "orderId" keys must stay in step with the ones read back in
     * onCreate.
     */
    public static void start(Context context, int state, String orderId) {
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putString("orderId", orderId);
        ActivityNavigator.start(context, OrderDetailActivity.class, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both extras are read before the request starts because loadOrderDetail, bindOrderDetail
        // and deleteOrder all rely on these two fields.
        orderState = getIntent().getIntExtra("state", -1);
        orderId = getIntent().getStringExtra("orderId");
        // The query is asynchronous; until it succeeds the views keep their layout defaults.
        loadOrderDetail(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.order_detail);
    }

    /**
     * Deletes this order; a success posts the order event that reloads the lists and closes this
     * screen.
     */
    private void deleteOrder() {
        showProgress();
        // Only orderId is sent; the posted event carries orderState, which this screen's own
        // onEvent ignores before finishing.
        ClinicApiRequests.deletePJOrder(orderId).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onError(String errorCode, String errorMessage, boolean showError) {
                // On failure only the message is shown and the screen stays open.
                showToast(errorMessage);
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                showToast("订单删除成功");
                EventBusUtil.post(new PJOrderEvent(orderState));
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into event bus use; onEvent relies on that to close the
        // screen after a delete.
        return true;
    }

    /**
     * Starts as an empty bean so onClick can read its fields before the query returns; a
     * successful query replaces it with the response result.
     */
    PJOrderDetailBean orderDetail = new PJOrderDetailBean();

    /**
     * On success the result both replaces orderDetail and is bound to the views; on error only a
     * toast appears and the views stay unfilled.
     */
    public void loadOrderDetail(String orderId) {
        ClinicApiRequests.queryPJOrderDetail(orderId).enqueue(new ResponseCallback<BaseResponse<PJOrderDetailBean>>() {
            @Override
            protected void onError(String errorCode, String errorMessage, boolean showError) {
                showToast(errorMessage);
            }

            @Override
            protected void onSuccess(BaseResponse<PJOrderDetailBean> response) {
                orderDetail = response.getResult();
                bindOrderDetail(orderDetail);
            }
        });
    }

    /**
     * A null bean is ignored, leaving the info scroll view in its layout state; the scroll view is
     * revealed only once a non-null detail arrives.
     */
    void bindOrderDetail(PJOrderDetailBean orderDetail) {
        if (orderDetail == null) {
            return;
        }
        svAllInfo.setVisibility(View.VISIBLE);
        tvOrderId.setText(orderDetail.orderNoWj);
        // clinic_type 1 and 2 each choose a label; any other value hides the label.
        if (orderDetail.clinic_type == 1) {
            tvSpecial.setText(R.string.expert_number);
        } else if (orderDetail.clinic_type == 2) {
            tvSpecial.setText(R.string.special_number);
        } else {
            tvSpecial.setVisibility(View.GONE);
        }
        tvHospitalName.setText(orderDetail.hosp_name);
        tvDepartment.setText(orderDetail.dept_name);
        tvDoctor.setText(orderDetail.doctor_name);
        // apm 1 appends the morning suffix and apm 2 the afternoon suffix after a space; other
        // values show the date alone.
        if (orderDetail.apm == 1) {
            tvDate.setText(orderDetail.schedule_date + " 上午");
        } else if (orderDetail.apm == 2) {
            tvDate.setText(orderDetail.schedule_date + " 下午");
        } else {
            tvDate.setText(orderDetail.schedule_date);
        }
        // A null or empty fee hides the value instead of showing an empty amount.
        if (TextUtils.isEmpty(orderDetail.reg_fee)) {
            tvRegistrationFee.setVisibility(View.GONE);
        } else {
            tvRegistrationFee.setText(WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan, orderDetail.reg_fee));
        }
        // Gender 1 or 2 appends a bracketed marker after the name; any other value shows the name
        // alone.
        if (orderDetail.patientGender == 1) {
            tvPatientName.setText(orderDetail.patientName + "(男)");
        } else if (orderDetail.patientGender == 2) {
            tvPatientName.setText(orderDetail.patientName + "(女)");
        } else {
            tvPatientName.setText(orderDetail.patientName);
        }
        // Other idCardType values keep the label text from the layout.
        if (orderDetail.idCardType == 1) {
            tvIdentityTag.setText(R.string.identity);
        } else if (orderDetail.idCardType == 2) {
            tvIdentityTag.setText(R.string.huzhao);
        }
        // The ID number may arrive Base64-encoded
        String patientIdentity;
        // A string that passes the check is decoded with default flags and turned into text with
        // the platform charset; anything else is used as is.
        if (Base64Validator.isValidBase64(orderDetail.idCardNo)) {
            patientIdentity = new String(Base64.decode(orderDetail.idCardNo, Base64.DEFAULT));
        } else {
            patientIdentity = orderDetail.idCardNo;
        }
        // Null becomes an empty string so the length checks below cannot throw.
        if (TextUtils.isEmpty(patientIdentity)) {
            patientIdentity = "";
        }
        // Mask the middle digits of 18- and 15-digit ID numbers
        if (patientIdentity.length() == 18) {
            // Keeps the first four digits and the last four word characters, so a trailing letter
            // survives: 123456789012345678 becomes 1234**********5678. If the middle ten are not
            // all digits, the pattern does not match and the number shows unmasked.
            patientIdentity = patientIdentity.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2");
            tvIdentity.setText(patientIdentity);
        } else if (patientIdentity.length() == 15) {
            // 15 = 4 kept + 7 masked + 4 kept, so 123456789012345 becomes 1234*******2345.
            patientIdentity = patientIdentity.replaceAll("(\\d{4})\\d{7}(\\w{4})", "$1*******$2");
            tvIdentity.setText(patientIdentity);
        } else {
            // Any other length, including empty, is shown unchanged.
            tvIdentity.setText(patientIdentity);
        }
        String moblie;
        // Same decode rule as the ID number; onClick repeats it, so the number dialed matches the
        // one shown.
        if (Base64Validator.isValidBase64(orderDetail.mobilePhoneNumber)) {
            moblie = new String(Base64.decode(orderDetail.mobilePhoneNumber, Base64.DEFAULT));
        } else {
            moblie = orderDetail.mobilePhoneNumber;
        }
        tvContactPhone.setText(moblie);
        if (!TextUtils.isEmpty(orderDetail.service_fee)) {
            tvAccompanyingPay.setText(getString(R.string.inventory_money_yuan, orderDetail.service_fee));
        }
        // The waiting-for-payment state takes precedence over payType; otherwise only payType 0
        // sets text, and other values keep the layout text.
        if (orderState == STATE_WAIT_PAY) {
            tvPayType.setText(R.string.wait_pay);
        } else if (orderDetail.payType == 0) {
            tvPayType.setText(R.string.online_pay);
        }
        // These two status codes reveal the total row, relabelled as the refund amount and filled
        // with service_fee when present.
        if (orderDetail.status == OrderManagementItemFragment.ORDER_CODE_52 || orderDetail.status == OrderManagementItemFragment.ORDER_CODE_53) {
            tvTotalCost.setVisibility(View.VISIBLE);
            tvTotalCostTag.setVisibility(View.VISIBLE);
            ivImaginaryLine4.setVisibility(View.VISIBLE);
            tvTotalCostTag.setText(R.string.refund_all);
            if (!TextUtils.isEmpty(orderDetail.service_fee)) {
                tvTotalCost.setText(getString(R.string.inventory_money_yuan, orderDetail.service_fee));
            }
        }
        // Status text and action buttons come from orderState; only the STATE_REFUND branch also
        // consults the bean's status.
        if (orderState == STATE_WAIT_PAY) {
            tvOrderStatus.setText(R.string.wait_pay);
            // Pay now appears only while sys_time is earlier than schedule_date, both converted
            // through DateUtils.toMillis. An empty schedule date or one already reached shows the
            // delete button and the had_lose_efficacy status instead.
            if (!TextUtils.isEmpty(orderDetail.schedule_date) && DateUtils.toMillis(orderDetail.sys_time) < DateUtils.toMillis(orderDetail.schedule_date)) {
                tvPayNow.setVisibility(View.VISIBLE);
                tvOrderStatus.setText(R.string.wait_pay);
            } else {
                tvDeleteOrder.setVisibility(View.VISIBLE);
                tvOrderStatus.setText(R.string.had_lose_efficacy);
            }
        } else if (orderState == STATE_WAIT_DEAL) {
            // These three states only reveal the payment-type row and set their status text; no
            // action button is shown.
            tvPayTypeTag.setVisibility(View.VISIBLE);
            tvPayType.setVisibility(View.VISIBLE);
            tvOrderStatus.setText(R.string.wait_deal);
        } else if (orderState == STATE_HAD_DEAL) {
            tvPayTypeTag.setVisibility(View.VISIBLE);
            tvPayType.setVisibility(View.VISIBLE);
            tvOrderStatus.setText(R.string.had_deal);
        } else if (orderState == STATE_FINISHED) {
            tvPayTypeTag.setVisibility(View.VISIBLE);
            tvPayType.setVisibility(View.VISIBLE);
            tvOrderStatus.setText(R.string.had_finish);
        } else if (orderState == STATE_REFUND) {
            // Only ORDER_CODE_51 offers the refund button, labelled with the service fee; 98 and
            // 99 reveal the help-line button; any other status code leaves the status text unset.
            if (orderDetail.status == OrderManagementItemFragment.ORDER_CODE_51) {
                tvOrderStatus.setText(R.string.back_and_no_refund);
                tvApplyRefund.setVisibility(View.VISIBLE);
                tvApplyRefund.setText(WanjiaApplication.getAppContext().getString(R.string.apply_refund_money, orderDetail.service_fee));
            } else if (orderDetail.status == OrderManagementItemFragment.ORDER_CODE_53) {
                tvOrderStatus.setText(R.string.had_refunded);
            } else if (orderDetail.status == OrderManagementItemFragment.ORDER_CODE_52) {
                tvOrderStatus.setText(R.string.refunding);
            } else if (orderDetail.status == OrderManagementItemFragment.ORDER_CODE_98) {
                tvOrderStatus.setText(R.string.refund_back);
                tvContactHelp.setVisibility(View.VISIBLE);
            } else if (orderDetail.status == OrderManagementItemFragment.ORDER_CODE_99) {
                tvOrderStatus.setText(R.string.order_error);
                tvContactHelp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One handler serves all six clickable views, dispatched by view id; it reads orderDetail, so
     * before the query returns it sees the empty initial bean.
     */
    @OnClick({R.id.tv_delete_order, R.id.tv_apply_refund, R.id.tv_pay_now, R.id.tv_contact_help, R.id.tv_contact_phone, R.id.tv_fee_explain})
    void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.tv_fee_explain:
                new AccompanyExplainDialog(this).show();
                break;
            case R.id.tv_contact_phone:
                // Decoded the same way as in bindOrderDetail, so the dialed number equals the
                // displayed one.
                if (Base64Validator.isValidBase64(orderDetail.mobilePhoneNumber)) {
                    phone = new String(Base64.decode(orderDetail.mobilePhoneNumber, Base64.DEFAULT));
                } else {
                    phone = orderDetail.mobilePhoneNumber;
                }
                PhoneUtils.dial(this, phone);
                break;
            case R.id.tv_pay_now:
                // Passes the server's orderId, not the order number shown on screen (orderNoWj),
                // together with the raw service fee.
                QRCodePayActivity.startForResult(this, orderDetail.orderId, orderDetail.service_fee);
                break;
            case R.id.tv_contact_help:
                // The help line comes from a string resource, not from the order.
                phone = WanjiaApplication.getAppContext().getString(R.string.help_number);
                PhoneUtils.dial(this, phone);
                break;
            case R.id.tv_apply_refund:
                // The refund screen receives the already formatted amount text plus both order
                // identifiers.
                ReFundActivity.start(this, orderState, WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan, orderDetail.service_fee),
                        orderDetail.orderId, orderDetail.orderNoWj);
                break;
            case R.id.tv_delete_order:
                // Deletion waits for the confirm button; leaving the dialog any other way does
                // nothing.
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setContentRes(R.string.delete_order_tip)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                deleteOrder();
                            }
                        });
                dialog.showInActivity(OrderDetailActivity.this);
                break;
        }

    }

    public native void a(boolean fromScan, String txt, String type);

    /**
     * Any PJOrderEvent closes this screen, whatever state it carries; POSTING delivers it on the
     * posting thread, which for deleteOrder is that of its success callback.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(PJOrderEvent event) {
        finish();
    }
}
