package com.braravan.clinic.app.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointDetailClinicActivity;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.activity.ClinicInfoActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.session.UserSession;

/** Shared steps of the appointment tests (the appointment management panel and its day list). */
abstract class AppointmentTestBase extends AppTest {

    /** Logs in as the manager of clinic C1001 (the clinic of the seeded appointments). */
    static MainActivity loginManager() {
        MainActivity main = login("13800000002", "Clinic@123");
        // Nothing on the start path stores the manager's clinic in the session yet; the clinic
        // info screen (MY tab) does, so it is opened once as the user would.
        start(ClinicInfoActivity.class, new Intent());
        waitUntil(() -> "C1001".equals(UserSession.getInstance().getClinicId()));
        return main;
    }

    /** Logs the manager in and opens the detail of an appointment, once it shows its status. */
    static AppointDetailClinicActivity openDetail(String orderCode) {
        loginManager();
        Intent intent = new Intent();
        intent.putExtra("apptOrderCode", orderCode);
        AppointDetailClinicActivity detail = start(AppointDetailClinicActivity.class, intent);
        TextView status = (TextView) detail.findViewById(R.id.tv_appoint_status);
        waitUntil(() -> status.getText().length() > 0);
        return detail;
    }

    /** Opens appointment management (panel yygl) and waits for today's list. */
    static AppointmentManagementActivity openDayView(MainActivity main) throws Exception {
        AppointmentManagementActivity a = openWorkPanel(main, "yygl", AppointmentManagementActivity.class);
        waitUntil(() -> dayList(a).getAdapter() != null && dayList(a).getAdapter().getCount() > 0);
        return a;
    }

    static ListView dayList(Activity a) {
        return (ListView) a.findViewById(R.id.pslv_due_processed_appointments);
    }

    /** The list row of an appointment, or null when the day list does not show it. */
    static AppointmentPatientInfoBean rowOf(Activity a, String orderCode) {
        ListAdapter adapter = dayList(a).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppointmentPatientInfoBean row = (AppointmentPatientInfoBean) adapter.getItem(i);
            if (row.ITEM_TYPE == 0 && orderCode.equals(row.getAPPT_ORDER_CODE())) return row;
        }
        return null;
    }

    /** Taps the list row of an appointment. */
    static void tapRow(Activity a, String orderCode) {
        ListView list = dayList(a);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppointmentPatientInfoBean row = (AppointmentPatientInfoBean) adapter.getItem(i);
            if (row.ITEM_TYPE == 0 && orderCode.equals(row.getAPPT_ORDER_CODE())) {
                View v = adapter.getView(i, null, list);
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + orderCode);
    }
}
