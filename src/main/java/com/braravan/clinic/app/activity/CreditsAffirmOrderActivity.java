/*
 * Shows a points-goods order screen in one of two modes: confirming a new exchange from a goods
 * bean passed in the intent, or showing an existing order loaded by id. initData picks the mode.
 * The presenter answers through the CreditOrderDetailView callbacks, and each successful detail
 * answer stores the order in orderDetail and orderStatus before updateStatusView redraws the
 * status area and bottom buttons. Creating an order, confirming receipt, cancelling and most
 * returned results end in a fresh loadCreditOrderDetail, so the view follows the latest server
 * status. ButterKnife binds the views in onCreate, before any other method here touches them.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.bean.GoodDetailBean;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.presenter.CreditOrderPresenter;
import com.braravan.clinic.app.view2.CreditOrderDetailView;
import com.braravan.clinic.app.event.CreditOrderChangeEvent;
import com.braravan.clinic.app.event.CreditsChangeEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.CreditOrderDetailResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.DateHelper;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.CreditExchangeSucDialog;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.braravan.clinic.app.widget.IntervalCountDownTimer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every presenter call in this class casts to CreditOrderPresenter, so createPresenter must return
 * that type.
 */
public class CreditsAffirmOrderActivity extends PAMVPBaseActivity implements CreditOrderDetailView {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    /**
     * Bound to the right-hand bottom button; the click handler opens the confirm-receipt dialog
     * from it.
     */
    @BindView(R.id.tv_bottom_right)
    TextView tvConfirmReceipt;
    @BindView(R.id.tv_cancel_pay)
    TextView tvCancelPay;
    @BindView(R.id.tv_bottom_course_stu)
    TextView tvCourseSty;
    /**
     * Bound to the left-hand bottom button; clicking it opens the express tracking screen for the
     * order number.
     */
    @BindView(R.id.tv_bottom_left)
    TextView tvExpressTrack;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_goods_consume)
    TextView tvOrderConsume;
    @BindView(R.id.tv_order_detail_total_point)
    TextView tvOrderDetailTotalPoint;
    @BindView(R.id.tv_order_detail_total_money)
    TextView tvOrderDetailTotalMoney;
    @BindView(R.id.tv_order_title_number)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_title_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_order_good_number)
    TextView tvOrderGoodNumber;

    @BindView(R.id.iv_order_logo)
    ImageView ivOrderLogo;
    @BindView(R.id.iv_select)
    ImageView ivSelect;

    @BindView(R.id.iv_address)
    ImageView ivAddress;

    /**
     * Tapping the goods block opens the goods detail page, but only once an order status exists.
     */
    @BindView(R.id.rl_content)
    RelativeLayout goodContent;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.ll_express_track)
    LinearLayout llExpressTrack;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    /**
     * Receives one inflated row per coupon code in addCouponCode and is made visible only when
     * rows are added.
     */
    @BindView(R.id.ll_order_coupon_code)
    LinearLayout llOrderCouponCode;

    @BindView(R.id.logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    @BindView(R.id.ll_bottom_service)
    LinearLayout llBottomService;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Holds the exchange button; updateStatusView shows it only while orderStatus is null, before
     * any order exists.
     */
    @BindView(R.id.ll_bottom_submit)
    LinearLayout llBottomSubmit;

    /**
     * Rebuilt on each tap of a coupon row's consume button and handed to the consume web view.
     */
    private CommonWebViewBean consumeBean;

    /**
     * Last order detail from the presenter; null until showOrderDetail succeeds, so readers check
     * it first.
     */
    private CreditOrderDetailResponse.Result orderDetail;

    /**
     * Goods id from the intent, sent with the create-order request.
     */
    private String prdId;

    /**
     * Goods being exchanged, set by showGoodDetail; stays null when the screen opens with only an
     * order id.
     */
    private GoodDetailBean goodBean;

    /**
     * Chosen delivery address id; empty until a default address arrives or one is picked, and
     * checkExchangeCondition refuses delivery goods while it is empty.
     */
    private String addressId = "";

    /**
     * Id used for reloads: set from the intent, replaced by the created order number, then by the
     * id in each loaded detail.
     */
    private String orderId;

    /**
     * Read from the intent and set to "0" when empty.
     */
    private String integerExtra;

    /**
     * Used as the loop counter in addCouponCode.
     */
    private  int index = 0;

    /**
     * Server status string; null means no order has been created or loaded yet, which
     * updateStatusView treats as the pre-exchange state.
     */
    private String orderStatus  = null;

    /**
     * Set once coupon rows are added, so later detail reloads (after confirm, cancel or a returned
     * result) do not add the same rows again.
     */
    private boolean isAlreadyAddCoupleCode  = false;

    /**
     * Countdown for an unpaid order; startCountDown replaces it and cancelCountDown stops it.
     */
    private CountDownHelper countDown;
    /**
     * Writes the remaining minutes into the given text view on every tick and passes the finish to
     * a listener. Example: a tick with 125000 ms left shows 125000 / 60000 = 2 minutes, because
     * integer division drops the remainder.
     */
    private static class CountDownHelper extends IntervalCountDownTimer {
        private TextView tvTime;
        private CountDownFinishListener finishListener;
        private long countdownTime;
        /**
         * Takes the total and tick lengths in milliseconds; with a null listener, finishing does
         * nothing.
         */
        public CountDownHelper(TextView tv, long countdownMsec, long tickMsec, CountDownFinishListener listener) {
            super(countdownMsec, tickMsec);
            tvTime = tv;
            finishListener = listener;
            countdownTime = countdownMsec;
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }

        @Override
        public void onTick(long milliseconds) {
            // remaining time is shown in minutes
            tvTime.setText(tvTime.getContext().getString(R.string.surplus_time_for_close, String.valueOf(milliseconds / 60000)));
        }

        public interface CountDownFinishListener {
            void onFinish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_credits_affirm_order;
    }

    /**
     * An order id in the intent starts a detail load and hides the submit bar with INVISIBLE,
     * which keeps its space in the layout. A goods bean that reports success is shown, its default
     * address is loaded when distribution is "1", and the status view is drawn; with orderStatus
     * still null, that draw shows the submit bar.
     */
    private void initData() {
        String orderId = IntentUtils.readStringExtra(getIntent(), "intent_extra_id");
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = orderId;
            ((CreditOrderPresenter) presenter).loadCreditOrderDetail(orderId);
            llBottomSubmit.setVisibility(View.INVISIBLE);
        }


        GoodDetailBean bean = (GoodDetailBean) IntentUtils.getActivitySerializableExtra(CreditsAffirmOrderActivity.this, "intent_extra_data");
        prdId = IntentUtils.getStringExtra(getIntent(), "intent_extra_prdid");
        integerExtra = IntentUtils.getStringExtra(getIntent(), "intent_extra_integer");
        // An empty value, including a missing extra, becomes "0".
        if(TextUtils.isEmpty(integerExtra)){
            integerExtra = "0";
        }
        if (bean != null && bean.isSuccessGood()) {
            showGoodDetail(bean);
            // Only goods with distribution "1" need an address, so only they load the address list
            // and show the address row.
            if ("1".equals(bean.getDistribution())) {
                ((CreditOrderPresenter) presenter).loadAddressList();
                rlAddress.setVisibility(View.VISIBLE);
            }
            updateStatusView();
        }
    }

    /**
     * Starts the address row in its "select an address" state; showAddress switches it once an
     * address is known.
     */
    private void resetAddressState() {
        showSelectAddressHint();
    }

    private void showSelectAddressHint() {
        tv_select_address.setVisibility(View.VISIBLE);
        ivSelect.setVisibility(View.VISIBLE);

        tvName.setVisibility(View.GONE);
        tvPhone.setVisibility(View.GONE);
        tvAddress.setVisibility(View.GONE);
        ivAddress.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no timer has been started yet.
     */
    private void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
        }
    }

    private void startCountDown(long milliseconds) {
        // Each call replaces any earlier timer with one for the milliseconds passed in.
        cancelCountDown();
        // Ticks every 60000 ms, so the minute text written by onTick changes once a minute.
        countDown = new CountDownHelper(tvDescription, milliseconds, 60 * 1000, new CountDownHelper.CountDownFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        countDown.start();
    }

    /**
     * Stops any running countdown first, so only status "1" can end with a live timer. Each branch
     * sets only the views it uses. A status matched by no branch just hides the course button and
     * the submit bar.
     */
    private void updateStatusView() {
        tvCourseSty.setVisibility(View.GONE);
        cancelCountDown();
        // A null status is the pre-exchange screen, where only the submit bar shows.
        if(orderStatus == null){
            llBottomService.setVisibility(View.GONE);
            llBottomSubmit.setVisibility(View.VISIBLE);
            return;
        }
        llBottomSubmit.setVisibility(View.GONE);
        if ("1".equals(orderStatus)) {
            //未支付
            llBottomService.setVisibility(View.VISIBLE);
            tvCustomerService.setVisibility(View.GONE);
            tvExpressTrack.setVisibility(View.GONE);
            tvConfirmReceipt.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvCancelPay.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.VISIBLE);

            rlAddress.setVisibility(View.GONE);

            tvStatus.setText(R.string.wait_pay);
            // Example: a countdown of "300" seconds starts a 300000 ms timer, and the text first
            // shows 300 / 60 = 5 minutes. With no pay data or a count of "0", no timer starts and
            // the pay button is hidden, though the text still reads 0 minutes.
            long countDownNum = 0;
            if(orderDetail != null && orderDetail.getPayOrderFacadeDTO() != null){
                countDownNum = Long.parseLong(orderDetail.getPayOrderFacadeDTO().getCountDown());
            }
            if(countDownNum != 0) {
                long milliseconds = countDownNum * 1000;
                startCountDown(milliseconds);
            }else {
                tvPay.setVisibility(View.GONE);
            }
            long time = (countDownNum) / 60;
            tvDescription.setText(getString(R.string.surplus_time_for_close, String.valueOf(time)));
        } else if ("2".equals(orderStatus)) {
            //订单关闭--已经取消
            llBottomService.setVisibility(View.GONE);

            rlAddress.setVisibility(View.GONE);

            llStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.order_has_cancel);
            // Without a loaded order or a modify date, the description keeps its earlier text.
            if(orderDetail == null){
                return;
            }
            String time = orderDetail.getModifyDate();
            if(TextUtils.isEmpty(time)){
                return;
            }
            // The modify date arrives as a millisecond count in a string and is formatted with the
            // shared date pattern.
            String timeStr  = DateHelper.formatMillis(Long.parseLong(time), DateUtils.DATE_FORMAT);
            tvDescription.setText(timeStr);
        } else if ("3".equals(orderStatus)) {
            //已完成
            llBottomService.setVisibility(View.VISIBLE);
            tvCustomerService.setVisibility(View.VISIBLE);
            tvConfirmReceipt.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancelPay.setVisibility(View.GONE);

            rlAddress.setVisibility(View.GONE);

            llStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.had_finish);
            tvDescription.setText("");
            // The tracking row shows only for delivery orders, whose distribution is "1".
            if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getDistribution())){
                if("1".equals(orderDetail.getDistribution())){
                    llExpressTrack.setVisibility(View.VISIBLE);
                    tvExpressTrack.setVisibility(View.VISIBLE);
                }else {
                    llExpressTrack.setVisibility(View.GONE);
                    tvExpressTrack.setVisibility(View.GONE);
                }
            }else {
                llExpressTrack.setVisibility(View.GONE);
                tvExpressTrack.setVisibility(View.GONE);
            }

            // The invoice row shows whenever the exchange amount string is non-empty.
            if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getExchangeAmt())){
                llInvoice.setVisibility(View.VISIBLE);
            }else {
                llInvoice.setVisibility(View.GONE);
            }

            // Type "4" orders with an http or https course link show the course button instead of
            // the tracking row; any other link leaves the tracking choice above in place.
            if(orderDetail != null && TextUtils.equals(orderDetail.getType(),"4")){
                if(!TextUtils.isEmpty(orderDetail.getCourseUrl())) {
                    if(orderDetail.getCourseUrl().startsWith("http://") || orderDetail.getCourseUrl().startsWith("https://")){
                        tvCourseSty.setVisibility(View.VISIBLE);
                        llExpressTrack.setVisibility(View.GONE);
                        tvExpressTrack.setVisibility(View.GONE);
                    }
                }
            }
        } else if ("4".equals(orderStatus) || "5".equals(orderStatus)) {
            //退款中
            llBottomService.setVisibility(View.VISIBLE);
            tvCustomerService.setVisibility(View.VISIBLE);
            tvExpressTrack.setVisibility(View.GONE);
            tvConfirmReceipt.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancelPay.setVisibility(View.GONE);

            rlAddress.setVisibility(View.GONE);

            llStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.refunding);
            tvDescription.setText(R.string.business_agree_refund);
            // Same course-button rule as status "3", but the tracking row is not touched here.
            if(orderDetail != null && TextUtils.equals(orderDetail.getType(),"4")) {
                if (!TextUtils.isEmpty(orderDetail.getCourseUrl())) {
                    if (orderDetail.getCourseUrl().startsWith("http://") || orderDetail.getCourseUrl().startsWith("https://")) {
                        tvCourseSty.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if ("6".equals(orderStatus )) {
            //退款成功
            llBottomService.setVisibility(View.VISIBLE);
            tvCustomerService.setVisibility(View.VISIBLE);
            tvExpressTrack.setVisibility(View.GONE);
            tvConfirmReceipt.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvCancelPay.setVisibility(View.GONE);

            rlAddress.setVisibility(View.GONE);

            llStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.had_refunded_success);
            // Any missing level of the refund data stops here and leaves the description as it
            // was.
            if(orderDetail == null){
                return;
            }
            if(orderDetail.getPayOrderFacadeDTO() == null){
                return;
            }
            if(orderDetail.getPayOrderFacadeDTO().getPayOrder() == null){
                return;
            }
            String time = orderDetail.getPayOrderFacadeDTO().getPayOrder().getRefundDate();
            if(TextUtils.isEmpty(time)){
                return;
            }
            String timeStr  = DateHelper.formatMillis(Long.parseLong(time), DateUtils.DATE_FORMAT);
            tvDescription.setText(timeStr);
        } else if ("7".equals(orderStatus ) || "0".equals(orderStatus )) {
            //已发货  和未发货统一处理
            llBottomService.setVisibility(View.VISIBLE);
            tvCustomerService.setVisibility(View.VISIBLE);
            tvConfirmReceipt.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
            tvCancelPay.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);

            rlAddress.setVisibility(View.GONE);

            tvStatus.setText(R.string.wait_received);
            tvDescription.setText(R.string.auto_confirm_sign);

            // Same tracking and invoice rules as status "3", without the course button.
            if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getDistribution())){
                if("1".equals(orderDetail.getDistribution())){
                    llExpressTrack.setVisibility(View.VISIBLE);
                    tvExpressTrack.setVisibility(View.VISIBLE);
                }else {
                    llExpressTrack.setVisibility(View.GONE);
                    tvExpressTrack.setVisibility(View.GONE);
                }
            }else {
                llExpressTrack.setVisibility(View.GONE);
                tvExpressTrack.setVisibility(View.GONE);
            }

            if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getExchangeAmt())){
                llInvoice.setVisibility(View.VISIBLE);
            }else {
                llInvoice.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Overwrites the title in the bean passed in, then opens the consume page with it under the
     * "CONSUME_COUPON" key.
     */
    private void openConsumeWebView(CommonWebViewBean commonWebBean) {
        Bundle bundle = new Bundle();
        commonWebBean.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.str_good_consume);
        bundle.putSerializable("CONSUME_COUPON", commonWebBean);
        ActivityNavigator.startActivity(this, ConsumeWebViewActivity.class, bundle);
    }
    /**
     * Checks run in order: goods type, delivery address, visitor account, clinic or doctor
     * qualification, then the goods' user type against the account kind. The first failure returns
     * false, showing its dialog, except for an empty type or user type, which fail with no dialog.
     */
    private boolean checkExchangeCondition() {
        if (TextUtils.isEmpty(goodBean.getType())) {
            return false;
        }
        if (goodBean != null && "1".equals(goodBean.getDistribution())) {
            if (TextUtils.isEmpty(addressId)) {
                showConfirmDialog(R.string.please_select_address, true);
                return false;
            }
        }

        if (StringUtils2.isVisitor()) {
            showConfirmDialog(R.string.visitor_func_disabled, true);
            return false;
        }

        if (UserSession.getInstance().isClinicUser()) {
            String clinicIsView = StringUtils2.getCheckStatus(UserSession.getInstance().getClinicInfo().getIsView());
            // A clinic passes only when its mapped check status is "4" or "1".
            if (!("4".equals(clinicIsView) || "1".equals(clinicIsView))) {
                showConfirmDialog(R.string.clinic_qualification_check_required2, false);
                return false;
            }
        } else if (UserSession.getInstance().isDoctorUser()) {
            // A doctor whose own view flag is not "1" still passes when a clinic id is set and
            // hasClinicView is true.
            if (!"1".equals(UserSession.getInstance().getDoctorInfo().getIsView())) {
                if (TextUtils.isEmpty(UserSession.getInstance().getDoctorInfo().clinicId) || !UserSession.getInstance().getDoctorInfo().hasClinicView) {
                    showDoctorExchangeDialog();
                    return false;
                }
            }
        }
        String pointUserType = goodBean.getUserType();
        if (TextUtils.isEmpty(pointUserType)) {
            return false;
        }

        // User type "1" limits the goods to clinic accounts and "2" to non-clinic accounts; any
        // other value passes.
        if (pointUserType.equals("1")) {
            if (!UserSession.getInstance().isClinicUser()) {
                showConfirmDialog(R.string.only_clinic_exchange, true);
                return false;
            }
        }

        if (pointUserType.equals("2")) {
            if (UserSession.getInstance().isClinicUser()) {
                showConfirmDialog(R.string.only_doctor_exchange, true);
                return false;
            }
        }
        return true;
    }

    /**
     * Shown when a doctor fails the qualification check; it has a single confirm button.
     */
    private void showDoctorExchangeDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.doctor_exchanged_required)
                .setConfirmButtonRes(R.string.confirm,
                        new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                            }
                        });
        dialog.showInActivity(this);
    }

    /**
     * Runs the checks, shows progress, then asks the presenter to create the order with the login
     * uuid, goods id, count and address id; the answer arrives in showOrderError.
     */
    private void submitExchange() {
        if (!checkExchangeCondition()) {
            return;
        }
        showProgress();
        ((CreditOrderPresenter) presenter).createCreditOrder(UserSession.getInstance().getLoginInfo().casUuid, prdId, goodBean.getCount(), addressId);
    }

    /**
     * Picks the address whose isDefault is "1"; with several such entries the last one wins,
     * because the loop does not stop early. When there is no default, or it fails isTrue, nothing
     * changes and the row keeps its select hint.
     */
    @Override
    public void showOrderAddresses(List<CreditAddressInfo> list) {
        CreditAddressInfo defAddr = null;
        for (CreditAddressInfo addr : list) {
            if (addr.isDefault != null) {
                if (addr.isDefault.equals("1")) {
                    defAddr = addr;
                }
            }
        }
        if (defAddr != null) {
            if (!defAddr.isTrue()) {
                return;
            }
            showAddress(defAddr);
        }
    }

    /**
     * Stores the address id for the exchange request and swaps the hint views for the name, phone
     * and address lines.
     */
    private void showAddress(CreditAddressInfo addr) {
        addressId = addr.id;
        tv_select_address.setVisibility(View.GONE);
        ivSelect.setVisibility(View.GONE);

        tvName.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.VISIBLE);
        tvAddress.setVisibility(View.VISIBLE);
        ivAddress.setVisibility(View.VISIBLE);

        StringUtils.setTextOrEmpty(tvName, getString(R.string.track_delivery, addr.consignee));
        StringUtils.setTextOrEmpty(tvPhone, addr.consigneeMobile);
        StringUtils.setTextOrEmpty(tvAddress, getString(R.string.track_address, formatAddress(addr)));
    }

    /**
     * A count of 0 is raised to 1 on the bean itself, so both the price display and the later
     * create-order request use 1. The image url gets the image root prefix only when the goods has
     * an image path.
     */
    private void showGoodDetail(GoodDetailBean goodsBean) {
        goodBean = goodsBean;
        tvOrderName.setText(goodsBean.getTitle());
        if(goodsBean.getCount() == 0){
            goodsBean.setCount(1);
        }
        showPriceInfo(goodsBean.getCurrentPrice(),goodsBean.getPoint(),goodsBean.getCount());
        ImageLoader.loadImageDefault(TextUtils.isEmpty(goodsBean.getImageUrl()) ? "" : UserSession.getInstance().getImageRootUrl() + goodsBean.getImageUrl(), ivOrderLogo, R.drawable.qualication_default);
    }


    /**
     * With isOnlyConfirm the dialog has only a confirm button; otherwise the confirm button
     * carries the qualification label and the cancel button stays.
     */
    private void showConfirmDialog(int contentRes, final boolean isOnlyConfirm) {

        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(contentRes);
        if (isOnlyConfirm) {
            dialog.setConfirmButtonRes(R.string.confirm,
                    new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog1) {
                        }
                    }).setHideCancel(true);
        } else {
            dialog.setConfirmButtonRes(R.string.go_qualificate,
                    new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog1) {
                        }
                    });
        }
        dialog.showInActivity(this);
    }

    /**
     * Confirming calls the presenter's confirmReceipt, and the result comes back in
     * showOrderConfirm.
     */
    private void showConfirmReceiptDialog(String orderNo) {

        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.comfirm_receipt)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm,
                        new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog1) {
                                ((CreditOrderPresenter) presenter).confirmReceipt(orderNo);
                            }
                        });
        dialog.showInActivity(this);
    }


    /**
     * Confirming asks the presenter to cancel the order, and the result comes back in
     * showOrderCancel.
     */
    private void showCancelOrderDialog(String orderNo) {

        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.cancel_order)
                .setCancelTextRes(R.string.cancel)
                .setConfirmButtonRes(R.string.confirm,
                        new CommonDialog.ButtonClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                ((CreditOrderPresenter) presenter).cancelCreditOrder(orderNo);
                            }
                        });
        dialog.showInActivity(this);
    }



    /**
     * Fills the unit price, totals and count for a goods bean before ordering; an empty point
     * string counts as 0 points.
     */
    private void showPriceInfo(String price,String pointPrice,int count){
        long point = 0;

        if(!TextUtils.isEmpty(pointPrice)){
            point = Long.parseLong(pointPrice);
        }

        // Example: 200 points for 3 items gives a total of 600.
        long totalPoint = point * count ;
        // Money is shown only when the price parses to a non-zero value; otherwise the money total
        // reads "0".
        if(!TextUtils.isEmpty(price) && Float.parseFloat(price) != 0){
            String totalPrice  = "";
            // A price with a decimal point keeps two places, rounded half up, while a whole price
            // stays whole. Example: "9.9" times 3 gives "29.70", and "10" times 3 gives "30".
            if(price.contains(".")) {
                 totalPrice = new BigDecimal(price).multiply(new BigDecimal(count)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            }else {
                totalPrice = new BigDecimal(price).multiply(new BigDecimal(count)).longValue()+"";
            }
            // With no points the unit line shows only the money; otherwise it shows points and
            // money together.
            if(point == 0){
                tvOrderConsume.setText(getString(R.string.credit_price, price));
            }else {
                tvOrderConsume.setText(getString(R.string.credit_goods_and_price, String.valueOf(point),price));
            }
            tvOrderDetailTotalPoint.setText(getString(R.string.credit_order_consume, String.valueOf(totalPoint)));
            tvOrderDetailTotalMoney.setText(getString(R.string.credit_price, totalPrice));
        }else {
            tvOrderConsume.setText(getString(R.string.credit_goods, String.valueOf(point)));
            tvOrderDetailTotalPoint.setText(getString(R.string.credit_order_consume, String.valueOf(totalPoint)));
            tvOrderDetailTotalMoney.setText(getString(R.string.credit_price, "0"));
        }

        tvOrderGoodNumber.setText(getString(R.string.exchange_count, String.valueOf(count)));
    }

    /**
     * Joins province, city, district and street with no separator, skipping empty parts, then
     * removes line breaks. A null address, or one that fails isTrue, gives an empty string.
     */
    private String formatAddress(CreditAddressInfo addressInfo) {
        if (addressInfo == null) {
            return "";
        } else {
            if (!addressInfo.isTrue()) {
                return "";
            }
            StringBuilder buffer = new StringBuilder();
            if (!TextUtils.isEmpty(addressInfo.provinceName)) {
                buffer.append(addressInfo.provinceName);
            }

            if (!TextUtils.isEmpty(addressInfo.cityName)) {
                buffer.append(addressInfo.cityName);
            }

            if (!TextUtils.isEmpty(addressInfo.disTrictName)) {
                buffer.append(addressInfo.disTrictName);
            }
            if (!TextUtils.isEmpty(addressInfo.address)) {
                buffer.append(addressInfo.address);
            }

            String address = buffer.toString();
            return address.replaceAll("\n", "");
        }
    }

    /**
     * Most actions here need a loaded order number and do nothing without it.
     */
    @OnClick({R.id.tv_pay, R.id.tv_copy, R.id.tv_bottom_left, R.id.tv_exchange, R.id.tv_cancel_pay, R.id.tv_bottom_right, R.id.rl_address, R.id.tv_customer_service, R.id.tv_bottom_course_stu, R.id.rl_content})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Opens the payment choice screen; a RESULT_OK from it makes onActivityResult
                // reload the order.
                if (orderDetail != null && orderDetail.getOrderNo() != null) {
                    OnlinePaySelectActivity.start(this, orderDetail.getOrderNo(), orderDetail.getExchangeAmt(),0);
                }
                break;
            case R.id.tv_copy:
                if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getLogisticsNo())){
                    bindCopyListener(tvCopy,orderDetail.getLogisticsNo());
                }
                break;
            case R.id.tv_bottom_left:
                if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getOrderNo())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_extra_id", orderDetail.getOrderNo());
                    ActivityNavigator.startActivity(CreditsAffirmOrderActivity.this, OrderExpressTrackActivity.class, bundle);
                }
                break;
            case R.id.tv_exchange:
                submitExchange();
                break;
            case R.id.tv_cancel_pay:
                if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getOrderNo())) {
                    showCancelOrderDialog(orderDetail.getOrderNo());
                }
                break;
            case R.id.tv_bottom_right:
                if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getOrderNo())){
                    showConfirmReceiptDialog(orderDetail.getOrderNo());
                }
                break;
            case R.id.tv_customer_service:
                showHelpDialog();
                break;
            case R.id.rl_address:
                // Request code 100 is the one onActivityResult reads back as the chosen address.
                CreditsAddressManagerActivity.startForResult(CreditsAffirmOrderActivity.this, addressId, CreditsAddressManagerActivity.SHOW_TYPE.SHOW,100);
                break;
            case R.id.rl_content:

                // Does nothing before an order exists.
                if(orderStatus != null) {
                    // The id comes from the goods bean when present, else from the order detail,
                    // else stays empty.
                    String id = "";
                    if(goodBean != null) {
                        id = goodBean.getId();

                    }else {
                        if(orderDetail != null){
                            id = orderDetail.getPointPrdId();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_extra_id", id);
                    bundle.putString("intent_extra_data", UserSession.getInstance().getAccessToken());
                    ActivityNavigator.startActivity(CreditsAffirmOrderActivity.this, GoodDetailActivity.class, bundle);
                }
                break;
            case R.id.tv_bottom_course_stu:
                CommonWebViewBean commonWebViewBean = new CommonWebViewBean();
                commonWebViewBean.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.wj_college_home);
                // Without a course url the bean's url is left unset.
                if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getCourseUrl())) {
                    commonWebViewBean.webviewURL = orderDetail.getCourseUrl();
                }
                commonWebViewBean.webviewIsShare = true;
                commonWebViewBean.needCancelParam = false;
                WJCollegeActivity.start(CreditsAffirmOrderActivity.this, commonWebViewBean);
                break;
            default:
                break;
        }
    }

    /**
     * Adds one row per coupon stock item, each with its numbered code and password, a copy hook on
     * the password and a consume button, then adds a thin divider and shows the container. It runs
     * once, and only for type "1" orders in status "7" or "3" with at least one stock item.
     * Example: two items give rows labelled 1 and 2.
     */
    private void addCouponCode(LayoutInflater inflater, List<CreditOrderDetailResponse.Result.PointPrdStock> couponCodeList){

        View codeLayout = null;
        TextView tvCouponCode  = null;
        TextView tvCouponPsd  = null;
        TextView tvGoConsume = null;
        View divideLine = null;
        if (!isAlreadyAddCoupleCode && TextUtils.equals(orderDetail.getType(),"1") && couponCodeList !=null && couponCodeList.size()>0 && ("7".equals(orderStatus) || "3".equals(orderStatus) )) {
            for (index = 0; index < couponCodeList.size(); index++) {
                codeLayout = inflater.inflate(R.layout.item_coupon_code_detail, null);
                tvCouponCode = (TextView) codeLayout.findViewById(R.id.tv_coupon_code);
                tvCouponPsd = (TextView) codeLayout.findViewById(R.id.tv_coupon_psd);
                tvCouponCode.setText(getString(R.string.str_coupon_code) + (index + 1) + ":" +couponCodeList.get(index).stockNo);
                tvCouponPsd.setText(getString(R.string.psw) + (index + 1) + ":" + couponCodeList.get(index).stockPwd);
                llOrderCouponCode.addView(codeLayout);
                tvGoConsume = (TextView) codeLayout.findViewById(R.id.tv_go_consume);
                // The consume button is visible only when isShowButton is exactly "1"; an empty
                // string, "0" or any other value hides it with INVISIBLE, which keeps its space.
                if ((!TextUtils.isEmpty(orderDetail.getIsShowButton()) && orderDetail.getIsShowButton().equals("0")) || TextUtils.isEmpty(orderDetail.getIsShowButton()) || !orderDetail.getIsShowButton().equals("1")) {
                    tvGoConsume.setVisibility(View.INVISIBLE);
                } else {
                    tvGoConsume.setVisibility(View.VISIBLE);
                }
                tvGoConsume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        consumeBean = new CommonWebViewBean();
                        consumeBean.webviewURL = orderDetail.getUseUrl();
                        // The token flag is 1 for a logged-in user and 0 otherwise.
                        int token = 1;
                        if (!UserSession.getInstance().isLoggedIn()) {
                            token = 0;
                        }
                        consumeBean.accessToken = token;
                        consumeBean.webviewTitle = getString(R.string.str_consume_coupon);
                        openConsumeWebView(consumeBean);
                    }
                });
                bindCopyListener(codeLayout.findViewById(R.id.tv_copy), couponCodeList.get(index).stockPwd);
            }

            divideLine = new View(this);
            // The divider is 0.5 dp high, converted to pixels.
            LinearLayout.LayoutParams divideLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,StringUtils2.dp2px(0.5f));
            llOrderCouponCode.setVisibility(View.VISIBLE);
            llOrderCouponCode.addView(divideLine,divideLineParams);

            isAlreadyAddCoupleCode = true;
        }


    }

    private void bindCopyListener(View copyBtn, final String orderNumber) {
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before resetAddressState and initData, which both use bound views.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);


        resetAddressState();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to the text view after the screen is gone.
        cancelCountDown();
    }


    public void showHelpDialog() {
        List<DialogBottom.Item> items = new ArrayList<>(1);
        items.add(new DialogBottom.Item.Builder().setText(getString(R.string.help_number)).build());
        new DialogBottom(this).showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.order_detail);
        // The back arrow goes through onBackPressed, so the result rule there applies to it too.
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request 100 result with data carries an address from the manager screen, which is
        // shown only if it passes isTrue. Any other RESULT_OK, including a return from payment,
        // reloads the order when an id is known and posts a CreditOrderChangeEvent.
        if(data!= null && requestCode == 100 && resultCode == RESULT_OK){
            CreditAddressInfo result = (CreditAddressInfo) IntentUtils.getSerializableExtra(data, "intent_extra_data");
            if (result != null && result.isTrue()) {
                showAddress(result);
            }
        }else if (resultCode == RESULT_OK){
            if (!TextUtils.isEmpty(orderId)) {
                ((CreditOrderPresenter) presenter).loadCreditOrderDetail(orderId);
            }
            EventBusUtil.post(new CreditOrderChangeEvent("others_status"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        // A screen opened from a successful goods bean whose order now has status "1", "3" or "7"
        // returns RESULT_OK to its caller; other cases use the default back behavior.
        if (goodBean != null
                && goodBean.isSuccessGood()
                && ("1".equals(orderStatus) || "3".equals(orderStatus) || "7".equals(orderStatus))) {
            setResult(RESULT_OK);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Protected factory used by createPresenter, so a subclass can supply its own
     * CreditOrderPresenter.
     */
    protected CreditOrderPresenter newCreditOrderPresenter() {
        return new CreditOrderPresenter(this);
    }

    @Override
    protected WeakViewPresenter createPresenter() {
        return newCreditOrderPresenter();
    }

    /**
     * Stores the loaded order with its id and status, fills the header, prices, coupon rows and
     * logistics text, then redraws the status view. A failure only shows the error message and
     * keeps the old state.
     */
    @Override
    public void showOrderDetail(boolean success, String errorMsg, CreditOrderDetailResponse.Result result) {
        hideProgress();
        if (success && result != null) {
            orderDetail = result;
            orderId  = orderDetail.getId();
            orderStatus = orderDetail.getStatus();

            // When the goods need money and the order is unpaid, each successful load opens the
            // payment screen with the order number and amount.
            if(goodBean != null && goodBean.needPayPrice() && result.getOrderNo() != null){
                if("1".equals(orderStatus)) {
                    OnlinePaySelectActivity.start(CreditsAffirmOrderActivity.this, result.getOrderNo(), orderDetail.getExchangeAmt(),0);
                }
            }
            // The image root is prefixed here without checking the path, unlike in showGoodDetail.
            ImageLoader.loadImageDefault(UserSession.getInstance().getImageRootUrl() + result.getThumbanailImageUrl(), ivOrderLogo, R.drawable.qualication_default);
            tvOrderNo.setText(result.getOrderNo());
            tvOrderDetailDate.setText(result.getOrderDate());
            tvOrderName.setText(result.getPrdName());


            long point = 0;
            if(!TextUtils.isEmpty(result.getExchangePoint())){
                point = Long.parseLong(result.getExchangePoint());
            }
            // Per-unit points use integer division of total points by item count. Example: 600
            // points for 3 items shows 200 each.
            String totalPoint = String.valueOf(point/Integer.parseInt(result.getPointPrdNum()));
            if (!TextUtils.isEmpty(result.getExchangeAmt())&& Float.parseFloat(result.getExchangeAmt())!=0) {
                // The per-unit money keeps two places, rounded half up. For example, "30.00" over
                // 3 units shows "10.00".
                String totalMoney = new BigDecimal(result.getExchangeAmt()).divide(new BigDecimal(Integer.parseInt(result.getPointPrdNum())), 2, BigDecimal.ROUND_HALF_UP).toString();
                if(point==0){
                    tvOrderConsume.setText(getString(R.string.credit_price,totalMoney));
                }else {
                    tvOrderConsume.setText(getString(R.string.credit_goods_and_price, totalPoint, totalMoney));
                }
                // The totals show the server's figures as given, not recomputed from the unit
                // values.
                tvOrderDetailTotalPoint.setText(getString(R.string.credit_order_consume,  String.valueOf(point)));
                tvOrderDetailTotalMoney.setText(getString(R.string.credit_price, result.getExchangeAmt()));
            } else {
                tvOrderConsume.setText(getString(R.string.credit_goods, totalPoint));
                tvOrderDetailTotalPoint.setText(getString(R.string.credit_order_consume, result.getExchangePoint()));
                tvOrderDetailTotalMoney.setText(getString(R.string.credit_price, "0"));
            }
            tvOrderGoodNumber.setText(getString(R.string.credit_order_good_num, result.getPointPrdNum()));

            LayoutInflater inflater = LayoutInflater.from(this);

            List<CreditOrderDetailResponse.Result.PointPrdStock> pointPrdStock = result.getPointPrdStock();

            addCouponCode(inflater,pointPrdStock);

            // Builds "company：number"; the copy button shows only when a number exists, and
            // INVISIBLE keeps its space.
            StringBuilder expressTrackStrBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(result.getLogisticsCompany())){
                expressTrackStrBuilder.append(result.getLogisticsCompany());
                expressTrackStrBuilder.append("：");
            }
            if(!TextUtils.isEmpty(result.getLogisticsNo())) {
                expressTrackStrBuilder.append(result.getLogisticsNo());
                tvCopy.setVisibility(View.VISIBLE);
            }else {
                tvCopy.setVisibility(View.INVISIBLE);
            }

            tvLogistics.setText(expressTrackStrBuilder);

            // Runs last, so the status view sees the new orderDetail and orderStatus.
            updateStatusView();

        }else {
            showToast(errorMsg);
        }
    }

    /**
     * Called after the create-order request. On success the returned order number becomes orderId
     * and the detail is reloaded. Goods that need no money also post a CreditsChangeEvent and show
     * the success dialog, while paid goods reach payment through showOrderDetail. The submit bar
     * is then hidden so it cannot be tapped again.
     */
    @Override
    public void showOrderError(boolean success, String errorMsg, String orderNo) {
        hideProgress();
        if (success && orderNo != null) {
            orderId = orderNo;
            if(goodBean == null || !goodBean.needPayPrice()) {
                EventBusUtil.post(new CreditsChangeEvent(true));
                final CreditExchangeSucDialog sucDialog = CreditExchangeSucDialog.newInstance();
                ((CreditOrderPresenter) presenter).loadCreditOrderDetail(orderId);
                sucDialog.setListener(new CreditExchangeSucDialog.SucConfirmListener() {
                    @Override
                    public void onConfirm(CreditExchangeSucDialog dialog) {
                        dialog.dismiss();
                    }
                });
                sucDialog.showDialog(CreditsAffirmOrderActivity.this);
            }else{
                ((CreditOrderPresenter) presenter).loadCreditOrderDetail(orderNo);
            }
            llBottomSubmit.setVisibility(View.INVISIBLE);
        }else {
            showToast(errorMsg);
        }
    }

    /**
     * The service bar is hidden at once and redrawn by updateStatusView when the reload arrives,
     * and a CreditOrderChangeEvent is posted.
     */
    @Override
    public void showOrderConfirm(boolean success, String errorMsg, String confirmUrl) {
        hideProgress();
        if (success) {
            showToast(getString(R.string.order_confirm));
            llBottomService.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(orderId)){
                ((CreditOrderPresenter) presenter).loadCreditOrderDetail(orderId);
            }
            EventBusUtil.post(new CreditOrderChangeEvent("others_status"));

        }else {
            showToast(errorMsg);
        }
    }

    /**
     * Follows the same flow as showOrderConfirm, for a cancelled order.
     */
    @Override
    public void showOrderCancel(boolean success, String errorMsg, String cancelUrl) {
        hideProgress();
        if (success) {
            showToast(getString(R.string.order_cancel));
            llBottomService.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(orderId)){
                ((CreditOrderPresenter) presenter).loadCreditOrderDetail(orderId);
            }
            EventBusUtil.post(new CreditOrderChangeEvent("others_status"));
        }else {
            showToast(errorMsg);
        }
    }
}
