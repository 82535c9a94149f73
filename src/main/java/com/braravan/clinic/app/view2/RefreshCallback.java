/*
 * Adds a single refresh hook to LoadingView.
 */
package com.braravan.clinic.app.view2;

public interface RefreshCallback extends LoadingView {
    void onRefresh();
}
