/*
 * Shows a timeline of tracking entries and styles the entry at index 0 as the current one: dark
 * text, red dot and no line above it. Entries live in the inherited data list, which addItems
 * fills and clear empties, and neither call refreshes the list. getView restyles every row purely
 * from its position, then writes the entry's text.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.ExpressTrackBean;

import java.util.List;

public class ExpressTrackAdapter extends BaseListAdapter<ExpressTrackBean> {
    public ExpressTrackAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the list; the caller notifies.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Appends the entries; the caller notifies.
     */
    public void addItems(List<ExpressTrackBean> items) {
        data.addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the item root's layout params are not applied against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express_track, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExpressTrackBean entity = data.get(position);
        // Only index 0 is highlighted, so the order of data decides which entry looks current.
        boolean isFirst = position == 0;
        // INVISIBLE hides the top line but keeps its space in the row.
        viewHolder.topLine.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        // Every style is set in both states because views are recycled. A row first drawn at
        // position 0 must lose its highlight when it is reused further down.
        viewHolder.llLine.setVisibility(View.VISIBLE);
        viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, isFirst ? R.color.color_353535 : R.color.color_949494));
        viewHolder.tvTime.setTextColor(ContextCompat.getColor(context, isFirst ? R.color.color_353535 : R.color.color_949494));
        viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, isFirst ? R.color.color_353535 : R.color.color_949494));
        // Exactly one of the two dots is visible, and GONE removes the other from the layout.
        viewHolder.ivPointRed.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        viewHolder.ivPointGray.setVisibility(isFirst ? View.GONE : View.VISIBLE);

        // Text comes straight from the entity fields and is cleared for a null entry. The colours
        // and dots above depend only on position.
        viewHolder.tvContent.setText(entity != null ? entity.context : null);
        viewHolder.tvTime.setText(entity != null ? entity.ftime : null);
        viewHolder.tvStatus.setText(entity != null ? entity.status : null);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.iv_point_red)
        ImageView ivPointRed;
        @BindView(R.id.iv_point_gray)
        ImageView ivPointGray;
        @BindView(R.id.bot_line)
        View botLine;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ll_line)
        LinearLayout llLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
