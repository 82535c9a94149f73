package com.braravan.clinic.app.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MedicalCalendarActivity;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.StorageUtils;
import com.braravan.clinic.app.view.dialog.DialogBottom;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;

/** Job 83: the last 30 days of the medication calendar, today shown; a day is shared as an image. */
public class MedicationCalendarTest extends AppTest {

    private static void day(int daysAgo, String should) {
        JsonObject d = new JsonObject();
        d.addProperty("yearMonthDay", DateUtils.formatDate(DateUtils.addDays(new Date(), -daysAgo).getTime()));
        d.addProperty("week", "Day " + daysAgo);
        d.addProperty("should", should);
        d.addProperty("avoid", "Cold drinks");
        d.addProperty("proverb", "An apple a day");
        server.store().insert("calendarDays", "id", "C", d);
    }

    @Test
    public void daysInRangeAndShareTodayAsImage() {
        day(40, "Too old");   // outside the 30 days asked for
        day(1, "Walk");
        day(0, "Rest");
        login("13800000001", "Doctor@123");
        MedicalCalendarActivity calendar = start(MedicalCalendarActivity.class, null);
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.vp_calendar);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(1, pager.getCurrentItem());
        waitUntil(() -> pager.getChildCount() > 0);
        boolean todayShown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView should = (TextView) pager.getChildAt(i).findViewById(R.id.tv_should);
            todayShown |= should != null && "Rest".equals(should.getText().toString());
        }
        assertTrue(todayShown);

        File image = new File(StorageUtils.imageDir + "AppImage_share.png");
        image.delete();
        calendar.findViewById(R.id.ll_share2wx).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogBottom && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(image.length() > 0);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView channels = (ListView) chooser.findViewById(R.id.listview);
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        idle();
        assertEquals("检测到未安装微信,请下载安装!", lastToast());
    }
}
