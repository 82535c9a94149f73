/*
 * Exposes an array to a wheel: the item count is the array length, and each item's text is its
 * element, returned unchanged when it is already a CharSequence and otherwise as its toString().
 */
package com.braravan.clinic.app.widget.wheelview.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array; each item shows its element's toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indices outside 0..length-1 yield null rather than throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
