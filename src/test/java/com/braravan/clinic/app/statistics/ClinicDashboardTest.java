/*
 * Holds the helpers that the statistics tests share, plus the clinic dashboard's own tests. row,
 * visit and charge insert rows for clinic C1001 into the server store. on, sum and visitsIn work
 * out the expected figures from that same store. loginClinic and openPanel log in as the clinic
 * manager and start a work-platform panel. Each test seeds data, opens the dashboard, yesterday's
 * report, the monthly analysis or the doctors' workload, and waits until each figure on screen
 * equals the value worked out from the store, so the expected values include any rows the store
 * already held.
 */
package com.braravan.clinic.app.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.AnalysisReportActivity;
import com.braravan.clinic.app.activity.DoctorWorkloadActivity;
import com.braravan.clinic.app.activity.DoctorWorkloadDetailActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.activity.NewClinicManagementActivity;
import com.braravan.clinic.app.activity.YesterdayReportActivity;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The operating dashboard (panel lbbb) and yesterday's report show the figures the back end computes. */
public class ClinicDashboardTest extends AppTest {
    /**
     * The clinic id used by every seeding and filtering helper; other statistics tests import it.
     */
    static final String CLINIC = "C1001";

    /**
     * Takes the arguments in pairs as key and value. For example, row("a","1","b","2") gives
     * {"a":"1","b":"2"}. An odd number of arguments throws ArrayIndexOutOfBoundsException at the
     * last key.
     */
    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Every visit goes to doctor D1001 at minute 15 of the given hour. For example, hour "09"
     * gives a visitTime of the day followed by 09:15:00; appt is stored as apptFlag.
     */
    static void visit(LocalDate day, String hour, String patient, String dept, String appt) {
        server.store().insert("visits", "visitId", "TV", row("clinicId", CLINIC, "patientId", patient, "doctorId", "D1001",
                "departmentName", dept, "visitTime", day + " " + hour + ":15:00", "apptFlag", appt));
    }

    /**
     * Every charge is stamped 11:00:00 on the given day.
     */
    static void charge(LocalDate day, String amount) {
        server.store().insert("charges", "chargeId", "TF", row("clinicId", CLINIC, "amount", amount, "chargeTime", day + " 11:00:00"));
    }

    /**
     * Matches the clinic's rows whose time field starts with the ISO day, so matching is by date
     * prefix; rows without the field are skipped.
     */
    static List<JsonObject> on(String table, String timeField, LocalDate day) {
        return server.store().where(table, o -> CLINIC.equals(o.get("clinicId").getAsString())
                && o.has(timeField) && o.get(timeField).getAsString().startsWith(day.toString()));
    }

