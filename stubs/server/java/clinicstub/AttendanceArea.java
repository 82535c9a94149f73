// Stands in for the clinic back end (no real server can be had here): attendance codes.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static clinicstub.Store.copy;
import static clinicstub.Store.s;

/**
 * Attendance: groups with their times, place and members (table "attendanceGroups"), the clinic's
 * general attendance time and place (table "attendanceLocations") and sign-ins (table "signIns").
 * A sign-in is checked against the group the signer belongs to (else the clinic's general
 * setting): more than 1000 m from a set place is refused with error code "2"; the first sign-in
 * of a day after the begin time is late, a later one before the end time leaves early. Answers use
 * the fields of bean.AttendanceGroupBean, bean.ClinicLocationBean, bean.DoctorSignInBean,
 * DailyAttendanceResponse.DailyAttendanceResult, AbnormalDateResponse.AbnormalDateResult and
 * bean.ManagerSignInBean.
 */
final class AttendanceArea {
    static final String STATUS_NORMAL = "1";
    static final String STATUS_LATE = "2";
    static final String STATUS_EARLY = "3";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final double RANGE_METRES = 1000;
    private final Store store;

    private AttendanceArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        AttendanceArea a = new AttendanceArea(s);
        d.user("17205", a::saveGroup);          // clinicId, attendanceGroupId?, attendanceGroupName, beginTime, endTime, workDate, name, address, latitude, longitude, members
        d.user("17204", a::groups);             // clinicId
        d.user("17206", a::deleteGroup);        // clinicId, attendanceGroupId
        d.user("17110", a::clinicLocation);     // clinicId, activeFlag
        d.user("17113", a::saveClinicLocation); // clinicId, beginTime, endTime, workDate, locationId, name, address, latitude, longitude
        d.user("17111", a::signIn);             // casUuid, clinicId, latitude, longitude, address, name, wifiName, wifiUniqueCode, deviceName
        d.user("17116", a::signInDetail);       // targetUserId, clinicId, startDate, endDate, statusFilter
        d.user("17114", a::calendarStatus);     // targetUserId?, clinicId, startDate, endDate
        d.user("17112", a::managerAttendance);  // clinicId, startDate, endDate
        d.user("17203", a::settings);           // clinicId
        d.user("17202", a::saveSettings);       // clinicId, openGeneral, openGroup
    }

    // ---- groups ---------------------------------------------------------------------------

    private Object saveGroup(Req r) {
        String clinicId = r.need("clinicId");
        String groupId = r.str("attendanceGroupId");
        String name = r.need("attendanceGroupName");
        String begin = r.need("beginTime"), end = r.need("endTime");
        if (parseTime(begin) == null) throw ApiError.invalid("beginTime", begin);
        if (parseTime(end) == null) throw ApiError.invalid("endTime", end);
        JsonObject group;
        if (groupId != null) {
            group = store.get("attendanceGroups", "attendanceGroupId", groupId, "Attendance group");
        } else {
            group = new JsonObject();
            group.addProperty("clinicId", clinicId);
            store.insert("attendanceGroups", "attendanceGroupId", "AG", group);
        }
        group.addProperty("attendanceGroupName", name);
        group.addProperty("beginTime", begin);
        group.addProperty("endTime", end);
        group.addProperty("workDate", r.str("workDate", ""));
        for (String f : new String[]{"name", "address", "latitude", "longitude"}) {
            if (r.str(f) != null) group.addProperty(f, r.str(f));
        }
        group.addProperty("members", r.str("members", ""));
        JsonObject result = new JsonObject();
        result.addProperty("attendanceGroupId", s(group, "attendanceGroupId"));
        return Reply.of(result, "Attendance group saved");
    }

    private Object groups(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("attendanceGroups", o -> clinicId.equals(s(o, "clinicId")))) {
            JsonObject bean = new JsonObject();
            String id = s(g, "attendanceGroupId");
            bean.addProperty("attendanceGroupId", id);
            bean.addProperty("attendanceGroupName", s(g, "attendanceGroupName"));
            bean.addProperty("hasWifiSetting", false);
            JsonObject time = new JsonObject();
            time.addProperty("attendanceTimeId", id);
            time.addProperty("workDate", s(g, "workDate"));
            time.addProperty("beginTime", s(g, "beginTime"));
            time.addProperty("endTime", s(g, "endTime"));
            bean.add("attendanceTime", time);
            if (s(g, "latitude") != null) bean.add("attendanceLocation", geo(g));
            JsonArray members = new JsonArray();
            for (String userId : memberIds(g)) {
                JsonObject account = account(userId);
                JsonObject m = new JsonObject();
                m.addProperty("attendanceMembersId", id + "-" + userId);
                m.addProperty("attendanceGroupId", id);
                m.addProperty("userId", userId);
                m.addProperty("employeeName", account != null ? s(account, "userName") : null);
                members.add(m);
            }
            bean.add("attendanceMembers", members);
            out.add(bean);
        }
        return out;
    }

    private Object deleteGroup(Req r) {
        JsonObject group = store.get("attendanceGroups", "attendanceGroupId", r.need("attendanceGroupId"), "Attendance group");
        store.remove("attendanceGroups", group);
        JsonObject result = new JsonObject();
        result.addProperty("attendanceGroupId", s(group, "attendanceGroupId"));
        return Reply.of(result, "Attendance group deleted");
    }

    // ---- clinic-wide setting --------------------------------------------------------------

    private Object clinicLocation(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject loc = store.find("attendanceLocations", "clinicId", clinicId);
        if (loc == null) return null;
        JsonObject bean = new JsonObject();
        bean.addProperty("clinicId", clinicId);
        bean.addProperty("locationId", s(loc, "locationId"));
        bean.addProperty("beginTime", s(loc, "beginTime"));
        bean.addProperty("endTime", s(loc, "endTime"));
        bean.addProperty("workDate", s(loc, "workDate"));
        bean.addProperty("hasWifiSetting", false);
        if (s(loc, "latitude") != null) bean.add("geoLocation", geo(loc));
        return bean;
    }

    private Object settings(Req r) {
        return settingBean(r.need("clinicId"));
    }

    private Object saveSettings(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject row = store.find("attendanceSwitches", "clinicId", clinicId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("clinicId", clinicId);
            store.insert("attendanceSwitches", "attendanceSwitchId", "AS", row);
        }
        row.addProperty("openGeneral", "1".equals(r.need("openGeneral")) ? 1 : 0);
        row.addProperty("openGroup", "1".equals(r.need("openGroup")) ? 1 : 0);
        return Reply.of(settingBean(clinicId), "Attendance setting saved");
    }

    /** The clinic's attendance switches; both are off until first saved. */
    private JsonObject settingBean(String clinicId) {
        JsonObject row = store.find("attendanceSwitches", "clinicId", clinicId);
        JsonObject bean = new JsonObject();
        bean.addProperty("attendanceSwitchId", row != null ? s(row, "attendanceSwitchId") : null);
        bean.addProperty("openGeneral", row != null ? row.get("openGeneral").getAsInt() : 0);
        bean.addProperty("openGroup", row != null ? row.get("openGroup").getAsInt() : 0);
        bean.addProperty("presetStatus", 0);
        bean.addProperty("delFlag", 0);
        return bean;
    }

    private Object saveClinicLocation(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject loc = store.find("attendanceLocations", "clinicId", clinicId);
        if (loc == null) {
            loc = new JsonObject();
            loc.addProperty("clinicId", clinicId);
            store.insert("attendanceLocations", "locationId", "AL", loc);
        }
        for (String f : new String[]{"beginTime", "endTime", "workDate", "name", "address", "latitude", "longitude"}) {
            String v = r.str(f);
            if (v != null && !v.isEmpty()) loc.addProperty(f, v);
        }
        return Reply.of(null, "Attendance setting saved");
    }

    // ---- sign-in --------------------------------------------------------------------------

    private Object signIn(Req r) {
        JsonObject account = r.account();
        String clinicId = r.need("clinicId");
        String lat = r.str("latitude"), lng = r.str("longitude");
        if (lat == null && r.str("wifiUniqueCode") == null) throw ApiError.missing("latitude");
        JsonObject rule = rule(account, clinicId);
        if (rule != null && lat != null && lng != null && s(rule, "latitude") != null && s(rule, "longitude") != null
                && distance(Double.parseDouble(lat), Double.parseDouble(lng),
                Double.parseDouble(s(rule, "latitude")), Double.parseDouble(s(rule, "longitude"))) > RANGE_METRES) {
            throw new ApiError("2", "Not within the attendance range");
        }
        LocalDateTime now = LocalDateTime.now();
        String day = now.toLocalDate().toString();
        String userId = s(account, "userId");
        boolean first = store.where("signIns", o -> userId.equals(s(o, "userId")) && clinicId.equals(s(o, "clinicId"))
                && day.equals(s(o, "signDate"))).isEmpty();
        String status = STATUS_NORMAL;
        if (rule != null) {
            LocalTime begin = parseTime(s(rule, "beginTime")), end = parseTime(s(rule, "endTime"));
            if (first && begin != null && now.toLocalTime().isAfter(begin)) {
                status = STATUS_LATE;
            } else if (!first && end != null && now.toLocalTime().isBefore(end)) {
                status = STATUS_EARLY;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("casUuid", s(account, "casUuid"));
        row.addProperty("clinicId", clinicId);
        row.addProperty("signDate", day);
        row.addProperty("signTime", now.format(TIME));
        row.addProperty("status", status);
        row.addProperty("name", r.str("name"));
        row.addProperty("address", r.str("address"));
        row.addProperty("latitude", lat);
        row.addProperty("longitude", lng);
        row.addProperty("wifiName", r.str("wifiName"));
        row.addProperty("remark", r.str("deviceName"));
        store.insert("signIns", "recordId", "SI", row);
        return Reply.of(signInBean(row), STATUS_LATE.equals(status) ? "Signed in late" : "Signed in");
    }

    private Object signInDetail(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject account = userOf(r.str("targetUserId"), r.account());
        String start = r.need("startDate"), end = r.need("endDate");
        List<JsonObject> rows = signIns(s(account, "userId"), clinicId, start, end);
        rows.sort((a, b) -> s(b, "signTime").compareTo(s(a, "signTime")));
        JsonArray records = new JsonArray();
        for (JsonObject row : rows) records.add(signInBean(row));
        JsonObject result = new JsonObject();
        result.add("records", records);
        JsonObject rule = rule(account, clinicId);
        if (rule != null) result.addProperty("workTimeStr", s(rule, "beginTime") + "-" + s(rule, "endTime"));
        return result;
    }

    private Object calendarStatus(Req r) {
        String clinicId = r.need("clinicId");
        String target = r.str("targetUserId");
        String start = r.need("startDate"), end = r.need("endDate");
        String userId = target == null ? null : s(userOf(target, r.account()), "userId");
        Set<String> days = new TreeSet<>();
        for (JsonObject row : signIns(userId, clinicId, start, end)) {
            if (!STATUS_NORMAL.equals(s(row, "status"))) days.add(s(row, "signDate"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("clinicId", clinicId);
        JsonArray arr = new JsonArray();
        days.forEach(arr::add);
        result.add("abnormalDays", arr);
        return result;
    }

    private Object managerAttendance(Req r) {
        String clinicId = r.need("clinicId");
        String start = r.need("startDate"), end = r.need("endDate");
        List<JsonObject> rows = signIns(null, clinicId, start, end);
        rows.sort((a, b) -> s(a, "signTime").compareTo(s(b, "signTime")));
        JsonArray out = new JsonArray();
        Set<String> seen = new TreeSet<>();
        for (JsonObject row : rows) {
            String key = s(row, "userId") + "/" + s(row, "signDate");
            if (!seen.add(key)) continue;
            JsonObject account = account(s(row, "userId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("clinicId", clinicId);
            bean.addProperty("userId", s(account, "casUuid"));
            bean.addProperty("userName", s(account, "userName"));
            bean.addProperty("checkDate", s(row, "signDate"));
            bean.addProperty("checkStatus", s(row, "status"));
            bean.addProperty("firstSignTime", s(row, "signTime"));
            out.add(bean);
        }
        return out;
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The group of the clinic that lists the account as a member, else the clinic's general setting. */
    private JsonObject rule(JsonObject account, String clinicId) {
        for (JsonObject g : store.where("attendanceGroups", o -> clinicId.equals(s(o, "clinicId")))) {
            List<String> ids = memberIds(g);
            if (ids.contains(s(account, "userId")) || ids.contains(s(account, "casUuid"))) return g;
        }
        return store.find("attendanceLocations", "clinicId", clinicId);
    }

    private List<JsonObject> signIns(String userId, String clinicId, String start, String end) {
        return store.where("signIns", o -> (userId == null || userId.equals(s(o, "userId")))
                && clinicId.equals(s(o, "clinicId"))
                && s(o, "signDate").compareTo(start) >= 0 && s(o, "signDate").compareTo(end) <= 0);
    }

    private static List<String> memberIds(JsonObject group) {
        List<String> ids = new ArrayList<>();
        String members = s(group, "members");
        if (members == null) return ids;
        for (String id : members.split("[,;]")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    /** The account with this userId or casUuid. */
    private JsonObject account(String id) {
        JsonObject a = store.find("accounts", "userId", id);
        return a != null ? a : store.find("accounts", "casUuid", id);
    }

    private JsonObject userOf(String id, JsonObject def) {
        if (id == null || id.isEmpty()) return def;
        JsonObject a = account(id);
        if (a == null) throw ApiError.notFound("User", id);
        return a;
    }

    private static JsonObject signInBean(JsonObject row) {
        JsonObject bean = copy(row, "userId", "casUuid", "clinicId", "name", "address", "latitude", "longitude", "wifiName");
        if (s(row, "latitude") != null) bean.add("geoLocation", geo(row));
        return bean;
    }

    private static JsonObject geo(JsonObject o) {
        JsonObject g = new JsonObject();
        g.addProperty("name", s(o, "name"));
        g.addProperty("address", s(o, "address"));
        g.addProperty("latitude", s(o, "latitude"));
        g.addProperty("longitude", s(o, "longitude"));
        return g;
    }

    private static LocalTime parseTime(String t) {
        try {
            return t == null ? null : LocalTime.parse(t.length() == 5 ? t : t.substring(0, Math.min(8, t.length())));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
