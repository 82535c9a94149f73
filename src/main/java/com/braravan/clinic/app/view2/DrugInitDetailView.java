package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DrugInitBean;

/** 药品初始化详情视图。 */
public interface DrugInitDetailView extends LoadingView {

    /** 显示药品信息 */
    void showDrugInitDetail(DrugInitBean drug);

    /** 请求发现错误 */
    void showDrugInitError(String message);
}
