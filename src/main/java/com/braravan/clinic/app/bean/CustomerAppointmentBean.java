package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CustomerAppointmentBean implements Serializable {
    public static final int APPOINT_STYLE_HEALTH = 1;//预约服务类型 健康项目
    public static final int APPOINT_STYLE_COMMON = 0;//预约服务类型 普通问诊

    public static final int APPOINT_CANCEL_STYLE_CUSTOMER = 0; //用户取消
    public static final int APPOINT_CANCEL_STYLE_CLINIC = 1; //诊所取消

    public static final String APPOINT_NOT_PAID="7";
    /**
     * The state codes are Strings while APPT_STATUS is an int. Convert before comparing:
     * APPT_STATUS 2 matches "2" only after String.valueOf.
     */
    public static final String APPOINT_STATE_HAS_CANCELED = "0"; //已取消
    public static final String APPOINT_STATE_TO_BE_CONFIRMED = "1"; //待确认
    public static final String APPOINT_STATE_BE_CONFIRMED = "2"; //已确认
    public static final String APPOINT_STATE_BE_VISITED = "3"; //已就诊
    public static final String APPOINT_STATE_HAS_EXPIRED = "8"; //已过期
    public static final String APPOINT_STATE_HAS_NOT_COME = "9"; //未到
    public String CLINIC_CREATE_FLAG; //是否诊所发起预约
    public String VISIT_HEAD_PHOTO_URL; //就诊人头像路径
    public String VISIT_AGE; //就诊人年龄
    public String packageName; //套餐名字
    public String CLINIC_TREATMENT_CONFIRM_DESC;//诊所确认结果描述
    public String CLINIC_TREATMENT_CONFIRM_TIME;//诊所确认结果时间
    /**
     * -1 marks "not set", because 0 is a real value in these fields. For example, 0 means
     * cancelled for APPT_STATUS and pending for IS_CONFIRM.
     */
    public int IS_USER_TREATMENT_CONFIRM = -1; //是否确认过诊疗时间
    public String APPT_SOURCE;
    public String USER_ID;
    public String ADD_USER;
    public String AGENT_USER_ID;
    public String APPT_TYPE;
    public String CARD_ID; //预约卡ID
    public String CLINIC_NAME; //诊所名字
    public String APPT_DATE;
    public String APPT_REMARK;
    public String ADD_DATE;
    public String CLINIC_ID;
    public String DEPOSIT_FLAG;//预约是否占用名额
    public String YEAR; //年
    public String MONTH; //月
    public String DAY; //日
    public int APPT_FLAG = -1; //就诊预约标识
    public String START_TIME; //开始时间
    public String END_TIME; //结束时间
    public String SET_START_TIME ;//开始时间
    public String SET_END_TIME ;//结束时间
    public String APPT_CHANNEL ;//平台标识符：1.app-预约挂号， 2.微信-预约挂号；3.app-咨询/问诊， 4.微信-咨询/问诊
    public String IS_CLINIC_TREATMENT_CONFIRM ;//诊所确认
    /**
     * These are static but not final, so they are not compile-time constants and cannot be switch
     * case labels. Their values line up with IS_CONFIRM.
     */
    public static int APPOINT_NOT_CONFIRM = 0; //待确认
    public static int APPOINT_ALREADY_CONFIRM = 1; //已确认
    public int APPT_STATUS_ACTUAL = -1; //预约状态 (0:已取消;1:待确认;2:已确认;3:已就诊;8:已过期;9:未到）
    public int APPT_STATUS = -1; //预约状态 (0:已取消;1:待确认;2:已确认;3:已就诊;8:已过期;9:未到）
    public int IS_CONFIRM = -1; //是否确认 (0:待确认;1:已确认)
    public String APPT_CANCEL_REASON; //取消原因
    public String APPT_OPT_USER_TYPE; //操作用户类型 (0:患者/诊所,1:诊所)
    public String APPT_CANCEL_TIME; //取消时间
    public String APPT_EDIT_REASON; //改约原因
    public int APPT_CANCEL_TYPE = -1; //取消预约类型(0:用户,1:诊所)
    //其它信息
    public String DOCTOR_NAME; //医生名字
    public String DOCTOR_ID; //医生ID
    public String DEPARTMENT_NAME; //科室名字
    public String DEPARTMENT_ID; //科室Id
    public String EMPI_ID; //Empi id
    public String SCHEDULE_ID; //排班表id
    public String RECORD_ID;
    public String EXPIRED; //是否过期
    public String ADDRESS;
    public String TREATMENT_NUMBER; //接诊号
    public String INTERVAL_STARTTIME; //时段开始时间
    public String INTERVAL_ENDTIME; //时段结束时间
    public String INTERVAL_ID; //时段id
    //会员信息
    public String MEMBER_NAME; //会员名字
    public String MEMBER_MOBILE; //会员手机号
    public String ID_CARD_NO; //证件号码
    public String ID_CARD_TYPE_CODE; //证件类型代码
    //就诊人相关信息
    public String VISIT_NAME; //就诊人
    public  String VISIT_GENDER; //就诊人性别
    public String VISIT_BRITHDAY; //就诊人生日
    public String VISIT_ID_CARD_NO; //就诊人证件号码
    public String VISIT_ID_CARD_TYPE_CODE; //就诊人证件类型代码
    public  String VISIT_MOBILE; //就诊人手机号
    public String VISIT_INSURANCE_COMPANY; //就诊人社保公司
    public String VISIT_INSURANCE_ORDER_NUMBER; //就诊人社保卡号
    /**
     * The gender codes are ints, but VISIT_GENDER is a String, so convert before comparing. Like
     * the confirm codes, they are not final.
     */
    public static int COMMON_GENDER_MALE = 1; //性别：男
    public static int COMMON_GENDER_FEMALE = 2; //性别：女
    public static int COMMON_GENDER_SECRET = 3; //性别：保密
    //就诊人相关信息
    public String VISIT_ID; //就诊人Id
    public String VISIT_PEOPLE_TYPE; //关系
    //预约项目数据（预约服务）
    public String APPT_ORDER_CODE; //预约服务Id
    public String PRODUCT_ORDER_CODE; //项目订单编号
    public  String APPT_ITEM; //预约项目
    public  String PROVE_IMAGE_URL; //预约项目照片


    /**
     * Shared by all instances. It stays null until initAppointIdCardMap runs, so a lookup before
     * that throws NullPointerException.
     */
    public static Map<String,String> appointIdCardMap ;
    /**
     * Builds the map only on the first call. Later calls leave the existing map unchanged.
     */
    public static void initAppointIdCardMap(){
        if(appointIdCardMap == null){
            // A capacity of 9 rounds up to a 16-slot table with a resize threshold of 12 (16 ×
            // 0.75), so the nine entries never trigger a resize.
            appointIdCardMap = new HashMap<>(9);
            // Keys are two-digit strings, so a type code of "1" will not match "01".
            appointIdCardMap.put("01","身份证");
            appointIdCardMap.put("02","户口簿");
            appointIdCardMap.put("03","护照");
            appointIdCardMap.put("04","军官证");
            appointIdCardMap.put("05","驾驶证");
            appointIdCardMap.put("06","港澳通行证");
            appointIdCardMap.put("07","台湾通行证");
            appointIdCardMap.put("98","深圳市健康卡");
            appointIdCardMap.put("99","其他法定有效证件");
        }
    }

    //-------------服务项目预约专用----------------
    //预约意向--服务（服务详情）
    public String USER_TREATMENT_CONFIRM_TIME; //用户确认诊疗意见时间
    public String CLINIC_APPT_CONFIRM_TIME; //平台确认预约时间
    public String reservationStatus; //意向预约状态（0：待确认；1：预约有效；2：预约无效）
    public String VISIT_MOBILE_PHONE; //咨询联系人手机号
    public String REAL_HEALTHPRODUCT_ID;//健康项目ID
    public String REAL_HEALTHPRODUCT_NAME;//健康项目name
    public String visitStatus;//到诊状态（0：未到；1：已到）

    public String HEALTH_PRODUCT_ITEM_NAME;//服务项目name
    public String HEALTH_PRODUCT_ITEM_ID;//服务项目ID
    public String HEALTH_PRODUCT_NAME;//健康项目name
    public String HEALTH_PRODUCT_ID;//健康项目ID
    public String HEALTH_PRODUCT_PRICE_UNIT;//服务单价单位
    public String HEALTH_PRODUCT_PRICE;//服务单价
}
