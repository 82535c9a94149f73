/*
 * Shows one patient's detail for the current clinic. initViews sets up the three text views and
 * the product list adapter, then asks ConsultDetailPresenter for the detail of the patient id from
 * the launch extras and the clinic id from UserSession. The presenter reports back through
 * showConsultDetail or showConsultError. The views and the adapter must exist before the request
 * is sent, because those callbacks write into them.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.ConsultProAdapter;
import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;
import com.braravan.clinic.app.presenter.ConsultDetailPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.view2.ConsultDetailServiceView;

/**
 * 咨询服务详情：聊天中的患者是谁、属于哪个业务，以及他在本诊所还剩的服务套餐和有效期。
 */
public class ConsultDetailServiceActivity extends PASwipeBackActivity implements ConsultDetailServiceView {

    /**
     * Key under which start stores the patient id and initViews reads it back; both sides must use
     * this constant.
     */
    private static final String EXTRA_PATIENT_ID = "patientId";

    private TextView tvName;
    private TextView tvMobile;
    private TextView tvBusName;
    private ConsultProAdapter adapter;
    private ConsultDetailPresenter presenter;

    /**
     * Packs the patient id into a Bundle and lets ActivityNavigator open this screen with it.
     */
    public static void start(Context context, String patientId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PATIENT_ID, patientId);
        ActivityNavigator.launch(context, ConsultDetailServiceActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult_detail_service;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.consult_detail_service_title);
    }

    @Override
    protected void initViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvBusName = (TextView) findViewById(R.id.tv_bus_name);
        ListView lvProduct = (ListView) findViewById(R.id.lv_product);
        adapter = new ConsultProAdapter(this);
        lvProduct.setAdapter(adapter);
        presenter = new ConsultDetailPresenter(this);
        // If the extra is missing, the patient id is null and is passed to the presenter as is.
        presenter.loadConsultDetail(getIntent().getStringExtra(EXTRA_PATIENT_ID),
                UserSession.getInstance().getClinicId());
    }

    @Override
    public void showConsultDetail(ConsultDetailServiceResponse.Result data) {
        if (data == null) {
            return;
        }
        // The first user info block wins. The second is used only when the first is null. When
        // both are null, name and mobile keep whatever they showed before.
        if (data.baseHyUserInfo != null) {
            tvName.setText(data.baseHyUserInfo.realName);
            tvMobile.setText(data.baseHyUserInfo.mobile);
        } else if (data.extraUserInfo != null) {
            tvName.setText(data.extraUserInfo.realName);
            tvMobile.setText(data.extraUserInfo.mobile);
        }
        tvBusName.setText(data.busName);
        // A null product list leaves the adapter's current rows untouched instead of clearing
        // them.
        if (data.prdList != null) {
            adapter.setData(data.prdList);
        }
    }

    @Override
    public void showConsultError(String errorCode) {
        // The error code string itself is the text the user sees in the toast.
        showToast(errorCode);
    }
}
