package com.braravan.clinic.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MyRoleActivity;
import com.braravan.clinic.app.fragment.MyFragment;
import com.braravan.clinic.app.session.UserSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: a clinic manager takes the doctor role from "my roles". */
public class MyRoleTest extends AppTest {
    static final String CLINIC = "13800000002";

    private MyRoleActivity openMyRoles() {
        MainActivity main = login(CLINIC, "Clinic@123");
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        footer.getChildAt(3).performClick();
        idle();
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment && f.isAdded() && !f.isHidden()) my = (MyFragment) f;
        }
        assertNotNull("MY tab not shown", my);
        my.getView().findViewById(R.id.tv_my_roles).performClick();
        idle();
        Intent next = nextStarted(main);
        assertEquals(MyRoleActivity.class.getName(), next.getComponent().getClassName());
        return start(MyRoleActivity.class, next);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void clinicManagerUpgradesToDoctor() {
        MyRoleActivity roles = openMyRoles();
        TextView doctor = (TextView) roles.findViewById(R.id.btn_doctor_input);
        assertEquals("立即入驻", doctor.getText().toString());
        doctor.performClick();
        idle();
        confirmDialog();
        waitUntil(() -> "已入驻".equals(doctor.getText().toString()));
        assertTrue(UserSession.getInstance().hasRoleTwo());
        assertEquals("3,2", server.store().find("accounts", "mobile", CLINIC).get("userRoles").getAsString());
        assertNotNull(server.store().find("doctors", "mobile", CLINIC));
        assertNotNull(UserSession.getInstance().getDoctorInfo());
    }

    @Test
    public void heldClinicRoleIsNotAppliedForAgain() {
        MyRoleActivity roles = openMyRoles();
        click(roles, R.id.btn_clinic_input);
        assertEquals("亲，您已经是诊所用户了哦", lastToast());
        assertEquals(null, nextStarted(roles));
    }
}
