/*
 * Lists clinic members who still have an unpaid mobile charge, one page at a time, and settles a
 * member's charge when a charge dialog reports a result. requestPage fetches a page with the
 * paging fields inherited from MobileChargeListFragment and hands it to addPage. Tapping a row
 * opens MobileChargePayRefundPayActivity. A ChargeConfirmDialog.ChargeResult tagged with this
 * class's name drives refundPay for the row at selectedPosition. A successful call then posts
 * MobileChargeDataChangeEvent so this list and the record list can reload.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MobileChargePayRefundPayActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MobileChangePayRefundBean;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargePayItemView;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款
 */
public class MobileChargePayFragment extends MobileChargeListFragment<MobileChargeNotPayMemberBean> {

    @Override
    BaseCommonView createItemView(Context context) {
        // The class name passed here is the same string that onEvent compares with
        // result.reqClassName, and keeping the two equal is what lets results from this list be
        // recognised.
        return new MobileChargePayItemView(context, MobileChargePayFragment.class.getName());
    }

    @Override
    void openRow(MobileChargeNotPayMemberBean row) {
        MobileChargePayRefundPayActivity.start(getActivity(), row, MobileChargePayFragment.class.getName());
    }

    @Override
    void requestPage() {
        // Both callbacks stop the pull-to-refresh spinner and call updateListState. On error the
        // rows already shown are left as they are, and only the message is toasted.
        ClinicApiRequests.queryMobileUnpaidMembers(clinicId, pageSize, pageNo, null).enqueue(new ResponseCallback<BaseResponse<ArrayList<MobileChargeNotPayMemberBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> resp) {
                // Returns early once the fragment has lost its activity or been detached, so no
                // view is touched after it is gone.
                if (getActivity() == null || isDetached()) return;
                mPullToRefreshListView.onRefreshComplete();
                addPage(resp.getResult());
                updateListState();
            }

            @Override
            protected void onError(String errorCode, String msg, boolean isSystemError) {
                if (getActivity() == null || isDetached()) return;
                mPullToRefreshListView.onRefreshComplete();
                showToast(msg);

                updateListState();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChargeConfirmDialog.ChargeResult result) {
        // Ignores a result while no row is selected (selectedPosition of -1) or when the result
        // names no requesting class. A result tagged with another class name is skipped by the
        // equals check below.
        if (getActivity() == null || selectedPosition <= -1 || StringUtils.isEmpty(result.reqClassName))
            return;
        if (result.reqClassName.equals(MobileChargePayFragment.class.getName()))
            refundPay(rows.get(selectedPosition), result.payType1, String.valueOf(result.receiveAmount1));
    }

    /**
     * Index into rows of the member being charged. The value -1 means none is selected, and
     * onEvent then ignores every result.
     */
    int selectedPosition = -1;

    /**
     * Does nothing for a null row. Otherwise it copies the member's identity from the row and
     * takes the clinic id from the session, not from the inherited clinicId. The pay type and
     * amount are sent exactly as given.
     */
    void refundPay(MobileChargeNotPayMemberBean bean, String payType, String totalMoney) {
        if (null == bean) return;
        MobileChangePayRefundBean request = new MobileChangePayRefundBean();
        request.empiId = bean.empiId;
        request.clinicId = UserSession.getInstance().getClinicId();
        request.empiName = bean.patientName;
        request.patientGender = bean.gender;
        request.payType = payType;
        request.totalMoney = totalMoney;
        ClinicApiRequests.changeMobileChargePayRefund(request).enqueue(new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> resp) {
                if (getActivity() == null || isDetached()) return;
                showToast(R.string.catch_up_success);
                //退款成功，通知:收款或收款记录，更新
                ArrayList<String> classNames = new ArrayList<>();
                classNames.add(MobileChargePayFragment.class.getName());
                classNames.add(MobileChargeRecordFragment.class.getName());
                // MobileChargeRecordFragment.onEvent reloads its first page when it finds its own
                // name in this list.
                EventBusUtil.post(new MobileChargeDataChangeEvent(classNames));
            }

            @Override
            protected void onError(String errorCode, String msg, boolean isSystemError) {
                if (getActivity() == null || isDetached()) return;
                showToast(msg);
            }
        });
    }
}
