/*
 * Sets up a single good that costs a given number of points and no cash, plus a default delivery
 * address, then drives the mall to the order confirmation screen through openAffirmOrder. One test
 * redeems with 300 credits and follows the order through the success dialog, the lower balance,
 * the order list, receipt confirmation and the Completed tab. The other test spends credits behind
 * the screen's back, so the exchange is refused and nothing is stored. Callers run seedGoods, then
 * record the credits, then openAffirmOrder with the balance text they expect.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditOrderListActivity;
import com.braravan.clinic.app.activity.CreditsAffirmOrderActivity;
import com.braravan.clinic.app.activity.GoodDetailActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.bean.CreditOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Redeeming goods with credits says so, lowers the balance and lists the shipped order; too few credits are refused. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedeemGoodsTest extends AppTest {

    /**
     * Resets the tables this class reads: it removes this account's credit records, all credit
     * orders and goods, and only this class's own address, so other accounts' records and
     * addresses stay. point sets the good's price in credits; stock starts at 50 with usedNum 0,
     * which the refusal test checks afterwards.
     */
    static void seedGoods(int point) {
        server.store().table("creditRecords").removeIf(o -> "CAS-D-1001".equals(o.get("casUuid").getAsString()));
        server.store().table("creditOrders").clear();
        server.store().table("creditGoods").clear();
        server.store().table("creditAddresses").removeIf(o -> "ADDR-T1".equals(o.get("id").getAsString()));
        JsonObject g = new JsonObject();
        g.addProperty("id", "G-T1");
        g.addProperty("title", "Thermometer");
        g.addProperty("type", "0");
        g.addProperty("userType", "0");
        g.addProperty("distribution", "1");
        g.addProperty("point", String.valueOf(point));
        g.addProperty("currentPrice", "0");
        g.addProperty("marketPrice", "30");
        g.addProperty("stockTotal", "50");
        g.addProperty("usedNum", "0");
        server.store().table("creditGoods").add(g);
        JsonObject a = new JsonObject();
        a.addProperty("id", "ADDR-T1");
        a.addProperty("casUuid", "CAS-D-1001");
        a.addProperty("consignee", "Li Wei");
        a.addProperty("consigneeMobile", "13800000001");
        a.addProperty("provinceName", "Zhejiang");
        a.addProperty("cityName", "Hangzhou");
        a.addProperty("disTrictName", "Xihu");
        a.addProperty("address", "1 Lake Road");
        // As the default address, it is the one the confirmation screen shows and the one the
        // stored order points to through busiAddressId.
        a.addProperty("isDefault", "1");
        server.store().table("creditAddresses").add(a);
    }

    /** Mall → goods → exchange dialog confirmed → the order confirmation screen with the default address. */
    static CreditsAffirmOrderActivity openAffirmOrder(String credits) {
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        // credits is the balance as displayed text, for example "300"; waiting for it ensures the
        // seeded record has loaded before the goods are opened.
        waitUntil(() -> credits.equals(CreditsHistoryTest.total(mall)));
        RecyclerView hot = (RecyclerView) mall.findViewById(R.id.rv_hot_prd);
        waitUntil(() -> hot.getAdapter().getItemCount() > 1);
        // The goods row's layout (item_credits_hot_product) is not generated yet: the click is
        // handed to the adapter's item listener as the row would.
        BaseQuickAdapter adapter = (BaseQuickAdapter) hot.getAdapter();
        // Reads the adapter's private onItemClickListener and calls it with a null view and
        // position 0, which is the only seeded good. A missing field or a denied access becomes an
        // AssertionError, so the test fails instead of passing silently.
        try {
            Field f = BaseQuickAdapter.class.getDeclaredField("onItemClickListener");
            f.setAccessible(true);
            ((BaseQuickAdapter.OnItemClickListener) f.get(adapter)).onItemClick(adapter, null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        GoodDetailActivity detail = startNext(mall, GoodDetailActivity.class);
        waitUntil(() -> "Thermometer".equals(CreditsHistoryTest.text(detail, R.id.tv_title)));

        click(detail, R.id.exchange);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tag");
        View confirm = dialog.getDialog().findViewById(R.id.tv_credit_consume);
        // With enough credits the consume option is enabled.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        idle();
        Intent intent = nextStarted(detail);
        assertEquals(CreditsAffirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        CreditsAffirmOrderActivity order = start(CreditsAffirmOrderActivity.class, intent);
        // tv_name becomes visible once the default address has loaded on the confirmation screen.
        waitUntil(() -> order.findViewById(R.id.tv_name).getVisibility() == View.VISIBLE);
        return order;
    }

    @Test
    public void redeemingLowersTheBalanceAndListsTheOrder() throws Exception {
        seedGoods(100);
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        CreditsAffirmOrderActivity order = openAffirmOrder("300");

        click(order, R.id.tv_exchange);
        // The success dialog says so, and its button closes it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), order.getString(R.string.exchange_success)) != null);
        Dialog success = shownDialog();
        // Exactly one order exists after the success dialog, so a single click places a single
        // order.
        assertEquals(1, server.store().table("creditOrders").size());
        screenshot(order, "redeem-success");
        tapText(order, order.getString(R.string.confirm));
        assertFalse(success.isShowing());
        // The placed order's bar replaces Exchange: no second order from this screen.
        View screen = order.getWindow().getDecorView();
        waitUntil(() -> viewWithText(screen, order.getString(R.string.comfirm_receipt)) != null);
        assertNull(viewWithText(screen, order.getString(R.string.l21a_exchange)));
        JsonObject stored = server.store().table("creditOrders").get(0);
        assertEquals("G-T1", stored.get("pointPrdId").getAsString());
        // The stored price is "100", the point value passed to seedGoods, and the order points to
        // the seeded default address.
        assertEquals("100", stored.get("exchangePoint").getAsString());
        assertEquals("ADDR-T1", stored.get("busiAddressId").getAsString());

        // The balance is lower by the goods' price.
        UserCreditsActivity again = start(UserCreditsActivity.class, null);
        // 300 - 100 = 200.
        waitUntil(() -> "200".equals(CreditsHistoryTest.total(again)));

        // The order is listed under "all".
        CreditOrderListActivity list = start(CreditOrderListActivity.class, null);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_credit_order)).getRefreshableView();
        // item() skips entries that are not orders, so the wait ends only once a real order row is
        // in the adapter.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && item(lv.getAdapter()) != null);
        CreditOrderBean listed = item(lv.getAdapter());
        assertEquals("Thermometer", listed.getPrdName());
        assertEquals(stored.get("orderNo").getAsString(), listed.getOrderNo());
        // a points-only order's total is its points alone
        View listedRow = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        // Only "100 points" follows the label's fixed prefix, with no cash amount, because the
        // good's currentPrice is 0.
        assertEquals("合计：100 points", ((TextView) listedRow.findViewById(R.id.tv_order_price)).getText().toString());

        // Delivered goods are shipped once redeemed: their receipt is confirmed from the list.
        assertEquals("7", listed.getStatus());
        // On a status "7" row the bottom-right button confirms receipt. After the dialog is
        // accepted, the stored status must become "3".
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.tv_bottom_right).performClick();
        idle();
        DeliveryAddressTest.confirmDialog(list);
        waitUntil(() -> "3".equals(server.store().table("creditOrders").get(0).get("status").getAsString()));

        // The Completed tab lists the received order once; tapping it opens its detail.
        tapText(list, list.getString(R.string.completed));
        ViewPager pager = (ViewPager) list.findViewById(R.id.vp_order);
        // The Completed tab is page 3 of the pager, and its own fragment's list is read rather
        // than the "all" list.
        ListView done = (ListView) ((PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3)
                .getView().findViewById(R.id.lv_credit_order)).getRefreshableView();
        waitUntil(() -> done.getAdapter() != null && item(done.getAdapter()) != null);
        settle();
        // settle() lets the list finish loading; counting the entries without headers and footers
        // shows the received order appears exactly once.
        assertEquals(1, done.getAdapter().getCount() - done.getHeaderViewsCount() - done.getFooterViewsCount());
        int row = done.getHeaderViewsCount();
        done.performItemClick(done.getAdapter().getView(row, null, done), row, row);
        CreditsAffirmOrderActivity detail = startNext(list, CreditsAffirmOrderActivity.class);
        waitUntil(() -> "Thermometer".equals(CreditsHistoryTest.text(detail, R.id.tv_order_name)));
    }

    /**
     * Returns the first adapter entry that is a CreditOrderBean, or null when there is none, for
     * example while only headers are present.
     */
    private static CreditOrderBean item(ListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CreditOrderBean) return (CreditOrderBean) adapter.getItem(i);
        }
        return null;
    }

    @Test
    public void redeemingWithTooFewCreditsIsRefused() {
        seedGoods(100);
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 120, "2026-01-10");
        CreditsAffirmOrderActivity order = openAffirmOrder("120");

        // Meanwhile credits were spent elsewhere: 120 - 50 = 70, below the price of 100.
        CreditsHistoryTest.record("CAS-D-1001", "Spent elsewhere", -50, "2026-01-11");
        // The balance is checked again when the exchange is submitted, not only when the screen
        // was opened with 120, so 70 < 100 fails here.
        click(order, R.id.tv_exchange);
        waitUntil(() -> "Not enough credits".equals(lastToast()));
        assertTrue(server.store().table("creditOrders").isEmpty());
        UserCreditsActivity again = start(UserCreditsActivity.class, null);
        waitUntil(() -> "70".equals(CreditsHistoryTest.total(again)));
        // usedNum stays 0, so the refused exchange took no stock.
        assertFalse(server.store().table("creditGoods").get(0).get("usedNum").getAsInt() > 0);
    }
}