    /**
     * BigDecimal keeps the amounts exact, with no float rounding. For example, 35.50 + 64.00 =
     * 99.50.
     */
    static BigDecimal sum(List<JsonObject> rows) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject o : rows) s = s.add(new BigDecimal(o.get("amount").getAsString()));
        return s;
    }

    /**
     * Logs in as the clinic manager. The start path does not yet load the clinic's own record
     * after login (nothing calls AppDataSync.loadUserInfo for a clinic user), so it is loaded here
     * through that same app call, as ClinicInfoActivity does.
     */
    static MainActivity loginClinic() {
        MainActivity main = login("13800000002", "Clinic@123");
        // The wait below ends once the loaded record has put C1001 into the session.
        AppDataSync.loadUserInfo(UserSession.getInstance().getLoginInfo().casUuid, 3, null);
        waitUntil(() -> CLINIC.equals(UserSession.getInstance().getClinicId()));
        return main;
    }

    /** Logs in as the clinic manager and taps the work-platform panel of the given name. */
    static Intent openPanel(String panelName) {
        MainActivity main = loginClinic();
        GridView grid = (GridView) main.findViewById(R.id.gv_workplatform);
        // The panel grid is filled after login, so this waits for at least one item.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ListAdapter adapter = grid.getAdapter();
        // Scans the panel labels in order; the first exact match is clicked and its started intent
        // returned. If nothing matches, an AssertionError names the panel.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, grid);
            if (panelName.equals(((TextView) item.findViewById(R.id.tv_workplatform)).getText().toString())) {
                grid.performItemClick(item, i, i);
                idle();
                Intent next = nextStarted(main);
                assertNotNull("panel opened nothing", next);
                return next;
            }
        }
        throw new AssertionError("no panel " + panelName);
    }

    /**
     * Reads the text of a TextView found by id; an id that is not a TextView fails with
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTodaysFiguresComputedFromVisitsAndCharges() {
        LocalDate today = LocalDate.now();
        // Three visits by two patients (PX1 comes twice), so the patient tile counts distinct
        // patients while the business tile counts visits.
        visit(today, "09", "PX1", "Internal medicine", "1");
        visit(today, "10", "PX2", "Pediatrics", "0");
        visit(today, "11", "PX1", "Internal medicine", "0");
        // These two add 35.50 + 64.00 = 99.50 to the income, on top of any charges already held
        // for today.
        charge(today, "35.50");
        charge(today, "64.00");
        // a prescription of today's first visit and a stock-in, where the app's own steps keep them
        server.store().insert("recipes", "recipeId", "TR", row("clinicId", CLINIC, "acographyId",
                on("visits", "visitTime", today).get(0).get("visitId").getAsString(), "addDate", String.valueOf(System.currentTimeMillis())));
        server.store().insert("inventoryEntries", "entryNo", "TS", row("clinicId", CLINIC, "goodsId", "G1", "entryQty", "10", "totalPrice", "200.00"));

        Intent next = openPanel("Operating report");
        assertEquals(NewClinicManagementActivity.class.getName(), next.getComponent().getClassName());
        NewClinicManagementActivity dash = start(NewClinicManagementActivity.class, next);

        // The expected values are worked out after seeding, from the whole store, so rows for
        // today that were already there are included.
        List<JsonObject> visits = on("visits", "visitTime", today);
        Set<String> patients = new HashSet<>();
        for (JsonObject v : visits) patients.add(v.get("patientId").getAsString());
        // setScale(2) without a rounding mode keeps or pads the amount to two decimals; more than
        // two non-zero decimals would throw ArithmeticException.
        String income = sum(on("charges", "chargeTime", today)).setScale(2).toPlainString();
        int recipes = server.store().where("recipes", o -> CLINIC.equals(o.get("clinicId").getAsString())).size();
        BigDecimal stockIn = BigDecimal.ZERO;
        // Only entries with a positive entryQty count toward stock-in; the seeded entry adds
        // 200.00.
        for (JsonObject m : server.store().where("inventoryEntries", o -> CLINIC.equals(o.get("clinicId").getAsString()) && o.get("entryQty").getAsDouble() > 0)) {
            stockIn = stockIn.add(new BigDecimal(m.get("totalPrice").getAsString()));
        }
        String stock = stockIn.setScale(2).toPlainString();

        waitUntil(() -> text(dash, R.id.tv_manager_inventory_value).equals(stock)
                && text(dash, R.id.tv_manager_business_value).equals(String.valueOf(visits.size())));
        // The finance tile shows the income through MoneyUtils.formatYuan, not as the plain
        // string.
        waitUntil(() -> text(dash, R.id.tv_manager_finance_value).equals(MoneyUtils.formatYuan(income)));
        assertTrue(visits.size() >= 3);
        // Each tile has its own request: wait for the last ones too.
        waitUntil(() -> text(dash, R.id.tv_manager_doctor_value).equals(String.valueOf(recipes))
                && text(dash, R.id.tv_manager_patient_value).equals(String.valueOf(patients.size())));
    }

    @Test
    public void yesterdayReportComparesYesterdayWithTheDayBefore() {
        LocalDate y = LocalDate.now().minusDays(1), before = y.minusDays(1);
        visit(y, "09", "PY1", "Internal medicine", "0");
        visit(y, "14", "PY2", "Internal medicine", "0");
        charge(y, "150.00");
        // Yesterday's 150.00 against the day before's 100.00 gives a rise of (150 - 100) * 100 /
        // 100 = 50.00 when no other charges exist on those days.
        charge(before, "100.00");
        // the first drug's stock falls under its floor: the warning card names it
        server.store().find("goods", "goodsId", "G1001").addProperty("inventoryFloor", "100000");
        loginClinic();

        // Opened directly with a null intent, after the login above.
        YesterdayReportActivity report = start(YesterdayReportActivity.class, null);
        String visitsY = String.valueOf(on("visits", "visitTime", y).size());
        BigDecimal moneyY = sum(on("charges", "chargeTime", y)), moneyB = sum(on("charges", "chargeTime", before));
        waitUntil(() -> text(report, R.id.tv_yesterday_visit).equals(visitsY));
        assertEquals(moneyY.setScale(2).toPlainString(), text(report, R.id.tv_yesterday_revenue));
        // Revenue rose from the day before: the rise in percent, shown as received.
        String ratio = moneyY.subtract(moneyB).multiply(BigDecimal.valueOf(100)).divide(moneyB, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
        assertEquals(ratio, text(report, R.id.tv_revenue_contrast));
        assertEquals("Amoxicillin Capsules", text(report, R.id.tv_medicine_name_1));
        // the change is in percent; the warning stands inside its "Medicine sales" card
        assertEquals("%", text(report, R.id.revenue_contrast));
        // ...beside its figure, on the same line
        View figure = report.findViewById(R.id.tv_revenue_contrast), unit = report.findViewById(R.id.revenue_contrast);
        // The same top, together with a left edge at or past the figure's right edge, means the
        // unit sits to the right on the same line.
        assertEquals(figure.getTop(), unit.getTop());
        assertTrue(unit.getLeft() >= figure.getRight());
        View card = report.findViewById(R.id.card_view4), warning = report.findViewById(R.id.tv_medicine_name_1);
        while (warning != card && warning.getParent() instanceof View) warning = (View) warning.getParent();
        assertEquals(card, warning);
        // The title says what the screen is; each comment count has its label.
        View screen = report.getWindow().getDecorView();
        for (String words : new String[]{"Yesterday's report", "All comments", "Awaiting reply", "Bad reviews"}) {
            assertNotNull(words, viewWithText(screen, words));
        }
        // "Work platform" brings the one main screen forward (clearing the report above it).
        tapText(report, report.getString(R.string.entry_workplatform));
        Intent main = nextStarted(report);
        try {
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // getActivityInfo declares the checked NameNotFoundException, which is rethrown as an
            // AssertionError so the test fails.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, report.getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dashboard's report button opens this month's analysis against the month before; a month without data has no report. */
    @Test
    public void monthlyAnalysisComparesTheMonthWithTheOneBefore() {
        LocalDate today = LocalDate.now(), lastMonth = today.minusMonths(1);
        visit(today, "09", "PM1", "Pediatrics", "0");
        visit(today, "10", "PM2", "Pediatrics", "0");
        visit(lastMonth, "10", "PM1", "Pediatrics", "0");
        NewClinicManagementActivity dash = start(NewClinicManagementActivity.class, openPanel("Operating report"));
        click(dash, R.id.right_tv);
        AnalysisReportActivity report = start(AnalysisReportActivity.class, nextStarted(dash));

        // Counts visits by their year-month prefix; the seeded rows alone give 2 for this month
        // and 1 for the month before.
        int now = visitsIn(today), before = visitsIn(lastMonth);
        assertTrue(now > before);
        // analysis_report_num is formatted with the difference; with only the seeded rows that is
        // 2 - 1 = 1.
        waitUntil(() -> text(report, R.id.tv_business_statistics_yuan).equals(report.getString(R.string.analysis_report_num, now - before)));
        // The title holds the full English month name followed by the four-digit year.
        assertEquals(report.getString(R.string.report_title, today.format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH))),
                text(report, R.id.tv_analysis_report));

        // A month level with the one before says so in place of its trend; the month picked next
        // shows its trend again.
        visit(LocalDate.of(2020, 2, 10), "09", "PF1", "Pediatrics", "0");
        visit(LocalDate.of(2020, 1, 10), "09", "PF2", "Pediatrics", "0");
        pickMonth(report, 2020, 2);
        waitUntil(() -> text(report, R.id.tv_business_statistics1).equals(report.getString(R.string.business_statistics_flat)));
        assertEquals(View.GONE, report.findViewById(R.id.ll_capital_income_icon2).getVisibility());
        pickMonth(report, today.getYear(), today.getMonthValue());
        waitUntil(() -> report.findViewById(R.id.ll_capital_income_icon2).getVisibility() == View.VISIBLE);
        assertEquals(report.getString(R.string.analysis_report_num, now - before), text(report, R.id.tv_business_statistics_yuan));

        // Year 1900 is item 0 of the year wheel, a year with no seeded visits.
        pickMonth(report, 1900, today.getMonthValue());
        waitUntil(() -> report.getString(R.string.analysis_report_empty).equals(lastToast()));
        assertEquals(View.GONE, report.findViewById(R.id.ll_layout).getVisibility());
    }

    /**
     * Wheel positions are offsets from 1900 for the year and from January for the month. For
     * example, year 2020 and month 2 select items 120 and 1.
     */
    private static void pickMonth(AnalysisReportActivity report, int year, int month) {
        click(report, R.id.iv_date);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    /** The doctors' workload ranks the clinic's doctors by the day's visits and income; its detail lists both per doctor. */
    @Test
    public void doctorWorkloadRanksDoctorsByTodaysVisitsAndIncome() {
        LocalDate today = LocalDate.now();
        // Adds a second doctor, D2002, to the clinic's employees.
        server.store().insert("employees", "employeeId", "TE", row("clinicId", CLINIC, "doctorId", "D2002", "casUuid", "CAS-D-2002", "employeeName", "Zhao Lei"));
        // Six hourly visits, each with one 20.25 charge linked by visitId, give Zhao Lei 6 visits
        // and 6 × 20.25 = 121.50 of income.
        for (String hour : new String[]{"08", "09", "10", "11", "12", "13"}) {
            JsonObject v = server.store().insert("visits", "visitId", "TV", row("clinicId", CLINIC, "patientId", "PW" + hour, "doctorId", "D2002",
                    "departmentName", "Pediatrics", "visitTime", today + " " + hour + ":00:00", "apptFlag", "0"));
            server.store().insert("charges", "chargeId", "TF", row("clinicId", CLINIC, "visitId", v.get("visitId").getAsString(), "amount", "20.25", "chargeTime", today + " " + hour + ":30:00"));
        }
        NewClinicManagementActivity dash = start(NewClinicManagementActivity.class, openPanel("Operating report"));
        click(dash, R.id.ll_manager_doctor);
        DoctorWorkloadActivity workload = start(DoctorWorkloadActivity.class, nextStarted(dash));

        // Li Ming's count is taken from the store, and the check that it is below 6 makes Zhao Lei
        // rank first.
        int mine = on("visits", "visitTime", today).stream().filter(v -> "D1001".equals(v.get("doctorId").getAsString())).toArray().length;
        assertTrue(mine < 6);
        // The visits chart is read from the pager's first child.
        ViewGroup visits = (ViewGroup) ((ViewPager) workload.findViewById(R.id.vp_doctor)).getChildAt(0).findViewById(R.id.horizontalChartBar2);
        waitUntil(() -> chartRows(visits).size() == 2);
        assertEquals("[Zhao Lei=6, Li Ming=" + mine + "]", chartRows(visits).toString());

        ViewPager pager = (ViewPager) workload.findViewById(R.id.vp_doctor);
        pager.setCurrentItem(1);
        idle();
        ViewGroup income = (ViewGroup) pager.getChildAt(1).findViewById(R.id.horizontalChartBar2);
        waitUntil(() -> chartRows(income).size() == 2);
        // The income chart shows 121.5 without a trailing zero, while the detail list below shows
        // 121.50.
        assertEquals("Zhao Lei=121.5", chartRows(income).get(0));

        click(workload, R.id.btn_right);
        DoctorWorkloadDetailActivity detail = start(DoctorWorkloadDetailActivity.class, nextStarted(workload));
        ListView list = (ListView) detail.findViewById(R.id.lv_doctor_detail);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Zhao Lei", ((TextView) first.findViewById(R.id.item_doctor_name)).getText().toString());
        assertEquals("6", ((TextView) first.findViewById(R.id.item_doctor_encounters)).getText().toString());
        assertEquals("121.50", ((TextView) first.findViewById(R.id.item_doctor_prescription_money)).getText().toString());
    }

    /**
     * Each chart child that has a tv_item_name gives one "name=value" entry; children without it
     * are skipped.
     */
    static List<String> chartRows(ViewGroup chart) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chart.getChildCount(); i++) {
            TextView name = (TextView) chart.getChildAt(i).findViewById(R.id.tv_item_name);
            if (name != null) rows.add(name.getText() + "=" + ((TextView) chart.getChildAt(i).findViewById(R.id.tv_item_value)).getText());
        }
        return rows;
    }

    /**
     * Compares the first seven characters of the ISO date, the yyyy-MM part, so any day of the
     * given month matches.
     */
    static int visitsIn(LocalDate month) {
        return server.store().where("visits", o -> CLINIC.equals(o.get("clinicId").getAsString())
                && o.get("visitTime").getAsString().startsWith(month.toString().substring(0, 7))).size();
    }
}
