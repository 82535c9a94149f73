/*
 * Shows DiagnosisTreatBean rows with project, time and unit, plus a delete icon and an edit icon.
 * Clicks are reported by position to the CounterActionView passed to the constructor: delete calls
 * onCounterReset and edit calls onCounterIncrease. The receiver therefore has to map those
 * callbacks to this list's actions. Row views are reused through a ViewHolder stored in the tag.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.view2.CounterActionView;

public class DiagnosisTreatAdapter extends BaseListAdapter<DiagnosisTreatBean> {
    /**
     * Both click handlers call this without a null check, so it must be set for clicks to work.
     */
    CounterActionView listener;

    public DiagnosisTreatAdapter(Context context, CounterActionView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_diagnosis_treat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProject.setText(data.get(position).getTreatProject());
        // Concatenating with an empty string turns the time into text whatever its type.
        holder.tvTime.setText(data.get(position).getTreatTime() + "");
        holder.tvUnit.setText(data.get(position).getUnit());
        // New listeners are attached on every bind, so a recycled row reports its current position
        // and not the one it was first shown at.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position is fixed at bind time; if the data changes without a
                // redraw, it can refer to a different item.
                listener.onCounterReset(position);
            }
        });

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCounterIncrease(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
