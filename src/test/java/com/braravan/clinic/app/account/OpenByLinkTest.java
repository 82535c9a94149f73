/*
 * Starts OpenAppActivityByUri with a VIEW intent for a path under the app's URI scheme and checks
 * where it forwards. A doctor is logged in first, because the clinic home page shows that doctor's
 * department and title. A path the app does not know starts nothing, and the link activity
 * finishes itself.
 */
package com.braravan.clinic.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicHomePageActivity;
import com.braravan.clinic.app.activity.OpenAppActivityByUri;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A link opens its screen over the running app; a path the app does not know opens nothing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenByLinkTest extends AppTest {

    private static OpenAppActivityByUri openLink(String path) {
        // Every link shares the same scheme and host, so callers pass only the path part.
        return start(OpenAppActivityByUri.class, new Intent(Intent.ACTION_VIEW, Uri.parse("clinicmanage://app" + path)));
    }

    @Test
    public void homePageLinkShowsDoctorsDepartmentAndTitle() throws Exception {
        loginDoctorInClinic();
        OpenAppActivityByUri link = openLink("/clinic/home");
        ClinicHomePageActivity home = startNext(link, ClinicHomePageActivity.class);
        String shown = ((TextView) home.findViewById(R.id.tv_clinic_address)).getText().toString();
        // The shown text is the assertion message, so a mismatch reports what was displayed.
        assertTrue(shown, shown.startsWith("Internal medicine - Attending physician"));
        screenshot(home, "link-doctor-home");

        OpenAppActivityByUri unknown = openLink("/college");
        assertNull(nextStarted(unknown));
        assertTrue(unknown.isFinishing());
    }
}
