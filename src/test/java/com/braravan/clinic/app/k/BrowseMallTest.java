package com.braravan.clinic.app.k;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.CreditRuleActivity;
import com.braravan.clinic.app.activity.UserCreditsActivity;
import com.braravan.clinic.app.bean.HotProductBean;
import com.braravan.clinic.app.widget.AddressChooseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** Job 73: the credits mall shows its banners and goods, filters the goods by city and opens the rules. */
public class BrowseMallTest extends AppTest {

    private static void goods(String id, String title, String provinceCode, String provinceName, String cityCode, String cityName) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("title", title);
        g.addProperty("point", "50");
        g.addProperty("provinceCode", provinceCode);
        g.addProperty("provinceName", provinceName);
        g.addProperty("cityCode", cityCode);
        g.addProperty("cityName", cityName);
        server.store().table("creditGoods").add(g);
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<HotProductBean> shown(UserCreditsActivity mall) {
        RecyclerView hot = (RecyclerView) mall.findViewById(R.id.rv_hot_prd);
        return ((BaseQuickAdapter<HotProductBean, ?>) hot.getAdapter()).getData();
    }

    @Test
    public void mallFiltersGoodsByCityAndOpensTheRules() {
        server.store().table("creditGoods").clear();
        goods("G-GZ", "Blood pressure meter", "440000", "Guangdong", "440100", "Guangzhou");
        goods("G-SH", "Face masks", "310000", "Shanghai", "310100", "Shanghai City");
        JsonObject banner = new JsonObject();
        banner.addProperty("imgPath", "banner/spring.png");
        banner.addProperty("adviceType", "1");
        banner.addProperty("link", "G-GZ");
        server.store().table("creditBanners").add(banner);
        server.store().setting("creditRules").addProperty("ruleLink", server.baseUrl() + "rules/credits.html");

        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        waitUntil(() -> shown(mall).size() == 2 && ((List<?>) field(mall, "banners")).size() == 1);

        // City picker: Guangdong → Guangzhou lists only that city's goods.
        ((TextView) field(mall, "tvTitleRight")).performClick();
        idle();
        AddressChooseDialog dialog = (AddressChooseDialog) field(mall, "addressDialog");
        dialog.selectProvinceByAreaId("440000");
        dialog.selectCityByAreaId("440100");
        idle();
        waitUntil(() -> shown(mall).size() == 1);
        assertEquals("G-GZ", shown(mall).get(0).id);
        assertEquals("Guangzhou", ((TextView) field(mall, "tvTitleRight")).getText().toString());

        // The rule icon asks the back end for the rule page and opens it.
        CreditsHistoryTest.header(mall, "ivRule").performClick();
        waitUntil(() -> org.robolectric.Shadows.shadowOf(mall).peekNextStartedActivity() != null);
        Intent rules = nextStarted(mall);
        assertEquals(CreditRuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(server.baseUrl() + "rules/credits.html", rules.getStringExtra("creditRuleLink"));
    }
}
