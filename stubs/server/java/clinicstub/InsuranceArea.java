// Stands in for the clinic back end (no real server can be had here): the insurance products and the account's insurance records.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static clinicstub.Store.s;

/**
 * Table "insurances": the insurance products (fields of bean.InsuranceBeanViaCMS, plus "roleIds",
 * the login user types it is offered to; none: offered to all). Table "insuranceRecords": the
 * policies of an account (casUuid, kind "free" or "paid", plus the fields of
 * bean.FreeInsuranceRecordBean / bean.PaidInsuranceRecordBean). No payment service stands in
 * here: a paid policy is only listed once the back office stores it. A policy a clinic takes out
 * for a person (25003) is a free record of the requesting account, with clinicId, policyTypeId
 * and the person's fields; a product's optional "clinicLimit" caps the policies per clinic.
 */
final class InsuranceArea {
    private final Store store;

    private InsuranceArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        InsuranceArea a = new InsuranceArea(s);
        d.user("41009", a::products);                          // roleId (the login user type)
        d.user("25011", r -> a.records(r, "free"));            // loginUserType
        d.user("25012", r -> a.records(r, "paid"));            // loginUserType
        d.user("25002", a::insurants);                         // userId, clinicId, policyTypeId
        d.user("25003", a::insure);                            // userId, clinicId, policyTypeId, certificateType, policyOwnerId, policyOwnerName, mobile, gender, birthday, doctorId?
    }

    private Object products(Req r) {
        String role = r.str("roleId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("insurances")) {
            boolean offered = !o.has("roleIds");
            if (!offered) {
                for (JsonElement e : o.getAsJsonArray("roleIds")) offered |= e.getAsString().equals(role);
            }
            if (offered) rows.add(Store.copy(o, "roleIds"));
        }
        return rows;
    }

    private Object records(Req r, String kind) {
        String casUuid = s(r.account(), "casUuid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("insuranceRecords", x -> casUuid.equals(s(x, "casUuid")) && kind.equals(s(x, "kind")))) {
            rows.add(Store.copy(o, "casUuid", "kind"));
        }
        return rows;
    }

    private List<JsonObject> clinicPolicies(String clinicId, String policyTypeId) {
        return store.where("insuranceRecords", x -> clinicId.equals(s(x, "clinicId")) && policyTypeId.equals(s(x, "policyTypeId")));
    }

    /** The product as bean.InsuranceBean, with the clinic's and all clinics' policy counts. */
    private JsonObject policyType(String clinicId, String policyTypeId) {
        JsonObject p = store.get("insurances", "id", policyTypeId, "Insurance");
        int clinicPut = clinicPolicies(clinicId, policyTypeId).size();
        JsonObject o = new JsonObject();
        o.addProperty("id", policyTypeId);
        o.addProperty("name", s(p, "insuranceName"));
        o.addProperty("policyKey", s(p, "policyKey"));
        o.addProperty("clinicLimit", p.has("clinicLimit") ? p.get("clinicLimit").getAsInt() : 0);
        o.addProperty("clinicPutCount", clinicPut);
        o.addProperty("totalPutCount", store.where("insuranceRecords", x -> policyTypeId.equals(s(x, "policyTypeId"))).size());
        o.addProperty("getStatus", clinicPut > 0 ? "2" : "-1");
        return o;
    }

    /** The product and the clinic's doctors who hold no policy of it yet. */
    private Object insurants(Req r) {
        String clinicId = r.need("clinicId"), policyTypeId = r.need("policyTypeId");
        List<JsonObject> policies = clinicPolicies(clinicId, policyTypeId);
        JsonArray doctors = new JsonArray();
        for (JsonObject e : store.where("employees", e -> clinicId.equals(s(e, "clinicId")) && s(e, "doctorId") != null
                && !"1".equals(s(e, "delFlag")))) {
            if (policies.stream().anyMatch(x -> s(e, "doctorId").equals(s(x, "doctorId")))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("clinicId", clinicId);
            o.addProperty("doctorId", s(e, "doctorId"));
            o.addProperty("doctorName", s(e, "employeeName"));
            o.addProperty("doctorCasUuid", s(e, "casUuid"));
            o.addProperty("mobile", s(e, "employeeMobile"));
            o.addProperty("practiceArea", s(e, "clinicDept"));
            doctors.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("doctorList", doctors);
        o.add("policyType", policyType(clinicId, policyTypeId));
        return o;
    }

    /** Takes out a policy of the product for one person; one per certificate, within the clinic's limit. */
    private Object insure(Req r) {
        String clinicId = r.need("clinicId"), policyTypeId = r.need("policyTypeId");
        JsonObject type = policyType(clinicId, policyTypeId);
        String ownerId = r.need("policyOwnerId");
        List<JsonObject> policies = clinicPolicies(clinicId, policyTypeId);
        if (policies.stream().anyMatch(x -> ownerId.equals(s(x, "policyOwnerId")))) {
            throw new ApiError("E005", "This person is already insured");
        }
        int limit = type.get("clinicLimit").getAsInt();
        if (limit > 0 && policies.size() >= limit) throw new ApiError("E005", "The clinic has reached its limit for this insurance");
        JsonObject o = new JsonObject();
        o.addProperty("casUuid", s(r.account(), "casUuid"));
        o.addProperty("kind", "free");
        o.addProperty("clinicId", clinicId);
        o.addProperty("policyTypeId", policyTypeId);
        o.addProperty("policyName", s(type, "name"));
        o.addProperty("insuranceName", s(type, "name"));
        o.addProperty("policyKey", s(type, "policyKey"));
        o.addProperty("certificateType", r.need("certificateType"));
        o.addProperty("policyOwnerId", ownerId);
        o.addProperty("policyOwnerName", r.need("policyOwnerName"));
        o.addProperty("mobile", r.need("mobile"));
        o.addProperty("gender", r.str("gender", ""));
        o.addProperty("birthday", r.need("birthday"));
        String doctorId = r.str("doctorId", "");
        if (!doctorId.isEmpty()) o.addProperty("doctorId", doctorId);
        o.addProperty("policyStatus", "1");
        o.addProperty("createDate", System.currentTimeMillis());
        store.insert("insuranceRecords", "id", "INR", o);
        return Reply.of(null, "Insured " + r.need("policyOwnerName"));
    }
}
