/*
 * Drives the add-patient activity under Robolectric after a doctor login. A saved form yields a
 * patient bean with the typed name and mobile. A five-digit phone leaves the activity open with a
 * toast and no result.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AddPatientActivity;
import com.braravan.clinic.app.bean.PatientBean;

import org.junit.Test;

/** The add-patient form hands back the typed patient; an illegal phone is refused. */
public class AddPatientTest extends PatientTestBase {

    @Test
    public void savedFormReturnsThePatient() {
        loginDoctor();
        PatientBean patient = addThroughForm("Zhang Wei", "13912345678");
        assertEquals("Zhang Wei", patient.getName());
        assertEquals("13912345678", patient.getMobile());
        assertEquals(1, patient.getSexCode());
    }

    @Test
    public void illegalPhoneIsRefused() {
        loginDoctor();
        AddPatientActivity add = start(AddPatientActivity.class, new Intent());
        type(add, R.id.edt_patient_name, "Zhang Wei");
        type(add, R.id.edt_patient_phone, "12345");
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.phone_illegal), lastToast());
        // Together with the next line, this shows the refusal happens before finish(): the
        // activity stays alive and no result intent was ever set.
        assertFalse(add.isFinishing());
        assertEquals(null, shadowOf(add).getResultIntent());
    }
}
