/*
 * Binds a store row holder's four required TextViews and two colour resources from the inflated
 * item layout, and clears the views on unbind. Only the view fields are nulled, so the int colours
 * stay set. The target reference is cleared first, so a second unbind throws.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StoreListAdapter.ViewHolder target;

    public StoreListAdapter$ViewHolder_ViewBinding(StoreListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvTagUsing = Utils.findRequiredViewAsType(source, R.id.tv_tag_using, "field 'tvTagUsing'", TextView.class);
        target.tvManagerName = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tvManagerName'", TextView.class);
        target.tvManagerTel = Utils.findRequiredViewAsType(source, R.id.tv_manager_tel, "field 'tvManagerTel'", TextView.class);

        Context context = source.getContext();
        // The adapter uses colorHighlight for a store whose disable flag is 0 and colorSecondary
        // for one whose flag is 1.
        target.colorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        target.colorSecondary = ContextCompat.getColor(context, R.color.common_text_color_secondary);
    }

    @Override
    public void unbind() {
        StoreListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStoreName = null;
        target.tvTagUsing = null;
        target.tvManagerName = null;
        target.tvManagerTel = null;
    }
}
