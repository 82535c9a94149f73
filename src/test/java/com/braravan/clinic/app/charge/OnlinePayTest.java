/*
 * Covers two online-payment paths. The first seeds an open order for the logged-in user and opens
 * the online pay screen with an `OrderInfo` naming it; paying shows a toast, the screen stays open
 * and the stored order keeps status "1". The second seeds credits and a default address, walks
 * from the profile tab through the credits mall, a goods detail and order confirmation, and checks
 * that the order is stored open and that the pay screen shows the cash part for the ali-pay row.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.OnlinePayActivity;
import com.braravan.clinic.app.bean.OrderInfo;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Paying an order online by Alipay answers that no payment service is there; the order stays unpaid. */
public class OnlinePayTest extends AppTest {

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        login("13800000001", "Doctor@123");
        // Clinic info arrives after login; the session must hold it before the order is built.
        waitUntil(() -> UserSession.getInstance().getClinicInfo() != null);
        JsonObject o = new JsonObject();
        // The order belongs to the account now logged in.
        o.addProperty("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        o.addProperty("orderNo", "PO-ONLINE");
        o.addProperty("exchangeAmt", "25");
        o.addProperty("status", "1");
        server.store().insert("creditOrders", "id", "PO", o);
        OrderInfo info = new OrderInfo();
        // transNo equals the stored orderNo, tying the pay screen to that order.
        info.transNo = "PO-ONLINE";
        info.subject = "Course";
        info.totalMoney = "25";
        info.defaultPayWay = "2";
        OnlinePayActivity pay = start(OnlinePayActivity.class, new Intent().putExtra("orderinfo", info));
        // The total is the string resource formatted with the order's money.
        assertEquals(pay.getString(R.string.pay_money, "25"), ((TextView) pay.findViewById(R.id.total_money)).getText().toString());

        click(pay, R.id.tv_pay);
        waitUntil(() -> "Online payment is not available; the order stays unpaid".equals(lastToast()));
        // The screen stays open for another try.
        assertFalse(pay.isFinishing());
        // The stored status stays "1".
        assertEquals("1", server.store().find("creditOrders", "orderNo", "PO-ONLINE").get("status").getAsString());
    }

    /** The mall's priced goods: redeemed with credits and a kept address, its order opens the pay screen for the cash part. */
    @Test
    public void pricedGoodsOpenThePayScreen() throws Exception {
        JsonObject earned = new JsonObject();
        earned.addProperty("casUuid", "CAS-D-1001");
        // Gives the account 20 credits to redeem with.
        earned.addProperty("integral", 20);
        earned.addProperty("logDate", "2026-01-10 10:00:00");
        server.store().insert("creditRecords", "id", "TCR", earned);
        JsonObject address = new JsonObject();
        address.addProperty("casUuid", "CAS-D-1001");
        address.addProperty("consignee", "Li Wei");
        address.addProperty("consigneeMobile", "13800000001");
        address.addProperty("address", "1 Lake Road");
        // Marked default, so the order screen fills its consignee fields from it.
        address.addProperty("isDefault", "1");
        server.store().insert("creditAddresses", "id", "ADDR", address);

        com.braravan.clinic.app.activity.MainActivity main = login("13800000001", "Doctor@123");
        ((android.view.ViewGroup) main.findViewById(R.id.bmv_main)).getChildAt(3).performClick();
        // Lets the fourth bottom tab's click run before the credits row is tapped.
        idle();
        click(main, R.id.credits_relative);
        com.braravan.clinic.app.activity.UserCreditsActivity mall = startNext(main, com.braravan.clinic.app.activity.UserCreditsActivity.class);
        // Opening the mall starts another screen first.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(mall).peekNextStartedActivity() != null);
        // That first started intent is consumed here so the next `startNext` gets the goods
        // detail.
        nextStarted(mall);
        android.support.v7.widget.RecyclerView hot = (android.support.v7.widget.RecyclerView) mall.findViewById(R.id.rv_hot_prd);
        // Position 4 is clicked below, so at least five hot goods must be loaded.
        waitUntil(() -> hot.getAdapter().getItemCount() >= 5);
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) hot.getAdapter();
        // The adapter keeps its item click listener in a private field; reflection reads it and
        // calls it for position 4 with no view.
        java.lang.reflect.Field listener = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("onItemClickListener");
        listener.setAccessible(true);
        ((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) listener.get(adapter)).onItemClick(adapter, null, 4);
        idle();
        com.braravan.clinic.app.activity.GoodDetailActivity detail = startNext(mall, com.braravan.clinic.app.activity.GoodDetailActivity.class);
        // The detail loads asynchronously; the title confirms the right goods opened.
        waitUntil(() -> "First-aid kit".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        click(detail, R.id.exchange);
        ((android.support.v4.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().findViewById(R.id.tv_credit_consume).performClick();
        // Lets the dialog's choice start the order screen.
        idle();
        com.braravan.clinic.app.activity.CreditsAffirmOrderActivity order = startNext(detail, com.braravan.clinic.app.activity.CreditsAffirmOrderActivity.class);
        // The name field becomes visible once the default address is shown.
        waitUntil(() -> order.findViewById(R.id.tv_name).getVisibility() == android.view.View.VISIBLE);
        click(order, R.id.tv_exchange);

        // The order waits for its 9.90, and the pay screen asks for it.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(order).peekNextStartedActivity() != null);
        // Confirming the order starts the pay screen.
        com.braravan.clinic.app.activity.OnlinePaySelectActivity pay = startNext(order, com.braravan.clinic.app.activity.OnlinePaySelectActivity.class);
        JsonObject stored = server.store().find("creditOrders", "pointPrdId", "G1010");
        // The order waits at status "1" for its cash part.
        assertEquals("1", stored.get("status").getAsString());
        click(pay, R.id.rl_ali_pay);
        // The submit button shows the amount as "9.9", not "9.90".
        assertEquals(pay.getString(R.string.zfb_pay_money, "9.9"), ((TextView) pay.findViewById(R.id.tv_submit_pay)).getText().toString());
    }
}
