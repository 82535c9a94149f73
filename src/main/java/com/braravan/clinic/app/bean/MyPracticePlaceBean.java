/*
 * Carries one clinic's profile as a mutable, serializable bean, with no logic beyond plain field
 * reads and writes. Its fields cover names, location, contact, relation status, licence and
 * document paths, staff counts and opening hours. It also holds values such as keywords, pageNo,
 * pageSize, userId and distanceWithIn. Callers fill it through setters, or directly through the
 * few public fields, and read it back the same way. Nothing here checks, derives or syncs one
 * field from another. The public string constants are code values for callers to compare against;
 * the bean itself never reads them.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler supplies a no-arg one. Every String field therefore
 * starts null and every int field starts at 0 until a setter runs. equals and hashCode are not
 * overridden, so two beans with identical field values are still unequal and hash apart. Keying a
 * HashMap or HashSet on this bean works by object identity, not by id.
 */
public class MyPracticePlaceBean implements Serializable {

    /**
     * Java serialization compares this value with the one in the serialized stream. Changing it
     * makes reading previously written instances fail with InvalidClassException. It is public
     * rather than the usual private, but it plays the same role. Its digits carry no meaning
     * beyond that match.
     */
    public static final long serialVersionUID = 8523478479916029124L;

    /**
     * Plain string identifier set through setId. Nothing here enforces that it is present or
     * unique, and it takes no part in equality because equals is not overridden.
     */
    private String id;
    // 诊所位置
    private String clinicLocation;
    // 联系电话
    private String phone;

    //parentAccountId 同集团账号
    public String parentAccountId;
    //-------------------------------------------------------------------
    // 诊所名称
    private String clinicName;
    /**
     * Stored as an opaque string with no format check. The bean never generates or validates it;
     * whatever a caller passes to setCasUUID is kept as is.
     */
    private String casUUID;
    /**
     * Kept separate from clinicName, clinicFacadeName and clinicOtherName. Setting one of these
     * names never fills or changes the others.
     */
    private String clinicWaitingName;
    // 诊所外显全名
    private String clinicFacadeName;
    //-------------------------------------------------------------------
    // 是否是挂牌诊所
    private String isWanjia;
    //-------------------------------------------------------------------
    private String customPositioningFlag;
    //-------------------------------------------------------------------
    private String businessLicensePath;
    /**
     * Like businessLicensePath above, this and organizationPath are held as plain strings. The
     * bean does no existence or format check, so code that opens the path must handle null and bad
     * values itself.
     */
    private String authorizeMagPath;
    private String organizationPath;
    //-----------------------------------------------------------------
    //诊所别名
    private String clinicOtherName;
    //-----------------------------------------------------------------
    // 上线起止日期
    private String onlineBeginDate;
    /**
     * Both online dates are free-form strings. No parsing is done, and nothing checks that the
     * begin date comes before the end date, so any ordering rule must be enforced by the caller.
     */
    private String onlineEndDate;
    //-----------------------------------------------------------------
    // 省份编码
    private String provinceCode;
    // 城市编码
    private String cityCode;
    // 县区编码
    private String districtCode;
    // 省
    private String province;
    // 市
    private String city;
    // 县区
    private String district;
    /**
     * Held as text even where it may carry a number. Arithmetic on it needs parsing by the caller.
     */
    private String operatingArea;
    // 关联状态
    private String relationStatus;
    /**
     * Kept independent of relationStatus; setting one never touches the other.
     */
    private String operatingDifficulty;
    // 解除关联原因
    private String relationCancelReason;
    // 解除关联备注说明
    private String relationCancelRemark;
    // 审核未通过原因
    private String relationCheckReason;
    //-----------------------------------------------------------------
    private String clinicRegisterId;
    // 集团ID
    private String totalRegisterId;
    // 是否可预约
    private String isBooking;
    //-------------------------------------
    // 是否关注
    private String isConcern;
    // 是否已查看
    private String isView;
    // 推荐顺序
    private String recommentOrder;
    //-------------------------------------
    public String priorityShow;
    // 医生首页是否显示诊所
    public String isShow;

