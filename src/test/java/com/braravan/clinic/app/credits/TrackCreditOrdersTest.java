/*
 * Drives the credit-order screens end to end against the test server's store, for one account
 * holding 100 net credits and two orders. It logs in, cancels the unpaid order from the list,
 * follows the other order to its express-track screen, confirms its receipt and then opens its
 * detail screen. The helpers insert orders, find an order's position in the list and read an
 * order's stored status, and each wait polls that status until the app's request has landed. The
 * steps share the list activity and one row view built for the shipped order, so they must run in
 * the written order.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditOrderListActivity;
import com.braravan.clinic.app.activity.CreditsOrderDetailActivity;
import com.braravan.clinic.app.activity.OrderExpressTrackActivity;
import com.braravan.clinic.app.bean.CreditOrderBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Credit orders are listed, an unpaid one cancelled (credits back), a shipped one tracked and received. */
public class TrackCreditOrdersTest extends AppTest {

    /**
     * Fills every field the order list reads, for account CAS-D-1001, one unit at 100 exchange
     * points. The product name embeds the order number so the detail screen can be matched to this
     * order. The object is returned after the insert so the caller can add more properties to it.
     */
    private static JsonObject order(String no, String status, String date) {
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", "CAS-D-1001");
        o.addProperty("orderNo", no);
        o.addProperty("pointPrdId", "G-T1");
        o.addProperty("prdName", "Thermometer " + no);
        o.addProperty("pointPrdNum", "1");
        o.addProperty("type", "0");
        o.addProperty("distribution", "1");
        o.addProperty("exchangePoint", "100");
        o.addProperty("currentPrice", "0");
        o.addProperty("status", status);
        o.addProperty("orderDate", date);
        o.addProperty("busiAddressId", "ADDR-T1");
        server.store().insert("creditOrders", "id", "PO", o);
        return o;
    }

    /**
     * Checks only the positions between the header and footer views and returns the first whose
     * item is a CreditOrderBean with this orderNo, or -1. The result is an adapter position that
     * counts headers, which is what getView and getItem expect. With one header and two orders,
     * positions 1 and 2 are checked.
     */
    static int indexOf(ListView lv, String no) {
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof CreditOrderBean && no.equals(((CreditOrderBean) item).getOrderNo())) return i;
        }
        return -1;
    }

    /**
     * Reads the status from the store rather than from the screen, so a wait on it only passes
     * once the app's request has reached the server.
     */
    static String status(String no) {
        return server.store().find("creditOrders", "orderNo", no).get("status").getAsString();
    }

    @Test
    public void ordersAreCancelledTrackedAndReceived() {
        RedeemGoodsTest.seedGoods(100);
        // The two records net 300 - 200 = 100 credits, so the cancellation has to add back exactly
        // the order's 100 to reach the 200 checked below.
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        CreditsHistoryTest.record("CAS-D-1001", "Goods redemption", -200, "2026-01-11");
        // Only this order is dated at the current time, formatted in the same yyyy-MM-dd HH:mm:ss
        // pattern as the fixed dates.
        order("PO-UNPAID", "1", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject shipped = order("PO-SHIPPED", "7", "2026-01-11 09:00:00");
        JsonObject express = new JsonObject();
        express.addProperty("company", "SF Express");
        express.addProperty("no", "SF1234");
        JsonArray rows = new JsonArray();
        // The steps are stored oldest first, so the track screen showing "Out for delivery" first
        // proves it reorders them, newest first.
        for (String[] r : new String[][] {{"2026-01-12 08:00:00", "Picked up"}, {"2026-01-13 09:30:00", "Out for delivery"}}) {
            JsonObject step = new JsonObject();
            step.addProperty("time", r[0]);
            step.addProperty("context", r[1]);
            rows.add(step);
        }
        express.add("data", rows);
        shipped.add("express", express);
        login("13800000001", "Doctor@123");

        CreditOrderListActivity list = start(CreditOrderListActivity.class, null);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_credit_order)).getRefreshableView();
        // The list loads asynchronously, so the test waits until both orders are in the adapter
        // before it asks for a row's position.
        waitUntil(() -> lv.getAdapter() != null && indexOf(lv, "PO-UNPAID") >= 0 && indexOf(lv, "PO-SHIPPED") >= 0);

        // Cancel the unpaid order: its 100 credits come back.
        lv.getAdapter().getView(indexOf(lv, "PO-UNPAID"), null, lv).findViewById(R.id.tv_bottom_left).performClick();
        // Idling the main looper lets the tap's confirmation dialog appear before confirmDialog
        // looks for it.
        idle();
        DeliveryAddressTest.confirmDialog(list);
        waitUntil(() -> "2".equals(status("PO-UNPAID")));
        // The balance is summed from every credit record the account has in the store, which is
        // independent of any figure the app displays.
        int balance = 0;
        for (JsonObject r : server.store().where("creditRecords", o -> "CAS-D-1001".equals(o.get("casUuid").getAsString()))) {
            balance += r.get("integral").getAsInt();
        }
        assertEquals(200, balance);

        // The shipped order's track, newest step first.
        View shippedRow = lv.getAdapter().getView(indexOf(lv, "PO-SHIPPED"), null, lv);
        // its price line gives the points each, with no "Total" in it
        assertEquals("100 points", ((TextView) shippedRow.findViewById(R.id.tv_order_goods_consume)).getText().toString());
        // The same tv_bottom_left id that cancelled the unpaid row opens tracking on the shipped
        // row, so the action depends on the order's status.
        shippedRow.findViewById(R.id.tv_bottom_left).performClick();
        idle();
        OrderExpressTrackActivity track = startNext(list, OrderExpressTrackActivity.class);
        ListView steps = ((PullToRefreshListView) track.findViewById(R.id.plv_express_track)).getRefreshableView();
        // The count excludes header and footer views, so it equals the two stored steps once they
        // have loaded.
        waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() - steps.getHeaderViewsCount() - steps.getFooterViewsCount() == 2);
        // The first data item sits at the header count, not at 0.
        assertEquals("Out for delivery", ((com.braravan.clinic.app.bean.ExpressTrackBean) steps.getAdapter().getItem(steps.getHeaderViewsCount())).context);
        // with steps to show, the "no track yet" line stays hidden
        assertNull(viewWithText(track.getWindow().getDecorView(), "\u6682\u65e0\u7269\u6d41\u4fe1\u606f"));

        // Confirm receipt: the order is done.
        shippedRow.findViewById(R.id.tv_bottom_right).performClick();
        // The row built before tracking is reused for its right-hand button, so the list's dialog
        // is confirmed on the list activity.
        idle();
        DeliveryAddressTest.confirmDialog(list);
        // The test waits for the stored status to become "3" once receipt is confirmed.
        waitUntil(() -> "3".equals(status("PO-SHIPPED")));

        // The order's detail screen shows the goods and the delivery address.
        Intent detailIntent = new Intent().putExtra("intent_extra_id", "PO-SHIPPED");
        // The detail screen is started directly with the order number under intent_extra_id, not
        // reached from the list.
        CreditsOrderDetailActivity detail = start(CreditsOrderDetailActivity.class, detailIntent);
        // The detail loads asynchronously; the product name proves it is showing this order before
        // the address name is read.
        waitUntil(() -> "Thermometer PO-SHIPPED".equals(CreditsHistoryTest.text(detail, R.id.tv_order_name)));
        assertEquals("Li Wei", CreditsHistoryTest.text(detail, R.id.tv_name));
    }
}
