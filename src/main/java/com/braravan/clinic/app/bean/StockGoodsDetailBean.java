package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * One stock line for a batch, carrying both inbound and outbound ids and quantities. Quantities
 * and prices are strings. VALID_DATE, ADD_DATE and MODIFY_DATE are longs, so they read as 0 when
 * never set.
 */
public class StockGoodsDetailBean implements Serializable {

    public String INBOUND_ID; // 入库单号ID

    public String CLINIC_ID; // 诊所ID

    public String INBOUND_ITEM_ID; // 入库详细ID

    public String INVENTORY_ITEM_ID; // 库存详细ID

    public String BATCH_NUM; // 批号

    public String DRUG_STORE_UNIT_QTY; // 入库的包装数

    public String OUTBOUND_ID; // 出库单号ID

    public String OUTBOUND_ITEM_ID; // 出库详细ID

    public String OUT_QTY; // 出库数量

    public String IN_QTY; // 入库数量

    public String DRUG_ID; // 药品Id

    public String DRUG_CODE; // 药品编码

    public String DRUG_PACKAGE_SPEC; // 包装规格

    public String DRUG_UNIT_NAME; // 包装单位

    public String DRUG_UNIT_ID; // 包装单位Id

    public String DRUG_PURCHASE_PRICE; // 进货价格

    public String DRUG_PURCHASE_STORE_PRICE; // 门店进货价

    public String DRUG_RETAIL_PRICE; // 零售价格

    public String STORE_RATE; // 门店加价率

    public String RECIPE_RATE; // 处方加价率

    public String DRUG_STORE_UNIT_NAME; // 库存单位

    /**
     * A long here, while StockInDrugBean keeps its validDate as a String. Converting between the
     * two beans needs an explicit conversion.
     */
    public long VALID_DATE; // 有效期

    public String VENDOR_ID; // 供应商Id

    public String VENDOR_NAME; // 供应商

    public String MANUFACTOR_ID; // 生产厂家Id

    public String MANUFACTOR_NAME; // 生产厂家名称

    public String REMARK; // 备注

    public String DEL_FLAG; // 删除标记

    public String UNIT_PRICE; // 单位价格

    public String DRUG_NAME;

    public String ADD_USER; // 创建人

    public long ADD_DATE; // 创建时间

    public String MODIFY_USER; // 修改人

    public long MODIFY_DATE; // 修改时间

}
