/*
 * Result type for a clinic's abnormal days: a list of day strings plus the clinic id.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class AbnormalDateResponse extends BaseResponse<AbnormalDateResponse.AbnormalDateResult> {
    public static class AbnormalDateResult {
        public List<String> abnormalDays;
        public String clinicId;
    }
}
