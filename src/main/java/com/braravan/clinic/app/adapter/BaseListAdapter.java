/*
 * Base for list adapters that holds a Context, a LayoutInflater built from it, the data list and a
 * selected position, and leaves getView to subclasses. Data can be swapped by reference (setData,
 * setDataList, setData2) or copied into the current list (replaceData). Of these, only setData2
 * skips the refresh.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
    protected Context context;
    protected List<E> data;
    protected LayoutInflater inflater;
    /**
     * -1 means no position is selected, since list positions start at 0.
     */
    protected int selectedPosition = -1;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<E>());
    }

    public BaseListAdapter(Context context, List<E> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData2(List<E> data) {
        this.data = data;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * When there is a current list, newData is copied into it (clear, then addAll), so anyone else
     * holding that list sees the change. Only a null current list is replaced by the new
     * reference.
     */
    public void replaceData(List<E> newData) {
        if (this.data == null) {
            this.data = newData;
        } else {
            data.clear();
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public E getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes the list as the adapter's data (the same reference, so later changes to it show after
     * a notify) and refreshes the views.
     */
    public void setData(List<E> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setDataList(List<E> data) {
        setData(data);
    }

    public List<E> getData() {
        return data;
    }
}
