package com.braravan.clinic.app.e;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AppointmentManagementActivity;
import com.braravan.clinic.app.bean.AppointmentPatientInfoBean;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.dialog.DepositProductDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 30: an expired clinic-created order asks before its visit goes on to the deposit. */
public class ExpiredClinicOrderTest extends AppointmentTestBase {

    private static <T extends Fragment> T shown(AppointmentManagementActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    @Test
    public void expiredOrderAsksFirst() throws Exception {
        JsonObject row = server.store().find("appointments", "APPT_ORDER_CODE", "AP1002");
        row.addProperty("reservationStatus", "2");
        row.addProperty("CLINIC_CREATE_FLAG", "1");
        row.addProperty("EXPIRED", "1");
        AppointmentManagementActivity a = openDayView(loginManager());

        ListView list = dayList(a);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppointmentPatientInfoBean item = (AppointmentPatientInfoBean) adapter.getItem(i);
            if (item.ITEM_TYPE == 0 && "AP1002".equals(item.getAPPT_ORDER_CODE())) {
                adapter.getView(i, null, list).findViewById(R.id.tv_new_appoint_operation).performClick();
            }
        }
        idle();
        CommonDialog ask = shown(a, CommonDialog.class);
        assertNotNull(ask);
        ask.getDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> shown(a, DepositProductDialog.class) != null);
    }
}
