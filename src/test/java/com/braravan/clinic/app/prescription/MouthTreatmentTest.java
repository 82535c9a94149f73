/*
 * Drives the dental examination and treatment screens from a visit's prescription tab against the
 * test server's store. pickTeeth ticks teeth 11 and 21, and pickRow waits for a row in one of the
 * latest dialog's lists and clicks it. rows counts a fragment's data rows, and examItem adds a
 * clinic examination item. The first test records an examination and a treatment and finds both in
 * the oral centre's tabs. The other two seed or clear the store, edit an examination in place, and
 * reopen a saved one to check its restored picks, a mutually exclusive symptom and recreation with
 * the dialog open. They put the store back at the end.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MarkDentalNewActivity;
import com.braravan.clinic.app.activity.MarkToothActivity;
import com.braravan.clinic.app.activity.MouthTreatmentActivity;
import com.braravan.clinic.app.activity.PatientReceptionActivity;
import com.braravan.clinic.app.activity.ToothHandleActivity;
import com.braravan.clinic.app.activity.ToothInspectionActivity;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.fragment.ToothHandleFragment;
import com.braravan.clinic.app.fragment.ToothInspectionFragment;
import com.braravan.clinic.app.widget.DentalView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a dental visit's prescription tab, teeth 11 and 21 are examined (the examination is
 * saved, 37022) and treated (the treatment is saved, 37022); a dental card then opens the oral
 * centre, which shows both.
 */
public class MouthTreatmentTest extends AppTest {

    private static void pickTeeth(Activity a) {
        // Teeth are found by view ids equal to their numbers, and idle runs after each click
        // before the next tooth.
        for (int id : new int[]{11, 21}) {
            ((DentalView) a.findViewById(id)).getCheckBox().performClick();
            idle();
        }
    }

    private static void pickRow(int list, int row) {
        AdapterView<?> rows = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(list);
        // Rows load asynchronously, so the wait needs the adapter to exist and to hold more than
        // row entries; row then serves as both the position and the id of the click.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        idle();
    }

