/*
 * Shows tooth inspection findings, one row per TeethBean with the tooth number, exam description
 * and suggestion. getView reuses rows through a holder kept in the view tag and fills the texts.
 * It then re-attaches three click handlers that forward the row position to the
 * ToothInspectionListener given through setListener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.TeethBean;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class ToothInspectionAdapter extends BaseListAdapter<TeethBean> {

    private ToothInspectionListener listener;

    public void setListener(ToothInspectionListener listener) {
        this.listener = listener;
    }

    public ToothInspectionAdapter(Context context, List<TeethBean> data) {
        super(context,data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation builds a holder; a recycled row gets its holder back from the tag
        // stored here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tooth_inspection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TeethBean item = data.get(position);
        holder.tagTooth.setText("#" + item.toothId);
        holder.tvDescriptionValue.setText(item.examDesc);
        // A suggestion that StringUtils.isEmpty reports as empty is written as an empty string
        // instead of being passed through.
        holder.tvDevice.setText(StringUtils.isEmpty(item.suggestion)?"":item.suggestion);
        // Handlers are replaced on every bind because recycled rows move between positions. Each
        // new one captures this call's position and item, so a tap reports the row's current
        // index.
        holder.tagTooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tooth id travels with the position, so the listener need not look up the
                // item again.
                listener.onToothClick(position,item.toothId);
            }
        });
        holder.rlDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tag_tooth)
        TextView tagTooth;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_description_value)
        TextView tvDescriptionValue;
        @BindView(R.id.rl_description)
        RelativeLayout rlDescription;
        @BindView(R.id.tv_device)
        TextView tvDevice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ToothInspectionListener {

        void onToothClick(int position, String item);

        void onDelete(int position);

        void onItemClick(int position);
    }
}
