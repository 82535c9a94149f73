/*
 * Holds one relation application in public fields, identified by id alone.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DoctorRelationApplyBean implements Serializable {

	/**
	 * These are the codes for resourceFlag. An int field defaults to 0, so an unset bean reads as
	 * RESOURCE_FLAG_CLINIC_ADD.
	 */
	public static final int RESOURCE_FLAG_CLINIC_ADD = 0;
	public static final int RESOURCE_FLAG_CLINIC_APPLY = 1;
	public static final int RESOURCE_FLAG_DOCTOR_APPLY = 2;
	/**
	 * 科室
	 */
	public String department;

	public String doctorCasUuid;

	public String clinicId;
	/**
	 * 执业范围
	 */
	public String practiceArea;

	public String mobile;
	/**
	 * 医生头像
	 */
	public String doctorPhoto;

	/**
	 * 关系申请id
	 */
	public String id;

	public String relationStatus;

	public String doctorId;

	public String doctorName;

	public String medicineTitle;

	public int resourceFlag;
	
	/**
	 * Equality and hashCode use only id and ignore every other field. Changing id while the bean
	 * sits in a hashed collection breaks lookups.
	 */
	@Override
	public boolean equals(Object o) {
		if(o != null && o instanceof DoctorRelationApplyBean){
			DoctorRelationApplyBean bean = (DoctorRelationApplyBean)o;
			if(bean.id != null && bean.id.equals(id)){
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
