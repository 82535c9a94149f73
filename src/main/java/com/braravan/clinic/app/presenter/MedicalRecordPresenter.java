/*
 * Saves a patient's medical record for up to three record types (western, Chinese, mouth), first
 * uploading any local images, and also loads records, changes treatment status and fast-accepts a
 * patient. saveRecordWithImages stores the three records in fields. resetImagePaths clears their
 * image fields, adds net image paths and counts local images into pendingUploads, and then each
 * local image is compressed and uploaded. Every upload outcome adjusts uploadedCount or
 * pendingUploads and calls saveIfUploadsDone, which appends the uploaded URLs and sends each
 * present record as JSON once the two counts meet. After a successful save, failedCount goes to
 * the view.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ChineseMedicalInfo;
import com.braravan.clinic.app.bean.MouthMedicalInfo;
import com.braravan.clinic.app.bean.WestMedicalInfo;
import com.braravan.clinic.app.fragment.PatientReceptionMedicalFragment;
import com.braravan.clinic.app.model.MedicalRecordM;
import com.braravan.clinic.app.model.response.ChangeStatusResponse;
import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;
import com.braravan.clinic.app.model.response.MedicalRecordSaveResponse;
import com.braravan.clinic.app.model.response.UpLoadImageResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.view2.MedicalRecordView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * *
 * function: 病例相关api接口
 */


public class MedicalRecordPresenter extends BasePresenter {

    /**
     * Held strongly, and every callback calls it directly without an attach check.
     */
    private MedicalRecordView view;
    /**
     * Number of local images still expected to finish. It drops when an upload fails or an image
     * cannot be compressed, so comparing it with uploadedCount shows when every image has an
     * outcome.
     */
    private int pendingUploads = 0;
    /**
     * Uploads that came back with a result. Reset to 0 before each save run.
     */
    private int uploadedCount = 0;
    /**
     * Uploaded URLs per record type, each array sized 10 and indexed by an item's position in its
     * own type's list. Empty slots stay null and are skipped when URLs are appended.
     */
    String[] westImages;
    String[] chineseImages;
    String[] mouthImages;
    /**
     * Model that carries out the upload, load, save, status and fast-accept requests.
     */
    private MedicalRecordM medicalRecordModel;

    /**
     * Records of the current save run, replaced on each saveRecordWithImages call. Any of them may
     * be null.
     */
    private WestMedicalInfo westInfo;
    private ChineseMedicalInfo chineseInfo;
    private MouthMedicalInfo mouthInfo;

    /**
     * Read from UserSession once, when the presenter is built. The save that follows uploads uses
     * these fields, not the arguments given to saveRecordWithImages.
     */
    private  String clinicId = UserSession.getInstance().getClinicId();
    private  String casUuid = UserSession.getInstance().getLoginInfo().casUuid;
    /**
     * Uploads in the current run whose request failed or returned no result. A failed compression
     * lowers pendingUploads but adds nothing here.
     */
    private int failedCount = 0;
    public MedicalRecordPresenter(MedicalRecordView view) {
        this.view = view;
        medicalRecordModel = new MedicalRecordM();
    }

