/*
 * Buys a course with a cash price from the credits mall, then checks that the stored order is
 * unpaid (status "1") once the pay selection starts. It then reopens the order from the list and
 * cancels it. The balance starts at 300 from a single seeded record and must read 300 again after
 * cancelling, which shows the order's credits were returned. Totals, row lookup, stored status and
 * dialog confirmation come from helpers in CreditsHistoryTest, TrackCreditOrdersTest and
 * DeliveryAddressTest.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditOrderListActivity;
import com.braravan.clinic.app.activity.CreditsAffirmOrderActivity;
import com.braravan.clinic.app.activity.GoodDetailActivity;
import com.braravan.clinic.app.activity.OnlinePaySelectActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** With the mall's own goods: a good with a cash price leaves an unpaid order. */
public class PricedCreditOrderTest extends AppTest {

    /** A good with a cash price leaves an unpaid order: the pay screen opens; opened from the list, the order is cancelled and its credits come back. */
    @Test
    public void aPricedGoodLeavesAnUnpaidOrderThatIsCancelled() {
        // Removes this account's earlier credit records, so the single 300-credit record below
        // sets the whole balance.
        server.store().table("creditRecords").removeIf(o -> "CAS-D-1001".equals(o.get("casUuid").getAsString()));
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        waitUntil(() -> "300".equals(CreditsHistoryTest.total(mall)));
        // The goods sit under the mall's header: scroll down to the course.
        RecyclerView goods = (RecyclerView) mall.findViewById(R.id.rv_hot_prd);
        waitUntil(() -> goods.getAdapter().getItemCount() > 4);
        // Scrolling to the last position brings the course into view, so that its text can be
        // found and tapped.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        waitUntil(() -> viewWithText(mall.getWindow().getDecorView(), "First-aid course") != null);
        tapText(mall, "First-aid course");
        GoodDetailActivity good = startNext(mall, GoodDetailActivity.class);
        waitUntil(() -> "First-aid course".equals(CreditsHistoryTest.text(good, R.id.tv_title)));
        click(good, R.id.exchange);
        ((DialogFragment) good.getSupportFragmentManager().findFragmentByTag("tag")).getDialog().findViewById(R.id.tv_credit_consume).performClick();
        idle();
        CreditsAffirmOrderActivity order = startNext(good, CreditsAffirmOrderActivity.class);
        tapText(order, order.getString(R.string.l21a_exchange));
        // The pay selection is only waited for, never driven; the check that follows is on the
        // stored order, found by the good id "G1004".
        waitForStart(order, OnlinePaySelectActivity.class);
        JsonObject placed = server.store().find("creditOrders", "pointPrdId", "G1004");
        assertEquals("1", placed.get("status").getAsString());

        CreditOrderListActivity list = start(CreditOrderListActivity.class, null);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_credit_order)).getRefreshableView();
        String no = placed.get("orderNo").getAsString();
        // Rows are matched by order number, because the list may also hold orders from earlier
        // tests.
        waitUntil(() -> lv.getAdapter() != null && TrackCreditOrdersTest.indexOf(lv, no) >= 0);
        int row = TrackCreditOrdersTest.indexOf(lv, no);
        // The item click is given the built row view, with both position and id set to the row
        // index.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        CreditsAffirmOrderActivity detail = startNext(list, CreditsAffirmOrderActivity.class);
        waitUntil(() -> viewWithText(detail.getWindow().getDecorView(), "Cancel order") != null);
        assertEquals("First-aid course", CreditsHistoryTest.text(detail, R.id.tv_order_name));
        // it can be paid within the stand-in's 30-minute window
        assertTrue(CreditsHistoryTest.text(detail, R.id.tv_description), CreditsHistoryTest.text(detail, R.id.tv_description).matches("The order closes in (29|30) minutes"));
        assertTrue(detail.findViewById(R.id.tv_pay).isShown());
        tapText(detail, "Cancel order");
        // Cancelling asks for confirmation, and DeliveryAddressTest.confirmDialog accepts it on
        // this screen.
        DeliveryAddressTest.confirmDialog(detail);
        // The wait needs both the stored status "2" and the cancelled label shown, so the screen
        // has caught up with the server.
        waitUntil(() -> "2".equals(TrackCreditOrdersTest.status(no))
                && viewWithText(detail.getWindow().getDecorView(), detail.getString(R.string.order_has_cancel)) != null);
        UserCreditsActivity again = start(UserCreditsActivity.class, null);
        // The balance reads 300 again, as before the order was placed.
        waitUntil(() -> "300".equals(CreditsHistoryTest.total(again)));
    }
}