    //-------------------------------------
    // 医师ID
    private String doctorId;
    /**
     * Opaque string id with no accessor logic beyond a plain get and set.
     */
    private String prdId;
    // 执业医师姓名
    private String doctorNames;
    //医生名字
    private String doctorName;
    // 企业全称
    private String enterpriseFullName;
    // 执业许可证号
    private String practicingLicenseNo;
    /**
     * Public with no getter or setter, like parentAccountId, priorityShow and isShow. Code reaches
     * it by direct field access, so bean-introspection tools that go through accessors will not
     * see it.
     */
    public String mapId;
    //来源
    private String appSrc;
    /**
     * Stored independently of clinicIntroduce. The two texts are never copied into each other.
     */
    private String sameClinicIntroduce;
    //关注人数
    private int concernNum;
    /**
     * followNum is a String while concernNum is an int, and neither setter updates the other.
     * Callers reading a count must pick one, and the two may disagree. For example,
     * setConcernNum(5) leaves followNum null.
     */
    private String followNum;
    //-------------------------------------
    private String keywords;
    /**
     * pageNo and pageSize are strings, so paging code must parse them. Both are null until set.
     * Integer.parseInt on null or on non-digits throws NumberFormatException.
     */
    private String pageNo;
    private String pageSize;
    /**
     * Held alongside the clinic data but unrelated to doctorId or createUser; no setter links
     * them.
     */
    private String userId;

    /**
     * Primitive int, so an unset value reads as 0. A real 0 cannot be told apart from "never set"
     * without extra state.
     */
    private int evalution;

    /**
     * 距离范围
     */
    private String distanceWithIn;
    /**
     * 距离我有多远
     */
    private String distance;

    // 是否为默认诊所
    public static final String DEFAULT_CLINIC0 = "0";
    /**
     * "0" and "1" are strings, so comparisons must use equals rather than ==. No field or method
     * in this class refers to either constant; any check against them lives in callers.
     */
    public static final String DEFAULT_CLINIC1 = "1";

    // 医生首页是否显示
    public static final String DOCTOR_HOMEPAGE_SHOW0 = "0";
    /**
     * Same string-code pattern as the DEFAULT_CLINIC pair. The bean never reads these constants
     * itself, and the public isShow field is a String that setters do not touch.
     */
    public static final String DOCTOR_HOMEPAGE_SHOW1 = "1";

    //------------------------RelationStatus-----------------------------
    public static final String RELATED_STATUS11 = "11";
    public static final String RELATED_STATUS12 = "12";
    public static final String RELATED_STATUS13 = "13";
    /**
     * The leading zero is part of the code. "1".equals(RELATED_STATUS01) is false, and parsing
     * both to int would merge "01" with "1". Keep these as strings end to end.
     */
    public static final String RELATED_STATUS01 = "01";
    public static final String RELATED_STATUS02 = "02";
    public static final String RELATED_STATUS03 = "03";
    /**
     * The 9x codes follow the same rule as the rest: exact string match only, and the bean does
     * not map them to any meaning or transition.
     */
    public static final String RELATED_STATUS90 = "90";
    public static final String RELATED_STATUS91 = "91";

    /**
     * Free-form date string, separate from onlineBeginDate and onlineDate; none of the three is
     * derived from another.
     */
    private String operatingBeginDate;


    // 经纬度
    private String longitude;
    /**
     * Latitude and longitude are strings. A distance calculation must parse them, for example with
     * Double.parseDouble, which throws NullPointerException on null and NumberFormatException on
     * text like "abc". They are separate from the mobilephone pair below, and no setter copies
     * between the two pairs.
     */
    private String latitude;

    /**
     * esId and browseId are opaque strings with plain accessors. Nothing here ties them to id.
     */
    private String esId;
    private String browseId;

    /**
     * Stored independently of the path fields. The bean never joins imageRoot with pictureList or
     * any *Path value.
     */
    private String imageRoot;
    // 图片列表
    private String pictureList;
    /**
     * Separate from clinicName and the other name fields.
     */
    private String clinicMedLabName;
    /**
     * 诊所类型
     */
    private String clinicTypeProperty;
    /**
     * 诊所科室
     */
    private String clinicTypeDepartments;
    //-------------------------------------------------------------------
    private String concernId;
    /**
     * Int count independent of concernNum and followNum. It defaults to 0, and no setter keeps the
     * three counts in step.
     */
    private int concernCount;

    // 资源标签
    private String resourceFlag;
    /**
     * Held as a raw string; the bean defines no constants for its values.
     */
    private String accountType;

    // 排序
    private String sort;
    /**
     * sort and sorts are two distinct fields with their own accessors. Writing one leaves the
     * other unchanged.
     */
    private String sorts;

    // 特色技术
    private String specialTechnology;

    /**
     * doctors, doctorNames and doctorName are three separate strings. Setting any one of them does
     * not split, join or update the others.
     */
    private String doctors;

