// Stands in for the clinic back end (no real server can be had here): the clinic dashboard and reports.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static clinicstub.Store.s;

/**
 * Clinic operating dashboard and reports, every figure computed from the rows held:
 * table "visits" (clinicId, visitId, patientId, doctorId, departmentName, visitTime
 * "yyyy-MM-dd HH:mm:ss", apptFlag "1" when the visit came from an appointment), table "charges"
 * (clinicId, chargeId, visitId, patientId, amount in yuan, chargeTime, feeTypeName when the charge
 * is of one fee type), RecipeArea's "recipes" (the prescriptions, addDate in ms; the doctor is
 * their visit's), InventoryArea's in-entries of "inventoryEntries" (the inventory total: their
 * totalPrice, and entryQty at the goods' retail price), table "comments" (clinicId, createTime,
 * score 1..5, reply) and the goods in warning as InventoryArea counts them (stock-warning card).
 * Answers use the fields of BusinessDataTodayResponse, BusinessDataHoursResponse,
 * BusinessDataDaysResponse, FinanceBenefitTodayResponse, FinanceBenefitHoursResponse,
 * FinanceBenefitDaysResponse, bean.InventoryTotalBean and
 * bean.YesterdayReportBean. "Last 7/30 days" are the complete days ending yesterday.
 * Patient statistics (bean.PatientTimesBean, PatientFromBean, PatientAgesBean) count the visits,
 * and the distinct patients seen (table "patients": empiId = visits.patientId, patientBirthDate
 * or age, patientSource), between beginTime and endTime ("yyyy-MM-dd", both included).
 * Also: business and finance detail per day (41007, 41008), stock in/out per drug from
 * InventoryArea's "inventoryEntries" (17097, 17717, 17714/17715), per-doctor treatment statistics
 * and my performance (the clinic's doctors are its "employees" rows with a doctorId; 17037-17040,
 * 17044-17047), chain statements over the clinics whose chainId is the chain's id (43001/43002,
 * 42001-42004), ratings with replies from table "comments" (17017-17024, 17065) and the monthly
 * analysis report (42009, bean.NewAnalysisReportBean); doctors ranked by visits, prescriptions or
 * income over a date range (41003, bean.DoctorWorkloadBean) and their workload detail (41004).
 */
final class ReportArea {
    private final Store store;

    private ReportArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        ReportArea a = new ReportArea(s);
        // A seed comment gives "dayOffset" (days from today) and the time of day as its createTime.
        for (JsonObject c : s.where("comments", o -> s(o, "dayOffset") != null)) {
            c.addProperty("createTime", LocalDate.now().plusDays(Long.parseLong(s(c, "dayOffset"))) + " " + s(c, "createTime"));
            c.remove("dayOffset");
        }
        d.user("17029", a::businessToday);      // clinicId
        d.user("17030", a::businessHours);      // clinicId: yesterday by hour
        d.user("17031", r -> a.businessDays(r, 7));   // clinicId
        d.user("17032", r -> a.businessDays(r, 30));  // clinicId
        d.user("17033", a::financeToday);       // clinicId
        d.user("17034", a::financeHours);       // clinicId: yesterday's income by hour
        d.user("17035", r -> a.financeDays(r, 7));    // clinicId
        d.user("17036", r -> a.financeDays(r, 30));   // clinicId
        d.user("41001", a::prescriptionsToday); // clinicId
        d.user("41002", a::patientsToday);      // clinicId
        d.user("17716", a::inventoryTotal);     // clinicId
        d.user("17090", a::yesterdayReport);    // clinicId
        d.user("42009", a::monthReport);        // clinicId, month "yyyyMM" or "yyyy-MM"
        d.user("40301", a::patientTimes);       // clinicId, beginTime, endTime: visits by hour
        d.user("40302", a::patientSources);     // clinicId, beginTime, endTime: patients by source
        d.user("40303", a::patientAges);        // clinicId, beginTime, endTime: patients by age band
        d.user("41007", a::businessDetail);     // clinicId, startDate, endDate, pageNum, pageSize: visits per day
        d.user("41008", a::financeDetail);      // clinicId, startDate, endDate, pageNum, pageSize: income per day
        d.user("17097", a::inventoryInOutByDrug);   // clinicId, countType 0 in / 1 out, startDate, endDate
        d.user("17717", a::inventoryInOutAmount);   // clinicId, type, startDate, endDate
        d.user("17714", r -> a.inventoryInOutDetails(r, true));   // clinicId, startDate, endDate, currentPage, pageSize
        d.user("17715", r -> a.inventoryInOutDetails(r, false));
        d.user("17037", a::clinicDoctors);      // clinicId: the clinic's doctors (table "employees" with a doctorId)
        d.user("17038", a::doctorsTreatHours);  // clinicId: yesterday's visits by hour, per doctor casUuid
        d.user("17039", r -> a.doctorsTreatDays(r, 7));   // clinicId
        d.user("17040", r -> a.doctorsTreatDays(r, 30));  // clinicId
        d.user("41003", a::doctorRanking);      // clinicId, startTime, endTime, rankType 1 visits / 2 prescriptions / 3 income
        d.user("41004", a::doctorWorkloadDetail);   // clinicId, startTime, endTime: every doctor's visits, prescriptions and income
        d.user("17047", a::myWorkTotal);        // clinicId, doctorId: all visits and prescriptions of the doctor
        d.user("17044", a::myWorkHours);        // clinicId, doctorId: yesterday by hour
        d.user("17045", r -> a.myWorkDays(r, 7));     // clinicId, doctorId
        d.user("17046", r -> a.myWorkDays(r, 30));    // clinicId, doctorId
        d.user("43001", r -> a.chainFees(r, true));   // clinicId (the chain's id), startTime, endTime: charges per doctor
        d.user("43002", r -> a.chainFees(r, false));  // the same per clinic of the chain
        d.user("42001", r -> a.chainVisits(r, "clinic"));  // clinicId (chain), startTime, endTime
        d.user("42002", r -> a.chainVisits(r, "doctor"));
        d.user("42003", r -> a.chainVisits(r, "time"));
        d.user("42004", r -> a.chainVisits(r, "source"));
        d.user("17019", a::clinicScore);        // clinicId: comments per star level
        d.user("17020", a::clinicComments);     // clinicId, levelType "" or "1".."5", pageNo, pageSize
        d.user("17021", a::clinicReply);        // apptOrderCode, clinicReply
        d.user("17022", a::doctorScore);        // clinicId, doctorId
        d.user("17023", a::doctorComments);     // clinicId, doctorId, levelType, pageNo, pageSize
        d.user("17024", a::doctorReply);        // apptOrderCode, doctorReply
        d.user("17017", a::clinicOverallScore); // clinicId: average scores and counts
        d.user("17018", a::clinicWeekCompare);  // clinicId: item averages of the last 7 days and the 7 before
        d.user("17065", a::doctorEvaluations);  // clinicId, orderType 1 score / 2 item1 / 3 item2 / else count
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

