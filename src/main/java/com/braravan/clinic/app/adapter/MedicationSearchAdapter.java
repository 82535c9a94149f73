/*
 * Lists medication search results by name and colors the part of each name that matches the
 * current keyword. bind reads the keyword that setKeyword stored, so it must be set before rows
 * are drawn. getView recycles rows through the holder in the view tag and hands each bean to the
 * holder's bind.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MedicationSearchBean;

public class MedicationSearchAdapter extends BaseListAdapter<MedicationSearchBean> {

    public MedicationSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Read by every row's bind; a change shows only in rows bound after it.
     */
    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_medication_search, inflater);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        holder.bind(data.get(position));
        return convertView;
    }

    /**
     * Non-static, so bind can read the adapter's keyword.
     */
    class ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvMedicationName;

        View itemView;

        public ViewHolder(int layoutId, LayoutInflater inflater) {
            itemView = inflater.inflate(layoutId, null);
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public void bind(MedicationSearchBean bean) {
            // highlight the first case-insensitive match of the keyword
            String str = bean.getGoodsName().toUpperCase();
            String lightStr = keyword.toUpperCase();
            // Both strings are upper-cased so the match ignores case, and the index found is then
            // applied to the original name. For example, the name Aspirin and the keyword pi give
            // ASPIRIN and PI, index 2 and end 4, so characters 2 and 3 turn red.
            int position = str.indexOf(lightStr);
            int endPostion = position + lightStr.length();
            if (position > 0 || position == 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(bean.getGoodsName());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                ssb.setSpan(span, position, endPostion, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvMedicationName.setText(ssb);
            } else {
                tvMedicationName.setText(bean.getGoodsName());
            }
        }
    }
}
