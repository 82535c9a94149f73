/*
 * STAND-IN for the small list-row template library (com.braravan.clinic.template), whose source
 * is not in the tree and which no registry serves. Written from the calls the app makes; only those
 * members exist.
 */
package com.braravan.clinic.template;

import android.view.View;

/**
 * Holds the views of one row, looked up once from the row's root view.
 */
public class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
