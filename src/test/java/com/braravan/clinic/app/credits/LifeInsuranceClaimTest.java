/*
 * Follows the clinic manager from the insurance list through the staff life cover to the
 * new-insured form, and back again. The form is started by hand from the intent the cover screen
 * requested, so that the same intent can later carry the form's result back to the cover screen.
 * After submitting, the test checks the record the server stored, then checks that an OK result
 * turns the cover button into the got-insurance text and disables it. popup() is shared with
 * InsuranceTest, which uses the same identity-type popup.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.InsuranceSelectActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MedicalStaffLifeInsuranceActivity;
import com.braravan.clinic.app.activity.NewInsurantActivity;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** From the insurance list, the clinic manager takes out the medical staff cover for one of the clinic's doctors. */
public class LifeInsuranceClaimTest extends AppTest {

    /** The content of the popup window shown last. */
    static View popup() {
        // Robolectric keeps only the most recently shown popup window, so each call returns
        // whichever popup is open at the moment of the call.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aDoctorIsInsuredAndThePageShowsItWasGot() throws Exception {
        MainActivity main = loginManagerInClinic();
        InsuranceSelectActivity select = openWorkPanel(main, "wjby", InsuranceSelectActivity.class);
        LinearLayout cards = (LinearLayout) select.findViewById(R.id.ll_insurance_container);
        waitUntil(() -> cards.getChildCount() > 0);
        tapText(select, FreeInsuranceRecordBean.INSURANCE_DOCTOR);
        MedicalStaffLifeInsuranceActivity life = startNext(select, MedicalStaffLifeInsuranceActivity.class);
        click(life, R.id.get_insurance);
        // The requested intent is kept so it can be launched here and then handed back to
        // receiveResult at the end.
        Intent request = nextStarted(life);
        NewInsurantActivity form = start(NewInsurantActivity.class, request);
        // The form fills in the cover name asynchronously; waiting for it ensures the form has
        // loaded before its pickers are used.
        waitUntil(() -> FreeInsuranceRecordBean.INSURANCE_DOCTOR.equals(((TextView) form.findViewById(R.id.tv_insurance_name)).getText().toString()));

        click(form, R.id.ll_insurant_name);
        // Picking the offered name and then confirming fills the insured name. The stored record
        // below links it to the doctor "D1001".
        popup().findViewById(R.id.tv_insurant_name_to_select).performClick();
        popup().findViewById(R.id.tv_confirm_select_insurant_name).performClick();
        assertEquals("Li Ming", ((TextView) form.findViewById(R.id.tv_insurant_name)).getText().toString());
        click(form, R.id.ll_insurant_identity_type);
        popup().findViewById(R.id.rl_passport).performClick();
        popup().findViewById(R.id.tv_confirm_select_id_type).performClick();
        type(form, R.id.edt_insurant_identity_num, "P1234567");
        type(form, R.id.edt_insurant_phone_num, "13800000001");
        ((CompoundButton) form.findViewById(R.id.rb_insurant_male)).setChecked(true);
        ((TextView) form.findViewById(R.id.tv_insurant_birthday)).setText("1982-05-12");
        // On success the form sets RESULT_OK, and the wait below polls for that result code.
        click(form, R.id.tv_commit_insurant_info);

        waitUntil(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        JsonObject policy = server.store().find("insuranceRecords", "policyOwnerId", "P1234567");
        assertEquals("D1001", policy.get("doctorId").getAsString());
        assertEquals("Li Ming", policy.get("policyOwnerName").getAsString());
        // The passport chosen in the popup is stored as certificate type "03".
        assertEquals("03", policy.get("certificateType").getAsString());

        // Delivers the form's OK result to the cover screen, as if the form had returned; the
        // button changes only after this.
        shadowOf(life).receiveResult(request, Activity.RESULT_OK, null);
        Button button = (Button) life.findViewById(R.id.get_insurance);
        assertEquals(life.getString(R.string.got_insurance_already), button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
