/*
 * Binds the confirm button of ScanLoginConfirmActivity into its tvComfirm field by id and clears
 * it on unbind. The activity attaches its own click listener afterwards.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ScanLoginConfirmActivity_ViewBinding implements Unbinder {
    private ScanLoginConfirmActivity target;

    public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target, View source) {
        this.target = target;
        target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanLoginConfirmActivity target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because target was already cleared the first time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvComfirm = null;
    }
}
