/*
 * Feeds a NineGridView with one cell per TreatmentBean, showing the treatment name, a count
 * followed by 次, and the treated teeth as tags. The tooth positions are split on commas into a
 * nested ToothTagAdapter. That adapter is kept on each cell's TagCloudLayout and is refreshed when
 * the cell is bound again. On the last cell, when AppDataSync.chainMode is off, a divider and the
 * total price of all treatments are shown; otherwise both stay hidden. newView must have tagged
 * the cell with its ViewHolder before bindView runs.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;
import com.ixtatro.ninegrid.NineGridView;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * 牙齿治疗适配器
 */
public class DentalTreatAdapter extends NineGridView.Adapter<TreatmentBean> {
    private View.OnClickListener onItemClickListener;
    private boolean editable;


    public DentalTreatAdapter(Context context, List<TreatmentBean> data, boolean editable) {
        super(context, data);
        this.editable = editable;
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dental_treat, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindView(View convertView, int position) {
        TreatmentBean item = mData.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // A reused cell already owns a tag adapter, so its list is updated in place instead of
        // building a new adapter on every bind.
        if (holder.tagTooth.getAdapter() != null) {
            ToothTagAdapter adapter = (ToothTagAdapter) holder.tagTooth.getAdapter();
            // A position of "11,12" gives the tags "#11" and "#12". A value with no comma gives
            // one tag, and an empty string gives a single tag that reads "#".
            adapter.setData2(Arrays.asList(item.position.split(",")));
            holder.tagTooth.getAdapter().notifyDataSetChanged();
        } else {
            ToothTagAdapter tagAdapter = new ToothTagAdapter(mContext, Arrays.asList(item.position.split(",")));
            holder.tagTooth.setAdapter(tagAdapter);
        }

        holder.tvCount.setText(item.treatmentQty + "次");
        holder.tvName.setText(item.treatmentName);

        // the last item also shows the total price
        if ((position == mData.size() - 1) && !AppDataSync.chainMode) {
            holder.vItemLine.setVisibility(View.VISIBLE);
            holder.tvTreatPrice.setVisibility(View.VISIBLE);
            // The total is recomputed over the whole list each time the last cell is bound, so it
            // follows the current mData.
            BigDecimal priceCount = new BigDecimal(0);
            for (TreatmentBean treatmentBean : mData) {
                // Items with a quantity of zero or less are skipped and add nothing to the total.
                if (treatmentBean.treatmentQty > 0) {
                    // Each item adds quantity times price. For example, 2 × 30 plus 1 × 50 gives a
                    // total of 110.
                    BigDecimal multiply = BigDecimalUtils.multiplyByInt(treatmentBean.treatmentQty, treatmentBean.treatmentPrice, 2);
                    priceCount = multiply.add(priceCount);
                }
            }
            StringBuilder string = new StringBuilder();
            // The label is shown in dark gray. The amount follows in orange after ￥, formatted by
            // MoneyUtils.toPlainNumber and padded with two non-breaking spaces.
            string.append("<font color='#353535' size='20'>总价：</font><font color='#ff6602' size='20'>￥" + MoneyUtils.toPlainNumber(priceCount.toString()) + "&nbsp;&nbsp;</font>");
            string.append("<font color='#353535' size='20'></font>");
            holder.tvTreatPrice.setText(Html.fromHtml(string.toString()));
        } else {
            // A recycled cell that used to be last must have both views hidden again here, or it
            // would keep showing a stale total.
            holder.vItemLine.setVisibility(View.GONE);
            holder.tvTreatPrice.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(onItemClickListener);
    }

    static class ViewHolder {
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tag_tooth)
        TagCloudLayout tagTooth;
        @BindView(R.id.v_item_line)
        View vItemLine;
        @BindView(R.id.tv_treat_price)
        TextView tvTreatPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A plain list adapter over the tooth-position strings that shows each one after a "#". It
     * reuses item views through a ViewHolder stored in the tag.
     */
    public static class ToothTagAdapter extends BaseListAdapter<String> {

        public ToothTagAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.item_dental_tag, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = this.data.get(position);
            holder.tvTag.setText("#" + item);
            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.tv_tag)
            TextView tvTag;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
