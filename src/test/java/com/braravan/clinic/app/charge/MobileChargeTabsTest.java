/*
 * Logs in as a doctor, seeds two unpaid prescriptions for one visit, and opens the mobile-charge
 * screen through `openWorkPanel`. It checks the three tab titles in order, that the pager starts
 * on the first tab, that the waiting tab shows the visit once with its prescriptions summed, and
 * that selecting the third tab moves the pager.
 */
package com.braravan.clinic.app.charge;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MobileChargeActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The mobile-charge panel opens with its three tabs, the first listing the visits waiting to be charged. */
public class MobileChargeTabsTest extends AppTest {

    @Test
    public void panelOpensWithTabs() throws Exception {
        // A doctor account, unlike the manager login other charge tests use.
        MainActivity main = loginDoctorInClinic();
        // A visit's prescription not yet paid, as the prescription screens keep it.
        String clinicId = UserSession.getInstance().getClinicId();
        JsonObject patient = new JsonObject();
        patient.addProperty("empiId", "EMPI-F1");
        patient.addProperty("name", "Wang Fang");
        patient.addProperty("clinicId", clinicId);
        server.store().table("patients").add(patient);
        // Both prescriptions share visit V-F1, so they make one waiting row.
        for (String price : new String[] {"30.50", "12.00"}) {
            JsonObject recipe = new JsonObject();
            recipe.addProperty("clinicId", clinicId);
            recipe.addProperty("acographyId", "V-F1");
            recipe.addProperty("patientId", "EMPI-F1");
            recipe.addProperty("totalPrice", price);
            recipe.addProperty("addDate", System.currentTimeMillis());
            recipe.addProperty("isPay", 0);
            recipe.addProperty("delFlag", 0);
            server.store().insert("recipes", "recipeId", "RF", recipe);
        }
        // The panel is found by "ydsf" through `openWorkPanel`.
        MobileChargeActivity charge = openWorkPanel(main, "ydsf", MobileChargeActivity.class);

        TabLayout tabs = (TabLayout) charge.findViewById(R.id.tabLayout_clinic);
        ViewPager pager = (ViewPager) charge.findViewById(R.id.vp_clinic);
        // Tab order must match the pager pages other tests rely on: 0 waiting, 1 catch-up, 2
        // records.
        assertEquals(3, tabs.getTabCount());
        assertEquals(charge.getString(R.string.not_charge), tabs.getTabAt(0).getText().toString());
        assertEquals(charge.getString(R.string.catch_up), tabs.getTabAt(1).getText().toString());
        assertEquals(charge.getString(R.string.charge_record), tabs.getTabAt(2).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The first tab lists the visit waiting to be charged, with the sum of its prescriptions.
        ListView waiting = ((PullToRefreshListView) pager.getChildAt(0).findViewById(R.id.lv_con)).getRefreshableView();
        // Exactly one data row although two prescriptions were seeded.
        waitUntil(() -> waiting.getAdapter() != null && waiting.getAdapter().getCount() - waiting.getHeaderViewsCount() - waiting.getFooterViewsCount() == 1);
        View item = waiting.getAdapter().getView(waiting.getHeaderViewsCount(), null, waiting);
        assertEquals("Wang Fang", ((TextView) item.findViewById(R.id.name)).getText().toString());
        // 30.50 + 12.00 = 42.50, shown as ¥42.5.
        assertEquals("¥42.5", ((TextView) item.findViewById(R.id.fee)).getText().toString());
        tabs.getTabAt(2).select();
        // Lets the tab selection reach the pager.
        idle();
        assertEquals(2, pager.getCurrentItem());
    }
}
