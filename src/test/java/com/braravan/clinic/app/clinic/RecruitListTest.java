/*
 * Covers the clinic manager's recruiting screens: the job-post list and closing a post, a received
 * resume whose CV is written to disk and then marked not fit, and the talent search filtered by a
 * job category. Each test seeds or looks up JSON rows in the test server's store, drives the
 * screens, then checks the stored rows. A Robolectric shadow makes PdfRenderer's constructor
 * throw, so the resume screen takes its unreadable-file path. Screens are started by hand from
 * intents captured with nextStarted, and results are passed back with receiveResult.
 */
package com.braravan.clinic.app.clinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CategoryClassActivity;
import com.braravan.clinic.app.activity.ResumeDetailsActivity;
import com.braravan.clinic.app.activity.ResumeSearchResultActivity;
import com.braravan.clinic.app.activity.WJRCActivity;
import com.braravan.clinic.app.utils.StorageUtils;
import com.google.gson.JsonObject;
import com.braravan.clinic.app.widget.PullToRefreshListView2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/** The recruiting tab lists the clinic's open job posts. */
@Config(shadows = RecruitListTest.NoPdfRenderer.class)
public class RecruitListTest extends AppTest {

    /**
     * The test JVM has no PDF renderer (Android's PdfProcessor needs FileDescriptor members the JVM
     * lacks): opening one fails as an unreadable file does, which the CV screen already handles.
     */
    @Implements(android.graphics.pdf.PdfRenderer.class)
    public static class NoPdfRenderer {
        /**
         * Replaces the constructor, so every PdfRenderer built in these tests throws IOException
         * before the descriptor is read.
         */
        @Implementation
        protected void __constructor__(android.os.ParcelFileDescriptor input) throws java.io.IOException {
            throw new java.io.IOException("no PDF renderer on the test JVM");
        }
    }

