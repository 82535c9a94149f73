/*
 * Shows the details of one points-mall order. onCreate binds the views, hides the address block
 * and requests the order by the intent's order id and the logged-in user's casUuid. The response
 * callback fills in the order number, date, points, product name, quantity, derived unit price and
 * thumbnail. It shows the delivery address only when the order carries one, and makes the
 * coupon-code row open a web page when the order has a use URL. Timed-out requests are retried
 * from the same callback object.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.OrderAddressBean;
import com.braravan.clinic.app.model.response.CreditOrderDetailResponse;
import com.braravan.clinic.app.presenter.CreditOrderPresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.ImageLoader;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;

public class CreditsOrderDetailActivity extends PAMVPBaseActivity {

    /**
     * Rebuilt on every coupon-row tap and handed on to ConsumeWebViewActivity.
     */
    private CommonWebViewBean webViewBean;
    /**
     * Holds the result of the last successful query, which may itself be null.
     */
    private CreditOrderDetailResponse.Result orderResult;

    @BindView(R.id.tv_order_title_number)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_title_date)
    TextView tvOrderDetailDate;
    @BindView(R.id.tv_order_detail_total_point)
    TextView tvOrderDetailTotalPoint;
    @BindView(R.id.ll_order_coupon_code)
    LinearLayout llOrderCouponCode;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_goods_consume)
    TextView tvOrderUnitPrice;
    @BindView(R.id.tv_order_good_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_order_logo)
    ImageView ivOrderDetail;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Each tap builds a fresh bean for the given URL. The title set here is set again in
     * openConsumeWebView from the application context.
     */
    private void bindClickAction(View parent, final String result) {
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewBean = new CommonWebViewBean();
                webViewBean.webviewTitle = CreditsOrderDetailActivity.this.getResources().getString(R.string.str_good_consume);
                webViewBean.webviewURL = result;
                openConsumeWebView(webViewBean);
            }
        });
    }

    /**
     * The bean travels under the key CONSUME_COUPON in the bundle given to ActivityNavigator.
     */
    private void openConsumeWebView(CommonWebViewBean bean) {
        Bundle data = new Bundle();
        bean.webviewTitle = WanjiaApplication.getAppContext().getString(R.string.str_good_consume);
        data.putSerializable("CONSUME_COUPON", bean);
        ActivityNavigator.startActivity(this, ConsumeWebViewActivity.class, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_credit_order_detail;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleBar.setTopTitle(R.string.order_detail);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    protected CreditOrderPresenter createOrderPresenter() {
        return null;
    }

    /**
     * The caller checks the bean for null before calling this. Name and phone go through
     * setTextOrEmpty, while the address line comes from formatAddress.
     */
    private void showAddress(final OrderAddressBean addressDto) {
        rlAddress.setVisibility(View.VISIBLE);
        StringUtils.setTextOrEmpty(tvName, addressDto.receiver);
        StringUtils.setTextOrEmpty(tvPhone, addressDto.phone);
        tvAddress.setText(formatAddress(addressDto));
    }

    /**
     * Joins province, city, district and street with no separator and skips empty parts. For
     * example, province "A", an empty city, district "C" and address "D" give "ACD". Line breaks
     * are then removed so the text stays on one line. Returns an empty string for a null bean or
     * one whose isTrue() is false.
     */
    private String formatAddress(OrderAddressBean addressDto) {
        if (addressDto == null) {
            return "";
        }

        if (!addressDto.isTrue()) {
            return "";
        }

        StringBuilder addressBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(addressDto.provinceName)) {
            addressBuilder.append(addressDto.provinceName);
        }

        if (!TextUtils.isEmpty(addressDto.cityName)) {
            addressBuilder.append(addressDto.cityName);
        }

        if (!TextUtils.isEmpty(addressDto.districtName)) {
            addressBuilder.append(addressDto.districtName);
        }

        if (!TextUtils.isEmpty(addressDto.address)) {
            addressBuilder.append(addressDto.address);
        }

        return addressBuilder.toString().replaceAll("\n", "");
    }

    /**
     * Delegates to the protected createOrderPresenter, so a subclass can supply the presenter.
     */
    @Override
    protected WeakViewPresenter createPresenter() {
        return createOrderPresenter();
    }

    public void hideAddress() {
        rlAddress.setVisibility(View.GONE);
    }

    public void loadOrderDetail() {
        // Both values are final and captured here, so every retry in onError sends the same
        // request.
        final String orderId = IntentUtils.getStringExtra(getIntent(), "intent_extra_id");
        final String casUuid = UserSession.getInstance().getLoginInfo().casUuid;

        showProgress();
        ResponseCallback<CreditOrderDetailResponse> callback = new ResponseCallback<CreditOrderDetailResponse>() {
            // Lives in this one callback instance, which onError re-enqueues, so the count spans
            // all attempts.
            private int requestCount = 0;

            @Override
            protected void onSuccess(CreditOrderDetailResponse response) {
                // Progress is hidden before the null check, so an empty result leaves the views
                // with their layout defaults.
                hideProgress();
                orderResult = response.getResult();
                if (orderResult == null) {
                    return;
                }
                tvOrderNo.setText(orderResult.getOrderNo());
                tvOrderDetailDate.setText(orderResult.getOrderDate());
                tvOrderDetailTotalPoint.setText(orderResult.getExchangePoint());
                tvOrderName.setText(orderResult.getPrdName());
                // An empty quantity counts as 0.
                int number = TextUtils.isEmpty(orderResult.getPointPrdNum()) ? 0 : Integer.parseInt(orderResult.getPointPrdNum());
                tvOrderNumber.setText("x" + number);
                // The unit price is total points divided by quantity using integer division, so
                // 250 points for 3 items shows 83. When the quantity is 0, the division is skipped
                // and the view keeps its text.
                if (number > 0 && !TextUtils.isEmpty(orderResult.getExchangePoint())) {
                    tvOrderUnitPrice.setText(String.valueOf(Integer.parseInt(orderResult.getExchangePoint()) / number));
                }
                // The thumbnail path from the response is appended to the session's image root
                // URL.
                ImageLoader.loadImage(UserSession.getInstance().getImageRootUrl() + orderResult.getThumbanailImageUrl(), ivOrderDetail);
                if (orderResult.getPointPrdOrderAddress() != null) {
                    showAddress(orderResult.getPointPrdOrderAddress());
                } else {
                    hideAddress();
                }
                // A coupon goods order shows its coupon code, which opens the page to use it.
                if (!TextUtils.isEmpty(orderResult.getUseUrl())) {
                    llOrderCouponCode.setVisibility(View.VISIBLE);
                    bindClickAction(llOrderCouponCode, orderResult.getUseUrl());
                } else {
                    llOrderCouponCode.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isTimeOutError) {
                // A timed-out request is sent again, up to three times in all.
                if (isTimeOutError && ++requestCount < 3) {
                    // Re-enqueues this same callback on a new call, so requestCount keeps rising.
                    // The first timeout makes it 1 and the second 2. The third makes it 3, which
                    // fails the check and falls through to the toast.
                    ClinicApiRequests.queryCreditOrderDetail(orderId, casUuid).enqueue(this);
                    return;
                }
                // Errors other than timeouts reach this point after a single attempt.
                hideProgress();
                showToast(errMsg);
            }
        };

        ClinicApiRequests.queryCreditOrderDetail(orderId, casUuid).enqueue(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The address block starts hidden, so it stays hidden until the response shows it.
        hideAddress();
        loadOrderDetail();
    }
}
