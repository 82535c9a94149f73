/*
 * Lists map locations by name and address, with a mark on the selected one. getView reuses a row's
 * tagged holder when the list hands back a view. Otherwise the holder inflates the row itself and
 * is stored as the row's tag. In both cases bind() refreshes every widget from the item at that
 * position.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.GDLocationMapItem;

/**
 * 功能: 高德地图列表
 */
public class GDLocationMapAdapter extends BaseListAdapter<GDLocationMapItem> {

    public GDLocationMapAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertArg, ViewGroup parent) {
        ViewHolder holder;
        if (convertArg != null) {
            holder = (ViewHolder) convertArg.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_location_map, inflater, context);
            // The holder owns the inflated row, so the row view is taken from the holder and the
            // holder is tagged onto it for reuse.
            convertArg = holder.getItemView();
            convertArg.setTag(holder);
        }

        holder.bind(data.get(position));
        return convertArg;
    }

    public static class ViewHolder {
        View itemView;
        Context context;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_address) TextView tvAddress;
        @BindView(R.id.iv_select) ImageView ivSelected;

        public ViewHolder(int layoutId, LayoutInflater inflater, Context context) {
            this.itemView = inflater.inflate(layoutId, null);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(GDLocationMapItem locationMapItem) {
            tvName.setText(locationMapItem.getName());
            // A null or empty address is written as an empty string, so a recycled row never keeps
            // the previous item's address.
            if (!TextUtils.isEmpty(locationMapItem.getAddress())) {
                tvAddress.setText(locationMapItem.getAddress());
            } else {
                tvAddress.setText("");
            }
            // Only selected items show the mark. Visibility is set on every bind, so recycled rows
            // are reset.
            ivSelected.setVisibility(locationMapItem.isSelected() ? View.VISIBLE : View.GONE);
        }

    }
}
