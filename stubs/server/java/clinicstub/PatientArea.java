// Stands in for the clinic back end (no real server can be had here): patient lists and search.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * Patients of a clinic (table "patients": the fields of bean.PatientBean plus clinicId, the
 * owning doctor's casUuid, treatmentType and groupIds, an array of ids in table "patientGroups"
 * {groupId, groupName, clinicId, casUuid}). Answers use PatientListResponse.PatientListResult
 * (pageInfo.totalRecord, empiInfos), PatientsHomeResponse.PatientsHomeResult,
 * PatientsClinicHomeResponse (the clinic's doctors' teams, 17064) and PatientBean.
 */
final class PatientArea {
    private static final String[] INTERNAL = {"clinicId", "casUuid", "groupIds", "treatmentType"};
    private final Store store;

    private PatientArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        PatientArea a = new PatientArea(s);
        d.user("17048", a::patientPage);   // clinicId, casUuid?, groupId?, patientGender?, treatmentType?, startDate?, endDate?, pageNo, pageSize
        d.user("17049", a::patientPage);   // clinicId, casUuid?, pageNo, pageSize
        d.user("17051", a::search);        // clinicId, casUuid?, keyword, same filters as 17048
        d.user("17050", a::homeSummary);   // clinicId, casUuid
        d.user("17064", a::clinicSummary); // clinicId
        d.user("17052", a::createGroup);   // clinicId, casUuid, groupName, empiIds? (";"-joined)
        d.user("17053", a::renameGroup);   // groupId, newGroupName
        d.user("17054", a::dissolveGroup); // groupId
        d.user("17055", a::groupList);     // clinicId, casUuid
        d.user("17056", a::addToGroup);    // groupId, empiIds
        d.user("17057", a::removeFromGroup); // groupId, empiIds
        d.user("17058", a::personGroups);  // clinicId, casUuid, empiId
        d.user("17602", a::smsTemplates);  // casUuid
        d.user("17601", a::sendSms);       // casUuid, userName, clinicId, clinicName, smsTmplId, smsContent, sendSmsMessageReqItems
        d.user("17603", a::smsRecords);
        d.user("18001", a::addressDict);   // dataType (1 province, 2 city, 3 county), provinceSignature?, citySignature?
        d.user("18002", a::patientInfo);   // clinicId, empiId    // casUuid, clinicId, pageNo, pageSize
    }

    /** The province/city/county dictionary of table "areas" (areaId, parentId, name): level 1 the provinces, 2 the cities of provinceSignature, 3 the counties of citySignature. */
    private Object addressDict(Req r) {
        String dataType = r.need("dataType");
        String parentId;
        switch (dataType) {
            case "1": parentId = ""; break;
            case "2": parentId = r.need("provinceSignature"); break;
            case "3": parentId = r.need("citySignature"); break;
            default: throw ApiError.invalid("dataType", dataType);
        }
        JsonArray list = new JsonArray();
        for (JsonObject area : store.where("areas", a -> parentId.equals(s(a, "parentId") == null ? "" : s(a, "parentId")))) {
            JsonObject item = new JsonObject();
            item.addProperty("dictItemCode", s(area, "areaId"));
            item.addProperty("dictItemName", s(area, "name"));
            list.add(item);
        }
        return list;
    }

    // ---- free SMS to patients: templates in table "smsTemplates" (seeded), each text sent kept in "smsSendRecords" ----

    private Object smsTemplates(Req r) {
        return Store.array(store.table("smsTemplates"));
    }

    /** One SMS a patient; every receiver needs a mobile number, or nothing is sent. */
    private Object sendSms(Req r) {
        String clinicId = r.need("clinicId"), content = r.need("smsContent", "Please enter the message");
        store.get("smsTemplates", "smsTmplId", r.need("smsTmplId"), "SMS template");
        JsonArray items = com.google.gson.JsonParser.parseString(r.need("sendSmsMessageReqItems")).getAsJsonArray();
        if (items.size() == 0) throw ApiError.missing("sendSmsMessageReqItems");
        for (JsonElement e : items) {
            String mobile = s(e.getAsJsonObject(), "mobilePhoneNumber");
            if (mobile == null || mobile.isEmpty()) {
                throw ApiError.invalid("mobilePhoneNumber", String.valueOf(s(e.getAsJsonObject(), "patientName")));
            }
        }
        String sentAt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        String batchId = store.newId("SB");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject rec = new JsonObject();
            rec.addProperty("clinicId", clinicId);
            rec.addProperty("casUuid", r.str("casUuid"));
            rec.addProperty("sender", r.str("userName"));
            rec.addProperty("empiId", s(item, "empiId"));
            rec.addProperty("patientName", s(item, "patientName"));
            rec.addProperty("mobile", s(item, "mobilePhoneNumber"));
            rec.addProperty("smsTmplId", r.str("smsTmplId"));
            // Sent to several patients, the text names each one where the app put "XXX".
            rec.addProperty("content", content.replace("XXX", String.valueOf(s(item, "patientName"))));
            rec.addProperty("sendTime", sentAt);
            rec.addProperty("batchId", batchId);
            store.insert("smsSendRecords", "smsId", "SMS", rec);
        }
        return Reply.of(items.size(), "Sent");
    }

    /**
     * The doctor's sendings in the clinic, latest first, one bean.FreeMessageSendRecordsBean each:
     * the receivers' names, the text and how many of the messages went out ("0" all sent).
     */
    private Object smsRecords(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.need("casUuid");
        java.util.Map<String, List<JsonObject>> batches = new java.util.LinkedHashMap<>();
        for (JsonObject rec : store.where("smsSendRecords", x -> clinicId.equals(s(x, "clinicId")) && casUuid.equals(s(x, "casUuid")))) {
            String key = s(rec, "batchId") != null ? s(rec, "batchId") : s(rec, "smsId");
            batches.computeIfAbsent(key, k -> new ArrayList<>()).add(rec);
        }
        List<JsonObject> beans = new ArrayList<>();
        for (List<JsonObject> batch : batches.values()) {
            StringBuilder receiver = new StringBuilder();
            int sent = 0;
            for (JsonObject rec : batch) {
                if (receiver.length() > 0) receiver.append("、");
                receiver.append(s(rec, "patientName"));
                if (s(rec, "mobile") != null) sent++;
            }
            JsonObject b = new JsonObject();
            b.addProperty("receiver", receiver.toString());
            b.addProperty("sendTime", s(batch.get(0), "sendTime"));
            b.addProperty("smsContent", s(batch.get(0), "content"));
            b.addProperty("successCount", sent);
            b.addProperty("totalCount", batch.size());
            b.addProperty("status", sent == batch.size() ? "0" : "1");
            beans.add(b);
        }
        java.util.Collections.reverse(beans);
        beans.sort(Comparator.comparing((JsonObject b) -> String.valueOf(s(b, "sendTime"))).reversed());
        JsonObject result = new JsonObject();
        result.add("smsSendRecordList", Store.array(Store.page(beans, r.pageNo(), r.pageSize())));
        return result;
    }

    /**
     * One patient of the clinic as bean.PatientBean, with what he has paid in it (table "charges")
     * and what he still owes (table "arrears", status "0"), in yuan.
     */
    private Object patientInfo(Req r) {
        String clinicId = r.need("clinicId"), empiId = r.need("empiId");
        JsonObject p = store.get("patients", "empiId", empiId, "patient");
        if (!clinicId.equals(s(p, "clinicId"))) throw ApiError.notFound("patient", empiId);
        java.math.BigDecimal paid = java.math.BigDecimal.ZERO, owed = java.math.BigDecimal.ZERO;
        for (JsonObject c : store.where("charges", c -> clinicId.equals(s(c, "clinicId")) && empiId.equals(s(c, "patientId")))) {
            if (s(c, "amount") != null) paid = paid.add(new java.math.BigDecimal(s(c, "amount")));
        }
        for (JsonObject o : store.where("arrears", o -> clinicId.equals(s(o, "clinicId")) && empiId.equals(s(o, "empiId"))
                && "0".equals(s(o, "status")))) {
            String left = s(o, "oweMoney") != null ? s(o, "oweMoney") : s(o, "amount");
            if (left != null) owed = owed.add(new java.math.BigDecimal(left));
        }
        JsonObject bean = copy(p, INTERNAL);
        bean.addProperty("totalMoney", paid.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        bean.addProperty("oweMoney", owed.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return bean;
    }

    // ---- groups: a patient's groupIds hold the groups he is in; the group's count is computed ----

    private Object createGroup(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.need("casUuid"), name = r.need("groupName", "Please enter a group name").trim();
        for (JsonObject g : doctorGroups(clinicId, casUuid)) {
            if (name.equals(s(g, "groupName"))) throw ApiError.state("A group of this name exists: " + name);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupName", name);
        group.addProperty("clinicId", clinicId);
        group.addProperty("casUuid", casUuid);
        store.insert("patientGroups", "groupId", "G", group);
        String groupId = s(group, "groupId");
        setMembership(groupId, r.str("empiIds"), true);
        return groupId;
    }

    private List<JsonObject> doctorGroups(String clinicId, String casUuid) {
        return store.where("patientGroups", g -> clinicId.equals(s(g, "clinicId")) && casUuid.equals(s(g, "casUuid")));
    }

    private Object renameGroup(Req r) {
        JsonObject group = store.get("patientGroups", "groupId", r.need("groupId"), "group");
        String groupId = s(group, "groupId");
        group.addProperty("groupName", r.need("newGroupName", "Please enter a group name").trim());
        for (JsonObject p : store.where("patients", p -> inGroup(p, groupId))) groupNames(p);
        return groupId;
    }

    /** The group goes; its patients stay, out of it. */
    private Object dissolveGroup(Req r) {
        String groupId = r.need("groupId");
        JsonObject group = store.get("patientGroups", "groupId", groupId, "group");
        store.remove("patientGroups", group);
        for (JsonObject p : store.where("patients", p -> inGroup(p, groupId))) {
            removeGroupId(p, groupId);
            groupNames(p);
        }
        return groupId;
    }

    private Object groupList(Req r) {
        return groupBeans(r.need("clinicId"), r.need("casUuid"), null);
    }

    /** The doctor's groups, each marked whether the patient is in it. */
    private Object personGroups(Req r) {
        return groupBeans(r.need("clinicId"), r.need("casUuid"), store.get("patients", "empiId", r.need("empiId"), "patient"));
    }

    private JsonArray groupBeans(String clinicId, String casUuid, JsonObject patient) {
        JsonArray list = new JsonArray();
        for (JsonObject g : doctorGroups(clinicId, casUuid)) {
            String groupId = s(g, "groupId");
            JsonObject bean = new JsonObject();
            bean.addProperty("groupId", groupId);
            bean.addProperty("groupName", s(g, "groupName"));
            bean.addProperty("count", store.where("patients", p -> inGroup(p, groupId)).size());
            if (patient != null) bean.addProperty("empiInGroup", inGroup(patient, groupId));
            list.add(bean);
        }
        return list;
    }

    private Object addToGroup(Req r) {
        String groupId = r.need("groupId");
        store.get("patientGroups", "groupId", groupId, "group");
        setMembership(groupId, r.need("empiIds"), true);
        return groupId;
    }

    private Object removeFromGroup(Req r) {
        String groupId = r.need("groupId");
        store.get("patientGroups", "groupId", groupId, "group");
        setMembership(groupId, r.need("empiIds"), false);
        return groupId;
    }

    private void setMembership(String groupId, String empiIds, boolean in) {
        if (empiIds == null) return;
        for (String empiId : empiIds.split(";")) {
            if (empiId.trim().isEmpty()) continue;
            JsonObject p = store.get("patients", "empiId", empiId.trim(), "patient");
            if (in && !inGroup(p, groupId)) {
                JsonElement ids = p.get("groupIds");
                JsonArray arr = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
                arr.add(groupId);
                p.add("groupIds", arr);
            } else if (!in) {
                removeGroupId(p, groupId);
            }
            groupNames(p);
        }
    }

    private static void removeGroupId(JsonObject p, String groupId) {
        JsonElement ids = p.get("groupIds");
        if (ids == null || !ids.isJsonArray()) return;
        JsonArray kept = new JsonArray();
        for (JsonElement e : ids.getAsJsonArray()) if (!groupId.equals(e.getAsString())) kept.add(e);
        p.add("groupIds", kept);
    }

    /** Keeps the patient's groupNames (";"-joined, as PatientBean reads it) in step with his groups. */
    private void groupNames(JsonObject p) {
        StringBuilder names = new StringBuilder();
        JsonElement ids = p.get("groupIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject g = store.find("patientGroups", "groupId", e.getAsString());
                if (g == null) continue;
                if (names.length() > 0) names.append(";");
                names.append(s(g, "groupName"));
            }
        }
        p.addProperty("groupNames", names.toString());
    }

    /** The clinic's patients (of one doctor when casUuid is given) that pass the request's filters, latest visit first. */
    private List<JsonObject> filtered(Req r) {
        String clinicId = r.need("clinicId");
        String casUuid = r.str("casUuid"), groupId = r.str("groupId"), gender = r.str("patientGender"),
                type = r.str("treatmentType"), start = r.str("startDate"), end = r.str("endDate");
        Predicate<JsonObject> test = p -> clinicId.equals(s(p, "clinicId"))
                && (casUuid == null || casUuid.equals(s(p, "casUuid")))
                && (groupId == null || inGroup(p, groupId))
                && (gender == null || gender.equals(s(p, "sexCode")))
                && (type == null || type.equals(s(p, "treatmentType")))
                && (start == null || (s(p, "lastTreatmentDate") != null && s(p, "lastTreatmentDate").compareTo(start) >= 0))
                && (end == null || (s(p, "lastTreatmentDate") != null && s(p, "lastTreatmentDate").substring(0, Math.min(10, s(p, "lastTreatmentDate").length())).compareTo(end) <= 0));
        List<JsonObject> rows = new ArrayList<>(store.where("patients", test));
        rows.sort(Comparator.comparing((JsonObject p) -> String.valueOf(s(p, "lastTreatmentDate"))).reversed());
        return rows;
    }

    private static boolean inGroup(JsonObject p, String groupId) {
        JsonElement ids = p.get("groupIds");
        if (ids == null || !ids.isJsonArray()) return false;
        for (JsonElement e : ids.getAsJsonArray()) {
            if (groupId.equals(e.getAsString())) return true;
        }
        return false;
    }

    private static JsonArray beans(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject p : rows) a.add(copy(p, INTERNAL));
        return a;
    }

    private Object patientPage(Req r) {
        List<JsonObject> rows = filtered(r);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalRecord", rows.size());
        JsonObject result = new JsonObject();
        result.add("pageInfo", pageInfo);
        result.add("empiInfos", beans(Store.page(rows, r.pageNo(), r.pageSize())));
        return result;
    }

    /** Name or mobile containing the keyword (case-insensitive). */
    private Object search(Req r) {
        String keyword = r.need("keyword", "Please enter a search word").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : filtered(r)) {
            String name = s(p, "name"), mobile = s(p, "mobile");
            if ((name != null && name.toLowerCase().contains(keyword)) || (mobile != null && mobile.contains(keyword))) {
                hits.add(p);
            }
        }
        return beans(hits);
    }

    /**
     * The clinic's patient total and its doctors' teams (PatientsClinicHomeResponse): one entry a
     * doctor owning patients of the clinic (bean.PatientClinicGroupBean, named from "employees"),
     * with the number of his patients.
     */
    private Object clinicSummary(Req r) {
        String clinicId = r.need("clinicId");
        List<JsonObject> all = store.where("patients", p -> clinicId.equals(s(p, "clinicId")));
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject p : all) {
            if (s(p, "casUuid") != null) counts.merge(s(p, "casUuid"), 1, Integer::sum);
        }
        JsonArray teams = new JsonArray();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject doctor = store.find("employees", "casUuid", e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("casUuid", e.getKey());
            item.addProperty("doctorName", s(doctor, "employeeName"));
            item.addProperty("departmentName", s(doctor, "clinicDept"));
            item.addProperty("empiCount", e.getValue());
            teams.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("empiCount", all.size());
        result.add("doctorEmpiInfos", teams);
        return result;
    }

    /** The doctor's groups with their patients, the doctor's patient total and those seen in the last month. */
    private Object homeSummary(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.need("casUuid");
        List<JsonObject> mine = store.where("patients",
                p -> clinicId.equals(s(p, "clinicId")) && casUuid.equals(s(p, "casUuid")));
        String monthAgo = LocalDate.now().minusMonths(1).toString();
        int lastMonth = 0;
        for (JsonObject p : mine) {
            String last = s(p, "lastTreatmentDate");
            if (last != null && last.compareTo(monthAgo) >= 0) lastMonth++;
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : store.where("patientGroups",
                g -> clinicId.equals(s(g, "clinicId")) && casUuid.equals(s(g, "casUuid")))) {
            String groupId = s(g, "groupId");
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject p : mine) if (inGroup(p, groupId)) members.add(p);
            JsonObject item = new JsonObject();
            item.addProperty("groupId", groupId);
            item.addProperty("groupName", s(g, "groupName"));
            item.add("empiInfos", beans(members));
            groups.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("empiTotalCount", mine.size());
        result.addProperty("lastMonthEmpiCount", lastMonth);
        result.add("empiByGroups", groups);
        return result;
    }
}
