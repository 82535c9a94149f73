/*
 * Score and comment requests for clinics and doctors, plus posting replies to comments. Comment
 * lists are paged: the caller chooses the page and the class fixes the page size.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ClinicCommntResponse;
import com.braravan.clinic.app.model.response.ClinicScoreResponse;
import com.braravan.clinic.app.model.response.DoctorCommntResponse;
import com.braravan.clinic.app.model.response.DoctorScoreResponse;
import com.braravan.clinic.app.model.response.PostReplyResponse;

import retrofit2.Callback;

public class CommentDetailsM extends BaseM {

    /**
     * Rows per page, sent with both comment list requests; the same 20 applies to clinics and
     * doctors.
     */
    int pageSize = 20;

    /**
     * 获取诊所评分
     */
    public void getClinicScoreDetails(Callback<ClinicScoreResponse> targetCallback, String targetDoctorId) {
        // The id parameter is forwarded as the only argument after code 17019.
        api.getClinicScore("17019", targetDoctorId).enqueue(targetCallback);
    }

    /**
     * 获取诊所患者评论列表
     */
    public void getClinicCommentsDetails(Callback<ClinicCommntResponse> targetCallback, String targetDoctorId,
                                         String targetDoctorName, int page) {
        api.getClinicComments("17020", targetDoctorId, targetDoctorName, page, pageSize).enqueue(targetCallback);
    }

    /**
     * 诊所回复评论
     */
    public void postClinicReply(Callback<PostReplyResponse> targetCallback, String id, String reply) {
        api.postClinicReply("17021", id, reply).enqueue(targetCallback);
    }

    /**
     * 获取医生出诊评分
     */
    public void getDoctorScoreDetails(Callback<DoctorScoreResponse> targetCallback, String clinicId, String targetDoctorId,
                                      String targetDoctorName) {
        // Here clinicId comes before the request code, unlike the clinic calls above; the doctor
        // comment list follows the same order.
        api.getDoctorScore(clinicId, "17022", targetDoctorId, targetDoctorName).enqueue(targetCallback);
    }

    /**
     * 获取医生患者评论列表
     */
    public void getDoctorCommentsDetails(Callback<DoctorCommntResponse> targetCallback,
                                         String clinicId, String targetDoctorId,
                                         String targetDoctorName, int page, String tags) {
        // tags is forwarded unchanged after the page and page size.
        api.getDoctorComments(clinicId, "17023", targetDoctorId, targetDoctorName, page, pageSize, tags).enqueue(targetCallback);
    }

    /**
     * 医生回复评论
     */
    public void postDoctorReply(Callback<PostReplyResponse> targetCallback, String id, String reply) {
        // Sends the same id and reply arguments as postClinicReply, with code 17024 instead of
        // 17021.
        api.postDoctorReply("17024", id, reply).enqueue(targetCallback);
    }

}
