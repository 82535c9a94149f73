/*
 * Carries a flat set of int counts, String values and two long values, with one getter and one
 * setter per field. Every setter stores its argument unchanged and every getter returns the stored
 * value. Nothing here checks ranges, computes totals or keeps fields consistent with one another.
 * Callers fill an instance field by field and read it back, and because it is Serializable, Java
 * serialization can copy the whole state at once.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and streams written with the old shape then
 * fail to deserialize. Only the implicit no-argument constructor exists, so every field starts at
 * its type default.
 */
public class ClinicCertificateInfoBean implements Serializable {
    /**
     * Int counts default to 0, so a count never set reads the same as an explicit zero. Nothing
     * rejects negative numbers either.
     */
    private int administrationNum;
    private int allArea;
    private int annualWeekPerson;
    /**
     * area12 is a String while allArea is an int, so the two hold values in different forms and
     * nothing here converts between them.
     */
    private String area12;
    private int assistantDoctorNum;
    private int attendingPhysicianNum;
    /**
     * Identifier and other String fields stay null until set, and getters return that null rather
     * than an empty string, so callers must check before use.
     */
    private String certificateId;
    private String clinicId;
    /**
     * createDate and modifyDate start at 0 and change only through their own setters. Setting one
     * never touches the other or the matching user field.
     */
    private long createDate;
    private String createUser;
    /**
     * delFlag accepts any text or null, since no set of allowed values is enforced here.
     */
    private String delFlag;
    private int dentalChairs;
    private int doctorNum;
    private String email;
    /**
     * employeeTotal is stored independently rather than derived from the per-role counts. For
     * example, a caller raising nurseNum from 3 to 4 must update employeeTotal itself if the two
     * are meant to agree.
     */
    private int employeeTotal;
    private int firstIntermediateNum;
    private int firstJuniorNum;
    private int firstSeniorNum;
    /**
     * firstTotalDoctorNum is not summed from firstJuniorNum, firstIntermediateNum and
     * firstSeniorNum. With 2, 3 and 1 stored in those three, the total still reads whatever was
     * last set, or 0 if it was never set.
     */
    private int firstTotalDoctorNum;
    private String id;
    private int inspectorTechnicianNum;
    /**
     * isJcidnviso is a String rather than a boolean, so it can hold null or any text, not just two
     * states.
     */
    private String isJcidnviso;
    /**
     * Both path fields are kept exactly as given; nothing here checks them or ties them to
     * isJcidnviso.
     */
    private String jcidnvisoLicPath1;
    private String jcidnvisoLicPath2;
    private int logisticsNum;
    private int manageLogisticsNum;
    private long modifyDate;
    private String modifyUser;
    private int nurseNum;
    private String operation;
    private int pharmacistNum;
    private int practicingDoctorNum;
    private String property;
    private int radiationDoctorNum;
    private int radiationTechnicianNum;
    private int stIntermediateNum;
    private int stJuniorNum;
    private int stSeniorNum;
    /**
     * stTotalDoctorNum follows the same rule as firstTotalDoctorNum: it is set directly and never
     * summed from the three st grade counts.
     */
    private int stTotalDoctorNum;
    private String website;

    /**
     * Getters return the field as it stands. For int and long fields that is a copy of the value,
     * and String fields return the same immutable instance that was set.
     */
    public int getAdministrationNum() {
        return this.administrationNum;
    }

    public int getAllArea() {
        return this.allArea;
    }

    public int getAnnualWeekPerson() {
        return this.annualWeekPerson;
    }

    public String getArea12() {
        return this.area12;
    }

    public int getAssistantDoctorNum() {
        return this.assistantDoctorNum;
    }

    public int getAttendingPhysicianNum() {
        return this.attendingPhysicianNum;
    }

    public String getCertificateId() {
        return this.certificateId;
    }

