/*
 * Bundles a visit's Western-medicine diagnoses, its medical record and the treatment type into one
 * serializable object. Java serialization of it walks the diagnosis list and the nested
 * WestMedicalRecord, which is Serializable. Each DiagnosisItem in the list must be Serializable
 * too.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 西医诊断及病历信息
 *
 */
public class WestMedicalInfo implements Serializable {


    /**
     * dwsDiagnosisRecordList : [{"dwsDiagnosisName":"乙型副伤寒病伴有举例性乙状结肠炎","dwsDiagnosisId":"d94370031586462ea2876e70441c29';ar-','diagnosisRecordId":"f1756e6c70c443a4b9cb29eddc0d4ab6'}]
     * dwsMedicalRecord : {"otherPhysicalExamination":"查体内容","medicalRecordId":"2dcdfb5398ab4238ae08672fc421e136","acographyId":"874b8e13882d4b50aca936b5df668e62","familyHistory":"家族史","historyOfPreventiveIno":"代预防信息\n","allergiesHistoryImage":"noImg.png","assistExamination":"辅助检查","allergiesHistory":"过敏史","doctorAdvice":"adfasd\n","heartRate":"120","pastHistory":"既往史","historyOfPresentIllness":"现病史2","historyImage":"noImg.png","bloodPressureMax":"120","personalHistory":"个人史","othersInfo":"asdf&lt", "breathRate":"120", "chiefComplaint":"哈化疗\n如果进入拼音查文档中的approva文件由下列生成的拼音形式设",\t"bloodPressureMin":"12","chiefCompliantImage":"noImg.png","temperature":"120"}
     * treatmentType : 1
     */

    public List<DiagnosisItem> dwsDiagnosisRecordList;
    /**
     * Starts null. Neither this field nor the diagnosis list is initialised here, so readers must
     * check both for null.
     */
    public WestMedicalRecord dwsMedicalRecord;
    public String treatmentType;
}
