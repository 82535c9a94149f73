/*
 * Fills ProtocolListAdapter.ViewHolder with the six views of a protocol row, plus two colors and
 * two status strings read from the row's resources. unbind clears the six view fields but leaves
 * the int colors and the strings as set. A repeated unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ProtocolListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProtocolListAdapter.ViewHolder holder;

    public ProtocolListAdapter$ViewHolder_ViewBinding(ProtocolListAdapter.ViewHolder holder, View view) {
        this.holder = holder;

        holder.m_tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'm_tvDate'", TextView.class);
        holder.m_tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'm_tvStatus'", TextView.class);
        holder.m_tvProtocolType = Utils.findRequiredViewAsType(view, R.id.tv_protocol_type, "field 'm_tvProtocolType'", TextView.class);
        holder.m_tvProtocolName = Utils.findRequiredViewAsType(view, R.id.tv_protocol_name, "field 'm_tvProtocolName'", TextView.class);
        holder.m_tvSignedDate = Utils.findRequiredViewAsType(view, R.id.tv_signed_date, "field 'm_tvSignedDate'", TextView.class);
        holder.m_llSignedDate = Utils.findRequiredViewAsType(view, R.id.ll_signed_date, "field 'm_llSignedDate'", LinearLayout.class);

        // Colors and strings are read through the row view's own context. ContextCompat.getColor
        // resolves each color in a way that works across API levels.
        Context context = view.getContext();
        Resources res = context.getResources();
        holder.mColorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        holder.mColorCommon = ContextCompat.getColor(context, R.color.common_text_color_secondary);
        holder.mStrStatusSigned = res.getString(R.string.status_protocol_signed);
        holder.mStrStatusToBeSigned = res.getString(R.string.status_protocol_to_be_signed);
    }

    @Override
    public void unbind() {
        ProtocolListAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.m_tvDate = null;
        holder.m_tvStatus = null;
        holder.m_tvProtocolType = null;
        holder.m_tvProtocolName = null;
        holder.m_tvSignedDate = null;
        holder.m_llSignedDate = null;
    }

}
