package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DrugInitBean;

import java.util.List;

/** 药品初始化视图。 */
public interface DrugInitView extends LoadingView {

    /** 显示药品列表数据 */
    void showDrugInitList(List<DrugInitBean> list);
}
