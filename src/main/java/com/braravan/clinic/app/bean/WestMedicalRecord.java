package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Vitals such as heartRate, temperature and the two blood pressure values are Strings, so parse
 * them before any arithmetic.
 */
public class WestMedicalRecord implements Serializable {
    /**
     * otherPhysicalExamination : 查体内容
     * medicalRecordId : 2dcdfb5398ab4238ae08672fc421e136
     * acographyId : 874b8e13882d4b50aca936b5df668e62
     * familyHistory : 家族史
     * historyOfPreventiveIno : 代预防信息
     * allergiesHistoryImage : noImg.png
     * assistExamination : 辅助检查
     * allergiesHistory : 过敏史
     * doctorAdvice : adfasd
     * heartRate : 120
     * pastHistory : 既往史
     * historyOfPresentIllness : 现病史2
     * historyImage : noImg.png
     * bloodPressureMax : 120
     * personalHistory : 个人史
     * othersInfo : asdf&lt
     * breathRate : 120
     * chiefComplaint : 哈化疗\n如果进入拼音查文档中的approva文件由下列生成的拼音形式设
     * bloodPressureMin : 12
     * chiefCompliantImage : noImg.png
     * temperature : 120
     */

    public String otherPhysicalExamination;
    public String acographyId;
    public String familyHistory;
    public String historyOfPreventiveIno;
    /**
     * Image fields can carry a placeholder file name like noImg.png instead of a real image.
     */
    public String allergiesHistoryImage;
    public String assistExamination;
    public String allergiesHistory;
    public String doctorAdvice;
    public String heartRate;
    public String pastHistory;
    public String historyOfPresentIllness;
    public String historyImage;
    public String bloodPressureMax;
    public String personalHistory;
    public String othersInfo;
    public String breathRate;
    public String chiefComplaint;
    public String bloodPressureMin;
    public String chiefCompliantImage;
    public String temperature;
    /**
     * empiId has no key in the sample, so it stays null unless the response or a caller sets it.
     */
    public String empiId;

}
