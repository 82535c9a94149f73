package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Row in the registration order list.
 */
public class PJOrderListBean implements Serializable {

    /**
     * apm : 1
     * orderId : f927bf011a954339b68b7746ecec9cfa
     * orderNoWj : 20190219031361358727
     * schedule_date : 2019-02-22 星期五
     * service_fee : 9.00
     * status : 2
     */

    public int apm;//就诊班次
    public String dept_name;//科室
    public String doctor_grade;//医术职称
    public String doctor_name;//主治医生
    public String hosp_name;//医院
    public String mobilePhoneNumber;//电话号码
    public String orderId;//订单单号（内部单号）
    public String orderNoWj;//订单单号（外部单号）
    public String patientName;//就诊人
    public String schedule_date;//就诊时间
    /**
     * Kept as text, for example "9.00" in the sample, so formatting is whatever the data sends.
     */
    public String service_fee;//服务费
    /**
     * Codes 4 to 6 are finer states that sit under 2 or 3, so checking only 2 or 3 misses them.
     */
    public int status;//状态（1启用，2取消，3完成，4待接诊【属状态2】，5就诊中【属状态2】，6已就诊【属状态3】，7待缴费，8已发药，9申请退款，10未就诊【逾期】，11慢病单，12已退款【逾期】，13平台驳回【逾期】）
    public String addDate;//下单时间

}
