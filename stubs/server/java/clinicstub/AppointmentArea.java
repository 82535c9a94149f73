package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * END_TIME, VISIT_*, VISIT_CODE (the 4-digit code sent to the patient when booked), DOCTOR_*, APPT_FLAG (1 for a health-product order of table "productAppointments",
 * booked by the patient outside the app, 0 for one the clinic books), reservationStatus "1" to be confirmed, "2" confirmed,
 * "3"/"7" visited, "8" expired, "9" missed, "0" cancelled). A seed row may give "apptDayOffset"
 * (days from today) in place of APPT_DATE; it is turned into a date when the server starts.
 * Answers: the clinic's appointment types (11007), the days with appointments in a period
 * (17119, bean.AppointRecordByPeriodBean), one day's appointments grouped by state (17120,
 * bean.AppointPatientInfoOuterBean), one appointment (17092), the clinic's cancel (17094) and
 * the clinic's confirm of an appointment or of the visit (17095), the deposit of a clinic-created order (17096), the clinic's booking of a patient (40201, postData = bean.CombineAppointBean as JSON; a doctor's
 * slot holds one appointment that is not cancelled).
 * The clinic-wide doctor schedule: the clinic's shifts (table "scheduleSets": scheduleSetId,
 * CLINIC_ID, scheduleSetName, scheduleSetStartTime, scheduleSetEndTime "HH:mm") and the doctors'
 * duties in them (table "doctorSchedules": scheduleId, CLINIC_ID, scheduleSetId, DOCTOR_ID,
 * SCHEDULE_DATE or a seed "scheduleDayOffset", totalCount = appointments the duty takes). Answers
 * the days of a month with duties (17041), a day's shifts with their booked and total counts
 * (17042, bean.ClinicDoctorScheduleByDayBean) and a shift's doctors with theirs (17043,
 * ClinicDoctorScheduleInfoResponse.AppointInfo); booked = appointments not cancelled of the
 * doctor that day starting within the shift.
 * One doctor's schedule from the same duties: the days of a month with duties (17014), the day's
 * duties with total and free counts (17015, bean.DoctorScheduleByDayBean), the appointments of a
 * duty (17016, bean.DoctorScheduleByShiftBean) and the day's duties cut into time spans of equal
 * length, one appointment each (10101, DoctorScheduleDetailResponse.Result).
 * Booking by time: the days of a period with duties, free or full (17121), a day's doctors on duty
 * (17122), a doctor's duties of a day with their time spans (17123), the days the clinic takes
 * appointments on (17125), and the clinic's move of an
 * ordinary appointment to another slot (40202, postData = bean.CombineAppointBean).
 * The clinic's change of an appointment's date and time with a reason (17099) and the proof of
 * visit images of an appointment ("|"-separated urls from the upload 20102, 17118).
 * The clinic's expert registration orders (table "pjOrders", fields of bean.PJOrderDetailBean plus
 * CLINIC_ID; a seed "scheduleDayOffset" gives schedule_date): status 10 waits for payment, 20 for
 * the hospital, 30 is dealt with, 40 finished, 51/52/53/98/99 are the refund states; the order
 * list of one such tab with paging (39030), one order (39031), deleting an unpaid order (39033),
 * the content of the pay code of an unpaid order (39020; the stand-in takes no payment, so the
 * order stays unpaid), the refund request of a paid order not yet dealt with (20) or sent back
 * unrefunded (51), which then is refunding (52) (39032).
 * Health-product appointments (table "productAppointments", fields of
 * bean.ClinicProductAppointBean plus CLINIC_ID and visitCode; apptStatus 2 to visit, 3 visited, 0 cancelled):
 * one state's list or a search by mobile, order code or product name, newest first, with paging
 * (17130, currentDate = now in ms).
 * Health products (table "healthProducts": serviceId, CLINIC_ID, serviceName, price, serviceCount,
 * isUnlimite "1" for a limited number of services) at the price of an appointment's product
 * (HEALTH_PRODUCT_ID), to choose the treatment item of a deposit from (19054).
 * Famous experts to register with (table "pjDoctors", the JSON names of
 * bean.FamousDoctorsRegistrationBean plus hospId, deptId and scheduleDates, the "yyyy-MM-dd" days they see patients; a seed
 * "scheduleDayOffsets" gives those days from today): filtered by hospital, department, day and a
 * keyword in name, hospital, department or good area, with paging (39004).
 * The hospitals to register at (table "pjHospitals": hosp_id, hosp_name, hosp_addr, hosp_level,
 * latitude, longitude; searched by keyword, nearest first when the app has a location, 39001), their
 * departments (table "pjDepartments": dept_id, dept_name, hospId, parentId for a second level; 39002
 * first level, 39003 the children of one). An expert's half-day sessions: one on each of his
 * scheduleDates, in the half day "apm" of his row (1 morning, 2 afternoon), with his reg_fee and
 * service_fee; a session takes "quota" registrations (default 10) that are not refunded or deleted.
 * The next 7 days from tomorrow with the sessions of a hospital/department (39008) or of one expert
 * (39005, his detail), and a registration of a patient for a session (39034): a new order waiting
 * for payment (status 10), whose orderId is the answer.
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
        d.user("17095", a::confirmAppointment); // apptOrderCode
        d.user("17096", a::submitDeposit);      // apptOrderCode, treatmentNum, healthProductItemId/Name, depositTyp, depositAmt (no deposit: treatmentNum is the visit code)
        d.user("40201", a::bookAppointment);   // clinicId, plat, postData
        d.user("17041", a::scheduleDaysOfMonth); // clinicId, month "yyyy-MM"
        d.user("17042", a::shiftsOfDay);         // clinicId, day "yyyy-M-d"
        d.user("17043", a::doctorsOfShift);      // clinicId, day, scheduleSetId
        d.user("17014", a::doctorDaysOfMonth);   // clinicId, doctorId, month "yyyy-MM"
        d.user("17015", a::doctorShiftsOfDay);   // clinicId, doctorId, day
        d.user("17016", a::appointmentsOfDuty);  // scheduleId
        d.user("10101", a::dutyTimeSpans);       // doctorId, clinicId, scDate
        d.user("17099", a::changeAppointment);   // apptOrderCode, editReason, apptDate, startTime, endTime
        d.user("17118", a::saveVisitProof);      // apptOrderCode, clinicId, proveImageUrl
        d.user("39030", a::registrationOrders);  // clinicId, orderStatusType 1-5, curPage, pageSize
        d.user("39031", a::registrationOrder);   // wanjiaOrderId
        d.user("39033", a::deleteRegistrationOrder); // wanjiaOrderId
        d.user("39020", a::registrationPayCode);  // orderId
        d.user("39032", a::refundRegistrationOrder); // wanjiaOrderId
        d.user("17130", a::productAppointments);  // clinicId, apptStatus ("" for all), keyword, pageNo, pageSize
        d.user("39004", a::famousDoctors);        // pageNo, pageSize, [hospId], [deptId], [filter_date], [keywords]
        d.user("39001", a::pjHospitals);          // [latitude], [longtitude], [keywords], pageNo, pageSize
        d.user("39002", a::pjFirstDepartments);   // hospId
        d.user("39003", a::pjSecondDepartments);  // hospId, parentId
        d.user("39008", a::pjDaySchedules);       // [hospId], [deptId]
        d.user("39005", a::pjDoctorInfo);         // doctorId
        d.user("39034", a::submitRegistration);   // clinicId, patient*, schedule_id, isFirstVisit, payType
        d.user("17121", a::dayStatesByPeriod);    // clinicId, startDate, endDate, [deptOrDocId]
        d.user("17122", a::doctorsOfDay);         // clinicId, scheduleDate
        d.user("17123", a::doctorDayTimeSpans);   // clinicId, scheduleDate, [deptOrDoctorId]
        d.user("17125", a::appointDateRange);     // clinicId
        d.user("40202", a::moveAppointment);      // clinicId, plat, postData
        d.user("19054", a::equalPriceProducts);   // apptRecordCode: an appointment's order code or a health product id
    }

    private void resolveSeedDates() {
        for (JsonObject row : store.where("appointments", o -> s(o, "APPT_DATE") == null && s(o, "apptDayOffset") != null)) {
            row.addProperty("APPT_DATE", LocalDate.now().plusDays(Long.parseLong(s(row, "apptDayOffset"))).toString());
            row.remove("apptDayOffset");
        }
        for (JsonObject row : store.where("pjOrders", o -> s(o, "schedule_date") == null && s(o, "scheduleDayOffset") != null)) {
            row.addProperty("schedule_date", LocalDate.now().plusDays(Long.parseLong(s(row, "scheduleDayOffset"))).toString());
            row.remove("scheduleDayOffset");
        }
        for (JsonObject row : store.where("pjDoctors", o -> o.has("scheduleDayOffsets"))) {
            JsonArray days = new JsonArray();
            for (JsonElement offset : row.getAsJsonArray("scheduleDayOffsets")) {
                days.add(LocalDate.now().plusDays(offset.getAsLong()).toString());
            }
            row.add("scheduleDates", days);
            row.remove("scheduleDayOffsets");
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
        // The record an appointment change (40202) names is the appointment itself here.
        if (s(a, "RECORD_ID") == null) result.addProperty("RECORD_ID", s(a, "APPT_ORDER_CODE"));
        // A health-product appointment (APPT_FLAG 1) shows its slot as the product's time span.
        if ("1".equals(s(a, "APPT_FLAG"))) {
            result.addProperty("INTERVAL_STARTTIME", s(a, "START_TIME"));
            result.addProperty("INTERVAL_ENDTIME", s(a, "END_TIME"));
        }
        return result;
    }

    /** Cancels an appointment not yet cancelled or visited; the reason is required. */
    private Object cancelAppointment(Req r) {
        JsonObject a = appointmentOf(r);
        String reason = r.need("cancelReason", "Please enter a reason for the cancellation");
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

    /**
     * The clinic's confirm step: an appointment to be confirmed (1) or expired (8) becomes
     * confirmed (2); a confirmed or missed (9) one becomes visited (3). Others are refused.
     */
    private Object confirmAppointment(Req r) {
        JsonObject a = store.get("appointments", "APPT_ORDER_CODE", r.need("apptOrderCode"), "Appointment");
        synchronized (a) {
            String status = String.valueOf(s(a, "reservationStatus"));
            if ("1".equals(status) || "8".equals(status)) {
                a.addProperty("reservationStatus", "2");
                a.addProperty("APPT_STATUS", 2);
            } else if ("2".equals(status) || "9".equals(status)) {
                a.addProperty("reservationStatus", "3");
                a.addProperty("APPT_STATUS", 3);
                a.addProperty("CLINIC_TREATMENT_CONFIRM_TIME", LocalDateTime.now().format(TIME));
                ReceptionArea.bringIn(store, a);
            } else {
                throw ApiError.state("Appointment " + s(a, "APPT_ORDER_CODE") + " can not be confirmed");
            }
        }
        return Reply.of(null, "确认成功");
    }

    /**
     * The deposit of a clinic-created order taken at the visit: type 1-4 and an amount above 0;
     * the order then counts as deposit paid and keeps the chosen treatment item.
     */
    private Object submitDeposit(Req r) {
        // Only a visit-code confirm comes without a deposit, an amount and a treatment item, with a 4-digit code
        // in treatmentNum (the deposit dialog sends the section there).
        if (r.str("depositTyp") == null && r.str("depositAmt") == null && r.str("healthProductItemId") == null
                && String.valueOf(r.str("treatmentNum")).matches("[0-9]{4}")) return confirmVisitByCode(r);
        JsonObject a = store.get("appointments", "APPT_ORDER_CODE", r.need("apptOrderCode"), "Appointment");
        String type = r.need("depositTyp", "Please choose the deposit type");
        if (!type.matches("[1-4]")) throw ApiError.invalid("depositTyp", type);
        String amount = r.need("depositAmt", "Please enter the deposit amount");
        java.math.BigDecimal value;
        try {
            value = new java.math.BigDecimal(amount);
        } catch (NumberFormatException e) {
            throw ApiError.invalid("depositAmt", amount);
        }
        if (value.signum() <= 0) throw ApiError.invalid("depositAmt", amount);
        synchronized (a) {
            a.addProperty("DEPOSIT_FLAG", "1");
            a.addProperty("DEPOSIT_TYPE", type);
            a.addProperty("DEPOSIT_AMOUNT", value.toPlainString());
            a.addProperty("TREATMENT_NUMBER", r.str("treatmentNum"));
            a.addProperty("HEALTH_PRODUCT_ITEM_ID", r.str("healthProductItemId"));
            a.addProperty("HEALTH_PRODUCT_ITEM_NAME", r.str("healthProductItemName"));
        }
        return Reply.of(null, "提交成功");
    }

    /**
     * A visit confirmed with the patient's 4-digit visit code (treatmentNum) and no deposit: the
     * code the booking was sent (VISIT_CODE, a health-product order's visitCode) confirms the
     * appointment waiting for its visit and its health-product order, which then count as visited.
     */
    private Object confirmVisitByCode(Req r) {
        String code = r.need("apptOrderCode");
        String visitCode = r.need("treatmentNum", "Please enter the visit code");
        if (!visitCode.matches("[0-9]{4}")) throw ApiError.invalid("treatmentNum", visitCode);
        JsonObject a = store.find("appointments", "APPT_ORDER_CODE", code);
        JsonObject p = store.find("productAppointments", "apptOrderCode", code);
        if (a == null && p == null) throw ApiError.notFound("Appointment", code);
        if (!visitCode.equals(a != null ? s(a, "VISIT_CODE") : s(p, "visitCode"))) throw ApiError.denied("Wrong visit code");
        if (a != null) {
            synchronized (a) {
                String status = String.valueOf(s(a, "reservationStatus"));
                if (!"2".equals(status) && !"9".equals(status)) throw ApiError.state("Appointment " + code + " is not waiting for its visit");
                a.addProperty("reservationStatus", "3");
                a.addProperty("APPT_STATUS", 3);
                a.addProperty("CLINIC_TREATMENT_CONFIRM_TIME", LocalDateTime.now().format(TIME));
                ReceptionArea.bringIn(store, a);
            }
        }
        if (p != null) {
            synchronized (p) {
                if (!"2".equals(s(p, "apptStatus"))) throw ApiError.state("Appointment " + code + " is not waiting for its visit");
                p.addProperty("apptStatus", 3);
            }
        }
        return Reply.of(null, "确认成功");
    }

    /**
     * The health products of the clinic priced like the appointment's product (HEALTH_PRODUCT_ID)
     * or like the product given, that one included; the success message names the product asked
     * about. Nothing when there is no such product.
     */
    private Object equalPriceProducts(Req r) {
        String code = r.need("apptRecordCode");
        JsonObject appt = store.find("appointments", "APPT_ORDER_CODE", code);
        JsonObject product = store.find("healthProducts", "serviceId", appt == null ? code : s(appt, "HEALTH_PRODUCT_ID"));
        JsonArray list = new JsonArray();
        if (product == null) return Reply.of(list, "");
        java.math.BigDecimal price = new java.math.BigDecimal(s(product, "price"));
        for (JsonObject p : store.where("healthProducts", p -> String.valueOf(s(product, "CLINIC_ID")).equals(s(p, "CLINIC_ID"))
                && price.compareTo(new java.math.BigDecimal(s(p, "price"))) == 0)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"serviceId", "serviceName", "serviceCount", "isUnlimite"}) o.addProperty(f, s(p, f));
            list.add(o);
        }
        return Reply.of(list, s(product, "serviceId"));
    }

    private static JsonObject part(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Refuses a value of the field that is not a date "yyyy-MM-dd". */
    private static void checkDate(String field, String date) {
        try {
            LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw ApiError.invalid(field, date);
        }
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
        JsonObject order = r.jsonObject("postData");
        JsonObject visit = part(order, "visitInfo");
        JsonObject appt = part(order, "apptInfo");
        String name = needIn(visit, "visitName");
        String mobile = needIn(visit, "visitMobile");
        String date = needIn(appt, "apptDate");
        String start = needIn(appt, "startTime");
        String end = needIn(appt, "endTime");
        checkDate("apptDate", date);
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
            row.addProperty("VISIT_CODE", store.sendVisitCode(mobile, s(row, "APPT_ORDER_CODE")));
            // The booked doctor hears of it in his message centre (business messages).
            JsonObject doctor = byDoctor == null ? null : store.find("doctors", "id", byDoctor);
            JsonObject account = doctor == null ? null : store.find("accounts", "casUuid", s(doctor, "casUuid"));
            if (account != null) {
                AppArea.postMessage(store, s(account, "userId"), "2", 2, "New appointment",
                        name + " booked " + date + " " + start + "-" + end + " at " + s(clinic, "clinicName"));
            }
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

    private List<JsonObject> dutiesOfDoctor(Req r) {
        String doctorId = r.need("doctorId");
        List<JsonObject> duties = dutiesOf(r.need("clinicId"));
        duties.removeIf(o -> !doctorId.equals(s(o, "DOCTOR_ID")));
        return duties;
    }

    private JsonObject shiftOf(JsonObject duty) {
        return store.get("scheduleSets", "scheduleSetId", s(duty, "scheduleSetId"), "Schedule set");
    }

    private Object doctorDaysOfMonth(Req r) {
        String month = r.need("month");
        if (!month.matches("\\d{4}-\\d{2}")) throw ApiError.invalid("month", month);
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject duty : dutiesOfDoctor(r)) {
            String date = s(duty, "SCHEDULE_DATE");
            if (date != null && date.startsWith(month + "-")) days.add(date);
        }
        JsonArray result = new JsonArray();
        days.forEach(result::add);
        return result;
    }

    /** The doctor's duties on a day, by shift start. */
    private List<JsonObject> dutiesOfDay(Req r, String date) {
        List<JsonObject> duties = dutiesOfDoctor(r);
        duties.removeIf(o -> !date.equals(s(o, "SCHEDULE_DATE")));
        duties.sort((x, y) -> String.valueOf(s(shiftOf(x), "scheduleSetStartTime")).compareTo(String.valueOf(s(shiftOf(y), "scheduleSetStartTime"))));
        return duties;
    }

    private Object doctorShiftsOfDay(Req r) {
        String date = day(r);
        String clinicId = r.need("clinicId");
        JsonArray result = new JsonArray();
        for (JsonObject duty : dutiesOfDay(r, date)) {
            JsonObject shift = shiftOf(duty);
            JsonObject o = new JsonObject();
            o.addProperty("scheduleId", s(duty, "scheduleId"));
            o.addProperty("scheduleName", s(shift, "scheduleSetName"));
            o.addProperty("scheduleStartTime", s(shift, "scheduleSetStartTime"));
            o.addProperty("scheduleEndTime", s(shift, "scheduleSetEndTime"));
            o.addProperty("totalCount", total(duty));
            o.addProperty("enableCount", Math.max(0, total(duty) - booked(clinicId, duty, shift, date)));
            result.add(o);
        }
        return result;
    }

    /** The appointments not cancelled of a duty's doctor that day within its shift, by start time. */
    private Object appointmentsOfDuty(Req r) {
        JsonObject duty = store.get("doctorSchedules", "scheduleId", r.need("scheduleId"), "Schedule");
        JsonObject shift = shiftOf(duty);
        String date = s(duty, "SCHEDULE_DATE");
        String start = s(shift, "scheduleSetStartTime");
        String end = s(shift, "scheduleSetEndTime");
        List<JsonObject> rows = ofClinic(s(duty, "CLINIC_ID"));
        rows.removeIf(a -> {
            String time = s(a, "START_TIME");
            return !String.valueOf(date).equals(s(a, "APPT_DATE")) || "0".equals(s(a, "reservationStatus"))
                    || !String.valueOf(s(duty, "DOCTOR_ID")).equals(s(a, "DOCTOR_ID"))
                    || time == null || time.compareTo(start) < 0 || time.compareTo(end) >= 0;
        });
        rows.sort((x, y) -> String.valueOf(s(x, "START_TIME")).compareTo(String.valueOf(s(y, "START_TIME"))));
        JsonArray result = new JsonArray();
        for (JsonObject a : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("apptOrderCode", s(a, "APPT_ORDER_CODE"));
            o.addProperty("apptType", s(a, "APPT_TYPE"));
            o.addProperty("apptRemark", s(a, "APPT_REMARK"));
            o.addProperty("timeSpanStartTime", s(a, "START_TIME"));
            o.addProperty("timeSpanEndTime", s(a, "END_TIME"));
            JsonObject visit = new JsonObject();
            visit.addProperty("id", s(a, "EMPI_ID"));
            visit.addProperty("name", s(a, "VISIT_NAME"));
            visit.addProperty("sexCode", s(a, "VISIT_GENDER"));
            visit.addProperty("birthday", s(a, "VISIT_BRITHDAY"));
            visit.addProperty("mobile", s(a, "VISIT_MOBILE"));
            o.add("patientVisit", visit);
            result.add(o);
        }
        return result;
    }

    /**
     * The doctor's duties on the day, each cut into totalCount spans of equal length; a span is
     * free unless an appointment not cancelled of the doctor starts within it.
     */
    private Object dutyTimeSpans(Req r) {
        String date = r.need("scDate");
        checkDate("scDate", date);
        String clinicId = r.need("clinicId");
        java.time.format.DateTimeFormatter hm = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        JsonArray infos = new JsonArray();
        for (JsonObject duty : dutiesOfDay(r, date)) {
            JsonObject shift = shiftOf(duty);
            java.time.LocalTime start = java.time.LocalTime.parse(s(shift, "scheduleSetStartTime"));
            java.time.LocalTime end = java.time.LocalTime.parse(s(shift, "scheduleSetEndTime"));
            int total = total(duty);
            JsonArray spans = new JsonArray();
            int free = 0;
            long minutes = total == 0 ? 0 : java.time.Duration.between(start, end).toMinutes() / total;
            for (int i = 0; i < total; i++) {
                String from = start.plusMinutes(minutes * i).format(hm);
                String to = start.plusMinutes(minutes * (i + 1)).format(hm);
                int taken = 0;
                for (JsonObject a : ofClinic(clinicId)) {
                    String time = s(a, "START_TIME");
                    if (date.equals(s(a, "APPT_DATE")) && !"0".equals(s(a, "reservationStatus"))
                            && String.valueOf(s(duty, "DOCTOR_ID")).equals(s(a, "DOCTOR_ID"))
                            && time != null && time.compareTo(from) >= 0 && time.compareTo(to) < 0) {
                        taken++;
                    }
                }
                JsonObject span = new JsonObject();
                span.addProperty("timeSpanId", s(duty, "scheduleId") + "-" + (i + 1));
                span.addProperty("scheduleStartTime", from);
                span.addProperty("scheduleEndTime", to);
                span.addProperty("totalCount", 1);
                span.addProperty("enableCount", taken > 0 ? 0 : 1);
                free += taken > 0 ? 0 : 1;
                spans.add(span);
            }
            JsonObject o = new JsonObject();
            o.addProperty("scheduleId", s(duty, "scheduleId"));
            o.addProperty("scheduleName", s(shift, "scheduleSetName"));
            o.addProperty("scheduleStartTime", s(shift, "scheduleSetStartTime"));
            o.addProperty("scheduleEndTime", s(shift, "scheduleSetEndTime"));
            o.addProperty("totalCount", total);
            o.addProperty("enableCount", free);
            o.add("apptPoolDetailInfoTimeSpans", spans);
            infos.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("apptPoolDetailInfos", infos);
        return result;
    }

    /**
     * Moves an appointment that is neither cancelled nor visited to another date and time; the slot
     * must not be held by another appointment of the same doctor that is not cancelled.
     */
    private Object changeAppointment(Req r) {
        JsonObject a = store.get("appointments", "APPT_ORDER_CODE", r.need("apptOrderCode"), "Appointment");
        String reason = r.need("editReason", "Please enter a reason for the change");
        String date = r.need("apptDate");
        String start = r.need("startTime");
        String end = r.need("endTime");
        checkDate("apptDate", date);
        synchronized (store.table("appointments")) {
            String status = String.valueOf(s(a, "reservationStatus"));
            if ("0".equals(status) || "3".equals(status) || "7".equals(status)) {
                throw ApiError.state("Appointment " + s(a, "APPT_ORDER_CODE") + " can no longer be changed");
            }
            for (JsonObject o : ofClinic(s(a, "CLINIC_ID"))) {
                if (o != a && date.equals(s(o, "APPT_DATE")) && start.equals(s(o, "START_TIME"))
                        && !"0".equals(s(o, "reservationStatus"))
                        && String.valueOf(s(a, "DOCTOR_ID")).equals(s(o, "DOCTOR_ID"))) {
                    throw ApiError.state("The slot " + date + " " + start + "-" + end + " is already booked");
                }
            }
            a.addProperty("APPT_DATE", date);
            a.addProperty("START_TIME", start);
            a.addProperty("END_TIME", end);
            a.addProperty("APPT_EDIT_REASON", reason);
            a.addProperty("APPT_EDIT_TIME", LocalDateTime.now().format(TIME));
        }
        return Reply.of(null, "修改成功");
    }

    /**
     * Booking by time: the doctors' duties of a day cut into spans as in dutyTimeSpans, a span
     * being free unless an appointment not cancelled of the doctor starts within it.
     */
    private JsonArray spansOf(String clinicId, JsonObject duty, String date) {
        JsonObject shift = shiftOf(duty);
        java.time.format.DateTimeFormatter hm = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        java.time.LocalTime start = java.time.LocalTime.parse(s(shift, "scheduleSetStartTime"));
        java.time.LocalTime end = java.time.LocalTime.parse(s(shift, "scheduleSetEndTime"));
        int total = total(duty);
        long minutes = total == 0 ? 0 : java.time.Duration.between(start, end).toMinutes() / total;
        JsonArray spans = new JsonArray();
        for (int i = 0; i < total; i++) {
            String from = start.plusMinutes(minutes * i).format(hm);
            String to = start.plusMinutes(minutes * (i + 1)).format(hm);
            boolean taken = false;
            for (JsonObject a : ofClinic(clinicId)) {
                String time = s(a, "START_TIME");
                taken |= date.equals(s(a, "APPT_DATE")) && !"0".equals(s(a, "reservationStatus"))
                        && String.valueOf(s(duty, "DOCTOR_ID")).equals(s(a, "DOCTOR_ID"))
                        && time != null && time.compareTo(from) >= 0 && time.compareTo(to) < 0;
            }
            JsonObject span = new JsonObject();
            span.addProperty("INTERVAL_ID", s(duty, "scheduleId") + "-" + (i + 1));
            span.addProperty("START_TIME", from);
            span.addProperty("END_TIME", to);
            span.addProperty("INTERVAL_SURPLUS", taken ? 0 : 1);
            spans.add(span);
        }
        return spans;
    }

    private static int free(JsonArray spans) {
        int n = 0;
        for (JsonElement e : spans) n += e.getAsJsonObject().get("INTERVAL_SURPLUS").getAsInt();
        return n;
    }

    private static String date(Req r, String field) {
        String date = r.need(field);
        try {
            return LocalDate.parse(date).toString();
        } catch (RuntimeException e) {
            throw ApiError.invalid(field, date);
        }
    }

    /** Each day of the period with duties (of one doctor if named): STATUS "1" free slots left, "2" full. */
    private Object dayStatesByPeriod(Req r) {
        String clinicId = r.need("clinicId");
        String start = date(r, "startDate");
        String end = date(r, "endDate");
        String doctorId = r.str("deptOrDocId");
        java.util.TreeMap<String, int[]> days = new java.util.TreeMap<>();
        for (JsonObject duty : dutiesOf(clinicId)) {
            String day = s(duty, "SCHEDULE_DATE");
            if (day == null || day.compareTo(start) < 0 || day.compareTo(end) > 0) continue;
            if (doctorId != null && !doctorId.isEmpty() && !doctorId.equals(s(duty, "DOCTOR_ID"))) continue;
            days.computeIfAbsent(day, k -> new int[1])[0] += free(spansOf(clinicId, duty, day));
        }
        JsonArray result = new JsonArray();
        days.forEach((day, free) -> {
            JsonObject o = new JsonObject();
            o.addProperty("SCHEDULE_DATE", day);
            o.addProperty("STATUS", free[0] > 0 ? "1" : "2");
            o.addProperty("SURPLUS_QTY", String.valueOf(free[0]));
            result.add(o);
        });
        return result;
    }

    /** The doctors on duty that day with their slot count and free slots (STATUS 2 when full). */
    private Object doctorsOfDay(Req r) {
        String clinicId = r.need("clinicId");
        String day = date(r, "scheduleDate");
        java.util.LinkedHashMap<String, int[]> doctors = new java.util.LinkedHashMap<>();
        for (JsonObject duty : dutiesOf(clinicId)) {
            if (!day.equals(s(duty, "SCHEDULE_DATE"))) continue;
            int[] n = doctors.computeIfAbsent(s(duty, "DOCTOR_ID"), k -> new int[2]);
            n[0] += total(duty);
            n[1] += free(spansOf(clinicId, duty, day));
        }
        JsonArray result = new JsonArray();
        doctors.forEach((id, n) -> {
            JsonObject doctor = store.find("doctors", "id", id);
            JsonObject employee = store.find("employees", "doctorId", id);
            JsonObject o = new JsonObject();
            o.addProperty("DEPTORDOC_ID", id);
            o.addProperty("DEPTORDOC_NAME", doctor != null ? s(doctor, "doctorName") : employee != null ? s(employee, "employeeName") : id);
            o.addProperty("EMPLOYEE_ID", employee == null ? null : s(employee, "employeeId"));
            o.addProperty("GENDER", doctor == null ? null : s(doctor, "doctorGender"));
            o.addProperty("HEAD_ICON", doctor == null ? null : s(doctor, "doctorPhoto"));
            o.addProperty("LIMIT_QTY", n[0]);
            o.addProperty("SURPLUS_QTY", n[1]);
            o.addProperty("STATUS", n[1] > 0 ? 0 : 2);
            result.add(o);
        });
        return result;
    }

    /**
     * One doctor's (or, with none named, the clinic's) duties of a day, by shift start, each with
     * its spans (bean.DoctorScheduleWithTimeSpanBean).
     */
    private Object doctorDayTimeSpans(Req r) {
        String clinicId = r.need("clinicId");
        String day = date(r, "scheduleDate");
        String doctorId = r.str("deptOrDoctorId");
        List<JsonObject> duties = dutiesOf(clinicId);
        duties.removeIf(o -> !day.equals(s(o, "SCHEDULE_DATE"))
                || doctorId != null && !doctorId.isEmpty() && !doctorId.equals(s(o, "DOCTOR_ID")));
        duties.sort((x, y) -> String.valueOf(s(shiftOf(x), "scheduleSetStartTime")).compareTo(String.valueOf(s(shiftOf(y), "scheduleSetStartTime"))));
        JsonArray result = new JsonArray();
        for (JsonObject duty : duties) {
            JsonArray spans = spansOf(clinicId, duty, day);
            JsonObject o = new JsonObject();
            o.addProperty("SCHEDULE_ID", s(duty, "scheduleId"));
            o.addProperty("SCHEDULE_SET_ID", s(duty, "scheduleSetId"));
            o.addProperty("SCHEDULE_SET_NAME", s(shiftOf(duty), "scheduleSetName"));
            o.addProperty("SURPLUS_QTY", String.valueOf(free(spans)));
            o.add("SCHEDULE_TIME_DETAIL", spans);
            result.add(o);
        }
        return result;
    }

    /** The days a clinic takes appointments on: from today for "apptDays" (30 unless set) days. */
    private Object appointDateRange(Req r) {
        JsonObject clinic = store.get("clinics", "id", r.need("clinicId"), "Clinic");
        String days = s(clinic, "apptDays");
        JsonObject result = new JsonObject();
        result.addProperty("minDate", LocalDate.now().toString());
        result.addProperty("maxDate", LocalDate.now().plusDays(days == null ? 30 : Long.parseLong(days)).toString());
        return result;
    }

    /**
     * The clinic moves an ordinary appointment (postData = bean.CombineAppointBean: recordId, apptInfo
     * with the new date, start and end time and doctor) that is neither cancelled nor visited; a slot
     * of the doctor already held by another appointment not cancelled is refused.
     */
    private Object moveAppointment(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject order = r.jsonObject("postData");
        String recordId = needIn(order, "recordId");
        JsonObject appt = part(order, "apptInfo");
        String date = needIn(appt, "apptDate");
        String start = needIn(appt, "startTime");
        String end = needIn(appt, "endTime");
        checkDate("apptDate", date);
        JsonObject a = store.find("appointments", "RECORD_ID", recordId);
        if (a == null) a = store.find("appointments", "APPT_ORDER_CODE", recordId);
        if (a == null || !clinicId.equals(s(a, "CLINIC_ID"))) throw ApiError.notFound("Appointment", recordId);
        String doctorId = s(appt, "doctorId");
        String doctorName = s(a, "DOCTOR_NAME");
        if (doctorId != null && !doctorId.isEmpty()) {
            JsonObject employee = store.find("employees", "doctorId", doctorId);
            if (employee == null || !clinicId.equals(s(employee, "clinicId"))) throw ApiError.notFound("Doctor", doctorId);
            doctorName = s(employee, "employeeName");
        } else {
            doctorId = s(a, "DOCTOR_ID");
        }
        final String byDoctor = doctorId;
        synchronized (store.table("appointments")) {
            String status = String.valueOf(s(a, "reservationStatus"));
            if ("0".equals(status) || "3".equals(status) || "7".equals(status)) {
                throw ApiError.state("Appointment " + s(a, "APPT_ORDER_CODE") + " can no longer be changed");
            }
            for (JsonObject o : ofClinic(clinicId)) {
                if (o != a && date.equals(s(o, "APPT_DATE")) && start.equals(s(o, "START_TIME"))
                        && !"0".equals(s(o, "reservationStatus")) && String.valueOf(byDoctor).equals(s(o, "DOCTOR_ID"))) {
                    throw ApiError.state("The slot " + date + " " + start + "-" + end + " is already booked");
                }
            }
            a.addProperty("APPT_DATE", date);
            a.addProperty("START_TIME", start);
            a.addProperty("END_TIME", end);
            a.addProperty("DOCTOR_ID", byDoctor);
            a.addProperty("DOCTOR_NAME", doctorName);
            if (s(order, "scheduleId") != null) a.addProperty("SCHEDULE_ID", s(order, "scheduleId"));
            if (s(appt, "apptType") != null) a.addProperty("APPT_TYPE", s(appt, "apptType"));
            if (s(appt, "apptRemark") != null) a.addProperty("APPT_REMARK", s(appt, "apptRemark"));
            a.addProperty("APPT_EDIT_TIME", LocalDateTime.now().format(TIME));
        }
        JsonObject result = new JsonObject();
        result.addProperty("apptOrderCode", s(a, "APPT_ORDER_CODE"));
        String status = s(a, "reservationStatus");
        result.addProperty("apptStatus", status == null ? 0 : Integer.parseInt(status));
        result.addProperty("apptTime", date.replace("-", ""));
        return Reply.of(result, "修改成功");
    }

    private Object saveVisitProof(Req r) {
        JsonObject a = appointmentOf(r);
        String urls = r.need("proveImageUrl", "Please add a photo of the proof");
        synchronized (a) {
            a.addProperty("PROVE_IMAGE_URL", urls);
        }
        return Reply.of(null, "上传成功");
    }

    private static final String[] ORDER_ROW = {"apm", "dept_name", "doctor_grade", "doctor_name", "hosp_name",
            "mobilePhoneNumber", "orderId", "orderNoWj", "patientName", "schedule_date", "service_fee", "status", "addDate"};

    /** The order list tab (1 to pay, 2 to deal, 3 dealt, 4 finished, 5 refund) of a status. */
    private static int tabOf(String status) {
        switch (String.valueOf(status)) {
            case "10": return 1;
            case "20": return 2;
            case "30": return 3;
            case "40": return 4;
            default: return 5;
        }
    }

    private static String sysTime() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    private Object registrationOrders(Req r) {
        String clinicId = r.need("clinicId");
        String type = r.need("orderStatusType");
        int page = Math.max(1, Integer.parseInt(r.str("curPage", "1")));
        int size = Math.max(1, Integer.parseInt(r.str("pageSize", "20")));
        List<JsonObject> rows = store.where("pjOrders", o -> clinicId.equals(s(o, "CLINIC_ID"))
                && type.equals(String.valueOf(tabOf(s(o, "status")))));
        // newest first
        rows.sort((x, y) -> String.valueOf(s(y, "addDate")).compareTo(String.valueOf(s(x, "addDate"))));
        JsonArray data = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject o = new JsonObject();
            for (String f : ORDER_ROW) {
                if (rows.get(i).has(f)) o.add(f, rows.get(i).get(f));
            }
            data.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("sys_time", sysTime());
        result.add("dataSource", data);
        result.addProperty("totalPage", (rows.size() + size - 1) / size);
        result.addProperty("currentPage", page);
        result.addProperty("totalRecord", rows.size());
        result.addProperty("pageSize", size);
        result.addProperty("firstResult", from);
        result.addProperty("lastResult", from + data.size());
        return result;
    }

    private Object registrationOrder(Req r) {
        JsonObject order = store.get("pjOrders", "orderId", r.need("wanjiaOrderId"), "Order");
        JsonObject result = Store.copy(order);
        result.remove("CLINIC_ID");
        result.addProperty("sys_time", sysTime());
        return result;
    }

    /** Only an order still waiting for payment can be deleted. */
    private Object deleteRegistrationOrder(Req r) {
        JsonObject order = store.get("pjOrders", "orderId", r.need("wanjiaOrderId"), "Order");
        synchronized (store.table("pjOrders")) {
            if (!"10".equals(s(order, "status"))) {
                throw ApiError.state("Order " + s(order, "orderId") + " can not be deleted");
            }
            store.table("pjOrders").remove(order);
        }
        return Reply.of(null, "删除成功");
    }

    private Object registrationPayCode(Req r) {
        JsonObject order = store.get("pjOrders", "orderId", r.need("orderId"), "Order");
        if (!"10".equals(s(order, "status"))) {
            throw ApiError.state("Order " + s(order, "orderId") + " is not waiting for payment");
        }
        return Reply.of("http://127.0.0.1/pay?orderId=" + s(order, "orderId") + "&amount=" + s(order, "service_fee"), "");
    }

    private Object refundRegistrationOrder(Req r) {
        JsonObject order = store.get("pjOrders", "orderId", r.need("wanjiaOrderId"), "Order");
        synchronized (order) {
            String status = String.valueOf(s(order, "status"));
            if (!"20".equals(status) && !"51".equals(status)) {
                throw ApiError.state("Order " + s(order, "orderId") + " can not be refunded");
            }
            order.addProperty("status", 52);
            order.addProperty("refundApplyTime", LocalDateTime.now().format(TIME));
        }
        return Reply.of(null, "退款申请成功");
    }

    private Object productAppointments(Req r) {
        String clinicId = r.need("clinicId");
        String status = r.str("apptStatus", "");
        String keyword = r.str("keyword", "");
        int page = Math.max(1, Integer.parseInt(r.str("pageNo", "1")));
        int size = Math.max(1, Integer.parseInt(r.str("pageSize", "20")));
        List<JsonObject> rows = store.where("productAppointments", o -> clinicId.equals(s(o, "CLINIC_ID"))
                && (status.isEmpty() || "null".equals(status) || status.equals(s(o, "apptStatus")))
                && (keyword.isEmpty() || String.valueOf(s(o, "visitMobile")).contains(keyword)
                || String.valueOf(s(o, "apptOrderCode")).contains(keyword)
                || String.valueOf(s(o, "healthProductName")).contains(keyword)));
        rows.sort((x, y) -> Long.compare(Long.parseLong(String.valueOf(s(y, "addDate"))), Long.parseLong(String.valueOf(s(x, "addDate")))));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject o = Store.copy(rows.get(i));
            o.remove("CLINIC_ID");
            records.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("currentDate", System.currentTimeMillis());
        result.add("apptRecords", records);
        return result;
    }

    private Object famousDoctors(Req r) {
        int page = Math.max(1, Integer.parseInt(r.str("pageNo", "1")));
        int size = Math.max(1, Integer.parseInt(r.str("pageSize", "20")));
        String hospId = r.str("hospId", "");
        String deptId = r.str("deptId", "");
        String day = r.str("filter_date", "");
        String keyword = r.str("keywords", "");
        List<JsonObject> rows = store.where("pjDoctors", o -> (hospId.isEmpty() || hospId.equals(s(o, "hospId")))
                && (deptId.isEmpty() || deptId.equals(s(o, "deptId")))
                && (day.isEmpty() || (o.has("scheduleDates") && o.getAsJsonArray("scheduleDates").contains(new com.google.gson.JsonPrimitive(day))))
                && (keyword.isEmpty() || String.valueOf(s(o, "doctor_name")).contains(keyword)
                || String.valueOf(s(o, "hosp_name")).contains(keyword) || String.valueOf(s(o, "dept_name")).contains(keyword)
                || String.valueOf(s(o, "doctor_expert")).contains(keyword)));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject o = Store.copy(rows.get(i));
            o.remove("scheduleDates");
            result.add(o);
        }
        return result;
    }

    private static final int PJ_DAYS = 7;

    private Object pjHospitals(Req r) {
        String keyword = r.str("keywords", "");
        double lat = Double.parseDouble(r.str("latitude", "-1"));
        double lon = Double.parseDouble(r.str("longtitude", "-1"));
        boolean located = lat >= 0 && lon >= 0;
        List<JsonObject> rows = store.where("pjHospitals", o -> keyword.isEmpty()
                || String.valueOf(s(o, "hosp_name")).contains(keyword) || String.valueOf(s(o, "hosp_addr")).contains(keyword));
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject o = Store.copy(row, "latitude", "longitude");
            if (located && s(row, "latitude") != null && s(row, "longitude") != null) {
                double km = distanceKm(lat, lon, row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble());
                o.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km));
                o.addProperty("km", km);
            }
            out.add(o);
        }
        if (located) {
            out.sort(java.util.Comparator.comparingDouble(o -> o.has("km") ? o.get("km").getAsDouble() : Double.MAX_VALUE));
        }
        out.forEach(o -> o.remove("km"));
        int page = Math.max(1, Integer.parseInt(r.str("pageNo", "1")));
        int size = Math.max(1, Integer.parseInt(r.str("pageSize", "20")));
        return Store.array(Store.page(out, page, size));
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object pjFirstDepartments(Req r) {
        String hospId = store.get("pjHospitals", "hosp_id", r.need("hospId"), "Hospital").get("hosp_id").getAsString();
        return departments(hospId, null);
    }

    private Object pjSecondDepartments(Req r) {
        String hospId = store.get("pjHospitals", "hosp_id", r.need("hospId"), "Hospital").get("hosp_id").getAsString();
        return departments(hospId, r.need("parentId"));
    }

    private JsonArray departments(String hospId, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : store.where("pjDepartments", o -> hospId.equals(s(o, "hospId"))
                && (parentId == null ? s(o, "parentId") == null : parentId.equals(s(o, "parentId"))))) {
            JsonObject o = new JsonObject();
            o.addProperty("dept_id", s(d, "dept_id"));
            o.addProperty("dept_name", s(d, "dept_name"));
            out.add(o);
        }
        return out;
    }

    private static List<String> pjDays() {
        List<String> days = new java.util.ArrayList<>();
        for (int i = 1; i <= PJ_DAYS; i++) days.add(LocalDate.now().plusDays(i).toString());
        return days;
    }

    /** The expert's session on a day, or null when he sees no patients that day. */
    private JsonObject pjSession(JsonObject doctor, String day) {
        if (!doctor.has("scheduleDates") || !doctor.getAsJsonArray("scheduleDates").contains(new com.google.gson.JsonPrimitive(day))) {
            return null;
        }
        int apm = s(doctor, "apm") == null ? 1 : Integer.parseInt(s(doctor, "apm"));
        String scheduleId = s(doctor, "doctor_id") + "-" + day + "-" + apm;
        int quota = s(doctor, "quota") == null ? 10 : Integer.parseInt(s(doctor, "quota"));
        int taken = store.where("pjOrders", o -> scheduleId.equals(s(o, "schedule_id"))
                && !"53".equals(s(o, "status")) && !"98".equals(s(o, "status")) && !"99".equals(s(o, "status"))).size();
        JsonObject session = new JsonObject();
        session.addProperty("schedule_id", scheduleId);
        session.addProperty("schedule_date", day);
        session.addProperty("apm", apm);
        session.addProperty("status", taken < quota ? 1 : 2);
        session.addProperty("reg_fee", s(doctor, "reg_fee"));
        session.addProperty("service_fee", s(doctor, "service_fee"));
        session.addProperty("clinic_type", s(doctor, "clinic_type") == null ? 1 : Integer.parseInt(s(doctor, "clinic_type")));
        return session;
    }

    /** Per day, the first bookable morning and afternoon session of the hospital's/department's experts. */
    private Object pjDaySchedules(Req r) {
        String hospId = r.str("hospId", "");
        String deptId = r.str("deptId", "");
        List<JsonObject> doctors = store.where("pjDoctors", o -> (hospId.isEmpty() || hospId.equals(s(o, "hospId")))
                && (deptId.isEmpty() || deptId.equals(s(o, "deptId"))));
        List<String> days = pjDays();
        JsonArray filterDates = new JsonArray();
        for (String day : days) {
            JsonObject info = new JsonObject();
            for (JsonObject doctor : doctors) {
                JsonObject session = pjSession(doctor, day);
                if (session == null) continue;
                String half = session.get("apm").getAsInt() == 1 ? "am" : "pm";
                if (!info.has(half) || (info.getAsJsonObject(half).get("status").getAsInt() != 1
                        && session.get("status").getAsInt() == 1)) {
                    info.add(half, session);
                }
            }
            filterDates.add(info);
        }
        JsonObject result = new JsonObject();
        JsonArray titleDates = new JsonArray();
        days.forEach(titleDates::add);
        result.add("titleDates", titleDates);
        result.add("filterDates", filterDates);
        return result;
    }

    private Object pjDoctorInfo(Req r) {
        JsonObject doctor = store.get("pjDoctors", "doctor_id", r.need("doctorId"), "Doctor");
        JsonObject result = Store.copy(doctor, "scheduleDates", "hospId", "deptId", "apm", "quota", "reg_fee", "service_fee", "clinic_type");
        result.addProperty("hosp_id", s(doctor, "hospId"));
        result.addProperty("dept_id", s(doctor, "deptId"));
        JsonArray heads = new JsonArray();
        JsonArray bodies = new JsonArray();
        for (String day : pjDays()) {
            heads.add(day);
            JsonObject info = new JsonObject();
            JsonObject session = pjSession(doctor, day);
            if (session != null) info.add(session.get("apm").getAsInt() == 1 ? "am" : "pm", session);
            bodies.add(info);
        }
        result.add("table_head_dates", heads);
        result.add("table_body_schedules", bodies);
        return result;
    }

    private Object submitRegistration(Req r) {
        String clinicId = r.need("clinicId");
        store.get("clinics", "id", clinicId, "Clinic");
        String name = r.need("patientName", "Please enter the patient's name");
        String scheduleId = r.need("schedule_id");
        String phone;
        String idCardNo;
        try {
            phone = new String(java.util.Base64.getDecoder().decode(r.need("mobilePhoneNumber", "Please enter a mobile number")), java.nio.charset.StandardCharsets.UTF_8);
            idCardNo = new String(java.util.Base64.getDecoder().decode(r.need("idCardNo", "Please enter the ID card number")), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw ApiError.invalid("mobilePhoneNumber/idCardNo", r.str("mobilePhoneNumber"));
        }
        // schedule_id = doctor_id-yyyy-MM-dd-apm (see pjSession)
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)-(\\d{4}-\\d{2}-\\d{2})-(\\d)").matcher(scheduleId);
        if (!m.matches()) throw ApiError.invalid("schedule_id", scheduleId);
        JsonObject doctor = store.get("pjDoctors", "doctor_id", m.group(1), "Doctor");
        synchronized (store.table("pjOrders")) {
            JsonObject session = pjSession(doctor, m.group(2));
            if (session == null || !scheduleId.equals(s(session, "schedule_id"))) {
                throw ApiError.notFound("Schedule", scheduleId);
            }
            if (session.get("status").getAsInt() != 1) {
                throw ApiError.state("The session " + scheduleId + " is fully booked");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNoWj", store.newId("WJ" + LocalDate.now().toString().replace("-", "")));
            order.addProperty("CLINIC_ID", clinicId);
            order.addProperty("status", 10);
            order.addProperty("schedule_id", scheduleId);
            order.addProperty("schedule_date", s(session, "schedule_date"));
            order.addProperty("apm", session.get("apm").getAsInt());
            order.addProperty("clinic_type", session.get("clinic_type").getAsInt());
            order.addProperty("hosp_name", s(doctor, "hosp_name"));
            order.addProperty("dept_name", s(doctor, "dept_name"));
            order.addProperty("doctor_name", s(doctor, "doctor_name"));
            order.addProperty("doctor_grade", s(doctor, "doctor_grade"));
            order.addProperty("patientName", name);
            String gender = r.str("patientGender", "");
            if (!gender.isEmpty()) order.addProperty("patientGender", Integer.parseInt(gender));
            String cardType = r.str("idCardType", "");
            if (cardType.matches("\\d+")) order.addProperty("idCardType", Integer.parseInt(cardType));
            order.addProperty("idCardNo", idCardNo);
            order.addProperty("mobilePhoneNumber", phone);
            String insuranceNo = r.str("insuranceNo", "");
            if (!insuranceNo.isEmpty()) order.addProperty("insuranceNo", insuranceNo);
            order.addProperty("isFirstVisit", r.str("isFirstVisit", "1"));
            order.addProperty("reg_fee", s(session, "reg_fee"));
            order.addProperty("service_fee", s(session, "service_fee"));
            order.addProperty("payType", Integer.parseInt(r.str("payType", "0")));
            order.addProperty("payStatus", 0);
            order.addProperty("addDate", LocalDateTime.now().format(TIME));
            store.insert("pjOrders", "orderId", "PJ", order);
            return Reply.of(s(order, "orderId"), "");
        }
    }
}
