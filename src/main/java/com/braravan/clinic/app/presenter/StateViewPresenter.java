/*
 * Maps each selection or search action to a single LoadingCallback call, with no state and no
 * requests of its own. For example, selectRegion calls showLoading and search calls onRetry.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.view2.LoadingCallback;

public class StateViewPresenter {
    private LoadingCallback view;

    public StateViewPresenter(LoadingCallback view) {
        super();
        this.view = view;
    }

    public void selectRegion() {
        view.showLoading();
    }

    public void selectJobCategory() {
        view.onRefresh();
    }

    public void selectJobTitle() {
        view.hideLoading();
    }

    public void search() {
        view.onRetry();
    }
}
