/*
 * Connects the sign-in time text field of a sign-in row holder to its view and clears it again on
 * unbind, which may be called only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DoctorSignInAdapter$SignInHolder_ViewBinding implements Unbinder {
    private DoctorSignInAdapter.SignInHolder target;

    public DoctorSignInAdapter$SignInHolder_ViewBinding(DoctorSignInAdapter.SignInHolder target, View source) {
        this.target = target;

        // Fails with an exception naming tvSignTime if tv_sign_time is missing or is not a
        // TextView.
        target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorSignInAdapter.SignInHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSignTime = null;
    }
}
