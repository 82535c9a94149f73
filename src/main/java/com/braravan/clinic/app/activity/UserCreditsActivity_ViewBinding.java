/*
 * Binds UserCreditsActivity to its layout and reads its resources once. The RecyclerView is found
 * under id rv_hot_prd and the SuperSwipeRefreshLayout under refresh_layout, and both are required.
 * Four named colours, white, the grid divider drawable and the credits_mall string are read into
 * the activity's fields from the view's context. unbind clears only the two view references, so
 * the resource values stay set, and a second call throws.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.swiperefreshlayout.SuperSwipeRefreshLayout;

public class UserCreditsActivity_ViewBinding implements Unbinder {
    private UserCreditsActivity target;

    public UserCreditsActivity_ViewBinding(UserCreditsActivity target, View source) {
        this.target = target;

        target.rv_clinic_credit = Utils.findRequiredViewAsType(source, R.id.rv_hot_prd, "field 'rv_clinic_credit'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        // Every resource is read from the context of the view tree being bound.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.color_ece2ca = ContextCompat.getColor(context, R.color.color_ece2ca);
        target.color_ede2c5 = ContextCompat.getColor(context, R.color.color_ede2c5);
        target.color_dfe9f4 = ContextCompat.getColor(context, R.color.color_dfe9f4);
        target.color_daeaf3 = ContextCompat.getColor(context, R.color.color_daeaf3);
        target.white = ContextCompat.getColor(context, R.color.white);
        target.grid_divider = ContextCompat.getDrawable(context, R.drawable.bg_grid_divider);
        target.creditsMall = res.getString(R.string.credits_mall);
    }

    @Override
    public void unbind() {
        UserCreditsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_clinic_credit = null;
        target.swipeRefreshLayout = null;
    }
}
