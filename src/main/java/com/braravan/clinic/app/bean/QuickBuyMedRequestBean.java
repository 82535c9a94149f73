/*
 * Parameters for submitting a quick charge: clinic, prescription and patient ids, up to two
 * payment methods with amounts, and totals. dataSource holds the medicine list as a JSON array
 * string built by getDataSourceStr from QuickBuyMedicineInfoBean objects; that method only returns
 * the text, so a caller must assign it to dataSource.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速收费提交收费请求参数类
 */
public class QuickBuyMedRequestBean implements Serializable {
    public String clinicId; //诊所id
    public String acographyId;//处方编号
    public String empiId; //患者ID
    public String payType1; //支付一
    public double receiveAmount1; //支付一金额
    public String payType2; //支付二
    public double receiveAmount2; //支付二金额
    public double feeTotalMoney; //费用总计
    public double discountMoney; //优惠金额
    public double totalMoney; //合计金额
    public double smallMoney; //收费合计

    public String dataSource; // 药品信息

    /**
     * 药品购买信息
     */
    public String getDataSourceStr(List<QuickBuyMedicineInfoBean> medicines) {
        // Each medicine becomes one JSON object with the ten keys below; an empty list yields
        // "[]", and a null list throws NullPointerException in the loop.
        JSONArray infos = new JSONArray();

        for (QuickBuyMedicineInfoBean bean: medicines) {
            JSONObject info = new JSONObject();
            // JSONObject.put throws JSONException for a NaN or infinite double, such as an
            // itemPrice of NaN; that medicine is then dropped and the loop goes on, so the array
            // can hold fewer entries than the list.
            try {
                info.put("itemId", bean.itemId); // 收费项目ID
                info.put("itemType", bean.itemType);  // 处置类型
                info.put("itemName", bean.itemName); // 收费项目
                info.put("itemSpec", bean.itemSpec); // 规格
                info.put("itemUnit", bean.itemUnit); // 零售单位
                info.put("itemAmount", bean.itemAmount); // 数量
                info.put("itemPrice", bean.itemPrice); // 单价
                info.put("drugDose", bean.drugDose); // 每次剂量
                info.put("agentQty", bean.agentQty); // 每日次数
                info.put("combinationFlag", bean.combinationFlag); // 组合标志
                infos.put(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return infos.toString();
    }
}
