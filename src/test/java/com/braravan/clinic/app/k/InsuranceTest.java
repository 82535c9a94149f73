package com.braravan.clinic.app.k;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicInsuranceAuthenticationActivity;
import com.braravan.clinic.app.activity.CommonWebViewActivity;
import com.braravan.clinic.app.activity.InsuranceRecordActivity;
import com.braravan.clinic.app.activity.InsuranceSelectActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.bean.CommonWebViewBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 77: the insurance panel lists the products offered to the user, opens one's page and the policy records. */
public class InsuranceTest extends AppTest {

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

    @Test
    public void offeredInsurancesAreListedAndOpened() throws Exception {
        product("INS-1", "Medical liability", null);
        product("INS-2", "Staff only plan", "99");
        MainActivity main = login("13800000002", "Clinic@123");
        InsuranceSelectActivity select = openWorkPanel(main, "wjby", InsuranceSelectActivity.class);
        LinearLayout cards = (LinearLayout) select.findViewById(R.id.ll_insurance_container);
        waitUntil(() -> cards.getChildCount() == 1);
        assertEquals("Medical liability", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_insurance_name)).getText().toString());

        cards.getChildAt(0).findViewById(R.id.btn_get_insurance).performClick();
        idle();
        Intent page = nextStarted(select);
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        CommonWebViewBean bean = (CommonWebViewBean) page.getSerializableExtra(CommonWebViewActivity.KEY_WEBVIEW_BEAN);
        assertEquals(server.baseUrl() + "insurance/INS-1.html", bean.webviewURL);

        click(select, R.id.btn_right);
        assertEquals(InsuranceRecordActivity.class.getName(), nextStarted(select).getComponent().getClassName());
    }

    @Test
    public void theClinicCertificationFormIsSavedStepByStep() {
        loginManagerInClinic();
        ClinicInsuranceAuthenticationActivity form = start(ClinicInsuranceAuthenticationActivity.class, new Intent());
        waitUntil(() -> "Braravan Demo Clinic".equals(((TextView) form.findViewById(R.id.tv_clinic_name)).getText().toString()));

        type(form, R.id.edt_clinic_boss_name, "Wang Fang");
        type(form, R.id.edt_clinic_boss_mobile, "13800000009");
        type(form, R.id.edt_clinic_website, "clinic.example");
        click(form, R.id.tv_next_step_or_commit);
        waitUntil(() -> form.findViewById(R.id.ll_clinic_basic_info).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_clinic_operating_info).getVisibility());
        assertEquals("Wang Fang", server.store().find("clinics", "id", "C1001").get("administratorName").getAsString());

        ClinicInsuranceAuthenticationActivity again = start(ClinicInsuranceAuthenticationActivity.class, new Intent());
        waitUntil(() -> "clinic.example".equals(((TextView) again.findViewById(R.id.edt_clinic_website)).getText().toString()));
        assertEquals("13800000009", ((TextView) again.findViewById(R.id.edt_clinic_boss_mobile)).getText().toString());
    }
}
