/*
 * Keeps the PlainCallback view passed in at construction and does nothing else.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.view2.PlainCallback;

public class EmptyPresenter {

    private PlainCallback view;

    public EmptyPresenter(PlainCallback view) {
        this.view = view;
    }
}