    /**
     * The fields from here to waitingArea are all plain strings, including counts such as
     * laboratoryCount, nurseCount, practicingCount and radiologistCount, and document paths.
     * Numeric use needs parsing by the caller, and null means never set.
     */
    private String aloneRoom;
    private String auditResult;
    private String businessLicenseNo;
    private String childrenArea;
    private String civilAffairsFiling;
    private String civilAffairsPath;
    private String clinicHardware;
    private String clinicIntroduce;
    private String clinicLogoPath;
    private String clinicPhotoPath;
    private String createUser;
    /**
     * Just a stored string. The bean applies no filtering or behaviour based on its value.
     */
    private String delFlag;
    private String diagnosisItem;
    private String hardwareFacility;
    private String laboratoryCount;
    private String managementSystem;
    private String medicalServiceIncome;
    private String mobile;
    /**
     * modifyDate and createDate are strings, and nothing here stamps them automatically. Callers
     * must set them explicitly.
     */
    private String modifyDate;
    private String modifyUser;
    private String nurseCount;
    private String onlineDate;
    private String practicingCount;
    private String practicingLicenseF2Path;
    private String practicingLicenseFpath;
    private String practicingLicensePath;
    private String radiationDiagnosisNo;
    private String radiationDiagnosisPath;
    private String radiationSaftyNo;
    private String radiationSaftyPath;
    private String radiologistCount;
    private String recommentReason;
    /**
     * Opaque status string with no constants defined for it, unlike relationStatus.
     */
    private String rzStatus;
    private String systemBrand;
    private String taxRegistrationNo;
    private String taxRegistrationPath;
    private String waitingArea;

    /**
     * Like every setter in this class, this stores the given reference as is. Null is accepted and
     * there is no validation, trimming or side effect on other fields.
     */
    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getSorts() {
        return sorts;
    }

    /**
     * Independent of setSorts; each writes only its own field.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Plain store; the bean defines no allowed values for resourceFlag.
     */
    public void setResourceFlag(String resourceFlag) {
        this.resourceFlag = resourceFlag;
    }

    public String getResourceFlag() {
        return resourceFlag;
    }

    public String getSameClinicIntroduce() {
        return sameClinicIntroduce;
    }

    public void setSameClinicIntroduce(String sameClinicIntroduce) {
        this.sameClinicIntroduce = sameClinicIntroduce;
    }

    /**
     * Returns the raw string; no date parsing or formatting happens on read.
     */
    public String getOnlineBeginDate() {
        return onlineBeginDate;
    }

    public void setOnlineBeginDate(String onlineBeginDate) {
        this.onlineBeginDate = onlineBeginDate;
    }

    public String getOnlineEndDate() {
        return onlineEndDate;
    }

    public void setOnlineEndDate(String onlineEndDate) {
        this.onlineEndDate = onlineEndDate;
    }

    /**
     * Returns null until setOperatingBeginDate has been called.
     */
    public String getOperatingBeginDate() {
        return operatingBeginDate;
    }

    public void setOperatingBeginDate(String operatingBeginDate) {
        this.operatingBeginDate = operatingBeginDate;
    }

    /**
     * Returns clinicTypeProperty as stored, with no link to diagnosisType1 or diagnosisType2.
     */
    public String getClinicTypeProperty() {
        return clinicTypeProperty;
    }

    public void setClinicTypeProperty(String clinicTypeProperty) {
        this.clinicTypeProperty = clinicTypeProperty;
    }

    public String getClinicTypeDepartments() {
        return clinicTypeDepartments;
    }

    public void setClinicTypeDepartments(String clinicTypeDepartments) {
        this.clinicTypeDepartments = clinicTypeDepartments;
    }


    /**
     * Reads a field declared further down the class. Java allows this, since declaration order
     * only matters for field initializers, and these fields have none.
     */
    public String getMobilephoneLatitude() {
        return mobilephoneLatitude;
    }

    public void setMobilephoneLatitude(String mobilephoneLatitude) {
        this.mobilephoneLatitude = mobilephoneLatitude;
    }

    /**
     * Returns the device-specified longitude, which is kept apart from the clinic's own longitude
     * field.
     */
    public String getMobilephoneLongitude() {
        return mobilephoneLongitude;
    }

    public void setMobilephoneLongitude(String mobilephoneLongitude) {
        this.mobilephoneLongitude = mobilephoneLongitude;
    }

