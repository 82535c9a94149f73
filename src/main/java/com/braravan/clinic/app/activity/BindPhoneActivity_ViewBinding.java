/*
 * Connects BindPhoneActivity to its layout: the constructor finds the two edit texts and two
 * buttons by id, routes clicks on both buttons to onClicked through debouncing listeners, and
 * copies four strings from resources into the activity. unbind clears the view fields and detaches
 * both click listeners.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * These references are kept so unbind can remove the click listeners, because by then the
     * target's button fields have already been set to null.
     */
    private View retrieveCodeView;
    private View commitView;

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.edtChangePhone = Utils.findRequiredViewAsType(source, R.id.edt_change_phone_num1, "field 'edtChangePhone'", WanJiaClearEditText.class);
        // Looked up once as a plain View and then cast, so the same reference serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_change_phone_retrieve_verify_code1, "field 'btnGetDynamicCode' and method 'onClicked'");
        target.btnGetDynamicCode = Utils.castView(view, R.id.btn_change_phone_retrieve_verify_code1, "field 'btnGetDynamicCode'", Button.class);
        retrieveCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_phone_num_commit, "field 'btnChangePhoneComplete' and method 'onClicked'");
        target.btnChangePhoneComplete = Utils.castView(view, R.id.btn_change_phone_num_commit, "field 'btnChangePhoneComplete'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.codeView = Utils.findRequiredViewAsType(source, R.id.edt_change_phone_num_dynamic_code1, "field 'codeView'", WanJiaClearEditText.class);

        // Strings are read from the source view's context, so they follow its resources and
        // configuration.
        Resources res = source.getContext().getResources();
        target.strInputCorrectPhoneNum = res.getString(R.string.input_correct_phone_num);
        target.strWaitFor = res.getString(R.string.wait_for);
        target.strClickToGet = res.getString(R.string.click_to_get);
        target.strReClickToGet = res.getString(R.string.reclick_to_get);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // target is cleared before anything else, so a second call throws here instead of touching
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtChangePhone = null;
        target.btnGetDynamicCode = null;
        target.btnChangePhoneComplete = null;
        target.codeView = null;

        retrieveCodeView.setOnClickListener(null);
        retrieveCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
