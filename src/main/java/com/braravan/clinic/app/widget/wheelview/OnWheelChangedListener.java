package com.braravan.clinic.app.widget.wheelview;

/**
 * Told every time the current item of a WheelView changes, while it scrolls as well as when it is
 * set from code.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the previous current item index
     * @param newValue the new current item index
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
