/*
 * Single-method listener that receives an error message string to show.
 */
package com.braravan.clinic.app.view2;

public interface ErrorCallback {
    void showError(String error);
}
