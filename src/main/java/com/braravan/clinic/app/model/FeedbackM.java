/*
 * Sends feedback text and uploads feedback images. postFeedback queues the text fields on the api
 * client, while uploadImage builds a multipart request from a file and a map of fields before
 * posting it.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.UpLoadImageResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

public class FeedbackM extends BaseM {

    public void postFeedback(Callback<BaseResponse<String>> callback, String content, String clinicId, String
            casUuid, String contactPhone, String contactName, String imageIds) {
        // The trailing 3 is the fixed feedbackSource.
        api.postFeedback("35001", content, contactPhone, contactName, casUuid, clinicId,
                imageIds, 3).enqueue(callback);
    }

    public void uploadImage(File file, String clinicId, String casUuid, String remark, Callback<UpLoadImageResponse> listener) {
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        // The form part is named "imageStream" and carries the file's own name; its body is
        // declared image/png whatever the file holds.
        MultipartBody.Part imageStream = MultipartBody.Part.createFormData("imageStream", file.getName(), body);
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("app_code", "35002");
        requestBody.put("clinicId", clinicId);
        requestBody.put("casUuid", casUuid);
        // The suffix is added to the full name, e.g. "scan.png" becomes "scan.png.jpg".
        requestBody.put("imageName", file.getName() + ".jpg");
        requestBody.put("imageSource", "3");
        // The text fields pass through buildSignedMultipartBody and are sent alongside the image
        // part.
        api.postUploadFeedBackFile(ClinicApiRequests.buildSignedMultipartBody(requestBody), imageStream).enqueue(listener);
    }
}
