/*
 * Logs in as manager, opens the expert-registration screen directly and polls its pull-to-refresh
 * list until the two seeded experts have arrived.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FamousDoctorsRegistrationActivity;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Expert registration lists the experts one can register with. */
public class FamousDoctorsTest extends AppointmentTestBase {

    @Test
    public void expertsAreListed() {
        loginManager();
        FamousDoctorsRegistrationActivity a = start(FamousDoctorsRegistrationActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_doctor)).getRefreshableView();
        // Header and footer views are counted by the adapter, so they are added to the expected
        // count. For example, two experts with one header and one footer give a count of 4.
        int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > extra);
        assertEquals(2 + extra, list.getAdapter().getCount());
        assertEquals("Chen Hua", ((FamousDoctorsRegistrationBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getDoctorName());
    }
}
