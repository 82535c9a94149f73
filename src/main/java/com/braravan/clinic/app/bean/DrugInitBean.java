package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 初始化药品信息
 */
public class DrugInitBean implements Serializable{
    //不可以拆分为整件
    public static final int DRUG_SPLIT_NO = 0;
    //可以拆分开整件
    public static final int DRUG_SPLIT_YES = 1;

    //regex="0|1" 1：进店拆零试销  0:习惯购进
    public int combinationFlag;
    //剂量
    public String dosageAmount;
    //条形码
    public String drugBarCode;
    //剂量单位ID
//    {
//        "DRUG_UNIT_ID": "233E",
//            "DRUG_UNIT_NAME": "支（安瓿）"
//    },
    public String drugBasicUnitId;
    //剂量单位名称
    public String drugBasicUnitName;
    //剂量转换比
//    {
//        "DRUG_DOSE_UNIT_ID": "233E",
//            "DRUG_DOSE_UNIT_NAME": "支（安瓿）",
//            "DRUG_DOSE_UNIT_RATE": 1
//    },
    public double drugDispenseUnitRate;
    //剂型id 01：剂型
    public String drugDosageId;
    //剂型名称
    public String drugDosageName;
    //零售单位Id  01：剂量单位
    public String drugDoseUnitId;
    //零售单位名称
    public String drugDoseUnitName;
    //调配单位转换比  01：剂量单位转换比
    public double drugDoseUnitRate;
    /**
     * Prices and quantities here are strings, while the unit rates are doubles. A value such as
     * drugStoreValidQty "4.0" must be parsed before it is combined with drugStoreUnitRate.
     */
    public String drugId;
   //regex="1|2"1：平台药品 2:第三方药品
   public String drugSearchFlag;
//   {"DRUG_SPEC_PACKAGE": "84粒/盒",
//    "DRUG_PURCHASE_PRICE": -100,
//    "DRUG_RETAIL_UNIT_NAME": "克",
//    "DRUG_TYPE_CODE": "0101",
//    "DRUG_RETAIL_PRICE": 101.1,
//    "DRUG_DISPENSE_UNIT_RATE": 1,
//    "DRUG_NAME": "歌美纯",
//    "DRUG_BASIC_UNIT_NAME": "支（安瓿）",
//    "DRUG_ID": "sample_drug",
//    "DRUG_TYPE_NAME": "西药",
//    "DRUG_STORE_UNIT_QTY": 4,
//    "DRUG_STORE_UNIT_RATE": 1,
//    "DRUG_STORE_VALID_QTY": "4.0",
//    "DRUG_STORE_QTY": 4,
//    "DRUG_STORE_UNIT_NAME": "克"}
   //药品名称
   public String drugName;
    //零售单位
    public String drugRetailUnitName;
    //零售单价
    public String drugRetailPrice;
    //进价
    public String drugPurchasePrice;
    //规格
    public String drugSpecPackage;
    //库存数量
    public String drugStoreQty;
    //进货单位id 01_01：进货单位
    public String drugStoreUnitId;
    //进货单位名称
    public String drugStoreUnitName;
    //进货单位数量
    public String drugStoreUnitQty;
    //进货单位转换比 01：剂量单位转换比
    public double drugStoreUnitRate;
    //可用库存数量
    public String drugStoreValidQty;
    //类型代码
    public String drugTypeCode;
    //类型名称
   public String drugTypeName;
   // 药品索引
   public int itemType;
   //拆零价格
    public String scatteredPrice;
    //可拆零标识：1：可拆零 0：不可拆零 默认不可拆零
    public int drugSplit = 0;
    //三方药品id
    public String pDrugId;
    //厂家生产批号
    public String sfdaApprovalNum;
    /**
     * vendorName, vendorId and prepartionAmount are plain text, and no format is set for them
     * here.
     */
    public String vendorName;
    public String vendorId;
    public String prepartionAmount;
    //有效期
    public String validDate;
    /**
     * drugSearchFlag holds one of these two values. It is a String, so compare it with equals, not
     * ==. drugSplit above starts at 0, the same value as DRUG_SPLIT_NO.
     */
    public static final String DRUG_SEARCH_TYPE_PLATFORM="1";//1：平台药品
    public static final String DRUG_SEARCH_TYPE_THIRD_PART="2";//2:第三方药品
}
