package com.braravan.clinic.app.activity;

import android.view.View;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener that keeps a reference to the enclosing manual-input click listener.
 */
class SelectFactoryActivity$1$1 implements CommonDialog.ButtonClickListener
{
    final View.OnClickListener parentListener;

    SelectFactoryActivity$1$1(View.OnClickListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