    // 移动设备指定经纬度
    private String mobilephoneLatitude;
    /**
     * Set only through setMobilephoneLongitude; never copied into or from longitude.
     */
    private String mobilephoneLongitude;

    /**
     * Returns the list as one string. The bean does not split it, so callers parse any separators
     * themselves.
     */
    public String getPictureList() {
        return pictureList;
    }

    public void setPictureList(String pictureList) {
        this.pictureList = pictureList;
    }

    public String getClinicMedLabName() {
        return clinicMedLabName;
    }

    public void setClinicMedLabName(String clinicMedLabName) {
        this.clinicMedLabName = clinicMedLabName;
    }

    /**
     * Returns imageRoot as stored; nothing is prefixed or normalised.
     */
    public String getImageRoot() {
        return imageRoot;
    }

    public void setImageRoot(String imageRoot) {
        this.imageRoot = imageRoot;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Reads practicingLicenseClinicName, which is declared near the end of the field block. It is
     * independent of clinicName.
     */
    public String getPracticingLicenseClinicName() {
        return practicingLicenseClinicName;
    }

    public void setPracticingLicenseClinicName(String practicingLicenseClinicName) {
        this.practicingLicenseClinicName = practicingLicenseClinicName;
    }

    /**
     * isConcern and isView are flag strings, not booleans. Callers must compare the text, and null
     * means unset.
     */
    public String getIsConcern() {
        return isConcern;
    }

    public void setIsConcern(String isConcern) {
        this.isConcern = isConcern;
    }

    public String getIsView() {
        return isView;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }

    /**
     * Plain string id; it does not affect concernCount or isConcern.
     */
    public String getConcernId() {
        return concernId;
    }

    public void setConcernId(String concernId) {
        this.concernId = concernId;
    }

    /**
     * Returns 0 both when the count is zero and when it was never set.
     */
    public int getConcernCount() {
        return concernCount;
    }

    public void setConcernCount(int concernCount) {
        this.concernCount = concernCount;
    }

    
    
    /**
     * Returns the int count, defaulting to 0. See followNum for the separate string count.
     */
    public int getConcernNum() {
		return concernNum;
	}


	public void setConcernNum(int concernNum) {
		this.concernNum = concernNum;
	}


	/**
	 * Returns the text count, null until set, with no conversion from concernNum.
	 */
	public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    /**
     * Returns the single-name field only. doctorNames and doctors are read through their own
     * getters.
     */
    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    

    /**
     * Returns the int as stored, 0 by default. No range is enforced by setEvalution.
     */
    public int getEvalution() {
		return evalution;
	}


	public void setEvalution(int evalution) {
		this.evalution = evalution;
	}


	/**
	 * Returns the raw string. A caller computing distance must parse it and handle null.
	 */
	public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * province, city and district hold names, kept apart from the matching *Code fields. Changing
     * a code never refreshes the name.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns operatingArea as text without unit or numeric conversion.
     */
    public String getOperatingArea() {
        return operatingArea;
    }

    public void setOperatingArea(String operatingArea) {
        this.operatingArea = operatingArea;
    }

    /**
     * Returns the raw status code. Callers compare it with the RELATED_STATUS constants using
     * equals.
     */
    public String getRelationStatus() {
        return relationStatus;
    }

    /**
     * Accepts any string, not only the RELATED_STATUS codes. The reason and remark fields are not
     * cleared or checked when the status changes.
     */
    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }

    public String getOperatingDifficulty() {
        return operatingDifficulty;
    }

    public void setOperatingDifficulty(String operatingDifficulty) {
        this.operatingDifficulty = operatingDifficulty;
    }

    /**
     * Returned independently of relationStatus; a stale reason can remain after the status moves
     * on.
     */
    public String getRelationCancelReason() {
        return relationCancelReason;
    }

    public void setRelationCancelReason(String relationCancelReason) {
        this.relationCancelReason = relationCancelReason;
    }

    public String getRelationCancelRemark() {
        return relationCancelRemark;
    }

    public void setRelationCancelRemark(String relationCancelRemark) {
        this.relationCancelRemark = relationCancelRemark;
    }

    /**
     * Kept separate from relationCancelReason and relationCancelRemark; each has its own field.
     */
    public String getRelationCheckReason() {
        return relationCheckReason;
    }

