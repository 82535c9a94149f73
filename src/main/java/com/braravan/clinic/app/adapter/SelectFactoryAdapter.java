/*
 * Lists medical factories by vendor name, one row per MedicalFactoryBean in the inherited data
 * list. getView reuses the holder stored in a recycled row's tag, or inflates item_factory and
 * binds its text view, then sets only the vendor name on the row.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MedicalFactoryBean;

public class SelectFactoryAdapter extends BaseListAdapter<MedicalFactoryBean> {

    public SelectFactoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectFactoryAdapter.ViewHolder holder;

        if (convertView != null) {
            holder = (SelectFactoryAdapter.ViewHolder) convertView.getTag();
        } else {
            holder = new SelectFactoryAdapter.ViewHolder(R.layout.item_factory, inflater, context);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }

        // Each call reads the bean at this position from the inherited data list and overwrites
        // the recycled row's text.
        MedicalFactoryBean factoryBean = data.get(position);

        holder.tvFactoryName.setText(factoryBean.getVendorName());

        return convertView;

    }

    /**
     * Holds the inflated row, the context passed in by getView, and the bound name view; the
     * holder is created only for rows that have no tag yet.
     */
    class ViewHolder {

        View itemView;
        Context context;

        @BindView(R.id.tv_factory_name)
        TextView tvFactoryName;

        public ViewHolder(int resId, LayoutInflater inflater, Context context) {

            itemView = inflater.inflate(resId, null);
            this.context = context;
            ButterKnife.bind(this, itemView);

        }

        public View getItemView() {
            return itemView;
        }
    }

}
