/*
 * STAND-IN for the small list-row template library (com.braravan.clinic.template), whose source
 * is not in the tree and which no registry serves. Written from the calls the app makes; only those
 * members exist.
 */
package com.braravan.clinic.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter whose rows are TemplateHolders: a row is inflated from getLayoutId() once,
 * its holder kept in the view's tag, and each item bound through the holder.
 */
public abstract class TemplateAdapter extends BaseAdapter {
    protected List items;

    public TemplateAdapter(List items) {
        this.items = items;
    }

    /** The row layout. */
    protected abstract int getLayoutId();

    /** Makes the holder for a newly inflated row. */
    protected abstract TemplateHolder createHolder(Context context, View view);

    /** Binds the item at pos to the holder's row and returns the row's view. */
    protected View onBindViewHolder(TemplateHolder holder, int pos) {
        return holder.bindItem(getItem(pos));
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateHolder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createHolder(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TemplateHolder) convertView.getTag();
        }
        return onBindViewHolder(holder, position);
    }
}
