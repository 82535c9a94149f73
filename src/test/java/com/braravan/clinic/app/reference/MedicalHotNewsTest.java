/*
 * Walks the discovery tab and the hot-news screens in a single test. It waits for the calendar
 * card and the header article list, opens hot news from rl_hot, finds the shown channel fragment,
 * taps its first article and shares it. titles reads article titles from any list and skips items
 * that are not MedicalHotArticalDetailBean, so the header list and a channel list are compared the
 * same way. Each screen is started from the intent the previous one queued, so the extras checked
 * at each step are the ones the next screen receives.
 */
package com.braravan.clinic.app.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.MedicalHotNewsActivity;
import com.braravan.clinic.app.activity.MedicalHotNewsArticalActivity;
import com.braravan.clinic.app.activity.ShareActivity;
import com.braravan.clinic.app.fragment.DiscoveryFragment;
import com.braravan.clinic.app.fragment.MedicalHotNewsActivityFragment;
import com.braravan.clinic.app.model.response.MedicalHotArticalDetailResponse.MedicalHotArticalDetailBean;
import com.braravan.clinic.app.share.ShareMediaObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The discovery tab's header (calendar card, hot news) and the hot-news channels, article and share. */
public class MedicalHotNewsTest extends AppTest {

    private static List<String> titles(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Header and other non-article items are skipped, so only articles are counted.
            if (a.getItem(i) instanceof MedicalHotArticalDetailBean) {
                out.add(((MedicalHotArticalDetailBean) a.getItem(i)).getActivityTitle());
            }
        }
        return out;
    }

    @Test
    public void discoveryHeaderThenChannelArticleAndShare() {
        MainActivity main = login("13800000001", "Doctor@123");
        DiscoveryFragment discovery = showTab(main, 2, DiscoveryFragment.class);
        View root = discovery.getView();
        ListView home = ((PullToRefreshListView) root.findViewById(R.id.lv_discovery)).getRefreshableView();
        // today's card from the stored day; the header list holds every channel's articles, top one first
        waitUntil(() -> root.findViewById(R.id.fl_calendar_card).getVisibility() == View.VISIBLE
                && main.getString(R.string.should_do, "Rest").equals(((TextView) root.findViewById(R.id.tv_yi)).getText().toString()));
        waitUntil(() -> titles(home).size() == 3);
        assertEquals("[Clinic licence renewal rules, Flu season starts early, New hypertension guideline]", titles(home).toString());
        // Checks only that at least one request with code 24001 was sent, not how many.
        assertEquals(1, server.requestCount("24001") > 0 ? 1 : 0);

        // Drains starts queued by the tab, so startNext after the click gets the hot-news screen.
        while (nextStarted(main) != null) {
            // only the hot-news entry is of interest below
        }
        root.findViewById(R.id.rl_hot).performClick();
        MedicalHotNewsActivity news = startNext(main, MedicalHotNewsActivity.class);
        TabLayout tabs = (TabLayout) news.findViewById(R.id.tabs);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Clinical", tabs.getTabAt(0).getText().toString());
        assertEquals("Policy", tabs.getTabAt(1).getText().toString());

        MedicalHotNewsActivityFragment first = null;
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            // Of the channel fragments, the one whose user-visible hint is set belongs to the
            // shown tab.
            if (f instanceof MedicalHotNewsActivityFragment && f.getUserVisibleHint()) first = (MedicalHotNewsActivityFragment) f;
        }
        assertNotNull(first);
        ListView lv = ((PullToRefreshListView) first.getView().findViewById(R.id.hot_news_list)).getRefreshableView();
        waitUntil(() -> titles(lv).size() == 2);
        // the channel's own articles, newest first
        assertEquals("[Flu season starts early, New hypertension guideline]", titles(lv).toString());

        // The first position after the header views is the first article row; with no headers it
        // is 0.
        int row = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, 0);
        Intent next = nextStarted(news);
        assertEquals(MedicalHotNewsArticalActivity.class.getName(), next.getComponent().getClassName());
        // The article screen receives the tapped article's id as the activity_id extra.
        assertEquals("A2002", next.getStringExtra("activity_id"));
        MedicalHotNewsArticalActivity article = start(MedicalHotNewsArticalActivity.class, next);
        article.findViewById(R.id.btn_right).performClick();
        next = nextStarted(article);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareMediaObject media = next.getParcelableExtra("share_media");
        // The share payload carries the title of the tapped article, the first one of the channel.
        assertEquals("Flu season starts early", media.getShareTitle());

        // WeChat is not installed on the host: the share says so
        ShareActivity share = start(ShareActivity.class, next);
        // With no WeChat app on the host, tapping the WeChat entry ends in the toast checked below
        // rather than a share.
        share.findViewById(R.id.ll_share2wx).performClick();
        idle();
        assertEquals("检测到未安装微信,请下载安装!", lastToast());
    }
}
