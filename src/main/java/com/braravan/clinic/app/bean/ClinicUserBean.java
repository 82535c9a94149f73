package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所账号用户：诊所基本信息接口（ClinicBaseInfoResponse.Result.clinicUser）返回，随会话保存。
 */
public class ClinicUserBean implements Serializable {
    /** 登录账号 */
    public String userName;
}
