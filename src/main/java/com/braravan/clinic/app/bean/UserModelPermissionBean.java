package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 用户模块权限
 */
public class UserModelPermissionBean implements Serializable {

    /**
     * modelCode : 错序牙
     * modelName : 错序牙(opcode:9012)
     * menuCode : 超声
     * menuName : 门诊超声(opcode:2006)
     * actionCode : bindXiTong
     * actionName : 绑定牙位系统(opcode:2006009)
     */

    public String modelCode;

    public String modelName;

    public String menuCode;

    public String menuName;

    public String actionCode;

    public String actionName;

    /**
     * A plain boolean, so it is false unless it is set or supplied.
     */
    public boolean flag;
}
