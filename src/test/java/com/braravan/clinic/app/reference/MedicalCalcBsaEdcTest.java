/*
 * Checks two calculators reached from the calculator home list. open finds the row whose tag holds
 * the wanted string resource, taps it and starts the screen that the tap launches. input types
 * into a DigitLimitEditText's inner field, and result reads tv_result. The body surface area part
 * checks the result after each input and after each sex group switch; the due-date part drives the
 * date wheel dialog through pick. The test logs in first, since open does not.
 */
package com.braravan.clinic.app.reference;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.calc.MedicalCalcBSAActivity;
import com.braravan.clinic.app.activity.calc.MedicalCalcEDCActivity;
import com.braravan.clinic.app.activity.calc.MedicalCalcHomeActivity;
import com.braravan.clinic.app.widget.DigitLimitEditText;
import com.braravan.clinic.app.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Body surface area by sex group, and the due date from a last period picked on the wheels. */
public class MedicalCalcBsaEdcTest extends AppTest {

    private static <T extends Activity> T open(int calcName, Class<T> screen) {
        MedicalCalcHomeActivity home = start(MedicalCalcHomeActivity.class, null);
        ListView list = (ListView) home.findViewById(R.id.lv_category);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows are told apart by the string resource id stored under tag_medical_calc_text,
            // not by position or shown text.
            if (((Integer) row.getTag(R.id.tag_medical_calc_text)) == calcName) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        idle();
        Intent next = nextStarted(home);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the checked intent, so any extras the home list passes reach
        // it.
        return start(screen, next);
    }

    private static void input(Activity a, int id, String text) {
        EditText edit = ((DigitLimitEditText) a.findViewById(id)).getEtDigitLimit();
        edit.setText(text);
        idle();
    }

    private static String result(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    /** Turns the dialog's wheels to the day and confirms. */
    private static void pick(Dialog d, int year, int month, int day) {
        ((WheelView) d.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(day - 1);
        // The wheels count from year 1900, January and day 1, so 2026-03-01 turns them to items
        // 126, 2 and 0 before the confirm tap.
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    @Test
    public void bodySurfaceAreaAndDueDate() {
        login("13800000001", "Doctor@123");
        MedicalCalcBSAActivity bsa = open(R.string.medical_calc_common_body_area, MedicalCalcBSAActivity.class);
        input(bsa, R.id.edt_first, "170");
        // With only the height typed the result stays empty; it appears once both fields hold a
        // value.
        assertEquals("", result(bsa));
        input(bsa, R.id.edt_second, "60");
        // adult male 0.0057×170 + 0.0121×60 + 0.0882 = 1.7832
        assertEquals("1.78 m2", result(bsa));
        bsa.findViewById(R.id.tv_female).performClick();
        idle();
        // adult female 0.0073×170 + 0.0127×60 − 0.2106 = 1.7924
        assertEquals("1.79 m2", result(bsa));
        bsa.findViewById(R.id.tv_child).performClick();
        idle();
        // child 0.0061×170 + 0.0128×60 − 0.1529 = 1.6521
        assertEquals("1.65 m2", result(bsa));
        // Clearing the weight empties the result again instead of keeping the last value.
        input(bsa, R.id.edt_second, "");
        assertEquals("", result(bsa));

        MedicalCalcEDCActivity edc = open(R.string.medical_calc_maternity_expected_birth, MedicalCalcEDCActivity.class);
        tapText(edc, "Select date");
        Dialog wheels = ShadowDialog.getLatestDialog();
        // a last period in the future is refused
        pick(wheels, Calendar.getInstance().get(Calendar.YEAR) + 1, 1, 1);
        assertEquals(edc.getString(R.string.common_future_date_denied), lastToast());
        assertEquals("", result(edc));
        // 2026-03-01 + 280 days
        pick(wheels, 2026, 3, 1);
        assertEquals("2026-03-01", ((TextView) edc.findViewById(R.id.tv_first_input)).getText().toString());
        // Counting from 1 March, 1 December is day 275, so 280 days land on 6 December.
        assertEquals("2026-12-06", result(edc));
    }
}
