/*
 * Runs the protocol signing flow against the clinic API: face recognition, protocol generation,
 * status queries, image and voice uploads, and a final confirmation. Each of the three
 * constructors fills one view field and reads the session's user id, and that id goes with every
 * upload. release() nulls all views, and most callbacks return early on a null view, so replies
 * that arrive after the screen is destroyed are dropped. uploadImage and confirmSign branch on
 * whichever view is set, so one presenter serves the face, sign and upload screens.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.BaseCallback;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.FaceRecognitionResponse;
import com.braravan.clinic.app.model.response.ProtocolStatusResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.model.response.SignProtocolResponse;
import com.braravan.clinic.app.model.response.VoiceFileUploadResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.view2.DialogCallback;
import com.braravan.clinic.app.view2.FaceRecognitionCallback;
import com.braravan.clinic.app.view2.ToggleView;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProtocolPresenter extends BasePresenter {

    private FaceRecognitionCallback faceView;
    private ToggleView signView;
    private DialogCallback uploadView;
    /**
     * Stays "" when the session user is neither a clinic user nor a chain user.
     */
    private String userId = "";

    public ProtocolPresenter(DialogCallback installView) {
        this.uploadView = installView;
        loadUserId();
    }

    public ProtocolPresenter(FaceRecognitionCallback faceView) {
        this.faceView = faceView;
        loadUserId();
    }

    public ProtocolPresenter(ToggleView signView) {
        this.signView = signView;
        loadUserId();
    }

    /**
     * Lets go of the screen once it is destroyed.
     */
    public void release() {
        faceView = null;
        signView = null;
        uploadView = null;
    }

    private void loadUserId(){
        // Clinic users are checked first, so a session matching both uses the clinic id.
        if (UserSession.getInstance().isClinicUser()) {
            userId = UserSession.getInstance().getClinicId();
        } else if (UserSession.getInstance().isChainUser()) {
            userId = UserSession.getInstance().getChainClinicInfo().id;
        }
    }

    public void verifyFace(FaceRecognitionResponse.RequestUser postUser) {
        // faceView is used before any null check, so this needs a FaceRecognitionCallback instance
        // that has not been released.
        faceView.showProgress(R.string.common_is_doing_request, false,false);
        // A plain Retrofit Callback is used here, so HTTP status and body are checked by hand: a
        // non-2xx code or an empty body gives the matching-failed toast. On success onFaceResult
        // receives the body, and progress stays up for the view to handle.
        Callback callback = new Callback<FaceRecognitionResponse>() {
            @Override
            public void onFailure(Call<FaceRecognitionResponse> call, Throwable e) {
                if (faceView == null) return;
                faceView.hideProgress();
                faceView.showToast(R.string.toast_network_request_failed);

            }

            @Override
            public void onResponse(Call<FaceRecognitionResponse> call, Response<FaceRecognitionResponse> response) {
                if (faceView == null) return;
                if (response.isSuccessful()&&response.body() != null) {
                    faceView.onFaceResult(response.body());
                } else {
                    faceView.showToast(R.string.tips_detection_matching_fail);
                    faceView.hideProgress();
                }
            }
        };
        ClinicApiRequests.recognizeFace(postUser).enqueue(callback);
    }

    public void signProtocol(SignProtocolResponse.RequestSign postSign) {
        // No progress is shown by this method. Results reach faceView only, so the upload or sign
        // view constructors get nothing.
        Callback callback = new Callback<SignProtocolResponse>() {
            @Override
            public void onFailure(Call<SignProtocolResponse> call, Throwable e) {
                if (faceView == null) return;
                faceView.hideProgress();
                faceView.showToast(R.string.toast_network_request_failed);

            }

            @Override
            public void onResponse(Call<SignProtocolResponse> call, Response<SignProtocolResponse> response) {
                if (faceView == null) return;
                if (response.isSuccessful()&&response.body() != null) {
                    faceView.onProtocolSigned(true,response.body());
                } else {
                    // On failure the view gets false with a null response, and the HTTP code is
                    // logged.
                    faceView.onProtocolSigned(false,(SignProtocolResponse)null);
                    faceView.hideProgress();
                    LogUtils.debug("Okhttp","response:openapi-->"+response.code());
                }
            }
        };
        ClinicApiRequests.generateSignProtocol(postSign).enqueue(callback);
    }

    public void queryProtocolStatus(String protocolId) {
        // faceView is used directly here. A reply with a null result is reported the same way as
        // an error: false with a null status.
        faceView.showProgress(false,false);
        BaseCallback callback = new ResponseCallback<ProtocolStatusResponse>() {
            @Override
            protected void onSuccess(ProtocolStatusResponse response) {
                if (faceView == null) return;
                if (response.getResult() != null) {
                    faceView.onProtocolStatus(true, response.getResult());
                } else {
                    faceView.onProtocolStatus(false, (ProtocolStatusResponse.ProtocolStatusResult) null);
                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                if (faceView == null) return;
                faceView.showToast(message);
                faceView.onProtocolStatus(false, (ProtocolStatusResponse.ProtocolStatusResult) null);
            }
        };
        ClinicApiRequests.queryProtocolStatus(protocolId).enqueue(callback);
    }

    public void uploadImage(final String path, final int type) {
        if (TextUtils.isEmpty(path)){
            return;
        }

        if (faceView!=null) {
            // With a face view, type 8 gets the protocol-generation message and every other type
            // gets the generic one. The upload view always gets the generic one.
            int message = R.string.common_is_doing_request;
            if (type==8) {
                message=R.string.protocol_is_doing_generation;
            }
            faceView.showProgress(message, false,false);
        } else if (uploadView!=null) {
            uploadView.showProgress(R.string.common_is_doing_request, false,false);
        }
        BaseCallback callback = new ResponseCallback<RegisterResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(RegisterResponse response) {
                RegisterResponse.Result result = response.getResult();
                if (result != null) {
                    String absolutePath = result.getAbsoluteFile();
                    // The uploaded file's absolute path and the type go to faceView when it is
                    // set, and otherwise to uploadView.showError. A null result calls neither.
                    if (faceView!=null){
                        faceView.onFaceError(absolutePath,type);
                    }else{
                        if (uploadView!=null){
                            uploadView.showError(absolutePath);
                        }
                    }

                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                if (faceView!=null){
                    faceView.hideProgress();
                    // When canRetry is false, a fixed upload-failed text replaces the server
                    // message.
                    faceView.showToast(canRetry?message:"图片上传失败");
                }else{
                    if (uploadView!=null){
                        uploadView.showToast(message);
                    }
                }
            }
        };
        // The type is sent as text, with an empty second argument and the session user id.
        ClinicApiRequests.uploadDoctorPhoto(new File(path), "", String.valueOf(type),userId).enqueue(callback);
    }

    public void uploadVoice(String path, int voiceType,String fileUrl) {
        if (TextUtils.isEmpty(path)){
            return;
        }

        // uploadView is used without a null check, so this needs a DialogCallback instance that
        // has not been released. An empty path returns before anything is shown.
        uploadView.showProgress(R.string.common_is_doing_request, false,false);
        BaseCallback callback = new ResponseCallback<VoiceFileUploadResponse>() {
            @Override
            public boolean shouldShowLoading() {
                return false;
            }

            @Override
            protected void onSuccess(VoiceFileUploadResponse response) {
                if (uploadView == null) return;
                if (response.getResult() != null) {
                    String absolutePath = response.getResult().absoluteFile;
                    // The uploaded voice file's absolute path goes to showMessage. A null result
                    // leaves progress showing.
                    uploadView.showMessage(absolutePath);
                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                if (uploadView == null) return;
                uploadView.hideProgress();
                uploadView.showToast(canRetry?message:"声音文件上传失败");
            }
        };
        ClinicApiRequests.uploadProtocolVoice(new File(path), voiceType,userId,fileUrl).enqueue(callback);
    }

    public void confirmSign(String params,final boolean ok) {
        // The views are tried in the order sign, face, upload, and both callbacks keep that same
        // order. Since each constructor sets a single view, only one branch runs.
        if (signView!=null) {
            signView.showProgress(false,false);
        }else if (faceView!=null){
            faceView.showProgress(false,false);
        }else if (uploadView!=null){
            uploadView.showProgress(false,false);
        }
        BaseCallback callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // The sign view always gets true. The face view gets the ok flag passed by the
                // caller, and the upload dialog is dismissed.
                if (response!=null){
                    if (signView!=null){
                        signView.onToggle(true);
                    }else if (faceView!=null){
                        faceView.onFaceStatus(ok);
                    }else if (uploadView!=null){
                        uploadView.dismiss();
                    }
                }
            }

            @Override
            protected void onError(String code, String message, boolean canRetry) {
                // Only the sign view is toggled back to false on error. The others just show the
                // message.
                if (signView!=null){
                    signView.onToggle(false);
                    signView.showToast(message);
                }else if (faceView!=null){
                    faceView.showToast(message);
                }else if (uploadView!=null){
                    uploadView.showToast(message);
                }
            }
        };
        ClinicApiRequests.postProtocolParams(params).enqueue(callback);
    }
}
