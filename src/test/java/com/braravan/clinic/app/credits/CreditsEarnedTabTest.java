/*
 * Seeds two earnings and one spending for the doctor, opens the credits overview from the mall
 * header, and reads its earned list. Rows are read by binding them through the adapter instead of
 * through laid-out views. The coloured title bar is checked along the way.
 */
package com.braravan.clinic.app.credits;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditsSummaryActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;

import org.junit.Test;

/** The credits overview's earned tab lists the credits earned, newest first, and leaves out credits spent. */
public class CreditsEarnedTabTest extends AppTest {

    /**
     * Creates a view holder of the position's view type and binds it the way the RecyclerView
     * would, then returns one TextView's text. This works whether or not the row is laid out.
     */
    private static String shown(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void earnedTabListsOnlyCreditsEarned() {
        CreditsHistoryTest.record("CAS-D-1001", "Finish your profile", 300, "2026-01-10");
        CreditsHistoryTest.record("CAS-D-1001", "Daily sign-in", 5, "2026-02-01");
        CreditsHistoryTest.record("CAS-D-1001", "Redeem goods", -50, "2026-02-03");
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        // The total counts the spending: 300 + 5 - 50 = 255. The earned tab leaves the spending
        // out.
        waitUntil(() -> "255".equals(CreditsHistoryTest.total(mall)));

        CreditsHistoryTest.header(mall, "tvClinicCredits").performClick();
        idle();
        Intent intent = nextStarted(mall);
        CreditsSummaryActivity summary = start(CreditsSummaryActivity.class, intent);
        RecyclerView list = (RecyclerView) summary.findViewById(R.id.rv_get);
        // the white title stands on a coloured header
        android.view.View bar = summary.findViewById(R.id.tb_app_title);
        // The title bar's parent must have a ColorDrawable background in the theme's primary
        // colour. Any other drawable fails the cast.
        org.junit.Assert.assertEquals(summary.getResources().getColor(R.color.theme_color_primary),
                ((android.graphics.drawable.ColorDrawable) ((android.view.View) bar.getParent()).getBackground()).getColor());
        // The list is wrapped with a refresh header (position 0) and a load-more footer.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + 2);
        // Position 1 is the first data row. It is the newer 2026-02-01 record, shown as +5 with
        // the 分 suffix.
        assertEquals("Daily sign-in", shown(list, 1, R.id.item_title));
        assertEquals("+5分", shown(list, 1, R.id.score));
        assertEquals("Finish your profile", shown(list, 2, R.id.item_title));
        assertEquals("2026-01-10", shown(list, 2, R.id.time));
    }
}
