/*
 * Lists contract items with a date, name, type and a sign status. getView inflates each row once,
 * keeps its ViewHolder in the view tag, and refills that holder for the position. The holder also
 * carries the highlight and secondary colors and the two status strings. The status code decides
 * the status text, its color, and whether the signed-date line is shown.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ProtocolItemBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

public class ProtocolListAdapter extends BaseListAdapter<ProtocolItemBean> {

    public ProtocolListAdapter(Context context, List<ProtocolItemBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout parameters from the row XML are not applied to
            // the inflated view.
            convertView = inflater.inflate(R.layout.item_protocol_list_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProtocolItemBean item = data.get(position);
        // A null item returns the row as it is, without touching its views.
        if (item == null)
            return convertView;

        holder.m_tvDate.setText(StringUtils2.safeText(item.operatorDateStr));
        holder.m_tvProtocolName.setText(StringUtils2.safeText(item.contractName));
        holder.m_tvProtocolType.setText(StringUtils2.safeText(item.contractTypeName));

        // auditStatus "14": to be signed, "15": signed
        if ( "14".equalsIgnoreCase(item.auditStatus))
        {
            holder.m_tvStatus.setTextColor(holder.mColorHighlight);
            holder.m_tvStatus.setText(holder.mStrStatusToBeSigned);
            holder.m_llSignedDate.setVisibility(View.GONE);
        } else if ( "15".equalsIgnoreCase(item.auditStatus))
        {
            holder.m_tvStatus.setTextColor(holder.mColorCommon);
            holder.m_tvStatus.setText(holder.mStrStatusSigned);
            // Only signed items show the signed-date line; both other branches hide it, so a
            // recycled row never shows a stale date.
            holder.m_tvSignedDate.setText(StringUtils2.safeText(item.signDateStr));
            holder.m_llSignedDate.setVisibility(View.VISIBLE);
        } else
        {
            // Any other status clears what a recycled row may still show.
            holder.m_tvStatus.setTextColor(holder.mColorCommon);
            holder.m_tvStatus.setText("");
            holder.m_llSignedDate.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView m_tvDate;

        @BindView(R.id.tv_status)
        TextView m_tvStatus;

        @BindView(R.id.tv_protocol_type)
        TextView m_tvProtocolType;

        @BindView(R.id.tv_protocol_name)
        TextView m_tvProtocolName;

        @BindView(R.id.tv_signed_date)
        TextView m_tvSignedDate;

        @BindView(R.id.ll_signed_date)
        LinearLayout m_llSignedDate;

        /**
         * Resolved once per holder, so each bind reuses these values instead of reading resources
         * again.
         */
        @BindColor(R.color.common_view_highlight_color)
        int mColorHighlight;

        @BindColor(R.color.common_text_color_secondary)
        int mColorCommon;

        @BindString(R.string.status_protocol_signed)
        String mStrStatusSigned;

        @BindString(R.string.status_protocol_to_be_signed)
        String mStrStatusToBeSigned;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
