package com.braravan.clinic.app.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MedicalCalendarActivity;
import com.braravan.clinic.app.fragment.DiscoveryFragment;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * From the discovery tab's card, the last 30 days of the medication calendar (the
 * stand-in's days), today shown with its lunar date; a day is shared as an image to the platform
 * whose icon is tapped.
 */
public class MedicationCalendarTest extends AppTest {

    @Test
    public void daysInRangeAndShareTodayAsImage() {
        MainActivity main = login("13800000001", "Doctor@123");
        DiscoveryFragment discovery = showTab(main, 2, DiscoveryFragment.class);
        View card = discovery.getView().findViewById(R.id.fl_calendar_card);
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        while (nextStarted(main) != null) {
            // only what the card opens is of interest below
        }
        card.performClick();
        MedicalCalendarActivity calendar = startNext(main, MedicalCalendarActivity.class);
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.vp_calendar);
        // the day 40 days ago lies outside the 30 days asked for
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(2, pager.getCurrentItem());
        waitUntil(() -> pager.getChildCount() > 0);
        boolean todayShown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView should = (TextView) pager.getChildAt(i).findViewById(R.id.tv_should);
            TextView lunar = (TextView) pager.getChildAt(i).findViewById(R.id.tv_lunar_year);
            if (should != null && "Rest".equals(should.getText().toString())) {
                todayShown = true;
                assertTrue(lunar.getText().toString().contains("Yisi year 10th month 27"));
            }
        }
        assertTrue(todayShown);

        File image = new File(StorageUtils.imageDir + "AppImage_share.png");
        image.delete();
        new File(StorageUtils.imageDir).delete();
        calendar.findViewById(R.id.ll_share2wx).performClick();
        waitUntil(() -> image.length() > 0);
        // the WeChat icon shares to WeChat: no second chooser
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogBottom);
        assertEquals("检测到未安装微信,请下载安装!", lastToast());
    }
}
