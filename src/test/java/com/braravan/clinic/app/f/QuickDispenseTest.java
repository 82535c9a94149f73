package com.braravan.clinic.app.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.QuickBuyMedicineDetailActivity;
import com.braravan.clinic.app.bean.FastBuyMedicineBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.FastBuyMedicineEvent;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.ItemView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Part F, job 41: two boxes of a drug are dispensed and charged in cash. */
public class QuickDispenseTest extends AppTest {

    @Test
    public void dispenseAndChargeInCash() {
        loginDoctorInClinic();
        QuickBuyMedicineDetailActivity buy = start(QuickBuyMedicineDetailActivity.class, new Intent());
        ItemView channel = (ItemView) buy.findViewById(R.id.iv_pay_type);
        waitUntil(() -> channel.getTvRight() != null && channel.getTvRight().length() > 0);

        // The drug as the drug screens hand it over: 2 boxes at 18.50.
        FastBuyMedicineBean drug = new FastBuyMedicineBean();
        drug.drugId = "G1001";
        drug.drugName = "Amoxicillin Capsules";
        drug.drugStoreUnitName = "box";
        drug.drugRetailPrice = 18.50;
        drug.itemAmount = 2;
        EventBusUtil.post(new FastBuyMedicineEvent(drug, -1));
        TextView total = (TextView) buy.findViewById(R.id.tv_total_charge_amount);
        waitUntil(() -> MoneyUtils.formatAmount(37.0).equals(total.getText().toString()));

        buy.findViewById(R.id.confirm).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText cash = (EditText) ((ViewGroup) dialog.findViewById(R.id.charge_layout)).getChildAt(1).findViewById(R.id.charge_amount);
        cash.setText("50");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(buy::isFinishing);
        List<JsonObject> sales = server.store().where("charges", o -> o.has("items"));
        assertEquals(1, sales.size());
        assertEquals("37.00", sales.get(0).get("amount").getAsString());
        assertTrue(sales.get(0).getAsJsonArray("items").get(0).getAsJsonObject().get("itemId").getAsString().equals("G1001"));
    }

    @Test
    public void scannedBarcodeOpensTheClinicsDrugForItsAmount() {
        loginDoctorInClinic();
        // destroyed at the end, so it takes no charge events of the other test
        org.robolectric.android.controller.ActivityController<QuickBuyMedicineDetailActivity> screen =
                org.robolectric.Robolectric.buildActivity(QuickBuyMedicineDetailActivity.class, new Intent()).setup();
        QuickBuyMedicineDetailActivity buy = screen.get();
        idle();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        buy.findViewById(R.id.header).performClick();
        idle();
        com.braravan.clinic.app.activity.QrScanMedicineActivity scanner = start(com.braravan.clinic.app.activity.QrScanMedicineActivity.class,
                startAfterPermission(buy, com.braravan.clinic.app.activity.QrScanMedicineActivity.class));
        scanner.handleDecode(new com.google.zxing.Result("6901234567892", null, null, com.google.zxing.BarcodeFormat.EAN_13), null);
        waitUntil(scanner::isFinishing);

        Intent opened = nextStarted(scanner);
        assertEquals(com.braravan.clinic.app.activity.ModifyDrugTotalActivity.class.getName(), opened.getComponent().getClassName());
        FastBuyMedicineBean drug = (FastBuyMedicineBean) opened.getSerializableExtra("intent_search_result");
        assertEquals("G1001", drug.drugId);
        assertEquals(18.50, drug.drugRetailPrice, 0.001);
        // the expired batch does not count
        assertEquals(30, drug.drugStoreQty, 0.001);
        screen.pause().stop().destroy();
    }
}