    @Test
    public void recruitingTabListsTheStoredPost() throws Exception {
        JsonObject post = new JsonObject();
        post.addProperty("id", "R1");
        post.addProperty("clinicId", "C1001");
        post.addProperty("jobName", "General practitioner");
        post.addProperty("recruitNum", 2);
        // One hour before now.
        post.addProperty("releaseTime", String.valueOf(System.currentTimeMillis() - 3600000L)); // epoch millis, as the list formats it
        // Seeded as "3"; closing the post must change it to "4".
        post.addProperty("status", "3");
        server.store().table("recruits").add(post);

        WJRCActivity a = openWorkPanel(loginManagerInClinic(), "wjrc", WJRCActivity.class);
        ListView list = ((PullToRefreshListView2) a.findViewById(R.id.list_view2)).getRefreshableView();
        // The adapter can be null until the first load, so it is checked before counting rows
        // beyond headers and footers.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView name = row.findViewById(R.id.name);
        assertEquals("General practitioner", name.getText().toString());

        // Closing the post asks whether to close it; confirmed, the post is stored as ended ("4").
        row.findViewById(R.id.close).performClick();
        idle();
        // Searches the latest dialog's window for a view with exactly this text, confirming the
        // close prompt is the one shown.
        assertNotNull(viewWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "当前岗位关闭后将不能再接收简历投递信息,是否关闭？"));
        confirmCommonDialog(a);
        waitUntil(() -> "4".equals(post.get("status").getAsString()));
    }

    /**
     * Adds a talent CV with a fixed phone number and a Base64 pdfStream with no line breaks; it
     * returns the stored object.
     */
    private static JsonObject talent(String id, String name, String job, String rankName) {
        JsonObject cv = new JsonObject();
        cv.addProperty("id", id);
        cv.addProperty("memberName", name);
        cv.addProperty("memberPhone", "13911112222");
        cv.addProperty("intentionJob", job);
        cv.addProperty("rankName", rankName);
        cv.addProperty("pdfStream", Base64.encodeToString("%PDF-1.4 cv".getBytes(), Base64.NO_WRAP));
        server.store().table("talentCvs").add(cv);
        return cv;
    }

    /** A resume sent to the clinic is listed, its CV (a one-page PDF) opens, and "not fit" files it so. */
    @Test
    public void receivedResumeOpensAndIsMarkedNotFit() throws Exception {
        // Resume RS9001 comes from the data file.
        JsonObject resume = server.store().find("resumes", "id", "RS9001");

        loginManagerInClinic();
        WJRCActivity a = start(WJRCActivity.class, null);
        click(a, R.id.ll_receive_resume);
        ListView list = ((PullToRefreshListView2) a.findViewById(R.id.lv_resume)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        TextView name = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_member_acc);
        assertEquals("Zhao Min", name.getText().toString());

        // The row opens the CV as ResumeNotViewedFragment.showResumeInfo does: the seeded one is a real one-page PDF.
        File pdf = new File(StorageUtils.attachmentDir, "RS9001.pdf");
        pdf.getParentFile().mkdirs();
        // The file is deleted first, so a matching length can only come from a fresh write by the
        // details screen.
        pdf.delete();
        Intent intent = new Intent(a, ResumeDetailsActivity.class).putExtra("resumeId", "RS9001").putExtra("cvId", "CV9001");
        ResumeDetailsActivity details = start(ResumeDetailsActivity.class, intent);
        // The expected size is the decoded length of CV9001's pdfStream; the wait ends when the
        // written file matches it.
        int size = Base64.decode(server.store().find("talentCvs", "id", "CV9001").get("pdfStream").getAsString(), Base64.DEFAULT).length;
        waitUntil(() -> pdf.length() == size);
        String cv = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        // Checks for a one-page PDF that contains the candidate's name and ends with the
        // end-of-file marker.
        assertTrue(cv.startsWith("%PDF-1.4") && cv.contains("/Count 1") && cv.contains("(Zhao Min") && cv.trim().endsWith("%%EOF"));
        click(details, R.id.tv_tel_invited);
        // The invite action opens a popup window; the number shown differs from the one talent()
        // seeds, so it comes from the data file's CV9001.
        TextView tel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.telephone);
        assertEquals("13911113333", tel.getText().toString());

        click(details, R.id.tv_not_fit);
        confirmCommonDialog(details);
        waitUntil(details::isFinishing);
        // Marking the resume not fit stores status "2" and closes the details screen.
        assertEquals("2", resume.get("status").getAsString());
    }

    /** The search tab's job categories come from the back end and filter the talent pool. */
    @Test
    public void searchByJobCategoryListsMatchingTalents() {
        // Two talents with different intentionJob codes, so the filter should leave only one.
        talent("CV2", "Wang Fang", "0101", "Chief physician");
        talent("CV3", "Liu Yang", "0201", "Nurse");
        loginManagerInClinic();
        WJRCActivity a = start(WJRCActivity.class, null);
        click(a, R.id.ll_search);
        click(a, R.id.rl_job_category);
        Intent toCategories = nextStarted(a);
        assertEquals(CategoryClassActivity.class.getName(), toCategories.getComponent().getClassName());
        CategoryClassActivity categories = start(CategoryClassActivity.class, toCategories);
        ListView right = (ListView) categories.findViewById(R.id.lv_right);
        // Waits for exactly two categories in the right-hand list.
        waitUntil(() -> right.getAdapter() != null && right.getAdapter().getCount() == 2);
        right.performItemClick(right.getAdapter().getView(0, null, right), 0, 0);
        idle();
        // Robolectric does not deliver results between activities, so the category screen's result
        // code and intent are passed to WJRCActivity by hand.
        shadowOf(a).receiveResult(toCategories, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        idle();
        assertEquals("General practitioner", ((TextView) a.findViewById(R.id.tv_job_category_text)).getText().toString());

        // The tab bar has its own R.id.search label; the search button is the fragment's.
        a.findViewById(R.id.fl_container).findViewById(R.id.search).performClick();
        idle();
        Intent toResults = nextStarted(a);
        ResumeSearchResultActivity results = start(ResumeSearchResultActivity.class, toResults);
        ListView found = ((com.handmark.pulltorefresh.library.PullToRefreshListView) results.findViewById(R.id.lv_resume_search_result)).getRefreshableView();
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > found.getHeaderViewsCount() + found.getFooterViewsCount());
        // Exactly one talent matches, and its rank "Chief physician" identifies it as the one
        // seeded with job 0101.
        assertEquals(1, found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount());
        TextView rank = found.getAdapter().getView(found.getHeaderViewsCount(), null, found).findViewById(R.id.tv_job_title);
        assertEquals("Chief physician", rank.getText().toString());
    }
}
