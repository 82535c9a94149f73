package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Status fields are numeric codes held as strings, so compare them as text, e.g. "3" for
 * checkIsValid.
 */
public class InnerStaffClinicInfoBean implements Serializable {

    public String clinicId;//店铺的id
    public String clinicName;//String 诊所名字
    public String clinicTypeDepartments;//String 类型：1西医…
    public String diagnosisTypeCode1;//String 诊断类型;1综合，2中医，3针灸推拿，
    public String checkIsValid;//String 是否通过： 1：未审核，2：未通过，3：已通过，4：系统暂停
    public String onlineIsValid;//String 是否启用： 1：未经营，2：营业中，3：暂停营业
    public String auditResult;//String 未通过原因
    public String referrer;//String 推荐人
    public String province;//String 省
    public String city;//String 市（直辖市为区）
    public String administratorName;//String 联系人
    public String mobile;//String 手机
    public String phone;//String 固定电话
    public String email;//String 邮箱
    public String address;//String 地址
    public String openingTime;//String 营业时间
    public String openingTimeBegin;//String 营业时间早
    public String openingTimeEnd;//String 营业时间晚
    public String addUser;//String 添加人
    /**
     * addDate and modifyDate are boxed Long values and may be null.
     */
    public Long addDate;//添加时间
    public String modifyUser;//String 修改人
    public Long modifyDate;//修改时间
    public String delFlag;//String 是否删除[0正常，1删除，2，审核未通过]
    public String clinicRegisterId;//String 诊所经营许可证编号
    public String administratorTel;
}
