/*
 * Shows stores as rows with manager name and phone, a name that gains a suffix for one store type,
 * and a status tag. setStores only swaps the list reference and does not notify, so a redraw needs
 * a separate notifyDataSetChanged. Rows recycle through a ViewHolder kept in the view tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.StoreInfoBean;

import java.util.List;

/**
 * 门店列表Adapter
 */
public class StoreListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setStores is called, which getCount allows for.
     */
    private List<StoreInfoBean> stores;

    public StoreListAdapter(Context context) {
        this.context = context;
    }

    public void setStores(List<StoreInfoBean> stores) {
        this.stores = stores;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be drawn before any stores are set.
        return stores == null ? 0 : stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_store_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final StoreInfoBean storeInfo = stores.get(position);
        // Null entries are skipped, which leaves the row's views as they were.
        if (storeInfo != null) {
            viewHolder.tvManagerName.setText(storeInfo.administratorName);
            viewHolder.tvManagerTel.setText(storeInfo.administratorTel);

            String storeName = storeInfo.clinicName;
            // Only storeType 0 gets the suffix. A clinicName N with storeType 0 displays as N
            // followed by the suffix, while any other type shows N alone.
            if (storeInfo.storeType == 0) {
                // 总店才有'总店'标志
                storeName += "总店";
            }
            viewHolder.tvStoreName.setText(storeName);

            // A disable value of 0 shows the start-using text in the highlight colour, and 1 shows
            // the stop-using text in the secondary colour. Any other value hides the tag with
            // INVISIBLE, so it still takes up its space in the row.
            if (storeInfo.disable == 0) { // 启用
                viewHolder.tvTagUsing.setVisibility(View.VISIBLE);
                viewHolder.tvTagUsing.setText(R.string.store_status_start_using);
                viewHolder.tvTagUsing.setTextColor(viewHolder.colorHighlight);
            } else if (storeInfo.disable == 1) { // 禁用
                viewHolder.tvTagUsing.setVisibility(View.VISIBLE);
                viewHolder.tvTagUsing.setText(R.string.store_status_stop_using);
                viewHolder.tvTagUsing.setTextColor(viewHolder.colorSecondary);
            } else {
                viewHolder.tvTagUsing.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_tag_using)
        TextView tvTagUsing;
        @BindView(R.id.tv_manager_name)
        TextView tvManagerName;
        @BindView(R.id.tv_manager_tel)
        TextView tvManagerTel;

        @BindColor(R.color.common_view_highlight_color)
        int colorHighlight;
        @BindColor(R.color.common_text_color_secondary)
        int colorSecondary;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
