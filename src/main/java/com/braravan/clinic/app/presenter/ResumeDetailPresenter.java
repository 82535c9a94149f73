/*
 * Shows one submitted resume and records a decision on it. loadResume fetches the details,
 * Base64-decodes the PDF stream and hands the bytes, with a name string, to the view. updateStatus
 * sends a status code and, on success, chooses the view's reaction by that code. The remaining two
 * methods only forward to the UploadCallback view; one asks for a confirm dialog with fixed texts.
 * This presenter does not extend BasePresenter and binds no model.
 */
package com.braravan.clinic.app.presenter;

import android.util.Base64;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.ResumeDetailsM;
import com.braravan.clinic.app.model.response.ResumeDetailsResponse;
import com.braravan.clinic.app.model.response.ResumeUpdateResponse;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.view2.UploadCallback;

public class ResumeDetailPresenter {
    private UploadCallback view;
    private ResumeDetailsM model = new ResumeDetailsM();

    public ResumeDetailPresenter(UploadCallback c) {
        view = c;
    }

    public void showRejectDialog() {
        view.showUploadResult("确定此条简历投递信息不合适？", "确定", "取消");
    }

    public void close() {
        view.onUploadEnd();
    }

    public void loadResume(String resumeId) {
        view.showProgress("加载中");
        ResponseCallback<ResumeDetailsResponse> callback = new ResponseCallback<ResumeDetailsResponse>() {
            @Override
            protected void onSuccess(ResumeDetailsResponse data) {

                if(null!=data.getResult())
                {
                    // The name given to the view comes from getMemberPhone, passed through
                    // StringUtils2.nullToEmpty.
                    String fullName = StringUtils2.nullToEmpty(data.getResult().getMemberPhone());
                    String fileStream = data.getResult().getPdfStream();
                    byte[] fileBytes=null;
                    // Only a non-null stream is decoded, and only non-null bytes reach the view,
                    // so a missing PDF ends with no view call. Base64.decode throws
                    // IllegalArgumentException on malformed input.
                    if (null != fileStream) {
                        fileBytes = Base64.decode(fileStream,Base64.DEFAULT);
                    }
                    if(null!=fileBytes)
                    {
                        view.onFileBytes(fullName,fileBytes);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };
        model.getResumeDetails(callback,resumeId);
    }

    public void updateStatus(String resumeId, final String status) {
        view.showProgress("加载中");
        ResponseCallback<ResumeUpdateResponse> callback = new ResponseCallback<ResumeUpdateResponse>() {
            @Override
            protected void onSuccess(ResumeUpdateResponse data) {
                // Status "2" leads to onUploadStart and "1" leads to onUploadCancel. Any other
                // status succeeds with no view call. The last argument to updateResumeStatus is
                // always empty here.
                if(status.equals("2"))
                {
                    view.onUploadStart();
                }
                else if(status.equals("1"))
                {
                    view.onUploadCancel();
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };
        model.updateResumeStatus(callback, resumeId, status,"");
    }
}
