/*
 * Updates clinic and doctor profile fields and uploads photos. Clinic edits all go through
 * businessApi.updateClinicInfo with code 20109, and doctor edits go through updateDoctorInfo with
 * 20110. Each builds a fresh string map holding only the changed fields plus the code and casUuid.
 * Clinic methods take the token from the caller, whereas doctor methods read casUuid from
 * UserSession themselves.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.bean.ClinicBaseInfoBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.RegisterResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Callback;

public class UserInfoUpdateM extends BaseM{

    /**
     * 更新诊所Logo
     * @param accountToken  用户凭证
     * @param logoPath  图片路径
     * @param callback
     */
    public void upadteClinicLogo(String accountToken, String logoPath, Callback<BaseResponse<Object>> callback) {
        // Only the code, token and logo path are sent; no clinicId is included, unlike the full
        // updateClinicInfo.
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20109");
        params.put("casUuid", accountToken);
        params.put("clinicLogoPath", logoPath);
        businessApi.updateClinicInfo(params).enqueue(callback);
    }

    /**
     * 更新诊所信息
     * @param accountToken  用户凭证
     * @param clinicBaseInfoBean  诊所所有已存在信息
     * @param callback
     */
    public void updateClinicInfo(String accountToken, ClinicBaseInfoBean clinicBaseInfoBean, Callback<BaseResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20109");
        params.put("casUuid", accountToken);
        // The full update sends clinicId and every stored field, not just the edited one, so the
        // bean must carry current values for the fields the user left alone.
        params.put("clinicId", clinicBaseInfoBean.getId());
        // Logo path and introduction go through StringUtils2.nullToEmpty, while the opening-time
        // strings below are put exactly as the bean returns them.
        params.put("clinicLogoPath", StringUtils2.nullToEmpty(clinicBaseInfoBean.getClinicLogoPath()));
        params.put("clinicIntroduce", StringUtils2.nullToEmpty(clinicBaseInfoBean.getClinicIntroduce()));
        params.put("openingTime", clinicBaseInfoBean.getOpeningTime());
        params.put("openingTimeBegin", clinicBaseInfoBean.getOpeningTimeBegin());
        params.put("openingTimeEnd", clinicBaseInfoBean.getOpeningTimeEnd());
        params.put("openingTimeOther", clinicBaseInfoBean.getOpeningTimeOther());
        // String.valueOf turns the type into text, so a type of 2 is sent as "2".
        params.put("openingTimeType", String.valueOf(clinicBaseInfoBean.getOpeningTimeType()));
        businessApi.updateClinicInfo(params).enqueue(callback);
    }

    /**
     * 更新诊所介绍
     * @param accountToken  用户凭证
     * @param clinicIntro 诊所介绍
     * @param callback
     */
    public void updateClinicIntroduce(String accountToken, String clinicIntro, Callback<BaseResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20109");
        params.put("casUuid", accountToken);
        params.put("clinicIntroduce", clinicIntro);
        businessApi.updateClinicInfo(params).enqueue(callback);
    }

    /**
     * 更新诊所开放时间
     * @param accountToken  用户凭证
     * @param openingTime 开放时间
     * @param begin 开业开始时间
     * @param end  开业结束时间
     * @param otherTime 自定义时间
     * @param timeType  开业时间类型
     * @param callback
     */
    public void updateClinicTime(String accountToken,String openingTime, int begin,
                                 int end,String otherTime,int timeType, Callback<BaseResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20109");
        params.put("casUuid", accountToken);

        params.put("openingTime", openingTime);
        // begin and end are ints converted to decimal text; begin 8 and end 20 are sent as "8" and
        // "20".
        params.put("openingTimeBegin", String.valueOf(begin));
        params.put("openingTimeEnd", String.valueOf(end));
        params.put("openingTimeOther", otherTime);
        params.put("openingTimeType", String.valueOf(timeType));
        businessApi.updateClinicInfo(params).enqueue(callback);
    }

    /**
     * 修改医生信息
     *
     * @param doctorId     医生ID
     * @param doctorName   医生名称，为null时不修改
     * @param doctorGender 医生性别，为-1时不修改
     * @param callback
     */
    public void updateDoctorInfo(String doctorId, String doctorName, int doctorGender, Callback<BaseResponse<Object>> callback) {
        // The session's casUuid is read here rather than passed in, so login info must be set
        // before this is called.
        String accountToken = UserSession.getInstance().getLoginInfo().casUuid;
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20110");
        params.put("doctorId", doctorId);
        params.put("casUuid", accountToken);
        // null for the name and -1 for the gender mean leave unchanged: the key is left out of the
        // map. For example, updateDoctorInfo(id, null, 1, cb) sends only app_code, doctorId,
        // casUuid and doctorGender=1.
        if (doctorName != null)
            params.put("doctorName", doctorName);
        if (doctorGender != -1)
            params.put("doctorGender", String.valueOf(doctorGender));

        businessApi.updateDoctorInfo(params).enqueue(callback);
    }

    /**
     * 修改医生简介
     */
    public void updateDoctorIntroduce(String doctorId, String introduce, Callback<BaseResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20110");
        params.put("doctorId", doctorId);
        params.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        // Uses the same doctor code and map shape as updateDoctorInfo, carrying only
        // personalIntroduce as the changed field.
        params.put("personalIntroduce", introduce);
        businessApi.updateDoctorInfo(params).enqueue(callback);
    }

    /**
     * 修改医生擅长
     */
    public void updateGoodAt(String doctorId, String goodArea, Callback<BaseResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_code", "20110");
        params.put("doctorId", doctorId);
        params.put("casUuid", UserSession.getInstance().getLoginInfo().casUuid);
        // Sends goodArea alone, besides the code, doctorId and casUuid.
        params.put("goodArea", goodArea);
        businessApi.updateDoctorInfo(params).enqueue(callback);
    }

    /**
     * 上传图片
     * @param filePath 文件
     * @param type 文件类型
     * @param callback
     */
    public void submitSingleFileRegister(File filePath, int type, Callback<RegisterResponse> callback) {

        // The request id is the current millis plus nextInt() % 1000, which lies in -999..999
        // because nextInt can be negative. For example, millis 5000 with nextInt -1234 gives 5000
        // + (-234) = 4766.
        String requestId = String.valueOf(System.currentTimeMillis() + new Random().nextInt() % 1000);
        // The second argument is an empty string, and the type is sent as decimal text.
        ClinicApiRequests.uploadDoctorPhoto(filePath, "", String.valueOf(type), requestId).enqueue(callback);

    }
}
