/*
 * Feeds a NineGridView with one cell per TeethBean, showing the tooth id after a "#" and the exam
 * description. newView inflates a cell only when it has no view to reuse, and stores a ViewHolder
 * in that cell's tag. bindView then reads the holder back from the tag, so it depends on cells
 * that came from newView. Every cell gets the same click listener. setData swaps the list that the
 * base adapter reads through mData.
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
import com.braravan.clinic.app.bean.TeethBean;
import com.ixtatro.ninegrid.NineGridView;

import java.util.List;

public class DentalCheckAdapter extends NineGridView.Adapter<TeethBean> {
    private View.OnClickListener onItemClickListener;
    private boolean editable;

    /**
     * Only the list reference changes here and nothing asks the grid to redraw, so the caller has
     * to trigger the refresh.
     */
    public void setData(List<TeethBean> data) {
        this.mData = data;
    }

    public DentalCheckAdapter(Context context, List<TeethBean> data, boolean editable) {
        super(context, data);
        this.editable = editable;
    }

    @Override
    protected View newView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dental_check, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        return convertView;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void bindView(View convertView, int position) {
        TeethBean item = mData.get(position);
        // The tag was set in newView; a view that was not created there makes this cast fail.
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // A toothId of 18, for example, is shown as "#18".
        holder.tagTooth.setText("#" + item.toothId);
        holder.tvDescription.setText(item.examDesc);

        // All cells share one listener, so it must tell cells apart by the view it receives.
        convertView.setOnClickListener(onItemClickListener);
    }

    static class ViewHolder {
        @BindView(R.id.tag_tooth)
        TextView tagTooth;
        @BindView(R.id.tv_description_value)
        TextView tvDescription;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
