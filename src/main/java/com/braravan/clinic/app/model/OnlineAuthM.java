/*
 * Collects a doctor's online-authentication profile and sends it to the server. setValue stores
 * the form values, reads id, mobile and photo path from UserSession, and makes dirId.
 * submitSingleFile then uploads each picture with doctorPhotoPath and dirId, so it must run after
 * setValue. submitOnlineAuth turns the uploaded ImageItem list into path strings, then builds,
 * signs and posts the request map. updateDoctorBaseInfoBean copies the same fields into the
 * session's doctor bean, so it reflects only what the last submitOnlineAuth built.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.DoctorBaseInfoBean;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.model.response.QualicationResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Callback;

public class OnlineAuthM extends BaseM {

	private int sex;

	private String title;// 职称
	private String titleCode;// 职称code
	private String dirId;// 目录ID
	private String educationMax;// 最高学历
	private String graduationSchool;// 毕业学校
	private String beginWorkYear; // 从业年份
	private String depart;// 擅长领域
	private String departCode;// 擅长领域code
	private String beginTime;// 开始时间
	private String endTime;// 结束时间
	private String workClinic;// 合作诊所
	private String otherClinicName;// 其他诊所名
	private String beGood;// 擅长

	private String introduce;// 个人介绍

	private String remark;// 备注

	private String hasClinicTel;// 诊所电话
	private String onlineStatus;// 上线状态

	private String doctorId;
	private String mobile;
	private String doctorPhotoPath;// 医生头像
	private String cardPath = "";
	private String medicineTitlePath = "";// 职称证明相对地址

	private final int PIC_TYPE_ZHICHENG = 4;
	private final int PIC_TYPE_HEADLOGO = 3;
	private final int PIC_TYPE_IDENTITY = 0;
	/**
	 * Separator appended after each title-certificate picture name.
	 */
	private final String VL = "|";

	public void setValue(int sex, String educationMax, String graduationSchool, String beginWorkYear, String depart, String departCode, String title, String titleCode, String beginTime, String endTime, String workClinic, String otherClinicName, String beGood, String introduce, String remark, String hasClinicTel, String onlineStatus) {

		this.sex = sex;// 性别
		this.educationMax = educationMax;
		this.graduationSchool = graduationSchool;
		this.beginWorkYear = beginWorkYear;
		this.depart = depart;
		this.title = title;
		this.titleCode = titleCode;
		this.departCode = departCode;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.workClinic = workClinic;
		this.otherClinicName = otherClinicName;
		this.beGood = beGood;
		this.introduce = introduce;
		this.remark = remark;
		// Current time in milliseconds plus nextInt() % 1000, which ranges from -999 to 999
		// because nextInt may be negative. For example, 1000000 with nextInt 12345 gives 1000345.
		// This is the upload directory tag.
		this.dirId = String.valueOf(System.currentTimeMillis() + new Random().nextInt() % 1000);

		// getDoctorInfo() must be non-null, as getId is called on it without a check. Mobile and
		// photo path pass through nullToEmpty.
		doctorId = UserSession.getInstance().getDoctorInfo().getId();
		mobile = StringUtils2.nullToEmpty(UserSession.getInstance().getDoctorInfo().getMobile());
		doctorPhotoPath = StringUtils2.nullToEmpty(UserSession.getInstance().getDoctorInfo().getDoctorPhotoPath());// 医生头像

		this.hasClinicTel = hasClinicTel;
		this.onlineStatus = onlineStatus;
	}

	/**
	 * 获取医生执业地点列表
	 * 
	 * @param callback
	 */
	public void getRelateClinic(Callback<MyPracticePlaceAllResponse> callback, String casUuid) {
		ClinicApiRequests.queryMyPracticePlaces(casUuid).enqueue(callback);
	}

	public void submitSingleFile(File file, String tag, Callback<RegisterResponse> callback) {
		// Reads doctorPhotoPath and dirId, which stay null until setValue has run.
		ClinicApiRequests.uploadDoctorPhoto(file, doctorPhotoPath, tag, dirId).enqueue(callback);
	}

	/**
	 * cardPath and medicineTitlePath are reset here, so each call builds them from the given list
	 * only.
	 */
	public void submitOnlineAuth(List<ImageItem> uploadImagePathList, Callback<QualicationResponse> callback) {
		Map<String, String> map = new HashMap<String, String>();
		cardPath = "";
		medicineTitlePath = "";
		// Type 4 names are each followed by VL, so "a.jpg" and "b.jpg" give "a.jpg|b.jpg|". Type 3
		// names are appended with no separator, and other types are skipped. An empty list leaves
		// both strings empty.
		for (ImageItem imageItem : uploadImagePathList) {
			if (imageItem.getPicType() == PIC_TYPE_ZHICHENG) {
				medicineTitlePath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_HEADLOGO) {
				cardPath += imageItem.getPicName();
			}
		}

		// 公共参数
		map.put("app_code", "20105");
		map.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);

		map.put("doctorId", doctorId);
		map.put("mobile", mobile);
		map.put("doctorGender", String.valueOf(sex));
		// doctorPhoto carries the built head-picture name, while doctorPhotoPath below carries the
		// path read from the session in setValue.
		map.put("doctorPhoto", cardPath);
		map.put("highestEducation", educationMax);
		map.put("graduateCollege", graduationSchool);
		map.put("practiceBeginDate", beginWorkYear);
		map.put("diagnosisType1", depart);
		map.put("diagnosisTypeCode1", departCode);
		map.put("workingTimeBegin", beginTime);
		map.put("workingTimeEnd", endTime);
		// Only the title code is sent; the title text stored by setValue never goes into the map.
		map.put("medicineTitle", titleCode);
		map.put("medicineTitlePath", medicineTitlePath);
		map.put("hasClinic", workClinic);
		map.put("hasClinicOtherName", otherClinicName);
		map.put("goodArea", beGood);
		map.put("doctorPhotoPath", doctorPhotoPath);
		map.put("workingTimeRemark", remark);
		map.put("personalIntroduce", introduce);
		map.put("hasClinicTel", hasClinicTel);
		map.put("onlineStatus", onlineStatus);
		map.put("clientType", "clinic-app");

		// Runs after every parameter is in the map, so nothing added later would be processed by
		// it.
		ClinicApiRequests.signParams(map);
		businessApi.postSubmitQualication(map).enqueue(callback);
	}


	/**
	 * Uses cardPath and medicineTitlePath as the last submitOnlineAuth left them, so calling this
	 * first writes empty strings. The session's bean is changed in place.
	 */
	public void updateDoctorBaseInfoBean() {
		DoctorBaseInfoBean doctorBaseInfoBean = UserSession.getInstance().getDoctorInfo();

		// cardPath fills both the card path and the doctor photo.
		doctorBaseInfoBean.setCardPath(cardPath);
		doctorBaseInfoBean.setDoctorGender(sex);
		doctorBaseInfoBean.setDoctorPhoto(cardPath);
		doctorBaseInfoBean.setHighestEducation(educationMax);
		doctorBaseInfoBean.setGraduateCollege(graduationSchool);
		doctorBaseInfoBean.setPracticeBeginDate(beginWorkYear);
		doctorBaseInfoBean.setDiagnosisType1(depart);
		doctorBaseInfoBean.setDiagnosisTypeCode1(departCode);
		doctorBaseInfoBean.setWorkingTimeBegin(beginTime);
		doctorBaseInfoBean.setWorkingTimeEnd(endTime);
		doctorBaseInfoBean.setMedicineTitle(titleCode);
		doctorBaseInfoBean.setMedicineTitlePath(medicineTitlePath);
		doctorBaseInfoBean.setHasClinic(workClinic);
		doctorBaseInfoBean.setHasClinicOtherName(otherClinicName);
		doctorBaseInfoBean.setGoodArea(beGood);
		doctorBaseInfoBean.setDoctorPhotoPath(doctorPhotoPath);
		doctorBaseInfoBean.setWorkingTimeRemark(remark);
		doctorBaseInfoBean.setPersonalIntroduce(introduce);
		doctorBaseInfoBean.setHasClinicTel(hasClinicTel);
		// onlineStatus is stored through setIsView.
		doctorBaseInfoBean.setIsView(onlineStatus);
	}
}
