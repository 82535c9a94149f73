/*
 * Base for item views that inflate a layout chosen by the subclass into themselves and bind
 * annotated fields when constructed; subclasses fill the views in setData.
 */
package com.braravan.clinic.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseCommonView<ItemData> extends FrameLayout {
    private int count;

    public BaseCommonView(Context context) {
        super(context);
        inflateAndBind(context);
    }

    /**
     * Runs from the constructor before subclass fields are assigned, so getItemLayoutId must not
     * depend on them.
     */
    void inflateAndBind(Context context) {
        LayoutInflater.from(context).inflate(getItemLayoutId(), this);
        ButterKnife.bind(this);
    }

    public abstract void setData(int position, ItemData itemData);

    public abstract int getItemLayoutId();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
