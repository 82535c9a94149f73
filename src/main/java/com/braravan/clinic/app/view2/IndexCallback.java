package com.braravan.clinic.app.view2;

/**
 * Single-method listener that reports which index was selected.
 */
public interface IndexCallback {
    void onSelected(int index);
}
