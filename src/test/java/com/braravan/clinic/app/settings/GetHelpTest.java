/*
 * Drives the MY tab of a logged-in doctor through its help entries under Robolectric. The hotline
 * row opens a dialog whose list rows lead either to the dialer or to the online customer-service
 * web page. The user-guide row opens a web page at a fixed address. Each step clicks, lets queued
 * work run with idle, and then reads the next started activity or intent from the main activity.
 */
package com.braravan.clinic.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.OnlineCustomerServiceActivity;
import com.braravan.clinic.app.activity.UserGuideActivity;
import com.braravan.clinic.app.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The MY tab's hotline dialog (dial or online service) and the user guide. */
public class GetHelpTest extends AppTest {
    static final String DOCTOR = "13800000001";

    /** Opens the hotline dialog and picks its item at the given row. */
    private static void pickHotlineItem(MyFragment my, int row) {
        my.getView().findViewById(R.id.rl_hot_line).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        // The row number is passed as both position and id, with a null view. Row 1 dials and row
        // 0 opens online service, as the test below checks.
        list.performItemClick(null, row, row);
        // Lets the item click's queued work run, so the started intent is recorded before the
        // caller reads it.
        idle();
    }

    @Test
    public void hotlineDialsOrOpensOnlineService() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        MyFragment my = showMyTab(main);
        // The number is read from the screen rather than written into the test, so the dial intent
        // is compared with whatever the tab shows.
        String hotline = ((TextView) my.getView().findViewById(R.id.tv_hot_line)).getText().toString();

        pickHotlineItem(my, 1);
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The data URI is the shown number behind "tel:". For example, a shown 4001234567 must
        // give tel:4001234567.
        assertEquals("tel:" + hotline, dial.getData().toString());

        pickHotlineItem(my, 0);
        OnlineCustomerServiceActivity cs = startNext(main, OnlineCustomerServiceActivity.class);
        WebView web = (WebView) cs.findViewById(R.id.wv_common);
        // Only this prefix is checked, so any path or query after it passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://cs.example/"));
    }

    @Test
    public void userGuideOpensItsPage() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        MyFragment my = showMyTab(main);
        my.getView().findViewById(R.id.use_method).performClick();
        idle();
        UserGuideActivity guide = startNext(main, UserGuideActivity.class);
        WebView web = (WebView) guide.findViewById(R.id.web_view);
        assertEquals("https://apph5.clinic.example/static/useGuide/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
