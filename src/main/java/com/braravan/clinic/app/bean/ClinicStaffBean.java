package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 诊所员工。type 为 1 的条目是列表中的分组标题（employeePostName 为组名），0 为员工。
 */
public class ClinicStaffBean implements Serializable {
    // 0 员工，1 分组标题
    public int type;
    public String employeeId;
    public String userId;
    public String employeeName;
    public String employeeAccount;
    public String employeeCode;
    // 手机号（服务器两种拼写都可能返回）
    public String employeeMobile;
    public String employeeMoblie;
    // 1 男，2 女
    public int sexCode;
    public int age;
    public String headPhotoUrl;
    // 岗位
    public String employeePostName;
    // 职称
    public String employeeTechpostName;
    // 执业类别
    public String doctorPracticeArea;
    // 所属区域（分组用）
    public String areaName;
    public String departmentNames;
    public List<DepartmentBean> departmentList;
    // 考勤组
    public String attendanceGroupId;
    public String attendanceGroupName;
    // 本地选择状态
    public boolean attendanceGroupSelected;
    // 关联是否有效，"0" 无效
    public String relationIsValid;
    // 注册标记，"1" 待激活（尚未注册）
    public String regFlag;
    // 删除标记，"1" 已删除
    public String delFlag;
}
