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
 * (pageInfo.totalRecord, empiInfos), PatientsHomeResponse.PatientsHomeResult and PatientBean.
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
        String keyword = r.need("keyword").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : filtered(r)) {
            String name = s(p, "name"), mobile = s(p, "mobile");
            if ((name != null && name.toLowerCase().contains(keyword)) || (mobile != null && mobile.contains(keyword))) {
                hits.add(p);
            }
        }
        return beans(hits);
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
