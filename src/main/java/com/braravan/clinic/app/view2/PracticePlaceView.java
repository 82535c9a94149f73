/*
 * View contract for practice place screens: place shown, place updated, error and empty states.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;

public interface PracticePlaceView extends LoadingView {
    void showPlace(MyPracticePlaceAllResponse.MyPracticePlaceResult place);

    void showError(String msg);

    void showPlaceUpdate(MyPracticePlaceAllResponse.MyPracticePlaceResult place);

    void showEmpty();
}
