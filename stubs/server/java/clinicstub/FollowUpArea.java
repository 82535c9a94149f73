// Stands in for the clinic back end (no real server can be had here): follow-up plans and results.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static clinicstub.Store.s;

/**
 * Planned follow-ups (table "followUps": planId, clinicId, casUuid of the doctor who follows the
 * patient up, the patient's empiId, name, age, sexCode, headPhotoUrl, acographyId, the plan's
 * planFollowUpDate (yyyy-MM-dd), planFollowUpContent, planFollowUpMethod, planFollowUpType,
 * followUpStatus "1" waiting / "2" recorded, and once recorded actualFollowUpDate,
 * actualFollowUpMethod, followUpResult). Departments are the clinic employees' clinicDept;
 * doctors are the employees with post DOCTOR. Answers use bean.DepartmentBean,
 * FollowUpManagerBean, WaitFollowupBean and FollowupPlanBean.
 */
final class FollowUpArea {
    private static final String WAITING = "1", RECORDED = "2";
    /** The words NewFollowUpActivity's pickers offer for the type and method codes "1", "2", ... */
    private static final String[] TYPES = {"Satisfaction survey", "Treatment follow-up"},
            METHODS = {"Home visit", "By phone", "By WeChat"};
    private final Store store;

    private FollowUpArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        FollowUpArea a = new FollowUpArea(s);
        d.user("17068", a::departments);    // clinicId
        d.user("17069", a::doctors);        // clinicId, departmentId?
        d.user("17070", a::waiting);        // clinicId, casUuid
        d.user("17063", a::record);         // clinicId, casUuid, followUpPlanId, actualFollowUpDate?, actualFollowUpMethod?, followUpResult
        d.user("17071", a::situation);      // clinicId, casUuid, date? (empty = today)
        d.user("17072", a::status);         // clinicId, casUuid, startDate, endDate
        d.user("17061", a::ofVisit);        // acographyId
        d.user("17062", a::plan);           // clinicId, acographyId, followUpDate, followUpType, followUpMethod, followUpContent
        d.user("17126", a::templates);      // clinicId, casUuid ("" = the platform's templates)
        d.user("17127", a::deleteTemplateItem); // followUpTmplItemId, followUpTmplId
    }

    /** The follow-ups planned for one visit, earliest plan first, as bean.FollowUpBean. */
    private Object ofVisit(Req r) {
        String acographyId = r.need("acographyId");
        List<JsonObject> rows = new ArrayList<>(store.where("followUps", f -> acographyId.equals(s(f, "acographyId"))));
        rows.sort(Comparator.comparing((JsonObject f) -> String.valueOf(s(f, "planFollowUpDate"))));
        JsonArray list = new JsonArray();
        for (JsonObject f : rows) {
            JsonObject b = new JsonObject();
            b.addProperty("followUpPlanId", s(f, "planId"));
            b.addProperty("followUpContent", s(f, "planFollowUpContent"));
            b.addProperty("followUpType", words(TYPES, s(f, "planFollowUpType")));
            String method = s(f, "actualFollowUpMethod");
            b.addProperty("followUpMethod", words(METHODS, method != null ? method : s(f, "planFollowUpMethod")));
            b.addProperty("followUpStatus", waiting(f) ? 1 : 2);
            b.addProperty("planFollowUpDate", s(f, "planFollowUpDate"));
            // Empty until the follow-up is done, as WaitFollowupActivity hands it on.
            b.addProperty("actualFollowUpDate", s(f, "actualFollowUpDate") == null ? "" : s(f, "actualFollowUpDate"));
            b.addProperty("followUpResult", s(f, "followUpResult"));
            list.add(b);
        }
        return list;
    }

    private List<JsonObject> plans(String clinicId, String casUuid) {
        return store.where("followUps", f -> clinicId.equals(s(f, "clinicId")) && casUuid.equals(s(f, "casUuid")));
    }

    private static boolean waiting(JsonObject f) {
        return !RECORDED.equals(s(f, "followUpStatus"));
    }

    private static boolean between(JsonObject f, LocalDate from, LocalDate to) {
        String d = s(f, "planFollowUpDate");
        return d != null && d.compareTo(from.toString()) >= 0 && d.compareTo(to.toString()) <= 0;
    }

    /** The clinic's departments, one per distinct clinicDept of its employees; the name is the id. */
    private Object departments(Req r) {
        String clinicId = r.need("clinicId");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject e : store.where("employees", e -> clinicId.equals(s(e, "clinicId")))) {
            if (s(e, "clinicDept") != null) names.add(s(e, "clinicDept"));
        }
        JsonArray a = new JsonArray();
        for (String n : names) {
            JsonObject d = new JsonObject();
            d.addProperty("departmentId", n);
            d.addProperty("departmentName", n);
            a.add(d);
        }
        return a;
    }

    /** The clinic's doctors (of one department when given) with this week's waiting count and last week's rate. */
    private Object doctors(Req r) {
        String clinicId = r.need("clinicId"), departmentId = r.str("departmentId");
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonArray a = new JsonArray();
        for (JsonObject e : store.where("employees", e -> clinicId.equals(s(e, "clinicId"))
                && "DOCTOR".equals(s(e, "employeePostCode"))
                && (departmentId == null || departmentId.equals(s(e, "clinicDept"))))) {
            String casUuid = s(e, "casUuid");
            List<JsonObject> mine = plans(clinicId, casUuid);
            int waitThisWeek = 0, lastWeek = 0, doneLastWeek = 0;
            for (JsonObject f : mine) {
                if (waiting(f) && between(f, monday, monday.plusDays(6))) waitThisWeek++;
                if (between(f, monday.minusDays(7), monday.minusDays(1))) {
                    lastWeek++;
                    if (!waiting(f)) doneLastWeek++;
                }
            }
            JsonObject doctor = store.find("doctors", "casUuid", casUuid);
            JsonObject m = new JsonObject();
            m.addProperty("casUuid", casUuid);
            m.addProperty("doctorName", s(e, "employeeName"));
            m.addProperty("departmentName", s(e, "clinicDept"));
            m.addProperty("postName", doctor == null ? "" : s(doctor, "titleName"));
            m.addProperty("headPhotoUrl", s(e, "userHeadIcon") == null ? "" : s(e, "userHeadIcon"));
            m.addProperty("waitFollowUpCountThisWeek", String.valueOf(waitThisWeek));
            m.addProperty("followUpRateLastWeek", lastWeek == 0 ? "0%" : (doneLastWeek * 100 / lastWeek) + "%");
            a.add(m);
        }
        return a;
    }

    private JsonObject waitBean(JsonObject f) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"empiId", "headPhotoUrl", "name", "planFollowUpContent",
                "planFollowUpDate", "planFollowUpMethod", "planFollowUpType", "planId"}) {
            b.addProperty(k, s(f, k) == null ? "" : s(f, k));
        }
        b.addProperty("age", patientAge(f));
        b.addProperty("sexCode", intOrZero(s(f, "sexCode")));
        b.addProperty("planFollowUpMethod", words(METHODS, s(f, "planFollowUpMethod")));
        b.addProperty("planFollowUpType", words(TYPES, s(f, "planFollowUpType")));
        return b;
    }

    /** The plan's patient's age now: from the birth date his record holds, else the age it or the plan holds. */
    private String patientAge(JsonObject f) {
        JsonObject p = store.find("patients", "empiId", s(f, "empiId"));
        String age = p == null ? "" : ChargeArea.age(p);
        if (age.isEmpty()) age = p != null && s(p, "age") != null ? s(p, "age") : s(f, "age");
        return age == null ? "" : age;
    }

    /** A picker's code as the words it offered; anything else (words already) as it is. */
    private static String words(String[] names, String code) {
        int i = intOrZero(code);
        return i >= 1 && i <= names.length ? names[i - 1] : code == null ? "" : code;
    }

    private static int intOrZero(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The doctor's waiting follow-ups grouped by planned date, earliest date first. */
    private Object waiting(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.need("casUuid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : plans(clinicId, casUuid)) if (waiting(f)) rows.add(f);
        rows.sort(Comparator.comparing((JsonObject f) -> String.valueOf(s(f, "planFollowUpDate"))));
        JsonObject byDate = new JsonObject();
        for (JsonObject f : rows) {
            String date = String.valueOf(s(f, "planFollowUpDate"));
            if (!byDate.has(date)) byDate.add(date, new JsonArray());
            byDate.getAsJsonArray(date).add(waitBean(f));
        }
        return byDate;
    }

    /** Records the result of one waiting follow-up; it then leaves the waiting list. */
    private Object record(Req r) {
        String clinicId = r.need("clinicId"), planId = r.need("followUpPlanId");
        String result = r.need("followUpResult", "Please enter the follow-up result");
        JsonObject f = store.get("followUps", "planId", planId, "follow-up plan");
        if (!clinicId.equals(s(f, "clinicId"))) throw ApiError.notFound("follow-up plan", planId);
        if (!waiting(f)) throw ApiError.state("This follow-up has already been recorded");
        f.addProperty("actualFollowUpDate", r.str("actualFollowUpDate", LocalDate.now().toString()));
        f.addProperty("actualFollowUpMethod", r.str("actualFollowUpMethod", s(f, "planFollowUpMethod")));
        f.addProperty("followUpResult", result);
        f.addProperty("recordedBy", s(r.account(), "casUuid"));
        f.addProperty("followUpStatus", RECORDED);
        return Reply.of("", "录入成功");
    }

    /**
     * A new plan for one visit (table "visits"), followed up by the logged-in doctor; the patient's
     * details are copied from table "patients".
     */
    private Object plan(Req r) {
        String clinicId = r.need("clinicId"), acographyId = r.need("acographyId");
        String date = r.need("followUpDate", "Please choose the follow-up date"), content = r.need("followUpContent", "Please enter the follow-up content");
        if (content.trim().isEmpty()) throw ApiError.invalid("followUpContent", content);
        if (date.compareTo(LocalDate.now().toString()) < 0) throw ApiError.invalid("followUpDate", date);
        JsonObject visit = store.get("visits", "visitId", acographyId, "visit");
        if (!clinicId.equals(s(visit, "clinicId"))) throw ApiError.notFound("visit", acographyId);
        JsonObject patient = store.find("patients", "empiId", s(visit, "patientId"));
        JsonObject f = new JsonObject();
        f.addProperty("clinicId", clinicId);
        f.addProperty("casUuid", s(r.account(), "casUuid"));
        f.addProperty("empiId", s(visit, "patientId"));
        if (patient != null) {
            for (String k : new String[]{"name", "age", "sexCode", "headPhotoUrl"}) f.addProperty(k, s(patient, k));
        }
        f.addProperty("acographyId", acographyId);
        f.addProperty("planFollowUpDate", date.substring(0, Math.min(10, date.length())));
        f.addProperty("planFollowUpContent", content.trim());
        f.addProperty("planFollowUpMethod", r.str("followUpMethod"));
        f.addProperty("planFollowUpType", r.str("followUpType"));
        f.addProperty("followUpStatus", WAITING);
        store.insert("followUps", "planId", "FU", f);
        return Reply.of(s(f, "planId"), "保存成功");
    }

    // ---- follow-up templates: table "followUpTemplates", one row per template item in the fields
    // of bean.FollowUpTempletBean plus clinicId and casUuid (none: a platform template) ----

    private Object templates(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.str("casUuid");
        boolean platform = casUuid == null || casUuid.isEmpty();
        List<JsonObject> rows = new ArrayList<>(store.where("followUpTemplates", t -> platform
                ? s(t, "casUuid") == null
                : clinicId.equals(s(t, "clinicId")) && casUuid.equals(s(t, "casUuid"))));
        rows.sort(Comparator.comparing((JsonObject t) -> String.valueOf(s(t, "templateName")))
                .thenComparing(t -> t.has("planDaysAfter") ? t.get("planDaysAfter").getAsInt() : 0));
        JsonArray list = new JsonArray();
        for (JsonObject t : rows) list.add(Store.copy(t, "clinicId", "casUuid"));
        return list;
    }

    /** Takes one item out of the logged-in doctor's own template. */
    private Object deleteTemplateItem(Req r) {
        String itemId = r.need("followUpTmplItemId"), templateId = r.need("followUpTmplId");
        JsonObject t = store.get("followUpTemplates", "templateItemId", itemId, "template item");
        if (!templateId.equals(s(t, "templateId")) || !s(r.account(), "casUuid").equals(s(t, "casUuid"))) {
            throw ApiError.notFound("template item", itemId);
        }
        store.remove("followUpTemplates", t);
        return Reply.of("", "删除成功");
    }

    /** One day's plan (default today): its waiting patients and counts, with last week's rate. */
    private Object situation(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.need("casUuid");
        LocalDate day = LocalDate.parse(r.str("date", LocalDate.now().toString()).substring(0, 10));
        LocalDate monday = day.with(DayOfWeek.MONDAY);
        int had = 0, lastWeek = 0, doneLastWeek = 0;
        JsonArray list = new JsonArray();
        for (JsonObject f : plans(clinicId, casUuid)) {
            if (between(f, day, day)) {
                if (waiting(f)) {
                    JsonObject w = new JsonObject();
                    for (String k : new String[]{"acographyId", "empiId", "headPhotoUrl", "name"}) {
                        w.addProperty(k, s(f, k) == null ? "" : s(f, k));
                    }
                    w.addProperty("age", patientAge(f));
                    w.addProperty("sexCode", intOrZero(s(f, "sexCode")));
                    w.addProperty("treatmentDate", s(f, "planFollowUpDate"));
                    list.add(w);
                } else {
                    had++;
                }
            }
            if (between(f, monday.minusDays(7), monday.minusDays(1))) {
                lastWeek++;
                if (!waiting(f)) doneLastWeek++;
            }
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("followUpRateLastWeek", lastWeek == 0 ? "0%" : (doneLastWeek * 100 / lastWeek) + "%");
        plan.addProperty("todayHaveFollowUpCount", String.valueOf(had));
        plan.addProperty("todayWaitFollowUpCount", String.valueOf(list.size()));
        plan.add("todayWaitFollowUpList", list);
        return plan;
    }

    /** Per day of the range: 3 when follow-ups still wait that day, 2 when all that day's are recorded. */
    private Object status(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.need("casUuid");
        LocalDate from = LocalDate.parse(r.need("startDate").substring(0, 10));
        LocalDate to = LocalDate.parse(r.need("endDate").substring(0, 10));
        JsonObject map = new JsonObject();
        for (JsonObject f : plans(clinicId, casUuid)) {
            if (!between(f, from, to)) continue;
            String d = s(f, "planFollowUpDate");
            int state = waiting(f) ? 3 : 2;
            if (!map.has(d) || map.get(d).getAsInt() < state) map.addProperty(d, state);
        }
        return map;
    }
}
