package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ClinicScoreCompareResponse;

/** 门店评分对比视图。 */
public interface ClinicScoreCompareView extends LoadingView {

    /** 显示门店评分对比数据 */
    void showScoreCompare(ClinicScoreCompareResponse.ClinicScoreCompareResult data);

    /** 显示评分对比请求失败 */
    void showScoreCompareError(String message);
}