    /**
     * Appends each non-empty uploaded URL plus a comma to an image field, in array order. Western
     * and mouth URLs go to the first diagnosis record and Chinese ones to
     * chineseInfo.diagnosisImage. A null field starts fresh instead of gaining "null" text. For
     * example, slots "a", null, "b" added to an empty field give "a,b,".
     */
    private void appendImageUrls() {
        int i = 0;
        while (i < westImages.length) {
            if (westImages[i] != null && !TextUtils.isEmpty(westImages[i])) {
                if (westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage == null) {
                    westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage = westImages[i] + ",";
                } else {
                    westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage += westImages[i] + ",";
                }
            }
            i++;
        }
        for (i = 0; i < chineseImages.length; i++) {
            if (chineseImages[i] != null && !TextUtils.isEmpty(chineseImages[i])) {
                if (chineseInfo.diagnosisImage == null) {
                    chineseInfo.diagnosisImage = chineseImages[i] + ",";
                } else {
                    chineseInfo.diagnosisImage += chineseImages[i] + ",";
                }
            }
        }
        for (i = 0; i < mouthImages.length; i++) {
            if (mouthImages[i] != null && !TextUtils.isEmpty(mouthImages[i])) {
                if (mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage == null) {
                    mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage = mouthImages[i] + ",";
                } else {
                    mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage += mouthImages[i] + ",";
                }
            }
        }
    }
    /**
     * Saves the records once no pending upload is left.
     */
    private void saveIfUploadsDone() {
        // Reached after every upload outcome, including the compression-failure path, and acts
        // only when the counts are equal. For example, three local images with one failure take
        // pendingUploads from 3 to 2, and the second success triggers the save with failedCount 1.
        // Progress is hidden here before the save request shows its own, and null records are sent
        // as empty strings.
        if (uploadedCount == pendingUploads) {
            view.hideProgress();
            appendImageUrls();
            String westJson = "";
            String chineseJson = "";
            String mouthJson = "";
            if (westInfo != null) {
                westJson = new Gson().toJson(westInfo);
            }
            if (chineseInfo != null) {
                chineseJson = new Gson().toJson(chineseInfo);
            }
            if (mouthInfo != null) {
                mouthJson = new Gson().toJson(mouthInfo);
            }
            saveMedicalRecordInfo(clinicId, casUuid, westJson, chineseJson, mouthJson);
        }
    }

