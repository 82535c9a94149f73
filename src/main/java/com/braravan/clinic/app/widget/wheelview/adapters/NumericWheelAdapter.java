package com.braravan.clinic.app.widget.wheelview.adapters;

import android.content.Context;
import android.text.TextUtils;

/**
 * Wheel adapter over the whole numbers minValue..maxValue. Item index i shows minValue + i written
 * with format (String.format, e.g. "%02d" or "%d年"; plain digits when null), followed by the label.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;
    private String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Items are built from itemResource with the text in its itemTextResource view; the item at
     * selectedIndex is drawn as selected.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format,
                               int itemResource, int itemTextResource, int selectedIndex) {
        super(context, itemResource, itemTextResource);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            String text = format != null ? String.format(format, value) : Integer.toString(value);
            return TextUtils.isEmpty(label) ? text : text + label;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Text put after every value, e.g. "时"; "" or null shows the bare value.
     */
    public void setLabel(String label) {
        this.label = label;
        notifyDataChangedEvent();
    }

    /**
     * Changes the numbers shown, e.g. 1..30 for the days of a 30-day month; the wheel keeps its
     * current index where it still exists, else moves to the last item.
     */
    public void setValueRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        notifyDataChangedEvent();
    }

    /**
     * Same as setSelectedIndex: the item index the wheel is now on.
     */
    public void setCurrentValue(int index) {
        setSelectedIndex(index);
    }
}
