/*
 * Carries one doctor's profile and schedule as public String fields plus two lists:
 * table_head_dates holds date strings and table_body_schedules holds DayScheduleInfo entries. The
 * result class is non-static.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DayScheduleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 拼健知名专家信息
 */
public class PinJianDoctorInfoResponse extends BaseResponse<PinJianDoctorInfoResponse.PinJianDoctorInfoResult>
{
    public class PinJianDoctorInfoResult implements Serializable
    {
	public String doctor_id;
	public String doctor_name;
	public String dept_id;
	public String dept_name;
	public String doctor_expert; // - 擅长
	public String doctor_resume; //txt - 学术头衔
	public String hosp_name;
	public String hosp_id;
	public String doctor_grade; //- 职称级别
	/**
	 * Kept as a String, so it must be parsed before comparing day counts.
	 */
	public String doctor_outpatient_count; //- 相关专家出诊时间(几天之后)
	public String doctor_avatar;//- 头像,字符串,base64 png
	public List<String> table_head_dates; //多个日期,数组
	public List<DayScheduleInfo> table_body_schedules;	//- 多条排班信息,数组
    }
}
