/*
 * Declares a BaseM model with one method taking a diagnosis-treatment save callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.DiagnosisTreatResponse;

import retrofit2.Callback;

public class TreatProjectAddM extends BaseM{

    public void saveDiagnosisTreat(Callback<DiagnosisTreatResponse> callback) {

    }
}
