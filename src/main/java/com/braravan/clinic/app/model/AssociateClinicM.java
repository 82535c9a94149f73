/*
 * Clinic association requests, built by the static ClinicApiRequests helpers rather than the
 * inherited api fields. They apply to link a doctor to a clinic, and page through chain clinics or
 * through clinics found by name. Each method only enqueues the call with the given callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;

import retrofit2.Callback;

public class AssociateClinicM extends BaseM {

    //申请关联诊所
    public void associateClinicApply(Callback<BaseResponse<Object>> callback, String targetClinicId, String doctorId) {
        ClinicApiRequests.applyClinicRelation(targetClinicId, doctorId).enqueue(callback);
    }

    //查询连锁诊所列表
    public void getChainClinicList(Callback<MyPracticePlaceAllResponse> callback, String clinicId, int pageNum, int selectStatus) {
        ClinicApiRequests.queryChainClinicList(clinicId, pageNum, selectStatus).enqueue(callback);
    }

    //查询可关联出诊诊所列表
    public void searchAssociateClinicList(Callback<MyPracticePlaceAllResponse> callback, String clinicName, String clinicId, int pageNum, int selectStatus) {
        ClinicApiRequests.searchAssociateClinics(clinicName, clinicId, pageNum, selectStatus).enqueue(callback);
    }
}
