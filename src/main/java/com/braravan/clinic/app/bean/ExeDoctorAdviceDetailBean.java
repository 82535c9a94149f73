package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 医嘱的执行申请单详情实体对象
 * {
 * "executeTypeStr": "不收费处置",
 * "empiId": "2CCW",
 * "patientNo": "y20171231060626bcd87b68", 患者编号
 * "acographyId": "2F9K", 记录ID
 * "acographyDate": "1514680289000", 接诊时间
 * "patientName": "测试哇STL001",  患者姓名
 * "doctorName": ..., 接诊医生
 * "executeState": 1, 是否有执行（有执行单据： 0 待执行：没有要执行的单据）
 * "totalFeeAmount": 0,
 * "chargeState": 1,
 */
public class ExeDoctorAdviceDetailBean implements Serializable {
    public String executeTypeStr;
    public String empiId;
    public String patientNo;
    public String acographyId;
    public long acographyDate;
    public String patientName;
    public String doctorName;
    /**
     * -1 lies outside every status code listed below. A value of -1 therefore means the state was
     * never assigned, not a real status.
     */
    public int executeState = -1;
    public String totalFeeAmount;
    public int chargeState = -1;
    public List<ExeDoctorAdviceExecItemsBean> tcmExecutions;
    
    // 押金支付状态:
    // 0   结算中/预结算  保持原样，待支付
	// 1	 预约中	预约中
	// 2	 患者接诊			患者接诊
	// 3	 开方/开医嘱				有收费单
	// 4	 患者取药/医保支付后			无部分退费
    // 5	 完成			草药煎制包装 完成拍照后更新
    // 99   退费              部分退费 收费单退费操作后更改
    
    public static final int CHARGE_STATUS_00 = 0; 
    /**
     * The codes are not contiguous: 0 to 5 run in sequence, then jump to 99. Code that walks these
     * states in order must treat 99 separately.
     */
    public static final int CHARGE_STATUS_01 = 1; 
    public static final int CHARGE_STATUS_02 = 2; 
    public static final int CHARGE_STATUS_03 = 3; 
    public static final int CHARGE_STATUS_04 = 4; 
    public static final int CHARGE_STATUS_05 = 5; // 完成
    public static final int CHARGE_STATUS_99 = 99; 
    
    // ---------------执行状态------------------------
    public static final int EXEC_STATUS_00 = 0;  // 0:待执行
    public static final int EXEC_STATUS_01 = 1;  // 1:执行中
    public static final int EXEC_STATUS_02 = 2;  // 2:已执行
    
    // ---------------执行类型------------------------
    public static final int EXEC_TYPE_01 = 1; // 1-药品执行单 
    /**
     * Types 1 to 6 use the same numbering as bizType and executionType in
     * ExeDoctorAdviceExecItemsBean.
     */
    public static final int EXEC_TYPE_02 = 2; // 2-诊疗项目执行单
    public static final int EXEC_TYPE_03 = 3; // 3-不收费处置执行单
    public static final int EXEC_TYPE_04 = 4; // 4-非药品执行单
    public static final int EXEC_TYPE_05 = 5; // 5-医技检查申请执行单
    public static final int EXEC_TYPE_06 = 6; // 6-检验申请执行单
}
