/*
 * Two int counts for today, treatments and appointments; both read 0 when unset.
 */
package com.braravan.clinic.app.model.response;

public class BusinessDataTodayResponse extends BaseResponse<BusinessDataTodayResponse.BusinessDataTodayResult> {
    private static final long serialVersionUID = -3041163033103940419L;

    public static class BusinessDataTodayResult {
        public int treatmentCount;
        public int apptCount;
    }
}
