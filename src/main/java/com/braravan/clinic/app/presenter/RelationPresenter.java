/*
 * Serves two screens: a relation request list (DoctorRelationApplyView) and a doctor profile
 * (DoctorBaseInfoView). Each constructor sets only one of the two and binds a new
 * CommonNativePageM, and all requests go through ClinicApiRequests directly. The list and profile
 * loads each report to one fixed view. updateRelationStatus and handleRelationAction check which
 * view is set, prefer relationView, and call nothing if neither is set.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.model.response.DoctorBaseInfoResponse;
import com.braravan.clinic.app.model.response.RelationApplyResponse;
import com.braravan.clinic.app.view2.DoctorBaseInfoView;
import com.braravan.clinic.app.view2.DoctorRelationApplyView;

public class RelationPresenter extends BasePresenter {
    /**
     * Set only by the first constructor; loadRelations reports here and so needs that constructor.
     */
    private DoctorRelationApplyView relationView;
    private DoctorBaseInfoView doctorView;

    public RelationPresenter(DoctorRelationApplyView relationView) {
        this.relationView = relationView;
        bindModel(new CommonNativePageM());
    }

    public RelationPresenter(DoctorBaseInfoView doctorView) {
        this.doctorView = doctorView;
        bindModel(new CommonNativePageM());
    }

    /**
     * A null result is reported like an error, as false with no list; otherwise the result's list
     * field goes to the view.
     */
    public void loadRelations(int pageNo, int pageSize) {
        ResponseCallback<RelationApplyResponse> callback = new ResponseCallback<RelationApplyResponse>() {
            @Override
            protected void onSuccess(RelationApplyResponse response) {
                if (response.getResult() == null) {
                    relationView.showApplyList(false, null);
                    return;
                }
                relationView.showApplyList(true, response.getResult().list);
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                relationView.showApplyList(false, null);
            }
        };
        ClinicApiRequests.queryRelationApplies(pageNo, pageSize).enqueue(callback);
    }

    /**
     * Calls only doctorView, so it needs the doctor info constructor. Errors and null results
     * are both reported as a failed load.
     */
    public void loadDoctorInfo(String doctorId) {
        ResponseCallback<DoctorBaseInfoResponse> callback = new ResponseCallback<DoctorBaseInfoResponse>() {
            @Override
            protected void onSuccess(DoctorBaseInfoResponse response) {
                if (response.getResult() == null) {
                    doctorView.showDoctorBaseInfo(false, null);
                    return;
                }
                doctorView.showDoctorBaseInfo(true, response.getResult().doctorInfo);
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                doctorView.showDoctorBaseInfo(false, null);
            }
        };
        ClinicApiRequests.queryDoctorBaseInfo(doctorId).enqueue(callback);
    }

    /**
     * Sends only doctorId to refuseClinicRelation. status is passed back to showApplyHandled on
     * the list screen, while the profile screen gets only the success flag and, on error, the
     * message.
     */
    public void updateRelationStatus(String doctorId, final int status) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                if (relationView != null) {
                    relationView.showApplyHandled(true, status, null);
                } else if (doctorView != null) {
                    doctorView.showDoctorInfoSaved(true, null);
                }
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                if (relationView != null) {
                    relationView.showApplyHandled(false, status, message);
                } else if (doctorView != null) {
                    doctorView.showDoctorInfoSaved(false, message);
                }
            }
        };
        ClinicApiRequests.refuseClinicRelation(doctorId).enqueue(callback);
    }

    /**
     * Agrees to the relation request at position of the apply list.
     */
    public void agree(int position, String relationId) {
        handleRelationAction("01", relationId, position);
    }

    /**
     * The action code picks the request: "01" calls agreeClinicRelation, "02" and "12" call
     * cancelClinicRelation, and "11" calls cancelClinicApply. status is only passed back to
     * showApplyStatus, which is how agree delivers the list position. The profile screen gets
     * showDoctorInfoError for both outcomes, with true on success.
     */
    public void handleRelationAction(final String action, String relationId, final int status) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                if (relationView != null) {
                    relationView.showApplyStatus(true, status, null);
                } else if (doctorView != null) {
                    doctorView.showDoctorInfoError(true, null);
                }
            }

            @Override
            protected void onError(String errorCode, String message, boolean showTips) {
                if (relationView != null) {
                    relationView.showApplyStatus(false, status, message);
                } else if (doctorView != null) {
                    doctorView.showDoctorInfoError(false, message);
                }
            }
        };
        // TextUtils.equals returns false when comparing null with a code, so a null or unknown
        // action enqueues nothing and neither view is called back.
        if (TextUtils.equals("01", action)) {
            ClinicApiRequests.agreeClinicRelation(relationId).enqueue(callback);
        } else if (TextUtils.equals("02", action) || TextUtils.equals("12", action)) {
            ClinicApiRequests.cancelClinicRelation(relationId).enqueue(callback);
        } else if (TextUtils.equals("11", action)) {
            ClinicApiRequests.cancelClinicApply(relationId).enqueue(callback);
        }
    }
}
