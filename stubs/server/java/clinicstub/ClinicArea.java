package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * The clinic's own profile and staff: the manager's edits of the clinic record (table "clinics",
 * read back by 20108), the staff list of a clinic grouped by post (table "employees"), and the
 * count of doctors' link requests waiting for the clinic (table "relationApplies": clinicId,
 * applyStatus "0" while waiting). Answers use the fields of bean.ClinicBaseInfoBean and
 * bean.ClinicStaffBean.
 */
final class ClinicArea {
    /** The clinic fields 20109 may change; a field left out of the request keeps its value. */
    private static final String[] EDITABLE = {"clinicLogoPath", "clinicIntroduce", "openingTime",
            "openingTimeBegin", "openingTimeEnd", "openingTimeOther", "openingTimeType"};
    /** Section titles of the staff list by employeePostCode; other codes are shown as they are. */
    private static final Map<String, String> POST_NAMES = new LinkedHashMap<>();

    static {
        POST_NAMES.put("DOCTOR", "医生");
        POST_NAMES.put("NURSE", "护士");
        POST_NAMES.put("PHARMACIST", "药师");
        POST_NAMES.put("RECEPTION", "前台");
    }

    private final Store store;

    private ClinicArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        ClinicArea a = new ClinicArea(s);
        d.user("20109", a::updateClinicInfo);   // casUuid, [clinicId], any of EDITABLE
        d.user("17066", a::clinicStaffs);       // clinicId
        d.user("23002", a::applyRelationCount); // clinicId
        d.user("20102", a::uploadDoctorPhoto);  // image (file), picType, [doctorPhotoPath], [dirId]
        d.user("20104", a::submitQualification); // casUuid, doctorName, medicalLicenseNo, medicalPracticingNo, *Path, doctorPhoto, ...
        d.user("20112", a::dictionary);         // dictCode (setting "doctorDicts")
        d.user("20113", a::departments);        // (setting "departments")
        d.user("17129", a::storeList);          // clinicId (the chain's id)
        d.user("17105", a::isFirstCloudApply);  // clinicId
        d.user("17107", a::clinicProducts);     // (setting "clinicProducts")
        d.user("17106", a::applyCloudClinic);   // clinicId, packageType (JSON array of ClinicProduceBean)
        d.user("20105", a::submitOnlineAuth);   // casUuid, doctorGender, practiceBeginDate, diagnosisType*, medicineTitle, working*, hasClinic*, goodArea, ...
        d.user("23004", a::relationApplies);    // pageNo, pageSize (the manager's clinic)
        d.user("11017", r -> a.handleApply(r, true));  // mapId (applyId)
        d.user("11018", r -> a.handleApply(r, false)); // mapId (applyId)
        d.user("11019", r -> a.cancelLink(r, "11", "91")); // mapId: the clinic withdraws its request
        d.user("11020", a::cancelRelation);     // mapId: the clinic ends an agreed link
        d.user("23001", a::searchDoctors);      // clinicId, mobile
        d.user("11016", a::applyToDoctor);      // clinicId, doctorId
        d.user("11001", a::searchClinics);      // keyWords, pageNo, pageSize (lat, lon unused)
        d.user("20106", a::doctorApplyToClinic); // clinicId, doctorId, casUuid
        d.user("23003", a::createDoctor);       // clinicId, mobile, doctorName, medicalLicenseNo, medicalPracticingNo, *Path, ...
        d.user("50001", a::protocols);          // (the manager's clinic; table "protocols")
        d.user("50002", a::protocolStatus);     // agreementId
        d.user("50003", a::confirmProtocol);    // paramJson {agreementId, realName, cardId, mobile | faceIdentPic | elecSignPic, sufElecSignUrl}
        d.user("31001", a::recruits);           // clinicId, pageNo, pageSize, [status] (table "recruits")
        d.user("16002", a::openCities);         // RegionActivity: the cities of table "areas"
        d.user("16003", a::cityAreas);          // cityId: that city's districts (table "areas")
        d.user("31002", a::updateRecruit);      // recordId, status | delFlag "1"
        d.user("32001", a::resumes);            // clinicId, pageNo, pageSize, status (table "resumes")
        d.user("32002", a::updateResume);       // recordId, status | delFlag "1"
        d.user("32003", a::searchTalents);      // intentionJob, rank, cityId, areaId, expectedSalaryMin/Max, experience, educationLevel, keyWord, pageNo, pageSize (table "talentCvs")
        d.user("32004", a::resumeDetails);      // cvId
        d.user("33001", a::searchCategories);   // (setting "searchCategories")
        d.user("20110", a::updateDoctorInfo);   // casUuid, [doctorName], [doctorGender], [personalIntroduce], [goodArea]
        d.user("50004", a::uploadProtocolVoice); // voice (file), dirId, voiceType, suffix
        d.user("52004", a::payAccountPage);     // clinicId
    }

    // ---- doctors' link requests -------------------------------------------------------------

    /** The clinic the signed-in manager runs. */
    private JsonObject managedClinic(Req r) {
        return store.get("clinics", "managerCasUuid", s(r.account(), "casUuid"), "Clinic of account");
    }

    /**
     * The link requests of the manager's clinic, newest first, as bean.DoctorRelationApplyBean;
     * relationStatus "01" while waiting (applyStatus "0"), "02" agreed, "03" refused.
     */
    private Object relationApplies(Req r) {
        String clinicId = s(managedClinic(r), "id");
        List<JsonObject> rows = new java.util.ArrayList<>(store.where("relationApplies", o -> clinicId.equals(s(o, "clinicId"))));
        java.util.Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject a : Store.page(rows, r.pageNo(), r.pageSize())) {
            JsonObject doctor = store.find("doctors", "id", s(a, "doctorId"));
            JsonObject b = new JsonObject();
            b.addProperty("id", s(a, "applyId"));
            b.addProperty("clinicId", clinicId);
            b.addProperty("doctorId", s(a, "doctorId"));
            b.addProperty("doctorCasUuid", s(doctor, "casUuid"));
            b.addProperty("doctorName", s(doctor, "doctorName"));
            b.addProperty("mobile", s(doctor, "mobile"));
            b.addProperty("department", s(doctor, "diagnosisType1"));
            // The detail screen shows this as it comes: the title's name where the doctor has one, not its code.
            b.addProperty("medicineTitle", s(doctor, "titleName") != null ? s(doctor, "titleName") : s(doctor, "medicineTitle"));
            b.addProperty("practiceArea", s(doctor, "practiceArea"));
            b.addProperty("doctorPhoto", s(doctor, "doctorPhoto"));
            String status = s(a, "relationStatus");
            b.addProperty("relationStatus", status != null ? status : "0".equals(s(a, "applyStatus")) ? "01" : "02");
            b.addProperty("resourceFlag", 2);
            list.add(b);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /**
     * Agrees to or refuses a waiting request of the manager's clinic; agreeing makes the doctor a
     * staff member of the clinic (an employees row under the post DOCTOR).
     */
    private Object handleApply(Req r, boolean agree) {
        JsonObject clinic = managedClinic(r);
        JsonObject apply = store.get("relationApplies", "applyId", r.need("mapId"), "Link request");
        if (!s(clinic, "id").equals(s(apply, "clinicId"))) {
            throw ApiError.state("Not a request to your clinic");
        }
        if (!"0".equals(s(apply, "applyStatus"))) {
            throw ApiError.state("The request was handled already");
        }
        JsonObject doctor = store.get("doctors", "id", s(apply, "doctorId"), "Doctor");
        synchronized (apply) {
            apply.addProperty("applyStatus", "1");
            apply.addProperty("relationStatus", agree ? "02" : "03");
        }
        if (agree) employDoctor(store, s(clinic, "id"), doctor, "02");
        return Reply.of(null, agree ? "已同意" : "已拒绝");
    }

    /** Makes the doctor staff of the clinic: an employees row under the post DOCTOR, with his doctorId. */
    static void employDoctor(Store store, String clinicId, JsonObject doctor, String relationStatus) {
        JsonObject e = new JsonObject();
        e.addProperty("clinicId", clinicId);
        e.addProperty("casUuid", s(doctor, "casUuid"));
        e.addProperty("doctorId", s(doctor, "id"));
        e.addProperty("employeeName", s(doctor, "doctorName"));
        e.addProperty("employeeMobile", s(doctor, "mobile"));
        e.addProperty("employeePostCode", "DOCTOR");
        e.addProperty("employeeGender", s(doctor, "doctorGender"));
        // The doctor's record holds no birth date; a staff row he already has (here or at another clinic) may.
        JsonObject other = store.find("employees", "casUuid", s(doctor, "casUuid"));
        e.addProperty("employeeBirth", s(other, "employeeBirth"));
        e.addProperty("relationStatus", relationStatus);
        e.addProperty("delFlag", 0);
        store.insert("employees", "employeeId", "E", e);
    }

    /** A link of the manager's clinic, found by its applyId (mapId). */
    private JsonObject ownLink(Req r, JsonObject clinic) {
        JsonObject apply = store.get("relationApplies", "applyId", r.need("mapId"), "Link request");
        if (!s(clinic, "id").equals(s(apply, "clinicId"))) {
            throw ApiError.state("Not a link of your clinic");
        }
        return apply;
    }

    /** Moves a link of the manager's clinic from the status from to the status to. */
    private Object cancelLink(Req r, String from, String to) {
        JsonObject apply = ownLink(r, managedClinic(r));
        synchronized (apply) {
            String status = s(apply, "relationStatus");
            if (!from.contains(status == null ? "-" : status)) {
                throw ApiError.state("The link can not be cancelled now");
            }
            apply.addProperty("relationStatus", to);
        }
        return Reply.of(null, "已取消");
    }

    /** Ends an agreed link ("02"/"12" to "90"); the doctor is no longer staff of the clinic. */
    private Object cancelRelation(Req r) {
        JsonObject clinic = managedClinic(r);
        Object reply = cancelLink(r, "02|12", "90");
        JsonObject doctor = store.find("doctors", "id", s(ownLink(r, clinic), "doctorId"));
        String casUuid = s(doctor, "casUuid");
        for (JsonObject e : store.where("employees", o -> s(clinic, "id").equals(s(o, "clinicId"))
                && casUuid != null && casUuid.equals(s(o, "casUuid")))) {
            store.remove("employees", e);
        }
        return reply;
    }

    /** The link status of a doctor as RelationApplySearchResponse's PHONE_* codes 12..15. */
    private String linkStatus(JsonObject doctor, String clinicId) {
        String casUuid = s(doctor, "casUuid");
        List<JsonObject> jobs = store.where("employees", o -> casUuid != null && casUuid.equals(s(o, "casUuid")) && !"1".equals(s(o, "delFlag")));
        if (!jobs.isEmpty()) {
            return jobs.stream().anyMatch(e -> clinicId.equals(s(e, "clinicId"))) ? "15" : "14";
        }
        String check = s(doctor, "checkStatus");
        return "2".equals(check) || "11".equals(check) || "12".equals(check) || "24".equals(check) ? "13" : "12";
    }

    /**
     * The doctors with the searched mobile as doctorQualificationInfos (status + doctorInfo); an
     * unknown number gives one entry with status "11" and no doctorInfo.
     */
    private Object searchDoctors(Req r) {
        String clinicId = r.need("clinicId"), mobile = r.need("mobile", "Please enter a mobile number").trim();
        JsonArray infos = new JsonArray();
        for (JsonObject doctor : store.where("doctors", o -> mobile.equals(s(o, "mobile")))) {
            JsonObject info = new JsonObject();
            info.addProperty("status", linkStatus(doctor, clinicId));
            JsonObject shown = copy(doctor);
            // Shown as it comes, as in 23004: the title's name where the doctor has one.
            if (s(doctor, "titleName") != null) shown.addProperty("medicineTitle", s(doctor, "titleName"));
            info.add("doctorInfo", shown);
            infos.add(info);
        }
        if (infos.size() == 0) {
            JsonObject info = new JsonObject();
            info.addProperty("status", "11");
            infos.add(info);
        }
        return Reply.of(null, null).with("doctorQualificationInfos", infos);
    }

    /** The clinic asks a doctor to link: a request waiting for the doctor (relationStatus "11"). */
    private JsonObject linkRequest(JsonObject clinic, JsonObject doctor) {
        String clinicId = s(clinic, "id"), doctorId = s(doctor, "id");
        for (JsonObject a : store.where("relationApplies", o -> clinicId.equals(s(o, "clinicId")) && doctorId.equals(s(o, "doctorId")))) {
            String status = s(a, "relationStatus");
            if (status == null ? "0".equals(s(a, "applyStatus")) : "01|02|11|12".contains(status)) {
                throw ApiError.state("A link with this doctor is waiting or in force already");
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", clinicId);
        apply.addProperty("doctorId", doctorId);
        apply.addProperty("applyStatus", "1");
        apply.addProperty("relationStatus", "11");
        return store.insert("relationApplies", "applyId", "A", apply);
    }

    private Object applyToDoctor(Req r) {
        // A doctor's account sends the same code from the clinic search (AssociateClinicActivity).
        if (store.find("clinics", "managerCasUuid", s(r.account(), "casUuid")) == null) {
            return doctorApplyToClinic(r);
        }
        JsonObject clinic = managedClinic(r);
        if (!s(clinic, "id").equals(r.need("clinicId"))) {
            throw ApiError.state("Not the manager of clinic " + r.str("clinicId"));
        }
        JsonObject doctor = store.get("doctors", "id", r.need("doctorId"), "Doctor");
        if ("15".equals(linkStatus(doctor, s(clinic, "id")))) {
            throw ApiError.state("The doctor is staff of your clinic already");
        }
        linkRequest(clinic, doctor);
        return Reply.of(null, "申请已发送");
    }

    /**
     * The clinic enters a doctor who is not registered yet: a doctor profile under review ("01")
     * with the given qualification, and a link request waiting for that doctor.
     */
    private Object createDoctor(Req r) {
        JsonObject clinic = managedClinic(r);
        String mobile = r.need("mobile", "Please enter a mobile number").trim();
        r.need("doctorName", "Please enter the doctor's name");
        if (!store.where("doctors", o -> mobile.equals(s(o, "mobile"))).isEmpty()) {
            throw ApiError.state("A doctor with this mobile exists already");
        }
        JsonObject doctor = new JsonObject();
        doctor.addProperty("mobile", mobile);
        for (String field : QUALIFICATION) {
            String value = r.str(field);
            if (value != null) {
                doctor.addProperty(field, value);
            }
        }
        doctor.addProperty("doctorPhoto", r.str("doctorPhoto", ""));
        doctor.addProperty("checkStatus", "01");
        doctor.addProperty("delFlag", "0");
        store.insert("doctors", "id", "D", doctor);
        linkRequest(clinic, doctor);
        return Reply.of(null, "提交成功");
    }

    /**
     * Clinics whose name holds the keyword (all for an empty one) as ClinicListResponse's paged
     * results of bean.ClinicInfoBean.
     */
    private Object searchClinics(Req r) {
        String key = r.str("keyWords", "").trim();
        List<JsonObject> rows = store.where("clinics", o -> !"1".equals(s(o, "delFlag"))
                && (key.isEmpty() || (s(o, "clinicName") != null && s(o, "clinicName").contains(key))));
        int size = r.pageSize(), pageNo = r.pageNo();
        JsonArray results = new JsonArray();
        for (JsonObject c : Store.page(rows, pageNo, size)) {
            JsonObject b = new JsonObject();
            for (String f : new String[]{"id", "clinicName", "clinicFacadeName", "diagnosisType1", "province", "city", "district", "address", "phone"}) {
                b.addProperty(f, s(c, f));
            }
            results.add(b);
        }
        int last = size <= 0 ? 1 : Math.max(1, (rows.size() + size - 1) / size);
        JsonObject result = new JsonObject();
        result.add("results", results);
        result.addProperty("pageNo", String.valueOf(pageNo));
        result.addProperty("pageSize", String.valueOf(size));
        result.addProperty("firstPageNo", "1");
        result.addProperty("lastPageNo", String.valueOf(last));
        result.addProperty("totalCount", String.valueOf(rows.size()));
        return result;
    }

    /**
     * The signed-in doctor asks a clinic to link: a request waiting for the clinic (applyStatus
     * "0"), which the manager then agrees to or refuses (11017/11018).
     */
    private Object doctorApplyToClinic(Req r) {
        JsonObject clinic = store.get("clinics", "id", r.need("clinicId"), "Clinic");
        JsonObject doctor = store.get("doctors", "id", r.need("doctorId"), "Doctor");
        if (!s(doctor, "casUuid").equals(s(r.account(), "casUuid"))) {
            throw ApiError.denied("Only the doctor may ask for a link");
        }
        if ("15".equals(linkStatus(doctor, s(clinic, "id")))) {
            throw ApiError.state("You work at this clinic already");
        }
        for (JsonObject a : store.where("relationApplies", o -> s(clinic, "id").equals(s(o, "clinicId")) && s(doctor, "id").equals(s(o, "doctorId")))) {
            String status = s(a, "relationStatus");
            if (status == null ? "0".equals(s(a, "applyStatus")) : "01|11".contains(status)) {
                throw ApiError.state("A link request with this clinic is waiting already");
            }
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", s(clinic, "id"));
        apply.addProperty("doctorId", s(doctor, "id"));
        apply.addProperty("applyStatus", "0");
        store.insert("relationApplies", "applyId", "A", apply);
        return Reply.of(null, "添加成功");
    }

    // ---- service agreements ----------------------------------------------------------------

    /**
     * The agreements of the manager's clinic as bean.ProtocolItemBean, newest first; auditStatus
     * "14" waits for the clinic's signature, "15" is signed. The signer's cardId and mobile are
     * kept Base64-encoded, the form the app sends and reads them in.
     */
    private Object protocols(Req r) {
        String clinicId = s(managedClinic(r), "id");
        List<JsonObject> rows = new java.util.ArrayList<>(store.where("protocols", o -> clinicId.equals(s(o, "clinicId"))));
        java.util.Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject p : rows) {
            list.add(copy(p, "clinicId"));
        }
        return list;
    }

    /** An agreement of the manager's clinic. */
    private JsonObject ownProtocol(Req r, String id) {
        JsonObject p = store.get("protocols", "id", id, "Agreement");
        if (!s(managedClinic(r), "id").equals(s(p, "clinicId"))) {
            throw ApiError.state("Not an agreement of your clinic");
        }
        return p;
    }

    /** The signing steps done so far, as ProtocolStatusResponse.ProtocolStatusResult. */
    private Object protocolStatus(Req r) {
        JsonObject p = ownProtocol(r, r.need("agreementId"));
        JsonObject clinic = managedClinic(r);
        JsonObject b = new JsonObject();
        b.addProperty("id", s(p, "id"));
        b.addProperty("agreementId", s(p, "id"));
        for (String f : new String[]{"realName", "cardId", "mobile", "signDate", "faceIdentPic", "elecSignPic",
                "sceneVoice", "scenePic", "iconProcotolSignUrl", "preElecSignUrl", "sufElecSignUrl"}) {
            b.addProperty(f, s(p, f));
        }
        b.addProperty("clinicName", s(clinic, "clinicName"));
        b.addProperty("clinicAddress", s(clinic, "address"));
        return b;
    }

    /**
     * Stores a finished step: the identity (real name, identity number, mobile), the face photo,
     * the scene photo with the voice, or the signed document, which makes the agreement signed
     * (auditStatus "15"). A signature needs the real name and the face check first.
     */
    private Object confirmProtocol(Req r) {
        JsonObject params = com.google.gson.JsonParser.parseString(r.need("paramJson")).getAsJsonObject();
        JsonObject p = ownProtocol(r, s(params, "agreementId"));
        synchronized (p) {
            for (String f : new String[]{"realName", "cardId", "mobile"}) {
                if (s(params, f) != null) p.addProperty(f, s(params, f));
            }
            if (s(params, "faceIdentPic") != null) {
                if (s(p, "realName") == null) throw ApiError.state("Real name not verified yet");
                p.addProperty("faceIdentPic", s(params, "faceIdentPic"));
            }
            if (s(params, "scenePic") != null || s(params, "sceneVoice") != null) {
                if (s(params, "scenePic") == null || s(params, "sceneVoice") == null) {
                    throw ApiError.state("Scene photo and voice are both needed");
                }
                p.addProperty("scenePic", s(params, "scenePic"));
                p.addProperty("sceneVoice", s(params, "sceneVoice"));
            }
            if (s(params, "sufElecSignUrl") != null) {
                if (s(p, "faceIdentPic") == null) throw ApiError.state("Face not verified yet");
                p.addProperty("sufElecSignUrl", s(params, "sufElecSignUrl"));
                if (s(params, "elecSignPic") != null) p.addProperty("elecSignPic", s(params, "elecSignPic"));
                p.addProperty("signDate", LocalDate.now().toString());
                p.addProperty("auditStatus", "15");
            }
        }
        return Reply.of(null, "提交成功");
    }

    // ---- recruitment -------------------------------------------------------------------------

    /**
     * A clinic's job posts with the given status (as the tabs ask: "3" recruiting, ...), newest first, paged as
     * RecruitResponse.Result: list (bean.RecruitBean) and pages.
     */
    private Object recruits(Req r) {
        String clinicId = r.need("clinicId");
        String status = r.str("status");
        List<JsonObject> rows = new java.util.ArrayList<>(store.where("recruits", o -> clinicId.equals(s(o, "clinicId"))
                && (status == null || status.equals(s(o, "status")))));
        java.util.Collections.reverse(rows);
        int size = r.pageSize();
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, r.pageNo(), size)) {
            list.add(copy(o, "clinicId"));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("pages", size <= 0 ? 1 : Math.max(1, (rows.size() + size - 1) / size));
        return result;
    }

    /** Changes the status of one job post (31002 with status), or deletes it (delFlag "1"). */
    private Object updateRecruit(Req r) {
        JsonObject post = store.get("recruits", "id", r.need("recordId"), "Job post");
        if ("1".equals(r.str("delFlag"))) {
            store.remove("recruits", post);
            return Reply.of(null, "删除成功");
        }
        synchronized (post) {
            post.addProperty("status", r.need("status"));
        }
        return Reply.of(null, "操作成功");
    }

    /**
     * Resumes sent to a clinic's posts with the given status ("0" not viewed, "1" invited to an
     * interview, "2" not fit), newest first, as ResumeGetResponse.Result (bean.ResumeGetBean); the
     * sender's name comes from the talent's CV (table "talentCvs").
     */
    private Object resumes(Req r) {
        String clinicId = r.need("clinicId");
        String status = r.need("status");
        List<JsonObject> rows = new java.util.ArrayList<>(store.where("resumes", o -> clinicId.equals(s(o, "clinicId"))
                && status.equals(s(o, "status")) && !"1".equals(s(o, "delFlag"))));
        java.util.Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, r.pageNo(), r.pageSize())) {
            JsonObject b = copy(o, "clinicId", "status", "delFlag");
            if (!b.has("memberName")) {
                b.addProperty("memberName", s(store.find("talentCvs", "id", s(o, "talentCvId")), "memberName"));
            }
            b.addProperty("systemTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            list.add(b);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("pageNum", r.pageNo());
        return result;
    }

    /** Moves a received resume to another status (32002 with status), or discards it (delFlag "1"). */
    private Object updateResume(Req r) {
        JsonObject resume = store.get("resumes", "id", r.need("recordId"), "Resume");
        synchronized (resume) {
            if ("1".equals(r.str("delFlag"))) {
                resume.addProperty("delFlag", "1");
            } else {
                resume.addProperty("status", r.need("status"));
            }
        }
        return Reply.of(null, "操作成功");
    }

    /** A talent's CV: the phone to call and the CV document (Base64 PDF) as ResumeDetailsResponse.Result. */
    private Object resumeDetails(Req r) {
        JsonObject cv = store.get("talentCvs", "id", r.need("cvId"), "Resume");
        JsonObject result = new JsonObject();
        result.addProperty("memberPhone", s(cv, "memberPhone"));
        result.addProperty("pdfStream", s(cv, "pdfStream"));
        return result;
    }

    /**
     * The talent pool filtered by the given values (each optional; the salary range overlaps the
     * expected one, the keyword matches name, rank or city), paged as ResumeSearchResponse.Result
     * (bean.ResumeSearchBean).
     */
    private Object searchTalents(Req r) {
        Map<String, String> equal = new LinkedHashMap<>();
        for (String f : new String[]{"intentionJob", "rank", "cityId", "experience", "educationLevel"}) {
            String v = r.str(f);
            if (v != null && !v.isEmpty()) equal.put(f, v);
        }
        String areaId = r.str("areaId");
        String keyWord = r.str("keyWord");
        String min = r.str("expectedSalaryMin");
        String max = r.str("expectedSalaryMax");
        List<JsonObject> rows = store.where("talentCvs", o -> {
            for (Map.Entry<String, String> e : equal.entrySet()) {
                if (!e.getValue().equals(s(o, e.getKey()))) return false;
            }
            if (areaId != null && !areaId.isEmpty() && !java.util.Arrays.asList(String.valueOf(s(o, "areaIds")).split(",")).contains(areaId)) {
                return false;
            }
            if (min != null && !min.isEmpty() && s(o, "expectedSalaryMax") != null
                    && !"0".equals(s(o, "expectedSalaryMax")) && Long.parseLong(s(o, "expectedSalaryMax")) < Long.parseLong(min)) {
                return false;
            }
            if (max != null && !max.isEmpty() && s(o, "expectedSalaryMin") != null
                    && Long.parseLong(s(o, "expectedSalaryMin")) > Long.parseLong(max)) {
                return false;
            }
            if (keyWord != null && !keyWord.isEmpty()) {
                return (s(o, "memberName") + " " + s(o, "rankName") + " " + s(o, "cityName")).contains(keyWord);
            }
            return true;
        });
        JsonArray list = new JsonArray();
        for (JsonObject o : Store.page(rows, r.pageNo(), r.pageSize())) {
            list.add(copy(o, "pdfStream", "memberPhone"));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("pageNum", r.pageNo());
        return result;
    }

    /** The job categories ("JOB_4…" groups) and titles ("JOB_6…" groups) of the resume search. */
    private Object searchCategories(Req r) {
        return Store.array(store.settingList("searchCategories"));
    }

    // ---- my profile -------------------------------------------------------------------------

    /** The doctor fields 20110 may change; a field left out of the request keeps its value. */
    private static final String[] DOCTOR_EDITABLE = {"doctorName", "doctorGender", "personalIntroduce", "goodArea"};

    /** Changes the signed-in doctor's name, gender, introduction or speciality. */
    private Object updateDoctorInfo(Req r) {
        JsonObject doctor = store.get("doctors", "casUuid", r.need("casUuid"), "Doctor of account");
        synchronized (doctor) {
            for (String field : DOCTOR_EDITABLE) {
                String value = r.str(field);
                if (value == null) continue;
                if ("doctorGender".equals(field)) {
                    doctor.addProperty(field, Integer.parseInt(value));
                } else {
                    doctor.addProperty(field, value);
                }
            }
        }
        return Reply.of(null, "保存成功");
    }

    // ---- online certification ---------------------------------------------------------------

    /** The profile fields 20105 stores on the doctor. */
    private static final String[] ONLINE = {"doctorGender", "highestEducation", "graduateCollege",
            "practiceBeginDate", "diagnosisType1", "diagnosisTypeCode1", "workingTimeBegin", "workingTimeEnd",
            "workingTimeRemark", "medicineTitle", "medicineTitlePath", "hasClinic", "hasClinicOtherName",
            "hasClinicTel", "goodArea", "personalIntroduce"};

    /**
     * Stores the online profile and puts the doctor online (isView "1"); only a doctor whose
     * qualification has passed may go online.
     */
    private Object submitOnlineAuth(Req r) {
        String casUuid = r.str("casUuid", s(r.account(), "casUuid"));
        JsonObject doctor = store.get("doctors", "casUuid", casUuid, "Doctor profile");
        String check = s(doctor, "checkStatus");
        if (!("2".equals(check) || "11".equals(check) || "12".equals(check) || "24".equals(check))) {
            throw ApiError.state("The doctor qualification is not certified yet");
        }
        r.need("practiceBeginDate", "Please choose the start of practice");
        r.need("goodArea", "Please enter your specialties");
        synchronized (doctor) {
            for (String field : ONLINE) {
                String value = r.str(field);
                if (value != null) {
                    doctor.addProperty(field, value);
                }
            }
            String photo = r.str("doctorPhoto");
            if (photo != null && !photo.isEmpty()) {
                doctor.addProperty("doctorPhoto", photo);
            }
            doctor.addProperty("isView", "1");
            doctor.addProperty("offlineReason", "");
        }
        return Reply.of(null, "上线认证已提交");
    }

    // ---- chain stores -----------------------------------------------------------------------

    /**
     * The clinics of a chain as bean.StoreInfoBean: storeType 0 for the head store (a clinic's own
     * storeType, else the chain's first clinic), disable 1 for a clinic taken out (delFlag "1").
     */
    // ---- cloud clinic applications: the product packages in setting "clinicProducts", each application kept in "cloudClinicApplies" ----

    /** True while the clinic has never applied to become a cloud clinic. */
    private Object isFirstCloudApply(Req r) {
        String clinicId = r.need("clinicId");
        store.get("clinics", "id", clinicId, "Clinic");
        return store.where("cloudClinicApplies", o -> clinicId.equals(s(o, "clinicId"))).isEmpty();
    }

    private Object clinicProducts(Req r) {
        return Store.array(store.settingList("clinicProducts"));
    }

    /** Keeps the application with the chosen packages (a blank one is the free trial); a package must be one on offer. */
    private Object applyCloudClinic(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject clinic = store.get("clinics", "id", clinicId, "Clinic");
        if ("E1".equals(s(clinic, "isCloudService"))) throw ApiError.state("The clinic is already a cloud clinic");
        JsonArray chosen = com.google.gson.JsonParser.parseString(r.need("packageType")).getAsJsonArray();
        if (chosen.size() == 0) throw ApiError.missing("packageType");
        JsonArray names = new JsonArray();
        for (com.google.gson.JsonElement e : chosen) {
            String name = s(e.getAsJsonObject(), "sysName");
            if (name != null && store.settingList("clinicProducts").stream().noneMatch(p -> name.equals(s(p, "sysName")))) {
                throw ApiError.invalid("packageType", name);
            }
            names.add(name == null ? "" : name);
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("clinicId", clinicId);
        apply.addProperty("casUuid", s(r.account(), "casUuid"));
        apply.add("packages", names);
        apply.addProperty("applyDate", LocalDate.now().toString());
        apply.addProperty("applyStatus", "0");
        store.insert("cloudClinicApplies", "applyId", "CA", apply);
        return Reply.of(null, "提交成功");
    }

    private Object storeList(Req r) {
        String chainId = r.need("clinicId");
        store.get("chains", "id", chainId, "Chain clinic");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("clinics", o -> chainId.equals(s(o, "chainId")))) {
            JsonObject b = new JsonObject();
            String type = s(c, "storeType");
            b.addProperty("storeType", type != null ? Integer.parseInt(type) : list.size() == 0 ? 0 : 1);
            b.addProperty("clinicId", s(c, "id"));
            b.addProperty("clinicName", s(c, "clinicName"));
            b.addProperty("administratorTel", s(c, "mobile"));
            String manager = s(c, "managerCasUuid");
            JsonObject account = manager == null ? null : store.find("accounts", "casUuid", manager);
            b.addProperty("administratorName", s(account, "userName"));
            b.addProperty("address", s(c, "address"));
            b.addProperty("disable", "1".equals(s(c, "delFlag")) ? 1 : 0);
            list.add(b);
        }
        JsonObject result = new JsonObject();
        result.add("dataSource", list);
        return result;
    }

    // ---- doctor qualification -------------------------------------------------------------

    /** The qualification fields 20104 stores on the doctor profile. */
    private static final String[] QUALIFICATION = {"doctorName", "medicalLicenseNo", "medicalPracticingNo",
            "medicalLicensePath", "medicalPracticingPath", "medicineTitle", "medicineTitlePath",
            "diagnosisType1", "diagnosisTypeCode1", "practiceArea", "goodArea"};

    /** Stores the voice recorded for an agreement and answers its address (VoiceFileUploadResponse.VoiceUploadResult). */
    private Object uploadProtocolVoice(Req r) {
        return keepUpload(r, "voice." + r.str("suffix", "3gp"), "voiceName", "voiceType", "0", "dirId");
    }

    /**
     * The page of the clinic's payment account (MY → 一账通): the address the back office stored on
     * the clinic ("payAccountUrl"); a clinic without one has not opened the account (E005).
     */
    private Object payAccountPage(Req r) {
        JsonObject clinic = store.get("clinics", "id", r.need("clinicId"), "Clinic");
        String url = s(clinic, "payAccountUrl");
        if (url == null || url.isEmpty()) {
            throw ApiError.state("诊所尚未开通一账通");
        }
        return url;
    }

    /**
     * Keeps the photo; its stored id is the picName the app sends back with 20104 (the app shows it
     * as imageRoot + doctorPhotoPath + picName).
     */
    private Object uploadDoctorPhoto(Req r) {
        return keepUpload(r, "photo.jpg", "picName", "picType", "3", "doctorPhotoPath");
    }

    /**
     * Keeps the uploaded file and answers it as the upload responses read it: its stored id under
     * nameField, the type sent under typeField, the id under the directory sent in dirField, and
     * its address.
     */
    private JsonObject keepUpload(Req r, String defaultFileName, String nameField, String typeField, String defaultType, String dirField) {
        Req.Upload file = r.file();
        String url = store.saveFile(file.fileName == null ? defaultFileName : file.fileName, file.contentType, file.data);
        String id = url.substring(url.lastIndexOf('/') + 1);
        JsonObject result = new JsonObject();
        result.addProperty(nameField, id);
        result.addProperty(typeField, r.str(typeField, defaultType));
        result.addProperty("relativeFile", r.str(dirField, "") + id);
        result.addProperty("absoluteFile", url);
        return result;
    }

    /**
     * Stores the submitted qualification on the signed-in doctor and puts it under review: "01" for
     * a first certification, "02" for a change after it was passed.
     */
    private Object submitQualification(Req r) {
        String casUuid = r.str("casUuid", s(r.account(), "casUuid"));
        JsonObject doctor = store.get("doctors", "casUuid", casUuid, "Doctor profile");
        r.need("doctorName", "Please enter the doctor's name");
        r.need("medicalLicenseNo", "Please enter the qualification certificate number");
        r.need("medicalPracticingNo", "Please enter the practising certificate number");
        synchronized (doctor) {
            for (String field : QUALIFICATION) {
                String value = r.str(field);
                if (value != null) {
                    doctor.addProperty(field, value);
                }
            }
            String photo = r.str("doctorPhoto");
            if (photo != null && !photo.isEmpty()) {
                doctor.addProperty("doctorPhoto", photo);
            }
            String old = s(doctor, "checkStatus");
            boolean passed = "11".equals(old) || "12".equals(old) || "24".equals(old);
            doctor.addProperty("checkStatus", passed ? "02" : "01");
            doctor.addProperty("checkReason", "");
        }
        return Reply.of(null, "提交成功");
    }

    private Object dictionary(Req r) {
        String code = r.need("dictCode");
        JsonArray entries = store.setting("doctorDicts").getAsJsonArray(code);
        if (entries == null) throw new ApiError("E003", "Unknown dictionary " + code);
        return entries;
    }

    private Object departments(Req r) {
        JsonObject result = new JsonObject();
        result.add("list", Store.array(store.settingList("departments")));
        return result;
    }

    private Object updateClinicInfo(Req r) {
        String casUuid = r.need("casUuid");
        JsonObject clinic = store.get("clinics", "managerCasUuid", casUuid, "Clinic of account");
        String clinicId = r.str("clinicId");
        if (clinicId != null && !clinicId.isEmpty() && !clinicId.equals(s(clinic, "id"))) {
            throw ApiError.state("Not the manager of clinic " + clinicId);
        }
        synchronized (clinic) {
            for (String field : EDITABLE) {
                String value = r.str(field);
                if (value != null) {
                    clinic.addProperty(field, value);
                }
            }
        }
        return Reply.of(null, "保存成功");
    }

    private Object clinicStaffs(Req r) {
        String clinicId = r.need("clinicId");
        store.get("clinics", "id", clinicId, "Clinic");
        Map<String, JsonArray> byPost = new LinkedHashMap<>();
        for (JsonObject e : store.where("employees", o -> clinicId.equals(s(o, "clinicId")) && !"1".equals(s(o, "delFlag")))) {
            String post = s(e, "employeePostName");
            if (post == null) {
                String code = s(e, "employeePostCode");
                post = POST_NAMES.getOrDefault(code, code == null ? "" : code);
            }
            byPost.computeIfAbsent(post, k -> new JsonArray()).add(staffBean(e, post));
        }
        JsonObject result = new JsonObject();
        byPost.forEach(result::add);
        return result;
    }

    private JsonObject staffBean(JsonObject e, String post) {
        JsonObject b = new JsonObject();
        b.addProperty("type", 0);
        b.addProperty("employeeId", s(e, "employeeId"));
        b.addProperty("userId", s(e, "casUuid"));
        b.addProperty("employeeName", s(e, "employeeName"));
        b.addProperty("employeeAccount", s(e, "employeeAccount"));
        b.addProperty("employeeCode", s(e, "employeeCode"));
        b.addProperty("employeeMobile", s(e, "employeeMobile"));
        String gender = s(e, "employeeGender");
        b.addProperty("sexCode", gender == null ? 0 : Integer.parseInt(gender));
        b.addProperty("age", age(s(e, "employeeBirth")));
        b.addProperty("headPhotoUrl", s(e, "userHeadIcon"));
        b.addProperty("employeePostName", post);
        b.addProperty("employeeTechpostName", s(e, "employeeTechpostName"));
        b.addProperty("departmentNames", s(e, "clinicDept"));
        b.addProperty("attendanceGroupId", s(e, "attendanceGroupId"));
        b.addProperty("attendanceGroupName", s(e, "attendanceGroupName"));
        String valid = s(e, "relationIsValid");
        b.addProperty("relationIsValid", valid == null ? "1" : valid);
        b.addProperty("regFlag", s(e, "casUuid") == null ? "1" : "0");
        b.addProperty("delFlag", s(e, "delFlag"));
        return b;
    }

    /** Full years since a "yyyy-MM-dd" birth date; 0 when unknown. */
    static int age(String birth) {
        if (birth == null || birth.isEmpty()) return 0;
        LocalDate born = LocalDate.parse(birth.substring(0, 10));
        return java.time.Period.between(born, LocalDate.now()).getYears();
    }

    private Object applyRelationCount(Req r) {
        String clinicId = r.need("clinicId");
        List<JsonObject> waiting = store.where("relationApplies",
                o -> clinicId.equals(s(o, "clinicId")) && "0".equals(s(o, "applyStatus")));
        return waiting.size();
    }

    /** The cities of table "areas" (areas whose parent is a province) as bean.CityRegion. */
    private Object openCities(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject province : store.where("areas", a -> s(a, "parentId") == null)) {
            String provinceId = s(province, "areaId");
            for (JsonObject city : store.where("areas", a -> provinceId.equals(s(a, "parentId")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(city, "areaId"));
                o.addProperty("areaId", s(city, "areaId"));
                o.addProperty("name", s(city, "name"));
                o.addProperty("cityId", s(city, "areaId"));
                o.addProperty("cityName", s(city, "name"));
                o.addProperty("parentId", provinceId);
                o.addProperty("provinceId", provinceId);
                o.addProperty("provinceName", s(province, "name"));
                list.add(o);
            }
        }
        return list;
    }

    /** The districts of a city (bean.RegionChild: areaId, name). */
    private Object cityAreas(Req r) {
        String cityId = store.get("areas", "areaId", r.need("cityId"), "City").get("areaId").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject area : store.where("areas", a -> cityId.equals(s(a, "parentId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("areaId", s(area, "areaId"));
            o.addProperty("name", s(area, "name"));
            list.add(o);
        }
        return list;
    }
}
