/*
 * Models a reply about one doctor's advice entry: the patient's gender, the advice details and a
 * list of past execution records. It also defines the code values that its gender, charge-status
 * and execution-type fields carry. The three data classes are non-static inner classes, so
 * creating one directly takes an enclosing DoctorAdviceDetailResponse instance.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

public class DoctorAdviceDetailResponse extends BaseResponse<DoctorAdviceDetailResponse.Result> {

    /**
     * Gender codes are strings, to be compared with Result.patientGender using equals, not ==.
     */
    public static final String GENDER_FEMALE = "2";
    public static final String GENDER_MALE = "1";
    public static final String GENDER_UNKNOWN = "3";

    /**
     * Charge codes are ints that match the int type of DoctorAdviceInfo.chargeStatus. An unset
     * chargeStatus reads as 0, the same as NOT_CHARGED_YET.
     */
    public static final int CHARGED_ALREADY = 1;
    public static final int CHARGE_RETURNED = 2;
    public static final int CHARGE_RETURNED_PART = 3;
    public static final int NOT_CHARGED_YET = 0;
    /**
     * An int, matching the type of the public executionStatus field rather than any of the string
     * fields.
     */
    public static final int EXECUTE_COMPLETED = 2;
    /**
     * Execution-type codes are strings that match DoctorAdviceInfo.executionType.
     */
    public static final String EXECUTION_TYPE_PHYSIONTHERAPY = "1";
    public static final String EXECUTION_TYPE_TREATMENT_COURSE = "2";

    public class Result {
        private String patientGender;
        private DoctorAdviceInfo adviceInfo;
        /**
         * Past executions, one per record. The list may be null when the reply has none.
         */
        private List<ExecutionRecordBean> historyList;

        public DoctorAdviceInfo getAdviceInfo() {
            return adviceInfo;
        }

        public String getPatientGender() {
            return patientGender;
        }

        public List<ExecutionRecordBean> getHistoryList() {

            return historyList;
        }

        public void setAdviceInfo(DoctorAdviceInfo adviceInfo) {
            this.adviceInfo = adviceInfo;
        }

        public void setHistoryList(List<ExecutionRecordBean> historyList) {
            this.historyList = historyList;
        }

        public void setPatientGender(String patientGender) {
            this.patientGender = patientGender;
        }
    }

    public class DoctorAdviceInfo {


        private int chargeStatus;
        private String executionType;
        /**
         * executionCount holds the planned total and executedCount holds how many are done.
         * Neither is checked against the other here.
         */
        private int executionCount;
        private int executedCount;
        private String patientNo;
        /**
         * A long, unlike the string times used by other replies. Its unit is not set by this
         * class.
         */
        private long currentExecuteStartTime;
        private String itemName;
        private String employeeName;
        private String patientName;
        /**
         * Public, with no accessor, and -1 until something assigns it, so -1 separates "not set"
         * from a real status such as EXECUTE_COMPLETED (2).
         */
        public int executionStatus = -1;

        public int getChargeStatus() {
            return chargeStatus;
        }

        public long getCurrentExecuteStartTime() {
            return currentExecuteStartTime;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public int getExecutedCount() {
            return executedCount;
        }

        public int getExecutionCount() {
            return executionCount;
        }

        public String getExecutionType() {
            return executionType;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientNo() {
            return patientNo;
        }

        public void setChargeStatus(int chargeStatus) {
            this.chargeStatus = chargeStatus;
        }

        public void setCurrentExecuteStartTime(long currentExecuteStartTime) {
            this.currentExecuteStartTime = currentExecuteStartTime;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public void setExecutedCount(int executedCount) {
            this.executedCount = executedCount;
        }

        public void setExecutionCount(int executionCount) {
            this.executionCount = executionCount;
        }

        public void setExecutionType(String executionType) {
            this.executionType = executionType;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientNo(String patientNo) {
            this.patientNo = patientNo;
        }
    }

    public class ExecutionRecordBean {

        /**
         * The record time is a long. The upper-case names are used as they are in both the field
         * and its accessors.
         */
        private long ADD_DATE;
        private String DOCTOR_NAME;

        public long getADD_DATE() {
            return ADD_DATE;
        }

        public String getDOCTOR_NAME() {
            return DOCTOR_NAME;
        }

        public void setADD_DATE(long ADD_DATE) {
            this.ADD_DATE = ADD_DATE;
        }

        public void setDOCTOR_NAME(String DOCTOR_NAME) {
            this.DOCTOR_NAME = DOCTOR_NAME;
        }
    }
}
