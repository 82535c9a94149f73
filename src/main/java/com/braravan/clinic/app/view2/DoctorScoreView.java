package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.DoctorCommntResponse;
import com.braravan.clinic.app.model.response.DoctorScoreResponse;

import java.util.List;

/** 员工评分视图。 */
public interface DoctorScoreView extends LoadingView {

    /** 显示员工评分 */
    void showDoctorScore(DoctorScoreResponse.Result result);

    /** 显示员工评价记录 */
    void showScoreRecords(List<DoctorCommntResponse.EvaluationRecord> records);

    /** 评价记录为空 */
    void onScoreEmpty();

    /** 显示提示消息 */
    void showScoreMessage(String message);

    /** 回复成功，显示在对应评价下 */
    void showReplySuccess(int position, String content);
}
