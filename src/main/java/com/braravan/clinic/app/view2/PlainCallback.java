/*
 * Adds nothing to LoadingView, so a screen needing only those members gets its own type.
 */
package com.braravan.clinic.app.view2;

public interface PlainCallback extends LoadingView {
}
