/*
 * Shows one clinical reception people bean on the screen.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;

public interface ReceptionPeopleCallback extends LoadingView {
    void showReceptionPeople(ClinicalReceptionPeopleBean people);
}
