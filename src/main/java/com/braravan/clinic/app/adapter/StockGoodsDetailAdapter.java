/*
 * Lists the goods of one stock-in or stock-out order, each row showing batch number, drug name
 * with package spec, manufacturer, and quantity times unit price. Rows keep a ViewHolder in the
 * view tag. Each bind attaches a click listener that hands the row's bean to OnGoodsClickListener.
 * setGoods only swaps the list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.StockGoodsDetailBean;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.List;

/**
 * 入库或出库商品详情适配器
 */
public class StockGoodsDetailAdapter extends BaseAdapter {

    private Context context;
    private List<StockGoodsDetailBean> goods;
    private OnGoodsClickListener listener;

    public StockGoodsDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the list view; call notifyDataSetChanged after it.
     */
    public void setGoods(List<StockGoodsDetailBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StockGoodsDetailBean item;

        GoodsViewHolder holder;
        // A recycled view is reused only if its id is item_stock_goods_detail_list_layout; any
        // other view is replaced by a fresh inflation with a new holder.
        if (convertView == null || convertView.getId() != R.id.item_stock_goods_detail_list_layout) {
            holder = new GoodsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_goods_detail_list_layout, parent, false);
            holder.batchCodeText = (TextView) convertView.findViewById(R.id.tv_batch_code);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.manufacturerText = (TextView) convertView.findViewById(R.id.tv_manufacturer);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        item = goods.get(position);
        // A null entry skips binding, so the row keeps the texts and click listener of whatever
        // item the recycled view showed before.
        if (item != null) {
            holder.batchCodeText.setText(String.format(context.getString(R.string.inventory_batch_code_and), StringUtils2.orEmpty(item.BATCH_NUM)));

            String detailText = "";
            String name = item.DRUG_NAME;
            detailText = name + String.format(context.getString(R.string.goods_detail), item.DRUG_PACKAGE_SPEC);
            holder.detailText.setText(detailText);

            String pricePlainText;
            String amountText;
            String QTY = "0";
            pricePlainText = MoneyUtils.toPlainNumber(item.DRUG_PURCHASE_STORE_PRICE);
            // The quantity takes a positive OUT_QTY first, then a positive IN_QTY, and otherwise
            // stays "0"; e.g. OUT_QTY "0" and IN_QTY "12" give "12". An unparseable OUT_QTY throws
            // before IN_QTY is checked, which leaves "0".
            try {
                if (!TextUtils.isEmpty(item.OUT_QTY) && Float.parseFloat(item.OUT_QTY) > 0) {
                    QTY = item.OUT_QTY;
                } else if (!TextUtils.isEmpty(item.IN_QTY) && Float.parseFloat(item.IN_QTY) > 0) {
                    QTY = item.IN_QTY;
                }
            } catch (NumberFormatException e) {
            }
            // e.g. quantity 12 and unit "box" give "12box*" followed by the inventory_money_yuan
            // string filled with the plain price.
            amountText = MoneyUtils.toPlainNumber(QTY) + StringUtils2.orEmpty(item.DRUG_STORE_UNIT_NAME) + "*" + context.getString(R.string.inventory_money_yuan, pricePlainText);
            holder.amountText.setText(amountText);
            holder.manufacturerText.setText(item.MANUFACTOR_NAME);

            // GONE hides an empty or null manufacturer so the row collapses instead of leaving a
            // blank line.
            holder.manufacturerText.setVisibility(TextUtils.isEmpty(item.MANUFACTOR_NAME) ? View.GONE : View.VISIBLE);

            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGoodsClick(item);
                    }
                }
            });
        }
        return convertView;
    }

    private static class GoodsViewHolder {
        public TextView batchCodeText;
        public TextView detailText;
        public TextView manufacturerText;
        public TextView amountText;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(StockGoodsDetailBean goods);
    }
}
