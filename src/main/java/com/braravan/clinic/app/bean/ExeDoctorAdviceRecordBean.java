package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 医嘱的执行申请单的执行记录（）实体对象
 * {
 * "executionRecordId": "2KJE", 执行记录Id
 "executionId": "26YX", 执行单Id
 "itemName": "原发病_下级原发病_20180130210815", 执行名
 "patientNo": "y201801300cebedd18838", 患者编号
 "patientName": ..., 患者名称
 "executeEmployeeName": ..., 执行人员
 "executionType": 1, 执行类型（1:草药 2:其他）
 "addDate": "152c7936b68", 执行时间
 "executeCount": 1 执行次数
 }
 */
public class ExeDoctorAdviceRecordBean implements Serializable {
    public String EXECUTION_RECORD_ID;
    public String EXECUTION_ID;
    public String ITEM_NAME;
    public String PATIENT_BIRTH_DATE;
    public String PATIENT_NO;
    public String PATIENT_NAME;
    public String EXECUTE_EMPLOYEE_NAME;
    /**
     * Uses its own codes, 1 for herbal and 2 for other. This is not the 1-to-6 EXEC_TYPE numbering
     * of ExeDoctorAdviceDetailBean.
     */
    public int EXECUTION_TYPE;
    public long ADD_DATE;
    public int EXECUTE_COUNT;
    public String REGISTER_NAME;

}
