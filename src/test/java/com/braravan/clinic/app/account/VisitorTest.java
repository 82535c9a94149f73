/*
 * Enters the app without an account through the visitor button, choosing the doctor role. It then
 * checks the session, the work platform title, the MY tab, and the visitor clinic's patient list.
 * The session must report visitor, doctor and logged in together, with a preset casUuid. The later
 * checks depend on the server knowing that preset account, and screenshots record each screen.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.activity.SelectVistorRoleActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.TitleBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Try the app as a visitor in the preset doctor account. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorTest extends AppTest {

    @Test
    public void visitorEntersAsDoctor() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_as_visitor);
        SelectVistorRoleActivity select = startNext(login, SelectVistorRoleActivity.class);
        click(select, R.id.tv_select_doctor_role);
        Intent main = nextStarted(select);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The role screen finishes once MainActivity is started.
        assertTrue(select.isFinishing());
        assertTrue(UserSession.getInstance().isVisitor());
        assertTrue(UserSession.getInstance().isDoctorUser());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("ce5ad0cf-54bf-11e6-996b-ecf4bbd69a34", UserSession.getInstance().getLoginInfo().casUuid);

        // The stand-in knows the preset visitor: the work platform and the MY tab show its data.
        MainActivity home = start(MainActivity.class, main);
        // settle lets the main screen's asynchronous loads finish before the title is read.
        settle();
        TitleBar title = workPlatform(home).getView().findViewById(R.id.tb_app_title);
        assertEquals("Demo Clinic for Visitors", title.getTvTitle().getText().toString());
        screenshot(home, "visitor-work-platform");
        // The main screen opens as after a login, so the MY tab shows the visitor's name.
        assertNotNull(viewWithText(showMyTab(home).getView(), "Demo Doctor"));
        assertNotNull(viewWithText(showMyTab(home).getView(), "Demo Clinic for Visitors"));
        screenshot(home, "visitor-my");

        // The visitor clinic's patients are listed under "My patients".
        showTab(home, 1, com.braravan.clinic.app.fragment.WorkPlatformFragment.class);
        // Back on the work platform, tab index 1, the grid entry is found by its label text.
        View panel = viewWithText(home.getWindow().getDecorView(), "My patients");
        while (!(panel.getParent() instanceof AdapterView)) panel = (View) panel.getParent();
        AdapterView<?> grid = (AdapterView<?>) panel.getParent();
        grid.performItemClick(panel, grid.getPositionForView(panel), 0);
        idle();
        PatientHomeActivityNew patients = startNext(home, PatientHomeActivityNew.class);
        // The group header ends with the patient count in parentheses, so "(2)" means both visitor
        // patients have loaded.
        waitUntil(() -> ((TextView) patients.findViewById(R.id.tv_group)).getText().toString().endsWith("(2)"));
        settle();
        assertNotNull(viewWithText(patients.getWindow().getDecorView(), "Liu Yang"));
        screenshot(patients, "visitor-patients");
    }
}
