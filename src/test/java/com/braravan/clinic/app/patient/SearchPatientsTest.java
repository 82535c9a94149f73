/*
 * Drives the doctor's patient search. openSearch logs a doctor in, adds two patients through the
 * form and keeps them with keepInStandIn, then opens the my-patients screen. It drains that
 * screen's started intents, taps the search box and starts the search activity from the intent
 * that tap fired. One test types part of a name in lower case and expects exactly one matching
 * row. The other submits a keyword that matches no one and expects the empty tip over an empty
 * list.
 */
package com.braravan.clinic.app.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.PatientHomeActivityNew;
import com.braravan.clinic.app.activity.PatientOrStaffSearchActivity;
import com.braravan.clinic.app.bean.PatientBean;

import org.junit.Test;

/** The search from "my patients" finds the added patient by name; no match shows the empty tip. */
public class SearchPatientsTest extends PatientTestBase {

    private static PatientOrStaffSearchActivity openSearch() throws Exception {
        MainActivity main = loginDoctor();
        keepInStandIn(addThroughForm("Zhang Wei", "13912345678"), "2026-12-01");
        keepInStandIn(addThroughForm("Wang Fang", "13987654321"), "2026-11-20");
        PatientHomeActivityNew home = openMyPatients(main);
        // Drains every intent the home screen fired while loading, so the next nextStarted call
        // returns the one from the search tap rather than an older one.
        while (nextStarted(home) != null) {
            // only the search screen is of interest below
        }
        click(home, R.id.fl_search);
        Intent next = nextStarted(home);
        assertNotNull(next);
        return start(PatientOrStaffSearchActivity.class, next);
    }

    /**
     * Sets the keyword, then fires editor action 3, which Android's EditorInfo defines as
     * IME_ACTION_SEARCH, and calls idle before returning.
     */
    private static void search(PatientOrStaffSearchActivity s, String keyword) {
        EditText input = (EditText) s.findViewById(R.id.et_content);
        input.setText(keyword);
        input.onEditorAction(3);
        idle();
    }

    @Test
    public void findsAddedPatientByName() throws Exception {
        PatientOrStaffSearchActivity s = openSearch();
        // Typing searches, without the keyboard's search key.
        type(s, R.id.et_content, "zhang");
        ListView list = (ListView) s.findViewById(R.id.lv_search_patient);
        // The adapter fills after the search answers, so the test waits for a row before asserting
        // that there is exactly one.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Zhang Wei", ((PatientBean) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void noMatchShowsEmptyTip() throws Exception {
        PatientOrStaffSearchActivity s = openSearch();
        search(s, "Nobody");
        waitUntil(() -> s.findViewById(R.id.tv_empty_tip).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) s.findViewById(R.id.lv_search_patient)).getAdapter().getCount());
    }
}
