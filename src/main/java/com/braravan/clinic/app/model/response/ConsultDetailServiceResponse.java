/*
 * Carries consult detail for one user as the payload of a BaseResponse. Result bundles a UserType,
 * an ExtraUserInfo profile, a BaseUserInfo account record, a business name and a list of ProBean
 * product entries with validity dates. Every nested class is static with public fields, so each
 * can be built and filled without an enclosing response. Every leaf value is a String, dates and
 * flags included.
 */
package com.braravan.clinic.app.model.response;

import java.util.ArrayList;

public class ConsultDetailServiceResponse extends BaseResponse<ConsultDetailServiceResponse.Result>{
	public static class Result {
		public UserType userType;
		public ExtraUserInfo extraUserInfo;
		/**
		 * The field name differs from its type name; it holds the BaseUserInfo account record.
		 */
		public BaseUserInfo baseHyUserInfo;
		public String busName;
		/**
		 * Declared as ArrayList rather than List, and null until set.
		 */
		public ArrayList<ProBean> prdList;
	}

	public static class ProBean {
		public String packageName;
		public String prdName;
		/**
		 * Validity dates are plain strings; nothing here parses them or checks their range.
		 */
		public String validBeginDate;
		public String validEndDate;
	}


	public static class UserType {
		public String userType;
		/**
		 * Starts as an empty string rather than null, unlike every other field in this file, so
		 * reading it before it is set gives "".
		 */
		public String busName = "";
	}

	public static class ExtraUserInfo {
		public String memberId;
		public String cityName;
		public String cityId;
		public String provinceId;
		public String provinceName;
		public String areaId;
		public String areaName;
		public String addressDetail;
		public String beginDate;
		public String endDate;
		public String realName;
		public String mobile;
		public String idCard;
		public String sex;
		public String birthDay;
		public String email;
		public String personalImage;
		public String treatmentType; //治疗方式
		public String receiveDetail;
		public String receiveProvinceId;
		public String receiveProvinceName;
		public String treatmentTypeExtra;
		public String delFlag;//是否删除标志
		public String createDate;//创建时间
		public String createUser;
		public String modifyDate;
		public String modifyUser;
		public String clinicProperty;
		public String loginName;
		public String inviterId;
	}

	/**
	 * Flag fields here stay strings and are not converted to booleans, so callers compare the text
	 * themselves.
	 */
	public static class BaseUserInfo {
		public String id;//用户id
		public String stauts;//用户状态
		public String realName;//真实名称
		public String personalImage;//个人照片
		public String personalImageAll;//个人照片
		public String mobile;//电话
		public String updatedDate;//更新时间
		public String updatedUser;
		public String createdDate;//创建时间
		public String createdUser;
		public String lastLoginDate;//最后登陆时间
		public String source;
		public String userRoles;
		public String tempUserFlag;//是否临时用户
		public String deletFlag;
		public String userType;//用户类型
		public String inerUserFlag;//是否是医院内部用户
		public String password;
		public String payPassword;
		public String doctorPhoto;
		public String doctorName;
		public String loginName;
		public String casUuid;
		public String vendorFlag;
	}
}
