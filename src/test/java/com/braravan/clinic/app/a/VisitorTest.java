package com.braravan.clinic.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LoginActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.SelectVistorRoleActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.widget.TitleBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 5: try the app as a visitor in the preset doctor account. */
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
        assertTrue(select.isFinishing());
        assertTrue(UserSession.getInstance().isVisitor());
        assertTrue(UserSession.getInstance().isDoctorUser());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("ce5ad0cf-54bf-11e6-996b-ecf4bbd69a34", UserSession.getInstance().getLoginInfo().casUuid);

        // The stand-in knows the preset visitor: the work platform and the MY tab show its data.
        MainActivity home = start(MainActivity.class, main);
        settle();
        TitleBar title = workPlatform(home).getView().findViewById(R.id.tb_app_title);
        assertEquals("Demo Clinic for Visitors", title.getTvTitle().getText().toString());
        screenshot(home, "visitor-work-platform");
        assertNotNull(viewWithText(showMyTab(home).getView(), "Demo Clinic for Visitors"));
        screenshot(home, "visitor-my");
    }
}
