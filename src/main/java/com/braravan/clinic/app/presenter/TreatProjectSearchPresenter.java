/*
 * Receives a treatment item picked on a search screen, either as an activity result or as an
 * incoming Intent, and passes it to DiagnosisCallback.showDiagnosisTreat.
 */
package com.braravan.clinic.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.model.TreatProjectAddM;
import com.braravan.clinic.app.view2.DiagnosisCallback;

public class TreatProjectSearchPresenter extends BasePresenter {

    private DiagnosisCallback searchView;
    private TreatProjectAddM treatModel;

    public TreatProjectSearchPresenter(DiagnosisCallback callback) {
        this.searchView = callback;
        treatModel = new TreatProjectAddM();
        bindModel(treatModel);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }

        // Only request code 0 with RESULT_OK is handled. The item is read under
        // "intent_search_result", and a missing key reaches the view as null.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                DiagnosisTreatBean treatBean =
                        (DiagnosisTreatBean) bundle.getSerializable("intent_search_result");
                searchView.showDiagnosisTreat(treatBean);
            }
        }
    }

    public void handleSearchIntent(Intent data) {

        if (data == null) {
            return;
        }

        // Here the extra is checked first, so the view is called only when the extra exists.
        if (data.getSerializableExtra("intent_search_result") != null) {
            DiagnosisTreatBean treatBean = (DiagnosisTreatBean) data.getSerializableExtra("intent_search_result");
            searchView.showDiagnosisTreat(treatBean);
        }
    }
}
