package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TreeSet;

import static clinicstub.Store.s;

/**
 * A clinic's appointments (table "appointments", one row per appointment with the fields of
 * bean.CustomerAppointmentBean: APPT_ORDER_CODE, CLINIC_ID, APPT_DATE "yyyy-MM-dd", START_TIME,
 * END_TIME, VISIT_*, DOCTOR_*, APPT_FLAG, reservationStatus "1" to be confirmed, "2" confirmed,
 * "3"/"7" visited, "8" expired, "9" missed, "0" cancelled). A seed row may give "apptDayOffset"
 * (days from today) in place of APPT_DATE; it is turned into a date when the server starts.
 * Answers: the clinic's appointment types (11007), the days with appointments in a period
 * (17119, bean.AppointRecordByPeriodBean), one day's appointments grouped by state (17120,
 * bean.AppointPatientInfoOuterBean), one appointment (17092), the clinic's cancel (17094) and
 * the clinic's booking of a patient (40201, postData = bean.CombineAppointBean as JSON; a doctor's
 * slot holds one appointment that is not cancelled).
 * The clinic-wide doctor schedule: the clinic's shifts (table "scheduleSets": scheduleSetId,
 * CLINIC_ID, scheduleSetName, scheduleSetStartTime, scheduleSetEndTime "HH:mm") and the doctors'
 * duties in them (table "doctorSchedules": scheduleId, CLINIC_ID, scheduleSetId, DOCTOR_ID,
 * SCHEDULE_DATE or a seed "scheduleDayOffset", totalCount = appointments the duty takes). Answers
 * the days of a month with duties (17041), a day's shifts with their booked and total counts
 * (17042, bean.ClinicDoctorScheduleByDayBean) and a shift's doctors with theirs (17043,
 * ClinicDoctorScheduleInfoResponse.AppointInfo); booked = appointments not cancelled of the
 * doctor that day starting within the shift.
 */
