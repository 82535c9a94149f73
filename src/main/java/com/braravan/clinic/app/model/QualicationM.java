/*
 * Builds a doctor's qualification data, uploads its pictures and sends it either as a new doctor
 * record or as a qualification submission. setValue stores the form fields and a time-based
 * directory tag. In session mode it also fills doctorId, mobile, doctorKey and photo path from
 * UserSession; in temp-path mode these come from setCreateDoctorMobile and setCreateDoctorId.
 * createDoctor and submitQuli both clear and rebuild the four picture-path strings from an
 * ImageItem list before sending. submitSingleFile picks its upload directory from the same mode
 * flag.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.model.response.BaseResponse;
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

public class QualicationM extends BaseM {

	private final String DOCTOR_REGISTER = "1";
	private final int PIC_TYPE_P = 1; // 行医执照
	private final int PIC_TYPE_Q = 2; // 资格证
	private final int PIC_TYPE_ZHICHENG = 4;
	private final int PIC_TYPE_HEADLOGO = 3;

	private String name;// 姓名
	private String qualification;// 维度证书编号
	private String practice;// 行医证号
	private String depart;// 擅长领域
	private String departCode;// 擅长领域code
	private String title;// 职称
	private String titleCode;// 职称code
	private String workscope;// 执业范围
	private String workscopeCode;// 执业范围code
	private String beGood;// 擅长

	private String medicineTitlePath = "";// 职称证明相对地址
	private final String VL = "|";
	private String mobile = "";// 手机号
	private String medicalPracticingPath = ""; // 行医执照地址
	private String medicalLicensePath = ""; // 资格证书地址
	private String headPath = "";

	/**
	 * Needed because the path fields are built with +=; without it a second submission would
	 * append to the names of the first.
	 */
	public void clearOldPaths() {
		medicalPracticingPath = "";
		medicalLicensePath = "";
		medicineTitlePath = "";
		headPath = "";
	}

	public void createDoctor(List<ImageItem> imageItemList, Callback<BaseResponse<Object>> callback, boolean useTempPicPath) {
		clearOldPaths();

		// Types 1, 2 and 4 are each followed by VL, so two type 1 items "a.jpg" and "b.jpg" give
		// "a.jpg|b.jpg|". Type 3 is appended with no separator, and other types are ignored.
		for (ImageItem imageItem : imageItemList) {
			if (imageItem.getPicType() == PIC_TYPE_P) {
				medicalPracticingPath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_Q) {
				medicalLicensePath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_ZHICHENG) {
				medicineTitlePath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_HEADLOGO) {
				headPath += imageItem.getPicName();
			}
		}
		String clinicId = UserSession.getInstance().getClinicId();
		// With temp paths the profile call gets no clinic id. Otherwise the relation call adds
		// clinicId and three empty strings.
		if (useTempPicPath) {
			ClinicApiRequests.createDoctorProfile(this.doctorKey, mobile, name, headPath, qualification,
					StringUtils2.trimTrailing(medicalLicensePath, VL), practice, StringUtils2.trimTrailing(medicalPracticingPath, VL),
					titleCode, StringUtils2.trimTrailing(medicineTitlePath, VL),
					departCode, depart, beGood, workscopeCode).enqueue(callback);
		} else {
			ClinicApiRequests.createDoctorRelation(this.doctorKey, clinicId, mobile, name, headPath,
					qualification, StringUtils2.trimTrailing(medicalLicensePath, VL), practice,
					StringUtils2.trimTrailing(medicalPracticingPath, VL), "", "", "",
					titleCode, StringUtils2.trimTrailing(medicineTitlePath, VL),
					departCode, depart, beGood, workscopeCode).enqueue(callback);
		}

	}

	private String doctorId;
	private String doctorPhotoPath;
	/**
	 * Empty until setCreateDoctorId or a session-mode setValue sets it; getPicTempPath needs it
	 * non-empty.
	 */
	private String doctorKey = "";

	private String dirTimeTag = ""; // 时间串，用于上传图片的目录缀
	/**
	 * Regex for a literal pipe, since a bare | in a regex means alternation; it matches the VL
	 * separator.
	 */
	public String regularExpSplit = "\\|";

	public QualicationM() {

	}

	public void setCreateDoctorMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCreateDoctorId(String doctorId) {
		this.doctorKey = doctorId;
	}

	public void setValue(String name, String qualification, String practice, String depart, String departCode, String title, String titleCode, String workscope, String workscopeCode, String beGood, boolean useTempPicPath) {
		this.name = name;
		this.qualification = qualification;
		this.practice = practice;
		this.depart = depart;
		this.departCode = departCode;
		this.title = title;
		this.titleCode = titleCode;
		this.workscope = workscope;
		this.workscopeCode = workscopeCode;
		this.beGood = beGood;

		// Time in milliseconds plus a value from -999 to 999. submitSingleFile uses it as the
		// directory tag for every tag except "3".
		this.dirTimeTag = String.valueOf(System.currentTimeMillis() + new Random().nextInt() % 1000);
		// In temp mode, or with no doctor info, only doctorPhotoPath is reset. doctorId, mobile
		// and doctorKey keep whatever was set before.
		if (useTempPicPath || UserSession.getInstance().getDoctorInfo() == null) {
			doctorPhotoPath = "";
		} else {
			// doctorId takes the login casUuid, not the doctor info id; doctorKey holds that id.
			String id = UserSession.getInstance().getLoginInfo().casUuid;
			doctorId = id;
			mobile = StringUtils2.nullToEmpty(UserSession.getInstance().getDoctorInfo().getMobile());
			doctorPhotoPath = StringUtils2.nullToEmpty(UserSession.getInstance().getDoctorInfo().getDoctorPhotoPath());// 医生头像
			doctorKey = StringUtils2.nullToEmpty(UserSession.getInstance().getDoctorInfo().getId());
		}
	}

	public void submitQuli(List<ImageItem> imageItemList, Callback<QualicationResponse> callback) {
		clearOldPaths();
		Map<String, String> map = new HashMap<String, String>();
		for (ImageItem imageItem : imageItemList) {
			if (imageItem.getPicType() == PIC_TYPE_P) {
				medicalPracticingPath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_Q) {
				medicalLicensePath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_ZHICHENG) {
				medicineTitlePath += imageItem.getPicName() + VL;
			} else if (imageItem.getPicType() == PIC_TYPE_HEADLOGO) {
				headPath += imageItem.getPicName();
			}
		}

		ClinicApiRequests.generateSignature();

		// 公共参数
		map.put("app_code", "20104");
		// casUuid and doctorId both carry doctorId, which only a session-mode setValue sets.
		map.put("casUuid", doctorId);

		map.put("doctorId", doctorId);
		map.put("doctorKey", doctorKey);
		map.put("doctorName", name);
		map.put("medicalLicenseNo", qualification);
		map.put("medicalPracticingNo", practice);
		map.put("cardType", "");
		map.put("cardTypeCode", "");
		map.put("medicalLicensePath", StringUtils2.trimTrailing(medicalLicensePath, VL));
		map.put("medicalPracticingPath", StringUtils2.trimTrailing(medicalPracticingPath, VL));
		map.put("doctorPhotoPath", doctorPhotoPath);
		map.put("doctorPhoto", headPath);
		map.put("mobile", mobile);
		map.put("diagnosisType1", depart);
		map.put("diagnosisTypeCode1", departCode);
		map.put("medicineTitle", titleCode);
		map.put("practiceArea", workscopeCode);
		map.put("medicineTitlePath", StringUtils2.trimTrailing(medicineTitlePath, VL));
		map.put("goodArea", beGood);
		map.put("clientType", "clinic-app");

		// 请求签名
		ClinicApiRequests.signParams(map);
		businessApi.postSubmitQualication(map).enqueue(callback);
	}

	public void submitSingleFile(File file, String tag, Callback<RegisterResponse> callback, boolean useTempPicPath) {
		// tag must be non-null. Tag "3" uploads under doctorKey, any other tag under dirTimeTag,
		// and temp mode places the file under getPicTempPath(doctorKey).
		String tempDirTag = tag.equals("3") ? doctorKey : dirTimeTag;
		String path = useTempPicPath ? getPicTempPath(doctorKey) : doctorPhotoPath;
		ClinicApiRequests.uploadDoctorPhoto(file, path,
				tag, tempDirTag).enqueue(callback);
	}

	/**
	 * 得到图片存放的dir
	 * @param id
	 * @return
	 */
	public static String getPicTempPath(String id) {
		// For example, id "abc123" gives "/clinic/doctor/a/abc123/license/". An empty id makes
		// substring(0, 1) throw StringIndexOutOfBoundsException.
		return "/clinic/doctor/" + id.substring(0, 1) + "/" + id + "/license/";
	}

}
