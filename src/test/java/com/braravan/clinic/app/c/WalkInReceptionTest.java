package com.braravan.clinic.app.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FastPatientReciptionActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.ReceptionSetActivity;
import com.braravan.clinic.app.activity.WirelessMedicalRecordActivity;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.braravan.clinic.app.widget.ItemView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;

/** Job 20: a walk-in is registered and taken into treatment at once, as the reception settings require. */
public class WalkInReceptionTest extends PatientTestBase {

    private static FastPatientReciptionActivity openFastReception(MainActivity main) throws Exception {
        WirelessMedicalRecordActivity queue = openPanel(main, "ydjz", WirelessMedicalRecordActivity.class);
        // Dropping the floating "fast reception" button.
        queue.onDrop();
        Intent next = nextStarted(queue);
        assertNotNull(next);
        assertEquals(FastPatientReciptionActivity.class.getName(), next.getComponent().getClassName());
        return start(FastPatientReciptionActivity.class, next);
    }

    private static void fillForm(FastPatientReciptionActivity fast) {
        type(fast, R.id.et_name, "Li Lei");
        type(fast, R.id.et_mobile, "13911112222");
        type(fast, R.id.et_year, "30");
    }

    @Test
    public void addressIsRequiredByDefault() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("triages").clear();
        FastPatientReciptionActivity fast = openFastReception(main);
        fillForm(fast);
        click(fast, R.id.tv_save);
        assertEquals(fast.getString(R.string.patient_address_required), lastToast());
        assertTrue(server.store().table("triages").isEmpty());
    }

    @Test
    public void pickedAddressIsKeptWithTheWalkIn() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("triages").clear();
        JsonObject district = new JsonObject();
        district.addProperty("areaId", "440106");
        district.addProperty("parentId", "440100");
        district.addProperty("name", "Tianhe");
        server.store().table("areas").add(district);
        FastPatientReciptionActivity fast = openFastReception(main);
        fillForm(fast);
        Field f = FastPatientReciptionActivity.class.getDeclaredField("addressDialog");
        f.setAccessible(true);
        AddressChooseDialog areas = (AddressChooseDialog) f.get(fast);
        waitUntil(areas::hasProvinces);
        areas.selectProvinceByAreaId("440000");
        waitUntil(() -> areas.selectCityByAreaId("440100"));
        ItemView address = (ItemView) fast.findViewById(R.id.itv_address);
        waitUntil(() -> {
            areas.selectRegionByAreaId("440106", true);
            return "Guangdong Guangzhou Tianhe".equals(address.getTvRight());
        });
        type(fast, R.id.addr_detail, "1 Health Road");
        click(fast, R.id.tv_save);
        waitUntil(() -> server.store().table("triages").size() == 1);
        JsonObject patient = server.store().find("patients", "empiId", server.store().table("triages").get(0).get("EMPI_ID").getAsString());
        assertEquals("440106", patient.get("livingAddressCounty").getAsString());
        assertEquals("Guangdong Guangzhou Tianhe1 Health Road", patient.get("livingAddressCountryside").getAsString());
    }

    @Test
    public void walkInIsTakenIntoTreatmentWhenAddressIsOptional() throws Exception {
        MainActivity main = loginDoctor();
        server.store().table("triages").clear();
        ReceptionSetActivity settings = start(ReceptionSetActivity.class, new Intent());
        ((CheckBox) settings.findViewById(R.id.cb_addr)).setChecked(false);
        click(settings, R.id.btn_save);

        FastPatientReciptionActivity fast = openFastReception(main);
        fillForm(fast);
        click(fast, R.id.tv_save);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(fast)) != null);
        assertEquals(PatientReceptionActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(fast.isFinishing());

        assertEquals(1, server.store().table("triages").size());
        JsonObject triage = server.store().table("triages").get(0);
        assertEquals("Li Lei", triage.get("PATIENT_NAME").getAsString());
        assertEquals("1", triage.get("TREATMENT_STATE").getAsString());
        JsonObject patient = server.store().find("patients", "empiId", triage.get("EMPI_ID").getAsString());
        assertEquals("13911112222", patient.get("mobile").getAsString());
        // The visit opened for him is the one his reception screen works on.
        assertNotNull(server.store().find("visits", "visitId", triage.get("ACOGRAPHY_ID").getAsString()));
    }
}
