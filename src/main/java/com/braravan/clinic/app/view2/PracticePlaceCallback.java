/*
 * Shows a practice place and feedback at three levels (error, warning, info). It also has explicit
 * loading control, an empty state and a retry hook.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;

public interface PracticePlaceCallback extends LoadingView {
    void showPracticePlace(MyPracticePlaceAllResponse.MyPracticePlaceResult practicePlace);

    void showError(String message);

    void showWarning(String message);

    void showInfo(String message);

    void showLoading();

    void hideLoading();

    void onEmpty();

    void onRetry();
}
