/*
 * Reads the herbal-drug stock answer. Gson fills whichever of the two dataSource lists the JSON
 * carries: the one inside result, or the top-level one that cached JSON is read back into.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.CMDrugStockBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 中草药库存。本地缓存的库存 JSON 也按这个类读回，药品列表在 dataSource 中。
 */
public class CMDrugStockResponse extends BaseResponse<CMDrugStockResponse.CMDrugStockResult> {

    // 缓存中的中草药列表
    public List<CMDrugStockBean> dataSource;

    /**
     * Builds a new Gson on each call. A null or empty string gives null, and malformed JSON makes
     * Gson throw.
     */
    public static CMDrugStockResponse fromJson(String json) {
        return new Gson().fromJson(json, CMDrugStockResponse.class);
    }

    public static class CMDrugStockResult {
        // 诊所的中草药列表
        public List<CMDrugStockBean> dataSource;
    }
}