    /**
     * Only items with a non-empty path are uploaded, matching the count made in resetImagePaths.
     * The image is compressed first, and the returned URL is stored at index in the array chosen
     * by typeCode.
     */
    private void uploadImage(final PatientReceptionMedicalFragment.MedicalImageItem item, final int index) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.imgPath)) {
                ResponseCallback<UpLoadImageResponse> callback = new ResponseCallback<UpLoadImageResponse>() {
                    @Override
                    protected void onSuccess(UpLoadImageResponse response) {
                        // A response without a result is handled as a failure through onError.
                        if (response.getResult() != null) {
                            UpLoadImageResponse.ImageResult imageObj = response.getResult();
                            // uploadedCount rises before the URL is stored, so a typeCode outside
                            // 0-2 still counts but stores nothing.
                            uploadedCount++;
                            switch (item.typeCode) {
                                case 0:
                                    westImages[index] = imageObj.getImageUrl();
                                    break;
                                case 1:
                                    chineseImages[index] = imageObj.getImageUrl();
                                    break;
                                case 2:
                                    mouthImages[index] = imageObj.getImageUrl();
                                    break;
                            }
                            saveIfUploadsDone();
                        } else {
                            onError(null, null, false);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                        // A failure shrinks the expected total instead of raising uploadedCount,
                        // so the save still proceeds with the images that did upload.
                        pendingUploads--;
                        failedCount++;              //失败数量加一
                        saveIfUploadsDone();
                    }

                    @Override
                    public boolean shouldShowLoading() {
                        return false;
                    }
                };
                String compressPath = ImageUtils.compressImage(item.imgPath, true);
                if (compressPath != null && !TextUtils.isEmpty(compressPath)) {
                    medicalRecordModel.uploadImage(new File(compressPath), clinicId, casUuid, callback);
                } else {
                    // When compression yields no path, the image leaves the expected total at
                    // once, without a request and without counting as failed.
                    pendingUploads--;
                    saveIfUploadsDone();
                }
            }
        }

    }

    /**
     * Clears every image field on the records that are present. Local items with a path and a type
     * code of 0-2 are counted into pendingUploads. Net pictures have their path added straight to
     * the diagnosis field, so they come before any newly uploaded URLs. For example, net "u1" and
     * then upload "u2" give "u1,u2,".
     */
    private void resetImagePaths(List<PatientReceptionMedicalFragment.MedicalImageItem> items) {
        if (chineseInfo != null) {
            chineseInfo.chiefCompliantImage = "";
            chineseInfo.diagnosisImage = "";
        }

        if(westInfo != null) {
            // The western allergy, history and chief-complaint images and the mouth
            // chief-complaint image are cleared and never refilled in this class, so they go out
            // empty.
            westInfo.dwsMedicalRecord.allergiesHistoryImage = "";
            if (westInfo.dwsDiagnosisRecordList != null && westInfo.dwsDiagnosisRecordList.size() > 0) {
                westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage = "";
            }

            westInfo.dwsMedicalRecord.historyImage = "";
            westInfo.dwsMedicalRecord.chiefCompliantImage = "";
        }

        if (mouthInfo != null) {
            mouthInfo.dwsMedicalRecord.chiefCompliantImage = "";
            if (mouthInfo.dwsDiagnosisRecordList != null && mouthInfo.dwsDiagnosisRecordList.size() > 0) {
                mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage = "";
            }
        }
        // A net picture's typeCode chooses the record, which must be non-null and, for 0 and 2,
        // hold a first diagnosis record. Items with other codes are skipped.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isNetPic) {
                if (!TextUtils.isEmpty(items.get(i).imgPath) && items.get(i).typeCode >= 0 && items.get(i).typeCode <= 2) {
                    this.pendingUploads++;
                }
            } else {
                switch (items.get(i).typeCode) {
                    case 0:
                        westInfo.dwsDiagnosisRecordList.get(0).diagnosisImage += items.get(i).imgPath + ",";
                        break;
                    case 1:
                        chineseInfo.diagnosisImage += items.get(i).imgPath + ",";
                        break;
                    case 2:
                        mouthInfo.dwsDiagnosisRecordList.get(0).diagnosisImage += items.get(i).imgPath + ",";
                        break;
                }
            }
        }
    }

    public void saveRecordWithImages(String clinicId, String casUuid, WestMedicalInfo westInfo, ChineseMedicalInfo chineseInfo,
                                     MouthMedicalInfo mouthInfo, List<PatientReceptionMedicalFragment.MedicalImageItem> items) {

        // Items are split by typeCode so that each upload's index is its position within its own
        // type. Items with other codes go into no list.
        List<PatientReceptionMedicalFragment.MedicalImageItem> westMedicalItems = new ArrayList<>(10);
        List<PatientReceptionMedicalFragment.MedicalImageItem> chineseMedicalItems = new ArrayList<>(10);
        List<PatientReceptionMedicalFragment.MedicalImageItem> mouthMedicalItems = new ArrayList<>(10);
        // Fresh arrays for each run. Because a list position is used as the slot, each type must
        // have fewer than 10 items.
        westImages = new String[10];
        chineseImages = new String[10];
        mouthImages = new String[10];
        for (int i = 0; i < items.size(); i++) {
            switch (items.get(i).typeCode) {
                case 0:       //西医
                    westMedicalItems.add(items.get(i));
                    break;
                case 1:        //中医
                    chineseMedicalItems.add(items.get(i));
                    break;
                case 2:      //口腔
                    mouthMedicalItems.add(items.get(i));
                    break;
            }
        }
        this.westInfo = westInfo;
        this.chineseInfo = chineseInfo;
        this.mouthInfo = mouthInfo;

        // pendingUploads must be zeroed before resetImagePaths counts into it, and the other two
        // counters are cleared before any upload starts.
        this.pendingUploads = 0;
        this.resetImagePaths(items);
        this.uploadedCount = 0;
        this.failedCount = 0;
        // With nothing to upload, the records are serialized and saved at once, using this call's
        // clinicId and casUuid.
        if (pendingUploads > 0) {
            view.showProgress(R.string.toast_uploading_image, false, false);

            if (westMedicalItems != null && westMedicalItems.size() > 0) {
                //西医附带的图片，逐一上传
                int count = westMedicalItems.size();
                for (int i = 0; i < count; i++) {
                    if (!westMedicalItems.get(i).isNetPic) {
                        // Uploads start one after another without waiting, and each URL lands in a
                        // fixed slot by index whatever the order in which callbacks return.
                        this.uploadImage(westMedicalItems.get(i), i);
                    }
                }
            }

            if (chineseMedicalItems != null && chineseMedicalItems.size() > 0) {
                //中医附带的图片，逐一上传
                int count = chineseMedicalItems.size();
                for (int i = 0; i < count; i++) {
                    if (!chineseMedicalItems.get(i).isNetPic) {
                        this.uploadImage(chineseMedicalItems.get(i), i);
                    }
                }
            }

            if (mouthMedicalItems != null && mouthMedicalItems.size() > 0) {
                //口腔附带的图片，逐一上传
                int count = mouthMedicalItems.size();
                for (int i = 0; i < count; i++) {
                    if (!mouthMedicalItems.get(i).isNetPic) {
                        this.uploadImage(mouthMedicalItems.get(i), i);
                    }
                }
            }
        } else {//没有要上传的图片
            String westJson = "";
            String chineseJson = "";
            String mouthJson = "";
            if(this.westInfo != null) {
                westJson = new Gson().toJson(westInfo);
            }
            if(this.chineseInfo != null) {
                chineseJson = new Gson().toJson(chineseInfo);
            }
            if(this.mouthInfo != null) {
                mouthJson = new Gson().toJson(mouthInfo);
            }
            saveMedicalRecordInfo(clinicId,casUuid,westJson,chineseJson,mouthJson);
        }
    }

    public void loadMedicalRecordInfo(String clinicId, String casUuid, String treatId) {
        view.showProgress(R.string.common_is_getting_data_request);
        ResponseCallback<MedicalRecordInfoResponse> callback = new ResponseCallback<MedicalRecordInfoResponse>() {
            @Override
            protected void onSuccess(MedicalRecordInfoResponse response) {
                // A null result shows nothing, and an error shows the server's text as a toast.
                if (response.getResult() != null) {
                    view.showRecordInfo(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.showToast(errorString);
            }
        };
        medicalRecordModel.getMedicalRecordInfo(clinicId, casUuid, treatId, callback);
    }

    public void changeTreatmentStatus(String clinicId, String casUuid, String treatId,String status) {

        ResponseCallback<ChangeStatusResponse> callback = new ResponseCallback<ChangeStatusResponse>() {
            @Override
            protected void onSuccess(ChangeStatusResponse response) {
                // Success is reported through onRecordSaved for any status value.
                view.onRecordSaved();
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.showToast(errorString);
            }
        };
        medicalRecordModel.changeTreatmentStatus(clinicId, casUuid, treatId,status, callback);
    }

    public void saveMedicalRecordInfo(String clinicId, String casUuid, String westInfo, String chineseInfo, String mouthInfo) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<MedicalRecordSaveResponse> callback = new ResponseCallback<MedicalRecordSaveResponse>() {
            @Override
            protected void onSuccess(MedicalRecordSaveResponse response) {
                // Passes the number of failed uploads in this run, 0 when nothing was uploaded.
                // Progress comes from the showProgress call above, and shouldShowLoading returns
                // false.
                view.showRecordIndex(failedCount);
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                // Progress is hidden here only on the error path.
                view.hideProgress();
                view.showToast(errorString);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        medicalRecordModel.saveMedicalRecordInfo(clinicId,casUuid, westInfo, chineseInfo,mouthInfo, callback);
    }

    public void fastAcceptPatient(String clinicId, String casUuid, String treatId) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<FastAcceptResponse> callback = new ResponseCallback<FastAcceptResponse>() {
            @Override
            protected void onSuccess(FastAcceptResponse response) {
                // Shows the result with the server's success message, and a null result shows
                // nothing.
                if (response.getResult() != null) {
                    view.showFastAccept(response.getResult(),response.getSuccessMsg());
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.showToast(errorString);
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        medicalRecordModel.fastAccept(clinicId, casUuid, treatId, callback);
    }
}
