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
 * Patient statistics (bean.PatientTimesBean, PatientFromBean, PatientAgesBean) count the visits,
 * and the distinct patients seen (table "patients": empiId = visits.patientId, patientBirthDate
 * or age, patientSource), between beginTime and endTime ("yyyy-MM-dd", both included).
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
        d.user("40301", a::patientTimes);       // clinicId, beginTime, endTime: visits by hour
        d.user("40302", a::patientSources);     // clinicId, beginTime, endTime: patients by source
        d.user("40303", a::patientAges);        // clinicId, beginTime, endTime: patients by age band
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

    // ---- patient statistics ---------------------------------------------------------------

    /** Age bands: label (ROLE), range (NAME), lowest and highest age. */
    private static final String[][] AGE_BANDS = {
            {"Children", "0-6", "0", "6"}, {"Teenagers", "7-17", "7", "17"}, {"Young adults", "18-40", "18", "40"},
            {"Middle-aged", "41-65", "41", "65"}, {"Elderly", "66+", "66", "200"}};

    private List<JsonObject> visitsInRange(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate from = LocalDate.parse(r.need("beginTime").substring(0, 10)), to = LocalDate.parse(r.need("endTime").substring(0, 10));
        if (to.isBefore(from)) throw new ApiError("E001", "endTime before beginTime");
        return rows("visits", clinicId, "visitTime", from, to);
    }

    /** The stored patients seen in the visits (each once); a visit's patient not stored is left out. */
    private List<JsonObject> patientsOf(List<JsonObject> visits) {
        Set<String> ids = new HashSet<>();
        List<JsonObject> patients = new ArrayList<>();
        for (JsonObject v : visits) {
            String id = s(v, "patientId");
            if (id == null || !ids.add(id)) continue;
            JsonObject p = store.find("patients", "empiId", id);
            if (p != null) patients.add(p);
        }
        return patients;
    }

    /** Visits per hour, from the hour of the earliest visit to that of the latest; empty without visits. */
    private Object patientTimes(Req r) {
        List<JsonObject> visits = visitsInRange(r);
        int[] hours = new int[24];
        int first = 24, last = -1;
        for (JsonObject v : visits) {
            int h = Integer.parseInt(s(v, "visitTime").substring(11, 13));
            hours[h]++;
            first = Math.min(first, h);
            last = Math.max(last, h);
        }
        JsonArray a = new JsonArray();
        for (int h = first; h <= last; h++) {
            JsonObject o = new JsonObject();
            o.addProperty("CLINIC_ID", r.need("clinicId"));
            o.addProperty("START_TIME", String.format("%02d:00", h));
            o.addProperty("END_TIME", String.format("%02d:00", h + 1));
            o.addProperty("VISIT_COUNT", hours[h]);
            a.add(o);
        }
        return a;
    }

    /** Patients seen per source (the patient's patientSource), with the month of the source's latest visit. */
    private Object patientSources(Req r) {
        List<JsonObject> visits = visitsInRange(r);
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> months = new LinkedHashMap<>();
        for (JsonObject p : patientsOf(visits)) {
            String source = s(p, "patientSource") == null ? "" : s(p, "patientSource");
            counts.merge(source, 1, Integer::sum);
            for (JsonObject v : visits) {
                if (!s(p, "empiId").equals(s(v, "patientId"))) continue;
                String month = s(v, "visitTime").substring(0, 7).replace('-', '/');
                if (months.get(source) == null || months.get(source).compareTo(month) < 0) months.put(source, month);
            }
        }
        JsonArray a = new JsonArray();
        counts.forEach((source, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("CLINIC_ID", r.need("clinicId"));
            o.addProperty("COUNT", n);
            o.addProperty("PAT_SOURCE_ID", source);
            o.addProperty("PAT_SOURCE_NAME", source);
            o.addProperty("VISIT_DATE", months.get(source));
            a.add(o);
        });
        return a;
    }

    /** Patients seen per age band (age today from patientBirthDate, else the stored age); empty without patients. */
    private Object patientAges(Req r) {
        List<JsonObject> patients = patientsOf(visitsInRange(r));
        int[] counts = new int[AGE_BANDS.length];
        for (JsonObject p : patients) {
            String birth = s(p, "patientBirthDate");
            Integer age = birth != null && birth.length() >= 10
                    ? Integer.valueOf(java.time.Period.between(LocalDate.parse(birth.substring(0, 10)), LocalDate.now()).getYears())
                    : s(p, "age") == null ? null : Integer.valueOf(s(p, "age"));
            if (age == null) continue;
            for (int i = 0; i < AGE_BANDS.length; i++) {
                if (age >= Integer.parseInt(AGE_BANDS[i][2]) && age <= Integer.parseInt(AGE_BANDS[i][3])) counts[i]++;
            }
        }
        JsonArray a = new JsonArray();
        if (patients.isEmpty()) return a;
        for (int i = 0; i < AGE_BANDS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("ROLE", AGE_BANDS[i][0]);
            o.addProperty("NAME", AGE_BANDS[i][1]);
            o.addProperty("VALUE", counts[i]);
            a.add(o);
        }
        return a;
    }
}
