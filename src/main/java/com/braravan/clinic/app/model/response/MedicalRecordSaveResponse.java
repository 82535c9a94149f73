/*
 * The result nests two parts: CnResponse carries cnMedicalId, acographyId and errorCode, while
 * WestResponse carries acographyId and errorCode only.
 */
package com.braravan.clinic.app.model.response;

public class MedicalRecordSaveResponse extends BaseResponse<MedicalRecordSaveResponse.MedicalRecordSaveResult>
{
  public class MedicalRecordSaveResult
  {
    public CnResponse CNResponse;
    public WestResponse westResponse;

    class CnResponse
    {
      public String cnMedicalId;
      public String acographyId;
      public String errorCode;
    }

    class WestResponse
    {
      public String acographyId;
      public String errorCode;
    }
  }
}
