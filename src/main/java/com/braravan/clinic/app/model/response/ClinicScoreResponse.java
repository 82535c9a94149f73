/*
 * Carries the number of reviews at each star level, one to five, which Gson writes straight into
 * the private fields of Result; DoctorScoreResponse.Result extends it to add scores.
 */
package com.braravan.clinic.app.model.response;

/**
 * 诊所评分统计：各星级的评论条数。
 */
public class ClinicScoreResponse extends BaseResponse<ClinicScoreResponse.Result> {

    /**
     * A level missing from the JSON stays 0, so a star level with no reviews reads as zero.
     */
    public static class Result {
        private int level1Count;
        private int level2Count;
        private int level3Count;
        private int level4Count;
        private int level5Count;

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