    /** The days named by fromField and toField (their "yyyy-MM-dd" part), both included; an end before the start is refused. */
    private static LocalDate[] range(Req r, String fromField, String toField) {
        LocalDate from = LocalDate.parse(r.need(fromField).substring(0, 10)), to = LocalDate.parse(r.need(toField).substring(0, 10));
        if (to.isBefore(from)) throw new ApiError("E001", toField + " before " + fromField);
        return new LocalDate[]{from, to};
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
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("treatmentCount", countOn(visits, "visitTime", d));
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

    /** Yesterday's income per hour (24 values), per department and per fee type. */
    private Object financeHours(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        List<JsonObject> charges = rows("charges", clinicId, "chargeTime", yesterday, yesterday);
        JsonArray byHour = new JsonArray();
        for (int h = 0; h < 24; h++) {
            String hour = String.format(" %02d:", h);
            byHour.add(sum(charges.stream().filter(c -> s(c, "chargeTime").startsWith(hour, 10)).collect(Collectors.toList()), "amount"));
        }
        JsonObject o = incomeSplit(charges);
        o.add("incomeByHour", byHour);
        return o;
    }

    private Object financeDays(Req r, int days) {
        String clinicId = r.need("clinicId");
        LocalDate to = LocalDate.now().minusDays(1), from = to.minusDays(days - 1);
        List<JsonObject> charges = rows("charges", clinicId, "chargeTime", from, to);
        JsonArray byDay = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("date", d.toString());
            o.addProperty("income", sum(rowsOn(charges, "chargeTime", d), "amount"));
            byDay.add(o);
        }
        JsonObject o = incomeSplit(charges);
        o.add("incomeByDay", byDay);
        return o;
    }

