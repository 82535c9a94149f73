/*
 * Renders each DiseaseLibBean as a list row showing an optional "NO." sequence number, the disease
 * name and an HTML-formatted summary. getView reuses a row's holder through the view tag and
 * creates and tags a new holder only when no recycled view is passed in. It then hands the item
 * and its one-based position to the holder to fill the texts.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DiseaseLibBean;

public class DiseaseLibraryListAdapter extends BaseListAdapter<DiseaseLibBean> {
    /**
     * The flag is read on every bind, so a change takes effect as rows are next drawn; it can be
     * set directly or through setShowNumber.
     */
    public boolean showNumber = true;

    public DiseaseLibraryListAdapter(Context context) {
        super(context);
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_disease_library, inflater, context);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        }
        // The displayed number is the position plus one, so the row at position 0 reads "NO.1".
        holder.bindData(data.get(position),position+1,showNumber);
        return convertView;
    }

    static class ViewHolder {
        View rootView;
        @BindView(R.id.tv_no) TextView tvDiseaseNo;
        @BindView(R.id.tv_name) TextView tvDiseaseName;
        @BindView(R.id.tv_disease_desc) TextView tvDiseaseDesc;

        Context context;

        public ViewHolder(int layoutId, LayoutInflater inflater, Context context) {
            this.rootView = inflater.inflate(layoutId, null);
            this.context = context;
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public void bindData(DiseaseLibBean diseaseLibBean, int position,boolean showNumber) {
            tvDiseaseName.setText(diseaseLibBean.getDISEASE_NM());
            Spanned html = Html.fromHtml(diseaseLibBean.getDISEASE_SUMMARY());
            tvDiseaseDesc.setText(html);
            if (showNumber) {
                tvDiseaseNo.setText("NO." + position);
            }else {
                // The number view is cleared rather than left alone, because a recycled row may
                // still show a number from an earlier bind.
                tvDiseaseNo.setText("");
            }
        }
    }
}
