/*
 * Result of a fast acceptance call, carrying three string identifiers: acographyId, empiId and
 * triageId.
 */
package com.braravan.clinic.app.model.response;

public class FastAcceptResponse extends BaseResponse<FastAcceptResponse.FastAcceptResult> {
    public class FastAcceptResult {
        public String acographyId;//处方Id
        public String empiId;
        public String triageId;
    }
}
