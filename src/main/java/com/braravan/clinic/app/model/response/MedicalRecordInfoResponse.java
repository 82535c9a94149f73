package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ChineseMedicalInfo;
import com.braravan.clinic.app.bean.MouthMedicalInfo;
import com.braravan.clinic.app.bean.PatientAddressInfo;
import com.braravan.clinic.app.bean.WestMedicalInfo;

/**
 * 获取病历杂项
 */
public class MedicalRecordInfoResponse extends BaseResponse<MedicalRecordInfoResponse.MedicalRecordInfoResult>
{
  /**
   * Each section may be null when the record lacks it. This result does not implement
   * Serializable, unlike many of the other response beans.
   */
  public class MedicalRecordInfoResult
  {
    public PatientAddressInfo emPatientExtendInfor;
    public ChineseMedicalInfo cnMedical;
    public WestMedicalInfo westMedicalMedical;
    public MouthMedicalInfo medicalInfoMouth;
    /**
     * Ids of the patient and of the record itself, which the reception screen keeps for its later
     * saves.
     */
    public String patientId;
    public String oid;
  }
}
