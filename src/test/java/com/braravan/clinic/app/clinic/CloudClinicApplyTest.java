package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ApplyCloudClinicActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.QualificationSuccessActivity;
import com.braravan.clinic.app.activity.ShareActivity;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A clinic that is no cloud clinic yet picks a product package on the page's "try it" and applies. */
public class CloudClinicApplyTest extends AppTest {

    @Test
    public void clinicAppliesWithAChosenPackage() throws Exception {
        server.store().find("clinics", "id", "C1001").addProperty("isCloudService", "");
        // An earlier application: the products on offer are listed to choose from.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("clinicId", "C1001");
        earlier.add("packages", new JsonArray());
        server.store().insert("cloudClinicApplies", "applyId", "CA", earlier);
        // The work platform's notice offers the cloud clinic to a clinic that is none yet.
        MainActivity main = loginManagerInClinic();
        settle();
        tapText(main, main.getString(R.string.notice_apply_cloud_clinic));
        ApplyCloudClinicActivity apply = startNext(main, ApplyCloudClinicActivity.class);
        // The back end's page loads at start; its "Try it" button calls android.giveATrial().
        WebView page = (WebView) apply.findViewById(R.id.wv_registration_agreement);
        assertEquals(server.baseUrl() + "files/cloud-clinic.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(new String(server.store().file("cloud-clinic.html").data, StandardCharsets.UTF_8).contains("android.giveATrial()"));
        // A link of the page's own host stays in it; another host's opens in the browser, away
        // from the bridge.
        WebViewClient links = shadowOf(page).getWebViewClient();
        assertFalse(links.shouldOverrideUrlLoading(page, server.baseUrl() + "files/other.html"));
        assertTrue(links.shouldOverrideUrlLoading(page, "https://elsewhere.example/page"));
        assertEquals(Intent.ACTION_VIEW, nextStarted(apply).getAction());
        // The page's Share hands the share panel a title and a link.
        ((ApplyCloudClinicActivity) shadowOf(page).getJavascriptInterface("android")).shareToPlatform();
        ShareMediaObject shared = waitForStart(apply, ShareActivity.class).getParcelableExtra("share_media");
        assertTrue(!shared.getShareTitle().isEmpty() && !shared.getShareContent().isEmpty() && !shared.getShareUrl().isEmpty());
        ((ApplyCloudClinicActivity) shadowOf(page).getJavascriptInterface("android")).giveATrial();
        ListView[] list = new ListView[1];
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            list[0] = d == null ? null : (ListView) d.findViewById(R.id.max_listview);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 3;
        });
        Dialog dialog = shownDialog();
        // the list stands above the buttons; the tapped row shows its tick
        assertTrue(list[0].getBottom() <= ((View) dialog.findViewById(R.id.tv_confirm).getParent()).getTop());
        View row = list[0].getChildAt(1);
        Object unticked = ((ImageView) row.findViewById(R.id.iv_choice_img)).getDrawable().getCurrent();
        row.findViewById(R.id.ll_item_choose).performClick();
        assertNotSame(unticked, ((ImageView) row.findViewById(R.id.iv_choice_img)).getDrawable().getCurrent());
        dialog.findViewById(R.id.tv_confirm).performClick();

        Intent result = waitForStart(apply, QualificationSuccessActivity.class);
        assertTrue(result.getStringExtra("content").contains("7"));
        assertEquals(2, server.store().table("cloudClinicApplies").size());
        JsonObject saved = server.store().table("cloudClinicApplies").get(1);
        assertEquals("Cloud pharmacy package", saved.getAsJsonArray("packages").get(0).getAsString());
        assertEquals(1, saved.getAsJsonArray("packages").size());
    }
}
