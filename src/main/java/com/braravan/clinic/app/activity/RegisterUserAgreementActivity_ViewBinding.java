/*
 * Finds the agreement WebView by id and assigns it to the activity's field, throwing if the layout
 * lacks that id; unbind does nothing.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RegisterUserAgreementActivity_ViewBinding implements Unbinder {
    private RegisterUserAgreementActivity target;

    public RegisterUserAgreementActivity_ViewBinding(RegisterUserAgreementActivity target, View source) {
        this.target = target;

        target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_registration_agreement, "field 'wvAgreement'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
