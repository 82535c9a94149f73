package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CMDrugStockBean;
import com.braravan.clinic.app.bean.HerbsDecoctionMInfo;

import java.util.HashMap;
import java.util.List;

/** 中药煎法视图。 */
public interface HerbsDecoctionView extends LoadingView {

    /** 显示煎法参数 */
    void showHerbsParams(HashMap<String, Object> params);

    /** 显示药品库存状态 */
    void showHerbsStock(HashMap<String, Object> params, CMDrugStockBean stock);

    /** 显示煎法列表 */
    void showHerbsList(List<HerbsDecoctionMInfo> herbs);

    /** 加载失败 */
    void showHerbsError(String message);
}
