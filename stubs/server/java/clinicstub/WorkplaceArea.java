// Stands in for the clinic back end (no real server can be had here): a doctor's practice places.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static clinicstub.Store.s;

/**
 * Work platform: the practice places of a doctor (20111), i.e. the clinics where the doctor's
 * account has an employee row still in force (delFlag 0). Answered as
 * MyPracticePlaceAllResponse.MyPracticePlaceResult: "list" with every place and
 * "associationClinicInfo" with the same places, each in the fields of bean.MyPracticePlaceBean.
 * A link row may carry its own relationStatus (an application is "01"; absent means "02", linked);
 * the default place (priorityShow "0") is the linked row marked priorityShow "0", else the first
 * linked row. casUUId is the account's casUuid or its doctor id (the practice-place screen sends
 * the doctor id). mapId of a place is its link row (employeeId).
 * Setting the default (12015), cancelling an application (12021) or a link (12022) change the
 * stored link rows of the logged-in account; a cancelled row gets relationStatus "91"/"90" and
 * delFlag 1, so it leaves the list.
 * A clinic's link request waiting for the doctor (table "relationApplies", relationStatus "11") and
 * the doctor's own application waiting for a clinic (applyStatus "0", listed as "01", cancelled by
 * 12021 to "91") are listed too, their mapId the applyId; the doctor agrees (12020: "12", and an employees row links the
 * doctor to the clinic) or refuses (12019: "13"). 12024 stores a place's isShow (home-page display).
 */
final class WorkplaceArea {
    private final Store store;

