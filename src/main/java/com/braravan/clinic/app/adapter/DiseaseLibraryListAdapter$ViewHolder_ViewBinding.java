/*
 * Connects the three text fields of a disease-library row holder to the views found under a row's
 * root, and detaches them again later. The constructor fills the fields, and unbind clears them;
 * unbind can run only once per binding object, because the first call drops the target reference.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DiseaseLibraryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DiseaseLibraryListAdapter.ViewHolder target;

    public DiseaseLibraryListAdapter$ViewHolder_ViewBinding(DiseaseLibraryListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view found is not a
        // TextView, and the quoted field name appears in that error.
        target.tvDiseaseNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvDiseaseNo'", TextView.class);
        target.tvDiseaseName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvDiseaseName'", TextView.class);
        target.tvDiseaseDesc = Utils.findRequiredViewAsType(source, R.id.tv_disease_desc, "field 'tvDiseaseDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        DiseaseLibraryListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDiseaseNo = null;
        target.tvDiseaseName = null;
        target.tvDiseaseDesc = null;
    }
}
