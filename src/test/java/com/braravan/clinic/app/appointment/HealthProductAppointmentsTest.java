/*
 * One test goes from appointment management's view choice to the health-product order screen and
 * finds the fragment whose `type` argument is 2. It waits for that fragment's list to hold exactly
 * the seeded appointment HP1001. It then confirms the visit with a code typed into the dialog and
 * waits until the stored status is 3 and the list has emptied. Finally it checks that the title's
 * right button starts the search screen.
 */
package com.braravan.clinic.app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.activity.ClinicProductAppointActivity;
import com.braravan.clinic.app.activity.ClinicProductAppointSearchActivity;
import com.braravan.clinic.app.bean.ClinicProductAppointBean;
import com.braravan.clinic.app.fragment.ClinicProductAppointFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/**
 * Appointment management's view choice opens the health-product orders; the "to visit" tab
 * lists the clinic's unvisited health-product appointments, whose visit is confirmed with the
 * patient's visit code; the title button opens the search.
 */
public class HealthProductAppointmentsTest extends AppointmentTestBase {

    @Test
    public void toVisitTabListsOpenAppointments() throws Exception {
        AppointmentManagementActivity appointments = openDayView(loginManager());
        AppointmentWeekViewTest.chooseView(appointments, appointments.getString(R.string.appoint_view_order));
        ClinicProductAppointActivity a = startNext(appointments, ClinicProductAppointActivity.class);
        ClinicProductAppointFragment toVisit = null;
        // Fragments are told apart only by their `type` argument, and the last matching one is
        // kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClinicProductAppointFragment && f.getArguments().getInt("type") == 2) {
                toVisit = (ClinicProductAppointFragment) f;
            }
        }
        assertNotNull(toVisit);
        ListView list = ((PullToRefreshListView) toVisit.getView().findViewById(R.id.lv_clinic_product_appoint)).getRefreshableView();
        int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > extra);
        // Header and footer rows are part of the adapter count, so one appointment means 1 +
        // extra.
        assertEquals(1 + extra, list.getAdapter().getCount());
        assertEquals("HP1001", ((ClinicProductAppointBean) list.getAdapter().getItem(list.getHeaderViewsCount())).apptOrderCode);
        // its visit is confirmed with the patient's visit code (17096 without a deposit); the tab then lists none
        tapText(a, "Confirm visit");
        android.app.Dialog dialog = shownDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_modify)).setText("4821");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Two conditions are polled in turn: first that the server changed the stored status, then
        // that the tab reloaded its list down to only headers and footers.
        waitUntil(() -> "3".equals(clinicstub.Store.s(server.store().find("productAppointments", "apptOrderCode", "HP1001"), "apptStatus")));
        waitUntil(() -> list.getAdapter().getCount() == extra);

        // The right button sits inside the included title bar, so it is found through
        // `tb_app_title` first.
        a.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        idle();
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(ClinicProductAppointSearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
