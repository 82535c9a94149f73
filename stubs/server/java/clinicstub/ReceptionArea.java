// Stands in for the clinic back end (no real server can be had here): visits and their medical records.
package clinicstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static clinicstub.Store.s;

/**
 * A patient's visits (table "visits": visitId, clinicId, patientId = empiId, doctorId, visitTime,
 * apptTime?) and the medical record of each visit (table "medicalRecords": acographyId = visitId,
 * clinicId, empiId, westMedicalMedical, cnMedical, medicalInfoMouth as the app sends them).
 * A record's pictures are uploaded one by one before it is saved (37017, table "recordImages":
 * imageId, imageUrl, clinicId, casUuid, imageName, imageSource); the record then holds their URLs.
 * Answers use bean.PatientTreatNoteBean and MedicalRecordInfoResponse.MedicalRecordInfoResult.
 */
final class ReceptionArea {
    private final Store store;

    private ReceptionArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        ReceptionArea a = new ReceptionArea(s);
        d.user("17059", a::treatNotes);     // clinicId, casUuid, empiId, roleType
        d.user("17060", a::treatDetail);    // clinicId, acographyId
        d.user("37002", a::recordInfo);     // clinicId, empiId, acographyId
        d.user("37017", a::uploadImage);    // clinicId, casUuid, imageName, imageSource + the imageStream file
        d.user("37001", a::saveRecord);     // clinicId, medicalInfoWest, medicalInfoCN, medicalInfoMouth (JSON, "" when absent)
        d.user("37004", a::queueCount);     // curDate, clinicId, casUuid
        d.user("37006", a::queue);          // curDate, clinicId, casUuid, treatmentState, curPage, pageSize
        d.user("37007", a::changeState);    // clinicId, casUuid, status ("01": waiting to treating, ...), dwsAcography (JSON)
        d.user("37008", a::fastAccept);     // clinicId, curDate, fastRigisteInfo (JSON: patient's empiId? or name, mobile, birth date, gender, address)
    }

    // ---- the wireless-clinic queue: table "triages", rows in the fields of bean.PatientInRecordBean
    // (TREATMENT_STATE "0" waiting, "1" treating, "2" finished; ADD_DATE in ms) plus casUuid, the
    // doctor the patient waits for (none: any doctor of the clinic) ----

    private List<JsonObject> queueOf(Req r) {
        String clinicId = r.need("clinicId"), casUuid = r.str("casUuid"), day = r.need("curDate");
        return store.where("triages", t -> clinicId.equals(s(t, "CLINIC_ID"))
                && (s(t, "casUuid") == null || casUuid == null || casUuid.equals(s(t, "casUuid")))
                && day.equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(s(t, "ADD_DATE"))))));
    }

    private Object queueCount(Req r) {
        int[] counts = new int[3];
        for (JsonObject t : queueOf(r)) {
            int state = Integer.parseInt(s(t, "TREATMENT_STATE"));
            if (state >= 0 && state < 3) counts[state]++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("waitCount", String.valueOf(counts[0]));
        result.addProperty("visitCount", String.valueOf(counts[1]));
        result.addProperty("finishCount", String.valueOf(counts[2]));
        return result;
    }

    private Object queue(Req r) {
        String state = r.need("treatmentState");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : queueOf(r)) if (state.equals(s(t, "TREATMENT_STATE"))) rows.add(t);
        rows.sort(Comparator.comparing((JsonObject t) -> Long.parseLong(s(t, "ADD_DATE"))));
        int page = r.num("curPage", 1), size = r.pageSize();
        JsonObject result = new JsonObject();
        result.addProperty("totalRecord", rows.size());
        result.addProperty("currentPage", page);
        result.addProperty("pageSize", size);
        JsonArray list = new JsonArray();
        for (JsonObject t : Store.page(rows, page, size)) list.add(Store.copy(t, "casUuid"));
        result.add("dataSource", list);
        return result;
    }

    /** One picture of a medical record: stored as a file, answered with its id and download URL. */
    private Object uploadImage(Req r) {
        return FeedbackArea.keepImage(store, r, r.need("clinicId"), "recordImages", "RI");
    }

    /**
     * Moves the patient from the state the status code starts with to the one it ends with; the
     * first move into treatment opens his visit (table "visits") with the logged-in doctor.
     */
    private Object changeState(Req r) {
        String status = r.need("status"), clinicId = r.need("clinicId");
        if (status.length() != 2) throw ApiError.invalid("status", status);
        JsonObject dws = JsonParser.parseString(r.need("dwsAcography")).getAsJsonObject();
        JsonObject triage = store.get("triages", "TRIAGE_ID", s(dws, "triageId"), "queue entry");
        if (!clinicId.equals(s(triage, "CLINIC_ID"))) throw ApiError.notFound("queue entry", s(dws, "triageId"));
        if (!String.valueOf(status.charAt(0)).equals(s(triage, "TREATMENT_STATE"))) {
            throw ApiError.state("The patient is no longer in that state");
        }
        String to = String.valueOf(status.charAt(1));
        if ("1".equals(to) && s(triage, "ACOGRAPHY_ID") == null) {
            JsonObject doctor = store.find("employees", "casUuid", r.need("casUuid"));
            JsonObject visit = new JsonObject();
            visit.addProperty("clinicId", clinicId);
            visit.addProperty("patientId", s(triage, "EMPI_ID"));
            visit.addProperty("doctorId", doctor == null ? null : s(doctor, "doctorId"));
            visit.addProperty("departmentName", doctor == null ? null : s(doctor, "clinicDept"));
            visit.addProperty("visitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            visit.addProperty("apptFlag", s(triage, "APPT_RECORD_ID") == null ? "0" : "1");
            // A booked patient's visit keeps the time span he booked.
            JsonObject booked = s(triage, "APPT_RECORD_ID") == null ? null : store.find("appointments", "APPT_ORDER_CODE", s(triage, "APPT_RECORD_ID"));
            if (booked != null) visit.addProperty("apptTime", s(booked, "START_TIME") + "-" + s(booked, "END_TIME"));
            store.insert("visits", "visitId", "V", visit);
            triage.addProperty("ACOGRAPHY_ID", s(visit, "visitId"));
        }
        triage.addProperty("TREATMENT_STATE", to);
        triage.addProperty("MODIFY_DATE", System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", "0");
        result.addProperty("acographyId", s(triage, "ACOGRAPHY_ID"));
        return result;
    }

    /**
     * A booked patient whose visit is confirmed comes in: he waits in the queue of the booked
     * doctor, as the clinic's patient of that phone number (one of the doctor's, new when none).
     */
    static void bringIn(Store store, JsonObject appointment) {
        String clinicId = s(appointment, "CLINIC_ID"), mobile = s(appointment, "VISIT_MOBILE");
        JsonObject doctor = store.find("employees", "doctorId", s(appointment, "DOCTOR_ID"));
        String casUuid = doctor == null ? null : s(doctor, "casUuid");
        List<JsonObject> known = store.where("patients", p -> clinicId.equals(s(p, "clinicId")) && mobile != null && mobile.equals(s(p, "mobile")));
        JsonObject patient = known.isEmpty() ? new JsonObject() : known.get(0);
        if (known.isEmpty()) {
            patient.addProperty("name", s(appointment, "VISIT_NAME"));
            patient.addProperty("mobile", mobile);
            patient.addProperty("sexCode", s(appointment, "VISIT_GENDER"));
            patient.addProperty("patientBirthDate", s(appointment, "VISIT_BRITHDAY"));
            patient.addProperty("clinicId", clinicId);
            patient.addProperty("casUuid", casUuid);
            store.insert("patients", "empiId", "EMPI", patient);
        }
        queue(store, clinicId, casUuid, patient, s(appointment, "DOCTOR_ID"), "0", "APPT_RECORD_ID", s(appointment, "APPT_ORDER_CODE"));
    }

    /**
     * Puts the patient in the doctor's queue in the given treatment state ("0" waiting, "1" being
     * treated), linked to its appointment or visit by the named field.
     */
    private static JsonObject queue(Store store, String clinicId, String casUuid, JsonObject patient, String doctorId,
                                    String state, String linkField, String linkId) {
        JsonObject triage = new JsonObject();
        triage.addProperty("CLINIC_ID", clinicId);
        triage.addProperty("casUuid", casUuid);
        triage.addProperty("EMPI_ID", s(patient, "empiId"));
        triage.addProperty("PATIENT_NAME", s(patient, "name"));
        triage.addProperty("PATIENT_SEX", s(patient, "sexCode"));
        triage.addProperty("PATIENT_BIRTH_DATE", s(patient, "patientBirthDate"));
        triage.addProperty("MOBILE_NUMBER", s(patient, "mobile"));
        triage.addProperty("DOCTOR_ID", doctorId);
        triage.addProperty("VISIT_TYPE", "1");
        triage.addProperty(linkField, linkId);
        triage.addProperty("TREATMENT_STATE", state);
        triage.addProperty("ADD_DATE", System.currentTimeMillis());
        triage.addProperty("MODIFY_DATE", System.currentTimeMillis());
        return store.insert("triages", "TRIAGE_ID", "T", triage);
    }

    /**
     * A walk-in taken at once: the chosen patient (or a new one of the logged-in doctor) is put in
     * the queue as being treated, with his visit opened by that doctor.
     */
    private Object fastAccept(Req r) {
        String clinicId = r.need("clinicId");
        JsonObject info = JsonParser.parseString(r.need("fastRigisteInfo")).getAsJsonObject();
        String casUuid = s(r.account(), "casUuid");
        String name = s(info, "patientName");
        if (name == null || name.trim().isEmpty()) throw ApiError.invalid("patientName", name);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        JsonObject patient = s(info, "empiId") == null ? null : store.get("patients", "empiId", s(info, "empiId"), "patient");
        if (patient == null) {
            patient = new JsonObject();
            patient.addProperty("name", name.trim());
            patient.addProperty("mobile", s(info, "mobilePhoneNumber"));
            patient.addProperty("sexCode", s(info, "patientGender"));
            patient.addProperty("patientBirthDate", s(info, "patientBirthDate"));
            for (String f : new String[]{"livingAddressProvince", "livingAddressCity", "livingAddressCounty", "livingAddressVillage", "livingAddressCountryside"}) {
                patient.addProperty(f, s(info, f));
            }
            patient.addProperty("clinicId", clinicId);
            patient.addProperty("casUuid", casUuid);
            store.insert("patients", "empiId", "EMPI", patient);
        }
        patient.addProperty("lastTreatmentDate", today);
        JsonObject doctor = store.find("employees", "casUuid", casUuid);
        JsonObject visit = new JsonObject();
        visit.addProperty("clinicId", clinicId);
        visit.addProperty("patientId", s(patient, "empiId"));
        visit.addProperty("doctorId", doctor == null ? null : s(doctor, "doctorId"));
        visit.addProperty("departmentName", doctor == null ? null : s(doctor, "clinicDept"));
        visit.addProperty("visitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        visit.addProperty("apptFlag", "0");
        store.insert("visits", "visitId", "V", visit);
        JsonObject triage = queue(store, clinicId, casUuid, patient, doctor == null ? null : s(doctor, "doctorId"), "1",
                "ACOGRAPHY_ID", s(visit, "visitId"));
        JsonObject result = new JsonObject();
        result.addProperty("acographyId", s(visit, "visitId"));
        result.addProperty("empiId", s(patient, "empiId"));
        result.addProperty("triageId", s(triage, "TRIAGE_ID"));
        return result;
    }

    /** Keeps the sections sent for their visit (named by acographyId inside them); "" leaves a section as it was. */
    private Object saveRecord(Req r) {
        String clinicId = r.need("clinicId");
        String[][] sections = {{"medicalInfoWest", "westMedicalMedical"}, {"medicalInfoCN", "cnMedical"}, {"medicalInfoMouth", "medicalInfoMouth"}};
        JsonObject record = null;
        JsonObject result = new JsonObject();
        for (String[] sec : sections) {
            String text = r.str(sec[0]);
            if (text == null) continue;
            JsonObject info = JsonParser.parseString(text).getAsJsonObject();
            String acographyId = s(info, "acographyId");
            JsonObject inner = obj(info, "dwsMedicalRecord");
            if (acographyId == null && inner != null) acographyId = s(inner, "acographyId");
            if (acographyId == null) throw ApiError.missing("acographyId");
            JsonObject visit = store.get("visits", "visitId", acographyId, "visit");
            if (!clinicId.equals(s(visit, "clinicId"))) throw ApiError.notFound("visit", acographyId);
            record = store.find("medicalRecords", "acographyId", acographyId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("acographyId", acographyId);
                record.addProperty("clinicId", clinicId);
                record.addProperty("empiId", s(visit, "patientId"));
                store.table("medicalRecords").add(record);
            }
            record.add(sec[1], info);
            JsonObject part = new JsonObject();
            part.addProperty("acographyId", acographyId);
            result.add(sec[0].equals("medicalInfoCN") ? "CNResponse" : sec[0].equals("medicalInfoWest") ? "westResponse" : "mouthResponse", part);
        }
        if (record == null) throw ApiError.missing("medicalInfoWest");
        return result;
    }

    /** The patient's visits in the clinic, latest first, each with its record's complaint and diagnosis. */
    private Object treatNotes(Req r) {
        String clinicId = r.need("clinicId"), empiId = r.need("empiId");
        List<JsonObject> visits = new ArrayList<>(store.where("visits",
                v -> clinicId.equals(s(v, "clinicId")) && empiId.equals(s(v, "patientId"))));
        visits.sort(Comparator.comparing((JsonObject v) -> String.valueOf(s(v, "visitTime"))).reversed());
        JsonArray notes = new JsonArray();
        for (JsonObject v : visits) notes.add(note(v));
        return notes;
    }

    /** One visit as a treat note. */
    private JsonObject note(JsonObject v) {
        JsonObject note = new JsonObject();
        note.addProperty("acographyId", s(v, "visitId"));
        note.addProperty("treatmentDate", s(v, "visitTime"));
        note.addProperty("treatmentTimeSpan", s(v, "apptTime"));
        note.addProperty("doctorId", s(v, "doctorId"));
        JsonObject doctor = store.find("doctors", "id", s(v, "doctorId"));
        if (doctor != null) note.addProperty("doctorName", s(doctor, "doctorName"));
        JsonObject record = store.find("medicalRecords", "acographyId", s(v, "visitId"));
        if (record != null) {
            note.addProperty("diagnosis", diagnosis(record));
            JsonObject west = obj(record, "westMedicalMedical");
            JsonObject westRecord = west == null ? null : obj(west, "dwsMedicalRecord");
            if (westRecord != null) note.addProperty("chiefComplaint", s(westRecord, "chiefComplaint"));
        }
        return note;
    }

    /** One visit of the clinic as a treat note. */
    private Object treatDetail(Req r) {
        String clinicId = r.need("clinicId"), acographyId = r.need("acographyId");
        JsonObject visit = store.get("visits", "visitId", acographyId, "visit");
        if (!clinicId.equals(s(visit, "clinicId"))) throw ApiError.notFound("visit", acographyId);
        return note(visit);
    }

    /** The west diagnoses joined with ",", else the Chinese-medicine diagnosis. */
    private static String diagnosis(JsonObject record) {
        StringBuilder text = new StringBuilder();
        JsonObject west = obj(record, "westMedicalMedical");
        JsonElement list = west == null ? null : west.get("dwsDiagnosisRecordList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String d = s(e.getAsJsonObject(), "diagnosis");
                if (d == null || d.isEmpty()) d = s(e.getAsJsonObject(), "diagnosisIcd10");
                if (d == null || d.isEmpty()) continue;
                if (text.length() > 0) text.append(",");
                text.append(d);
            }
        }
        JsonObject cn = obj(record, "cnMedical");
        if (text.length() == 0 && cn != null && s(cn, "chineseTraDiagnosis") != null) {
            text.append(s(cn, "chineseTraDiagnosis"));
        }
        return text.toString();
    }

    private static JsonObject obj(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The visit's medical record (empty sections when none was saved yet). */
    private Object recordInfo(Req r) {
        String clinicId = r.need("clinicId"), acographyId = r.need("acographyId");
        JsonObject visit = store.get("visits", "visitId", acographyId, "visit");
        if (!clinicId.equals(s(visit, "clinicId"))) throw ApiError.notFound("visit", acographyId);
        JsonObject record = store.find("medicalRecords", "acographyId", acographyId);
        JsonObject result = new JsonObject();
        result.addProperty("patientId", s(visit, "patientId"));
        result.addProperty("oid", acographyId);
        if (record != null) {
            for (String k : new String[]{"westMedicalMedical", "cnMedical", "medicalInfoMouth"}) {
                if (record.has(k)) result.add(k, record.get(k));
            }
        }
        return result;
    }
}
