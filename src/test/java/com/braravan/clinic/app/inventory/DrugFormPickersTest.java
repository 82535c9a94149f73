/*
 * Exercises the pickers of the drug form for a barcode that is not in the dictionary. The maker is
 * chosen from a list, from a name search, or typed into a dialog. The dosage form and pack units
 * are picked from dialog lists. Each sub-screen is opened through open, which keeps its intent in
 * the static asked field, and returnResult replays that intent with the sub-screen's result code
 * and data to the form. Every open must therefore be followed by the returnResult for that same
 * screen before the next open overwrites asked.
 */
package com.braravan.clinic.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.DrugStandardConfirmActivity;
import com.braravan.clinic.app.activity.FactorySearchActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MedicineInfoActivity;
import com.braravan.clinic.app.activity.SelectFactoryActivity;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.widget.TopSearchView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The drug form of a new barcode takes its maker from the maker list or typed by hand, and its pack from the units screen. */
public class DrugFormPickersTest extends AppTest {

    /**
     * An unknown barcode, so the form opens empty apart from the code.
     */
    private static final String BARCODE = "6909999999990";

    /**
     * Logs in with the clinic account, lets MedicineInfoActivity's own start helper build the
     * intent, and launches the form from the intent the main screen fired.
     */
    private static MedicineInfoActivity openForm() {
        MainActivity main = login("13800000002", "Clinic@123");
        MedicineInfoActivity.start(main, BARCODE);
        return start(MedicineInfoActivity.class, nextStarted(main));
    }

    /** The intent of the screen the form opened last. */
    private static Intent asked;

    /** Opens the screen the form asks for on a tap of id. */
    private static <T extends Activity> T open(MedicineInfoActivity form, int id, Class<T> cls) {
        click(form, id);
        // The intent is kept in asked so returnResult can pass it back as the request the result
        // answers. The class check fails early if the tap opened a different screen.
        Intent next = nextStarted(form);
        asked = next;
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /**
     * The picker must already be finishing, which shows it has set its result. Idling afterwards
     * lets the form handle the result before its fields are read.
     */
    private static void returnResult(MedicineInfoActivity form, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    @Test
    public void makerIsPickedFromTheListOrTypedByHand() {
        MedicineInfoActivity form = openForm();
        SelectFactoryActivity makers = open(form, R.id.tv_medicine_producer, SelectFactoryActivity.class);
        ListView lv = ((PullToRefreshListView) makers.findViewById(R.id.ptr_factory)).getRefreshableView();
        int headers = lv.getHeaderViewsCount();
        // The wait is for every row of the factories table to be listed, so the first data row is
        // read only after the full sorted list has loaded.
        waitUntil(() -> lv.getAdapter().getCount() - headers - lv.getFooterViewsCount() == server.store().table("factories").size());
        // Sorted by name: "East Pharma Co." comes first.
        lv.performItemClick(lv.getAdapter().getView(headers, null, lv), headers, headers);
        idle();
        returnResult(form, makers);
        assertEquals("East Pharma Co.", ((TextView) form.findViewById(R.id.tv_medicine_producer)).getText().toString());

        makers = open(form, R.id.tv_medicine_producer, SelectFactoryActivity.class);
        // The right-hand button of the title bar opens a CommonDialog for typing a maker's name.
        // If several dialogs exist, the loop keeps the last one.
        makers.findViewById(R.id.tb_app_title).findViewById(R.id.btn_right).performClick();
        idle();
        CommonDialog dialog = null;
        for (Fragment f : makers.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) dialog = (CommonDialog) f;
        }
        ((EditText) dialog.getDialog().findViewById(R.id.et_modify)).setText("Local Herb Works");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        returnResult(form, makers);
        assertEquals("Local Herb Works", ((TextView) form.findViewById(R.id.tv_medicine_producer)).getText().toString());
    }

    @Test
    public void makerSearchedByNameComesBackToTheForm() {
        MedicineInfoActivity form = openForm();
        SelectFactoryActivity makers = open(form, R.id.tv_medicine_producer, SelectFactoryActivity.class);
        click(makers, R.id.ll_location_search);
        Intent next = nextStarted(makers);
        assertEquals(FactorySearchActivity.class.getName(), next.getComponent().getClassName());
        FactorySearchActivity search = start(FactorySearchActivity.class, next);
        EditText keyword = ((TopSearchView) search.findViewById(R.id.tsv_factory)).getEditView();
        keyword.setText("guang");
        // The search runs on the keyboard's search action, not on typing. "guang" is expected to
        // match exactly one maker.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.ptr_factory)).getRefreshableView();
        int headers = lv.getHeaderViewsCount();
        waitUntil(() -> lv.getAdapter().getCount() - headers - lv.getFooterViewsCount() == 1);
        lv.performItemClick(lv.getAdapter().getView(headers, null, lv), headers, headers);
        idle();

        assertTrue(search.isFinishing());
        // The search result goes back to the maker list through the search intent held in next,
        // which leaves asked still holding the maker list's intent for the form.
        shadowOf(makers).receiveResult(next, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        returnResult(form, makers);
        assertEquals("Guangzhou Pharma Co.", ((TextView) form.findViewById(R.id.tv_medicine_producer)).getText().toString());
    }

    private static void pickUnit(Activity pack, int id, String unit) {
        // The choices come from the stand-in; a tap before they arrive opens nothing.
        waitUntil(() -> {
            // The click is repeated on each poll because a tap that comes before the choices have
            // loaded opens no dialog.
            click(pack, id);
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.listview) != null;
        });
        ListView units = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < units.getAdapter().getCount(); i++) {
            TextView label = (TextView) units.getAdapter().getView(i, null, units);
            // Labels are matched by exact text. A unit that is not offered fails the test instead
            // of leaving the field blank.
            if (unit.equals(label.getText().toString())) {
                units.performItemClick(units.getAdapter().getView(i, null, units), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("unit not offered: " + unit);
    }

    @Test
    public void dosageFormIsPickedFromTheOfferedForms() {
        MedicineInfoActivity form = openForm();
        // The dosage form is picked by a dialog inside the form itself, with no sub-screen or
        // result to pass back.
        pickUnit(form, R.id.tv_medicine_dosage, "Injection");
        assertEquals("Injection", ((TextView) form.findViewById(R.id.tv_medicine_dosage)).getText().toString());
    }

    @Test
    public void packIsSetFromTheOfferedUnits() {
        MedicineInfoActivity form = openForm();
        DrugStandardConfirmActivity pack = open(form, R.id.tv_medicine_pack, DrugStandardConfirmActivity.class);
        // Idling lets the pack screen finish starting before its fields are typed into.
        idle();
        type(pack, R.id.edt_dosage_amount, "500");
        type(pack, R.id.edt_basic_amount, "12");
        pickUnit(pack, R.id.tv_dosage_unit, "mg");
        pickUnit(pack, R.id.tv_basic_unit, "tablet");

        // The store unit is still missing: the screen stays open.
        click(pack, R.id.btn_confirm);
        assertEquals(pack.getString(R.string.input_complete_specifications), lastToast());
        assertTrue(!pack.isFinishing());

        pickUnit(pack, R.id.tv_store_unit, "box");
        click(pack, R.id.btn_confirm);
        returnResult(form, pack);
        // The label joins the dosage amount and unit, then "*", the basic amount and unit, then "
        // / " and the store unit: 500 + mg, 12 + tablet and box give "500mg*12tablet / box".
        assertEquals("500mg*12tablet / box", ((TextView) form.findViewById(R.id.tv_medicine_pack)).getText().toString());
    }
}
