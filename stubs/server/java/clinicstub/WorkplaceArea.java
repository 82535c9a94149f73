// Stands in for the clinic back end (no real server can be had here): a doctor's practice places.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static clinicstub.Store.s;

/**
 * Work platform: the practice places of a doctor (20111), i.e. the clinics where the doctor's
 * account has an employee row still in force (delFlag 0). Answered as
 * MyPracticePlaceAllResponse.MyPracticePlaceResult: "list" with every place and
 * "associationClinicInfo" with the same places, each in the fields of bean.MyPracticePlaceBean.
 * The place of the account's first employee row is the default one (priorityShow "0").
 */
final class WorkplaceArea {
    private final Store store;

    private WorkplaceArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        WorkplaceArea a = new WorkplaceArea(s);
        d.user("20111", a::practicePlaces); // casUUId
    }

    private Object practicePlaces(Req r) {
        String casUuid = r.need("casUUId");
        JsonObject first = AccountArea.employee(store, casUuid, null);
        JsonArray places = new JsonArray();
        for (JsonObject e : store.where("employees", e -> casUuid.equals(s(e, "casUuid")))) {
            JsonElement del = e.get("delFlag");
            if (del != null && del.getAsInt() != 0) continue;
            JsonObject clinic = store.find("clinics", "id", s(e, "clinicId"));
            if (clinic == null) continue;
            JsonObject place = new JsonObject();
            for (String f : new String[]{"id", "clinicName", "clinicOtherName", "phone", "mobile", "province", "provinceCode",
                    "city", "cityCode", "district", "districtCode", "address", "isView"}) {
                if (clinic.has(f)) place.add(f, clinic.get(f));
            }
            place.addProperty("casUUID", casUuid);
            place.addProperty("doctorId", s(e, "doctorId"));
            place.addProperty("relationStatus", "02");
            place.addProperty("priorityShow", e == first ? "0" : "1");
            places.add(place);
        }
        JsonObject result = new JsonObject();
        result.add("list", places);
        result.add("associationClinicInfo", places.deepCopy());
        return result;
    }
}
