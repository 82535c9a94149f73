/*
 * Follows a clinic manager through evaluation management: the clinic's average score, the doctors'
 * ranking, the comment list with its scores, a reply sent through a popup, and the weekly
 * comparison table. The data comes from comment rows already held in the server store. Rows are
 * read by their position in list adapters and in the table, after any header views. Each screen is
 * started from the intent its previous screen recorded, and every view filled asynchronously is
 * waited on before it is read.
 */
package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.ClinicDashboardTest.loginClinic;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.row;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ClinicCommentActivity;
import com.braravan.clinic.app.activity.ClinicEvaluationActivity;
import com.braravan.clinic.app.activity.DoctorEvaluationAllActivity;
import com.braravan.clinic.app.activity.EvaluationManagementActivity;
import com.braravan.clinic.app.utils.StringUtils2;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/**
 * The clinic manager opens evaluation management (panel pjgl, added in the app centre), sees the clinic's
 * average score, reads the comments and replies, then compares this week's scores with last week's.
 */
public class ClinicCommentReplyTest extends AppTest {

    @Test
    public void clinicScoreIsAveragedAndAReplyIsKeptAndShown() {
        // the stand-in's comments: today's scored 4 (items 5, 4, 3), one of 8 days ago 5 (items 4, 5, 4)
        loginClinic();
        // The screen reads the view permissions once, when it opens: wait until the login has loaded them.
        waitUntil(() -> StringUtils2.hasPermission("SAT", "SAT01", "VIEW", true));
        // Started directly with an empty intent, not through a work-platform panel.
        EvaluationManagementActivity evaluations = start(EvaluationManagementActivity.class, new Intent());
        // 4.5 is the mean of the two comments' overall scores: (4 + 5) / 2.
        waitUntil(() -> "4.5".equals(text(evaluations, R.id.tv_clinic_score_evaluation)));

        // The doctors' ranking: Li Ming rated 4 and 5 averages 4.5.
        evaluations.findViewById(R.id.ll_doctor_evaluate).performClick();
        DoctorEvaluationAllActivity doctors = start(DoctorEvaluationAllActivity.class, nextStarted(evaluations));
        ListView ranking = ((PullToRefreshListView) doctors.findViewById(R.id.lv_evaluation)).getRefreshableView();
        // Header views come first in the adapter, so the first doctor row sits at index top.
        int top = ranking.getHeaderViewsCount();
        // Waits until the adapter holds more than its headers and footers, that is, at least one
        // doctor row.
        waitUntil(() -> ranking.getAdapter().getCount() > top + ranking.getFooterViewsCount());
        View doctor = ranking.getAdapter().getView(top, null, ranking);
        assertEquals("Li Ming", ((TextView) doctor.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("4.5", ((TextView) doctor.findViewById(R.id.tv_score_average)).getText().toString());
        // the header's figures and the row's count say what they are
        assertNotNull(viewWithText(doctors.getWindow().getDecorView(), "Overall score"));
        // The label is read as the first child of the layout that holds the count.
        assertEquals("Ratings", ((TextView) ((ViewGroup) doctor.findViewById(R.id.tv_comments_count).getParent()).getChildAt(0)).getText().toString());

        evaluations.findViewById(R.id.ll_clinic_evaluate).performClick();
        Intent next = nextStarted(evaluations);
        assertNotNull(next);
        ClinicCommentActivity comments = start(ClinicCommentActivity.class, next);
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.lv_comments)).getRefreshableView();
        // Only the header views before index first are searched for the count; the loop stops at
        // the first one that has it.
        int first = list.getHeaderViewsCount();
        TextView count = null;
        for (int i = 0; i < first && count == null; i++) count = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_comments_count);
        assertEquals("2", count.getText().toString());
        // Both comments, plus the headers and footers, must be present before the first row is
        // read.
        waitUntil(() -> list.getAdapter().getCount() >= first + 2 + list.getFooterViewsCount());
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("Clean and quiet", ((TextView) row.findViewById(R.id.tv_comments)).getText().toString());
        // items 2-4 as the patient scored them (effect 5, service 4, environment 3)
        assertEquals("5.0", ((TextView) row.findViewById(R.id.tv_treatment_effect)).getText().toString());
        assertEquals("4.0", ((TextView) row.findViewById(R.id.tv_service)).getText().toString());
        assertEquals("3.0", ((TextView) row.findViewById(R.id.tv_environment)).getText().toString());
        // each score stands beside its label
        assertEquals("Environment", ((TextView) ((ViewGroup) row.findViewById(R.id.tv_environment).getParent()).getChildAt(0)).getText().toString());

        row.findViewById(R.id.btn_reply).performClick();
        idle();
        // The reply box is a PopupWindow, so it is found as the shadow application's latest popup,
        // not as a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_reply)).setText("Thanks for coming");
        // The Send button is found by its text.
        viewWithText(popup.getContentView(), "Send").performClick();

        // The comment is fetched before the reply arrives, and the wait watches this same
        // JsonObject; it ends only if the store adds the reply field to this object.
        JsonObject stored = server.store().where("comments", c -> "Zhao Min".equals(c.get("vipName").getAsString())).get(0);
        waitUntil(() -> stored.has("reply"));
        assertEquals("Thanks for coming", stored.get("reply").getAsString());
        // The row is inflated again on every check, because the row read earlier was built before
        // the reply.
        waitUntil(() -> ((TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.tv_reply))
                .getText().toString().endsWith(": Thanks for coming"));
        // Once a reply is shown, the row's reply button is no longer visible.
        assertTrue(list.getAdapter().getView(first, null, list).findViewById(R.id.btn_reply).getVisibility() != View.VISIBLE);

        // This week's comment scored 4, last week's 5: the first row reads last 5.0, this week 4.0.
        click(comments, R.id.btn_right);
        ClinicEvaluationActivity compare = start(ClinicEvaluationActivity.class, nextStarted(comments));
        LinearLayout table = (LinearLayout) compare.findViewById(R.id.ll_week_compare);
        // Five children are awaited. In each row read below, child 1 holds last week's score and
        // child 2 this week's.
        waitUntil(() -> table.getChildCount() == 5 && "4.0".equals(((TextView) ((LinearLayout) table.getChildAt(1)).getChildAt(2)).getText().toString()));
        assertEquals("5.0", ((TextView) ((LinearLayout) table.getChildAt(1)).getChildAt(1)).getText().toString());
        // item 2: last week 4.0, this week 5.0
        assertEquals("4.0", ((TextView) ((LinearLayout) table.getChildAt(2)).getChildAt(1)).getText().toString());
        assertEquals("5.0", ((TextView) ((LinearLayout) table.getChildAt(2)).getChildAt(2)).getText().toString());
        // the table starts in the window, under the radar
        int[] at = new int[2];
        table.getLocationInWindow(at);
        // A positive height and a top above the bottom of the window show that the table is laid
        // out inside the visible window.
        assertTrue(table.getHeight() > 0 && at[1] < compare.getWindow().getDecorView().getHeight());
    }
}
