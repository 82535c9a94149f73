/*
 * Binds the seven view fields of a Western-medicine row holder from one inflated row and releases
 * them. The constructor looks up each view by id, and unbind clears them once; a second unbind
 * call throws.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class RecipeWMHomeAdapter$RecipeWmHolder_ViewBinding implements Unbinder {
    private RecipeWMHomeAdapter.RecipeWmHolder target;

    /**
     * Each lookup throws with the quoted field description if source lacks that id, so a holder is
     * either fully bound or not created.
     */
    public RecipeWMHomeAdapter$RecipeWmHolder_ViewBinding(RecipeWMHomeAdapter.RecipeWmHolder target, View source) {
        this.target = target;

        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.tv_medicine_name = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tv_medicine_name'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_dose = Utils.findRequiredViewAsType(source, R.id.tv_dose, "field 'tv_dose'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the stored holder first turns any repeated unbind into an
        // IllegalStateException.
        RecipeWMHomeAdapter.RecipeWmHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChoose = null;
        target.tvGroupName = null;
        target.tvDescription = null;
        target.lineView = null;
        target.tv_medicine_name = null;
        target.tv_total = null;
        target.tv_dose = null;
    }
}
