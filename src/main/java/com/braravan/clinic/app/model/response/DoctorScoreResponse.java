package com.braravan.clinic.app.model.response;

/**
 * 医生评分统计：综合评分、分项评分和各星级的评论条数。
 */
public class DoctorScoreResponse extends BaseResponse<DoctorScoreResponse.Result> {

    public static class Result {
        // 综合评分
        private float doctorScore;
        // 总体评价
        private float doctorScoreItem1;
        // 服务态度
        private float doctorScoreItem2;
        private int level1Count;
        private int level2Count;
        private int level3Count;
        private int level4Count;
        private int level5Count;

        public float getDoctorScore() {
            return doctorScore;
        }

        public float getDoctorScoreItem1() {
            return doctorScoreItem1;
        }

        public float getDoctorScoreItem2() {
            return doctorScoreItem2;
        }

        public int getLevel1Count() {
            return level1Count;
        }

        public int getLevel2Count() {
            return level2Count;
        }

        public int getLevel3Count() {
            return level3Count;
        }

        public int getLevel4Count() {
            return level4Count;
        }

        public int getLevel5Count() {
            return level5Count;
        }
    }
}
