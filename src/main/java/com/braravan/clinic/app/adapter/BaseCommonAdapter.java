/*
 * Generic adapter over a list whose row views come from the subclass's createItemView and bind
 * themselves. getView creates a row only when none is recycled, then passes it the total count and
 * its position and data.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.braravan.clinic.app.view.BaseCommonView;

import java.util.List;

/**
 * 基类适配器
 */
public abstract class BaseCommonAdapter<ItemData> extends BaseAdapter {
    public Context context;
    public List<ItemData> data;

    public BaseCommonAdapter(Context context, List<ItemData> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract BaseCommonView createItemView();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView();
        }
        // The cast means createItemView must return a View that is also a BaseCommonView. setCount
        // runs before setData, so the row already holds the total count when it binds.
        BaseCommonView itemView = (BaseCommonView) convertView;
        itemView.setCount(getCount());
        itemView.setData(position, data.get(position));
        return convertView;
    }
}
