/*
 * Holds a chain clinic's certification application: enterprise registration numbers and scan
 * paths, operator and bank details, and the review status with its reason. toJson and fromJson
 * convert the whole object to and from a JSON string through Gson. parseCheckStatus turns the
 * status code into a string resource id for display. The QUALIFICATION constants list the codes 0
 * to 8 that checkStatus is compared against.
 */
package com.braravan.clinic.app.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braravan.clinic.app.R;

import java.io.Serializable;

/**
 * 连锁诊所认证信息
 * @ClassName ChainClinicInfoBean
 */
public class ChainClinicInfoBean implements Serializable {

	/**
	 * Pins the serialization version, so the default one computed from the class shape is not used
	 * for this type.
	 */
	private static final long serialVersionUID = -145598907477728724L;
	/**
	 * 待认证
	 */
	public static String QUALIFICATION_NEEDCOMPLETE = "0";
	/**
	 *  待验证
	 */
	public static String QUALIFICATION_NOTCHECKED = "1";
	/**
	 * 已认证
	 */
	public static String QUALIFICATION_PASSED = "2";
	/**
	 * 待补充资料
	 */
	public static String QUALIFICATION_REJECTED = "3";
	/**
	 * 拒绝
	 */
	public static String QUALIFICATION_FAILED = "4";
	/**
	 * 待修改
	 */
	public static String QUALIFICATION_UPDATE = "5";
	/**
	 * 修改认证通过
	 */
	public static String QUALIFICATION_UPDATE_PASSED = "6";
	/**
	 * 修改认证被拒
	 */
	public static String QUALIFICATION_UPDATE_REJECTED = "7";
	/**
	 * 认证失败，待重新认证
	 */
	public static String QUALIFICATION_UPDATE_FAILED = "8";
	
	/**
	 * ---------------------- 认证申请信息 开始 ----------------------
	 */
	// 诊所注册表id，关联认证表
	public String clinicRegisterId = "";
	// 主键
	public String id = "";
	// 序列号
	public String sequenceNum;
	// 机构信用代码
	public String enterpriseOrganizationNo;
	// 机构扫描件
	public String enterpriseOrganizationPath;
	// 执照注册号
	public String enterpriseLicenseNo;
	// 企业执照
	public String enterpriseLicensePath;
	// 税务登记号
	public String enterpriseTaxNo;
	// 税务扫描件
	public String enterpriseTaxPath;
	// 工商营业执照
	public String enterpriseBusinessNo;
	// 营业执照扫描件
	public String enterpriseBusinessPath;
	// 经营类型（是否三证合一：1:是 0:否）
	public String isThreeMergeOne;  
	// 企业全称
	public String enterpriseFullName = "";
	// 企业LOGO
	public String enterpriseLogoPath = "";
	// 运营图片(身份证)
	public String enterpriseOperationName;
	// 0:运营参数为个人 1：运营参数为企业
	public String enterpriseOperationNo;
	// 运营扫描件A
	public String enterpriseOperationIda;
	// 运营扫描件B
	public String enterpriseOperationIdb; 
	// 法人代表
	public String legalRepresentative = "";
	// 银行ID
	public String enterpriseBankId;
	// 银行支行
	public String enterpriseBankBranchId;
	// 银行账号
	public String enterpriseAccountNo;
	// 运营联系方式
	public String enterpriseOperationTel;
	
	// 审核状态
	public String checkStatus;
	// 审核退回原因
	public String checkReason;
	
	/**
	 * ---------------------- 认证申请信息 结束 ----------------------
	 */
	
	/**
	 * 将认证对象以json序列化字符串返回
	 * @return
	 */
	public String toJson(){
		
		// A new Gson is built on each call. Gson leaves static fields out by default, so the
		// QUALIFICATION codes and serialVersionUID are skipped and only instance fields appear in
		// the string.
		return new Gson().toJson(this);
	}
	
	/**
	 * 将json反序列化成认证对象
	 * @param json
	 * @return
	 */
	public static ChainClinicInfoBean fromJson(String json){
		
		// The class has a no-argument constructor, so fields with an empty-string initializer keep
		// that value when the JSON has no key for them, while the other fields stay null.
		return new Gson().fromJson(json, ChainClinicInfoBean.class);
	}
	
	/**
	 * 认证状态转义
	 * @return
	 */
	public int parseCheckStatus(){
		
		// A null or empty code skips every check. Codes are matched with equals against the
		// constants, so "6" maps to chain_clinic_status6.
		if(!TextUtils.isEmpty(checkStatus)){
			if(checkStatus.equals(QUALIFICATION_NEEDCOMPLETE))
				return R.string.chain_clinic_status0;
			else if(checkStatus.equals(QUALIFICATION_NOTCHECKED))
				return R.string.chain_clinic_status1;
			else if(checkStatus.equals(QUALIFICATION_PASSED))
				return R.string.chain_clinic_status2;
			else if(checkStatus.equals(QUALIFICATION_REJECTED))
				return R.string.chain_clinic_status3;
			else if(checkStatus.equals(QUALIFICATION_FAILED))
				return R.string.chain_clinic_status4;
			else if(checkStatus.equals(QUALIFICATION_UPDATE))
				return R.string.chain_clinic_status5;
			else if(checkStatus.equals(QUALIFICATION_UPDATE_PASSED))
				return R.string.chain_clinic_status6;
			else if(checkStatus.equals(QUALIFICATION_UPDATE_REJECTED))
				return R.string.chain_clinic_status7;
			else if(checkStatus.equals(QUALIFICATION_UPDATE_FAILED))
				return R.string.chain_clinic_status8;
		}
		
		// Reached on empty, null or unknown codes, which therefore show the same text as code 0.
		return R.string.chain_clinic_status0;
	}
	
}
