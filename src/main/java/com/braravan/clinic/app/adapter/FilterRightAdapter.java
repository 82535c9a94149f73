/*
 * The selected flag on each FilterEntity row drives the drawing. selectItem, or its alias
 * selectFilter, rewrites every flag and refreshes. getView turns each flag into a text colour and
 * a check mark.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.FilterEntity;

import java.util.List;

/**
 * Right-hand filter list: the entries of the type chosen on the left, with the selected entry
 * highlighted and checked.
 */
public class FilterRightAdapter extends BaseListAdapter<FilterEntity> {

    public FilterRightAdapter(Context context, List<FilterEntity> data) {
        super(context, data);
    }

    /**
     * Marks the entries whose key equals the chosen one and redraws the list.
     */
    public void selectItem(FilterEntity item) {
        for (FilterEntity itemData : data) {
            // Matching is by key. Example: choosing an entry with key 2 selects every row with key
            // 2 and clears the rest; a null item or a null key clears all rows.
            itemData.setSelected(item != null && item.getKey() != null && item.getKey().equals(itemData.getKey()));
        }
        notifyDataSetChanged();
    }

    /**
     * Delegates to selectItem and does nothing else.
     */
    public void selectFilter(FilterEntity item) {
        selectItem(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_choose, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.text);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FilterEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getValue());
        // Colour and check mark are set in both branches because a recycled row may carry the
        // other state.
        if (entity.isSelected()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_ff6602));
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_949494));
            // INVISIBLE rather than GONE keeps the check mark's space, so the text does not shift
            // when a row is selected.
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        ImageView ivCheck;
    }
}
