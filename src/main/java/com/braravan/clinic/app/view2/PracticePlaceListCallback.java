/*
 * Shows a practice-place result in a list view, or signals an empty state.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;

public interface PracticePlaceListCallback extends LoadingView {
    void showPracticePlaceList(MyPracticePlaceAllResponse.MyPracticePlaceResult practicePlace);

    void showEmpty();
}
