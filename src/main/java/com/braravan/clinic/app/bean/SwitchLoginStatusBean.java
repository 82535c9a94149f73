package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所转换-转换响应
 */

public class SwitchLoginStatusBean implements Serializable {

    /**
     * 转换状态
     */
    public String checkState;

    /**
     * 手机号码
     */
    public String mobile;
}
