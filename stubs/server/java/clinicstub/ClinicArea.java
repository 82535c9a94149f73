package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        for (JsonObject e : store.where("employees", o -> clinicId.equals(s(o, "clinicId")))) {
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
        b.addProperty("regFlag", s(e, "casUuid") == null ? "0" : "1");
        b.addProperty("delFlag", s(e, "delFlag"));
        return b;
    }

    /** Full years since a "yyyy-MM-dd" birth date; 0 when unknown. */
    private static int age(String birth) {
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
}
