/*
 * Queues electronic medical record requests: save, image upload, treatment status change, record
 * lookup and quick acceptance. Every request but the upload goes through ClinicApiRequests with
 * the caller's ResponseCallback; the upload builds its multipart request here and posts it on the
 * api client.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.ChangeStatusResponse;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.MedicalRecordSaveResponse;
import com.braravan.clinic.app.model.response.UpLoadImageResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

/**
 * 电子病历相关
 */
public class MedicalRecordM extends BaseM {
    //保存电子病历信息
    public void saveMedicalRecordInfo(String control, String casUuid, String patientId, String editDate, String smsNotice, final ResponseCallback<MedicalRecordSaveResponse> callback) {
        // Arguments pass straight through; smsNotice is a string, not a boolean, and control is
        // forwarded unchecked.
        ClinicApiRequests.saveMedicalRecord(control, casUuid, patientId, editDate, smsNotice).enqueue(callback);
    }

    //上传电子病历图片
    public void uploadImage(File file, String clinicId, String casUuid, final Callback<UpLoadImageResponse> listener) {
        // The media type is the bare string "image"; the part below is named "imageStream" and
        // carries the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("image"), file);
        MultipartBody.Part imageStream = MultipartBody.Part.createFormData("imageStream", file.getName(), body);
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("app_code", "37017");
        requestBody.put("clinicId", clinicId);
        requestBody.put("casUuid", casUuid);
        // The suffix is added to the full name, e.g. "xray.png" becomes "xray.png.jpg".
        requestBody.put("imageName", file.getName() + ".jpg");
        requestBody.put("imageSource", "3");
        // The text fields pass through buildSignedMultipartBody and are sent with the image part;
        // only the code "37017" and the target request differ from the feedback upload.
        api.postUploadMedicalRecordFile(ClinicApiRequests.buildSignedMultipartBody(requestBody), imageStream).enqueue(listener);

    }

    //改变接诊状态
    public void changeTreatmentStatus(String casUuid, String treatmentId, String status, String clinicId, final ResponseCallback<ChangeStatusResponse> callback) {
        ClinicApiRequests.changeTreatmentStatus(casUuid, treatmentId, status, clinicId).enqueue(callback);
    }

    public void getMedicalRecordInfo(String casUuid, String patientId, String clinicDoctorRelationId, final ResponseCallback<MedicalRecordInfoResponse> callback) {
        // The record is looked up by patient id and the clinic-doctor relation id, together with
        // casUuid.
        ClinicApiRequests.queryMedicalRecordInfo(casUuid, patientId, clinicDoctorRelationId).enqueue(callback);
    }

    //快捷接诊
    public void fastAccept(String casUuid, String treatmentId, String clinicId, final ResponseCallback<FastAcceptResponse> callback) {
        // Takes the same treatment id and clinic id as changeTreatmentStatus but no status value.
        ClinicApiRequests.fastAcceptRegister(casUuid, treatmentId, clinicId).enqueue(callback);

    }


}
