/*
 * Shows one settlement bill's agreement: the framework agreement's contract, clinic, service
 * period and bank account fields, plus a list of sub-agreements. launch packs three values from a
 * bill into the intent. onCreate binds the views and calls initAgreement, which attaches the
 * adapter, reads those three extras back and calls loadAgreement. loadAgreement enqueues a query,
 * and its success callback hands the response to showAgreement. showAgreement fills the text views
 * and appends to the list the adapter was built over.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.SubAgreementAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.SettlementBillAgreementResponse;
import com.braravan.clinic.app.model.response.SettlementBillOverallResponse;
import com.braravan.clinic.app.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class SettlementAgreementActivity extends PASwipeBackActivity {
    @BindView(R.id.tv_agreement_no)
    TextView tvFrameAgreementNo;
    @BindView(R.id.tv_agreement_status)
    TextView tvFrameAgreementStatus;
    @BindView(R.id.tv_agreement_name)
    TextView tvFrameAgreementName;
    @BindView(R.id.tv_agreement_second_party)
    TextView tvFrameAgreementSecondParty;
    @BindView(R.id.tv_agreement_clinic_name)
    TextView tvFrameAgreementClinicName;
    @BindView(R.id.tv_agreement_clinic_address)
    TextView tvFrameAgreementClinicAdress;

    @BindView(R.id.tv_agreement_clinic_phone)
    TextView tvFrameAgreementClinicPhone;

    @BindView(R.id.tv_agreement_service_period)
    TextView tvFrameAgreementServicePeriod;

    @BindView(R.id.tv_agreement_acc_open_bank)
    TextView tvFrameAgreementAccOpenBank;

    @BindView(R.id.tv_agreement_bank_acc_name)
    TextView tvFrameAgreementBankAccName;

    @BindView(R.id.tv_agreement_bank_acc_no)
    TextView  tvFrameAgreementBankAccNo;

    @BindView(R.id.list_sub_agreement)
    ListViewForScrollView lvSubAgreement;

    @BindView(R.id.tv_settlement_bill_frame_agreement)
    TextView tvFrameAgreement;

    @BindView(R.id.tv_settlement_bill_sub_agreement)
    TextView tvSubAgreement;

    private SubAgreementAdapter subAgreementAdapter;
    /**
     * Created with the field so this same instance can be given to SubAgreementAdapter in
     * initAgreement; showAgreement only appends to it and never replaces it.
     */
    private List<SettlementBillAgreementResponse.PrdSubAgreement> subAgreementList = new ArrayList<>();
    /**
     * initAgreement fills these three from the extras under the agreement-id, sub-agreement-id and
     * clinic-id keys, in that order. With an intent from launch, they carry the agreement number,
     * the sub-agreement number JSON and the clinic id. loadAgreement passes them to the query in
     * this order.
     */
    private String clinicId;
    private String billNo;
    private String billMonth;

    /**
     * Opens the agreement of a bill: its framework agreement number, its sub-agreement numbers
     * (as JSON text) and its clinic, under the keys initAgreement reads.
     */
    public static void launch(Context context, SettlementBillOverallResponse.SettlementBill bill) {
        Intent intent = new Intent(context, SettlementAgreementActivity.class);
        intent.putExtra(SettlementBillManageActivity.settlementAgreementIdKey, bill.agreementNo);
        intent.putExtra(SettlementBillManageActivity.settlementSubAgreementIdKey, bill.subAgreementNoListJson);
        intent.putExtra(SettlementBillManageActivity.settlementClinicIdKey, bill.clinicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initAgreement, which calls methods on the bound list and text
        // views at once.
        ButterKnife.bind(this);
        initAgreement();
    }

    /**
     * Only enqueues the request; nothing on screen is filled until the callback runs.
     */
    private void loadAgreement() {
        showProgress();
        ResponseCallback<SettlementBillAgreementResponse> childResponseCallback = new ResponseCallback<SettlementBillAgreementResponse>() {
            @Override
            protected void onSuccess(SettlementBillAgreementResponse data) {
                showAgreement(data);
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean interceptable) {
            }
        };
        ClinicApiRequests.querySettlementBillAgreement(clinicId,billNo,billMonth).enqueue(childResponseCallback);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_settlement_agreement;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.settlement_bill_agreement);
        titleBar.setLeftBtnClickListener(view->finish());
    }

    private void initAgreement() {
        // The adapter is attached while the list is still empty, so showAgreement only needs to
        // append and notify.
        subAgreementAdapter = new SubAgreementAdapter(this, subAgreementList);
        lvSubAgreement.setAdapter(subAgreementAdapter);
        tvFrameAgreement.getPaint().setFakeBoldText(true);
        tvSubAgreement.getPaint().setFakeBoldText(true);
        // Each extra is read under a different key than its field name suggests; see the field
        // comment.
        clinicId = getIntent().getStringExtra(SettlementBillManageActivity.settlementAgreementIdKey);
        billNo = getIntent().getStringExtra(SettlementBillManageActivity.settlementSubAgreementIdKey);
        billMonth = getIntent().getStringExtra(SettlementBillManageActivity.settlementClinicIdKey);

        loadAgreement();
    }

    private void showAgreement(SettlementBillAgreementResponse data) {
        // A response without a result changes nothing. The frame block and the sub-agreement list
        // are each filled only when present, so either can appear without the other.
        if (data.getResult() != null) {
            SettlementBillAgreementResponse.PrdFrameAgreement frameAgreement = data.getResult().prdFrameAgreement;
            if (frameAgreement != null) {
                tvFrameAgreementNo.setText(frameAgreement.contractNo);
                tvFrameAgreementStatus.setText(frameAgreement.status);
                tvFrameAgreementName.setText(frameAgreement.contractName);
                // The second-party line and the clinic-name line both show the frame agreement's
                // clinicName.
                tvFrameAgreementSecondParty.setText(frameAgreement.clinicName);
                tvFrameAgreementClinicName.setText(frameAgreement.clinicName);
                tvFrameAgreementClinicAdress.setText(frameAgreement.clinicAddress);
                tvFrameAgreementClinicPhone.setText(frameAgreement.clinicMobile);
                // Begin and end strings are joined with a spaced hyphen, so begin S and end E show
                // as "S - E".
                tvFrameAgreementServicePeriod.setText(frameAgreement.beginDateStr + " - " + frameAgreement.endDateStr);
                tvFrameAgreementAccOpenBank.setText(frameAgreement.bankName);
                tvFrameAgreementBankAccName.setText(frameAgreement.bankAccountName);
                tvFrameAgreementBankAccNo.setText(frameAgreement.bankAccountNo);
            }
            // A null or empty list skips the refresh; items are appended after any already in the
            // list.
            if (data.getResult().prdSubAgreementList != null && data.getResult().prdSubAgreementList.size() > 0) {
                subAgreementList.addAll(data.getResult().prdSubAgreementList);
                subAgreementAdapter.notifyDataSetChanged();
            }

        }
    }
}
