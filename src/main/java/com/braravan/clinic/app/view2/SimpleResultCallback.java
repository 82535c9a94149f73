/*
 * Reports one outcome as a success flag and a data string.
 */
package com.braravan.clinic.app.view2;

public interface SimpleResultCallback extends LoadingView {
    void onSimpleResult(boolean success, String data);
}