    private static int rows(Fragment f) {
        ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.ptr_inspection)).getRefreshableView();
        // Only data rows are counted: the adapter's count minus the list's header and footer
        // views.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void examinationAndTreatmentOfTwoTeethShowInTheOralCentre() throws Exception {
        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 2);

        click(reception, R.id.iv_add_dental_check);
        MarkDentalNewActivity mark = startNext(reception, MarkDentalNewActivity.class);
        settle(); // the clinic's examination items
        pickTeeth(mark);
        click(mark, R.id.btn_right);
        // The first second-level row and then the first third-level row are picked for the chosen
        // first-level category.
        pickRow(R.id.lv_second, 0);
        pickRow(R.id.lv_third, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        ToothInspectionActivity exam = startNext(mark, ToothInspectionActivity.class);
        click(exam, R.id.btn_right);
        waitUntil(exam::isFinishing);
        // The examination is found by visit id V1001; it holds one entry per picked tooth, with 21
        // as the second.
        JsonArray teeth = server.store().find("dentalExams", "acographyId", "V1001")
                .getAsJsonObject("dentalExamination").getAsJsonArray("teethValue");
        assertEquals(2, teeth.size());
        assertEquals("21", teeth.get(1).getAsJsonObject().get("toothId").getAsString());

        click(reception, R.id.iv_add_dental_recipe);
        MarkToothActivity markTooth = startNext(reception, MarkToothActivity.class);
        settle(); // the clinic's treatment kinds
        pickTeeth(markTooth);
        click(markTooth, R.id.btn_right);
        pickRow(R.id.lv_second, 0);
        ToothHandleActivity handle = startNext(markTooth, ToothHandleActivity.class);
        click(handle, R.id.btn_right);
        waitUntil(handle::isFinishing);
        // Treatments are matched on acographyID with a capital D, unlike the acographyId key that
        // examinations use.
        List<JsonObject> saved = server.store().where("dentalTreatments", t -> "V1001".equals(clinicstub.Store.s(t, "acographyID")));
        assertEquals(1, saved.size());
        // One treatment covers both teeth; their positions are joined with a trailing comma,
        // giving "11,21,".
        assertEquals("11,21,", saved.get(0).get("position").getAsString());
        // The total price is stored as a string with two decimals.
        assertEquals("150.00", saved.get(0).get("treatmentTotalPrice").getAsString());

        settle(); // the prescriptions reload with both
        click(reception, R.id.cv_inspection_card);
        MouthTreatmentActivity centre = startNext(reception, MouthTreatmentActivity.class);
        int examined = -1, treated = -1;
        // If a tab's fragment is missing, examined or treated stays -1, which fails the count
        // checks below.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToothInspectionFragment) examined = rows(f);
            if (f instanceof ToothHandleFragment) treated = rows(f);
            if (f instanceof ToothInspectionFragment || f instanceof ToothHandleFragment) assertFalse("a tab shows a second title bar", f.getView().findViewById(R.id.tb_app_title).isShown());
        }
        assertEquals(2, examined);
        // Two examination rows, one per tooth, against a single treatment row for both teeth.
        assertEquals(1, treated);
    }

    /**
     * Adds an item for clinic C1001; level-3 items also get grandParentCode E1. The name is
     * written both to itemName and to the given level-specific field.
     */
    private static void examItem(String code, int level, String parent, String nameField, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("clinicId", "C1001");
        item.addProperty("itemCode", code);
        item.addProperty("itemLevel", level);
        item.addProperty("parentCode", parent);
        if (level == 3) item.addProperty("grandParentCode", "E1");
        item.addProperty("itemName", name);
        item.addProperty(nameField, name);
        item.addProperty("isBabySymptom", 1);
        server.store().table("toothExamItems").add(item);
    }

    @Test
    public void reopenedExaminationEditsTheSavedSecondLevel() throws Exception {
        // Seeds a second level under E1 with two third-level symptoms; the pickRow call below
        // takes second-level row 1, which the test means to be this item.
        examItem("E12", 2, "E1", "secondCategaryName", "Surface");
        examItem("E121", 3, "E12", "thirdCategaryName", "Occlusal");
        examItem("E122", 3, "E12", "thirdCategaryName", "Buccal");
        server.store().table("dentalExams").clear(); // the visit starts without an examination
        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 2);
        click(reception, R.id.iv_add_dental_check);
        MarkDentalNewActivity mark = startNext(reception, MarkDentalNewActivity.class);
        settle();
        ((DentalView) mark.findViewById(11)).getCheckBox().performClick();
        idle();
        click(mark, R.id.btn_right);
        pickRow(R.id.lv_second, 1);
        pickRow(R.id.lv_third, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        ToothInspectionActivity exam = startNext(mark, ToothInspectionActivity.class);
        settle(); // the examination items

        // The row reopens the dialog on "Surface"; its second symptom is added there.
        ListView list = ((PullToRefreshListView) exam.findViewById(R.id.ptr_inspection)).getRefreshableView();
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rl_description).performClick();
        idle();
        // Third-level row 1 adds the second symptom beside the one kept from the first pick.
        pickRow(R.id.lv_third, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        click(exam, R.id.btn_right);
        waitUntil(exam::isFinishing);
        String saved = server.store().find("dentalExams", "acographyId", "V1001").toString();
        // The whole saved document is searched as text and shown as the failure message.
        assertTrue(saved, saved.contains("Occlusal") && saved.contains("Buccal"));
        assertFalse(saved, saved.contains("Deep"));
        // Cleared so that later tests start without this examination.
        server.store().table("dentalExams").clear();
    }

    @Test
    public void savedExaminationReopensWithItsThirdListAndConflicts() throws Exception {
        examItem("E13", 2, "E1", "secondCategaryName", "Mobility");
        // E111 is an item already in the store; it gets "Deep" as a conflicting symptom here, and
        // the conflict is removed at the end.
        JsonObject shallow = server.store().find("toothExamItems", "itemCode", "E111");
        shallow.addProperty("mutexSymptoms", "Deep");
        // Visit V1001's saved tooth 11: "Depth: Shallow", then "Mobility" without third names.
        server.store().table("dentalExams").clear();
        // Gson's JsonParser.parseString is lenient, so the unquoted keys and single-quoted strings
        // used here parse.
        JsonObject exam = JsonParser.parseString("{clinicId: 'C1001', acographyId: 'V1001', dentalExamination: {teethValue: [{toothId: '11',"
                + " firstCategaryName: 'Caries', examDesc: 'Caries Depth-Shallow  ', secondCategary: [{secondCategaryName: 'Depth',"
                + " thirdCategary: ['Shallow']}, {secondCategaryName: 'Mobility', thirdCategary: []}]}]}}").getAsJsonObject();
        server.store().insert("dentalExams", "dentalExaminationId", "DE", exam);
        login("13800000001", "Doctor@123");
        PatientReceptionActivity reception = openVisitRecipes("P1001", 2);
        settle(); // the visit's prescriptions with the examination
        ((android.view.ViewGroup) reception.findViewById(R.id.ngv_dental_check)).getChildAt(0).performClick();
        idle();
        // Built through buildActivity rather than start, so the controller can recreate the
        // activity further down.
        ActivityController<ToothInspectionActivity> reopened = Robolectric.buildActivity(ToothInspectionActivity.class, nextStarted(reception)).setup();
        settle(); // the examination items
        ListView list = ((PullToRefreshListView) reopened.get().findViewById(R.id.ptr_inspection)).getRefreshableView();
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rl_description).performClick();
        idle();
        // "Depth" shows its third list, and "Deep" can't join the restored "Shallow".
        AdapterView<?> thirds = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lv_third);
        // "Depth" must show two third-level rows.
        assertEquals(2, thirds.getAdapter().getCount());
        pickRow(R.id.lv_third, 1);
        // Row 1 stays unselected after the click because its symptom conflicts with the restored
        // one.
        assertFalse(((ToothInspectionProjectBean.DwsDentalExamItemSecondLevelsBean.DwsDentalExamItemThirdLevelsBean) thirds.getAdapter().getItem(1)).isSelected);
        // Turned with the dialog open, the screen comes back without it.
        reopened.recreate();
        idle();
        // After recreation, no fragment with the ToothInspectionDialog tag remains.
        assertNull(reopened.get().getSupportFragmentManager().findFragmentByTag("ToothInspectionDialog"));

        // Removes the added item and the conflict and clears the examinations, leaving the shared
        // store as the other tests expect.
        server.store().table("toothExamItems").remove(server.store().find("toothExamItems", "itemCode", "E13"));
        shallow.remove("mutexSymptoms");
        server.store().table("dentalExams").clear();
    }
}
