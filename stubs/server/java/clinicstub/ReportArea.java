// Stands in for the clinic back end (no real server can be had here): the clinic dashboard and reports (part J).
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static clinicstub.Store.s;

/**
 * Clinic operating dashboard and reports, every figure computed from the rows held:
 * table "visits" (clinicId, visitId, patientId, doctorId, departmentName, visitTime
 * "yyyy-MM-dd HH:mm:ss", apptFlag "1" when the visit came from an appointment), table "charges"
 * (clinicId, chargeId, visitId, patientId, amount in yuan, chargeTime), table "prescriptions"
 * (clinicId, recipeId, doctorId, createTime), table "stockMovements" (clinicId, direction "in"/"out",
 * purchaseAmount, retailAmount, time), table "comments" (clinicId, createTime, score 1..5, reply)
 * and table "stock" (clinicId, goodsName, goodsStoreUnitQty, goodsStoreUnitName, warnQty).
 * Answers use the fields of BusinessDataTodayResponse, BusinessDataHoursResponse,
 * BusinessDataDaysResponse, FinanceBenefitTodayResponse, bean.InventoryTotalBean and
 * bean.YesterdayReportBean. "Last 7/30 days" are the complete days ending yesterday.
 */
final class ReportArea {
    private final Store store;

    private ReportArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        ReportArea a = new ReportArea(s);
        d.user("17029", a::businessToday);      // clinicId
        d.user("17030", a::businessHours);      // clinicId: yesterday by hour
        d.user("17031", r -> a.businessDays(r, 7));   // clinicId
        d.user("17032", r -> a.businessDays(r, 30));  // clinicId
        d.user("17033", a::financeToday);       // clinicId
        d.user("41001", a::prescriptionsToday); // clinicId
        d.user("41002", a::patientsToday);      // clinicId
        d.user("17716", a::inventoryTotal);     // clinicId
        d.user("17090", a::yesterdayReport);    // clinicId
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The day part "yyyy-MM-dd" of a stored time, or null. */
    private static LocalDate day(JsonObject row, String field) {
        String t = s(row, field);
        return t == null || t.length() < 10 ? null : LocalDate.parse(t.substring(0, 10));
    }

    private List<JsonObject> rows(String table, String clinicId, String timeField, LocalDate from, LocalDate to) {
        return store.where(table, o -> clinicId.equals(s(o, "clinicId")) && inRange(day(o, timeField), from, to));
    }

    private static boolean inRange(LocalDate d, LocalDate from, LocalDate to) {
        return d != null && !d.isBefore(from) && !d.isAfter(to);
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : rows) {
            String v = s(o, field);
            if (v != null) total = total.add(new BigDecimal(v));
        }
        return total;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Day-over-day change in percent ("12.50", "-50.00"); "0" when the earlier value is zero. */
    private static String ratio(BigDecimal now, BigDecimal before) {
        if (before.signum() == 0) return "0";
        return now.subtract(before).multiply(BigDecimal.valueOf(100)).divide(before, 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray byDept(List<JsonObject> visits) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject v : visits) {
            String dept = s(v, "departmentName");
            counts.merge(dept == null ? "" : dept, 1, Integer::sum);
        }
        JsonArray a = new JsonArray();
        counts.forEach((name, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("departmentName", name);
            o.addProperty("treatmentCount", n);
            a.add(o);
        });
        return a;
    }

    // ---- business (visits) ----------------------------------------------------------------

    private Object businessToday(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate today = LocalDate.now();
        List<JsonObject> visits = rows("visits", clinicId, "visitTime", today, today);
        JsonObject o = new JsonObject();
        o.addProperty("treatmentCount", visits.size());
        o.addProperty("apptCount", visits.stream().filter(v -> "1".equals(s(v, "apptFlag"))).count());
        return o;
    }

    private Object businessHours(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        List<JsonObject> visits = rows("visits", clinicId, "visitTime", yesterday, yesterday);
        int[] hours = new int[24];
        for (JsonObject v : visits) {
            hours[Integer.parseInt(s(v, "visitTime").substring(11, 13))]++;
        }
        JsonArray byHour = new JsonArray();
        for (int n : hours) byHour.add(n);
        JsonObject o = new JsonObject();
        o.add("treatmentCountByHour", byHour);
        o.add("treatmentCountByDept", byDept(visits));
        return o;
    }

