/*
 * Binds the picture and tip views of a treatment-picture row into PatientTreatPictureHolder. On
 * unbind it clears both fields and its own reference, so a second unbind throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientTreatPictureAdapter$PatientTreatPictureHolder_ViewBinding implements Unbinder {
    private PatientTreatPictureAdapter.PatientTreatPictureHolder holder;

    public PatientTreatPictureAdapter$PatientTreatPictureHolder_ViewBinding(PatientTreatPictureAdapter.PatientTreatPictureHolder holder, View source) {
        this.holder = holder;

        // Each lookup fails at once, naming the field, if the row layout lacks the id or the view
        // has another type.
        holder.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        holder.tvPictureTip = Utils.findRequiredViewAsType(source, R.id.tv_picture_tip, "field 'tvPictureTip'", TextView.class);
    }

    @Override
    public void unbind() {
        PatientTreatPictureAdapter.PatientTreatPictureHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.ivPicture = null;
        holder.tvPictureTip = null;
    }
}
