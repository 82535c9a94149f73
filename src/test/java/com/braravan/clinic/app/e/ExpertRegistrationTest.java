package com.braravan.clinic.app.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DoctorDetailActivity;
import com.braravan.clinic.app.activity.DoctorSearchByDateActivity;
import com.braravan.clinic.app.activity.FamousDoctorsRegistrationActivity;
import com.braravan.clinic.app.activity.PinJianDepartmentChooseActivity;
import com.braravan.clinic.app.activity.PinJianHospitalChooseActivity;
import com.braravan.clinic.app.activity.QRCodePayActivity;
import com.braravan.clinic.app.activity.RegistrationInformationActivity;
import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrovo.support.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/**
 * Job 35: an expert is found by hospital, department and day, a patient is registered for his
 * session and the order waits, unpaid, on the pay-code screen.
 */
public class ExpertRegistrationTest extends AppointmentTestBase {

    /** Starts the screen the given one opened for a result and hands its answer back. */
    private static <T extends Activity> T pick(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    private static void answer(Activity from, Activity picker) {
        shadowOf(from).receiveResult(new Intent(picker, picker.getClass()), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void expertIsRegisteredAndTheOrderStaysUnpaid() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        loginManager();
        FamousDoctorsRegistrationActivity a = start(FamousDoctorsRegistrationActivity.class, new Intent());
        ListView doctors = ((PullToRefreshListView) a.findViewById(R.id.lv_doctor)).getRefreshableView();
        int extra = doctors.getHeaderViewsCount() + doctors.getFooterViewsCount();
        waitUntil(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 2 + extra);

        click(a, R.id.fl_hospital);
        PinJianHospitalChooseActivity hospitals = pick(a, PinJianHospitalChooseActivity.class);
        // Nearby hospitals need the location permission (granted above), asked through the library.
        pick(hospitals, PermissionActivity.class);
        // The phone stands next to City First Hospital, so it is listed first.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2305);
        here.setLongitude(121.4736);
        here.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) hospitals.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(here);
        idle();
        ListView hl = ((PullToRefreshListView) hospitals.findViewById(R.id.plv_hospital)).getRefreshableView();
        waitUntil(() -> hl.getAdapter() != null && hl.getAdapter().getCount() > hl.getHeaderViewsCount() + hl.getFooterViewsCount());
        hl.performItemClick(null, hl.getHeaderViewsCount(), 0);
        answer(a, hospitals);
        assertEquals("City First Hospital", ((TextView) a.findViewById(R.id.tv_hospital)).getText().toString());

        click(a, R.id.fl_division);
        PinJianDepartmentChooseActivity depts = pick(a, PinJianDepartmentChooseActivity.class);
        ListView second = (ListView) depts.findViewById(R.id.lv_second_dep);
        waitUntil(() -> second.getAdapter() != null && second.getAdapter().getCount() == 2);
        second.performItemClick(null, 0, 0);
        answer(a, depts);
        assertEquals("Cardiology", ((TextView) a.findViewById(R.id.tv_division)).getText().toString());

        click(a, R.id.fl_date);
        DoctorSearchByDateActivity days = pick(a, DoctorSearchByDateActivity.class);
        android.view.ViewGroup dayStrip = (android.view.ViewGroup) days.findViewById(R.id.hlv_date_select);
        waitUntil(() -> dayStrip.getChildCount() > 0);
        // Tomorrow morning: Chen Hua's session (the shown item, so the debounced click re-arms).
        dayStrip.getChildAt(0).findViewById(R.id.tv_morning).performClick();
        idle();
        answer(a, days);
        waitUntil(() -> doctors.getAdapter().getCount() == 1 + extra);
        FamousDoctorsRegistrationBean chen = (FamousDoctorsRegistrationBean) doctors.getAdapter().getItem(doctors.getHeaderViewsCount());
        assertEquals("Chen Hua", chen.getDoctorName());

        doctors.performItemClick(null, doctors.getHeaderViewsCount(), 0);
        idle();
        DoctorDetailActivity detail = pick(a, DoctorDetailActivity.class);
        android.view.ViewGroup table = (android.view.ViewGroup) detail.findViewById(R.id.hlv_date_select);
        waitUntil(() -> table.getChildCount() > 0);
        table.getChildAt(0).findViewById(R.id.ll_morning_schedule).performClick();
        idle();
        RegistrationInformationActivity info = pick(detail, RegistrationInformationActivity.class);

        // Submitting without a patient is refused.
        click(info, R.id.btn_commit);
        assertEquals(0, server.store().where("pjOrders", o -> o.has("schedule_id")).size());

        ClinicalReceptionPeopleBean patient = new ClinicalReceptionPeopleBean();
        patient.setName("Lu Ming");
        patient.setSex("\u7537");
        patient.setPhone("13955550001");
        patient.setIdentityName("1");
        patient.setIdentityNumber("110101199001011234");
        Intent added = new Intent().putExtra("INTENT_ADD_RESULT", patient);
        click(info, R.id.iv_medicine_name);
        Intent choose = nextStarted(info);
        assertNotNull(choose);
        shadowOf(info).receiveResult(choose, Activity.RESULT_OK, added);
        idle();
        click(info, R.id.btn_commit);
        waitUntil(() -> !server.store().where("pjOrders", o -> o.has("schedule_id")).isEmpty());
        JsonObject order = server.store().where("pjOrders", o -> o.has("schedule_id")).get(0);
        assertEquals("13955550001", order.get("mobilePhoneNumber").getAsString());
        assertEquals(LocalDate.now().plusDays(1).toString(), order.get("schedule_date").getAsString());

        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent payIntent = nextStarted(info);
        assertEquals(QRCodePayActivity.class.getName(), payIntent.getComponent().getClassName());
        ActivityController<QRCodePayActivity> payScreen = Robolectric.buildActivity(QRCodePayActivity.class, payIntent).setup();
        QRCodePayActivity pay = payScreen.get();
        // the pay code, not the layout's small placeholder
        waitUntil(() -> ((android.widget.ImageView) pay.findViewById(R.id.iv_qr_code)).getDrawable().getIntrinsicWidth() > 200);
        assertEquals("10", order.get("status").getAsString());
        payScreen.destroy(); // its status polling (a timer) ends with it
    }
}
