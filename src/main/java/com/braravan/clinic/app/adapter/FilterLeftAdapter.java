/*
 * Lists filter categories by their type text and highlights the selected ones. selectItem marks
 * each entry whose type equals the given item's type and refreshes the list. getView then paints
 * selected rows with text_color_ff6602 text on bg_f8, and all other rows with black text on white.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.FilterTwoEntity;

import java.util.List;

public class FilterLeftAdapter extends BaseListAdapter<FilterTwoEntity> {
    /**
     * Last item passed to selectItem; it is read only inside that call.
     */
    private FilterTwoEntity selectedItem;

    public FilterLeftAdapter(Context context, List<FilterTwoEntity> data) {
        super(context, data);
    }

    public void selectItem(FilterTwoEntity item) {
        selectedItem = item;
        for (FilterTwoEntity itemData : data) {
            // Matching is by type string, not identity, so every entry with an equal type becomes
            // selected. The item and each entry's type must be non-null, or equals throws.
            itemData.setSelected(itemData.getType().equals(selectedItem.getType()));
        }
        // Needed so visible rows repaint with the new flags.
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The entity must be non-null, because getType and isSelected are called on it directly.
        FilterTwoEntity entity = getItem(position);
        holder.tvTitle.setText(entity.getType());
        // Both branches set the text colour and the background, since a recycled row may carry the
        // other state.
        if (entity.isSelected()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_ff6602));
            holder.llRootView.setBackgroundColor(context.getResources().getColor(R.color.bg_f8));
        } else {
            holder.tvTitle.setTextColor(Color.parseColor("#000000"));
            holder.llRootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
