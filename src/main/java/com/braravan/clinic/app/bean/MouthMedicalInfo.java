package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 口腔诊断实体
 */

public class MouthMedicalInfo implements Serializable {
    /**
     * acographyId	String	就诊号
     */
    public String acographyId;
    /**
     * treatmentType	Number	诊断类型	“0口腔科
     * 1口腔内科
     * 2口腔外科
     * 3修复
     * 4种植
     * 5正畸
     * 6儿童牙科”
     */
    public int treatmentType;
    /**
     * dwsMedicalRecord	JSONOBJECT	主诉信息
     * 一个
     */
    public MouthMedicalRecord dwsMedicalRecord;
    /**
     * dwsDiagnosisRecordList	JSONArray	诊断信息
     * 集合
     */
    public List<MouthDiagnosisItem> dwsDiagnosisRecordList;

    /**
     * Holds one visit's complaint record. delFlag and presetStatus are strings whose allowed
     * values are listed in their own comments, so compare them with equals.
     */
    public static class MouthMedicalRecord implements Serializable {
        /**
         * empiId	String	empiID
         */
        public String empiId;//String	empiID
        /**
         * acographyId	String	就诊号
         */
        public String acographyId;
        /**
         * medicalRecordId	String	此次病历号
         */
        public String medicalRecordId;
        /**
         * chiefComplaint	String	主诉信息文本
         */
        public String chiefComplaint;
        /**
         * chiefCompliantImage	string	主诉信息图片
         */
        public String chiefCompliantImage;
        /**
         * delFlag	string	有效标识	0代表增加 1代表修改 2代表删除
         */
        public String delFlag;
        /**
         * presetStatus	string	“0：是结算状态 1：清除结算状态 2：如果是草稿状态，则执行修改或者删除操作；如果是结算状态则不执行。例如：不传此参数，则是修改或者删除"
         */
        public String presetStatus;
    }

    /**
     * One diagnosis entry. orderNum is a String even though its value is numeric.
     * diagnosisIcd10Code and diagnosisIcd10 are separate fields, and nothing here ties them
     * together.
     */
    public static class MouthDiagnosisItem implements Serializable {
        /**
         * diagnosisRecordId	String	此次诊断id
         */
        public String diagnosisRecordId;
        /**
         * diagnosis	String	诊断信息文本
         */
        public String diagnosis;
        /**
         * diagnosisIcd10Code
         * String
         */
        public String diagnosisIcd10Code;
        /**
         * diagnosisIcd10	String	ICD10诊断
         */
        public String diagnosisIcd10;
        /**
         * orderNum	string	序号	直接传1
         */
        public String orderNum;
        /**
         * diagnosisImage	string	主诉信息图片
         */
        public String diagnosisImage;
        /**
         * delFlag	string	有效标识	0代表增加 1代表修改 2代表删除
         */
        public String delFlag;
        /**
         * presetStatus	string	“0：是结算状态 1：清除结算状态 2：如果是草稿状态，则执行修改或者删除操作；如果是结算状态则不执行。例如：不传此参数，则是修改或者删除"
         */
        public String presetStatus;
        /**
         * int field, so it reads 0 when never set. That cannot be told apart from an explicit 0.
         */
        public int diagnosisType;
    }
}
