/*
 * Checks the patient-home list against the patients table in the test server's store. Two
 * form-added patients appear in "My patients", ordered by the visit dates given to keepInStandIn.
 * A row inserted straight into the store with another casUuid stays out of that list, but the
 * "zshz" panel counts it. Each test writes to server.store() before it opens a screen, so the
 * screen's load sees those rows.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.bean.PatientBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** "My patients" (panel wdhz) lists the doctor's patients, the added one included. */
public class BrowsePatientsTest extends PatientTestBase {

    @Test
    public void addedPatientIsListed() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        keepInStandIn(addThroughForm("Wang Fang", "13987654321"), "2026-11-20");

        PatientHomeActivityNew home = openMyPatients(main);
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.plv_patient_home);
        ListAdapter rows = list.getRefreshableView().getAdapter();
        // The adapter also counts header and footer views, so both are subtracted to get patient
        // rows. The check is polled because the rows arrive after the screen opens.
        waitUntil(() -> rows.getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount() == 2);
        // Data rows start after the header views, so the first patient sits at index
        // getHeaderViewsCount().
        int first = list.getRefreshableView().getHeaderViewsCount();
        // Latest visit first.
        assertEquals("Zhang Wei", ((PatientBean) rows.getItem(first)).getName());
        assertEquals("Wang Fang", ((PatientBean) rows.getItem(first + 1)).getName());
        // The group heading ends with the row count in brackets; "(2)" matches the two patients
        // kept above.
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_group)).getText().toString().endsWith("(2)"));
    }

    @Test
    public void otherDoctorsPatientIsNotListed() throws Exception {
        MainActivity main = loginDoctor();
        PatientBean mine = addThroughForm("Zhang Wei", "13912345678");
        keepInStandIn(mine, "2026-12-01");
        // Written directly into the store rather than through the form, with the same clinicId but
        // a different casUuid than the logged-in doctor.
        com.google.gson.JsonObject other = new com.google.gson.JsonObject();
        other.addProperty("name", "Chen Jie");
        other.addProperty("clinicId", com.braravan.clinic.app.session.UserSession.getInstance().getClinicId());
        other.addProperty("casUuid", "CAS-OTHER");
        server.store().insert("patients", "empiId", "EMPI", other);

        PatientHomeActivityNew home = openMyPatients(main);
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.plv_patient_home);
        // "(1)" shows the row with the other casUuid is left out even though it has the same
        // clinicId.
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_group)).getText().toString().endsWith("(1)"));
        int first = list.getRefreshableView().getHeaderViewsCount();
        // Guards the getItem call below, which needs at least one data row past the headers.
        assertTrue(list.getRefreshableView().getAdapter().getCount() > first);
        assertEquals("Zhang Wei", ((PatientBean) list.getRefreshableView().getAdapter().getItem(first)).getName());
    }

    @Test
    public void clinicPatientsCountEveryDoctorsPatients() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        com.google.gson.JsonObject other = new com.google.gson.JsonObject();
        other.addProperty("name", "Chen Jie");
        other.addProperty("clinicId", com.braravan.clinic.app.session.UserSession.getInstance().getClinicId());
        other.addProperty("casUuid", "CAS-OTHER");
        server.store().insert("patients", "empiId", "EMPI", other);

        // the clinic's total over its doctors' teams (17064)
        PatientHomeActivityNew home = openPanel(main, "zshz", PatientHomeActivityNew.class);
        // The same store contents give "(2)" under "zshz": this count takes in the row that "My
        // patients" left out.
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_group)).getText().toString().endsWith("(2)"));
    }
}
