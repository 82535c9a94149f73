package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.InsuranceBeanViaCMS;

import java.util.List;

/** 保险视图。 */
public interface InsuranceView extends LoadingView {

    /** 显示保险列表数据 */
    void showInsuranceList(List<InsuranceBeanViaCMS> list, String errorMsg);

    /** 刷新 */
    void onInsuranceRefresh();
}
