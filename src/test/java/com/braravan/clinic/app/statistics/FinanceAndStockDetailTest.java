/*
 * Seeds charges and stock entries, opens the operating report dashboard, and follows two paths
 * from it. The finance path checks that the chart's last point equals yesterday's summed charges.
 * It then opens the detail screen, checks today's total and first row, and steps back one day. The
 * stock path checks the per-drug stock-in total on the first tab, then opens the detail screen and
 * waits for the stock-out tab's total. Expected money texts go through MoneyUtils.formatYuan, so
 * they follow the app's own format.
 */
package com.braravan.clinic.app.statistics;

import static com.braravan.clinic.app.statistics.ClinicDashboardTest.CLINIC;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.charge;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.on;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.openPanel;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.row;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.sum;
import static com.braravan.clinic.app.statistics.ClinicDashboardTest.text;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.FinanceBenefitActivity;
import com.braravan.clinic.app.activity.FinanceBenefitDetailActivity;
import com.braravan.clinic.app.activity.InventoryAnalysisActivity;
import com.braravan.clinic.app.activity.NewClinicManagementActivity;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.LocalDate;

import org.junit.Test;

/** The dashboard's finance chart and detail (income per day) and its stock analysis (in and out per drug). */
public class FinanceAndStockDetailTest extends AppTest {

    static NewClinicManagementActivity dashboard() {
        // Starts the dashboard with the intent that the "Operating report" tile would fire.
        return start(NewClinicManagementActivity.class, openPanel("Operating report"));
    }

    @Test
    public void financeDetailListsTheChosenDaysIncome() {
        LocalDate today = LocalDate.now();
        // Today's two charges total 99.50, and yesterday has a single charge of 20.00.
        charge(today, "35.50");
        charge(today, "64.00");
        charge(today.minusDays(1), "20.00");

        NewClinicManagementActivity dash = dashboard();
        click(dash, R.id.ll_manager_finance);
        FinanceBenefitActivity finance = startNext(dash, FinanceBenefitActivity.class);
        // The chart opens on the last seven days, ending with yesterday's income.
        LineChart chart = (LineChart) finance.findViewById(R.id.chart);
        waitUntil(() -> chart.getVisibility() == View.VISIBLE && chart.getData() != null);
        // The expected value is the sum of yesterday's seeded charges (20.00), and index 6 is the
        // seventh and last point; the 0.001 delta absorbs float rounding.
        assertEquals(sum(on("charges", "chargeTime", today.minusDays(1))).floatValue(),
                chart.getData().getDataSets().get(0).getEntryForIndex(6).getY(), 0.001f);
        click(finance, R.id.btn_right);
        FinanceBenefitDetailActivity detail = startNext(finance, FinanceBenefitDetailActivity.class);

        // Opens on today: the two charges of today.
        waitUntil(() -> text(detail, R.id.tv_sum_total).equals(MoneyUtils.formatYuan("99.50")));
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.plv_finance)).getRefreshableView();
        // The first data row after the headers is labelled with today's date in ISO form.
        assertEquals(today.toString(), ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.item_income_name)).getText().toString());

        // "<" moves to the day before.
        ViewGroup dateRow = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.dv_choose)).getChildAt(1);
        dateRow.getChildAt(0).performClick();
        // After stepping back to yesterday, only the 20.00 charge is left.
        waitUntil(() -> text(detail, R.id.tv_sum_total).equals(MoneyUtils.formatYuan("20.00")));
    }

    @Test
    public void stockAnalysisSumsTheEntriesPerDrug() {
        String today = LocalDate.now().toString();
        // G1001 gets two RK entries, of 10 and 5 units worth 120.00 and 60.00, and one CK entry
        // whose quantity is negative (4 units out, worth 48.00).
        server.store().insert("inventoryEntries", "entryNo", "RK", row("clinicId", CLINIC, "goodsId", "G1001", "entryDate", today,
                "entryQty", "10", "totalPrice", "120.00"));
        server.store().insert("inventoryEntries", "entryNo", "RK", row("clinicId", CLINIC, "goodsId", "G1001", "entryDate", today,
                "entryQty", "5", "totalPrice", "60.00"));
        server.store().insert("inventoryEntries", "entryNo", "CK", row("clinicId", CLINIC, "goodsId", "G1001", "entryDate", today,
                "entryQty", "-4", "totalPrice", "48.00"));

        NewClinicManagementActivity dash = dashboard();
        click(dash, R.id.ll_manager_inventory);
        // nextStarted returns the intent the dashboard fired, and start launches that activity
        // with it.
        InventoryAnalysisActivity analysis = start(InventoryAnalysisActivity.class, nextStarted(dash));
        // The first tab: stock-in per drug, this month; the one drug in with both of its entries.
        Fragment in = analysis.getSupportFragmentManager().getFragments().get(0);
        ListView inList = ((PullToRefreshListView) in.getView().findViewById(R.id.lv_inventory_in)).getRefreshableView();
        waitUntil(() -> inList.getAdapter() != null && inList.getAdapter().getCount() > inList.getHeaderViewsCount() + inList.getFooterViewsCount());
        View first = inList.getAdapter().getView(inList.getHeaderViewsCount(), null, inList);
        // 120.00 + 60.00 = 180.00; the negative CK entry is not counted on this tab.
        assertEquals("¥180.00", ((TextView) first.findViewById(R.id.tv_inventory_value)).getText().toString());

        // "Detail" opens the in/out detail; its stock-out tab totals the out-entry.
        click(analysis, R.id.btn_right);
        // The detail screen is the same activity class, started with the intent fired by the
        // Detail button.
        InventoryAnalysisActivity detail = start(InventoryAnalysisActivity.class, nextStarted(analysis));
        ((TabLayout) detail.findViewById(R.id.tabLayout_clinic)).getTabAt(1).select();
        // idle lets the tab selection attach the second fragment before it is read.
        idle();
        Fragment out = detail.getSupportFragmentManager().getFragments().get(1);
        // The fragment's view may not exist until its tab shows, so it is null-checked inside the
        // wait.
        waitUntil(() -> out.getView() != null && ((TextView) out.getView().findViewById(R.id.total_money)).getText().toString()
                .equals(MoneyUtils.formatYuan("48.00")));
    }
}
