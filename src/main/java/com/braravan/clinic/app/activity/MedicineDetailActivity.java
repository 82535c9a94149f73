/*
 * Shows a drug's details, prices, stock and split-sale data, and lets the user replace its barcode
 * by scanning. start passes the drug id and calls startForResult with 273. onCreate binds the
 * views and, when both the clinic id and drug id are present, asks DrugPresenter to load the drug.
 * The presenter answers through DrugInitDetailView: showDrugInitDetail fills the fields and
 * showDrugInitError records a barcode. A scan result under 272 is confirmed in a dialog before
 * bindDrugBarCode runs, and finish hands any recorded barcode back with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.DrugInitBean;
import com.braravan.clinic.app.presenter.DrugPresenter;
import com.braravan.clinic.app.view2.DrugInitDetailView;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * 药品详情
 */

public class MedicineDetailActivity extends PAMVPBaseActivity<DrugPresenter> implements DrugInitDetailView{
    @BindView(R.id.tv_barcode)
    TextView m_tvBarcode;
    @BindView(R.id.tv_medicine_name)
    TextView m_tvMedicineName;
    @BindView(R.id.tv_medicine_pack)
    TextView m_tvMedicinePack;
    @BindView(R.id.tv_medicine_dosage)
    TextView m_tvMedicineDosage;
    @BindView(R.id.tv_medicine_approval)
    TextView m_tvMedicineApproval;
    @BindView(R.id.tv_medicine_producer)
    TextView m_tvMedicineProducer;
    @BindView(R.id.tv_stock_inventory)
    TextView m_tvStockInventory;
    @BindView(R.id.tv_purchase_price)
    TextView m_tvPurchasePrice;
    @BindView(R.id.tv_sale_price)
    TextView m_tvSalePrice;
    @BindView(R.id.ll_split_price)
    LinearLayout m_llSplitPrice;
    @BindView(R.id.tv_dismounted)
    TextView m_tvDismounted;
    @BindView(R.id.tv_split_price)
    TextView m_tvSplitPrice;

    /**
     * Read when the activity is constructed; if empty, onCreate skips loading.
     */
    private String userId = UserSession.getInstance().getClinicId();
    private String drugId;
    /**
     * Set only by showDrugInitError; finish returns it when it is non-empty.
     */
    private String barcode;

    private DrugInitBean drugInfo;

    public static void start(Activity activity, String docId) {
        Bundle bundle = new Bundle();
        // Empty or null ids are not put into the bundle at all.
        if (!TextUtils.isEmpty(docId)) {
            bundle.putString("intent_extra_id", docId);
        }
        ActivityNavigator.startForResult(activity, MedicineDetailActivity.class, bundle, 273);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_medicine_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        drugId = IntentUtils.getStringExtra(this, "intent_extra_id");
        // Without either id, no request is sent and the progress indicator is never shown.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(drugId)){
            showProgress();
            presenter.loadDrugInit(drugId, userId);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.medicine_information);
    }

    @Override
    public void showDrugInitDetail(DrugInitBean drugInfo) {
        if (drugInfo != null) {
            this.drugInfo = drugInfo;
            bindDrugInfo();
        }
    }

    private void bindDrugInfo() {
        if (drugInfo != null) {
            // The barcode uses an explicit empty-string fallback, while the other labels go
            // through StringUtils2.displayText.
            m_tvBarcode.setText(TextUtils.isEmpty(drugInfo.drugBarCode) ? "" : drugInfo.drugBarCode);
            m_tvMedicineName.setText(StringUtils2.displayText(drugInfo.drugName));
            m_tvMedicinePack.setText(StringUtils2.displayText(drugInfo.drugSpecPackage));
            m_tvMedicineDosage.setText(StringUtils2.displayText(drugInfo.drugDosageName));
            m_tvMedicineApproval.setText(StringUtils2.displayText(drugInfo.sfdaApprovalNum));
            m_tvMedicineProducer.setText(StringUtils2.displayText(drugInfo.vendorName));

            m_tvSalePrice.setText(WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan,MoneyUtils.toPlainString2(drugInfo.drugRetailPrice)));
            m_tvPurchasePrice.setText(WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan,MoneyUtils.toPlainString2(drugInfo.drugPurchasePrice)));
            // Stock is the formatted quantity followed directly by the unit name; for example,
            // quantity text "12" with unit "box" gives "12box".
            m_tvStockInventory.setText(String.format("%s%s",MoneyUtils.toPlainString2(drugInfo.drugStoreQty),StringUtils2.safeText(drugInfo.drugStoreUnitName)));
            // drugSplit 1 shows yes and the split price, and 0 shows no and hides the price row.
            // Any other value leaves both views as the layout or an earlier bind left them.
            if(1 == drugInfo.drugSplit){
                m_tvDismounted.setText(R.string.answer_yes);
                m_llSplitPrice.setVisibility(View.VISIBLE);
                m_tvSplitPrice.setText(WanjiaApplication.getAppContext().getString(R.string.inventory_money_yuan,MoneyUtils.toPlainString2(drugInfo.scatteredPrice)));
            }else if(drugInfo.drugSplit == 0){
                m_tvDismounted.setText(R.string.answer_no);
                m_llSplitPrice.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.iv_barcode_set, R.id.tv_barcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_barcode_set:
                // The icon and the barcode text both open the same scanner, and 272 is the request
                // code that onActivityResult checks.
                QrScanMedicineActivity.launch(this, 2, 272);
                break;
            case R.id.tv_barcode:
                QrScanMedicineActivity.launch(this, 2, 272);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 272 result with a non-empty "intent_drug_bar_code" extra leads to the
        // confirm dialog.
        if (requestCode == 272 && resultCode == RESULT_OK) {
            if (data != null) {
                final String scanCode = data.getStringExtra("intent_drug_bar_code");
                if (!TextUtils.isEmpty(scanCode)) {
                    CommonDialog.newInstance()
                            .setTitle("扫描成功条码是否替换为\n" + scanCode)
                            .setConfirmListener(new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    // Only the presenter is called here; this handler does not
                                    // change m_tvBarcode.
                                    presenter.bindDrugBarCode(userId, drugId, scanCode);
                                }
                            }).showInActivity(MedicineDetailActivity.this);
                }
            }
        }
    }

    @Override
    public void showDrugInitError(String barCode) {
        if (!TextUtils.isEmpty(barCode)) {
            // Stored so finish can return it, and shown in the barcode label.
            barcode = barCode;
            m_tvBarcode.setText(barCode);
        }
    }

    @Override
    protected DrugPresenter createPresenter() {
        return new DrugPresenter(this);
    }

    @Override
    public void finish() {
        // With no recorded barcode no result is set, so the caller gets the default cancelled
        // result.
        if (!TextUtils.isEmpty(barcode)) {
            Intent i = new Intent();
            i.putExtra("intent_extra_id", barcode);
            setResult(RESULT_OK, i);
        }
        super.finish();
    }

}
