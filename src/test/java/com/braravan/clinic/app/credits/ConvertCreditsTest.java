/*
 * Drives credit conversion from the credits overview. Each test sets the account's wanlitongStatus
 * and writes a 300-credit record in the server store, then logs in through
 * CreditsHistoryTest.openCredits. It taps a mall header field to reach CreditsSummaryActivity and
 * converts points through CreditsConvertDialog. Results are checked both on the screen figures and
 * on the stored account. The two convert helpers share one path; the short form uses the doctor's
 * button.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditsSummaryActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.view.dialog.CreditsConvertDialog;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A doctor with a bound WanLiTong account converts credits into WanLiTong points; beyond the balance is refused. */
public class ConvertCreditsTest extends AppTest {

    /**
     * The doctor's credit records use this same casUuid. The row is looked up afresh on each call,
     * so each assertion reads the store's current values.
     */
    private static JsonObject doctor() {
        return server.store().find("accounts", "casUuid", "CAS-D-1001");
    }

    /**
     * The doctor's block offers the l21a_redeem_now button. The clinic test passes
     * l21a_convert_now instead.
     */
    private static void convert(CreditsSummaryActivity summary, String points) {
        convert(summary, R.string.l21a_redeem_now, points);
    }

    /** Taps the button with the given words and converts the points in the dialog it opens. */
    private static void convert(CreditsSummaryActivity summary, int button, String points) {
        tapText(summary, summary.getString(button));
        // The dialog is looked up under the fragment tag "tag". If it had been shown under another
        // tag, the lookup would return null and getDialog would throw.
        CreditsConvertDialog dialog = (CreditsConvertDialog) summary.getSupportFragmentManager().findFragmentByTag("tag");
        Dialog d = dialog.getDialog();
        ((TextView) d.findViewById(R.id.et_points)).setText(points);
        // The click sends the conversion. The first idle runs the queued work before the dismiss,
        // and the second settles the dismissal so a later call starts with no dialog open.
        d.findViewById(R.id.tv_convert).performClick();
        idle();
        dialog.dismiss();
        idle();
    }

    @Test
    public void creditsAreConvertedToWanLiTongPoints() {
        // The account flag and the 300-credit record are written before any screen opens, so the
        // screens see them when they load.
        doctor().addProperty("wanlitongStatus", "0");
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        waitUntil(() -> "300".equals(CreditsHistoryTest.total(mall)));

        // The doctor reaches the summary through the tvClinicCredits header field.
        CreditsHistoryTest.header(mall, "tvClinicCredits").performClick();
        idle();
        CreditsSummaryActivity summary = startNext(mall, CreditsSummaryActivity.class);
        waitUntil(() -> "300".equals(CreditsHistoryTest.text(summary, R.id.tv_my_credits_num)));
        // A doctor's overview shows the doctor's block only: the clinic's "Convert now" is not there.
        assertNull(viewWithText(summary.getWindow().getDecorView(), summary.getString(R.string.l21a_convert_now)));

        // Converting 120 of the 300 credits leaves 180 on screen and sets the account's wltPoint
        // to 120.
        convert(summary, "120");
        waitUntil(() -> "180".equals(CreditsHistoryTest.text(summary, R.id.tv_my_credits_num)));
        assertEquals(120, doctor().get("wltPoint").getAsInt());

        // More than the 180 left is refused and nothing changes.
        convert(summary, "500");
        // 500 is more than the 180 left, so only a toast appears. The stored 120 points and the
        // 180 on screen stay as they were.
        waitUntil(() -> "Not enough credits".equals(lastToast()));
        assertEquals(120, doctor().get("wltPoint").getAsInt());
        assertEquals("180", CreditsHistoryTest.text(summary, R.id.tv_my_credits_num));
    }

    /** The clinic's overview gives each figure its label; "Convert now" converts the clinic's credits, not the person's. */
    @Test
    public void clinicConvertsItsOwnCredits() {
        // The clinic has its own account and CAS id, and gets the same flag and 300 credits as the
        // doctor.
        server.store().find("accounts", "casUuid", "CAS-C-1002").addProperty("wanlitongStatus", "0");
        CreditsHistoryTest.record("CAS-C-1002", "Finish your profile", 300, "2026-01-10");
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000002", "Clinic@123");
        // The clinic opens the summary from tvClinicPoint, not from tvClinicCredits.
        CreditsHistoryTest.header(mall, "tvClinicPoint").performClick();
        idle();
        CreditsSummaryActivity summary = startNext(mall, CreditsSummaryActivity.class);
        waitUntil(() -> "300".equals(CreditsHistoryTest.text(summary, R.id.clinic_credit_score)));
        assertEquals("0", CreditsHistoryTest.text(summary, R.id.personal_credit_score));
        // Each label is found by its visible text, and the label is passed as the assertion
        // message so a failure names the missing one.
        for (String words : new String[]{"Clinic credits", "Personal credits", "Linked points account"}) {
            assertNotNull(words, viewWithText(summary.getWindow().getDecorView(), words));
        }

        convert(summary, R.string.l21a_convert_now, "100");
        // 300 minus 100 leaves 200 on the clinic figure. The personal figure stays 0, so the
        // credits came from the clinic.
        waitUntil(() -> "200".equals(CreditsHistoryTest.text(summary, R.id.clinic_credit_score)));
        assertEquals("0", CreditsHistoryTest.text(summary, R.id.personal_credit_score));
    }
}
