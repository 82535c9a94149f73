/*
 * Drives the insurance screens as a logged-in user against the test server, whose store holds the
 * products, policy records and clinic data. Each test seeds rows if it needs them, walks the UI
 * with the AppTest helpers, and then checks either the intent a tap started or the row the server
 * wrote. Rows added by product() must be stored before the panel loads its list, or they will not
 * appear as cards. The certification test relies on each step being saved as it is left, so a
 * second instance of that screen reads back what the first one sent.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicInsuranceAuthenticationActivity;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.GetNewInsuranceActivity;
import com.braravan.clinic.app.activity.InsuranceIntroduceActivity;
import com.braravan.clinic.app.activity.InsuranceRecordActivity;
import com.braravan.clinic.app.activity.InsuranceSelectActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MedicalStaffLifeInsuranceActivity;
import com.braravan.clinic.app.activity.TransportInsuranceDetailActivity;
import com.braravan.clinic.app.activity.WJCertificationActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.braravan.clinic.app.bean.FreeInsuranceRecordBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The insurance panel lists the products offered to the user, opens each one's page or screen by its kind and the policy records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsuranceTest extends AppTest {

    /**
     * Adds one product row to the server's "insurances" table. A non-null role becomes a
     * one-element "roleIds" array, and a null role leaves the field out: in the list test the row
     * without roles is listed, while the one limited to role "99" is not. The forwardUrl is built
     * from the server's base URL, and the web-view assertion later compares against that same
     * string.
     */
    private static void product(String id, String name, String role) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("insuranceName", name);
        o.addProperty("forwardUrl", server.baseUrl() + "insurance/" + id + ".html");
        o.addProperty("purchaseCount", "12");
        o.addProperty("guaranteePeriodNum", "12");
        o.addProperty("guaranteePeriodUnit", "years");
        if (role != null) {
            JsonArray roles = new JsonArray();
            roles.add(role);
            o.add("roleIds", roles);
        }
        server.store().table("insurances").add(o);
    }

    /** Taps the card that shows the words and returns the start it made. */
    private static Intent tapCard(InsuranceSelectActivity select, String words) {
        // Finds the card by its visible text, so the words must match a card's name exactly. The
        // intent is returned for inspection of its target and extras.
        tapText(select, words);
        return nextStarted(select);
    }

    /** The transport cover's form: the insured ticked Female, then Male, and is insured as a man (gender 1). */
    @Test
    public void theTransportCoverKeepsTheGenderTicked() throws Exception {
        // This is an ordinary login, not the clinic-manager login that the other tests use, so the
        // form is filled in by hand for an insured person who is not picked from a list.
        MainActivity main = login("13800000002", "Clinic@123");
        InsuranceSelectActivity select = openWorkPanel(main, "wjby", InsuranceSelectActivity.class);
        LinearLayout cards = (LinearLayout) select.findViewById(R.id.ll_insurance_container);
        // The cards arrive from an asynchronous request, so tapping by text waits until at least
        // one card exists.
        waitUntil(() -> cards.getChildCount() > 0);
        tapText(select, FreeInsuranceRecordBean.INSURANCE_COMMON);
        TransportInsuranceDetailActivity transport = startNext(select, TransportInsuranceDetailActivity.class);
        tapText(transport, transport.getString(R.string.get_insurance_now));
        GetNewInsuranceActivity form = startNext(transport, GetNewInsuranceActivity.class);
        type(form, R.id.edt_insurant_name, "Zhou Jie");
        click(form, R.id.ll_insurant_identity_type);
        // Choosing the identity type takes two clicks on the latest popup: the passport row, then
        // confirm. popup() is reread for each click so that it returns the window that is showing
        // at that moment.
        LifeInsuranceClaimTest.popup().findViewById(R.id.rl_passport).performClick();
        LifeInsuranceClaimTest.popup().findViewById(R.id.tv_confirm_select_id_type).performClick();
        type(form, R.id.edt_identity_num, "E7654321");
        type(form, R.id.edt_phone_num, "13912345678");
        ((TextView) form.findViewById(R.id.tv_insurant_birthday)).setText("1988-03-02");
        // Ticking Female and then Male checks that the later tick replaces the earlier one, so the
        // stored gender must be "1" and not the value for Female.
        tapText(form, "Female");
        tapText(form, "Male");
        click(form, R.id.tv_get_new_insurance_commit);

        // Submission is asynchronous, so the test polls for the record keyed by the identity
        // number typed above before reading its gender.
        waitUntil(() -> server.store().find("insuranceRecords", "policyOwnerId", "E7654321") != null);
        assertEquals("1", server.store().find("insuranceRecords", "policyOwnerId", "E7654321").get("gender").getAsString());
    }

    @Test
    public void offeredInsurancesAreListedAndOpened() throws Exception {
        product("INS-1", "Medical liability", null);
        product("INS-2", "Staff only plan", "99");
        MainActivity main = login("13800000002", "Clinic@123");
        InsuranceSelectActivity select = openWorkPanel(main, "wjby", InsuranceSelectActivity.class);
        LinearLayout cards = (LinearLayout) select.findViewById(R.id.ll_insurance_container);
        // The four seeded products and INS-1; INS-2 is not offered to a clinic.
        waitUntil(() -> cards.getChildCount() == 5);
        // The four seeded cards come first, so the added product is the fifth child, index 4.
        assertEquals("Medical liability", ((TextView) cards.getChildAt(4).findViewById(R.id.tv_insurance_name)).getText().toString());
        screenshot(select, "insurance-list");

        Intent page = tapCard(select, "Medical liability");
        // A product with a forwardUrl opens the shared web view, and the bean it carries holds the
        // exact URL that product() stored.
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        CommonWebViewBean bean = (CommonWebViewBean) page.getSerializableExtra(CommonWebViewActivity.KEY_WEBVIEW_BEAN);
        assertEquals(server.baseUrl() + "insurance/INS-1.html", bean.webviewURL);

        // Each kind the records know opens its own screen.
        Intent life = tapCard(select, FreeInsuranceRecordBean.INSURANCE_DOCTOR);
        assertEquals(MedicalStaffLifeInsuranceActivity.class.getName(), life.getComponent().getClassName());
        // The doctor cover's screen receives the seeded product id under the "insurance_id" extra.
        assertEquals("INS1001", life.getStringExtra("insurance_id"));

        tapText(select, FreeInsuranceRecordBean.INSURANCE_COMMON);
        // Here the detail screen is actually started, not just inspected, because the form is
        // opened from a button inside it.
        TransportInsuranceDetailActivity transport = startNext(select, TransportInsuranceDetailActivity.class);
        tapText(transport, transport.getString(R.string.get_insurance_now));
        Intent form = nextStarted(transport);
        assertEquals(GetNewInsuranceActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the product id under a different key, "policyTypeId".
        assertEquals("INS1002", form.getStringExtra("policyTypeId"));

        // The liability cover needs the clinic's certification: its steps, then the form.
        tapText(select, FreeInsuranceRecordBean.INSURANCE_PAYZ);
        WJCertificationActivity certification = startNext(select, WJCertificationActivity.class);
        // settle() lets the certification screen finish loading its steps before its register
        // button is clicked.
        settle();
        click(certification, R.id.tv_go_register);
        assertEquals(ClinicInsuranceAuthenticationActivity.class.getName(), nextStarted(certification).getComponent().getClassName());

        // A product with no page of its own is introduced.
        tapText(select, "Family health plan");
        InsuranceIntroduceActivity introduce = startNext(select, InsuranceIntroduceActivity.class);
        assertNotNull(viewWithText(introduce.getWindow().getDecorView(),
                "Outpatient and inpatient cover for a doctor's family; the clinic's insurance adviser takes applications."));
        screenshot(introduce, "insurance-introduce");

        // The title bar's right button opens the policy records.
        click(select, R.id.btn_right);
        assertEquals(InsuranceRecordActivity.class.getName(), nextStarted(select).getComponent().getClassName());
    }

    @Test
    public void theClinicCertificationFormIsSavedStepByStep() {
        // Logs in as the clinic manager, because the certification form loads that clinic's data;
        // the wait below matches the clinic name held in the store.
        loginManagerInClinic();
        ClinicInsuranceAuthenticationActivity form = start(ClinicInsuranceAuthenticationActivity.class, new Intent());
        waitUntil(() -> "Braravan Demo Clinic".equals(((TextView) form.findViewById(R.id.tv_clinic_name)).getText().toString()));

        // One step shows at a time: the operating step's area waits for Next.
        assertFalse(form.findViewById(R.id.edt_clinic_total_area).isShown());
        type(form, R.id.edt_clinic_boss_name, "Wang Fang");
        type(form, R.id.edt_clinic_boss_mobile, "13800000009");
        type(form, R.id.edt_clinic_website, "clinic.example");
        // Next both saves the basic step and switches steps: the store check below shows the
        // administrator name is written at this point, before any final save.
        tapText(form, "Next");
        waitUntil(() -> form.findViewById(R.id.ll_clinic_basic_info).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_clinic_operating_info).getVisibility());
        assertTrue(form.findViewById(R.id.edt_clinic_total_area).isShown());
        assertFalse(form.findViewById(R.id.edt_clinic_boss_name).isShown());
        assertEquals("Wang Fang", server.store().find("clinics", "id", "C1001").get("administratorName").getAsString());

        // A fresh instance of the screen must load the saved step back, including the website and
        // the mobile number typed earlier.
        ClinicInsuranceAuthenticationActivity again = start(ClinicInsuranceAuthenticationActivity.class, new Intent());
        waitUntil(() -> "clinic.example".equals(((TextView) again.findViewById(R.id.edt_clinic_website)).getText().toString()));
        assertEquals("13800000009", ((TextView) again.findViewById(R.id.edt_clinic_boss_mobile)).getText().toString());

        // The doctor step (its tab names it): each total is the sum of its three counts, and a save sends the totals.
        tapText(again, "Doctor information");
        // First place: 2 + 3 + 1 = 6. For the second or third place only one count is typed, so
        // its total is 4 + 0 + 0 = 4.
        type(again, R.id.edt_doctor_num_above_vice_senior_first, "2");
        type(again, R.id.edt_intermediate_doctor_num_first, "3");
        type(again, R.id.edt_junior_doctor_num_first, "1");
        type(again, R.id.edt_junior_doctor_num, "4");
        assertEquals("6 people", ((TextView) again.findViewById(R.id.tv_first_practicing_place_here_doctor_num)).getText().toString());
        assertEquals("4 people", ((TextView) again.findViewById(R.id.tv_second_or_third_practicing_place_here_num)).getText().toString());
        // each typed figure and each total stands beside what it counts
        for (int id : new int[]{R.id.edt_junior_doctor_num, R.id.tv_first_practicing_place_here_doctor_num}) {
            android.view.ViewGroup row = (android.view.ViewGroup) again.findViewById(id).getParent();
            assertTrue(((TextView) row.getChildAt(0)).getText().toString().startsWith("Doctors"));
        }
        click(again, R.id.tv_save_clinic_info);
        // The wait also checks for firstTotalDoctorNum, so the assertions never read a certificate
        // row that lacks the totals.
        waitUntil(() -> server.store().find("clinicCertificates", "clinicId", "C1001") != null
                && server.store().find("clinicCertificates", "clinicId", "C1001").has("firstTotalDoctorNum"));
        JsonObject cert = server.store().find("clinicCertificates", "clinicId", "C1001");
        assertEquals(6, cert.get("firstTotalDoctorNum").getAsInt());
        // The total for the second or third practicing place is stored under "stTotalDoctorNum".
        assertEquals(4, cert.get("stTotalDoctorNum").getAsInt());
    }
}