    private Object businessDays(Req r, int days) {
        String clinicId = r.need("clinicId");
        LocalDate to = LocalDate.now().minusDays(1), from = to.minusDays(days - 1);
        List<JsonObject> visits = rows("visits", clinicId, "visitTime", from, to);
        JsonArray byDay = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            final LocalDate day = d;
            JsonObject o = new JsonObject();
            o.addProperty("date", day.toString());
            o.addProperty("treatmentCount", visits.stream().filter(v -> day.equals(day(v, "visitTime"))).count());
            byDay.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("treatmentCountByDay", byDay);
        o.add("treatmentCountByDept", byDept(visits));
        return o;
    }

    // ---- finance, prescriptions, patients, stock ------------------------------------------

    private Object financeToday(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate today = LocalDate.now();
        JsonObject o = new JsonObject();
        o.addProperty("todayIncome", money(sum(rows("charges", clinicId, "chargeTime", today, today), "amount")));
        o.addProperty("thisMonthIncome", money(sum(rows("charges", clinicId, "chargeTime", today.withDayOfMonth(1), today), "amount")));
        return o;
    }

    private Object prescriptionsToday(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate today = LocalDate.now();
        return (float) rows("prescriptions", clinicId, "createTime", today, today).size();
    }

    private Object patientsToday(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate today = LocalDate.now();
        Set<String> patients = new HashSet<>();
        for (JsonObject v : rows("visits", clinicId, "visitTime", today, today)) patients.add(s(v, "patientId"));
        return (float) patients.size();
    }

    /** Purchase and retail value of everything taken into stock. */
    private Object inventoryTotal(Req r) {
        String clinicId = r.need("clinicId");
        List<JsonObject> in = store.where("stockMovements", o -> clinicId.equals(s(o, "clinicId")) && "in".equals(s(o, "direction")));
        JsonObject o = new JsonObject();
        o.addProperty("TOTAL_PURCHASE_AMOUNT_SUM", money(sum(in, "purchaseAmount")));
        o.addProperty("TOTAL_RETAIL_AMOUNT_SUM", money(sum(in, "retailAmount")));
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    // ---- yesterday report -----------------------------------------------------------------

    private Object yesterdayReport(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate y = LocalDate.now().minusDays(1), before = y.minusDays(1);
        int visitsY = rows("visits", clinicId, "visitTime", y, y).size();
        int visitsB = rows("visits", clinicId, "visitTime", before, before).size();
        BigDecimal moneyY = sum(rows("charges", clinicId, "chargeTime", y, y), "amount");
        BigDecimal moneyB = sum(rows("charges", clinicId, "chargeTime", before, before), "amount");
        List<JsonObject> comments = rows("comments", clinicId, "createTime", y, y);
        Predicate<JsonObject> low = (JsonObject c) -> s(c, "score") != null && Double.parseDouble(s(c, "score")) <= 2;
        List<JsonObject> warn = store.where("stock", o -> clinicId.equals(s(o, "clinicId")) && s(o, "warnQty") != null
                && new BigDecimal(s(o, "goodsStoreUnitQty")).compareTo(new BigDecimal(s(o, "warnQty"))) <= 0);

        JsonObject o = new JsonObject();
        o.addProperty("treatmentCount", visitsY);
        o.addProperty("treatmentRatio", ratio(BigDecimal.valueOf(visitsY), BigDecimal.valueOf(visitsB)));
        o.addProperty("money", money(moneyY));
        o.addProperty("moneyRatio", ratio(moneyY, moneyB));
        o.addProperty("evaluationTotalCount", comments.size());
        o.addProperty("evaluationToReplyCount", comments.stream().filter(c -> s(c, "reply") == null).count());
        o.addProperty("evaluationBadCount", comments.stream().filter(low).count());
        o.addProperty("warnTotalCount", warn.size());
        JsonArray list = new JsonArray();
        for (JsonObject w : new ArrayList<>(warn)) {
            JsonObject item = new JsonObject();
            item.addProperty("goodsName", s(w, "goodsName"));
            item.addProperty("goodsStoreUnitQty", s(w, "goodsStoreUnitQty"));
            item.addProperty("goodsStoreUnitName", s(w, "goodsStoreUnitName"));
            list.add(item);
        }
        o.add("warnList", list);
        return o;
    }
}
