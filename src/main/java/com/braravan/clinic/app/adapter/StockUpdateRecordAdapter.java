/*
 * Lists stock update orders with an in or out icon, order number, date, type, total price and an
 * unconfirmed tag. The order's method code decides the direction: "1" and "4" count as stock-in,
 * and "2" and "3" as stock-out. That choice governs both what the row shows and which
 * OnRecordActionListener callback receives the order id on a tap. A long press passes the whole
 * record. setRecords only replaces the list, so the caller must call notifyDataSetChanged.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.StockUpdateRecordBean;
import com.braravan.clinic.app.utils.MoneyUtils;

import java.util.List;

/**
 * 库存更新页面列表适配器
 */
public class StockUpdateRecordAdapter extends BaseAdapter {

    private Context context;
    private List<StockUpdateRecordBean> records;
    private OnRecordActionListener listener;

    public StockUpdateRecordAdapter(Context context) {
        this.context = context;
    }

    public void setOnRecordActionListener(OnRecordActionListener listener) {
        this.listener = listener;
    }

    public void setRecords(List<StockUpdateRecordBean> list) {
        // Does not notify the list view; call notifyDataSetChanged after it.
        this.records = list;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StockUpdateRecordBean record;

        RecordViewHolder holder;
        // A recycled view is reused only when its id is item_stock_record_list_layout; otherwise a
        // new row and holder are built.
        if (convertView == null || convertView.getId() != R.id.item_stock_record_list_layout) {
            holder = new RecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_record_list_layout, parent, false);
            holder.unconfirmedTag = (TextView) convertView.findViewById(R.id.tv_tag_unconfirmed);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.recordNumberText = (TextView) convertView.findViewById(R.id.tv_record_number);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        record = records.get(position);
        // A null record skips binding, so the recycled row keeps its earlier contents and
        // listeners.
        if (record != null) {
            // A method other than "1" to "4", including null, sets neither icon nor type text, so
            // both keep what the recycled view showed last.
            if ("1".equals(record.method) || "4".equals(record.method)) {
                holder.iconView.setImageResource(R.drawable.icon_stock_in);
                holder.detailText.setText(StockUpdateRecordBean.getStockInType(record.orderType));
            } else if ("2".equals(record.method) || "3".equals(record.method)) {
                holder.iconView.setImageResource(R.drawable.icon_stock_out);
                holder.detailText.setText(StockUpdateRecordBean.getStockOutType(record.orderType));
            }
            holder.recordNumberText.setText(String.format(context.getString(R.string.stock_record_batch_code_and), record.orderCode));
            // Keeps the first 10 characters after trimming, e.g. "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". A non-empty date shorter than 10 characters is shown whole after
            // trimming.
            holder.dateText.setText(TextUtils.isEmpty(record.orderDate) ? null : record.orderDate.trim().substring(0, Math.min(10, record.orderDate.trim().length())));

            holder.amountText.setText(MoneyUtils.formatYuan(record.orderPrice));
            // Only orderStatus "1" hides the unconfirmed tag; any other value, including null,
            // shows it.
            if ("1".equals(record.orderStatus)) {
                holder.unconfirmedTag.setVisibility(View.GONE);
            } else {
                holder.unconfirmedTag.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A tap on a record whose method is none of "1" to "4" does nothing.
                        if ("1".equals(record.method) || "4".equals(record.method)) {
                            listener.onStockInClick(record.orderId);
                        } else if ("2".equals(record.method) || "3".equals(record.method)) {
                            listener.onStockOutClick(record.orderId);
                        }
                    }
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onRecordLongClick(record);
                    }
                    // Returning true consumes the long press even when no listener is set, so the
                    // click listener does not also fire for it.
                    return true;
                }
            });
        }
        return convertView;
    }

    private static class RecordViewHolder {
        public TextView unconfirmedTag;
        public ImageView iconView;
        public TextView recordNumberText;
        public TextView dateText;
        public TextView detailText;
        public TextView amountText;
    }

    /**
     * The record's method code picks the callback; the tap callbacks get only orderId, and the
     * long-press callback gets the whole record.
     */
    public interface OnRecordActionListener {
        void onStockInClick(String orderId);

        void onStockOutClick(String orderId);

        void onRecordLongClick(StockUpdateRecordBean record);
    }
}
