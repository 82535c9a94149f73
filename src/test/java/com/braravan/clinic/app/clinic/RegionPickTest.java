/*
 * Logs in, seeds a Tianhe district under parent 440100, and opens RegionActivity. It taps a city
 * and then that district by their visible labels, confirms, and checks the returned result code
 * and extras.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.RegionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The resume search's region picker lists the cities, then the picked city's districts, and hands the pick back. */
public class RegionPickTest extends AppTest {

    /**
     * Depth-first search for a TextView with exactly this text; isShown skips labels that are not
     * currently shown, so only a label on screen is matched.
     */
    private static TextView shown(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = shown(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    @Test
    public void aCityAndOneOfItsDistrictsArePicked() {
        JsonObject district = new JsonObject();
        district.addProperty("areaId", "440106");
        district.addProperty("parentId", "440100");
        district.addProperty("name", "Tianhe");
        server.store().table("areas").add(district);
        login("13800000002", "Clinic@123");

        RegionActivity picker = start(RegionActivity.class, new Intent());
        View regions = picker.findViewById(R.id.expand_region_view);
        waitUntil(() -> shown(regions, "Guangzhou") != null);
        tap(shown(regions, "Guangzhou"));
        waitUntil(() -> shown(regions, "Tianhe") != null);
        tap(shown(regions, "Tianhe"));
        click(picker, R.id.btn_right);

        // Confirming returns result code 1, with the city name and the district's areaId as
        // extras.
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent pick = shadowOf(picker).getResultIntent();
        assertEquals("Guangzhou", pick.getStringExtra("city"));
        assertEquals("440106", pick.getStringExtra("region_code"));
    }
}
