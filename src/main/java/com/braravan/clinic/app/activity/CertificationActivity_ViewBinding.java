/*
 * Finds the three edit texts by id and stores them in the activity, and sends clicks on the
 * confirm button to onViewClicked through a DebouncingOnClickListener. findRequired lookups throw
 * if a view is missing or has the wrong type. unbind clears the activity reference and removes the
 * button's listener so later clicks no longer reach the activity.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    /**
     * Kept so unbind can take the listener off the button.
     */
    private View confirmView;

    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        target.m_edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'm_edtName'", WanJiaClearEditText.class);
        target.m_edtIdentityNum = Utils.findRequiredViewAsType(source, R.id.edt_identity_num, "field 'm_edtIdentityNum'", WanJiaClearEditText.class);
        target.m_edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'm_edtPhoneNum'", WanJiaClearEditText.class);
        // The description string is only used in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        this.target = null;

        // Removing the listener means a click after unbind cannot call into the released activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
