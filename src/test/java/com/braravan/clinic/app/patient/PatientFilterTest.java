/*
 * Checks that choosing female in the filter popup of the my-patients screen cuts its list from two
 * patients to the one whose sexCode was set to "2". The test logs in and saves two patients
 * through the add form into the test server's store. It then rewrites each stored row's sexCode
 * before opening the screen, so the screen's first load already carries the sexes. The popup is
 * reached through the activity's private checkWindow field, read by reflection, because the popup
 * window is not part of the activity's view tree.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.bean.PatientBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The filter tab of "my patients" narrows the list to the chosen sex. */
public class PatientFilterTest extends PatientTestBase {

    @Test
    public void femaleFilterKeepsOnlyFemalePatients() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        keepInStandIn(addThroughForm("Wang Fang", "13987654321"), "2026-11-20");
        // Stored rows are edited in place after insertion: the row named as the second added
        // patient gets "2" and every other row gets "1".
        for (JsonObject p : server.store().table("patients")) {
            p.addProperty("sexCode", "Wang Fang".equals(p.get("name").getAsString()) ? "2" : "1");
        }

        PatientHomeActivityNew home = openMyPatients(main);
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.plv_patient_home);
        ListAdapter rows = list.getRefreshableView().getAdapter();
        int first = list.getRefreshableView().getHeaderViewsCount();
        // Data rows are the adapter count minus header and footer views, so waiting for 2 confirms
        // that both patients loaded before the filter is used.
        waitUntil(() -> rows.getCount() - first - list.getRefreshableView().getFooterViewsCount() == 2);

        click(home, R.id.fl_filter);
        assertTrue(((TextView) home.findViewById(R.id.tv_filter)).isSelected());
        java.lang.reflect.Field field = PatientHomeActivityNew.class.getDeclaredField("checkWindow");
        field.setAccessible(true);
        PopupWindow window = (PopupWindow) field.get(home);
        assertTrue(window.isShowing());
        View pop = window.getContentView();
        pop.findViewById(R.id.tv_filter_female).performClick();
        pop.findViewById(R.id.tv_filter_confirm).performClick();
        idle();

        // After confirming, the list reloads with one data row, which sits at the first index
        // after the header views.
        waitUntil(() -> rows.getCount() - first - list.getRefreshableView().getFooterViewsCount() == 1);
        assertEquals("Wang Fang", ((PatientBean) rows.getItem(first)).getName());
        // The window is closed and no tab stays highlighted.
        assertTrue(!window.isShowing());
        assertTrue(!((TextView) home.findViewById(R.id.tv_filter)).isSelected());
    }
}
