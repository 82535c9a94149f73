/*
 * Lists extra-fee entries as tags in an adapter view, with an optional trailing add slot. When
 * showAddButton is set, getCount adds that slot, and getBean returns null for any position past
 * the data. bindData treats that null as the add slot. Each row's holder inflates
 * item_tl_herbal_medicine and binds its fields in createView. Taps on a tag and taps on the add
 * slot both report to the single OnAddClickListener.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

public class AdditionalProjectTagAdapter extends BaseListAdapter {
    OnAddClickListener listener;
    private boolean showAddButton = false;
    private int selectedIndex = -1;

    public AdditionalProjectTagAdapter(Context context, List<RecipeExtraFeeBean> data, OnAddClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    private int lastIndex = -1;

    public RecipeExtraFeeBean getBean(int position) {
        // Only the upper bound is checked, which makes the extra slot resolve to null. For
        // example, with 3 entries and the add button on, position 3 returns null rather than
        // reading past the list.
        if (position < data.size()) {
            return (RecipeExtraFeeBean) super.getItem(position);
        } else {
            return null;
        }

    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    @Override
    public int getCount() {
        // one extra slot for the add button
        if (showAddButton) {
            return super.getCount() + 1;
        } else {
            return super.getCount();
        }
    }

    @Override
    public Object getItem(int position) {
        // Routed through getBean so the add slot reports null instead of indexing past the data.
        return getBean(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The constructor only inflates; createView must run before bindData, because it is
            // what binds the fields bindData uses.
            holder = new ViewHolder(R.layout.item_tl_herbal_medicine, inflater);
            convertView = holder.createView();
            // Storing the holder in the tag lets recycled rows skip inflation and view lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(getBean(position), position);

        return convertView;
    }

    public interface OnAddClickListener {
        void onAddClick();

    }

    public class ViewHolder {
        View itemView;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_herbal_name)
        TextView tvHerbalName;
        @BindView(R.id.fl_herbal)
        FrameLayout flHerbal;
        @BindView(R.id.tv_add_herbal)
        ImageView addHerbal;

        public ViewHolder(int layoutId, LayoutInflater inflater) {
            itemView = inflater.inflate(layoutId, null);
        }

        public View createView() {
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bindData(RecipeExtraFeeBean bean, final int position) {

            if (bean != null) {
                // The add icon is hidden here because a recycled row may last have shown the add
                // slot.
                addHerbal.setVisibility(View.GONE);
                tvHerbalName.setVisibility(View.VISIBLE);
                // The label is the name, two spaces, then the number directly followed by the
                // unit, with the unit passed through StringUtils.nullToEmpty. For example, name X,
                // number 2 and unit ml give "X  2ml".
                tvHerbalName.setText(bean.treatmentName + "  " + bean.treatmentNum + StringUtils.nullToEmpty(bean.treatmentUnitName));
                tvHerbalName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an existing tag also reports through onAddClick, the same
                        // callback the add slot uses.
                        listener.onAddClick();
                    }
                });

            } else {
                addHerbal.setVisibility(View.VISIBLE);
                addHerbal.setBackgroundResource(R.drawable.bg_herbal_medicine);
                ivDelete.setVisibility(View.GONE);
                tvHerbalName.setVisibility(View.GONE);
                addHerbal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guarded so an adapter built with a null listener ignores taps on the add
                        // slot.
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
            }

        }
    }


}
