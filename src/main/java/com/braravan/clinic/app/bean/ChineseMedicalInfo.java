/*
 * Holds one Chinese medicine record: complaint, examination, diagnosis, treatment, present illness
 * and type, with image ids for the complaint, the diagnosis and the tongue.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ChineseMedicalInfo implements Serializable
{
	/** 病历ID */
	public String medicalId;
	/** 病历姓名 */
	public String empiId;
	/** 主诉症状 */
	public String chiefComplaint;
	/** 辅助检查 */
	public String assistExamination;
	/** 中医诊断 */
	public String chineseTraDiagnosis;
	/** 治疗方法 */
	public String treatmentMethod;
	/** 现病史 */
	public String historyOfPresentIllness;
	/** 治疗类型 */
	public String treatmentType;
	
	public String chiefCompliantImage;
	public String diagnosisImage;
	/** 舌苔图片ID */
	public String acographyId;
	/**
	 * Explicit no-argument constructor; every field starts null.
	 */
	public ChineseMedicalInfo(){}
}
