/*
 * View with nothing beyond LoadingView's toast and progress methods.
 */
package com.braravan.clinic.app.view2;

public interface PlainView extends LoadingView {
}
