/*
 * Shows one appointment for clinic staff and offers the actions its status allows: cancel,
 * confirm, confirm a visit, reschedule, upload a voucher, call the visitor, or open the patient or
 * product page. refreshData asks CommonNativePagePresenter for the order named in the intent, and
 * the presenter answers through the CustomerAppointmentCallback methods. renderAppointment stores
 * orderCode and the clinicCreated, expired and depositPaid flags, and onClick reads them to pick a
 * branch. Confirming a clinic-created visit without a paid deposit runs in order: equal-price
 * product list, product dialog, deposit dialog, then presenter.updateDetails with the selections
 * stored in fields. Some AppointmentEvent types reload the screen.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.HealthProductEqualPriceProductsAdapter;
import com.braravan.clinic.app.adapter.VoucherAdapter;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.presenter.CommonNativePagePresenter;
import com.braravan.clinic.app.view2.CustomerAppointmentCallback;
import com.braravan.clinic.app.event.AppointmentEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.PhoneUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DepositProductDialog;
import com.braravan.clinic.app.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointDetailClinicActivity extends PASwipeBackActivity implements CustomerAppointmentCallback {

    /**
     * Created in initViews before refreshData runs, because every load and confirm goes through
     * it.
     */
    private CommonNativePagePresenter presenter;
    /**
     * Null until the presenter delivers an appointment; onClick and refreshProductInfo do nothing
     * while it is null.
     */
    private CustomerAppointmentBean appointment;
    VoucherAdapter voucherAdapter;
    @BindView(R.id.tv_appt_code)
    TextView tvApptCode;
    @BindView(R.id.rl_appt_code)
    RelativeLayout rlApptCode;
    @BindView(R.id.view_appt_code)
    View vApptCode;
    @BindView(R.id.rl_member_mobile)
    RelativeLayout rlMemberMobile;
    @BindView(R.id.view_member_mobile)
    View vMemberMobile;
    @BindView(R.id.tv_member_mobile)
    TextView tvMemberMobile;
    @BindView(R.id.tv_appoint_name)
    TextView tvApptName;
    @BindView(R.id.tv_appoint_status)
    TextView tvApptStatus;
    @BindView(R.id.tv_appoint_old)
    TextView tvApptOld;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_confirm_visit)
    TextView tvConfirmVisit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm_appt)
    TextView tvConfirmAppt;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.rl_product)
    RelativeLayout rlProductName;
    @BindView(R.id.view_product_name)
    View vProductName;
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.ll_package_name)
    LinearLayout llPackageName;
    @BindView(R.id.view_package_name)
    View vPackageName;
    @BindView(R.id.tv_disease_desc)
    TextView tvDiseaseDesc;
    @BindView(R.id.tv_symptom_desc)
    TextView tvSymptomDesc;
    @BindView(R.id.civ_header)
    ImageView imgHeadLog;
    @BindView(R.id.tv_healthy_pro_tag)
    TextView tvHealthyTag;
    @BindView(R.id.tv_service_item)
    TextView tvServiceItem;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_service_item_title)
    TextView tvServiceItemTitle;
    @BindView(R.id.ll_upload_voucher)
    LinearLayout llUploadVoucher;
    @BindView(R.id.rr_voucher_upload)
    RelativeLayout rrUploadVoucher;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindString(R.string.not_distributed)
    String strNotDistributed;
    @BindView(R.id.ll_arrow_visit)
    LinearLayout llArrowVisit;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.iv_product_arrow)
    ImageView ivProductArrow;
    @BindView(R.id.photos_gridview)
    MyGridView myGridView;

    /**
     * Copied from the bean on each render; it stays empty until then, and the voucher upload click
     * shows a toast instead of navigating while it is empty.
     */
    private String orderCode = "";
    private CommonDialog dialog;
    /**
     * The same list backs VoucherAdapter and onItemClick, so the grid and the photo preview always
     * see the same paths.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Filled by itemSelectListener from the product dialog and sent to presenter.updateDetails; it
     * stays empty if no product is ever picked.
     */
    private String selectedServiceId = "";
    private String selectedServiceName = "";
    /**
     * Set to the list title by showProductList or showProductDialog; refreshProductInfo shows it
     * in place of the appointment's own product name.
     */
    private String selectedCategory = "";
    /**
     * Only product appointments set this flag and the next two from "1" strings; a department
     * appointment leaves them as they were, false on first load.
     */
    private boolean clinicCreated = false;
    private boolean expired = false;
    private boolean depositPaid = false;
    /**
     * Holds the amount typed in the deposit dialog, and pendingCode holds the chosen deposit type;
     * clearVisitConfirmation empties both before each visit confirmation.
     */
    private String pendingTime = "";
    private String pendingCode = "";
    /**
     * True when APPT_FLAG is 0; it switches the service title, the time fields and the status rows
     * in renderAppointment.
     */
    private boolean isDepartmentAppointment = false;

    private HealthProductEqualPriceProductsAdapter.ProductSelectListener itemSelectListener
            = new HealthProductEqualPriceProductsAdapter.ProductSelectListener() {
        @Override
        public void onProductSelected(HealthProductEqualPriceProductBean item) {
            // A null item is ignored, so the previous selection stays in place.
            if (item != null) {
                selectedServiceId = item.serviceId;
                selectedServiceName = item.serviceName;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_detail_clinic;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.reservation_detail);
    }

    /**
     * Listeners are set before the load, so the grid has its adapter before any data arrives.
     */
    @Override
    protected void initViews() {
        presenter = new CommonNativePagePresenter(this);
        initListeners();
        refreshData();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Binds the photo grid to photoPaths; only the adapter and the item-click handler read that
     * list.
     */
    public void initListeners() {
        voucherAdapter = new VoucherAdapter(this, photoPaths);
        myGridView.setAdapter(voucherAdapter);
    }

    /**
     * Loads the appointment named by the "apptOrderCode" extra; showAppointment renders it.
     */
    public void refreshData() {
        String apptOrderCode = IntentUtils.getStringValue(this, "apptOrderCode");
        if (!TextUtils.isEmpty(apptOrderCode)) {
            presenter.loadAppointment(apptOrderCode);
        }
    }

    @Override
    public void showAppointment(CustomerAppointmentBean bean) {
        // Stored before rendering so click handlers and refreshProductInfo work on the same bean
        // that is shown.
        appointment = bean;
        renderAppointment(bean);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm_appt, R.id.tv_confirm_visit, R.id.rl_product, R.id.ll_arrow_visit,
            R.id.rl_appt_header, R.id.rr_voucher_upload, R.id.rl_member_mobile})
    void onClick(View v) {
        // Clicks that arrive before the first load are dropped, since every branch reads the
        // appointment.
        if (appointment == null) {
            return;
        }
        // Branches that end with break set target and bundle for the single navigation call at the
        // end; branches that act on their own return early.
        Bundle bundle = null;
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.tv_confirm_visit:
                // Clears the deposit values of any earlier attempt so updateDetails never sends
                // stale input.
                clearVisitConfirmation();
                // Clinic-created orders go through the deposit flow, with an extra dialog when
                // expired; other orders are confirmed directly.
                if (clinicCreated) {
                    if (expired) {
                        confirmExpiredVisit();
                    } else {
                        confirmClinicVisit();
                    }
                } else {
                    presenter.confirmVisit(orderCode);
                }
                return;
            case R.id.tv_cancel:
                target = AppointAdjustReasonActivity.class;
                bundle = new Bundle();
                // The order code read straight from the bean, which is the same value
                // renderAppointment copied into orderCode.
                bundle.putString("appOrderCode", appointment.APPT_ORDER_CODE);
                bundle.putBoolean("isCancel", true);
                break;
            case R.id.tv_confirm_appt:
                new CommonDialog()
                        .setContentRes(R.string.appoint_confirm_dialog)
                        .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialogInstance) {
                                presenter.confirmVisit(orderCode);
                            }
                        })
                        .showInActivity(this);
                return;
            case R.id.rl_appt_header:
                // The header opens patient details only for appointments not created by the
                // clinic; for clinic-created ones a tap does nothing.
                if (!clinicCreated) {
                    PatientBean patient = new PatientBean();
                    // Uses element 0 of the array DateUtils.getAge returns for the birthday
                    // string.
                    patient.setAge(DateUtils.getAge(appointment.VISIT_BRITHDAY)[0]);
                    patient.setEmpiId(appointment.EMPI_ID);
                    // An empty gender maps to sex code 3; any other value must be numeric, because
                    // Integer.valueOf throws on text.
                    patient.setSexCode(TextUtils.isEmpty(appointment.VISIT_GENDER) ? 3 : Integer.valueOf(appointment.VISIT_GENDER));
                    patient.setName(appointment.VISIT_NAME);
                    patient.setHeadPhotoUrl(appointment.VISIT_HEAD_PHOTO_URL);
                    patient.setMobile(appointment.VISIT_MOBILE);
                    PatientDetailActivity.start(this, patient, 2);
                }
                return;
            case R.id.rl_product:
                // Without a real product id the row gives no response to a tap; the page title
                // falls back to a fixed string when the product name is empty.
                if (!TextUtils.isEmpty(appointment.REAL_HEALTHPRODUCT_ID)) {
                    CommonWebViewBean bean = new CommonWebViewBean();
                    bean.webviewTitle = TextUtils.isEmpty(appointment.REAL_HEALTHPRODUCT_NAME) ? getString(R.string.appoint_product_name) : appointment.REAL_HEALTHPRODUCT_NAME;
                    // The detail page path depends on clinicCreated, and the product id is
                    // appended as the prdId query value.
                    bean.webviewURL = "https://clinic.example/weixin/" + (clinicCreated ? "healthProduct/clinicProductDetail.html?fromAppB=true&prdId=" :
                            "healthProduct/productDetail.html?fromAppB=true&prdId=")
                            + appointment.REAL_HEALTHPRODUCT_ID;
                    CommonWebViewActivity.startActivityNotFinish(this, bean);
                }
                return;
            case R.id.rl_member_mobile:
                // Dials the same number renderAppointment shows: VISIT_MOBILE_PHONE for
                // clinic-created orders, VISIT_MOBILE otherwise.
                PhoneUtils.dial(this, clinicCreated ? appointment.VISIT_MOBILE_PHONE : appointment.VISIT_MOBILE);
                return;
            case R.id.rr_voucher_upload:
                if (!TextUtils.isEmpty(orderCode)) {
                    bundle = new Bundle();
                    bundle.putSerializable("orderId", orderCode);
                    target = UploadVoucherActivity.class;
                } else {
                    showToast(R.string.toast_network_request_failed);
                    return;
                }
                break;
            case R.id.ll_arrow_visit:
                bundle = new Bundle();
                // APPT_FLAG 1 reschedules through SelectAppointTimeActivity with type 2; flag 0
                // reopens NewAppointByTimeActivity in mode 2 with the visitor's details; any other
                // flag does nothing.
                if (1 == appointment.APPT_FLAG) {
                    bundle.putInt("SelectAppointTimeType", 2);
                    bundle.putString("apptOrderCode", orderCode);
                    bundle.putString("doctorId", appointment.DOCTOR_ID);
                    target = SelectAppointTimeActivity.class;
                } else if (appointment.APPT_FLAG == 0) {
                    bundle.putInt("mode", 2);
                    bundle.putString("recordId", appointment.RECORD_ID);
                    bundle.putString("visitId", appointment.VISIT_ID);
                    bundle.putString("visitName", appointment.VISIT_NAME);
                    bundle.putString("empiId", appointment.EMPI_ID);
                    bundle.putString("visitBirthday", appointment.VISIT_BRITHDAY);
                    bundle.putString("visitGender", appointment.VISIT_GENDER);
                    bundle.putString("visitMobile", appointment.VISIT_MOBILE);
                    bundle.putString("apptRemark", appointment.APPT_REMARK);
                    bundle.putString("apptType", appointment.APPT_TYPE);
                    target = NewAppointByTimeActivity.class;
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only from the cancel, voucher-upload and reschedule branches, each of which has
        // set both target and bundle.
        ActivityNavigator.startActivity(this, target, bundle);
    }

    public void renderAppointment(CustomerAppointmentBean bean) {
        // Hides both action rows first, so a re-render never keeps buttons left over from an
        // earlier status; a null bean stops after this step.
        hideStatusViews();
        if (bean == null) {
            return;
        }
        orderCode = bean.APPT_ORDER_CODE;
        isDepartmentAppointment = bean.APPT_FLAG == 0;
        if (isDepartmentAppointment) {
            tvHealthyTag.setVisibility(View.GONE);
            tvServiceItemTitle.setText(R.string.appt_doctor_department);
            String serviceItem = StringUtils2.nullToEmpty(bean.DEPARTMENT_NAME) + StringUtils2.nullToEmpty(bean.DOCTOR_NAME);
            // "Not distributed" appears only when both names are empty and neither the doctor id
            // nor the department id is set; otherwise the department name is followed by the
            // doctor name.
            tvServiceItem.setText(TextUtils.isEmpty(serviceItem) && TextUtils.isEmpty(bean.DOCTOR_ID) && TextUtils.isEmpty(bean.DEPARTMENT_ID) ? strNotDistributed : serviceItem);
            // Time precedence is START_TIME/END_TIME, then SET_START_TIME/SET_END_TIME, then the
            // date alone; for example, start 09:00 and end 10:00 give "<date> 09:00-10:00", and a
            // start with no end gives "<date> 09:00".
            if (!TextUtils.isEmpty(bean.START_TIME)) {
                if (!TextUtils.isEmpty(bean.END_TIME)) {
                    tvVisitTime.setText(String.format("%s %s-%s", bean.APPT_DATE, bean.START_TIME, bean.END_TIME));
                } else {
                    tvVisitTime.setText(String.format("%s %s", bean.APPT_DATE, bean.START_TIME));
                }
            } else {
                if (TextUtils.isEmpty(bean.SET_START_TIME)) {
                    tvVisitTime.setText(bean.APPT_DATE);
                } else if (!TextUtils.isEmpty(bean.SET_END_TIME)) {
                    tvVisitTime.setText(String.format("%s %s-%s", bean.APPT_DATE, bean.SET_START_TIME, bean.SET_END_TIME));
                } else {
                    tvVisitTime.setText(String.format("%s %s", bean.APPT_DATE, bean.SET_START_TIME));
                }
            }

        } else {
            tvHealthyTag.setVisibility(View.VISIBLE);
            clinicCreated = "1".equals(bean.CLINIC_CREATE_FLAG);
            expired = "1".equals(bean.EXPIRED);
            depositPaid = "1".equals(bean.DEPOSIT_FLAG);
            // The tag text tells clinic products apart from health products, using the flag set
            // just above.
            tvHealthyTag.setText(clinicCreated ? R.string.custom_appoint_title_clinic_product : R.string.custom_appoint_title_health_product);
            if (!clinicCreated) {
                tvServiceItemTitle.setText(R.string.custom_appoint_service_project);
                if (!TextUtils.isEmpty(bean.HEALTH_PRODUCT_ITEM_NAME)) {
                    tvServiceItem.setText(bean.HEALTH_PRODUCT_ITEM_NAME);
                    llService.setVisibility(View.VISIBLE);
                } else {
                    llService.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.REAL_HEALTHPRODUCT_ID)) {
                    ivProductArrow.setVisibility(View.VISIBLE);
                } else {
                    ivProductArrow.setVisibility(View.GONE);
                }
                tvDiseaseDesc.setText(R.string.custom_appoint_remark);
                // Same pattern with the interval fields: the date alone, the date plus start, or
                // the date plus start-end.
                if (TextUtils.isEmpty(bean.INTERVAL_STARTTIME)) {
                    tvVisitTime.setText(bean.APPT_DATE);
                } else {
                    if (TextUtils.isEmpty(bean.INTERVAL_ENDTIME)) {
                        tvVisitTime.setText(String.format("%s %s", bean.APPT_DATE, bean.INTERVAL_STARTTIME));
                    } else {
                        tvVisitTime.setText(String.format("%s %s-%s", bean.APPT_DATE, bean.INTERVAL_STARTTIME, bean.INTERVAL_ENDTIME));
                    }
                }
                // The package row is only made visible here, never hidden, so a row shown by an
                // earlier render stays shown.
                if (!TextUtils.isEmpty(bean.HEALTH_PRODUCT_NAME)) {
                    llPackageName.setVisibility(View.VISIBLE);
                    vPackageName.setVisibility(View.VISIBLE);
                    tvPackageName.setText(bean.HEALTH_PRODUCT_NAME);
                }
            }
            // The product row applies to both product kinds and, like the package row, is never
            // hidden here.
            if (!TextUtils.isEmpty(bean.REAL_HEALTHPRODUCT_NAME)) {
                rlProductName.setVisibility(View.VISIBLE);
                vProductName.setVisibility(View.VISIBLE);
                tvProductName.setText(bean.REAL_HEALTHPRODUCT_NAME);
            }
        }

        // reservationStatus: 1 to be confirmed, 2 confirmed, 3/7 visit confirmed, 8 expired, 0 cancelled, 9 broken
        if ("1".equals(bean.reservationStatus)) {
            tvApptStatus.setText(R.string.appt_to_be_confirmed);
            // Clinic-created orders get no confirm buttons while waiting; their visit is confirmed
            // through the deposit flow.
            if (!clinicCreated) {
                showToBeConfirmedState();
            }
            llArrowVisit.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.reservationStatus)) {
            llArrowVisit.setVisibility(View.VISIBLE);
            // A confirmed department appointment shows the voucher row and the reschedule arrow; a
            // product appointment shows the voucher row as waiting for the visit.
            if (isDepartmentAppointment) {
                tvApptStatus.setText(R.string.appt_confirmed);
                showConfirmedState();
            } else {
                tvApptStatus.setText(R.string.appt_to_be_visited);
                showToBeVisitedState();
            }
        } else if ("3".equals(bean.reservationStatus) || "7".equals(bean.reservationStatus)) {
            tvApptStatus.setText(R.string.appt_visit_confirmed);
            // Only non-clinic product appointments clear the rows again; the others keep the state
            // hideStatusViews left at the start.
            if (!isDepartmentAppointment && !clinicCreated) {
                showVisitConfirmedState();
            }
        } else if ("8".equals(bean.reservationStatus)) {
            tvApptStatus.setText(R.string.appt_expired);
            llArrowVisit.setVisibility(View.VISIBLE);
            // An expired non-clinic product appointment gets the same confirm buttons as one
            // waiting for confirmation.
            if (!isDepartmentAppointment && !clinicCreated) {
                showToBeConfirmedState();
            }
        } else if ("0".equals(bean.reservationStatus)) {
            // A cancelled appointment shows no action rows and no reschedule arrow is turned on;
            // any status code not listed leaves the status text as it was.
            tvApptStatus.setText(R.string.appt_cancel);
        } else if ("9".equals(bean.reservationStatus)) {
            tvApptStatus.setText(R.string.appt_break);
            llArrowVisit.setVisibility(View.VISIBLE);
            // A broken department appointment shows no voucher row; only product appointments get
            // it.
            if (!isDepartmentAppointment) {
                showToBeVisitedState();
            }
        }
        ImageLoader.loadImageNoFade(bean.VISIT_HEAD_PHOTO_URL, imgHeadLog, R.drawable.icon_user_logo_default);
        // ADD_DATE is parsed with SOURCE_PATTERN and shown with DISPLAY_PATTERN.
        tvAppointTime.setText(DateUtils.formatDate(bean.ADD_DATE, DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN));
        if (!clinicCreated) {
            tvApptName.setText(bean.VISIT_NAME);
            // The age text from the server wins; otherwise it is worked out from the birthday.
            tvApptOld.setText(!TextUtils.isEmpty(bean.VISIT_AGE) ? bean.VISIT_AGE : DateUtils.getAgeText(bean.VISIT_BRITHDAY));
            // Gender "2" shows the female icon and "1" the male icon; any other value leaves the
            // drawables unchanged.
            if (String.valueOf(2).equals(bean.VISIT_GENDER)) {
                tvApptOld.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_female, 0);
            } else if (String.valueOf(1).equals(bean.VISIT_GENDER)) {
                tvApptOld.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gender_male, 0);
            }
            tvSymptomDesc.setText(bean.APPT_REMARK);
            // The mobile row and its divider hide together when there is no number, so the layout
            // keeps no empty gap.
            if (TextUtils.isEmpty(bean.VISIT_MOBILE)) {
                rlMemberMobile.setVisibility(View.GONE);
                vMemberMobile.setVisibility(View.GONE);
            } else {
                rlMemberMobile.setVisibility(View.VISIBLE);
                vMemberMobile.setVisibility(View.VISIBLE);
                tvMemberMobile.setText(bean.VISIT_MOBILE);
            }
        } else {
            // For clinic-created orders the phone number stands in the name line, the age line is
            // hidden, and the product order code row is shown.
            tvApptStatus.setCompoundDrawables(null, null, null, null);
            tvApptName.setText(bean.VISIT_MOBILE_PHONE);
            tvApptOld.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.VISIT_MOBILE_PHONE)) {
                rlMemberMobile.setVisibility(View.GONE);
                vMemberMobile.setVisibility(View.GONE);
            } else {
                rlMemberMobile.setVisibility(View.VISIBLE);
                vMemberMobile.setVisibility(View.VISIBLE);
                tvMemberMobile.setText(bean.VISIT_MOBILE_PHONE);
            }
            rlApptCode.setVisibility(View.VISIBLE);
            vApptCode.setVisibility(View.VISIBLE);
            tvApptCode.setText(bean.PRODUCT_ORDER_CODE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProductList(boolean showDialog, List<HealthProductEqualPriceProductBean> list,
                                String title, String tag) {
        // The presenter chooses: a list to pick from opens the dialog; otherwise the title is
        // taken as the category and shown at once.
        if (showDialog) {
            showProductDialog(list, title, tag);
        } else {
            selectedCategory = title;
            refreshProductInfo();
        }
    }

    @Override
    public void showStatus(boolean flag, String msg) {
        // The message is shown and the screen closes whatever the flag is.
        showToast(msg);
        finish();
    }

    @Override
    public void showAppointmentResult(boolean reset, String orderCode) {
        // A result without reset only hides the progress indicator.
        hideProgress();
        if (reset) {
            // Type 2 reloads this screen and the appointment lists that show the order.
            EventBusUtil.post(new AppointmentEvent(AppointmentEvent.CONFIRM_ALL));
        }
    }

    private void showProductDialog(List<HealthProductEqualPriceProductBean> list, String title, String tag) {
        // The list title is stored as the category before the user picks anything, so it is sent
        // even if no item is selected.
        selectedCategory = title;
        HealthProductEqualPriceProductsAdapter adapter = new HealthProductEqualPriceProductsAdapter(this, itemSelectListener, tag);
        adapter.replaceData(list);
        CommonDialog fragment = CommonDialog.newInstance();
        fragment.setTitleRes(R.string.select_treatment_item);
        fragment.setSingleChoiceAdapter(adapter);
        fragment.setHideCancel(true);
        fragment.setCanceledOnTouchOutside(true);
        // Dismiss-on-confirm is off, so the confirm handler closes the dialog itself before moving
        // to the deposit step.
        fragment.setDismissOnConfirm(false);
        fragment.setConfirmButtonRes(R.string.next_step, new CommonDialog.ButtonClickListener() {
            @Override
            public void onClick(CommonDialog dialogInstance) {
                dialogInstance.dismiss();
                // Shows the picked item and category first, then opens the deposit dialog that
                // submits them.
                refreshProductInfo();
                showDepositConfirmDialog();
            }
        });
        fragment.showInActivity(this);
    }

    /**
     * The confirm-appointment button is shown while the visit button is disabled, because a visit
     * can't be confirmed before the appointment.
     */
    private void showToBeConfirmedState() {
        hideStatusViews();
        llConfirm.setVisibility(View.VISIBLE);
        tvConfirmAppt.setVisibility(View.VISIBLE);
        tvConfirmVisit.setEnabled(false);
    }

    private void showToBeVisitedState() {
        hideStatusViews();
        llUploadVoucher.setVisibility(View.VISIBLE);
        rrUploadVoucher.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the reschedule arrow on top of the voucher row.
     */
    private void showConfirmedState() {
        showToBeVisitedState();
        llArrowVisit.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves both action rows hidden; the flag check repeats what its callers already ensure.
     */
    private void showVisitConfirmedState() {
        hideStatusViews();
        if (!clinicCreated) {
            llConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the two row containers; the reschedule arrow and the inner voucher view keep
     * whatever visibility they had.
     */
    private void hideStatusViews() {
        llConfirm.setVisibility(View.GONE);
        llUploadVoucher.setVisibility(View.GONE);
    }

    /**
     * A clinic-created order with its deposit paid is confirmed at once; otherwise the treatment
     * item and the deposit are asked for first (showProductList, then showDepositConfirmDialog).
     */
    private void confirmClinicVisit() {
        if (depositPaid) {
            presenter.confirmVisit(orderCode);
        } else {
            // The products are looked up by the appointment's HEALTH_PRODUCT_ID, and the reply
            // comes back through showProductList.
            presenter.loadEqualPriceProducts(appointment.HEALTH_PRODUCT_ID);
        }
    }

    private void clearVisitConfirmation() {
        // Both fields go back to empty strings, the same state they start in.
        pendingTime = "";
        pendingCode = "";
    }

    /**
     * An expired clinic-created order is confirmed only after the user agrees in a dialog.
     */
    private void confirmExpiredVisit() {
        new CommonDialog()
                .setContentRes(R.string.appt_expired)
                .setConfirmButtonRes(R.string.confirm_visit, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialogInstance) {
                        confirmClinicVisit();
                    }
                })
                .showInActivity(this);
    }

    /**
     * Asks for the deposit type and amount, then submits them with the chosen treatment item;
     * showStatus reports the answer.
     */
    private void showDepositConfirmDialog() {
        DepositProductDialog.newInstance()
                .setShowKeyboard(true)
                .setOnTypeSelectListener(new DepositProductDialog.OnTypeSelectListener() {
                    @Override
                    public void onTypeSelected(String type) {
                        // The last type chosen wins; if none is chosen, pendingCode stays empty
                        // from clearVisitConfirmation.
                        pendingCode = type;
                    }
                })
                .setOnConfirmListener(new DepositProductDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DepositProductDialog dialog) {
                        // The typed amount is read before the dialog closes, then sent with
                        // orderCode and the stored selections.
                        pendingTime = dialog.getAmount();
                        dialog.dismiss();
                        presenter.updateDetails(orderCode, selectedCategory, selectedServiceId, selectedServiceName,
                                pendingCode, pendingTime);
                    }
                })
                .showIn(this);
    }

    private void refreshProductInfo() {
        // Guards against an answer that arrives before the appointment is loaded.
        if (appointment == null) {
            return;
        }
        if (!TextUtils.isEmpty(selectedServiceName)) {
            llService.setVisibility(View.VISIBLE);
            tvServiceItem.setText(selectedServiceName);
        }
        // A selected category takes precedence over the appointment's HEALTH_PRODUCT_NAME; if
        // neither is set, the package row is left alone.
        if (!TextUtils.isEmpty(selectedCategory)) {
            llPackageName.setVisibility(View.VISIBLE);
            vPackageName.setVisibility(View.VISIBLE);
            tvPackageName.setText(selectedCategory);
        } else {
            if (!TextUtils.isEmpty(appointment.HEALTH_PRODUCT_NAME)) {
                llPackageName.setVisibility(View.VISIBLE);
                vPackageName.setVisibility(View.VISIBLE);
                tvPackageName.setText(appointment.HEALTH_PRODUCT_NAME);
            }
        }
    }

    private void previewPhotos(String[] photos, int currentPosition) {
        // Each path is wrapped in an ImageItem in the same order, so the tapped grid position
        // matches the preview index.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String photo : photos) {
            ImageItem item = new ImageItem();
            item.imagePath = photo;
            items.add(item);
        }
        Intent intent = new Intent(this, PhotoZoomActivity.class);
        intent.putExtra("index", currentPosition);
        intent.putExtra("img_list", items);
        // Photos of an appointment are only looked at here, never deleted.
        intent.putExtra(PhotoZoomActivity.KEY_NO_DELETE_PICTURE, true);
        startActivity(intent);
    }

    @OnItemClick(R.id.photos_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty photo list ignores the tap; otherwise the grid position is passed through
        // unchanged.
        if (photoPaths != null && photoPaths.size() != 0) {
            previewPhotos(photoPaths.toArray(new String[photoPaths.size()]), position);
        }
    }

    /**
     * With POSTING, refreshData runs on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppointmentEvent event) {
        // Types 2, 4, 5 and 6 reload the appointment through refreshData; every other type is
        // ignored.
        if (4 == event.type || 5 == event.type || 2 == event.type || 6 == event.type) {
            refreshData();
        }
    }
}