    /** The charges' income per department (of the charge's visit) and per fee type with its share in percent. */
    private JsonObject incomeSplit(List<JsonObject> charges) {
        Map<String, BigDecimal> depts = new LinkedHashMap<>(), types = new LinkedHashMap<>();
        for (JsonObject c : charges) {
            BigDecimal amount = new BigDecimal(s(c, "amount"));
            if (s(visitOf(c), "departmentName") != null) depts.merge(s(visitOf(c), "departmentName"), amount, BigDecimal::add);
            if (s(c, "feeTypeName") != null) types.merge(s(c, "feeTypeName"), amount, BigDecimal::add);
        }
        BigDecimal typed = types.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        JsonArray byDept = new JsonArray(), byType = new JsonArray();
        depts.forEach((name, income) -> {
            JsonObject o = new JsonObject();
            o.addProperty("departmentName", name);
            o.addProperty("income", income);
            byDept.add(o);
        });
        types.forEach((name, income) -> {
            JsonObject o = new JsonObject();
            o.addProperty("feeTypeName", name);
            o.addProperty("income", income);
            o.addProperty("rate", typed.signum() == 0 ? BigDecimal.ZERO : income.multiply(BigDecimal.valueOf(100)).divide(typed, 2, RoundingMode.HALF_UP));
            byType.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("incomeByDept", byDept);
        o.add("incomeByFeeType", byType);
        return o;
    }

    private Object prescriptionsToday(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate today = LocalDate.now();
        return (float) recipes(clinicId, today, today).size();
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
        List<JsonObject> in = store.where("inventoryEntries", o -> clinicId.equals(s(o, "clinicId"))
                && s(o, "entryQty") != null && new BigDecimal(s(o, "entryQty")).signum() > 0);
        BigDecimal retail = BigDecimal.ZERO;
        for (JsonObject e : in) {
            JsonObject g = store.find("goods", "goodsId", s(e, "goodsId"));
            if (g != null && s(g, "goodsRetailPrice") != null) {
                retail = retail.add(new BigDecimal(s(e, "entryQty")).multiply(new BigDecimal(s(g, "goodsRetailPrice"))));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("TOTAL_PURCHASE_AMOUNT_SUM", money(sum(in, "totalPrice")));
        o.addProperty("TOTAL_RETAIL_AMOUNT_SUM", money(retail));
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
        List<JsonObject> warn = InventoryArea.warnings(store, clinicId);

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
            {"Child", "0-6", "0", "6"}, {"Teen", "7-17", "7", "17"}, {"Young", "18-40", "18", "40"},
            {"Middle", "41-65", "41", "65"}, {"Senior", "66+", "66", "200"}};

    private List<JsonObject> visitsInRange(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate[] range = range(r, "beginTime", "endTime");
        return rows("visits", clinicId, "visitTime", range[0], range[1]);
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

    /** The index in AGE_BANDS of the patient's age today (from patientBirthDate, else the stored age), or -1. */
    private static int ageBand(JsonObject p) {
        String birth = s(p, "patientBirthDate");
        Integer age = birth != null && birth.length() >= 10
                ? Integer.valueOf(java.time.Period.between(LocalDate.parse(birth.substring(0, 10)), LocalDate.now()).getYears())
                : s(p, "age") == null ? null : Integer.valueOf(s(p, "age"));
        for (int i = 0; age != null && i < AGE_BANDS.length; i++) {
            if (age >= Integer.parseInt(AGE_BANDS[i][2]) && age <= Integer.parseInt(AGE_BANDS[i][3])) return i;
        }
        return -1;
    }

    /** Patients seen per age band (age today from patientBirthDate, else the stored age); empty without patients. */
    private Object patientAges(Req r) {
        List<JsonObject> patients = patientsOf(visitsInRange(r));
        int[] counts = new int[AGE_BANDS.length];
        for (JsonObject p : patients) {
            int band = ageBand(p);
            if (band >= 0) counts[band]++;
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

    // ---- monthly analysis report ----------------------------------------------------------

    /**
     * The month ("yyyyMM") against the one before: visits and income with their change (state 0
     * up, 1 down; amounts and rates without sign), and the leading department, doctor, day, hour,
     * source and age band of the month. A month with neither visits nor charges has no report.
     */
    private Object monthReport(Req r) {
        String clinicId = r.need("clinicId");
        // The screen asks for the current month as "yyyyMM" and for a picked one as "yyyy-MM".
        LocalDate from = LocalDate.parse(r.need("month").replace("-", "") + "01", java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        LocalDate to = from.plusMonths(1).minusDays(1), lastFrom = from.minusMonths(1), lastTo = from.minusDays(1);
        List<JsonObject> visits = rows("visits", clinicId, "visitTime", from, to);
        List<JsonObject> charges = rows("charges", clinicId, "chargeTime", from, to);
        if (visits.isEmpty() && charges.isEmpty()) return null;
        JsonObject o = new JsonObject();
        o.addProperty("clinicId", clinicId);
        o.addProperty("month", r.need("month"));
        BigDecimal count = BigDecimal.valueOf(visits.size());
        BigDecimal countBefore = BigDecimal.valueOf(rows("visits", clinicId, "visitTime", lastFrom, lastTo).size());
        o.addProperty("growthCount", count.subtract(countBefore).abs());
        o.addProperty("bizGrowthRate", new BigDecimal(ratio(count, countBefore)).abs().setScale(0, RoundingMode.HALF_UP));
        o.addProperty("growthPatientState", count.compareTo(countBefore) < 0 ? 1 : 0);
        BigDecimal income = sum(charges, "amount"), incomeBefore = sum(rows("charges", clinicId, "chargeTime", lastFrom, lastTo), "amount");
        o.addProperty("incomeAmount", income);
        o.addProperty("growthProfitAmount", income.subtract(incomeBefore).abs());
        o.addProperty("financeGrowThrate", new BigDecimal(ratio(income, incomeBefore)).abs().setScale(0, RoundingMode.HALF_UP));
        o.addProperty("growthProfitState", income.compareTo(incomeBefore) < 0 ? 1 : 0);
        o.addProperty("averagePatientCount", visits.size() / to.getDayOfMonth());

        lead(o, "mostPatientDepartment", "mostPatientDepartmentAmount", visits, v -> s(v, "departmentName"), null);
        o.addProperty("mostPatientAmount", 0);
        lead(o, "mostPatientDoctor", "mostPatientAmount", visits, v -> doctorName(s(v, "doctorId")), null);
        lead(o, "mostPatientTimeSlot", null, visits, v -> {
            int h = Integer.parseInt(s(v, "visitTime").substring(11, 13));
            return String.format("%02d:00-%02d:00", h, h + 1);
        }, null);
        lead(o, "mostRecipeDoctor", "mostRecipeAmount", recipes(clinicId, from, to), p -> doctorName(s(p, "doctorId")), null);
        lead(o, "mostProfitDay", "mostProfitDayAmount", charges, c -> String.valueOf(day(c, "chargeTime").getDayOfMonth()), "amount");
        lead(o, "mostProfitFeeType", "mostProfitFeeAmount", charges, c -> s(c, "feeTypeName"), "amount");
        lead(o, "mostProfitDepartment", "mostProfitDepartmentAmount", charges, c -> s(visitOf(c), "departmentName"), "amount");
        lead(o, "mostIncomeDoctor", "mostIncomeAmount", charges, c -> doctorName(s(visitOf(c), "doctorId")), "amount");
        List<JsonObject> patients = patientsOf(visits);
        lead(o, "mostPatientSource", null, patients, p -> s(p, "patientSource"), null);
        lead(o, "mostPatientAgeSlot", "mostPatientPercentAge", patients, p -> ageBand(p) < 0 ? null : AGE_BANDS[ageBand(p)][1], null);
        if (o.has("mostPatientPercentAge")) {
            o.addProperty("mostPatientPercentAge", o.get("mostPatientPercentAge").getAsBigDecimal().multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(patients.size()), 2, RoundingMode.HALF_UP).toPlainString());
        }
        return o;
    }

    private JsonObject visitOf(JsonObject charge) {
        JsonObject v = store.find("visits", "visitId", s(charge, "visitId"));
        return v == null ? new JsonObject() : v;
    }

    /**
     * Puts under nameField the key with the largest total (the row count, or the sum of
     * amountField), the first met on a tie, and that total under totalField; rows without a key
     * are left out, and nothing is put when none has one.
     */
    private static void lead(JsonObject o, String nameField, String totalField, List<JsonObject> rows,
                             java.util.function.Function<JsonObject, String> key, String amountField) {
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            String k = key.apply(row);
            if (k != null) totals.merge(k, amountField == null ? BigDecimal.ONE : new BigDecimal(s(row, amountField)), BigDecimal::add);
        }
        Map.Entry<String, BigDecimal> top = null;
        for (Map.Entry<String, BigDecimal> e : totals.entrySet()) {
            if (top == null || e.getValue().compareTo(top.getValue()) > 0) top = e;
        }
        if (top == null) return;
        o.addProperty(nameField, top.getKey());
        if (totalField != null) o.addProperty(totalField, top.getValue());
    }

    // ---- business and finance detail per day ----------------------------------------------

    /** The days from startDate to endDate, latest first; an end before the start is refused. */
    private static List<LocalDate> days(Req r) {
        LocalDate[] range = range(r, "startDate", "endDate");
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = range[1]; !d.isBefore(range[0]); d = d.minusDays(1)) days.add(d);
        return days;
    }

    private static int pageNum(Req r) {
        return Math.max(1, r.num("pageNum", 1));
    }

    private Object businessDetail(Req r) {
        String clinicId = r.need("clinicId");
        List<LocalDate> days = days(r);
        List<JsonObject> visits = rows("visits", clinicId, "visitTime", days.get(days.size() - 1), days.get(0));
        JsonArray byDay = new JsonArray();
        for (LocalDate day : Store.page(days, pageNum(r), r.pageSize())) {
            JsonObject o = new JsonObject();
            o.addProperty("date", day.toString());
            o.addProperty("treatmentCount", visits.stream().filter(v -> day.equals(day(v, "visitTime"))).count());
            o.addProperty("appointmentCount", visits.stream().filter(v -> day.equals(day(v, "visitTime")) && "1".equals(s(v, "apptFlag"))).count());
            byDay.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("treatmentCountByDay", byDay);
        o.add("treatmentCountByDept", byDept(visits));
        return o;
    }

    private Object financeDetail(Req r) {
        String clinicId = r.need("clinicId");
        List<LocalDate> days = days(r);
        List<JsonObject> charges = rows("charges", clinicId, "chargeTime", days.get(days.size() - 1), days.get(0));
        JsonArray byDay = new JsonArray();
        for (LocalDate day : Store.page(days, pageNum(r), r.pageSize())) {
            JsonObject o = new JsonObject();
            o.addProperty("date", day.toString());
            o.addProperty("income", money(sum(rowsOn(charges, "chargeTime", day), "amount")));
            byDay.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("incomeByDay", byDay);
        o.addProperty("incomeByDayTotal", money(sum(charges, "amount")));
        return o;
    }

    // ---- stock in and out (InventoryArea's table "inventoryEntries": entryQty < 0 is an out-entry) --

    private List<JsonObject> entries(Req r, boolean in) {
        String clinicId = r.need("clinicId");
        List<LocalDate> days = days(r);
        return store.where("inventoryEntries", o -> clinicId.equals(s(o, "clinicId"))
                && inRange(day(o, "entryDate"), days.get(days.size() - 1), days.get(0))
                && (new BigDecimal(s(o, "entryQty")).signum() < 0) != in);
    }

    /** Entries summed per drug (goodsId), largest amount first. */
    private List<JsonObject> perDrug(List<JsonObject> entries) {
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        for (JsonObject e : entries) {
            BigDecimal[] t = sums.computeIfAbsent(s(e, "goodsId"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            t[0] = t[0].add(new BigDecimal(s(e, "entryQty")).abs());
            t[1] = t[1].add(new BigDecimal(s(e, "totalPrice")));
        }
        List<JsonObject> list = new ArrayList<>();
        sums.forEach((goodsId, t) -> {
            JsonObject g = store.find("goods", "goodsId", goodsId);
            JsonObject o = new JsonObject();
            o.addProperty("goodsId", goodsId);
            o.addProperty("goodsName", g == null ? goodsId : s(g, "goodsName"));
            o.addProperty("goodsCode", g == null ? null : s(g, "goodsCode"));
            o.addProperty("spec", g == null ? null : s(g, "goodsPackageSpec"));
            o.addProperty("unit", g == null ? null : s(g, "goodsStoreUnitName"));
            o.addProperty("price", g == null ? null : s(g, "goodsPurchasePrice"));
            o.addProperty("qty", t[0].stripTrailingZeros().toPlainString());
            o.addProperty("amount", money(t[1]));
            list.add(o);
        });
        list.sort((a, b) -> new BigDecimal(s(b, "amount")).compareTo(new BigDecimal(s(a, "amount"))));
        return list;
    }

    private Object inventoryInOutByDrug(Req r) {
        List<JsonObject> drugs = perDrug(entries(r, "0".equals(r.need("countType"))));
        JsonArray a = new JsonArray();
        for (int i = 0; i < drugs.size(); i++) {
            JsonObject d = drugs.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", String.valueOf(i + 1));
            o.addProperty("drugId", s(d, "goodsId"));
            o.addProperty("drugName", s(d, "goodsName"));
            o.addProperty("comMix", s(d, "spec"));
            o.addProperty("totalQty", s(d, "qty"));
            o.addProperty("totalPrice", s(d, "amount"));
            a.add(o);
        }
        return a;
    }

    private Object inventoryInOutAmount(Req r) {
        List<JsonObject> in = entries(r, true), out = entries(r, false);
        BigDecimal inQty = BigDecimal.ZERO, outQty = BigDecimal.ZERO;
        for (JsonObject e : in) inQty = inQty.add(new BigDecimal(s(e, "entryQty")));
        for (JsonObject e : out) outQty = outQty.add(new BigDecimal(s(e, "entryQty")).abs());
        JsonObject o = new JsonObject();
        o.addProperty("INBOUND_TOTALQTY", inQty.stripTrailingZeros().toPlainString());
        o.addProperty("INBOUND_TOTALPRICE", money(sum(in, "totalPrice")));
        o.addProperty("OUTBOUND_TOTALQTY", outQty.stripTrailingZeros().toPlainString());
        o.addProperty("OUTBOUND_TOTALPRICE", money(sum(out, "totalPrice")));
        return o;
    }

    private Object inventoryInOutDetails(Req r, boolean in) {
        List<JsonObject> drugs = perDrug(entries(r, in));
        JsonArray a = new JsonArray();
        for (JsonObject d : Store.page(drugs, Math.max(1, r.num("currentPage", 1)), r.pageSize())) {
            JsonObject o = new JsonObject();
            o.addProperty("DRUG_ID", s(d, "goodsId"));
            o.addProperty("DRUG_CODE", s(d, "goodsCode"));
            o.addProperty("DRUG_NAME", s(d, "goodsName"));
            o.addProperty("DRUG_PACKAGE_SPEC", s(d, "spec"));
            o.addProperty("DRUG_STORE_UNIT_NAME", s(d, "unit"));
            o.addProperty("DRUG_PURCHASE_PRICE", s(d, "price"));
            o.addProperty("TOTAL_QTY", s(d, "qty"));
            o.addProperty("TOTAL_PRICE", s(d, "amount"));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("dataSource", a);
        return o;
    }

    // ---- per-doctor treatment statistics and my performance -------------------------------

    private List<JsonObject> clinicDoctorRows(String clinicId) {
        return store.where("employees", e -> clinicId.equals(s(e, "clinicId")) && s(e, "doctorId") != null
                && !"1".equals(s(e, "delFlag")));
    }

    private Object clinicDoctors(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject e : clinicDoctorRows(r.need("clinicId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", s(e, "doctorId"));
            o.addProperty("doctorName", s(e, "employeeName"));
            o.addProperty("casUuid", s(e, "casUuid"));
            a.add(o);
        }
        return a;
    }

    private static JsonArray byHour(List<JsonObject> rows, String timeField) {
        int[] hours = new int[24];
        for (JsonObject v : rows) hours[Integer.parseInt(s(v, timeField).substring(11, 13))]++;
        JsonArray a = new JsonArray();
        for (int n : hours) a.add(n);
        return a;
    }

    private static List<JsonObject> rowsOn(List<JsonObject> rows, String timeField, LocalDate day) {
        return rows.stream().filter(v -> day.equals(day(v, timeField))).collect(Collectors.toList());
    }

    private static long countOn(List<JsonObject> rows, String timeField, LocalDate day) {
        return rowsOn(rows, timeField, day).size();
    }

    private List<JsonObject> visitsOf(String clinicId, String doctorId, LocalDate from, LocalDate to) {
        return store.where("visits", v -> clinicId.equals(s(v, "clinicId")) && doctorId.equals(s(v, "doctorId"))
                && inRange(day(v, "visitTime"), from, to));
    }

    private List<JsonObject> recipesOf(String clinicId, String doctorId, LocalDate from, LocalDate to) {
        List<JsonObject> out = recipes(clinicId, from, to);
        out.removeIf(p -> !doctorId.equals(s(p, "doctorId")));
        return out;
    }

    /** The clinic's prescriptions made between from and to, each with its visit's doctorId and its createTime. */
    private List<JsonObject> recipes(String clinicId, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.where("recipes", o -> clinicId.equals(s(o, "clinicId")) && !"1".equals(s(o, "delFlag")))) {
            LocalDateTime made = LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s(p, "addDate"))), ZoneId.systemDefault());
            if (!inRange(made.toLocalDate(), from, to)) continue;
            JsonObject visit = store.find("visits", "visitId", s(p, "acographyId"));
            JsonObject row = p.deepCopy();
            row.addProperty("doctorId", visit == null ? null : s(visit, "doctorId"));
            row.addProperty("createTime", made.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            out.add(row);
        }
        return out;
    }

    /**
     * Each doctor of the clinic with the visits, prescriptions and income (charges of the doctor's
     * visits) between startTime and endTime ("yyyy-MM-dd", both included), ranked by the figure
     * rankType names (1 visits, 2 prescriptions, 3 income), most first.
     */
    private List<JsonObject> workloads(Req r, String rankType) {
        String clinicId = r.need("clinicId");
        LocalDate[] range = range(r, "startTime", "endTime");
        LocalDate from = range[0], to = range[1];
        List<JsonObject> charges = rows("charges", clinicId, "chargeTime", from, to);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : clinicDoctorRows(clinicId)) {
            String doctorId = s(e, "doctorId");
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", doctorId);
            o.addProperty("userId", s(e, "casUuid"));
            o.addProperty("doctorName", s(e, "employeeName"));
            o.addProperty("treatmentCount", visitsOf(clinicId, doctorId, from, to).size());
            o.addProperty("recipeCount", recipesOf(clinicId, doctorId, from, to).size());
            o.addProperty("earning", money(sum(charges.stream().filter(c -> doctorId.equals(s(visitOf(c), "doctorId"))).collect(Collectors.toList()), "amount")));
            list.add(o);
        }
        String key = "2".equals(rankType) ? "recipeCount" : "3".equals(rankType) ? "earning" : "treatmentCount";
        list.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("rank", String.valueOf(i + 1));
        return list;
    }

    private Object doctorRanking(Req r) {
        return Store.array(workloads(r, r.str("rankType", "1")));
    }

    private Object doctorWorkloadDetail(Req r) {
        return Store.array(workloads(r, "1"));
    }

    private Object doctorsTreatHours(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate y = LocalDate.now().minusDays(1);
        JsonObject o = new JsonObject();
        for (JsonObject e : clinicDoctorRows(clinicId)) {
            o.add(s(e, "casUuid"), byHour(visitsOf(clinicId, s(e, "doctorId"), y, y), "visitTime"));
        }
        return o;
    }

    private Object doctorsTreatDays(Req r, int days) {
        String clinicId = r.need("clinicId");
        LocalDate to = LocalDate.now().minusDays(1), from = to.minusDays(days - 1);
        JsonObject o = new JsonObject();
        for (JsonObject e : clinicDoctorRows(clinicId)) {
            List<JsonObject> visits = visitsOf(clinicId, s(e, "doctorId"), from, to);
            JsonArray a = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonObject day = new JsonObject();
                day.addProperty("date", d.toString());
                day.addProperty("treatmentCount", countOn(visits, "visitTime", d));
                a.add(day);
            }
            o.add(s(e, "casUuid"), a);
        }
        return o;
    }

    private Object myWorkTotal(Req r) {
        String clinicId = r.need("clinicId"), doctorId = r.need("doctorId");
        JsonObject o = new JsonObject();
        o.addProperty("treatmentCount", visitsOf(clinicId, doctorId, LocalDate.MIN, LocalDate.MAX).size());
        o.addProperty("recipeCount", recipesOf(clinicId, doctorId, LocalDate.MIN, LocalDate.MAX).size());
        return o;
    }

    private Object myWorkHours(Req r) {
        String clinicId = r.need("clinicId"), doctorId = r.need("doctorId");
        LocalDate y = LocalDate.now().minusDays(1);
        JsonObject o = new JsonObject();
        o.add("treatmentCountByHour", byHour(visitsOf(clinicId, doctorId, y, y), "visitTime"));
        o.add("recipeCountByHour", byHour(recipesOf(clinicId, doctorId, y, y), "createTime"));
        return o;
    }

    private Object myWorkDays(Req r, int days) {
        String clinicId = r.need("clinicId"), doctorId = r.need("doctorId");
        LocalDate to = LocalDate.now().minusDays(1), from = to.minusDays(days - 1);
        List<JsonObject> visits = visitsOf(clinicId, doctorId, from, to), recipes = recipesOf(clinicId, doctorId, from, to);
        JsonArray a = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.toString());
            day.addProperty("treatmentCount", countOn(visits, "visitTime", d));
            day.addProperty("recipeCount", countOn(recipes, "createTime", d));
            a.add(day);
        }
        JsonObject o = new JsonObject();
        o.add("workloadByDays", a);
        return o;
    }

    // ---- chain statements: the clinics of table "clinics" whose chainId is the chain's id -----

    private Map<String, String> chainClinics(String chainId) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject c : store.where("clinics", o -> chainId.equals(s(o, "chainId")))) names.put(s(c, "id"), s(c, "clinicName"));
        return names;
    }

    private List<JsonObject> chainRows(Req r, String table, String timeField, Map<String, String> clinics) {
        LocalDate[] range = range(r, "startTime", "endTime");
        return store.where(table, o -> clinics.containsKey(s(o, "clinicId")) && inRange(day(o, timeField), range[0], range[1]));
    }

    private String doctorName(String doctorId) {
        JsonObject e = doctorId == null ? null : store.find("employees", "doctorId", doctorId);
        return e == null ? doctorId : s(e, "employeeName");
    }

    /** Charges summed per doctor (the doctor of the charge's visit) or per clinic, largest first. */
    private Object chainFees(Req r, boolean perDoctor) {
        Map<String, String> clinics = chainClinics(r.need("clinicId"));
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        Map<String, String> clinicOf = new LinkedHashMap<>();
        for (JsonObject c : chainRows(r, "charges", "chargeTime", clinics)) {
            String key = s(c, "clinicId");
            if (perDoctor) {
                JsonObject v = s(c, "visitId") == null ? null : store.find("visits", "visitId", s(c, "visitId"));
                key = v == null ? null : s(v, "doctorId");
                if (key == null) continue;
            }
            sums.merge(key, new BigDecimal(s(c, "amount")), BigDecimal::add);
            clinicOf.putIfAbsent(key, s(c, "clinicId"));
        }
        List<Map.Entry<String, BigDecimal>> list = new ArrayList<>(sums.entrySet());
        list.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        JsonArray a = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).getKey();
            JsonObject o = new JsonObject();
            o.addProperty("clinicId", clinicOf.get(key));
            o.addProperty("clinicName", clinics.get(clinicOf.get(key)));
            if (perDoctor) {
                o.addProperty("doctorId", key);
                o.addProperty("doctorName", doctorName(key));
            }
            o.addProperty("orderNum", String.valueOf(i + 1));
            o.addProperty("realMoney", money(list.get(i).getValue()));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add(perDoctor ? "doctorChargeList" : "clinicChargeList", a);
        return o;
    }

