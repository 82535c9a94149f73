/*
 * Assigns the chooser dialog's container and scroll view fields from the given root view, failing
 * if either view is missing or of another type, and nulls both fields on unbind.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ExecAdviceDoctorChooseDialog_ViewBinding implements Unbinder{
    private ExecAdviceDoctorChooseDialog target;


    public ExecAdviceDoctorChooseDialog_ViewBinding(ExecAdviceDoctorChooseDialog target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ExecAdviceDoctorChooseDialog target = this.target;
        // A second unbind finds target already null and throws, so the release happens only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.mScrollView = null;
    }
}
