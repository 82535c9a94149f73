/*
 * View with one callback reporting a toggle's boolean result.
 */
package com.braravan.clinic.app.view2;

public interface ToggleView extends LoadingView {
    void onToggle(boolean result);
}
