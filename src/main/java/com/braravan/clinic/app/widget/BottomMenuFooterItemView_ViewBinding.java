/*
 * Binds a BottomMenuFooterItemView to its child views by id: the icon, the title, the unread count
 * and the unread icon. It also reads a pixel dimension into the target's padding field. unbind()
 * later clears the four view fields.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class BottomMenuFooterItemView_ViewBinding implements Unbinder {
    private BottomMenuFooterItemView target;

    public BottomMenuFooterItemView_ViewBinding(BottomMenuFooterItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.ivMenuItem = Utils.findRequiredViewAsType(source, R.id.iv_menu_item, "field 'ivMenuItem'", ImageView.class);
        target.tvMenuItem = Utils.findRequiredViewAsType(source, R.id.tv_menu_item, "field 'tvMenuItem'", TextView.class);
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", TextView.class);
        target.ivUnreadIcon = Utils.findRequiredViewAsType(source, R.id.iv_unread_icon, "field 'ivUnreadIcon'", ImageView.class);
        Context context = source.getContext();
        // padding is resolved once, in pixels, from a dimension resource; unbind leaves it as is
        // because it is a plain int.
        target.padding = context.getResources().getDimensionPixelSize(R.dimen.px0);
    }

    @Override
    public void unbind() {
        BottomMenuFooterItemView target = this.target;
        // target is nulled on the first call, so a second unbind() fails here instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMenuItem = null;
        target.tvMenuItem = null;
        target.tvUnreadCount = null;
        target.ivUnreadIcon = null;
    }
}
