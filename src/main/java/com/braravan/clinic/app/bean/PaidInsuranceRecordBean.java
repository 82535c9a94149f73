/*
 * Holds one paid insurance enrolment record: the insured person's identity, contact and policy
 * details, plus boxed Long times that may be null. The only logic, parseInsurantIdentityType,
 * turns the certificateType code into an Android string resource id for display.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.R;

import java.io.Serializable;

public class PaidInsuranceRecordBean implements Serializable {

    /**
     * 参数说明:01、身份证 02、户口簿 03、护照 04、军官证 05、驾驶证 06、港澳居住证 07、台湾居住证 98、社会保障号 ；
     */

    public static final String INSURANT_IDENTITY_CRAD_TYPE01 = "01";
    public static final String INSURANT_IDENTITY_CRAD_TYPE02 = "02";
    public static final String INSURANT_IDENTITY_CRAD_TYPE03 = "03";
    public static final String INSURANT_IDENTITY_CRAD_TYPE04 = "04";
    public static final String INSURANT_IDENTITY_CRAD_TYPE05 = "05";
    public static final String INSURANT_IDENTITY_CRAD_TYPE06 = "06";
    public static final String INSURANT_IDENTITY_CRAD_TYPE07 = "07";
    public static final String INSURANT_IDENTITY_CRAD_TYPE98 = "98";

    /**
     * Non-final String values; compare them with equals, since a value parsed from input is a
     * different String object than this literal.
     */
    public static String PAY_SUCCESS = "1";//参保成功状态

    /**
     * Gender codes as strings, for matching sexCode with equals.
     */
    public static String COMMON_GENDER_MALE = "1";//男
    public static String COMMON_GENDER_FEMALE = "2";//女

    public String applyPolicyNo;
    public String certificateNo;//证件号
    public String createUser;
    public String modifyUser;
    public String sexCode;//用户性别
    public String id;
    public String familyNameSpell;
    public String insuranceName;//参保名称
    public String firstNameSpell;
    public String insuranceCode;
    public String mobileTelephone;//电话
    public String certificateType;//证件类型
    public String paymentState;//参保状态
    public String personnelName;//参保人姓名
    public String policyId;
    public String miniImg;//健康档案二维码
    public String policyStatus;//保险状态
    /**
     * Boxed Longs, so each is null when absent; unboxing one without a check throws
     * NullPointerException.
     */
    public Long modifyDate;
    public Long createDate;
    public Long insuranceEndTime;
    public Long insuranceBeginTime;


    /**
     * Returns a string resource id, not text; resolve it through a Context. Each constant sits on
     * the left of equals, so a null certificateType reaches the last branch instead of throwing.
     * Example: "03" yields insurant_identity_type03, while "99" or null yields
     * insurant_identity_type98.
     */
    public int parseInsurantIdentityType() {
        int identityTypeId;
        if (INSURANT_IDENTITY_CRAD_TYPE01.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type01;
        } else if (INSURANT_IDENTITY_CRAD_TYPE02.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type02;
        } else if (INSURANT_IDENTITY_CRAD_TYPE03.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type03;
        } else if (INSURANT_IDENTITY_CRAD_TYPE04.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type04;
        } else if (INSURANT_IDENTITY_CRAD_TYPE05.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type05;
        } else if (INSURANT_IDENTITY_CRAD_TYPE06.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type06;
        } else if (INSURANT_IDENTITY_CRAD_TYPE07.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type07;
        } else if (INSURANT_IDENTITY_CRAD_TYPE98.equals(certificateType)) {
            identityTypeId = R.string.insurant_identity_type97;
        } else {
            identityTypeId = R.string.insurant_identity_type98;
        }
        return identityTypeId;
    }
}