    public void setRelationCheckReason(String relationCheckReason) {
        this.relationCheckReason = relationCheckReason;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Codes are strings, so leading zeros in a region code are preserved. Parsing to a number
     * would drop them.
     */
    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * Reads areaId, declared just below. It is not derived from provinceCode, cityCode or
     * districtCode.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Standalone string; no setter in the class fills it from the region codes.
     */
    private String areaId;
    
    /**
     * Returns the single doctorId as stored. The doctors and doctorNames strings are unrelated to
     * it here.
     */
    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /**
     * Another count held as text, like nurseCount and practicingCount.
     */
    private String pharmacistCount;

    public String getPharmacistCount() {
        return pharmacistCount;
    }

    public void setPharmacistCount(String pharmacistCount) {
        this.pharmacistCount = pharmacistCount;
    }

    /**
     * Returns a flag string whose field is declared near openingTime. No boolean conversion
     * happens.
     */
    public String getIsMedicalInsurance() {
        return isMedicalInsurance;
    }

    public void setIsMedicalInsurance(String isMedicalInsurance) {
        this.isMedicalInsurance = isMedicalInsurance;
    }

    /**
     * Flag string. The bean defines no constants for it and does no check.
     */
    public String getIsBooking() {
        return isBooking;
    }

    public void setIsBooking(String isBooking) {
        this.isBooking = isBooking;
    }

    /**
     * 法人代表证件号
     */
    private String legalRepresentativeNo;

    /**
     * Returns the identity-document number as stored. The bean neither masks nor validates it.
     */
    public String getLegalRepresentativeNo() {
        return legalRepresentativeNo;
    }
    public void setLegalRepresentativeNo(String legalRepresentativeNo) {
        this.legalRepresentativeNo = legalRepresentativeNo;
    }

    /**
     * 组织机构代码
     */
    private String organizationNo;

    /**
     * Returns organizationNo, independent of organizationPath.
     */
    public String getOrganizationNo() {
        return organizationNo;
    }

    public void setOrganizationNo(String organizationNo) {
        this.organizationNo = organizationNo;
    }


    /**
     * 法人证件
     */
    private String legalRepresentativeIda;
    /**
     * 法人证件
     */
    private String legalRepresentativeIdb;

    /**
     * Ida and Idb are two separate strings with matching comments. Each setter writes only its own
     * field.
     */
    public String getLegalRepresentativeIda() {
        return legalRepresentativeIda;
    }

    public void setLegalRepresentativeIda(String legalRepresentativeIda) {
        this.legalRepresentativeIda = legalRepresentativeIda;
    }

    public String getLegalRepresentativeIdb() {
        return legalRepresentativeIdb;
    }

    public void setLegalRepresentativeIdb(String legalRepresentativeIdb) {
        this.legalRepresentativeIdb = legalRepresentativeIdb;
    }

    /**
     * 诊所地址（完整地址）
     */
    public String getAddress() {
        // Returns the full address string as stored. It is not built from province, city, district
        // or clinicLocation.
        return address;
    }
    /**
     * 诊所地址（完整地址）
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Set only by setAddress; no setter composes it from the region or location fields.
     */
    private String address;

    /**
     * 管理员名字，联系人姓名
     */
    public String getAdministratorName() {
        // Returns administratorName as stored. It is independent of doctorName and of the contact
        // phone fields.
        return administratorName;
    }
    /**
     * 管理员名字，联系人姓名
     */
    public void setAdministratorName(String administratorName) {
        this.administratorName = administratorName;
    }
    private String administratorName;


    /**
     * 管理员电话
     */
    public String getAdministratorTel() {
        // administratorTel, phone and mobile are three separate strings. None is copied into
        // another.
        return administratorTel;
    }
    /**
     * 管理员电话
     */
    public void setAdministratorTel(String administratorTel) {
        this.administratorTel = administratorTel;
    }
    private String administratorTel;


    /**
     * 执业诊所名称
     */
    private String practicingLicenseClinicName;
    /**
     * 诊所类型
     */
    private String diagnosisType1;
    /**
     * 诊所类型编码
     */
    private String diagnosisTypeCode1;
    /**
     * 诊所类型二级
     */
    private String diagnosisType2;
    /**
     * 诊所类型二级编码
     */
    private String diagnosisTypeCode2;

    /**
     * 开放时间
     */
    private String openingTime;
    /**
     * 开放时间：星期
     */
    private String openingTimeWeek;
    /**
     * 开放时间：具体小时
     */
    private String openingTimeHours;
    /**
     * 接诊人数/年
     */
    private String annualDiagnosisPerson;

    /**
     * 是否医保
     */
    private String isMedicalInsurance;

    private String aboutId;
    /**
     * Opaque id with plain get and set.
     */
    public String getAboutId() {
        return aboutId;
    }

    public void setAboutId(String aboutId) {
        this.aboutId = aboutId;
    }

    /**
     * Returns the doctors string as stored, without splitting it into names.
     */
    public String getDoctors() {
        return doctors;
    }

    public void setDoctors(String doctors) {
        this.doctors = doctors;
    }

    /**
     * 集团ID
     */
    public String getTotalRegisterId() {
        // Plain read; no lookup from parentAccountId happens here.
        return totalRegisterId;
    }
    /**
     * 集团ID
     */
    public void setTotalRegisterId(String totalRegisterId) {
        this.totalRegisterId = totalRegisterId;
    }

    //创建时间
    private String createDate;

    /**
     * Yearly count held as a string; parse it before doing arithmetic.
     */
    public String getAnnualDiagnosisPerson() {
        return annualDiagnosisPerson;
    }

    public void setAnnualDiagnosisPerson(String annualDiagnosisPerson) {
        this.annualDiagnosisPerson = annualDiagnosisPerson;
    }

    /**
     * openingTime is separate from openingTimeWeek and openingTimeHours. Setting it does not split
     * it into those fields.
     */
    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getPracticingLicenseNo() {
        return practicingLicenseNo;
    }

    public void setPracticingLicenseNo(String practicingLicenseNo) {
        this.practicingLicenseNo = practicingLicenseNo;
    }

    /**
     * Each diagnosis type name and its code are stored separately. setDiagnosisType1 does not
     * update diagnosisTypeCode1, so callers set both.
     */
    public String getDiagnosisType1() {
        return diagnosisType1;
    }

    public void setDiagnosisType1(String diagnosisType1) {
        this.diagnosisType1 = diagnosisType1;
    }

    public String getDiagnosisTypeCode1() {
        return diagnosisTypeCode1;
    }

    public void setDiagnosisTypeCode1(String diagnosisTypeCode1) {
        this.diagnosisTypeCode1 = diagnosisTypeCode1;
    }

    public String getDiagnosisType2() {
        return diagnosisType2;
    }

    public void setDiagnosisType2(String diagnosisType2) {
        this.diagnosisType2 = diagnosisType2;
    }

    /**
     * The level-two code is independent of the level-one code. The bean does not check that they
     * belong together.
     */
    public String getDiagnosisTypeCode2() {
        return diagnosisTypeCode2;
    }

    public void setDiagnosisTypeCode2(String diagnosisTypeCode2) {
        this.diagnosisTypeCode2 = diagnosisTypeCode2;
    }

    /**
     * Returns the range as a string. Any filtering by it happens outside this class.
     */
    public String getDistanceWithIn() {
        return distanceWithIn;
    }

    public void setDistanceWithIn(String distanceWithIn) {
        this.distanceWithIn = distanceWithIn;
    }

    /**
     * Returns whatever was set. The bean never computes distance from latitude, longitude or the
     * mobilephone coordinates.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAloneRoom() {
        return aloneRoom;
    }

    public void setAloneRoom(String aloneRoom) {
        this.aloneRoom = aloneRoom;
    }

    /**
     * Returns appSrc as a raw string; the bean defines no constants for it.
     */
    public String getAppSrc() {
        return appSrc;
    }

    public void setAppSrc(String appSrc) {
        this.appSrc = appSrc;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getAuthorizeMagPath() {
        return authorizeMagPath;
    }

    public void setAuthorizeMagPath(String authorizeMagPath) {
        this.authorizeMagPath = authorizeMagPath;
    }

    public String getBrowseId() {
        return browseId;
    }

    public void setBrowseId(String browseId) {
        this.browseId = browseId;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getBusinessLicensePath() {
        return businessLicensePath;
    }

    public void setBusinessLicensePath(String businessLicensePath) {
        this.businessLicensePath = businessLicensePath;
    }

    /**
     * Returns casUUID unchanged, null until set.
     */
    public String getCasUUID() {
        return casUUID;
    }

    public void setCasUUID(String casUUID) {
        this.casUUID = casUUID;
    }

    public String getChildrenArea() {
        return childrenArea;
    }

    public void setChildrenArea(String childrenArea) {
        this.childrenArea = childrenArea;
    }

    public String getCivilAffairsFiling() {
        return civilAffairsFiling;
    }

    public void setCivilAffairsFiling(String civilAffairsFiling) {
        this.civilAffairsFiling = civilAffairsFiling;
    }

    public String getCivilAffairsPath() {
        return civilAffairsPath;
    }

    public void setCivilAffairsPath(String civilAffairsPath) {
        this.civilAffairsPath = civilAffairsPath;
    }

    public String getClinicFacadeName() {
        return clinicFacadeName;
    }

    public void setClinicFacadeName(String clinicFacadeName) {
        this.clinicFacadeName = clinicFacadeName;
    }

    public String getClinicHardware() {
        return clinicHardware;
    }

    public void setClinicHardware(String clinicHardware) {
        this.clinicHardware = clinicHardware;
    }

    public String getClinicIntroduce() {
        return clinicIntroduce;
    }

    public void setClinicIntroduce(String clinicIntroduce) {
        this.clinicIntroduce = clinicIntroduce;
    }

    public String getClinicLocation() {
        return clinicLocation;
    }

    public void setClinicLocation(String clinicLocation) {
        this.clinicLocation = clinicLocation;
    }

    public String getClinicLogoPath() {
        return clinicLogoPath;
    }

    public void setClinicLogoPath(String clinicLogoPath) {
        this.clinicLogoPath = clinicLogoPath;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getClinicOtherName() {
        return clinicOtherName;
    }

    public void setClinicOtherName(String clinicOtherName) {
        this.clinicOtherName = clinicOtherName;
    }

    public String getClinicPhotoPath() {
        return clinicPhotoPath;
    }

    public void setClinicPhotoPath(String clinicPhotoPath) {
        this.clinicPhotoPath = clinicPhotoPath;
    }

    public String getClinicRegisterId() {
        return clinicRegisterId;
    }

    public void setClinicRegisterId(String clinicRegisterId) {
        this.clinicRegisterId = clinicRegisterId;
    }

    public String getClinicWaitingName() {
        return clinicWaitingName;
    }

    public void setClinicWaitingName(String clinicWaitingName) {
        this.clinicWaitingName = clinicWaitingName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * Returns the flag string. The bean does not use it to choose between the two coordinate
     * pairs.
     */
    public String getCustomPositioningFlag() {
        return customPositioningFlag;
    }

    public void setCustomPositioningFlag(String customPositioningFlag) {
        this.customPositioningFlag = customPositioningFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDiagnosisItem() {
        return diagnosisItem;
    }

    public void setDiagnosisItem(String diagnosisItem) {
        this.diagnosisItem = diagnosisItem;
    }

    public String getDoctorNames() {
        return doctorNames;
    }

    public void setDoctorNames(String doctorNames) {
        this.doctorNames = doctorNames;
    }

    public String getEnterpriseFullName() {
        return enterpriseFullName;
    }

    public void setEnterpriseFullName(String enterpriseFullName) {
        this.enterpriseFullName = enterpriseFullName;
    }

    public String getEsId() {
        return esId;
    }

    public void setEsId(String esId) {
        this.esId = esId;
    }

    public String getHardwareFacility() {
        return hardwareFacility;
    }

    public void setHardwareFacility(String hardwareFacility) {
        this.hardwareFacility = hardwareFacility;
    }

    /**
     * Returns id, which is not used in equals or hashCode since neither is overridden.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Raw flag string with no defined constants here. Compare the text in callers.
     */
    public String getIsWanjia() {
        return isWanjia;
    }

    public void setIsWanjia(String isWanjia) {
        this.isWanjia = isWanjia;
    }

    /**
     * Returns keywords as stored; no trimming or splitting.
     */
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getLaboratoryCount() {
        return laboratoryCount;
    }

    public void setLaboratoryCount(String laboratoryCount) {
        this.laboratoryCount = laboratoryCount;
    }

    public String getManagementSystem() {
        return managementSystem;
    }

    public void setManagementSystem(String managementSystem) {
        this.managementSystem = managementSystem;
    }

    public String getMedicalServiceIncome() {
        return medicalServiceIncome;
    }

    public void setMedicalServiceIncome(String medicalServiceIncome) {
        this.medicalServiceIncome = medicalServiceIncome;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getNurseCount() {
        return nurseCount;
    }

    public void setNurseCount(String nurseCount) {
        this.nurseCount = nurseCount;
    }

    /**
     * onlineDate is a third date field alongside onlineBeginDate and onlineEndDate. It is not
     * derived from them.
     */
    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    /**
     * Returned as stored. It is not derived from openingTime.
     */
    public String getOpeningTimeHours() {
        return openingTimeHours;
    }

    public void setOpeningTimeHours(String openingTimeHours) {
        this.openingTimeHours = openingTimeHours;
    }

    public String getOpeningTimeWeek() {
        return openingTimeWeek;
    }

    public void setOpeningTimeWeek(String openingTimeWeek) {
        this.openingTimeWeek = openingTimeWeek;
    }

    public String getOrganizationPath() {
        return organizationPath;
    }

    public void setOrganizationPath(String organizationPath) {
        this.organizationPath = organizationPath;
    }

    /**
     * Returns text. Integer.parseInt(getPageNo()) throws NumberFormatException when the value is
     * null or non-numeric, so parse defensively.
     */
    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Same parsing rule as pageNo. A value of "0" would be passed through untouched.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPracticingCount() {
        return practicingCount;
    }

    public void setPracticingCount(String practicingCount) {
        this.practicingCount = practicingCount;
    }

    public String getPracticingLicenseF2Path() {
        return practicingLicenseF2Path;
    }

    public void setPracticingLicenseF2Path(String practicingLicenseF2Path) {
        this.practicingLicenseF2Path = practicingLicenseF2Path;
    }

    public String getPracticingLicenseFpath() {
        return practicingLicenseFpath;
    }

    public void setPracticingLicenseFpath(String practicingLicenseFpath) {
        this.practicingLicenseFpath = practicingLicenseFpath;
    }

    public String getPracticingLicensePath() {
        return practicingLicensePath;
    }

    public void setPracticingLicensePath(String practicingLicensePath) {
        this.practicingLicensePath = practicingLicensePath;
    }

    public String getRadiationDiagnosisNo() {
        return radiationDiagnosisNo;
    }

    public void setRadiationDiagnosisNo(String radiationDiagnosisNo) {
        this.radiationDiagnosisNo = radiationDiagnosisNo;
    }

    public String getRadiationDiagnosisPath() {
        return radiationDiagnosisPath;
    }

    public void setRadiationDiagnosisPath(String radiationDiagnosisPath) {
        this.radiationDiagnosisPath = radiationDiagnosisPath;
    }

    public String getRadiationSaftyNo() {
        return radiationSaftyNo;
    }

    public void setRadiationSaftyNo(String radiationSaftyNo) {
        this.radiationSaftyNo = radiationSaftyNo;
    }

    public String getRadiationSaftyPath() {
        return radiationSaftyPath;
    }

    public void setRadiationSaftyPath(String radiationSaftyPath) {
        this.radiationSaftyPath = radiationSaftyPath;
    }

    public String getRadiologistCount() {
        return radiologistCount;
    }

    public void setRadiologistCount(String radiologistCount) {
        this.radiologistCount = radiologistCount;
    }

    /**
     * Order is a string, so sorting by it lexically puts "10" before "9". Parse it first for
     * numeric order.
     */
    public String getRecommentOrder() {
        return recommentOrder;
    }

    public void setRecommentOrder(String recommentOrder) {
        this.recommentOrder = recommentOrder;
    }

    public String getRecommentReason() {
        return recommentReason;
    }

    public void setRecommentReason(String recommentReason) {
        this.recommentReason = recommentReason;
    }

    /**
     * Returns the raw status text; no constants are defined for it.
     */
    public String getRzStatus() {
        return rzStatus;
    }

    public void setRzStatus(String rzStatus) {
        this.rzStatus = rzStatus;
    }

    public String getSpecialTechnology() {
        return specialTechnology;
    }

    public void setSpecialTechnology(String specialTechnology) {
        this.specialTechnology = specialTechnology;
    }

    public String getSystemBrand() {
        return systemBrand;
    }

    public void setSystemBrand(String systemBrand) {
        this.systemBrand = systemBrand;
    }

    public String getTaxRegistrationNo() {
        return taxRegistrationNo;
    }

    public void setTaxRegistrationNo(String taxRegistrationNo) {
        this.taxRegistrationNo = taxRegistrationNo;
    }

    public String getTaxRegistrationPath() {
        return taxRegistrationPath;
    }

    public void setTaxRegistrationPath(String taxRegistrationPath) {
        this.taxRegistrationPath = taxRegistrationPath;
    }

    /**
     * Returns userId as stored, null until setUserId is called.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWaitingArea() {
        return waitingArea;
    }

    /**
     * Last accessor. Like the others, it writes only waitingArea and accepts null.
     */
    public void setWaitingArea(String waitingArea) {
        this.waitingArea = waitingArea;
    }
}
