package com.braravan.clinic.app.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicStaffActivity;
import com.braravan.clinic.app.activity.DoctorRelationApplyActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

/** Job 61: the manager sees a doctor's request to join the clinic, agrees, and the doctor is staff. */
public class DoctorLinkRequestTest extends AppTest {

    private static boolean staffListShows(ClinicStaffActivity staff, String name) {
        ListView list = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            TextView t = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_staff_name);
            if (t != null && name.contentEquals(t.getText())) return true;
        }
        return false;
    }

    @Test
    public void agreedRequestMakesTheDoctorStaff() throws Exception {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("casUuid", "CAS-D-2001");
        doctor.addProperty("doctorName", "Zhou Qi");
        doctor.addProperty("mobile", "13800000021");
        server.store().insert("doctors", "id", "D", doctor);
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", "C1001");
        apply.addProperty("doctorId", doctor.get("id").getAsString());
        apply.addProperty("applyStatus", "0");
        server.store().insert("relationApplies", "applyId", "A", apply);

        MainActivity main = login("13800000002", "Clinic@123");
        WorkPlatformFragment wp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkPlatformFragment) wp = (WorkPlatformFragment) f;
        }
        assertNotNull(wp);
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(wp, "wdyg");
        idle();
        ClinicStaffActivity staff = start(ClinicStaffActivity.class, nextStarted(main));
        ListView staffList = (ListView) staff.findViewById(R.id.slv_clinic_staff);
        waitUntil(() -> staffList.getAdapter().getCount() > staffList.getHeaderViewsCount());
        assertTrue(!staffListShows(staff, "Zhou Qi"));

        // The "doctors' requests" row above the list opens the requests.
        Field row = ClinicStaffActivity.class.getDeclaredField("docApplyRowView");
        row.setAccessible(true);
        staffList.performItemClick((View) row.get(staff), 0, 0);
        Intent toApplies = nextStarted(staff);
        assertEquals(DoctorRelationApplyActivity.class.getName(), toApplies.getComponent().getClassName());
        DoctorRelationApplyActivity applies = start(DoctorRelationApplyActivity.class, toApplies);
        ListView list = ((PullToRefreshListView) applies.findViewById(R.id.lv_relation_apply)).getRefreshableView();
        int headers = list.getHeaderViewsCount();
        waitUntil(() -> list.getAdapter().getCount() - headers - list.getFooterViewsCount() == 1);
        View request = list.getAdapter().getView(headers, null, list);
        assertEquals("Zhou Qi", ((TextView) request.findViewById(R.id.tv_doctor_name)).getText().toString());
        request.findViewById(R.id.tv_operate_left).performClick(); // agree
        waitUntil(() -> apply.has("relationStatus") && "02".equals(apply.get("relationStatus").getAsString()));
        // The screen has taken the answer once it counts the change it reports back.
        Field changed = DoctorRelationApplyActivity.class.getDeclaredField("hasChanged");
        changed.setAccessible(true);
        waitUntil(() -> {
            try {
                return changed.getBoolean(applies);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        applies.finish();
        shadowOf(staff).receiveResult(toApplies, shadowOf(applies).getResultCode(), null);
        waitUntil(() -> staffListShows(staff, "Zhou Qi"));
    }
}
