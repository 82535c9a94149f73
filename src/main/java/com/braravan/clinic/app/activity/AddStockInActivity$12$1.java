package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view2.ErrorCallback;

/**
 * Date callback that reaches its enclosing handler through parent.
 */
class AddStockInActivity$12$1 implements ErrorCallback {
    final AddStockInActivity$12 parent;

    AddStockInActivity$12$1(AddStockInActivity$12 parent) {
        this.parent = parent;
    }

    @Override
    public void showError(String date) {
    }
}
