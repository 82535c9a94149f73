package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 接口返回值对象；执行项对象
 */
public class ExeDoctorAdviceExecItemsBean implements Serializable {
	/*	{
				"bizType": "1", 业务类型（费用类型1-药品；2-诊疗项目；3-不收费处置；4-非药品；5-医技检查申请；6-检验申请）
				"bizItemId": "1K9X0D5", 业务项目ID（诊疗项目Id、材料Id:8WS6af1）
				"itemName": "测试珍珠", 项目名称（诊疗项目名称、材料名称：CA153测试、四维彩超预约测试）
				"price": 0.19, 项目价格
				"executionCount" 执行次数:1
				"executionType" 执行项类型：6-检验申请执行单 5-医技检查申请执行单 4-非药品执行单 3-不收费处置执行单
				"totalMoney": 0.23, 总金额
				"actualMoney": 0.19, 实收金额
				"chargeStatus": "0", 费用状态（0:未收费  1:已收费  99:已退费）
									|-----状态关系-----
									1.医生开非药品诊疗，患者暂时不支付，并保存，未收费
				 					2.医生取消开单，未收费
				 					3.处置点开完单，无收费操作，未收费
				 					4.患者分诊付现金，选择收费执行，已收费
				 					5.护士在执行站进行修改收费，未收费
				 					6.分诊已收费，退费后，再收费，已收费
				 					7.分诊收费后退费，执行站再收费，已收费
				 					8.药房窗口退药，药房已收费，收费站退药，收费站为未收费
				"executionStatus": "2" 执行状态（0:待执行 1:执行中 2:已执行）
									|-----状态关系-----
									1.处置点开单不收费，未执行
				 					|------------药品---------------------
				 					2.挂号--随收随执行-----未执行
				 					3.医生开非药品诊疗，未执行
				 					4.医生取消开单，未执行
				 					5.分诊未收费，护士站直接执行，已执行
				 					6.分诊收费后退费，护士站未执行，状态为未执行
				 					7.收费点收费，护士站已执行
				 					8.退药时修改为退药中
				 					9.草药煎制包装 医嘱执行单记录创建时为未执行，煎制页面 [执行]按钮为 执行中 状态，操作完执行按钮变未执行完
				"executedCount": 1, 已执行次数  执行项一次性执行完，次数为1
				"executionId": "26YX", 执行申请单Id（草药为Acography开方记录ID,其他为ch_medi_cate_medical_trea_items、ch_medi_non_drugs_execute_info）
				"patientNo": "y20180130208d1080238b", 当前患者，非独用于接收患者
				"patientName": ..., 当前患者，非独用于接收患者
				"employeeName": ..., 当前接诊医生，非独用于接收处置点医生对象
				"acographyId": "2895", 记录ID
				"userId": null,
			}*/
	public String bizItemId;
	public String itemName;
	/**
	 * Money values are strings, while the sample sends numbers such as 0.23 and 0.19. Parse price,
	 * totalMoney and actualMoney before subtracting or summing them.
	 */
	public String price;
	public int executionCount;
	/**
	 * These three default to -1, a value outside every documented code, so an unset status stays
	 * distinguishable from 0.
	 */
	public int executionType = -1;
	public String totalMoney;
	public String actualMoney;
	public int chargeStatus = -1;
	public int executionStatus = -1;
	public int executedCount;
	public String executionId;
	public String patientNo;
	public String patientName;
	public String employeeName;
	public String acographyId;
	public String userId;
	public int qty = 0;
	public String executeDoctorId;
	public String executeDoctorName;
	/**
	 * isSelected, execTimesLeft and isCanSelected do not appear in the response sample above. Both
	 * flags start false.
	 */
	public boolean isSelected = false;
	public int execTimesLeft;
	public boolean isCanSelected = false;

}
