/*
 * Lists follow-up templates. Each row shows the template name, a days-after line and, when the
 * adapter is built as selectable, a checkbox. getView reuses rows through a ViewHolder stored in
 * the view tag and reads the bean at that position from the inherited data list. The checkbox
 * mirrors the bean's select flag, and a change to checked is passed to the SelectListener as the
 * row position, which leaves updating beans and refreshing to the caller.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.FollowUpTempletBean;

public class FollowUpTempletAdapter extends BaseListAdapter<FollowUpTempletBean> {
    private SelectListener listener;
    /**
     * This is set once in the constructor. When false, every row's checkbox is hidden.
     */
    private boolean selectable = false;

    public FollowUpTempletAdapter(Context context, boolean selectable) {
        super(context);
        this.selectable = selectable;
    }

    /**
     * If no listener is set, checks still toggle the box but are not reported anywhere.
     */
    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(R.layout.item_follow_up_templet_list, inflater, context);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        final FollowUpTempletBean msg = data.get(position);
        if (selectable) {
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }

        // The old listener must be detached first. Otherwise setChecked on a recycled row would
        // fire the previous row's listener and report a selection the user never made.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(msg.isSelect());

        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only changes to checked are reported, so unchecking sends nothing and the caller
                // must clear the beans' select flags itself.
                if (b && listener != null) {
                    listener.onSelect(position);
                }
            }
        });

        // This sets the view's selected state, which is a separate flag from checked that
        // state-list drawables can react to, and keeps it in line with the bean.
        holder.cbSelect.setSelected(msg.isSelect());

        holder.tvTemplateName.setText(msg.getTemplateName());
        // The plan's days-after count fills the format argument of the template_afater_recure
        // string.
        holder.tvTime.setText(context.getString(R.string.template_afater_recure, msg.getPlanDaysAfter()));

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_template_name)
        TextView tvTemplateName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        View itemView;
        Context context;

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
