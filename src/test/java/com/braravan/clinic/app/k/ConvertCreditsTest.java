package com.braravan.clinic.app.k;

import static org.junit.Assert.assertEquals;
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

/** Job 74: a doctor with a bound WanLiTong account converts credits into WanLiTong points; beyond the balance is refused. */
public class ConvertCreditsTest extends AppTest {

    private static JsonObject doctor() {
        return server.store().find("accounts", "casUuid", "CAS-D-1001");
    }

    private static void convert(CreditsSummaryActivity summary, String points) {
        tapText(summary, summary.getString(R.string.l21a_redeem_now));
        CreditsConvertDialog dialog = (CreditsConvertDialog) summary.getSupportFragmentManager().findFragmentByTag("tag");
        Dialog d = dialog.getDialog();
        ((TextView) d.findViewById(R.id.et_points)).setText(points);
        d.findViewById(R.id.tv_convert).performClick();
        idle();
        dialog.dismiss();
        idle();
    }

    @Test
    public void creditsAreConvertedToWanLiTongPoints() {
        doctor().addProperty("wanlitongStatus", "0");
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        waitUntil(() -> "300".equals(CreditsHistoryTest.total(mall)));

        CreditsHistoryTest.header(mall, "tvClinicCredits").performClick();
        idle();
        CreditsSummaryActivity summary = startNext(mall, CreditsSummaryActivity.class);
        waitUntil(() -> "300".equals(CreditsHistoryTest.text(summary, R.id.tv_my_credits_num)));
        // A doctor's overview shows the doctor's block only: the clinic's "Convert now" is not there.
        assertNull(viewWithText(summary.getWindow().getDecorView(), summary.getString(R.string.l21a_convert_now)));

        convert(summary, "120");
        waitUntil(() -> "180".equals(CreditsHistoryTest.text(summary, R.id.tv_my_credits_num)));
        assertEquals(120, doctor().get("wltPoint").getAsInt());

        // More than the 180 left is refused and nothing changes.
        convert(summary, "500");
        waitUntil(() -> "Not enough credits".equals(lastToast()));
        assertEquals(120, doctor().get("wltPoint").getAsInt());
        assertEquals("180", CreditsHistoryTest.text(summary, R.id.tv_my_credits_num));
    }
}