final class AppointmentArea {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    private AppointmentArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        AppointmentArea a = new AppointmentArea(s);
        a.resolveSeedDates();
        d.user("11007", a::appointmentTypes);  // clinicId
        d.user("17119", a::daysByPeriod);      // clinicId, startDate, endDate
        d.user("17120", a::appointmentsByDay); // clinicId, apptDate
        d.user("17092", a::appointmentDetail); // apptOrderCode, clinicId
        d.user("17094", a::cancelAppointment); // apptOrderCode, cancelReason, plat, clinicId
        d.user("40201", a::bookAppointment);   // clinicId, plat, postData
        d.user("17041", a::scheduleDaysOfMonth); // clinicId, month "yyyy-MM"
        d.user("17042", a::shiftsOfDay);         // clinicId, day "yyyy-M-d"
        d.user("17043", a::doctorsOfShift);      // clinicId, day, scheduleSetId
    }

    private void resolveSeedDates() {
        for (JsonObject row : store.where("appointments", o -> s(o, "APPT_DATE") == null && s(o, "apptDayOffset") != null)) {
            row.addProperty("APPT_DATE", LocalDate.now().plusDays(Long.parseLong(s(row, "apptDayOffset"))).toString());
            row.remove("apptDayOffset");
        }
        for (JsonObject row : store.where("doctorSchedules", o -> s(o, "SCHEDULE_DATE") == null && s(o, "scheduleDayOffset") != null)) {
            row.addProperty("SCHEDULE_DATE", LocalDate.now().plusDays(Long.parseLong(s(row, "scheduleDayOffset"))).toString());
            row.remove("scheduleDayOffset");
        }
    }

    /** Booking by doctor (2) unless the clinic row says "apptModel"; dates from today on. */
    private Object appointmentTypes(Req r) {
        JsonObject clinic = store.get("clinics", "id", r.need("clinicId"), "Clinic");
        JsonObject result = new JsonObject();
        String model = s(clinic, "apptModel");
        result.addProperty("apptModel", model == null ? 2 : Integer.parseInt(model));
        result.addProperty("minApptDate", LocalDate.now().toString());
        String days = s(clinic, "apptDays");
        result.addProperty("maxApptDate", LocalDate.now().plusDays(days == null ? 30 : Long.parseLong(days)).toString());
        return result;
    }

    private List<JsonObject> ofClinic(String clinicId) {
        store.get("clinics", "id", clinicId, "Clinic");
        return store.where("appointments", o -> clinicId.equals(s(o, "CLINIC_ID")));
    }

    /** Each day of the period that has an appointment, with STATUS "2" (has appointments). */
    private Object daysByPeriod(Req r) {
        String clinicId = r.need("clinicId");
        String start = r.need("startDate");
        String end = r.need("endDate");
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject a : ofClinic(clinicId)) {
            String date = s(a, "APPT_DATE");
            if (date != null && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                days.add(date);
            }
        }
        JsonArray result = new JsonArray();
        for (String day : days) {
            JsonObject o = new JsonObject();
            o.addProperty("APPT_DATE", day);
            o.addProperty("STATUS", "2");
            result.add(o);
        }
        return result;
    }

    /** The day's appointments, by start time, in the list of their state. */
    private Object appointmentsByDay(Req r) {
        String clinicId = r.need("clinicId");
        String date = r.need("apptDate");
        List<JsonObject> rows = ofClinic(clinicId);
        rows.removeIf(a -> !date.equals(s(a, "APPT_DATE")));
        rows.sort((x, y) -> String.valueOf(s(x, "START_TIME")).compareTo(String.valueOf(s(y, "START_TIME"))));
        JsonObject result = new JsonObject();
        for (JsonObject a : rows) {
            String list;
            switch (String.valueOf(s(a, "reservationStatus"))) {
                case "1": list = "TO_CONFIRM_APPOINTMENTS"; break;
                case "2": list = "TO_CONFIRMED_VISIT"; break;
                case "3":
                case "7": list = "HAS_CONFIRMED"; break;
                case "0": list = "HAS_CANCELED"; break;
                default: list = "HAS_MISS"; break;
            }
            if (!result.has(list)) result.add(list, new JsonArray());
            result.getAsJsonArray(list).add(row(a));
        }
        return result;
    }

    /** An appointment as a row of the day list (bean.AppointmentPatientInfoBean). */
    private static JsonObject row(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("APPT_ORDER_CODE", s(a, "APPT_ORDER_CODE"));
        o.addProperty("PATIENT_NAME", s(a, "VISIT_NAME"));
        o.addProperty("PATIENT_GENDER", s(a, "VISIT_GENDER"));
        o.addProperty("PATIENT_BIRTH_DATE", s(a, "VISIT_BRITHDAY"));
        o.addProperty("VISIT_MOBILE_PHONE", s(a, "VISIT_MOBILE"));
        o.addProperty("DOCTOR_NAME", s(a, "DOCTOR_NAME"));
        o.addProperty("RECORD_START_TIME", s(a, "START_TIME"));
        o.addProperty("RECORD_END_TIME", s(a, "END_TIME"));
        o.addProperty("APPT_FLAG", s(a, "APPT_FLAG"));
        o.addProperty("CLINIC_CREATE_FLAG", s(a, "CLINIC_CREATE_FLAG"));
        o.addProperty("DEPOSIT_FLAG", s(a, "DEPOSIT_FLAG"));
        o.addProperty("EXPIRED", s(a, "EXPIRED"));
        o.addProperty("reservationStatus", s(a, "reservationStatus"));
        return o;
    }

    private JsonObject appointmentOf(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject a = store.get("appointments", "APPT_ORDER_CODE", r.need("apptOrderCode"), "Appointment");
        if (!clinicId.equals(s(a, "CLINIC_ID"))) {
            throw ApiError.notFound("Appointment", s(a, "APPT_ORDER_CODE"));
        }
        return a;
    }

    private Object appointmentDetail(Req r) {
        JsonObject a = appointmentOf(r);
        JsonObject result = Store.copy(a);
        JsonObject clinic = store.find("clinics", "id", s(a, "CLINIC_ID"));
        result.addProperty("CLINIC_NAME", s(clinic, "clinicName"));
        return result;
    }

    /** Cancels an appointment not yet cancelled or visited; the reason is required. */
    private Object cancelAppointment(Req r) {
        JsonObject a = appointmentOf(r);
        String reason = r.need("cancelReason");
        synchronized (a) {
            String status = String.valueOf(s(a, "reservationStatus"));
            if ("0".equals(status) || "3".equals(status) || "7".equals(status)) {
                throw ApiError.state("Appointment " + s(a, "APPT_ORDER_CODE") + " can no longer be cancelled");
            }
            a.addProperty("reservationStatus", "0");
            a.addProperty("APPT_STATUS", 0);
            a.addProperty("APPT_CANCEL_REASON", reason);
            a.addProperty("APPT_CANCEL_TYPE", 1);
            a.addProperty("APPT_OPT_USER_TYPE", "1");
            a.addProperty("APPT_CANCEL_TIME", LocalDateTime.now().format(TIME));
        }
        return Reply.of(null, "取消成功");
    }

    private static JsonObject part(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String needIn(JsonObject o, String field) {
        String v = s(o, field);
        if (v == null || v.trim().isEmpty()) throw ApiError.missing(field);
        return v;
    }

    /**
     * The clinic books a patient (visitInfo) into a doctor's or department's slot (apptInfo: date,
     * start and end time); the booking is clinic-made and so already confirmed ("2", to be
     * visited). A slot of the same doctor (or department) already held by an appointment that is
     * not cancelled is refused.
     */
    private Object bookAppointment(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject order;
        try {
            order = JsonParser.parseString(r.need("postData")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.invalid("postData", r.str("postData"));
        }
        JsonObject visit = part(order, "visitInfo");
        JsonObject appt = part(order, "apptInfo");
        String name = needIn(visit, "visitName");
        String mobile = needIn(visit, "visitMobile");
        String date = needIn(appt, "apptDate");
        String start = needIn(appt, "startTime");
        String end = needIn(appt, "endTime");
        try {
            LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw ApiError.invalid("apptDate", date);
        }
        JsonObject clinic = store.get("clinics", "id", clinicId, "Clinic");
        String doctorId = s(appt, "doctorId");
        String departmentId = s(appt, "departmentId");
        String doctorName = null;
        if (doctorId != null && !doctorId.isEmpty()) {
            JsonObject employee = store.find("employees", "employeeId", doctorId);
            if (employee == null) employee = store.find("employees", "doctorId", doctorId);
            if (employee == null || !clinicId.equals(s(employee, "clinicId"))) {
                throw ApiError.notFound("Doctor", doctorId);
            }
            doctorId = s(employee, "doctorId") != null ? s(employee, "doctorId") : s(employee, "employeeId");
            doctorName = s(employee, "employeeName");
        }
        final String byDoctor = doctorId;
        synchronized (store.table("appointments")) {
            for (JsonObject a : ofClinic(clinicId)) {
                if (date.equals(s(a, "APPT_DATE")) && start.equals(s(a, "START_TIME"))
                        && !"0".equals(s(a, "reservationStatus"))
                        && (byDoctor != null ? byDoctor.equals(s(a, "DOCTOR_ID"))
                        : departmentId != null && departmentId.equals(s(a, "DEPARTMENT_ID")))) {
                    throw ApiError.state("The slot " + date + " " + start + "-" + end + " is already booked");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("CLINIC_ID", clinicId);
            row.addProperty("CLINIC_NAME", s(clinic, "clinicName"));
            row.addProperty("APPT_DATE", date);
            row.addProperty("START_TIME", start);
            row.addProperty("END_TIME", end);
            row.addProperty("SCHEDULE_ID", s(order, "scheduleId"));
            row.addProperty("VISIT_NAME", name);
            row.addProperty("VISIT_GENDER", s(visit, "visitGender"));
            row.addProperty("VISIT_BRITHDAY", s(visit, "visitBirthday"));
            row.addProperty("VISIT_MOBILE", mobile);
            row.addProperty("VISIT_MOBILE_PHONE", mobile);
            row.addProperty("EMPI_ID", s(visit, "empiId"));
            row.addProperty("DOCTOR_ID", doctorId);
            row.addProperty("DOCTOR_NAME", doctorName);
            row.addProperty("DEPARTMENT_ID", departmentId);
            row.addProperty("APPT_FLAG", s(appt, "apptFlag") == null ? 0 : Integer.parseInt(s(appt, "apptFlag")));
            row.addProperty("APPT_TYPE", s(appt, "apptType"));
            row.addProperty("APPT_REMARK", s(appt, "apptRemark"));
            row.addProperty("APPT_SOURCE", s(appt, "apptSource"));
            row.addProperty("ADD_USER", s(order, "operateUserId"));
            row.addProperty("CLINIC_CREATE_FLAG", "1");
            row.addProperty("reservationStatus", "2");
            row.addProperty("ADD_DATE", LocalDateTime.now().format(TIME));
            store.insert("appointments", "APPT_ORDER_CODE", "AP", row);
            JsonObject result = new JsonObject();
            result.addProperty("apptOrderCode", s(row, "APPT_ORDER_CODE"));
            result.addProperty("apptStatus", 2);
            result.addProperty("apptTime", date.replace("-", ""));
            return Reply.of(result, "预约成功");
        }
    }

    /** A date sent as "yyyy-M-d" or "yyyy-MM-dd", as "yyyy-MM-dd". */
    private static String day(Req r) {
        String day = r.need("day");
        String[] p = day.split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
        } catch (RuntimeException e) {
            throw ApiError.invalid("day", day);
        }
    }

    private List<JsonObject> dutiesOf(String clinicId) {
        store.get("clinics", "id", clinicId, "Clinic");
        return store.where("doctorSchedules", o -> clinicId.equals(s(o, "CLINIC_ID")));
    }

    private Object scheduleDaysOfMonth(Req r) {
        String month = r.need("month");
        if (!month.matches("\\d{4}-\\d{2}")) throw ApiError.invalid("month", month);
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject duty : dutiesOf(r.need("clinicId"))) {
            String date = s(duty, "SCHEDULE_DATE");
            if (date != null && date.startsWith(month + "-")) days.add(date);
        }
        JsonArray result = new JsonArray();
        days.forEach(result::add);
        return result;
    }

    /** Appointments not cancelled of the duty's doctor on the date that start within the shift. */
    private int booked(String clinicId, JsonObject duty, JsonObject shift, String date) {
        String start = s(shift, "scheduleSetStartTime");
        String end = s(shift, "scheduleSetEndTime");
        int n = 0;
        for (JsonObject a : ofClinic(clinicId)) {
            String time = s(a, "START_TIME");
            if (date.equals(s(a, "APPT_DATE")) && !"0".equals(s(a, "reservationStatus"))
                    && String.valueOf(s(duty, "DOCTOR_ID")).equals(s(a, "DOCTOR_ID"))
                    && time != null && time.compareTo(start) >= 0 && time.compareTo(end) < 0) {
                n++;
            }
        }
        return n;
    }

    private static int total(JsonObject duty) {
        String total = s(duty, "totalCount");
        return total == null ? 0 : Integer.parseInt(total);
    }

    /** The day's shifts that have doctors on duty, by start time, with booked and total counts. */
    private Object shiftsOfDay(Req r) {
        String clinicId = r.need("clinicId");
        String date = day(r);
        List<JsonObject> duties = dutiesOf(clinicId);
        duties.removeIf(o -> !date.equals(s(o, "SCHEDULE_DATE")));
        List<JsonObject> shifts = store.where("scheduleSets", o -> clinicId.equals(s(o, "CLINIC_ID")));
        shifts.sort((x, y) -> String.valueOf(s(x, "scheduleSetStartTime")).compareTo(String.valueOf(s(y, "scheduleSetStartTime"))));
        JsonArray result = new JsonArray();
        for (JsonObject shift : shifts) {
            int total = 0;
            int booked = 0;
            boolean onDuty = false;
            for (JsonObject duty : duties) {
                if (String.valueOf(s(shift, "scheduleSetId")).equals(s(duty, "scheduleSetId"))) {
                    onDuty = true;
                    total += total(duty);
                    booked += booked(clinicId, duty, shift, date);
                }
            }
            if (!onDuty) continue;
            JsonObject o = new JsonObject();
            o.addProperty("scheduleSetId", s(shift, "scheduleSetId"));
            o.addProperty("scheduleSetName", s(shift, "scheduleSetName"));
            o.addProperty("scheduleSetStartTime", s(shift, "scheduleSetStartTime"));
            o.addProperty("scheduleSetEndTime", s(shift, "scheduleSetEndTime"));
            o.addProperty("apptCount", booked);
            o.addProperty("totalCount", total);
            result.add(o);
        }
        return result;
    }

    /** The doctors on duty in one shift of the day, each with its booked and total counts. */
    private Object doctorsOfShift(Req r) {
        String clinicId = r.need("clinicId");
        String date = day(r);
        String shiftId = r.need("scheduleSetId");
        JsonObject shift = store.get("scheduleSets", "scheduleSetId", shiftId, "Schedule set");
        if (!clinicId.equals(s(shift, "CLINIC_ID"))) throw ApiError.notFound("Schedule set", shiftId);
        JsonArray result = new JsonArray();
        for (JsonObject duty : dutiesOf(clinicId)) {
            if (!date.equals(s(duty, "SCHEDULE_DATE")) || !shiftId.equals(s(duty, "scheduleSetId"))) continue;
            JsonObject doctor = store.find("doctors", "id", s(duty, "DOCTOR_ID"));
            JsonObject o = new JsonObject();
            o.addProperty("showName", doctor == null ? s(duty, "DOCTOR_ID") : s(doctor, "doctorName"));
            o.addProperty("showImgUrl", doctor == null ? null : s(doctor, "doctorPhoto"));
            o.addProperty("apptCount", booked(clinicId, duty, shift, date));
            o.addProperty("totalCount", total(duty));
            result.add(o);
        }
        return result;
    }
}