    private WorkplaceArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        WorkplaceArea a = new WorkplaceArea(s);
        d.user("20111", a::practicePlaces); // casUUId
        d.user("12015", a::setDefault); // doctorId, mapId
        d.user("12021", r -> a.cancel(r, "01", "91")); // mapId
        d.user("12022", a::cancelLink); // mapId
        d.user("12020", r -> a.answerRequest(r.need("mapId"), r, "12")); // mapId: the doctor agrees to a clinic's request
        d.user("12019", r -> a.answerRequest(r.need("clinicId"), r, "13")); // clinicId (the app sends the mapId under it): the doctor refuses
        d.user("12024", a::setShown); // doctorId, mapId, isShow
        d.user("12012", a::associateClinics); // doctorId, clinicName, pageNo, pageSize
    }

    private Object practicePlaces(Req r) {
        String key = r.need("casUUId");
        JsonObject doctor = store.find("doctors", "id", key);
        String casUuid = doctor != null && store.find("employees", "casUuid", key) == null ? s(doctor, "casUuid") : key;
        List<JsonObject> rows = links(casUuid);
        JsonObject first = defaultLink(rows);
        JsonArray places = new JsonArray();
        for (JsonObject e : rows) {
            JsonObject clinic = store.find("clinics", "id", s(e, "clinicId"));
            if (clinic == null) continue;
            JsonObject place = new JsonObject();
            for (String f : new String[]{"id", "clinicName", "clinicOtherName", "phone", "mobile", "province", "provinceCode",
                    "city", "cityCode", "district", "districtCode", "address", "isView"}) {
                if (clinic.has(f)) place.add(f, clinic.get(f));
            }
            place.addProperty("casUUID", casUuid);
            place.addProperty("doctorId", s(e, "doctorId"));
            place.addProperty("mapId", s(e, "employeeId"));
            place.addProperty("relationStatus", status(e));
            place.addProperty("priorityShow", e == first ? "0" : "1");
            place.addProperty("isShow", "0".equals(s(e, "isShow")) ? "0" : "1");
            places.add(place);
        }
        JsonObject owner = store.find("doctors", "casUuid", casUuid);
        List<JsonObject> applies = new java.util.ArrayList<>(requests(owner));
        applies.addAll(applications(owner));
        for (JsonObject a : applies) {
            JsonObject clinic = store.find("clinics", "id", s(a, "clinicId"));
            if (clinic == null) continue;
            JsonObject place = new JsonObject();
            for (String f : new String[]{"id", "clinicName", "province", "city", "district", "address", "isView"}) {
                if (clinic.has(f)) place.add(f, clinic.get(f));
            }
            place.addProperty("casUUID", casUuid);
            place.addProperty("doctorId", s(a, "doctorId"));
            place.addProperty("mapId", s(a, "applyId"));
            place.addProperty("relationStatus", "11".equals(s(a, "relationStatus")) ? "11" : "01");
            place.addProperty("priorityShow", "1");
            place.addProperty("isShow", "1");
            places.add(place);
        }
        JsonObject result = new JsonObject();
        result.add("list", places);
        result.add("associationClinicInfo", places.deepCopy());
        return result;
    }

    /** The clinics' link requests (table "relationApplies", relationStatus "11") waiting for a doctor. */
    private List<JsonObject> requests(JsonObject doctor) {
        String doctorId = s(doctor, "id");
        return store.where("relationApplies", a -> doctorId != null && doctorId.equals(s(a, "doctorId")) && "11".equals(s(a, "relationStatus")));
    }

    /** The doctor's own link applications (table "relationApplies", applyStatus "0") waiting for a clinic. */
    private List<JsonObject> applications(JsonObject doctor) {
        String doctorId = s(doctor, "id");
        return store.where("relationApplies", a -> doctorId != null && doctorId.equals(s(a, "doctorId"))
                && s(a, "relationStatus") == null && "0".equals(s(a, "applyStatus")));
    }

    /**
     * The logged-in doctor answers a clinic's waiting request: "12" agrees and makes the doctor
     * staff of the clinic (a linked employees row), "13" refuses.
     */
    private Object answerRequest(String mapId, Req r, String status) {
        JsonObject doctor = store.get("doctors", "casUuid", s(r.account(), "casUuid"), "Doctor of account");
        JsonObject apply = null;
        for (JsonObject a : requests(doctor)) {
            if (mapId.equals(s(a, "applyId"))) apply = a;
        }
        if (apply == null) throw ApiError.notFound("Link request", mapId);
        apply.addProperty("relationStatus", status);
        if ("13".equals(status)) return Reply.of(null, "已拒绝");
        ClinicArea.employDoctor(store, s(apply, "clinicId"), doctor, "12");
        return Reply.of(null, "已同意");
    }

    /**
     * Clinics a doctor may ask to link to: those whose name holds clinicName, without the ones the
     * doctor is linked to already, paged as MyPracticePlaceResult ("list" of bean.MyPracticePlaceBean).
     */
    private Object associateClinics(Req r) {
        JsonObject doctor = store.get("doctors", "id", r.need("doctorId"), "Doctor");
        String name = r.str("clinicName", "").trim();
        java.util.Set<String> linked = new java.util.HashSet<>();
        for (JsonObject e : links(s(doctor, "casUuid"))) linked.add(s(e, "clinicId"));
        List<JsonObject> rows = store.where("clinics", c -> !"1".equals(s(c, "delFlag")) && !linked.contains(s(c, "id"))
                && s(c, "clinicName") != null && s(c, "clinicName").contains(name));
        JsonArray places = new JsonArray();
        for (JsonObject c : Store.page(rows, r.pageNo(), r.pageSize())) {
            JsonObject place = new JsonObject();
            for (String f : new String[]{"id", "clinicName", "province", "city", "district", "address"}) {
                if (c.has(f)) place.add(f, c.get(f));
            }
            places.add(place);
        }
        JsonObject result = new JsonObject();
        result.add("list", places);
        return result;
    }

    /** Shows ("1") or hides ("0") a practice place on the doctor's home page. */
    private Object setShown(Req r) {
        JsonObject link = ownLink(r);
        String isShow = r.need("isShow");
        if (!"0".equals(isShow) && !"1".equals(isShow)) throw ApiError.invalid("isShow", isShow);
        link.addProperty("isShow", isShow);
        return Reply.of(null, "设置成功");
    }

    /** The link rows of an account still in force (delFlag 0). */
    private List<JsonObject> links(String casUuid) {
        return store.where("employees", e -> casUuid.equals(s(e, "casUuid")) && (e.get("delFlag") == null || e.get("delFlag").getAsInt() == 0));
    }

    private static String status(JsonObject e) {
        String status = s(e, "relationStatus");
        return status == null ? "02" : status;
    }

    private static boolean linked(JsonObject e) {
        return "02".equals(status(e)) || "12".equals(status(e));
    }

    /** The linked row marked priorityShow "0", else the first linked row, else null. */
    private static JsonObject defaultLink(List<JsonObject> rows) {
        JsonObject first = null;
        for (JsonObject e : rows) {
            if (!linked(e)) continue;
            if ("0".equals(s(e, "priorityShow"))) return e;
            if (first == null) first = e;
        }
        return first;
    }

    /** The logged-in account's link row named by mapId (E003 when it is not one of them). */
    private JsonObject ownLink(Req r) {
        String mapId = r.need("mapId");
        String casUuid = s(r.account(), "casUuid");
        for (JsonObject e : links(casUuid)) {
            if (mapId.equals(s(e, "employeeId"))) return e;
        }
        throw ApiError.notFound("Practice place", mapId);
    }

    private Object setDefault(Req r) {
        JsonObject link = ownLink(r);
        if (!linked(link)) throw new ApiError("E005", "Only a linked practice place can be the default one");
        for (JsonObject e : links(s(link, "casUuid"))) {
            e.addProperty("priorityShow", e == link ? "0" : "1");
        }
        return Reply.of(null, "Default practice place set");
    }

    private Object cancelLink(Req r) {
        JsonObject link = ownLink(r);
        if (!linked(link)) throw new ApiError("E005", "The practice place is not linked");
        return cancel(link, "90", "Link cancelled");
    }

    private Object cancel(Req r, String from, String to) {
        for (JsonObject a : applications(store.find("doctors", "casUuid", s(r.account(), "casUuid")))) {
            if (r.need("mapId").equals(s(a, "applyId"))) {
                a.addProperty("applyStatus", "1");
                a.addProperty("relationStatus", to);
                return Reply.of(null, "Application cancelled");
            }
        }
        JsonObject link = ownLink(r);
        if (!from.equals(status(link))) throw new ApiError("E005", "The practice place has no pending application");
        return cancel(link, to, "Application cancelled");
    }

    private static Object cancel(JsonObject link, String status, String msg) {
        link.addProperty("relationStatus", status);
        link.addProperty("delFlag", 1);
        link.addProperty("priorityShow", "1");
        return Reply.of(null, msg);
    }
}
