/*
 * Shows insured-person result data, and a status title with a visibility flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.InsurantResponse;

public interface InsurantCallback extends LoadingView {
    void showInsurant(InsurantResponse.Result insurant);

    void showInsurantStatus(String title, boolean visible);
}
