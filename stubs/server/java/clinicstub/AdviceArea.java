// Stands in for the clinic back end (no real server can be had here): executing doctor's orders.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static clinicstub.Store.s;

/**
 * The orders of a visit to be executed (table "execAdvices": one row per visit, with the fields of
 * bean.ExeDoctorAdviceDetailBean: acographyId, clinicId, empiId, patientNo, patientName,
 * doctorName, acographyDate (ms), tcmExecutions (the items, bean.ExeDoctorAdviceExecItemsBean),
 * plus gender, birthDate and diagnosises for the patient header) and what was executed (table
 * "execRecords"). The clinic's execution order is the clinic row's executionOrder ("1" execute
 * before paying, "2" pay first, the default). The treatment items (recipeTreatmentList) of the
 * clinic's saved prescriptions (table "recipes") are the items to execute of their visit.
 */
final class AdviceArea {
    private static final String[] HEADER = {"gender", "birthDate", "diagnosises"};
    private final Store store;

    private AdviceArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        AdviceArea a = new AdviceArea(s);
        d.user("63001", a::order);          // clinicId
        d.user("63002", a::doctors);        // clinicId
        d.user("63004", a::doctors);        // clinicId
        d.user("63003", a::advices);        // clinicId, currentPage, pageSize, beginDate?, endDate?, treatDoctor?, keyWord?, executeProgress?, executionType?
        d.user("63006", a::patient);        // clinicId, acographyId
        d.user("63010", a::byVisit);        // clinicId, acographyId
        d.user("63008", a::records);        // clinicId, acographyId
        d.user("63009", a::cancelRecord);   // clinicId, acographyId, executionRecordId, executionId
        d.user("63007", a::execute);        // clinicId, acographyId, empiId, executeRecordVOs, executeDoctorId, executeDoctorName, count, type
    }

    private Object order(Req r) {
        JsonObject clinic = store.get("clinics", "id", r.need("clinicId"), "clinic");
        JsonObject result = new JsonObject();
        String order = s(clinic, "executionOrder");
        result.addProperty("executionOrder", order == null ? "2" : order);
        return result;
    }

    /** The clinic's staff who may execute orders. */
    private Object doctors(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray list = new JsonArray();
        for (JsonObject e : store.where("employees", e -> clinicId.equals(s(e, "clinicId")))) {
            JsonObject d = new JsonObject();
            d.addProperty("DOCTOR_ID", s(e, "doctorId"));
            d.addProperty("DOCTOR_NAME", s(e, "employeeName"));
            d.addProperty("EMPLOYEE_ID", s(e, "employeeId"));
            d.addProperty("EMPLOYEE_NAME", s(e, "employeeName"));
            d.addProperty("USER_ID", s(e, "casUuid"));
            list.add(d);
        }
        return list;
    }

    /** 0 nothing executed, 2 every item executed in full, 1 in between. */
    private static int executeState(JsonObject advice) {
        int done = 0, total = 0, started = 0;
        for (JsonElement e : items(advice)) {
            JsonObject i = e.getAsJsonObject();
            total++;
            int executed = num(i, "executedCount");
            if (executed > 0) started++;
            if (executed >= num(i, "executionCount")) done++;
        }
        return total > 0 && done == total ? 2 : started > 0 ? 1 : 0;
    }

    private static JsonArray items(JsonObject advice) {
        JsonElement e = advice.get("tcmExecutions");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int num(JsonObject o, String field) {
        String v = s(o, field);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String day(JsonObject advice) {
        String ms = s(advice, "acographyDate");
        return ms == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(ms)));
    }

    /** With the state, the total of its items and whether all of them are paid (chargeState 1) or not (0). */
    private static JsonObject bean(JsonObject advice) {
        JsonObject b = Store.copy(advice, HEADER);
        b.addProperty("executeState", executeState(advice));
        BigDecimal total = BigDecimal.ZERO;
        boolean paid = true;
        for (JsonElement e : items(advice)) {
            String money = s(e.getAsJsonObject(), "totalMoney");
            total = total.add(new BigDecimal(money == null ? "0" : money));
            paid &= num(e.getAsJsonObject(), "chargeStatus") == 1;
        }
        b.addProperty("totalFeeAmount", total.toPlainString());
        b.addProperty("chargeState", paid ? 1 : 0);
        return b;
    }

    /**
     * Each saved prescription's treatment items become items of its visit's orders (one per
     * prescription and treatment, bizItemId recipeId-treatmentId, executionId the recipeId, type 2
     * treatment), ordered as often as the prescription counts them; what was already executed of an
     * item stays. A visit's orders are dated by its first such prescription.
     */
    private void fromRecipes(String clinicId) {
        for (JsonObject recipe : store.where("recipes", o -> clinicId.equals(s(o, "clinicId")))) {
            String recipeId = s(recipe, "recipeId"), acographyId = s(recipe, "acographyId");
            JsonElement treatments = recipe.get("recipeTreatmentList");
            boolean deleted = "1".equals(s(recipe, "delFlag"));
            if (acographyId == null || treatments == null || !treatments.isJsonArray()) continue;
            JsonObject advice = store.find("execAdvices", "acographyId", acographyId);
            if (advice == null) {
                if (deleted || treatments.getAsJsonArray().size() == 0) continue;
                JsonObject patient = store.find("patients", "empiId", s(recipe, "patientId"));
                JsonObject visit = store.find("visits", "visitId", acographyId);
                JsonObject doctor = visit == null ? null : store.find("doctors", "id", s(visit, "doctorId"));
                advice = new JsonObject();
                advice.addProperty("acographyId", acographyId);
                advice.addProperty("clinicId", clinicId);
                advice.addProperty("empiId", s(recipe, "patientId"));
                advice.addProperty("patientNo", s(recipe, "patientId"));
                advice.addProperty("patientName", s(patient, "name"));
                advice.addProperty("gender", s(patient, "sexCode"));
                advice.addProperty("doctorName", s(doctor, "doctorName"));
                advice.addProperty("acographyDate", s(recipe, "addDate"));
                store.table("execAdvices").add(advice);
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : items(advice)) if (!recipeId.equals(s(e.getAsJsonObject(), "executionId"))) kept.add(e);
            for (JsonElement e : deleted ? new JsonArray() : treatments.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                JsonObject fee = store.find("extraFees", "treatmentId", s(t, "treatmentId"));
                String bizItemId = recipeId + "-" + s(t, "treatmentId");
                JsonObject old = null;
                for (JsonElement i : items(advice)) if (bizItemId.equals(s(i.getAsJsonObject(), "bizItemId"))) old = i.getAsJsonObject();
                int count = num(t, "treatmentNum"), executed = old == null ? 0 : num(old, "executedCount");
                String price = fee != null ? s(fee, "treatmentPrice") : s(t, "treatmentPrice");
                JsonObject item = old == null ? new JsonObject() : old;
                item.addProperty("bizItemId", bizItemId);
                item.addProperty("executionId", recipeId);
                item.addProperty("itemName", fee != null ? s(fee, "treatmentName") : s(t, "treatmentName"));
                item.addProperty("price", price);
                item.addProperty("qty", count);
                item.addProperty("executionCount", count);
                item.addProperty("totalMoney", new BigDecimal(price == null ? "0" : price).multiply(BigDecimal.valueOf(count)).toPlainString());
                item.addProperty("executionType", 2);
                item.addProperty("chargeStatus", "1".equals(s(recipe, "isPay")) ? 1 : 0);
                item.addProperty("executedCount", executed);
                item.addProperty("executionStatus", executed == 0 ? 0 : executed >= count ? 2 : 1);
                kept.add(item);
            }
            advice.add("tcmExecutions", kept);
        }
    }

    private Object advices(Req r) {
        String clinicId = r.need("clinicId");
        fromRecipes(clinicId);
        String begin = r.str("beginDate"), end = r.str("endDate"), doctor = r.str("treatDoctor"),
                keyword = r.str("keyWord"), progress = r.str("executeProgress"), type = r.str("executionType");
        List<JsonObject> rows = new ArrayList<>(store.where("execAdvices", a -> {
            if (!clinicId.equals(s(a, "clinicId"))) return false;
            String day = day(a);
            if (begin != null && !begin.isEmpty() && day.compareTo(begin) < 0) return false;
            if (end != null && !end.isEmpty() && day.compareTo(end) > 0) return false;
            if (keyword != null && (s(a, "patientName") == null || !s(a, "patientName").contains(keyword))) return false;
            if (progress != null && executeState(a) != Integer.parseInt(progress)) return false;
            if (doctor != null || type != null) {
                boolean any = false;
                for (JsonElement e : items(a)) {
                    JsonObject i = e.getAsJsonObject();
                    if ((doctor == null || doctor.equals(s(i, "executeDoctorId")))
                            && (type == null || type.equals(s(i, "executionType")))) any = true;
                }
                if (!any) return false;
            }
            return true;
        }));
        rows.sort(Comparator.comparing((JsonObject a) -> Long.parseLong(s(a, "acographyDate"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject a : Store.page(rows, r.num("currentPage", 1), r.num("pageSize", 20))) list.add(bean(a));
        return list;
    }

    private JsonObject advice(Req r) {
        String clinicId = r.need("clinicId"), acographyId = r.need("acographyId");
        fromRecipes(clinicId);
        JsonObject advice = store.get("execAdvices", "acographyId", acographyId, "doctor's orders");
        if (!clinicId.equals(s(advice, "clinicId"))) throw ApiError.notFound("doctor's orders", acographyId);
        return advice;
    }

    private Object patient(Req r) {
        JsonObject a = advice(r);
        JsonObject info = new JsonObject();
        info.addProperty("acographyId", s(a, "acographyId"));
        info.addProperty("clinicId", s(a, "clinicId"));
        info.addProperty("name", s(a, "patientName"));
        info.addProperty("doctorName", s(a, "doctorName"));
        info.addProperty("acographyDate", Long.parseLong(s(a, "acographyDate")));
        for (String k : HEADER) if (a.has(k)) info.add(k, a.get(k));
        JsonObject result = new JsonObject();
        result.add("patientInfo", info);
        return result;
    }

    private Object byVisit(Req r) {
        JsonArray list = new JsonArray();
        list.add(bean(advice(r)));
        return list;
    }

    /** Runs the chosen items count times each, by the given executor; no item may run more often than it has left. */
    private Object execute(Req r) {
        JsonObject a = advice(r);
        int count = r.needNum("count");
        if (count <= 0) throw ApiError.invalid("count", String.valueOf(count));
        String doctorId = r.need("executeDoctorId"), doctorName = r.str("executeDoctorName");
        JsonArray records = JsonParser.parseString(r.need("executeRecordVOs")).getAsJsonArray();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : records) {
            String bizItemId = s(e.getAsJsonObject(), "bizItemId");
            JsonObject item = null;
            for (JsonElement i : items(a)) {
                if (bizItemId != null && bizItemId.equals(s(i.getAsJsonObject(), "bizItemId"))) item = i.getAsJsonObject();
            }
            if (item == null) throw ApiError.notFound("order item", bizItemId);
            if (num(item, "executedCount") + count > num(item, "executionCount")) {
                throw ApiError.state("Executed more often than ordered: " + s(item, "itemName"));
            }
            chosen.add(item);
        }
        for (JsonObject item : chosen) {
            int executed = num(item, "executedCount") + count;
            item.addProperty("executedCount", executed);
            item.addProperty("executionStatus", executed >= num(item, "executionCount") ? 2 : 1);
            item.addProperty("executeDoctorId", doctorId);
            item.addProperty("executeDoctorName", doctorName);
            JsonObject rec = new JsonObject();
            rec.addProperty("acographyId", s(a, "acographyId"));
            rec.addProperty("clinicId", s(a, "clinicId"));
            rec.addProperty("bizItemId", s(item, "bizItemId"));
            rec.addProperty("executionId", s(item, "executionId"));
            rec.addProperty("executionType", s(item, "executionType"));
            rec.addProperty("registerName", s(r.account(), "name"));
            rec.addProperty("addDate", System.currentTimeMillis());
            rec.addProperty("itemName", s(item, "itemName"));
            rec.addProperty("count", count);
            rec.addProperty("executeDoctorId", doctorId);
            rec.addProperty("executeDoctorName", doctorName);
            rec.addProperty("executeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("execRecords", "executionRecordId", "ER", rec);
        }
        return Reply.of(String.valueOf(chosen.size()), "Executed");
    }

    /** What was executed for a visit, latest first, in the fields of bean.ExeDoctorAdviceRecordBean. */
    private Object records(Req r) {
        JsonObject a = advice(r);
        List<JsonObject> rows = new ArrayList<>(store.where("execRecords", e -> s(a, "acographyId").equals(s(e, "acographyId"))));
        rows.sort(Comparator.comparing((JsonObject e) -> addDate(e)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject e : rows) {
            JsonObject b = new JsonObject();
            b.addProperty("EXECUTION_RECORD_ID", s(e, "executionRecordId"));
            b.addProperty("EXECUTION_ID", s(e, "executionId"));
            b.addProperty("ITEM_NAME", s(e, "itemName"));
            b.addProperty("PATIENT_NO", s(a, "patientNo"));
            b.addProperty("PATIENT_NAME", s(a, "patientName"));
            b.addProperty("PATIENT_BIRTH_DATE", s(a, "birthDate"));
            b.addProperty("EXECUTE_EMPLOYEE_NAME", s(e, "executeDoctorName"));
            b.addProperty("EXECUTION_TYPE", "1".equals(s(e, "executionType")) ? 1 : 2);
            b.addProperty("ADD_DATE", addDate(e));
            b.addProperty("EXECUTE_COUNT", num(e, "count"));
            b.addProperty("REGISTER_NAME", s(e, "registerName"));
            list.add(b);
        }
        return list;
    }

    private static long addDate(JsonObject e) {
        String v = s(e, "addDate");
        return v == null ? 0 : Long.parseLong(v);
    }

    /** Undoes one execution: the record goes and its count is given back to the order item. */
    private Object cancelRecord(Req r) {
        JsonObject a = advice(r);
        String recordId = r.need("executionRecordId"), executionId = r.need("executionId");
        JsonObject rec = store.get("execRecords", "executionRecordId", recordId, "execution record");
        if (!s(a, "acographyId").equals(s(rec, "acographyId")) || !executionId.equals(s(rec, "executionId"))) {
            throw ApiError.notFound("execution record", recordId);
        }
        for (JsonElement i : items(a)) {
            JsonObject item = i.getAsJsonObject();
            if (s(rec, "bizItemId") != null && s(rec, "bizItemId").equals(s(item, "bizItemId"))) {
                int executed = Math.max(0, num(item, "executedCount") - num(rec, "count"));
                item.addProperty("executedCount", executed);
                item.addProperty("executionStatus", executed == 0 ? 0 : executed >= num(item, "executionCount") ? 2 : 1);
                // The item is now carried out by whoever did its last record still standing, or by nobody.
                item.remove("executeDoctorId");
                item.remove("executeDoctorName");
                for (JsonObject left : store.where("execRecords", o -> o != rec && s(rec, "acographyId").equals(s(o, "acographyId"))
                        && s(rec, "bizItemId").equals(s(o, "bizItemId")))) {
                    item.addProperty("executeDoctorId", s(left, "executeDoctorId"));
                    item.addProperty("executeDoctorName", s(left, "executeDoctorName"));
                }
            }
        }
        store.remove("execRecords", rec);
        return Reply.of("", "Undone");
    }
}
