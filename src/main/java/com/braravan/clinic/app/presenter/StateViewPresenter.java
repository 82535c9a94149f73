package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.view2.LoadingCallback;

/**
 * Keeps no state of its own. Each call forwards directly to one view method.
 */
public class StateViewPresenter {
    private LoadingCallback view;

    public StateViewPresenter(LoadingCallback view) {
        super();
        this.view = view;
    }

    public void showLoading() {
        view.showLoading();
    }

    public void showError() {
        view.onRefresh();
    }

    public void showEmpty() {
        view.hideLoading();
    }

    public void hideLoading() {
        view.onRetry();
    }
}
