/*
 * Shows a list of GDLocationMapItem entries, each with a name, an address and a mark on the
 * selected one. For a new row, getView builds a ViewHolder, which inflates item_location_search
 * and binds its views at once. It stores the holder in the row's tag. On every call it hands the
 * item at that position to bindItem.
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

public class LocationSearchAdapter extends BaseListAdapter<GDLocationMapItem> {

    public LocationSearchAdapter(Context context) {
        super(context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder, so only bindItem has to run again.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder(R.layout.item_location_search, inflater, context);
            convertView = viewHolder.getItemView();
            convertView.setTag(viewHolder);
        }
        viewHolder.bindItem(data.get(position));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        View itemView;
        Context context;

        public ViewHolder(int resId, LayoutInflater inflater, Context context) {
            // The layout is inflated without a parent, so its root layout parameters from the XML
            // are not applied.
            itemView = inflater.inflate(resId, null);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bindItem(GDLocationMapItem locationMapItem) {
            tvName.setText(locationMapItem.getName());
            // TextUtils.isEmpty covers null as well as empty. The else branch clears the text, so
            // a reused row does not show the address of an earlier item.
            if (!TextUtils.isEmpty(locationMapItem.getAddress())) {
                tvAddress.setText(locationMapItem.getAddress());
            } else {
                tvAddress.setText("");
            }
            // INVISIBLE rather than GONE keeps the icon's space reserved in unselected rows.
            ivSelect.setVisibility(locationMapItem.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