    public String getClinicId() {
        return this.clinicId;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public String getCreateUser() {
        return this.createUser;
    }

    public String getDelFlag() {
        return this.delFlag;
    }

    public int getDentalChairs() {
        return this.dentalChairs;
    }

    public int getDoctorNum() {
        return this.doctorNum;
    }

    public String getEmail() {
        return this.email;
    }

    public int getEmployeeTotal() {
        return this.employeeTotal;
    }

    public int getFirstIntermediateNum() {
        return this.firstIntermediateNum;
    }

    public int getFirstJuniorNum() {
        return this.firstJuniorNum;
    }

    public int getFirstSeniorNum() {
        return this.firstSeniorNum;
    }

    public int getFirstTotalDoctorNum() {
        return this.firstTotalDoctorNum;
    }

    public String getId() {
        return this.id;
    }

    public int getInspectorTechnicianNum() {
        return this.inspectorTechnicianNum;
    }

    public String getIsJcidnviso() {
        return this.isJcidnviso;
    }

    public String getJcidnvisoLicPath1() {
        return this.jcidnvisoLicPath1;
    }

    public String getJcidnvisoLicPath2() {
        return this.jcidnvisoLicPath2;
    }

    public int getLogisticsNum() {
        return this.logisticsNum;
    }

    public int getManageLogisticsNum() {
        return this.manageLogisticsNum;
    }

    public long getModifyDate() {
        return this.modifyDate;
    }

    public String getModifyUser() {
        return this.modifyUser;
    }

    public int getNurseNum() {
        return this.nurseNum;
    }

    public String getOperation() {
        return this.operation;
    }

    public int getPharmacistNum() {
        return this.pharmacistNum;
    }

    public int getPracticingDoctorNum() {
        return this.practicingDoctorNum;
    }

    public String getProperty() {
        return this.property;
    }

    public int getRadiationDoctorNum() {
        return this.radiationDoctorNum;
    }

    public int getRadiationTechnicianNum() {
        return this.radiationTechnicianNum;
    }

    public int getStIntermediateNum() {
        return this.stIntermediateNum;
    }

    public int getStJuniorNum() {
        return this.stJuniorNum;
    }

    public int getStSeniorNum() {
        return this.stSeniorNum;
    }

    public int getStTotalDoctorNum() {
        return this.stTotalDoctorNum;
    }

    public String getWebsite() {
        return this.website;
    }

    /**
     * Setters assign without validation or side effects, so they can be called in any order and
     * repeated, and the last call wins.
     */
    public void setAdministrationNum(int administrationNum) {
        this.administrationNum = administrationNum;
    }

    public void setAllArea(int allArea) {
        this.allArea = allArea;
    }

    public void setAnnualWeekPerson(int annualWeekPerson) {
        this.annualWeekPerson = annualWeekPerson;
    }

    public void setArea12(String area12) {
        this.area12 = area12;
    }

    public void setAssistantDoctorNum(int assistantDoctorNum) {
        this.assistantDoctorNum = assistantDoctorNum;
    }

    public void setAttendingPhysicianNum(int attendingPhysicianNum) {
        this.attendingPhysicianNum = attendingPhysicianNum;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDentalChairs(int dentalChairs) {
        this.dentalChairs = dentalChairs;
    }

    public void setDoctorNum(int doctorNum) {
        this.doctorNum = doctorNum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeTotal(int employeeTotal) {
        this.employeeTotal = employeeTotal;
    }

    public void setFirstIntermediateNum(int firstIntermediateNum) {
        this.firstIntermediateNum = firstIntermediateNum;
    }

    public void setFirstJuniorNum(int firstJuniorNum) {
        this.firstJuniorNum = firstJuniorNum;
    }

    public void setFirstSeniorNum(int firstSeniorNum) {
        this.firstSeniorNum = firstSeniorNum;
    }

    public void setFirstTotalDoctorNum(int firstTotalDoctorNum) {
        this.firstTotalDoctorNum = firstTotalDoctorNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspectorTechnicianNum(int inspectorTechnicianNum) {
        this.inspectorTechnicianNum = inspectorTechnicianNum;
    }

    public void setIsJcidnviso(String isJcidnviso) {
        this.isJcidnviso = isJcidnviso;
    }

    public void setJcidnvisoLicPath1(String jcidnvisoLicPath1) {
        this.jcidnvisoLicPath1 = jcidnvisoLicPath1;
    }

    public void setJcidnvisoLicPath2(String jcidnvisoLicPath2) {
        this.jcidnvisoLicPath2 = jcidnvisoLicPath2;
    }

    public void setLogisticsNum(int logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public void setManageLogisticsNum(int manageLogisticsNum) {
        this.manageLogisticsNum = manageLogisticsNum;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setNurseNum(int nurseNum) {
        this.nurseNum = nurseNum;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPharmacistNum(int pharmacistNum) {
        this.pharmacistNum = pharmacistNum;
    }

    public void setPracticingDoctorNum(int practicingDoctorNum) {
        this.practicingDoctorNum = practicingDoctorNum;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setRadiationDoctorNum(int radiationDoctorNum) {
        this.radiationDoctorNum = radiationDoctorNum;
    }

    public void setRadiationTechnicianNum(int radiationTechnicianNum) {
        this.radiationTechnicianNum = radiationTechnicianNum;
    }

    public void setStIntermediateNum(int stIntermediateNum) {
        this.stIntermediateNum = stIntermediateNum;
    }

    public void setStJuniorNum(int stJuniorNum) {
        this.stJuniorNum = stJuniorNum;
    }

    public void setStSeniorNum(int stSeniorNum) {
        this.stSeniorNum = stSeniorNum;
    }

    public void setStTotalDoctorNum(int stTotalDoctorNum) {
        this.stTotalDoctorNum = stTotalDoctorNum;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
