package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 诊所转换-转换权限子诊所是否开启
 */

public class SwitchStatusBean implements Serializable {

    /**
     * 转换状态 0:开启，1:禁用
     */
    public String switchStatus;
}
