/*
 * Adds a second clinic, Riverside, and an employee record in it to the test server's store, logs
 * in as the doctor, opens the workplace list from the work platform's right button, taps the
 * second place and checks that the session now points at it. The static addSecondClinic is shared
 * with InnerStaffSwitchClinicTest: the caller fills in the fields that tie the record to an
 * account, such as casUuid and doctorId here, and the helper sets the clinic id and delete flag
 * and inserts both rows.
 */
package com.braravan.clinic.app.workplace;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SwitchWorkPlaceActivity;
import com.braravan.clinic.app.session.UserSession;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A doctor working in two clinics switches the current workplace from the work platform. */
public class SwitchWorkPlaceTest extends AppTest {
    /**
     * Mobile number of the doctor account, paired with "Doctor@123".
     */
    static final String DOCTOR = "13800000001";

    /** A second clinic, Riverside, where the given employee record places a user too. */
    static void addSecondClinic(JsonObject employee) {
        // The address fields set here are the ones the list later shows joined together as one
        // line.
        JsonObject clinic = new JsonObject();
        clinic.addProperty("id", "C2001");
        clinic.addProperty("clinicName", "Riverside Clinic");
        clinic.addProperty("mobile", "13900000009");
        clinic.addProperty("phone", "020-66660000");
        clinic.addProperty("province", "Guangdong");
        clinic.addProperty("city", "Guangzhou");
        clinic.addProperty("district", "Haizhu");
        clinic.addProperty("address", "8 River Road");
        // The clinic is inserted before the employee record that refers to it.
        server.store().insert("clinics", "id", "C", clinic);
        // Must equal the clinic's id above, "C2001", for the record to place the user in
        // Riverside.
        employee.addProperty("clinicId", "C2001");
        employee.addProperty("delFlag", 0);
        server.store().insert("employees", "employeeId", "E", employee);
    }

    @Test
    public void doctorSwitchesToOtherClinic() {
        JsonObject employee = new JsonObject();
        employee.addProperty("employeeId", "E2001");
        employee.addProperty("casUuid", "CAS-D-1001");
        employee.addProperty("doctorId", "D1001");
        addSecondClinic(employee);
        MainActivity main = login(DOCTOR, "Doctor@123");
        // Before switching, the session's clinic is C1001, the one shown first with the default
        // mark.
        assertEquals("C1001", UserSession.getInstance().getClinicId());
        workPlatform(main).getView().findViewById(R.id.btn_right).performClick();
        idle();
        SwitchWorkPlaceActivity sw = startNext(main, SwitchWorkPlaceActivity.class);

        ListView list = (ListView) sw.findViewById(R.id.plv_work_address);
        waitUntil(() -> list.getAdapter().getCount() == 3); // two places and the footer
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Braravan Demo Clinic", ((TextView) first.findViewById(R.id.tv_clinic_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_default_clinic).getVisibility());
        assertEquals("Riverside Clinic", ((TextView) second.findViewById(R.id.tv_clinic_name)).getText().toString());
        // Province, city, district and street are joined with no separator.
        assertEquals("GuangdongGuangzhouHaizhu8 River Road", ((TextView) second.findViewById(R.id.tv_clinic_address)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.iv_default_clinic).getVisibility());

        // This list has no header, so position 1 is the second place.
        list.performItemClick(second, 1, 1);
        waitUntil(sw::isFinishing);
        assertEquals("C2001", UserSession.getInstance().getClinicId());
        // The switch updates the doctor info's clinic name as well as the session's clinic id.
        assertEquals("Riverside Clinic", UserSession.getInstance().getDoctorInfo().clinicName);
    }
}
