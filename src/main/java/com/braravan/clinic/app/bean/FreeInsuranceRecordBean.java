/*
 * Describes one free insurance policy record. Its public fields hold raw codes and timestamps, and
 * two methods turn stored codes into Android string resource ids for display. parseGender reads
 * gender and parseInsurantIdentityType reads certificateType; each compares the field against the
 * code constants declared here, in a fixed order. The other constants name insurance products and
 * the Intent extra keys used to pass a record or a policy id between screens.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.R;

import java.io.Serializable;

public class FreeInsuranceRecordBean implements Serializable {

    /**
     * Product names kept as literal text. Callers compare or show them exactly as they are, so
     * changing any character changes which product matches.
     */
    public static final String INSURANCE_DOCTOR= "医护人员意外险";
    public static final String INSURANCE_COMMON= "公共交通意外险";
    public static final String INSURANCE_PAYZ= "平安医疗责任保险";

    public static String PAY_SUCCESS = "1";

    public static String COMMON_GENDER_MALE = "1";

    public static String COMMON_GENDER_FEMALE = "2";

    /**
     * Certificate type codes checked by parseInsurantIdentityType. A code that is not listed here
     * falls through to the final return.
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
     * Keys for Intent extras. The sending and receiving screens must use the same constant for the
     * value to arrive.
     */
    public static final String INTENT_INSURANCE_ID = "intent_policy_id";
    public static final String INTENT_INSURANCE_BEAN = "intent_insuranceRecordBean";

    public String birthday;

    public String certificateType;

    /**
     * The date fields are boxed Long, so they are null when absent rather than 0. Null-check them
     * before unboxing to avoid a NullPointerException.
     */
    public Long createDate;

    public String createUser;

    public String delFlag;

    public String doctorId;

    public Long entryDate;

    public String gender;

    public String headPhoto;

    public String id;

    public String insuranceName;

    public String mobile;

    public Long modifyDate;

    public String modifyUser;

    public String operator;

    public Long operatorDate;

    public String paymentState;

    public String policyKey;

    public String policyName;

    public String policyNo;

    public String policyOwnerId;

    public String policyOwnerName;

    public String policyStatus;

    public Long policyValidBeginDate;

    public Long policyValidEndDate;

    /**
     * Calls equals on the constant, not on gender, so a null gender does not throw. "1" gives
     * R.string.male and "2" gives R.string.female. Anything else, including null or "0", gives
     * R.string.gender_secret.
     */
    public int parseGender() {
        if(COMMON_GENDER_MALE.equals(gender)){
            return R.string.male;
        }
        if(COMMON_GENDER_FEMALE.equals(gender)){
            return R.string.female;
        }
        return R.string.gender_secret;
    }

    /**
     * Checks certificateType against each code in turn and returns the matching string resource
     * id. For example, "03" gives insurant_identity_type03, while null or an unlisted code such as
     * "99" reaches the last return.
     */
    public int parseInsurantIdentityType() {
        if (INSURANT_IDENTITY_CRAD_TYPE01.equals(certificateType)) {
            return R.string.insurant_identity_type01;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE02.equals(certificateType)) {
            return R.string.insurant_identity_type02;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE03.equals(certificateType)) {
            return R.string.insurant_identity_type03;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE04.equals(certificateType)) {
            return R.string.insurant_identity_type04;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE05.equals(certificateType)) {
            return R.string.insurant_identity_type05;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE06.equals(certificateType)) {
            return R.string.insurant_identity_type06;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE07.equals(certificateType)) {
            return R.string.insurant_identity_type07;
        }
        if (INSURANT_IDENTITY_CRAD_TYPE98.equals(certificateType)) {
            return R.string.insurant_identity_type97;
        }
        return R.string.insurant_identity_type98;
    }
}