    /** Visits counted per clinic, doctor, hour of the day or patient source, most first. */
    private Object chainVisits(Req r, String by) {
        Map<String, String> clinics = chainClinics(r.need("clinicId"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, String> clinicOf = new LinkedHashMap<>();
        for (JsonObject v : chainRows(r, "visits", "visitTime", clinics)) {
            String key;
            switch (by) {
                case "clinic": key = s(v, "clinicId"); break;
                case "doctor": key = s(v, "doctorId"); break;
                case "time": key = s(v, "visitTime").substring(11, 13) + ":00"; break;
                default:
                    JsonObject p = store.find("patients", "empiId", s(v, "patientId"));
                    key = p == null || s(p, "patientSource") == null ? "" : s(p, "patientSource");
            }
            if (key == null) continue;
            counts.merge(key, 1, Integer::sum);
            clinicOf.putIfAbsent(key, s(v, "clinicId"));
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(counts.entrySet());
        if ("time".equals(by)) list.sort(Map.Entry.comparingByKey());
        else list.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray a = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).getKey();
            JsonObject o = new JsonObject();
            switch (by) {
                case "clinic": o.addProperty("clinicId", key); o.addProperty("clinicName", clinics.get(key)); break;
                case "doctor":
                    o.addProperty("doctorId", key);
                    o.addProperty("doctorName", doctorName(key));
                    o.addProperty("clinicId", clinicOf.get(key));
                    o.addProperty("clinicName", clinics.get(clinicOf.get(key)));
                    break;
                case "time": o.addProperty("timeLabel", key); break;
                default: o.addProperty("sourceCode", key); o.addProperty("sourceName", key.isEmpty() ? "Unknown" : key);
            }
            o.addProperty("orderNum", i + 1);
            o.addProperty("vistCount", list.get(i).getValue());
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add(by + "VistList", a);
        return o;
    }

    // ---- ratings and comments: table "comments", one row per rated appointment -------------
    // (apptOrderCode, clinicId, doctorId, createTime, vipName, scheduleDate, score 1..5 and
    // clinicComment for the clinic, reply = the clinic's reply, doctorScoreItem1/2, doctorComment,
    // doctorReply); a comment's level is its score (clinic) or its rounded doctorScoreItem1 (doctor).

    private static int level(JsonObject c, boolean doctor) {
        String v = s(c, doctor ? "doctorScoreItem1" : "score");
        return v == null ? 0 : (int) Math.round(Double.parseDouble(v));
    }

    private static float avg(List<JsonObject> rows, String field) {
        double total = 0;
        int n = 0;
        for (JsonObject c : rows) {
            if (s(c, field) == null) continue;
            total += Double.parseDouble(s(c, field));
            n++;
        }
        return n == 0 ? 0 : Math.round(total / n * 10) / 10f;
    }

    private List<JsonObject> commentsOf(Req r, boolean doctor) {
        String clinicId = r.need("clinicId"), doctorId = doctor ? r.need("doctorId") : null;
        List<JsonObject> list = store.where("comments", c -> clinicId.equals(s(c, "clinicId"))
                && (doctorId == null ? s(c, "score") != null : doctorId.equals(s(c, "doctorId")) && s(c, "doctorScoreItem1") != null));
        list.sort((a, b) -> String.valueOf(s(b, "createTime")).compareTo(String.valueOf(s(a, "createTime"))));
        return list;
    }

    private static void levelCounts(JsonObject o, List<JsonObject> comments, boolean doctor) {
        for (int l = 1; l <= 5; l++) {
            final int level = l;
            o.addProperty("level" + l + "Count", comments.stream().filter(c -> level(c, doctor) == level).count());
        }
    }

    private Object clinicScore(Req r) {
        JsonObject o = new JsonObject();
        levelCounts(o, commentsOf(r, false), false);
        return o;
    }

    private Object doctorScore(Req r) {
        List<JsonObject> comments = commentsOf(r, true);
        float item1 = avg(comments, "doctorScoreItem1"), item2 = avg(comments, "doctorScoreItem2");
        JsonObject o = new JsonObject();
        o.addProperty("doctorScore", Math.round((item1 + item2) / 2 * 10) / 10f);
        o.addProperty("doctorScoreItem1", item1);
        o.addProperty("doctorScoreItem2", item2);
        levelCounts(o, comments, true);
        return o;
    }

    private JsonArray commentPage(Req r, boolean doctor, String[] fields) {
        String levelType = r.str("levelType", "");
        List<JsonObject> list = commentsOf(r, doctor);
        if (!levelType.isEmpty()) list.removeIf(c -> level(c, doctor) != Integer.parseInt(levelType));
        JsonArray a = new JsonArray();
        for (JsonObject c : Store.page(list, r.pageNo(), r.pageSize())) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"apptOrderCode", "empiId", "userId", "vipName", "vipNickName", "vipMobile", "scheduleDate", "patientVisitName"}) {
                o.addProperty(f, s(c, f));
            }
            for (String f : fields) o.addProperty(f, s(c, f));
            if (!doctor) {
                o.addProperty("clinicScoreItem1", s(c, "score"));
                o.addProperty("clinicReply", s(c, "reply"));
            }
            a.add(o);
        }
        return a;
    }

    private Object clinicComments(Req r) {
        JsonObject o = new JsonObject();
        o.add("clinicEvaluationRecords", commentPage(r, false, new String[]{"clinicComment", "clinicScoreItem2", "clinicScoreItem3", "clinicScoreItem4"}));
        return o;
    }

    private Object doctorComments(Req r) {
        JsonObject o = new JsonObject();
        o.add("doctorEvaluationRecords", commentPage(r, true, new String[]{"doctorScoreItem1", "doctorScoreItem2", "doctorComment", "doctorReply"}));
        return o;
    }

    /** Stores a reply once; a comment already answered is refused. */
    private Object reply(Req r, String field, String replyField) {
        JsonObject c = store.get("comments", "apptOrderCode", r.need("apptOrderCode"), "Comment");
        if (s(c, field) != null) throw new ApiError("E001", "Comment already replied");
        c.addProperty(field, r.need(replyField, "Please enter a reply"));
        return Reply.of(null, "Reply saved");
    }

    private Object clinicReply(Req r) {
        return reply(r, "reply", "clinicReply");
    }

    private Object doctorReply(Req r) {
        return reply(r, "doctorReply", "doctorReply");
    }

    private Object clinicOverallScore(Req r) {
        String clinicId = r.need("clinicId");
        List<JsonObject> clinic = store.where("comments", c -> clinicId.equals(s(c, "clinicId")) && s(c, "score") != null);
        List<JsonObject> doctor = store.where("comments", c -> clinicId.equals(s(c, "clinicId")) && s(c, "doctorScoreItem1") != null);
        JsonObject o = new JsonObject();
        o.addProperty("clinicScore", avg(clinic, "score"));
        o.addProperty("clinicScoreItem1", avg(clinic, "score"));
        for (int i = 2; i <= 4; i++) o.addProperty("clinicScoreItem" + i, avg(clinic, "clinicScoreItem" + i));
        o.addProperty("doctorScore", Math.round((avg(doctor, "doctorScoreItem1") + avg(doctor, "doctorScoreItem2")) / 2 * 10) / 10f);
        o.addProperty("clinicEvalTimes", clinic.size());
        o.addProperty("doctorEvalTimes", doctor.size());
        return o;
    }

    /** Clinic item averages of the comments made in the last 7 days (today included) against the 7 days before. */
    private Object clinicWeekCompare(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate weekStart = LocalDate.now().minusDays(6), lastStart = weekStart.minusDays(7);
        List<JsonObject> week = new ArrayList<>(), last = new ArrayList<>();
        for (JsonObject c : store.where("comments", c -> clinicId.equals(s(c, "clinicId")) && s(c, "score") != null && s(c, "createTime") != null)) {
            String day = s(c, "createTime").substring(0, 10);
            if (day.compareTo(weekStart.toString()) >= 0 && day.compareTo(LocalDate.now().toString()) <= 0) week.add(c);
            else if (day.compareTo(lastStart.toString()) >= 0 && day.compareTo(weekStart.toString()) < 0) last.add(c);
        }
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 4; i++) {
            String field = i == 1 ? "score" : "clinicScoreItem" + i;
            o.addProperty("clinicScoreItem" + i, avg(week, field));
            o.addProperty("clinicScoreItem" + i + "Last", avg(last, field));
        }
        return o;
    }

    private Object doctorEvaluations(Req r) {
        String clinicId = r.need("clinicId"), order = r.str("orderType", "1");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : clinicDoctorRows(clinicId)) {
            String doctorId = s(e, "doctorId");
            List<JsonObject> comments = store.where("comments", c -> clinicId.equals(s(c, "clinicId")) && doctorId.equals(s(c, "doctorId"))
                    && s(c, "doctorScoreItem1") != null);
            float item1 = avg(comments, "doctorScoreItem1"), item2 = avg(comments, "doctorScoreItem2");
            JsonObject o = new JsonObject();
            o.addProperty("doctorId", doctorId);
            o.addProperty("doctorName", s(e, "employeeName"));
            o.addProperty("doctorScore", Math.round((item1 + item2) / 2 * 10) / 10f);
            o.addProperty("doctorScoreItem1", item1);
            o.addProperty("doctorScoreItem2", item2);
            o.addProperty("doctorEvalTimes", comments.size());
            list.add(o);
        }
        String key = "1".equals(order) ? "doctorScore" : "2".equals(order) ? "doctorScoreItem1" : "3".equals(order) ? "doctorScoreItem2" : "doctorEvalTimes";
        list.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
