/*
 * Connects ValidateUserActivity to its layout. The two EditText fields and the submit button are
 * looked up by id and must all exist. Clicks on the button go to onClicked through a listener that
 * ignores quick repeat clicks. unbind clears every field, removes the click listener, and throws
 * if called twice.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ValidateUserActivity_ViewBinding implements Unbinder {
    private ValidateUserActivity target;

    private View viewValidateUser;

    public ValidateUserActivity_ViewBinding(final ValidateUserActivity target, View source) {
        this.target = target;

        View view;
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
        target.edtPasswd = Utils.findRequiredViewAsType(source, R.id.edt_passwd, "field 'edtPasswd'", EditText.class);
        // One lookup feeds both the btnValidateUser field, cast to Button, and the click wiring to
        // onClicked.
        view = Utils.findRequiredView(source, R.id.btn_validate_user, "field 'btnValidateUser' and method 'onClicked'");
        target.btnValidateUser = Utils.castView(view, R.id.btn_validate_user, "field 'btnValidateUser'", Button.class);
        viewValidateUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ValidateUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUserName = null;
        target.edtPasswd = null;
        target.btnValidateUser = null;

        // The listener is detached so clicks after unbind cannot call into the activity.
        viewValidateUser.setOnClickListener(null);
        viewValidateUser = null;
    }
}
