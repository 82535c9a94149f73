package com.braravan.clinic.app.widget.wheelview.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel adapters that show one line of text per item. Items come from itemResource
 * (a layout) with the text in its itemTextResource view, or, with no layout given, from a plain
 * centred TextView. Once a selectedIndex is set, that item is drawn in the selected colour and the
 * others in the normal colour.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Used for itemResource when the items are plain TextViews built here. */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    protected static final int DEFAULT_TEXT_COLOR = 0xFF999999;
    protected static final int SELECTED_TEXT_COLOR = 0xFF333333;
    protected static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int textGravity = Gravity.CENTER;
    protected int selectedIndex = -1;
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The text shown for item index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = createItemView(parent);
        }
        TextView textView = itemResourceId == TEXT_VIEW_ITEM_RESOURCE || itemTextResourceId == 0
                ? (TextView) convertView : (TextView) convertView.findViewById(itemTextResourceId);
        if (textView != null) {
            textView.setText(getItemText(index));
            textView.setGravity(textGravity | Gravity.CENTER_VERTICAL);
            // With no selected index (-1) every item is drawn in the selected colour.
            textView.setTextColor(selectedIndex < 0 || index == selectedIndex ? SELECTED_TEXT_COLOR : DEFAULT_TEXT_COLOR);
        }
        return convertView;
    }

    private View createItemView(ViewGroup parent) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
            view.setLines(1);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setBackgroundColor(Color.TRANSPARENT);
            return view;
        }
        return inflater.inflate(itemResourceId, parent, false);
    }

    /**
     * Gravity of the item text, e.g. Gravity.RIGHT (5), Gravity.CENTER (17) or Gravity.LEFT (3).
     */
    public void setTextGravity(int gravity) {
        this.textGravity = gravity;
        notifyDataChangedEvent();
    }

    /**
     * Marks the item drawn in the selected colour, normally the wheel's current item.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataChangedEvent();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter to rebuild their items.
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }
}
