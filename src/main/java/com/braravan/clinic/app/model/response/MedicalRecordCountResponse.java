/*
 * Carries three counts as public String fields of one nested result, so callers must parse them
 * before arithmetic.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class MedicalRecordCountResponse extends BaseResponse<MedicalRecordCountResponse.MedicalRecordCountResult>
{
    public class MedicalRecordCountResult implements Serializable
    {
        public String finishCount;
        public String visitCount;
        public String waitCount;
    }
}
