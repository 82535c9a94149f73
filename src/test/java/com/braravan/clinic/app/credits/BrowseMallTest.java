package com.braravan.clinic.app.credits;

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

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The credits mall shows the seeded banners and goods, filters the goods by city and opens the rules. */
public class BrowseMallTest extends AppTest {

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
        server.store().setting("creditRules").addProperty("ruleLink", server.baseUrl() + "rules/credits.html");

        // The mall a new user meets shows the stand-in's goods and banners.
        UserCreditsActivity mall = CreditsHistoryTest.openCredits("13800000001", "Doctor@123");
        waitUntil(() -> shown(mall).size() == 5 && ((List<?>) field(mall, "banners")).size() == 2);
        assertEquals("Medical masks (50)", shown(mall).get(0).title);

        // City picker: Guangdong → Guangzhou lists only that city's goods.
        ((TextView) field(mall, "tvTitleRight")).performClick();
        idle();
        AddressChooseDialog dialog = (AddressChooseDialog) field(mall, "addressDialog");
        dialog.selectProvinceByAreaId("440000");
        dialog.selectCityByAreaId("440100");
        idle();
        waitUntil(() -> shown(mall).size() == 1);
        assertEquals("G1001", shown(mall).get(0).id);
        assertEquals("Guangzhou", ((TextView) field(mall, "tvTitleRight")).getText().toString());
        // The whole country, the picker's first province, brings every city's goods back.
        ((TextView) field(mall, "tvTitleRight")).performClick();
        idle();
        dialog.selectProvinceByAreaId("");
        idle();
        waitUntil(() -> shown(mall).size() == 5);

        // The rule icon asks the back end for the rule page and opens it.
        CreditsHistoryTest.header(mall, "ivRule").performClick();
        waitUntil(() -> org.robolectric.Shadows.shadowOf(mall).peekNextStartedActivity() != null);
        Intent rules = nextStarted(mall);
        assertEquals(CreditRuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(server.baseUrl() + "rules/credits.html", rules.getStringExtra("creditRuleLink"));
    }
}
