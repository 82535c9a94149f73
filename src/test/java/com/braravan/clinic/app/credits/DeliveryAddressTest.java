/*
 * Exercises the credit-order address screens against the creditAddresses table. The first test
 * adds an address from the order confirmation, selects it, and hands it back to the order. The
 * second opens the manager from the order list, makes another address the default and deletes one.
 * Results move between screens by hand: each started intent is taken from the queue, the child
 * activity is started directly, and its result is passed back with receiveResult. Rows are built
 * through the adapter, offset past the pull-to-refresh header views.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditOrderListActivity;
import com.braravan.clinic.app.activity.CreditsAddressManagerActivity;
import com.braravan.clinic.app.activity.CreditsAffirmOrderActivity;
import com.braravan.clinic.app.activity.CreditsMallAddressModActivity;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.lang.reflect.Field;

/** Delivery addresses of credit orders are added, chosen, made default and deleted. */
public class DeliveryAddressTest extends AppTest {

    /**
     * Each address screen has the lv_con pull-to-refresh list, and the adapter sits on its inner
     * ListView.
     */
    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv_con)).getRefreshableView();
    }

    /**
     * Counts only the address rows. It returns 0 while no adapter is set, so waitUntil can poll
     * before the data arrives.
     */
    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row view of address i, as the list would build it. */
    private static View row(ListView lv, int i) {
        // Shifts i past the header views. Each call builds a new view.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /**
     * Clicks confirm on the first CommonDialog fragment found and runs the queued work. If no such
     * fragment exists, the test fails.
     */
    static void confirmDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) {
                ((CommonDialog) f).getDialog().findViewById(R.id.tv_confirm).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static JsonObject address(String id) {
        return server.store().find("creditAddresses", "id", id);
    }

    @Test
    public void newAddressIsSavedAndChosenForTheOrder() throws Exception {
        server.store().table("creditAddresses").clear();
        RedeemGoodsTest.seedGoods(100);
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        // District 440106 is added under city 440100, so the region picker can offer Tianhe.
        JsonObject district = new JsonObject();
        district.addProperty("areaId", "440106");
        district.addProperty("parentId", "440100");
        district.addProperty("name", "Tianhe");
        server.store().table("areas").add(district);
        CreditsAffirmOrderActivity order = RedeemGoodsTest.openAffirmOrder("300");

        click(order, R.id.rl_address);
        Intent managerIntent = nextStarted(order);
        CreditsAddressManagerActivity manager = start(CreditsAddressManagerActivity.class, managerIntent);
        // Even after the clear, one address is listed before the new one is added.
        waitUntil(() -> rows(list(manager)) == 1);

        click(manager, R.id.tv_create_address);
        Intent modIntent = nextStarted(manager);
        CreditsMallAddressModActivity mod = start(CreditsMallAddressModActivity.class, modIntent);
        type(mod, R.id.delivery_name, "Chen Jing");
        type(mod, R.id.delivery_phone, "13900000009");
        type(mod, R.id.addr_detail, "8 Garden Street");
        Field f = CreditsMallAddressModActivity.class.getDeclaredField("addressDialog");
        f.setAccessible(true);
        AddressChooseDialog areas = (AddressChooseDialog) f.get(mod);
        // Each picker level is waited for in turn, because its entries arrive after the level
        // above is chosen. selectCityByAreaId is retried until it returns true.
        waitUntil(areas::hasProvinces);
        areas.selectProvinceByAreaId("440000");
        waitUntil(() -> areas.selectCityByAreaId("440100"));
        // The region choice is repeated on each poll until the screen's region field reads Tianhe.
        waitUntil(() -> {
            areas.selectRegionByAreaId("440106", true);
            return "Tianhe".equals(readRegion(mod));
        });
        // The chosen region shows on its row, above Save.
        TextView region = (TextView) mod.findViewById(R.id.tv_left);
        assertTrue(region.isShown() && region.getText().toString().endsWith(" Tianhe"));
        // The address block must end at or above the top of Save, so the two do not overlap.
        assertTrue(mod.findViewById(R.id.address).getBottom() <= mod.findViewById(R.id.tv_submit).getTop());
        click(mod, R.id.tv_submit);
        waitUntil(mod::isFinishing);
        // The saved row is found by its consignee. The new address is not made default, so
        // isDefault is "0". The key disTrictName is used as stored.
        JsonObject saved = server.store().where("creditAddresses", o -> "Chen Jing".equals(o.get("consignee").getAsString())).get(0);
        assertEquals("Tianhe", saved.get("disTrictName").getAsString());
        assertEquals("0", saved.get("isDefault").getAsString());

        // Back on the list the new address is shown; choosing it hands it to the order.
        shadowOf(manager).receiveResult(modIntent, Activity.RESULT_OK, shadowOf(mod).getResultIntent());
        waitUntil(() -> rows(list(manager)) == 2);
        ListView lv = list(manager);
        // Tapping the select icon sets RESULT_OK on the manager. That result is passed to the
        // order screen, whose name field must end with the chosen consignee.
        row(lv, indexOf(lv, saved.get("id").getAsString())).findViewById(R.id.iv_select).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        shadowOf(order).receiveResult(managerIntent, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        idle();
        assertTrue(CreditsHistoryTest.text(order, R.id.tv_name).endsWith("Chen Jing"));
    }

    /**
     * Returns the edit screen's private region string, which holds the chosen district's name.
     */
    private static String readRegion(CreditsMallAddressModActivity mod) {
        try {
            Field f = CreditsMallAddressModActivity.class.getDeclaredField("region");
            f.setAccessible(true);
            return (String) f.get(mod);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the row index, not the adapter position, of the address with this id, and row() adds
     * the header offset back. An id that is not listed fails the test.
     */
    private static int indexOf(ListView lv, String id) {
        for (int i = 0; i < rows(lv); i++) {
            Object item = lv.getAdapter().getItem(lv.getHeaderViewsCount() + i);
            if (id.equals(((com.braravan.clinic.app.bean.CreditAddressInfo) item).id)) return i;
        }
        throw new AssertionError("not listed: " + id);
    }

    @Test
    public void addressesAreMadeDefaultAndDeletedFromTheOrderList() {
        server.store().table("creditAddresses").clear();
        RedeemGoodsTest.seedGoods(100);
        // The deepCopy needs ADDR-T1 to exist after the clear and seedGoods. The copy gets its own
        // id, consignee and isDefault "0".
        JsonObject second = address("ADDR-T1").deepCopy();
        second.addProperty("id", "ADDR-T2");
        second.addProperty("consignee", "Wang Fang");
        second.addProperty("isDefault", "0");
        server.store().table("creditAddresses").add(second);
        login("13800000001", "Doctor@123");

        CreditOrderListActivity orders = start(CreditOrderListActivity.class, null);
        click(orders, R.id.btn_right);
        CreditsAddressManagerActivity manager = start(CreditsAddressManagerActivity.class, nextStarted(orders));
        waitUntil(() -> rows(list(manager)) == 2);
        ListView lv = list(manager);

        // When the manager is opened from the order list, selecting makes the address default
        // instead of returning it. ADDR-T2 turns "1" and ADDR-T1 drops to "0".
        row(lv, indexOf(lv, "ADDR-T2")).findViewById(R.id.iv_select).performClick();
        waitUntil(() -> "1".equals(address("ADDR-T2").get("isDefault").getAsString()));
        assertEquals("0", address("ADDR-T1").get("isDefault").getAsString());

        // Delete asks first. The row goes only after confirmDialog clicks confirm.
        row(lv, indexOf(lv, "ADDR-T1")).findViewById(R.id.tv_delete).performClick();
        idle();
        confirmDialog(manager);
        // The same ListView is polled until the store row is gone and one row is left.
        waitUntil(() -> address("ADDR-T1") == null && rows(lv) == 1);
        assertEquals("ADDR-T2", ((com.braravan.clinic.app.bean.CreditAddressInfo) lv.getAdapter().getItem(lv.getHeaderViewsCount())).id);
    }
}
