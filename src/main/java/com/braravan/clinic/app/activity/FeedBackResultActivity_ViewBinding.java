/*
 * Binds FeedBackResultActivity's rating bar, remark field and confirm button by id from the source
 * view into the activity's package-visible fields. On unbind it drops its reference to the
 * activity.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FeedBackResultActivity_ViewBinding implements Unbinder {
    private FeedBackResultActivity target;

    public FeedBackResultActivity_ViewBinding(FeedBackResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must hold all three ids with these widget classes.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'remark'", EditText.class);
        target.ensure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'ensure'", Button.class);
    }

    @Override
    public void unbind() {
        FeedBackResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
