package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ClinicOverallScoreResponse;

/** 门店总评分视图。 */
public interface ClinicOverallScoreView extends LoadingView {

    /** 显示门店总评分数据 */
    void showOverallScore(ClinicOverallScoreResponse.ClinicOverallResult data);

    /** 门店总评分请求失败 */
    void showOverallScoreError(String errorCode);
}
