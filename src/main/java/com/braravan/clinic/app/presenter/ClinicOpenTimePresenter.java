/*
 * Keeps the completion view given at construction and, when refreshOpenTime is called, tells that
 * view it has completed at once, with no request in between.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.model.ClinicOpenTimeM;
import com.braravan.clinic.app.view2.CompletionView;

/**
 * Description: 诊所营业时间设置
 */
public class ClinicOpenTimePresenter {

    private ClinicOpenTimeM clinicOpenTimeModel = new ClinicOpenTimeM();

    private CompletionView view;

    public ClinicOpenTimePresenter(CompletionView v) {
        view = v;
    }


    public void refreshOpenTime() {
        view.onCompleted();
    }

}
