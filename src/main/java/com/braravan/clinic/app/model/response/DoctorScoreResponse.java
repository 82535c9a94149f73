package com.braravan.clinic.app.model.response;

/**
 * 医生评分统计：综合评分、分项评分和各星级的评论条数。
 */
public class DoctorScoreResponse extends BaseResponse<DoctorScoreResponse.Result> {

    /** The doctor's scores; the count of comments per star level comes from ClinicScoreResponse.Result. */
    public static class Result extends ClinicScoreResponse.Result {
        // 综合评分
        private float doctorScore;
        // 总体评价
        private float doctorScoreItem1;
        // 服务态度
        private float doctorScoreItem2;

        public float getDoctorScore() {
            return doctorScore;
        }

        public float getDoctorScoreItem1() {
            return doctorScoreItem1;
        }

        public float getDoctorScoreItem2() {
            return doctorScoreItem2;
        }
    }
}
