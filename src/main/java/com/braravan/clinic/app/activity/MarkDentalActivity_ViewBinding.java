/*
 * Binds MarkDentalActivity's two layouts and three check boxes by view id from the given root
 * view; Butter Knife's findRequiredViewAsType throws if a view is missing or has another type.
 * unbind drops the target first, then nulls each field, so a second call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MarkDentalActivity_ViewBinding implements Unbinder {
    private MarkDentalActivity target;

    public MarkDentalActivity_ViewBinding(MarkDentalActivity target, View source) {
        this.target = target;

        target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", RelativeLayout.class);
        target.cbUp = Utils.findRequiredViewAsType(source, R.id.cb_up, "field 'cbUp'", CheckBox.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.cbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cbDown'", CheckBox.class);
        target.rlTooth = Utils.findRequiredViewAsType(source, R.id.rl_tooth, "field 'rlTooth'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MarkDentalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast instead of touching
        // the activity.
        this.target = null;

        target.contain = null;
        target.cbUp = null;
        target.cbAll = null;
        target.cbDown = null;
        target.rlTooth = null;
    }
}
