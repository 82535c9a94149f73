/*
 * Reports one boolean outcome with two accompanying strings in a single call.
 */
package com.braravan.clinic.app.view2;

public interface DualResultCallback extends LoadingView {
    void onDualResult(boolean firstResult, String firstData, String secondData);
}
