/*
 * Seeds a cash charge of 25.00 dated now and the paid prescription it settled. It then walks the
 * refund from the charge record list: open the record, check the amount, open the refund screen,
 * check its labels and layout, pick the first refund channel, enter a reason and submit.
 * Afterwards the stored charge flag reads 2, a refund row keeps the reason, and the prescription's
 * isPay reads 2. openRecord and refund are static and package-visible.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.activity.MobileChargeChannelActivity;
import com.braravan.clinic.app.activity.MobileChargeRecordDetailNewActivity;
import com.braravan.clinic.app.activity.MobileChargeRefundConfirmActivity;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's charge shows in the charge records, and refunding it marks it refunded. */
public class ChargeRecordRefundTest extends AppTest {

    @Test
    public void refundTodaysCharge() {
        MainActivity home = loginManagerInClinic();
        String clinicId = UserSession.getInstance().getClinicId();
        JsonObject patient = new JsonObject();
        patient.addProperty("empiId", "EMPI-R1");
        patient.addProperty("name", "Zhou Jie");
        patient.addProperty("clinicId", clinicId);
        // The patient is added straight to the table, with no generated key. Its empiId ties it to
        // the charge's and the prescription's patientId.
        server.store().table("patients").add(patient);
        // A cash charge of today, as the confirm screen records it, and the prescription it paid.
        JsonObject charge = new JsonObject();
        charge.addProperty("clinicId", clinicId);
        charge.addProperty("visitId", "V-R1");
        charge.addProperty("patientId", "EMPI-R1");
        charge.addProperty("amount", "25.00");
        charge.addProperty("feeTotalMoney", "25.00");
        charge.addProperty("discountMoney", "0.00");
        charge.addProperty("payType", "1");
        charge.addProperty("settlementTypeCode", "1");
        charge.addProperty("chargeType", "1");
        charge.addProperty("chargeFlag", "1");
        // Stamped with the current time as yyyy-MM-dd HH:mm:ss, so the record list treats it as
        // today's charge.
        charge.addProperty("chargeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        server.store().insert("charges", "chargeId", "F", charge);
        // The insert has set chargeId on the object, and the prescription and the lookups below
        // use it.
        String chargeId = charge.get("chargeId").getAsString();
        JsonArray drugs = new JsonArray();
        JsonObject drug = new JsonObject();
        drug.addProperty("recipeWestId", "RW-R1");
        drug.addProperty("drugName", "Ibuprofen");
        drug.addProperty("totalQty", "2");
        // 2 × 12.50 = 25.00, which matches the charge amount.
        drug.addProperty("unitPrice", "12.50");
        drugs.add(drug);
        JsonObject recipe = new JsonObject();
        recipe.addProperty("clinicId", clinicId);
        // acographyId carries the same value as the charge's visitId.
        recipe.addProperty("acographyId", "V-R1");
        recipe.addProperty("patientId", "EMPI-R1");
        recipe.addProperty("isPay", 1);
        recipe.addProperty("isSend", 0);
        recipe.addProperty("chargeId", chargeId);
        recipe.add("recipeWestList", drugs);
        server.store().insert("recipes", "recipeId", "RF", recipe);

        MobileChargeActivity main = MobileChargeAddTest.openPanel(home, "Mobile charge", MobileChargeActivity.class);
        MobileChargeRecordDetailNewActivity detail = openRecord(main, chargeId);
        // The detail drops the zero decimals, so 25.00 shows as ¥25.
        assertEquals("¥25", ((TextView) detail.findViewById(R.id.pay_money)).getText().toString());
        refund(detail, "Wrong drug");
        assertEquals("2", server.store().find("charges", "chargeId", chargeId).get("chargeFlag").getAsString());
        assertEquals("Wrong drug", server.store().find("chargeRefunds", "chargeId", chargeId).get("refundReason").getAsString());
        // the prescription it paid reads refunded
        assertEquals(2, recipe.get("isPay").getAsInt());
    }

    /** Opens the charge's row on the Mobile charge screen's record tab; the detail shows Refund once its rows come. */
    static MobileChargeRecordDetailNewActivity openRecord(MobileChargeActivity main, String chargeId) {
        tapText(main, main.getString(R.string.charge_record));
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_clinic);
        // The record list is read from the pager's child at index 2, inside its pull-to-refresh
        // wrapper.
        ListView list = ((PullToRefreshListView) pager.getChildAt(2).findViewById(R.id.lv_con)).getRefreshableView();
        // The list loads after the tab is shown, so the test polls until a row's bean carries the
        // charge id.
        waitUntil(() -> row(list, chargeId) >= 0);
        int pos = row(list, chargeId);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, 0);
        // The started intent is run by hand as the detail screen.
        MobileChargeRecordDetailNewActivity detail = start(MobileChargeRecordDetailNewActivity.class, nextStarted(main));
        View refund = detail.findViewById(R.id.btn_refund);
        waitUntil(() -> refund.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Refund, the refund method, the reason and Submit, as the refund screen shows them. */
    static void refund(MobileChargeRecordDetailNewActivity detail, String reason) {
        click(detail, R.id.btn_refund);
        MobileChargeRefundConfirmActivity confirm = start(MobileChargeRefundConfirmActivity.class, nextStarted(detail));
        // titled, each amount by its label, the refund method above Submit (a button), the reason asked for
        android.view.View screen = confirm.getWindow().getDecorView();
        assertNotNull(viewWithText(screen, "Refund"));
        assertNotNull(viewWithText(screen, "Refund amount"));
        assertNotNull(viewWithText(screen, confirm.getString(R.string.please_input_reason)));
        // Screen coordinates put y at index 1, so a smaller y means the method row sits above
        // Submit.
        int[] way = new int[2], submit = new int[2];
        viewWithText(screen, "Refund method").getLocationOnScreen(way);
        confirm.findViewById(R.id.tv_submit).getLocationOnScreen(submit);
        assertTrue(way[1] < submit[1]);
        assertTrue(confirm.findViewById(R.id.tv_submit) instanceof android.widget.Button);
        click(confirm, R.id.iv_refund_way);
        MobileChargeChannelActivity channels = start(MobileChargeChannelActivity.class, nextStarted(confirm));
        ListView ways = (ListView) channels.findViewById(R.id.lv_list);
        waitUntil(() -> ways.getAdapter() != null && ways.getAdapter().getCount() > 0);
        // The first channel has dictionary item code "1", the same code as the charge's payType.
        assertEquals("1", ((ChannelItem) ways.getAdapter().getItem(0)).getDictItemCode());
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        ((EditText) confirm.findViewById(R.id.et_content)).setText(reason);
        // Submit is tapped by its text rather than its id.
        tapText(confirm, confirm.getString(R.string.commit_info));
        // Submitting finishes the refund screen, which ends the wait; the caller then checks the
        // store.
        waitUntil(confirm::isFinishing);
    }

    private static int row(ListView list, String chargeId) {
        // Returns -1 while the adapter is unset or when no row's bean has the id. Items that are
        // not record beans are skipped.
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MobileChargeRecordNewBean && chargeId.equals(((MobileChargeRecordNewBean) item).chargeId)) return i;
        }
        return -1;
    }
}
