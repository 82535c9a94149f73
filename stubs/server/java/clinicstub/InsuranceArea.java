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
 * Table "clinicCertificates": a clinic's insurance certification form (fields of
 * bean.ClinicCertificateInfoBean), saved step by step (25004); its contact and opening fields
 * are kept on the clinic row (bean.ClinicBaseInfoBean).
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
        d.user("25007", a::certificate);                       // userId, clinicId
        d.user("25004", a::authenticate);                      // userId, clinicId, step (0 basic .. 3 doctors, 4 commit), that step's fields
        d.user("25010", a::certificationProgress);             // (the manager's clinic)
        d.user("20021", a::reapplyCertification);              // (the manager's clinic)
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
        String ownerId = r.need("policyOwnerId", "Please enter the ID card number");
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
        o.addProperty("policyOwnerName", r.need("policyOwnerName", "Please enter the name"));
        o.addProperty("mobile", r.need("mobile", "Please enter a mobile number"));
        o.addProperty("gender", r.str("gender", ""));
        o.addProperty("birthday", r.need("birthday", "Please choose the birthday"));
        String doctorId = r.str("doctorId", "");
        if (!doctorId.isEmpty()) o.addProperty("doctorId", doctorId);
        o.addProperty("policyStatus", "1");
        o.addProperty("createDate", System.currentTimeMillis());
        store.insert("insuranceRecords", "id", "INR", o);
        return Reply.of(null, "Insured " + s(o, "policyOwnerName"));
    }

    private static final List<String> CLINIC_FIELDS = java.util.Arrays.asList(
            "administratorName", "administratorTel", "operatingBeginDate", "waitingArea", "aloneRoom");
    private static final List<String> CERTIFICATE_TEXTS = java.util.Arrays.asList(
            "website", "property", "area12", "isJcidnviso", "jcidnvisoLicPath1", "jcidnvisoLicPath2");
    private static final List<String> CERTIFICATE_COUNTS = java.util.Arrays.asList(
            "allArea", "dentalChairs", "annualWeekPerson", "practicingDoctorNum", "assistantDoctorNum",
            "attendingPhysicianNum", "nurseNum", "administrationNum", "logisticsNum",
            "firstTotalDoctorNum", "firstSeniorNum", "firstIntermediateNum", "firstJuniorNum",
            "stTotalDoctorNum", "stSeniorNum", "stIntermediateNum", "stJuniorNum");

    /** The clinic's base info and its certification form so far (none before the first save). */
    private Object certificate(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject clinic = store.get("clinics", "id", clinicId, "Clinic");
        JsonObject o = new JsonObject();
        o.addProperty("rzStatus", clinic.has("rzStatus") ? clinic.get("rzStatus").getAsInt() : 0);
        o.add("clinicInfo", Store.copy(clinic));
        JsonObject cert = store.find("clinicCertificates", "clinicId", clinicId);
        if (cert != null) o.add("certificateInfo", Store.copy(cert));
        return o;
    }

    /** Saves one step of the form: the contact and opening fields on the clinic, the rest on its certificate. */
    private Object authenticate(Req r) {
        String clinicId = r.need("clinicId"), step = r.need("step");
        JsonObject clinic = store.get("clinics", "id", clinicId, "Clinic");
        JsonObject counts = new JsonObject();
        for (String k : CERTIFICATE_COUNTS) {
            String v = r.params.get(k);
            if (v != null) counts.addProperty(k, v.trim().isEmpty() ? 0 : r.num(k, 0));
        }
        JsonObject cert = store.find("clinicCertificates", "clinicId", clinicId);
        if (cert == null) {
            cert = new JsonObject();
            cert.addProperty("clinicId", clinicId);
            cert.addProperty("createUser", r.need("userId"));
            cert.addProperty("createDate", System.currentTimeMillis());
            cert.addProperty("delFlag", "0");
            store.insert("clinicCertificates", "id", "CRT", cert);
        }
        for (String k : CLINIC_FIELDS) if (r.params.get(k) != null) clinic.addProperty(k, r.params.get(k));
        for (String k : CERTIFICATE_TEXTS) if (r.params.get(k) != null) cert.addProperty(k, r.params.get(k));
        for (String k : counts.keySet()) cert.add(k, counts.get(k));
        cert.addProperty("operation", step);
        cert.addProperty("modifyUser", r.need("userId"));
        cert.addProperty("modifyDate", System.currentTimeMillis());
        return Reply.of(null, "4".equals(step) ? "Certification submitted" : "Saved");
    }

    /** The certificate of the clinic the signed-in manager runs, or null before the form is started. */
    private JsonObject managedCertificate(Req r) {
        JsonObject clinic = store.get("clinics", "managerCasUuid", s(r.account(), "casUuid"), "Clinic of account");
        return store.find("clinicCertificates", "clinicId", s(clinic, "id"));
    }

    /**
     * How far the clinic's certification has got, as WJCertificationResponse.CertificationResult:
     * rzStatus as the back office sets it ("07" once the form is committed and no review has
     * started), isReview "1" on a second application, auditResult "02" passed / "03" failed.
     */
    private Object certificationProgress(Req r) {
        JsonObject cert = managedCertificate(r);
        if (cert == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("clinicId", s(cert, "clinicId"));
        String status = s(cert, "rzStatus");
        o.addProperty("rzStatus", status != null ? status : "4".equals(s(cert, "operation")) ? "07" : null);
        o.addProperty("isReview", s(cert, "isReview") != null ? s(cert, "isReview") : "0");
        o.addProperty("auditResult", s(cert, "auditResult"));
        for (String k : new String[]{"createDate", "rzDate", "preRzDate"}) {
            if (cert.has(k)) o.add(k, cert.get(k));
        }
        return o;
    }

    /** Applies again after a failed audit (rzStatus "05", auditResult "03"): a second review starts ("10"). */
    private Object reapplyCertification(Req r) {
        JsonObject cert = managedCertificate(r);
        if (cert == null || !"05".equals(s(cert, "rzStatus")) || !"03".equals(s(cert, "auditResult"))) {
            throw ApiError.state("Only a failed certification can be applied for again");
        }
        if (cert.has("rzDate")) cert.add("preRzDate", cert.get("rzDate"));
        cert.addProperty("rzDate", System.currentTimeMillis());
        cert.addProperty("isReview", "1");
        cert.addProperty("rzStatus", "10");
        cert.remove("auditResult");
        return Reply.of(null, "已重新申请");
    }
}
