/*
 * Fills the three TextViews and the ImageView of a MedicalHotNewsListAdapter.MedicalHotNewsHolder
 * from a row view and nulls them on unbind. ButterKnife.bind in the holder's constructor creates
 * it.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalHotNewsListAdapter$MedicalHotNewsHolder_ViewBinding implements Unbinder {
    private MedicalHotNewsListAdapter.MedicalHotNewsHolder target;

    public MedicalHotNewsListAdapter$MedicalHotNewsHolder_ViewBinding(MedicalHotNewsListAdapter.MedicalHotNewsHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from source or its view has another type, and
        // the quoted field name goes into the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        MedicalHotNewsListAdapter.MedicalHotNewsHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvTag = null;
        target.imgTitle = null;
    }
}
