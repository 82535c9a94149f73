/*
 * Lists MakeHerbalBean entries as tabs showing each bean's parameterName, with one position marked
 * selected. For a new row, getView inflates item_make_herbal through a ViewHolder, binds it and
 * keeps it in the view tag. It then calls bindTab with the item and its position.
 */
package com.braravan.clinic.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.MakeHerbalBean;

public class MakeHerbalAdapter extends BaseListAdapter<MakeHerbalBean> {
    /**
     * Position drawn as selected; it starts at 0, so the first tab is marked.
     */
    private int selectedPosition2 = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder(R.layout.item_make_herbal, inflater);
            // bindView must run before bindTab, because the constructor only inflates and tvTag
            // stays null until ButterKnife.bind.
            convertView = viewHolder.bindView();
            convertView.setTag(viewHolder);
        }
        viewHolder.bindTab(data.get(position), position);
        return convertView;
    }

    protected MakeHerbalAdapter() {
        super(null);
    }

    public class ViewHolder {
        @BindView(R.id.tv_tab)
        TextView tvTag;
        View itemView;

        public ViewHolder(int resId, LayoutInflater inflater) {
            this.itemView = inflater.inflate(resId, null);
        }

        public View bindView() {
            ButterKnife.bind(this, itemView);
            return itemView;
        }

        public void bindTab(MakeHerbalBean bean, int position) {
            tvTag.setText(bean.parameterName);
            // Selection is set on every bind, false included, which clears the state a recycled
            // row had for another position.
            tvTag.setSelected(selectedPosition2 == position);
        }
    }
}
