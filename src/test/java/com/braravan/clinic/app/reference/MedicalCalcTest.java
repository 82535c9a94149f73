/*
 * Checks the BMI calculator. openBmi logs in, finds the BMI row on the calculator home by its
 * string resource tag, taps it and starts the screen that the tap launches; input fills one
 * DigitLimitEditText and result reads the shown value. The tests expect no result until both
 * fields hold a value, and none for a zero height.
 */
package com.braravan.clinic.app.reference;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.calc.MedicalCalcBMIActivity;
import com.braravan.clinic.app.activity.calc.MedicalCalcHomeActivity;
import com.braravan.clinic.app.widget.DigitLimitEditText;

import org.junit.Test;

/** Calculator list → BMI: the result follows the typed weight and height. */
public class MedicalCalcTest extends AppTest {

    private static MedicalCalcBMIActivity openBmi() {
        login("13800000001", "Doctor@123");
        MedicalCalcHomeActivity home = start(MedicalCalcHomeActivity.class, null);
        ListView list = (ListView) home.findViewById(R.id.lv_category);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The row is chosen by the string resource id under tag_medical_calc_text, so
            // reordering the list does not break the lookup.
            if (((Integer) row.getTag(R.id.tag_medical_calc_text)) == R.string.medical_calc_common_weight_bmi) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        idle();
        return startNext(home, MedicalCalcBMIActivity.class);
    }

    private static void input(MedicalCalcBMIActivity a, int id, String text) {
        EditText edit = ((DigitLimitEditText) a.findViewById(id)).getEtDigitLimit();
        edit.setText(text);
        idle();
    }

    private static String result(MedicalCalcBMIActivity a) {
        return ((TextView) a.findViewById(R.id.tv_calc_result)).getText().toString();
    }

    @Test
    public void bmiOfWeightAndHeight() {
        MedicalCalcBMIActivity bmi = openBmi();
        input(bmi, R.id.det_first, "70");
        assertEquals("", result(bmi));
        input(bmi, R.id.det_second, "175");
        // 70 / 1.75² = 22.857…, two decimals half up
        assertEquals("22.86", result(bmi));
    }

    @Test
    public void emptyOrZeroHeightGivesNoResult() {
        MedicalCalcBMIActivity bmi = openBmi();
        input(bmi, R.id.det_first, "70");
        input(bmi, R.id.det_second, "175");
        // Emptying the height after a valid pair must clear the 22.86 that was shown before.
        input(bmi, R.id.det_second, "");
        assertEquals("", result(bmi));
        // A zero height would divide by zero; the screen shows nothing instead of a number.
        input(bmi, R.id.det_second, "0");
        assertEquals("", result(bmi));
    }
}
