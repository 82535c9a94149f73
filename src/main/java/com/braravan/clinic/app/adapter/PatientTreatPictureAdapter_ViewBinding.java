/*
 * Binds the picture and tip views straight into the fields declared on PatientTreatPictureAdapter
 * itself, apart from the per-row holder, and unbind resets them to null. Because the adapter
 * reference is cleared on the first call, calling unbind twice throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientTreatPictureAdapter_ViewBinding implements Unbinder {
    private PatientTreatPictureAdapter adapter;

    public PatientTreatPictureAdapter_ViewBinding(PatientTreatPictureAdapter adapter, View source)
    {
        this.adapter = adapter;
        adapter.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        adapter.tvPictureTip = Utils.findRequiredViewAsType(source, R.id.tv_picture_tip, "field 'tvPictureTip'", TextView.class);

    }

    @Override
    public void unbind() {
        PatientTreatPictureAdapter adapter = this.adapter;
        if (adapter == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.adapter = null;
        adapter.ivPicture = null;
        adapter.tvPictureTip = null;
    }
}
