package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * bean.AppointPatientInfoOuterBean), one appointment (17092) and the clinic's cancel (17094).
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
    }

    private void resolveSeedDates() {
        for (JsonObject row : store.where("appointments", o -> s(o, "APPT_DATE") == null && s(o, "apptDayOffset") != null)) {
            row.addProperty("APPT_DATE", LocalDate.now().plusDays(Long.parseLong(s(row, "apptDayOffset"))).toString());
            row.remove("apptDayOffset");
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
}
