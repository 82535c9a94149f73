/*
 * Exercises the tooth-picking screens. open calls MarkToothActivity.startWithTooth from the main
 * screen and starts the activity from the intent that call fired. pick finds a tooth by a view id
 * equal to its number, fails with that number if it is absent, and clicks its checkbox. The tests
 * check the ids and position returned on confirm, the order when child and adult teeth are mixed,
 * and a cancel when nothing is picked. They also check that MarkDentalNewActivity shows a child
 * tab for one flag value only, and that confirming it from a visit offers the clinic's examination
 * categories.
 */
package com.braravan.clinic.app.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MarkToothActivity;
import com.braravan.clinic.app.widget.DentalView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Picking teeth on MarkToothActivity and returning them to the caller. */
public class MarkToothTest extends AppTest {

    private MarkToothActivity open(MainActivity main) {
        MarkToothActivity.startWithTooth(main, 7, 3, 2, "");
        Intent intent = nextStarted(main);
        return start(MarkToothActivity.class, intent);
    }

    private static void pick(Activity a, int toothId) {
        DentalView tooth = (DentalView) a.findViewById(toothId);
        // The assertion fails with the tooth number in its message, instead of a null pointer
        // surfacing later at getCheckBox.
        assertTrue("no tooth " + toothId, tooth != null);
        tooth.getCheckBox().performClick();
        idle();
    }

    @Test
    public void twoAdultTeethConfirmedReturnTheirIds() {
        MainActivity main = login("13800000001", "Doctor@123");
        MarkToothActivity mark = open(main);

        pick(mark, 11);
        pick(mark, 21);
        click(mark, R.id.btn_right);

        assertTrue(mark.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mark).getResultCode());
        Intent result = shadowOf(mark).getResultIntent();
        // Both picked ids come back as an Integer ArrayList under toothArray.
        assertEquals(new ArrayList<>(Arrays.asList(11, 21)), result.getIntegerArrayListExtra("toothArray"));
        assertEquals(2, result.getIntExtra("position", -1));
    }

    @Test
    public void childTabPicksChildTeethAndNoneCancels() {
        MainActivity main = login("13800000001", "Doctor@123");
        MarkToothActivity mark = open(main);

        ViewPager pager = (ViewPager) mark.findViewById(R.id.vp_view);
        // Page 1 is the child tab, whose teeth include id 51.
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pager.getCurrentItem());
        pick(mark, 51);
        pick(mark, 11);
        click(mark, R.id.btn_right);

        assertEquals(Activity.RESULT_OK, shadowOf(mark).getResultCode());
        // child ids come first, then adult ids
        assertEquals(new ArrayList<>(Arrays.asList(51, 11)), shadowOf(mark).getResultIntent().getIntegerArrayListExtra("toothArray"));

        // A fresh screen with nothing picked: confirming cancels and leaves no result intent.
        MarkToothActivity empty = open(main);
        click(empty, R.id.btn_right);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        assertNull(shadowOf(empty).getResultIntent());
    }

    @Test
    public void markDentalShowsChildTabOnlyForChildren() {
        MainActivity main = login("13800000001", "Doctor@123");
        // The fourth argument is 1 here and 0 below. With 1 the pager has two pages, the second
        // holding tooth 51; with 0 it has a single page.
        com.braravan.clinic.app.activity.MarkDentalNewActivity.startWithProjects(main, 9, 2, 1, new ArrayList<Integer>(), new ArrayList<com.braravan.clinic.app.bean.ToothInspectionProjectBean>());
        Activity child = start(com.braravan.clinic.app.activity.MarkDentalNewActivity.class, nextStarted(main));
        ViewPager pager = (ViewPager) child.findViewById(R.id.vp_view);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle();
        assertTrue(child.findViewById(51) instanceof DentalView);

        com.braravan.clinic.app.activity.MarkDentalNewActivity.startWithProjects(main, 9, 2, 0, new ArrayList<Integer>(), new ArrayList<com.braravan.clinic.app.bean.ToothInspectionProjectBean>());
        Activity adult = start(com.braravan.clinic.app.activity.MarkDentalNewActivity.class, nextStarted(main));
        assertEquals(1, ((ViewPager) adult.findViewById(R.id.vp_view)).getAdapter().getCount());
    }

    @Test
    public void nextStepOffersTheClinicsExaminationItems() throws Exception {
        login("13800000001", "Doctor@123");
        com.braravan.clinic.app.activity.PatientReceptionActivity reception = openVisitRecipes("P1001", 2);
        click(reception, R.id.iv_add_dental_check);
        Activity mark = start(com.braravan.clinic.app.activity.MarkDentalNewActivity.class, nextStarted(reception));
        // projectBeans is private, so it is read through reflection; the test waits until the load
        // fills it before picking and confirming.
        java.lang.reflect.Field loaded = mark.getClass().getDeclaredField("projectBeans");
        loaded.setAccessible(true);
        waitUntil(() -> { try { return loaded.get(mark) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        pick(mark, 11);
        click(mark, R.id.btn_right);

        // The latest dialog's first-level list must hold two categories, the first named Caries.
        android.widget.AdapterView<?> first = (android.widget.AdapterView<?>) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_first);
        assertEquals(2, first.getAdapter().getCount());
        assertEquals("Caries", ((android.widget.TextView) first.getAdapter().getView(0, null, first).findViewById(R.id.tv_category)).getText().toString());
    }
}
