package com.braravan.clinic.app.i;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.WJRCActivity;
import com.google.gson.JsonObject;
import com.braravan.clinic.app.widget.PullToRefreshListView2;

import org.junit.Test;

/** Job 66: the recruiting tab lists the clinic's open job posts. */
public class RecruitListTest extends AppTest {

    @Test
    public void recruitingTabListsTheStoredPost() {
        JsonObject post = new JsonObject();
        post.addProperty("id", "R1");
        post.addProperty("clinicId", "C1001");
        post.addProperty("jobName", "General practitioner");
        post.addProperty("recruitNum", 2);
        post.addProperty("releaseTime", String.valueOf(System.currentTimeMillis() - 3600000L)); // epoch millis, as the list formats it
        post.addProperty("status", "3");
        server.store().table("recruits").add(post);

        login("13800000002", "Clinic@123");
        WJRCActivity a = start(WJRCActivity.class, null);
        ListView list = ((PullToRefreshListView2) a.findViewById(R.id.list_view2)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        TextView name = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.name);
        assertEquals("General practitioner", name.getText().toString());
    }
}
