package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ClinicCommntResponse;
import com.braravan.clinic.app.model.response.ClinicScoreResponse;

import java.util.List;

public interface ClinicScoreView extends LoadingView {
    /**
     * A reply was posted: it carries the position of the replied comment and the reply text.
     */
    void showReplySuccess(int position, String content);

    void showScore(ClinicScoreResponse.Result result);

    void showMessage(String msg);

    void showComments(List<ClinicCommntResponse.EvaluationRecord> commntList);

    /**
     * Separate end signal for the comment list, apart from showComments.
     */
    void onCommentsEnd();
}
