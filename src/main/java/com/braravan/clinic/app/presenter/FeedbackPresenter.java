/*
 * Sends a feedback entry, optionally after uploading its attached images. submitWithImages resets
 * the batch state, then either posts at once or starts one upload per image. Each upload success
 * stores its image id in the slot for that image's list position. When the success count equals
 * the image count, the ids are joined and submitFeedback posts them. Clinic id, uuid and mobile
 * are read once from UserSession and sent with every request.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.model.FeedbackM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.UpLoadImageResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.SaveStatusView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FeedbackPresenter extends BasePresenter {

    private SaveStatusView view;
    /**
     * imageCount is the batch size set by submitWithImages; uploadedCount counts upload successes
     * and triggers submission when it reaches imageCount.
     */
    private int imageCount, uploadedCount;
    private String clinicId, uuid, mobile;
    /**
     * Slots are indexed by list position, so ids join in list order however the uploads finish;
     * five slots fit positions 0 to 4.
     */
    private String[] imageIdArray;
    private String imageIds ;
    private int failureCount;

    private FeedbackM feedbackModel;

    public FeedbackPresenter(SaveStatusView view) {
        // getLoginInfo() is dereferenced directly, so a login must exist before this presenter is
        // built.
        clinicId = UserSession.getInstance().getClinicId();
        uuid = UserSession.getInstance().getLoginInfo().casUuid;
        mobile = UserSession.getInstance().getLoginInfo().mobile;
        imageIdArray = new String[5];
        failureCount = 0;
        feedbackModel = new FeedbackM();
        bindModel(feedbackModel);

        this.view = view;
    }

    public void close() {
        view.onSaveRetry();
    }


    /**
     * Only success reports onSaveResult(true); an error just hides progress and toasts, leaving
     * the screen open for another attempt.
     */
    public void submitFeedback(String content, String contact, String imageIds) {
        view.showProgress(R.string.common_is_doing_request);

        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                view.hideProgress();
                view.showToast(R.string.toast_submit_success);

                view.onSaveResult(true);
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.hideProgress();
                view.showToast(R.string.toast_submit_fail);
            }
        };

        feedbackModel.postFeedback(callback, content, clinicId, uuid, contact, mobile, imageIds);
    }

    private void uploadImage(String path, final int index, String name, final String content, final
    String contact) {
        // An empty path returns with no request, so it never adds to uploadedCount.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        view.showProgress(R.string.toast_uploading_image);
        ResponseCallback<UpLoadImageResponse> callback = new ResponseCallback<UpLoadImageResponse>() {
            @Override
            protected void onSuccess(UpLoadImageResponse response) {
                if (response.getResult() != null) {
                    UpLoadImageResponse.ImageResult result = response.getResult();
                    uploadedCount++;
                    imageIdArray[index] = result.getImageId();

                    // With three images, the third success makes uploadedCount 3 == imageCount and
                    // the feedback is posted; a failed upload keeps the count short, so that batch
                    // is not submitted.
                    if (uploadedCount == imageCount) {
                        // get concat the upload image's id;
                        for (String id : imageIdArray) {
                            if (!TextUtils.isEmpty(id)) {
                                // Each id gets a trailing separator, so ids A and B in slots 0 and
                                // 1 give "A|B|"; empty slots are skipped.
                                imageIds = imageIds + id + "|";
                            }
                        }

                        view.hideProgress();
                        submitFeedback(content, contact, imageIds);
                    }

                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.hideProgress();

                failureCount++;
                // Several uploads in one batch may fail; only the first shows a toast, using the
                // server message if there is one, else the fixed upload-failure string.
                if (failureCount == 1) {
                    view.showToast(!isServerMsg ? WanjiaApplication.getAppContext().getString(R
                            .string.toast_upload_image_fail) : message);
                }
            }
        };

        feedbackModel.uploadImage(new File(path), clinicId, uuid, name, callback);
    }

    public void submitWithImages(List<ImageItem> itemList, String content, String contact) {
        // These fields persist across calls, so they are reset before any upload; otherwise a
        // second batch would start with the previous batch's counts and ids.
        imageCount = itemList.size();
        uploadedCount = 0;
        failureCount = 0;
        imageIds = "";
        Arrays.fill(imageIdArray, null);
        if (imageCount > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                ImageItem item = itemList.get(i);
                uploadImage(item.getImagePath(), i, item.getImageName(), content, contact);
            }
        } else {
            submitFeedback(content, contact, imageIds);
        }
    }

    public void notifyFinished(boolean isDone) {
        view.onSaveResult(isDone);
    }

    public void onBack() {
        view.onSaveDone();
    }
}
