/*
 * Points lvTreat at the ListView with id lv_treat in the given view tree, and fails at
 * construction if that view is missing. unbind drops the reference, and a second call throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class TreatProjectAddActivity_ViewBinding implements Unbinder {
    private TreatProjectAddActivity target;

    public TreatProjectAddActivity_ViewBinding(TreatProjectAddActivity target, View source) {
        this.target = target;

        target.lvTreat = Utils.findRequiredViewAsType(source, R.id.lv_treat, "field 'lvTreat'", ListView.class);
    }

    @Override
    public void unbind() {
        TreatProjectAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvTreat = null;
    }
}
