/*
 * Uploads proof images for a customer appointment, then submits the list of their server paths; it
 * also loads the appointment detail. uploadImages resets the shared state, counts the local images
 * and sends one multipart upload per local image, while collecting the paths of images already on
 * the server. Each upload response adds its path, and the response that brings the count to
 * imageCount triggers submitAppointmentVoucher. Because uploadImages clears these counters, one
 * batch should finish before the next starts.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.CustomerAppointmentActionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

public class VoucherPresenter extends BasePresenter {

    private CustomerAppointmentActionCallback view;

    /**
     * Number of local images in the current batch; submission waits until uploadedImages reaches
     * this size.
     */
    private int imageCount;
    private List<ImageItem> uploadedImages = new ArrayList<>();//上传成功后用于添加到已保存的图片列表
    private List<ImageItem> savedImages = new ArrayList<>();//已成功保存的图片列表

    final String tag = this.getClass().getSimpleName();
    /**
     * Server paths of the batch, separated by '|', built up as images are collected.
     */
    private String imageIds = "";

    public VoucherPresenter(CustomerAppointmentActionCallback view) {
        this.view = view;
    }

    private void uploadImage(String imagePath, int picType, String appointId) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Progress is shown once per image upload.
        view.showProgress("上传凭证中...,请稍候!");
        ResponseCallback<RegisterResponse> responseCallback = new ResponseCallback<RegisterResponse>() {
            @Override
            protected void onSuccess(RegisterResponse response) {
                RegisterResponse.Result data = response.getResult();
                if (data != null) {
                    ImageItem uploadImageItem = new ImageItem(data.getPicName(),
                            Integer.valueOf(
                                    data.getPicType()));
                    uploadImageItem.setNetworkPath(data.getAbsoluteFile());

                    // Paths are appended as responses arrive, so uploaded paths follow completion
                    // order. For example, two saved paths and three local images give imageCount 3
                    // and imageIds "s1|s2|" after the loop; after the third success it is
                    // "s1|s2|u1|u2|u3|", trimmed to "s1|s2|u1|u2|u3" for submission.
                    uploadedImages.add(uploadImageItem);
                    imageIds += uploadImageItem.getNetworkPath() + "|";
                    LogUtils.log(tag, uploadedImages.size() + "?=" + imageCount);
                    if (uploadedImages.size() == imageCount) {//已全部上传
                        savedImages.addAll(uploadedImages);
                        submitAppointmentVoucher(appointId, StringUtils2.trimEnd(imageIds, "|"));

                    }
                }
            }

            // A failed upload only toasts, so uploadedImages never reaches imageCount and nothing
            // is submitted for the batch; non-data errors get a fixed upload-failure text.
            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                view.showToast(isDataException ? errorMessage : "图片上传失败");
            }
        };
        uploadVoucherFile(new File(imagePath), String.valueOf(picType), appointId,
                responseCallback);
    }

    public void uploadVoucherFile(File imageFile, String picType, String appointmentId,
                                  Callback<RegisterResponse> callback) {

        // The file is sent as one multipart part named "image"; the other fields, including the
        // clinic id as dirId, go through ClinicApiRequests.buildSignedMultipartBody. The callback
        // is a plain Retrofit Callback, so any caller's handler can be passed.
        RequestBody imageBody =
                RequestBody.create(MediaType.parse("image/png"), imageFile);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image",
                imageFile.getName(), imageBody);

        String folderId = UserSession.getInstance().getClinicId();

        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("app_code", "20102");
        requestParams.put("appointId", appointmentId);
        requestParams.put("dirId", folderId);
        requestParams.put("picType", picType);
        requestParams.put("suffix", "jpg");

        WanjiaApplication.getHttpClient()
                .getApiService()
                .postUploadVoucherSingleFile(
                        ClinicApiRequests.buildSignedMultipartBody(requestParams), imagePart)
                .enqueue(callback);
    }

    public void loadAppointment(String appointId) {
        ResponseCallback<BaseResponse<CustomerAppointmentBean>> responseCallback = new ResponseCallback<BaseResponse<CustomerAppointmentBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CustomerAppointmentBean> response) {
                view.showCustomerAppointment(response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                view.showToast(errorMessage);
            }
        };
        ClinicApiRequests.queryAppointDetail(appointId).enqueue(responseCallback);
    }

    /**
     * Sends the '|'-separated paths together with the session's clinic id; the view gets true on
     * success, or false with the error text.
     */
    public void submitAppointmentVoucher(String appointId, String images) {
        LogUtils.log(tag, images);
        ResponseCallback<BaseResponse<String>> responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                view.showCustomerResult(true, null);
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                view.showCustomerResult(false, errorMessage);
            }
        };
        ClinicApiRequests.uploadAppointProveImage(appointId,
                UserSession.getInstance().getClinicId(), images).enqueue(responseCallback);
    }

    public void uploadImages(List<ImageItem> imageList, final String appointId) {
        savedImages.clear();
        uploadedImages.clear();
        imageCount = 0;
        imageIds = "";

        //先计算要上传的数据量
        for (ImageItem imageItem : imageList) {
            if (!imageItem.isNetworkPic()) {
                imageCount++;
            }
        }

        for (ImageItem imageItem : imageList) {
            if (!imageItem.isNetworkPic()) {
                uploadImage(imageItem.getImagePath(), imageItem.getPicType(), appointId);
            } else {//图片是已经上传过的
                imageIds += imageItem.getNetworkPath() + "|";
                savedImages.add(imageItem);
            }
        }

        // With no local images, no upload callback will ever submit, so the saved paths are
        // submitted here at once.
        if (imageCount == 0) {//没图片要上传就直接保存
            submitAppointmentVoucher(appointId, imageIds);
        }
    }
}
