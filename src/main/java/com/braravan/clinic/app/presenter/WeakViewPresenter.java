/*
 * Keeps a presenter's view in a WeakReference so pending callbacks do not hold a finished screen
 * in memory. Subclasses call attachView first and check isViewAttached before each getView.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.view2.LoadingView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakViewPresenter<V extends LoadingView> {

    private Reference<V> viewRef;

    public void attachView(V view) {
        this.viewRef = new WeakReference<>(view);
    }

    protected V getView() {
        // Throws NullPointerException if attachView was never called or detachView has run, since
        // viewRef is then null.
        return viewRef.get();
    }

    public boolean isViewAttached() {
        return this.viewRef != null && this.viewRef.get() != null;
    }

    public void detachView() {
        if (viewRef != null) {
            // Clearing the reference and then nulling the field makes isViewAttached return false
            // afterwards.
            viewRef.clear();
            viewRef = null;
        }
    }

}
