package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DrugDosageBean;

import java.util.List;

/** 药品剂型视图。 */
public interface DrugDosageView extends LoadingView {

    /** 显示药品剂型数据 */
    void showDosageList(List<DrugDosageBean> dosages);

    /** 请求结果 */
    void showDosageError(boolean isRefresh, String tag, String what);
}
