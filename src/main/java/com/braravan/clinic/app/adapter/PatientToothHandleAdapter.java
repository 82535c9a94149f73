/*
 * Renders a list of treatment beans as rows inside a NineGridView. newView inflates a row once and
 * stores its ViewHolder as the view tag, and bindView reads that tag back to fill the row for one
 * position. Each row shows the tooth positions as tags, the treatment name, the quantity, a unit
 * price and a total price built as colored HTML. AppDataSync.chainMode decides which price block
 * and divider views are visible, and the last row hides its trailing divider.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import java.util.Arrays;
import java.util.List;

/**
 * 病例-治疗adapter
 */

public class PatientToothHandleAdapter extends NineGridView.Adapter<TreatmentBean> {

    /**
     * Kept for building the tag adapter; inflation uses mContext from the superclass instead.
     */
    private Context context;

    public PatientToothHandleAdapter(Context context, List<TreatmentBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        // A non-null convertView already carries its ViewHolder tag from an earlier call, so only
        // new views are inflated and tagged.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_tooth_handle, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    @Override
    protected void bindView(View itemView, int position) {
        ViewHolder holder = (ViewHolder)itemView.getTag();
        TreatmentBean bean = mData.get(position);

        // The price is built as HTML so the label and the amount can have different colors. &nbsp;
        // keeps spacing that plain spaces would lose when the HTML is parsed.
        String priceSingle = "<font color='#353535' size='20'>\u5355\u4ef7\uff1a</font><font color='#ff6602' size='20'>&nbsp;"
                + MoneyUtils.toPlainNumber(bean.treatmentPrice)
                + "&nbsp;&nbsp;</font><font color='#353535' size='20'>\u5143</font>";
        // The total is quantity times unit price, with 2 passed as the last argument; e.g. qty 3
        // at price 12.5 multiplies to 37.5 before MoneyUtils.toPlainNumber formats it. A quantity
        // of zero or below shows "0" and skips the multiplication.
        String priceCount = "<font color='#353535' size='20'>\u603b\u4ef7\uff1a</font><font color='#ff6602' size='20'>&nbsp;"
                + (bean.treatmentQty > 0
                ? MoneyUtils.toPlainNumber(BigDecimalUtils.multiplyByInt(bean.treatmentQty, bean.treatmentPrice, 2).toString()) : "0")
                + "&nbsp;&nbsp;</font><font color='#353535' size='20'>\u5143</font>";
        holder.tvPriceSingle.setText(Html.fromHtml(priceSingle));
        holder.tvPriceCount.setText(Html.fromHtml(priceCount));
        // A recycled row keeps its tag adapter, so it reuses it and swaps in this bean's
        // comma-separated positions: "11,12" becomes the tags "11" and "12". Only a fresh row
        // creates a new adapter.
        if (holder.tagTooth.getAdapter() != null)
        {
            ((ToothHandleAdapter.ToothTagAdapter)holder.tagTooth.getAdapter()).setData(Arrays.asList(bean.position.split(",")));
            holder.tagTooth.getAdapter().notifyDataSetChanged();
        } else {
            holder.tagTooth.setAdapter(new ToothHandleAdapter.ToothTagAdapter(context, Arrays.asList(bean.position.split(","))));
        }
        holder.tvDescriptionValue.setText(bean.treatmentName);
        holder.tvCount.setText(String.valueOf(bean.treatmentQty));

        // In chain mode the price block and the bottom view are hidden, and the underline is
        // dropped only on the last row. Otherwise the price and underline show, and the bottom
        // view is dropped on the last row. Every branch sets all three visibilities, or a recycled
        // row would keep its old state.
        if (AppDataSync.chainMode)
        {
            holder.vHandleULine.setVisibility( (position == mData.size() - 1) ? View.GONE : View.VISIBLE);
            holder.llHandlePrice.setVisibility(View.GONE);
            holder.viewToothHandle.setVisibility(View.GONE);
        } else {
            holder.vHandleULine.setVisibility(View.VISIBLE);
            holder.llHandlePrice.setVisibility(View.VISIBLE);
            holder.viewToothHandle.setVisibility( (position == mData.size() - 1) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Holds one row's views; ButterKnife.bind fills them through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.tag_patient_tooth)
        TagCloudLayout tagTooth;

        @BindView(R.id.tv_price_single)
        TextView tvPriceSingle;

        @BindView(R.id.tv_price_count)
        TextView tvPriceCount;

        @BindView(R.id.tv_cnt)
        TextView tvCount;

        @BindView(R.id.tv_description_value)
        TextView tvDescriptionValue;

        @BindView(R.id.v_handle_u_line)
        View vHandleULine;

        @BindView(R.id.ll_handle_price)
        LinearLayout llHandlePrice;

        @BindView(R.id.view_tooth_handle)
        View viewToothHandle;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
