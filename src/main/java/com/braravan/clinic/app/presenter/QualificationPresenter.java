/*
 * Uploads a doctor's qualification images and then submits either a new doctor (create) or updated
 * qualifications. submitNewDoctor and saveDoctorInfo first store the form fields in the model,
 * then uploadImages counts the local images and uploads each one. Network images go straight into
 * completedImages. Each upload success adds to uploadedImages, and when that list reaches
 * uploadCount everything is submitted in one request. The counters and lists are shared across
 * callbacks and reset at the start of each batch. loadImagesFromPaths fills a picker with existing
 * server images, and requestMedicalApply is a separate single request.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.BaseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.model.QualicationM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.QualicationResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.view2.LoadingView;
import com.braravan.clinic.app.view2.RefreshCallback;
import com.braravan.clinic.app.view2.ResultMessageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QualificationPresenter extends BasePresenter {

    private ResultMessageView qualificationView;
    private RefreshCallback certificateView;
    private QualicationM qualificationModel;
    final String tag = getClass().getSimpleName();
    /**
     * Number of local images in the current batch, which is how many upload successes must arrive
     * before submitting.
     */
    private int uploadCount;
    private List<ImageItem> uploadedImages = new ArrayList<>();
    /**
     * Images for the final submit: network images added during the loop, then uploaded ones once
     * all of them are in.
     */
    private List<ImageItem> completedImages = new ArrayList<>();
    /**
     * Passed only to createDoctor, so it affects only the create path.
     */
    private boolean autoSubmit=false;

    public QualificationPresenter(ResultMessageView qualificationView) {
        this.qualificationView = qualificationView;
        qualificationModel = new QualicationM();
        bindModel(qualificationModel);
    }

    public QualificationPresenter(RefreshCallback certificateView) {
        this.certificateView = certificateView;
        qualificationModel = new QualicationM();
        bindModel(qualificationModel);
    }

    private void uploadFile(String absolutePath, final int picType, final boolean isCreate) {
        if (TextUtils.isEmpty(absolutePath)){
            return;
        }
        // The view is captured when the upload starts, so onDestroy does not clear it for this
        // callback. The certificate view wins when both are set.
        final LoadingView mView = certificateView!=null?certificateView:qualificationView;
        BaseCallback callback = new ResponseCallback<RegisterResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(RegisterResponse response) {
                RegisterResponse.Result result = response.getResult();
                if (result != null) {
                    // The returned picType must be numeric text for Integer.valueOf.
                    uploadedImages.add(new ImageItem(result.getPicName(), Integer.valueOf(result.getPicType())));
                    LogUtils.info(tag, uploadedImages.size() + "?=" + uploadCount);
                    // Submit once every local image has been uploaded
                    if (uploadedImages.size() == uploadCount) {
                        // Example: with three images, two of them local, uploadCount is 2 and the
                        // submit fires on the second upload success.
                        completedImages.addAll(uploadedImages);
                        if (isCreate) {
                            submitDoctorInfo(completedImages);
                        } else {
                            submitQualification(completedImages);
                        }
                    }
                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                // A failed upload never adds to uploadedImages, so the count is not reached and
                // nothing is submitted for that batch.
                mView.hideProgress();
                mView.showToast(TextUtils.isEmpty(message) ?"图片上传失败":message);
            }

        };

        qualificationModel.submitSingleFile(new File(absolutePath), String.valueOf(picType), callback, isCreate);
    }

    private void submitDoctorInfo(List<ImageItem> imageItemList) {
        BaseCallback callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                // On success the qualification view gets the result message, and otherwise the
                // certificate view is refreshed. Neither hides progress here.
                if (qualificationView!=null) {
                    qualificationView.showResultMessage(true, "");
                }else{
                    if (certificateView!=null){
                        certificateView.onRefresh();
                    }
                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                if (qualificationView != null) {
                    qualificationView.showResultMessage(false, message);
                } else if (certificateView != null) {
                    certificateView.showToast(message);
                }
            }

        };
        qualificationModel.createDoctor(imageItemList, callback,autoSubmit);
    }


    private void uploadImages(List<ImageItem> ImageItems, final boolean isCreate) {
        // Clearing first keeps results from an earlier batch out of this batch's count and submit.
        completedImages.clear();
        uploadedImages.clear();
        uploadCount = 0;
        // Only local images need uploading; network images are reused as they are
        for (ImageItem imageItem : ImageItems) {
            if (!imageItem.isNetworkPic()) {
                uploadCount += 1;
            }
        }
        // One of the two views must be set. The certificate view is preferred, as in uploadFile.
        LoadingView showV = certificateView!=null?certificateView:qualificationView;
        showV.showProgress("上传资质认证资料中...,请稍候!");
        for (ImageItem imageItem : ImageItems) {
            if (!imageItem.isNetworkPic()) {
                uploadFile(imageItem.getImagePath(), imageItem.getPicType(), isCreate);
            } else {
                completedImages.add(imageItem);
            }
        }
        // With no local images, nothing will trigger a submit from a callback, so it is sent at
        // once with only the network images. An empty list is submitted empty.
        if (uploadCount==0){
            if (isCreate) {
                submitDoctorInfo(completedImages);
            } else {
                submitQualification(completedImages);
            }
        }
    }


    private void submitQualification(List<ImageItem> ImageItems) {
        BaseCallback callback = new ResponseCallback<QualicationResponse>() {
            @Override
            protected void onSuccess(QualicationResponse response) {
                // Results go only to the certificate view, so a qualification-view instance gets
                // no reply here.
                if (certificateView == null) {
                    return;
                }
                certificateView.hideProgress();
                certificateView.onRefresh();
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                if (certificateView == null) {
                    return;
                }
                certificateView.hideProgress();
                certificateView.showToast(message);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        qualificationModel.submitQuli(ImageItems, callback);
    }

    public void loadImagesFromPaths(String relativePath, String netWorkPaths, ImagePicker mImagePicker, int picType) {
        // Both the relative path and the name list must be non-empty, or the picker is left
        // untouched.
        if (TextUtils.isEmpty(relativePath)){
            return;
        }
        if (TextUtils.isEmpty(netWorkPaths)) {
            return;
        }
        String host = UserSession.getInstance().getImageRootUrl();
        // The names are split with the model's pattern, which String.split treats as a regex. Each
        // full URL is host + relativePath + name, so "h/", "a/" and "x.jpg" give "h/a/x.jpg".
        String[] imagePaths = netWorkPaths.split(qualificationModel.regularExpSplit);
        for (int i = 0; i < imagePaths.length; i++) {
            // The true flag marks each item as a network picture, so uploadImages reuses it
            // instead of uploading it.
            ImageItem imageItem = new ImageItem(imagePaths[i], picType, true);
            imageItem.setNetworkPath(host+relativePath+imagePaths[i]);
            mImagePicker.getImageItems().add(imageItem);
        }
        mImagePicker.refresh();
    }

    public void submitNewDoctor(String mobileNum, String name, String imageName, String bankNum, String bankName,
                                String openBankName, String settlementName, String idNum, String identityBPath,
                                String identityFPath, String practiceNum, List<ImageItem> ImageItems, String doctorId) {
        // The final true marks the model values as a create. saveDoctorInfo passes false.
        qualificationModel.setValue(name, imageName, bankNum, bankName, openBankName, settlementName, idNum, identityBPath, identityFPath, practiceNum, true);
        qualificationModel.setCreateDoctorId(doctorId);
        qualificationModel.setCreateDoctorMobile(mobileNum);
        uploadImages(ImageItems, true);
    }

    public void saveDoctorInfo(String name, String imageName, String bankNum, String bankName,
                               String openBankName, String settlementName, String idNum, String identityBPath,
                               String identityFPath, String practiceNum, List<ImageItem> ImageItems) {
        qualificationModel.setValue(name, imageName, bankNum, bankName, openBankName, settlementName, idNum, identityBPath, identityFPath, practiceNum, false);
        uploadImages(ImageItems, false);
    }

    /**
     * A clinic creates a doctor together with the relation request (23003). The photo groups come
     * as uploaded picture names joined by '|', practice photos before qualification photos.
     * qualificationCode and sourceFlag are not part of that request.
     */
    public void requestMedicalApply(String mobile, String titleCode, String qualificationCode, String practicePics,
                                    String qualificationPics, String departCode, String goodArea, String headPath,
                                    String practiceArea, String licenseNo, String practiceNo, String doctorName,
                                    String titlePics, String sourceFlag, String id) {
        // No progress is shown by this method, but both outcomes hide it on the qualification
        // view. Replies after onDestroy are dropped.
        BaseCallback callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                if (qualificationView == null) {
                    return;
                }
                qualificationView.hideProgress();
                qualificationView.showResultMessage(true, "");
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                if (qualificationView == null) {
                    return;
                }
                qualificationView.hideProgress();
                qualificationView.showResultMessage(false, message);
            }
        };
        // The clinic id comes from the session, and blank strings fill the request positions this
        // method has no value for.
        ClinicApiRequests.createDoctorRelation(id, UserSession.getInstance().getClinicId(), mobile, doctorName, headPath,
                licenseNo, qualificationPics, practiceNo, practicePics, "", "", "",
                titleCode, titlePics, departCode, "", goodArea, practiceArea).enqueue(callback);
    }

    /**
     * Lets go of the screens once they are destroyed.
     */
    public void onDestroy() {
        // After this, the submitQualification and requestMedicalApply callbacks return early. The
        // submitDoctorInfo callbacks then call neither view.
        qualificationView = null;
        certificateView = null;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }
}
