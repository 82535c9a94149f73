/*
 * STAND-IN for the small list-row template library (com.braravan.clinic.template), whose source
 * is not in the tree and which no registry serves. Written from the calls the app makes; only those
 * members exist.
 */
package com.braravan.clinic.template;

import android.content.Context;
import android.view.View;

/**
 * One row of a TemplateAdapter: keeps the row's view and its ViewHolder and binds one item to it.
 */
public abstract class TemplateHolder {
    protected final Context context;
    protected final View itemView;
    protected final ViewHolder holder;

    public TemplateHolder(Context context, View itemView) {
        this.context = context;
        this.itemView = itemView;
        this.holder = createHolder(itemView);
    }

    /** Looks up the row's views. */
    protected abstract ViewHolder createHolder(View itemView);

    /** Shows data in the row and returns the row's view. */
    public abstract View bindItem(Object data);
}
