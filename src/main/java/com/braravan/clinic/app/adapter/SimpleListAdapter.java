/*
 * Abstract base for list adapters that own a private copy of their items and hold an optional
 * value-selected listener. setItems copies the caller's list and refreshes the list. Count, item,
 * id and emptiness all read the private copy, and subclasses supply getView.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.braravan.clinic.app.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Owned by the adapter, so later changes to the list passed to setItems do not show until
     * setItems is called again.
     */
    protected List<T> items = new ArrayList<>();

    protected OnValueSelectedListener listener;

    public SimpleListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        // Input that ListUtils.isEmpty accepts just clears the items; otherwise the old items are
        // replaced by a copy of the new ones.
        if (ListUtils.isEmpty(items)) {
            this.items.clear();
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
    public boolean isEmpty() {
        // Overridden to read the private list directly, so it always agrees with getCount.
        return items.isEmpty();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(String value, int selectId, int index, int listSize);
    }
}
