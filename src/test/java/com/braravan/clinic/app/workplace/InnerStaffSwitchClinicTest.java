/*
 * Checks that a staff member with an employee record in a second clinic can switch to it from the
 * work platform. The test adds the Riverside clinic through SwitchWorkPlaceTest's helper, logs in,
 * opens the clinic list from the platform's right button, taps the second entry and then checks
 * the session, the staff info and the server's account row.
 */
package com.braravan.clinic.app.workplace;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InnerStaffSwitchClinicActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** An inner staff member employed by two clinics switches the clinic from the work platform. */
public class InnerStaffSwitchClinicTest extends AppTest {
    /**
     * Mobile number of the staff account, paired with "Staff@123".
     */
    static final String STAFF = "13800000003";

    @Test
    public void staffSwitchesToOtherClinic() {
        // The record carries this staff member's casUuid; addSecondClinic adds the clinic id and
        // delete flag before storing it.
        JsonObject employee = new JsonObject();
        employee.addProperty("employeeId", "E2002");
        employee.addProperty("casUuid", "CAS-S-1003");
        employee.addProperty("employeeName", "Wang Fang");
        SwitchWorkPlaceTest.addSecondClinic(employee);
        MainActivity main = login(STAFF, "Staff@123");
        assertEquals("C1001", UserSession.getInstance().getClinicId());
        workPlatform(main).getView().findViewById(R.id.btn_right).performClick();
        idle();
        InnerStaffSwitchClinicActivity sw = startNext(main, InnerStaffSwitchClinicActivity.class);

        ListView list = ((PullToRefreshListView) sw.findViewById(R.id.lv_practice_place)).getRefreshableView();
        // The pull-to-refresh list adds header and footer views, so item positions are offset by h
        // and the count excludes both kinds.
        int h = list.getHeaderViewsCount();
        waitUntil(() -> list.getAdapter().getCount() - h - list.getFooterViewsCount() == 2);
        View first = list.getAdapter().getView(h, null, list);
        View second = list.getAdapter().getView(h + 1, null, list);
        assertEquals("Braravan Demo Clinic", ((TextView) first.findViewById(R.id.tv_clinic_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_default_clinic).getVisibility());
        assertEquals("Riverside Clinic", ((TextView) second.findViewById(R.id.tv_clinic_name)).getText().toString());
        // Only the first entry carries the default mark; the second does not.
        assertEquals(View.GONE, second.findViewById(R.id.iv_default_clinic).getVisibility());

        // Position and id are both h + 1, the second clinic's index counted with the headers.
        list.performItemClick(second, h + 1, h + 1);
        waitUntil(sw::isFinishing);
        assertEquals("C2001", UserSession.getInstance().getClinicId());
        assertEquals("Riverside Clinic", UserSession.getInstance().getInnerStaffInfo().clinicName);
        // The switch must also be stored on the server, as the account row's staffClinicId.
        assertEquals("C2001", server.store().find("accounts", "mobile", STAFF).get("staffClinicId").getAsString());
    }
}
