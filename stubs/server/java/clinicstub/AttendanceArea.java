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
 * of a day after the begin time is late, a later one before the end time leaves early. With the
 * clinic's anti-cheat rule "one staff member a phone" (table "attendanceCheats", preventType 1) a
 * second account signing in on the same device (deviceId) that day is refused with error code
 * "4". Answers use the fields of bean.AttendanceGroupBean, bean.ClinicLocationBean, bean.DoctorSignInBean,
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
        d.user("17200", a::report);             // clinicId, startDate, endDate
        d.user("17201", a::reportDetail);       // clinicId, employeeId, pageSize, currentPage, startDate, endDate
        d.user("17220", a::cheatPrevent);       // clinicId
        d.user("17221", a::saveCheatPrevent);   // clinicId, preventType (0 none, 1 one account a phone, 2 bound phone)
        d.user("17222", a::wifiList);           // clinicId, attendanceGroupId ("0": the clinic's own setting)
        d.user("17223", a::saveWifiList);       // clinicId, attendanceGroupId, wifiList (JSON [{name, uniqueCode}])
    }

    // ---- groups ---------------------------------------------------------------------------

    private Object saveGroup(Req r) {
        String clinicId = r.need("clinicId");
        String groupId = r.str("attendanceGroupId");
        String name = r.need("attendanceGroupName", "Please enter a group name");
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
        assignMembers(group, memberIds(group));
        JsonObject result = new JsonObject();
        result.addProperty("attendanceGroupId", s(group, "attendanceGroupId"));
        return Reply.of(result, "Attendance group saved");
    }

    /**
     * The clinic's staff rows (table "employees", by casUuid) of the members name the group, as the
     * staff list (17066) reads it back; rows that left the group name none.
     */
    private void assignMembers(JsonObject group, List<String> members) {
        String clinicId = s(group, "clinicId"), id = s(group, "attendanceGroupId");
        for (JsonObject e : store.where("employees", o -> clinicId.equals(s(o, "clinicId")))) {
            if (members.contains(s(e, "casUuid"))) {
                e.addProperty("attendanceGroupId", id);
                e.addProperty("attendanceGroupName", s(group, "attendanceGroupName"));
            } else if (id.equals(s(e, "attendanceGroupId"))) {
                e.remove("attendanceGroupId");
                e.remove("attendanceGroupName");
            }
        }
    }

    private Object groups(Req r) {
        String clinicId = r.need("clinicId");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("attendanceGroups", o -> clinicId.equals(s(o, "clinicId")))) {
            JsonObject bean = new JsonObject();
            String id = s(g, "attendanceGroupId");
            bean.addProperty("attendanceGroupId", id);
            bean.addProperty("attendanceGroupName", s(g, "attendanceGroupName"));
            bean.addProperty("hasWifiSetting", wifis(clinicId, id).size() > 0
                    || wifis(clinicId, s(g, "attendanceGroupName")).size() > 0);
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
        assignMembers(group, new ArrayList<>());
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
        bean.addProperty("hasWifiSetting", wifis(clinicId, "0").size() > 0);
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
        JsonObject cheat = store.find("attendanceCheats", "clinicId", clinicId);
        String device = r.str("deviceId");
        if (cheat != null && cheat.get("preventType").getAsInt() == 1 && device != null
                && !store.where("signIns", o -> clinicId.equals(s(o, "clinicId")) && day.equals(s(o, "signDate"))
                && device.equals(s(o, "deviceId")) && !userId.equals(s(o, "userId"))).isEmpty()) {
            throw new ApiError("4", "Another staff member has signed in on this phone today");
        }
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
        row.addProperty("deviceId", device);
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

    /**
     * A row for every staff member of the clinic on each day of the range, in the fields of
     * bean.ManagerSignInBean: checkStatus 1 with first and last sign times, 21 with one, 20 with none.
     */
    private Object managerAttendance(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate start = LocalDate.parse(r.need("startDate")), end = LocalDate.parse(r.need("endDate"));
        JsonArray out = new JsonArray();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            String date = day.toString();
            for (JsonObject e : store.where("employees", o -> clinicId.equals(s(o, "clinicId")))) {
                JsonObject account = account(s(e, "casUuid"));
                List<JsonObject> rows = signIns(account != null ? s(account, "userId") : s(e, "casUuid"), clinicId, date, date);
                rows.sort((a, b) -> s(a, "signTime").compareTo(s(b, "signTime")));
                JsonObject bean = new JsonObject();
                bean.addProperty("clinicId", clinicId);
                bean.addProperty("userId", s(e, "casUuid"));
                bean.addProperty("userName", s(e, "employeeName"));
                bean.addProperty("checkDate", date);
                bean.addProperty("checkStatus", rows.isEmpty() ? "20" : rows.size() == 1 ? "21" : "1");
                if (!rows.isEmpty()) bean.addProperty("firstSignTime", s(rows.get(0), "signTime"));
                if (rows.size() > 1) bean.addProperty("lastSignTime", s(rows.get(rows.size() - 1), "signTime"));
                out.add(bean);
            }
        }
        return out;
    }

    // ---- anti-cheat -----------------------------------------------------------------------

    /** The clinic's rule against signing in for others, in the fields of bean.AttendanceCheatPreventBean; none until saved. */
    private Object cheatPrevent(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject row = store.find("attendanceCheats", "clinicId", clinicId);
        JsonObject bean = new JsonObject();
        bean.addProperty("attendanceCheatId", row != null ? s(row, "attendanceCheatId") : null);
        bean.addProperty("preventType", row != null ? row.get("preventType").getAsInt() : 0);
        bean.addProperty("effectiveDate", row != null ? s(row, "effectiveDate") : null);
        return bean;
    }

    private Object saveCheatPrevent(Req r) {
        String clinicId = r.need("clinicId");
        String type = r.need("preventType");
        if (!type.matches("[012]")) throw ApiError.invalid("preventType", type);
        JsonObject row = store.find("attendanceCheats", "clinicId", clinicId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("clinicId", clinicId);
            store.insert("attendanceCheats", "attendanceCheatId", "AC", row);
        }
        row.addProperty("preventType", Integer.parseInt(type));
        row.addProperty("effectiveDate", LocalDate.now().toString());
        return Reply.of(null, "Anti-cheat setting saved");
    }

    // ---- Wi-Fi ----------------------------------------------------------------------------

    /** The networks saved for the clinic's own setting ("0") or a group, in the fields of bean.WifiSaveBean. */
    private Object wifiList(Req r) {
        return wifis(r.need("clinicId"), r.need("attendanceGroupId"));
    }

    /** Replaces the networks of the clinic's own setting or a group; at most three. */
    private Object saveWifiList(Req r) {
        String clinicId = r.need("clinicId"), groupId = r.need("attendanceGroupId");
        JsonArray list = r.jsonArray("wifiList");
        if (list.size() > 3) throw ApiError.invalid("wifiList", list.size() + " networks");
        List<JsonObject> rows = store.where("attendanceWifis", o -> clinicId.equals(s(o, "clinicId")) && groupId.equals(s(o, "attendanceGroupId")));
        JsonObject row = rows.isEmpty() ? null : rows.get(0);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("clinicId", clinicId);
            row.addProperty("attendanceGroupId", groupId);
            store.insert("attendanceWifis", "wifiSettingId", "AW", row);
        }
        row.add("wifiList", list);
        return Reply.of(s(row, "wifiSettingId"), "Wi-Fi saved");
    }

    private JsonArray wifis(String clinicId, String groupId) {
        for (JsonObject row : store.where("attendanceWifis", o -> clinicId.equals(s(o, "clinicId")) && groupId != null
                && groupId.equals(s(o, "attendanceGroupId")))) {
            return row.getAsJsonArray("wifiList").deepCopy();
        }
        return new JsonArray();
    }

    // ---- reports --------------------------------------------------------------------------

    /** Per employee of the clinic: the counts of each kind of exception over the range. */
    private Object report(Req r) {
        String clinicId = r.need("clinicId");
        LocalDate start = LocalDate.parse(r.need("startDate")), end = LocalDate.parse(r.need("endDate"));
        JsonArray out = new JsonArray();
        for (JsonObject e : store.where("employees", o -> clinicId.equals(s(o, "clinicId")))) {
            int[] counts = new int[5];
            for (JsonObject day : days(s(e, "casUuid"), clinicId, start, end)) {
                int b = day.get("bExceptionType").getAsInt(), en = day.get("eExceptionType").getAsInt();
                counts[b]++;
                if (en != b) counts[en]++;
            }
            JsonArray exceptions = new JsonArray();
            for (int type = 1; type < counts.length; type++) {
                if (counts[type] == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("exceptionName", EXCEPTION_NAMES[type]);
                item.addProperty("exceptionType", String.valueOf(type));
                item.addProperty("exceptionCount", String.valueOf(counts[type]));
                exceptions.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("name", s(e, "employeeName"));
            bean.addProperty("userId", s(e, "casUuid"));
            bean.add("exceptionList", exceptions);
            out.add(bean);
        }
        return out;
    }

    /** One employee's days over the range, newest first, a page at a time. */
    private Object reportDetail(Req r) {
        String clinicId = r.need("clinicId");
        String employee = r.need("employeeId");
        LocalDate start = LocalDate.parse(r.need("startDate")), end = LocalDate.parse(r.need("endDate"));
        List<JsonObject> days = days(employee, clinicId, start, end);
        java.util.Collections.reverse(days);
        return Store.array(Store.page(days, Math.max(1, r.num("currentPage", 1)), r.pageSize()));
    }

    private static final String[] EXCEPTION_NAMES = {"", "Missing sign-in", "Absent", "Late", "Leave early"};

    /**
     * The days of the range (up to today) that have sign-ins or are working days of the person's
     * rule, oldest first, in the fields of bean.AddtendanceReportDetailBean. Exception types: 1 a
     * missing closing sign-in, 2 absent on a working day, 3 late, 4 left early (as signed).
     */
    private List<JsonObject> days(String id, String clinicId, LocalDate start, LocalDate end) {
        JsonObject account = account(id);
        String userId = account != null ? s(account, "userId") : id;
        JsonObject rule = rule(account != null ? account : new JsonObject(), clinicId);
        List<String> workDays = new ArrayList<>();
        if (rule != null && s(rule, "workDate") != null) {
            for (String d : s(rule, "workDate").split(",")) workDays.add(d.trim());
        }
        LocalDate today = LocalDate.now();
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end) && !day.isAfter(today); day = day.plusDays(1)) {
            String date = day.toString();
            List<JsonObject> rows = signIns(userId, clinicId, date, date);
            rows.sort((a, b) -> s(a, "signTime").compareTo(s(b, "signTime")));
            int code = day.getDayOfWeek().getValue() % 7 + 1;
            boolean workDay = workDays.contains(String.valueOf(code));
            int bType = 0, eType = 0;
            String bTime = "", eTime = "";
            if (rows.isEmpty()) {
                if (!workDay || day.equals(today)) continue;
                bType = eType = 2;
            } else {
                JsonObject first = rows.get(0), last = rows.get(rows.size() - 1);
                bTime = hourMinute(s(first, "signTime"));
                if (STATUS_LATE.equals(s(first, "status"))) bType = 3;
                if (rows.size() > 1) {
                    eTime = hourMinute(s(last, "signTime"));
                    if (STATUS_EARLY.equals(s(last, "status"))) eType = 4;
                } else if (workDay && !day.equals(today)) {
                    eType = 1;
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("attendanceDate", date);
            bean.addProperty("weekday", day.getDayOfWeek().toString());
            bean.addProperty("weekdayCode", code);
            bean.addProperty("bTime", bTime);
            bean.addProperty("eTime", eTime);
            bean.addProperty("bExceptionName", EXCEPTION_NAMES[bType]);
            bean.addProperty("bExceptionType", bType);
            bean.addProperty("eExceptionName", EXCEPTION_NAMES[eType]);
            bean.addProperty("eExceptionType", eType);
            out.add(bean);
        }
        return out;
    }

    private static String hourMinute(String signTime) {
        return signTime == null || signTime.length() < 16 ? "" : signTime.substring(11, 16);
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
