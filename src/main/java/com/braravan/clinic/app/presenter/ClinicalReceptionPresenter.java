/*
 * Turns the result Intent from an add screen into a single view call: the
 * ClinicalReceptionPeopleBean stored under INTENT_ADD_RESULT is cast and passed to
 * showReceptionPeople.
 */
package com.braravan.clinic.app.presenter;

import android.content.Intent;

import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.view2.ReceptionPeopleCallback;

public class ClinicalReceptionPresenter extends BasePresenter  {
    private ReceptionPeopleCallback receptionView;
    public ClinicalReceptionPresenter(ReceptionPeopleCallback receptionView) {
        this.receptionView = receptionView;

    }

    public void handleAddResult(Intent intent) {

        // A null intent or a missing extra still reaches the view, as a null bean.
        ClinicalReceptionPeopleBean peopleBean = null;
        if (intent != null && intent.getSerializableExtra("INTENT_ADD_RESULT") != null) {
            peopleBean = (ClinicalReceptionPeopleBean) intent.getSerializableExtra("INTENT_ADD_RESULT");
        }

        receptionView.showReceptionPeople(peopleBean);

    }


}
