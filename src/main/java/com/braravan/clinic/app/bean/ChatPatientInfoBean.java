/*
 * Holds a chat patient's profile and group id as strings; HAS_PER is the constant "1".
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class ChatPatientInfoBean implements Serializable {
	public static final String HAS_PER = "1";
	public String conId;
	public String groupId;//群组ID
	public String patient_id;
	public String nickname;
	public String mobile;
	public String avatar;
	public String age;
	public String sex;
	public String birthDay;
	public String canConsult;// 1:体验时间内，0:体验时间外
}
