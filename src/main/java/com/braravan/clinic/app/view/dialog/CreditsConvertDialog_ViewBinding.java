/*
 * Connects CreditsConvertDialog to its layout. The constructor assigns the error text and the
 * points field and sends clicks on the convert view to onConfirmClick; unbind clears both fields
 * and the click listener. Each lookup throws if its id is missing from the layout or the view has
 * the wrong type.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsConvertDialog_ViewBinding implements Unbinder {
    private CreditsConvertDialog target;

    /**
     * Held so unbind can detach the click listener from the same view it was attached to.
     */
    private View convertView;

    public CreditsConvertDialog_ViewBinding(final CreditsConvertDialog target, View source) {
        this.target = target;

        View view;
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_convert, "method 'onConfirmClick'");
        convertView = view;
        // Debounced, so a second tap before the first is handled on the main thread does not call
        // onConfirmClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreditsConvertDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target right after the check makes a second unbind throw.
        this.target = null;

        target.tvErrorMsg = null;
        target.etPoints = null;

        convertView.setOnClickListener(null);
        convertView = null;
    }
}
