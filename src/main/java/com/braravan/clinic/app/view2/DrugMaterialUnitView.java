package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DrugMaterialUnitBean;

import java.util.List;

/** 药品物品单位视图。 */
public interface DrugMaterialUnitView extends LoadingView {

    /** 显示药品物品单位数据 */
    void showMaterialUnits(List<DrugMaterialUnitBean> materialUnits, int materialId);
}
