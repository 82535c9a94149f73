/*
 * Binds a PatientReceptionM model and forwards counter updates to a CounterActionView.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.model.PatientReceptionM;
import com.braravan.clinic.app.view2.CounterActionView;

public class PatientReceptionPresenter extends BasePresenter {




    private CounterActionView view;
    private PatientReceptionM model;

    public PatientReceptionPresenter(CounterActionView view){
        this.view=view;
        model=new PatientReceptionM();
        bindModel(model);
    }



    public void updateStatus(int i){

      // No request is made; i goes straight to onCounterDecrease.
      view.onCounterDecrease(i);

        }


}
