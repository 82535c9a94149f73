/*
 * Shows one settlement entry in one of two layouts, chosen by the "src" extra. With 1, or with no
 * extra, it fills product fields from a serialized bean. With 2, it fetches invoice details by the
 * "invoice_title" extra and fills them when the request returns. onCreate has to read the extras
 * before the base setup runs, and binding and loading come after it. The cancel control closes the
 * screen.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.VOPrdFinStlDetailForClincBean;
import com.braravan.clinic.app.model.response.SettlementInvoiceResponse;

/**
 * 结算单详情
 */

public class SettlementBillInfoActivity extends PASwipeBackActivity {
    /**
     * 1 selects the product layout and the local bean, and 2 selects the invoice layout and a
     * network fetch. Any other value gets the invoice layout and loads nothing.
     */
    private int source = 1;
    private String invoiceTitle;
    private VOPrdFinStlDetailForClincBean productBean;

    @Override
    protected int getLayoutId() {
        if (source == 1) {
            return R.layout.view_pop_stl_bill;
        }

        return R.layout.view_pop_stl_bill_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that source already holds the caller's choice
        // by the time the base setup can ask getLayoutId for a layout. A missing "src" keeps 1.
        if (getIntent() != null) {
            source = getIntent().getIntExtra("src", 1);

            invoiceTitle = getIntent().getStringExtra("invoice_title");

            productBean = (VOPrdFinStlDetailForClincBean) getIntent().getSerializableExtra("product_bean");
        }

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        if (source == 2) {
            // The progress indicator shown here is hidden by showInvoice on success or by onError
            // on failure.
            showProgress();

            ResponseCallback<SettlementInvoiceResponse> callback = new ResponseCallback<SettlementInvoiceResponse>() {
                @Override
                protected void onSuccess(SettlementInvoiceResponse response) {
                    // Both success outcomes end in showInvoice, which hides the progress indicator
                    // itself.
                    showInvoice(response.getData(), response.getSuccessMsg());
                }

                @Override
                protected void onError(String resultCode, String message, boolean isNetworkError) {
                    hideProgress();
                    showToast(message);
                }
            };

            ClinicApiRequests.querySettlementInvoice(invoiceTitle).enqueue(callback);
        } else if (source == 1) {
            showProductDetail(productBean);
        }
    }

    @OnClick(R.id.stl_tv_cancel)
    void onClick(View view) {
        finish();
    }

    private void showInvoice(SettlementInvoiceResponse.Invoice invoice, String message) {
        hideProgress();

        // A null invoice leaves every field blank and shows the message passed in instead.
        if (invoice != null) {
            ((TextView) findViewById(R.id.tv_invoice_title)).setText(invoice.getTitle());
            ((TextView) findViewById(R.id.tv_regist_addr)).setText(invoice.getRegisteredAddress());
            ((TextView) findViewById(R.id.tv_taxpayer_num)).setText(invoice.getTaxpayerNumber());
            ((TextView) findViewById(R.id.tv_tax_type)).setText(invoice.getReceiptType());
            ((TextView) findViewById(R.id.tv_bank)).setText(invoice.getBank());
            ((TextView) findViewById(R.id.tv_account_name)).setText(invoice.getAccountName());
            ((TextView) findViewById(R.id.tv_bank_account)).setText(invoice.getAccountNo());
            ((TextView) findViewById(R.id.tv_invoice_mail_addr)).setText(invoice.getReceiveAddress());
            ((TextView) findViewById(R.id.tv_invoice_contact)).setText(invoice.getContact());
            ((TextView) findViewById(R.id.tv_invoice_phone)).setText(invoice.getContactPhone());
        } else {
            showToast(message);
        }
    }

    private void showProductDetail(VOPrdFinStlDetailForClincBean productDetail) {
        // A null bean, as with a missing "product_bean" extra, leaves the layout unfilled and
        // shows no message.
        if (productDetail != null) {
            ((TextView) findViewById(R.id.tv_prd_name)).setText(productDetail.getPrdName());
            ((TextView) findViewById(R.id.tv_clinic)).setText(productDetail.getClinicName());
            ((TextView) findViewById(R.id.tv_appt_account)).setText(productDetail.getBookingAccount());
            ((TextView) findViewById(R.id.tv_patient)).setText(productDetail.getPatient());
            ((TextView) findViewById(R.id.tv_patient_time)).setText(productDetail.getConfirmScheduleDate());
            ((TextView) findViewById(R.id.tv_serv_item)).setText(productDetail.getPrdItem());

            TextView tvIncome = (TextView) findViewById(R.id.tv_incom);
            // The expense goes through Html.fromHtml with the R.string.yuan suffix appended, so
            // any markup in it is rendered.
            tvIncome.setText(Html.fromHtml(productDetail.getExpense() + getString(R.string.yuan)));

            TextView tvOtherCost = (TextView) findViewById(R.id.tv_other_cost);
            // The additional expense is shown as a bare value with no currency suffix.
            tvOtherCost.setText(String.valueOf(productDetail.getAdditExpense()));

            // Only the actual expense is wrapped in a colored font tag, and the suffix keeps the
            // default text color.
            String realIncomeText = "<font color='#FF6602'>" + productDetail.getActualExpense() + "</font>" + getString(R.string.yuan);

            TextView tvRealIncome = (TextView) findViewById(R.id.tv_real_income);
            tvRealIncome.setText(Html.fromHtml(realIncomeText));

            TextView tvPatientOrder = (TextView) findViewById(R.id.tv_patient_order);
            tvPatientOrder.setText(productDetail.getTreatmentSequence());

            ((TextView) findViewById(R.id.tv_remark)).setText(productDetail.getRemark());
        }
    }
}
