/*
 * Wires each view of a tooth-treatment row into the fields of
 * PatientToothHandleAdapter.ViewHolder, and later clears them. The constructor looks up every id
 * in the given row view. Unbind nulls the same eight fields so the holder no longer keeps the
 * row's views. The two must stay in step: a field added to the holder needs both a lookup here and
 * a reset here.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

public class PatientToothHandleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PatientToothHandleAdapter.ViewHolder holder;

    public PatientToothHandleAdapter$ViewHolder_ViewBinding(PatientToothHandleAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // Utils.findRequiredViewAsType throws, naming the quoted field, when the id is absent or
        // the view has another class, so a layout change fails at bind time rather than as a later
        // null.
        holder.tagTooth = Utils.findRequiredViewAsType(view, R.id.tag_patient_tooth, "field 'tagTooth'", TagCloudLayout.class);
        holder.tvDescriptionValue = Utils.findRequiredViewAsType(view, R.id.tv_description_value, "field 'tvDescriptionValue'", TextView.class);
        holder.tvPriceSingle = Utils.findRequiredViewAsType(view, R.id.tv_price_single, "field 'tvPriceSingle'", TextView.class);
        holder.tvPriceCount = Utils.findRequiredViewAsType(view, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
        holder.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_cnt, "field 'tvCount'", TextView.class);
        holder.vHandleULine = Utils.findRequiredView(view, R.id.v_handle_u_line, "field 'vHandleULine'");
        holder.llHandlePrice = Utils.findRequiredViewAsType(view, R.id.ll_handle_price, "field 'llHandlePrice'", LinearLayout.class);
        holder.viewToothHandle = Utils.findRequiredView(view, R.id.view_tooth_handle, "field 'viewToothHandle'");
    }

    @Override
    public void unbind() {
        PatientToothHandleAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            // A second call to unbind lands here, because the first call sets holder to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tagTooth = null;
        holder.tvDescriptionValue = null;
        holder.tvPriceSingle = null;
        holder.tvPriceCount = null;
        holder.tvCount = null;
        holder.vHandleULine = null;
        holder.llHandlePrice = null;
        holder.viewToothHandle = null;
    }
}
