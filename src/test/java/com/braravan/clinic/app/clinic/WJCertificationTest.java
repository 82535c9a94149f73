/*
 * Drives the clinic certification screen against the test server's stored certificate records. One
 * test seeds a failed-audit record, presses the reapply control and checks how the server updated
 * that same record. The other starts with no record and checks that neither an approval text nor
 * the reapply label appears. Both log in as the same clinic account before starting the activity.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.WJCertificationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The clinic's certification progress (25010) and applying again after a failed audit (20021). */
public class WJCertificationTest extends AppTest {

    @Test
    public void failedCertificationCanBeAppliedForAgain() {
        // The record is stored before login and start so the screen finds it when it loads;
        // rzStatus "05" with auditResult "03" is the state this test uses as a failed audit.
        JsonObject cert = new JsonObject();
        cert.addProperty("clinicId", "C1001");
        cert.addProperty("operation", "4");
        cert.addProperty("rzStatus", "05");
        cert.addProperty("auditResult", "03");
        cert.addProperty("rzDate", 1700000000000L);
        server.store().table("clinicCertificates").add(cert);

        login("13800000002", "Clinic@123");
        WJCertificationActivity a = start(WJCertificationActivity.class, null);
        ViewGroup container = (ViewGroup) a.findViewById(R.id.ll_container);
        // The review timeline is taken as the container's last child, so adding views after it in
        // the layout would make this pick a different view.
        View review = container.getChildAt(container.getChildCount() - 1);
        // A failed audit shows the review timeline with the "apply again" step.
        waitUntil(() -> review.getVisibility() == View.VISIBLE);
        click(a, R.id.tv_replay);
        // The click leads to a server request, so the test waits for isReview to turn "1" in the
        // stored record. After that, rzStatus has been reset to "10" and the old rzDate has been
        // kept as preRzDate.
        waitUntil(() -> "1".equals(clinicstub.Store.s(cert, "isReview")));
        assertEquals("10", cert.get("rzStatus").getAsString());
        assertEquals(1700000000000L, cert.get("preRzDate").getAsLong());
    }

    /** A clinic that never applied is offered the application, not an approval or a reapply. */
    @Test
    public void clinicThatNeverAppliedSeesNeitherApprovalNorReapply() {
        login("13800000002", "Clinic@123");
        WJCertificationActivity a = start(WJCertificationActivity.class, null);
        // Without settling first, the null checks could pass just because the screen had not
        // finished loading.
        settle();
        assertNull(viewWithText(a.getWindow().getDecorView(), "Approved"));
        assertNull(viewWithText(a.getWindow().getDecorView(), a.getString(R.string.l21a_reapply)));
    }
}
