/*
 * Seeds unpaid credit orders for the doctor's account straight into the server store, logs in, and
 * opens the order list. One test follows the row's pay button into the payment selection and
 * checks that submitting leaves the stored status at "1". The other checks that merely loading the
 * list closes an order created 31 minutes earlier, moving it to status "2".
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditOrderListActivity;
import com.braravan.clinic.app.activity.OnlinePaySelectActivity;
import com.braravan.clinic.app.bean.CreditOrderBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** From credit orders: an unpaid order opens the pay selection; with no payment service it stays unpaid. */
public class PayCreditOrderTest extends AppTest {

    @Test
    public void payingAnOrderLeavesItUnpaid() {
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", "CAS-D-1001");
        o.addProperty("orderNo", "PO-PAY");
        o.addProperty("prdName", "Course");
        o.addProperty("pointPrdNum", "1");
        o.addProperty("exchangePoint", "0");
        o.addProperty("currentPrice", "25");
        o.addProperty("exchangeAmt", "25");
        o.addProperty("status", "1");
        // The order is stamped with the current time, so it is not old enough to be closed the way
        // the second test's order is.
        o.addProperty("orderDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.store().insert("creditOrders", "id", "PO", o);
        login("13800000001", "Doctor@123");

        CreditOrderListActivity list = start(CreditOrderListActivity.class, null);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_credit_order)).getRefreshableView();
        // The list carries header views, so the first order sits at index getHeaderViewsCount().
        // The wait also checks that the item at that index is a CreditOrderBean, not only that the
        // adapter has more items than headers.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount()
                && lv.getAdapter().getItem(lv.getHeaderViewsCount()) instanceof CreditOrderBean);
        // The row view is built from the adapter and its bottom-right button is clicked directly,
        // with no need to scroll the list into view.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.tv_bottom_right).performClick();
        idle();
        Intent intent = nextStarted(list);
        assertEquals(OnlinePaySelectActivity.class.getName(), intent.getComponent().getClassName());
        // The pay screen receives the order number under "transNo".
        assertEquals("PO-PAY", intent.getStringExtra("transNo"));

        OnlinePaySelectActivity pay = start(OnlinePaySelectActivity.class, intent);
        click(pay, R.id.rl_ali_pay);
        // After choosing the ali pay row, the submit label is the zfb_pay_money string filled with
        // "25", the order's exchange amount.
        assertEquals(pay.getString(R.string.zfb_pay_money, "25"), CreditsHistoryTest.text(pay, R.id.tv_submit_pay));
        click(pay, R.id.tv_submit_pay);
        // Paying fails with a toast while the screen stays open, and the stored status below is
        // still "1".
        waitUntil(() -> "Online payment is not available; the order stays unpaid".equals(lastToast()));
        assertFalse(pay.isFinishing());
        assertEquals("1", server.store().find("creditOrders", "orderNo", "PO-PAY").get("status").getAsString());
    }

    /** An unpaid order whose pay window has run out is closed. */
    @Test
    public void orderPastItsPayWindowIsClosed() {
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", "CAS-D-1001");
        o.addProperty("orderNo", "PO-LATE");
        o.addProperty("prdName", "Course");
        o.addProperty("pointPrdNum", "1");
        o.addProperty("exchangePoint", "0");
        o.addProperty("currentPrice", "25");
        o.addProperty("status", "1");
        // Created 31 minutes ago, one minute past the 30-minute window that the priced-order test
        // sees counted down.
        o.addProperty("createDate", java.time.LocalDateTime.now().minusMinutes(31).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        o.addProperty("orderDate", o.get("createDate").getAsString());
        server.store().insert("creditOrders", "id", "PO", o);
        login("13800000001", "Doctor@123");
        start(CreditOrderListActivity.class, null);
        // No tap is made: loading the list alone has to move the stored status to "2".
        waitUntil(() -> "2".equals(server.store().find("creditOrders", "orderNo", "PO-LATE").get("status").getAsString()));
    }
}
