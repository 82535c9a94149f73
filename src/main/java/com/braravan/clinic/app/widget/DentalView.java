/*
 * Builds a square check-box cell: a RelativeLayout that inflates one CheckBox and offers setters
 * for its checked state, its number label and its placement, with setText and setMargin called
 * after construction in code.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

public class DentalView extends RelativeLayout {

    Context context;
    CheckBox checkBox;

    int itemSize;

    public DentalView(Context context) {
        super(context);
        this.context = context;
        // Side length of the cell, converted from 33 dp to pixels once; setMargin uses it for both
        // width and height.
        itemSize = StringUtils2.dp2px(context, 33.0F);
        initView(context);
    }

    private void initView(Context context) {
        checkBox = (CheckBox) LayoutInflater.from(context)
                .inflate(R.layout.checkbox_dental, this, true)
                .findViewById(R.id.check);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }


    public void setCheck(boolean check) {
        checkBox.setChecked(check);
    }

    public void setMargin(int left, int top, int right, int bottom) {
        // Fresh square params are created on each call, so any earlier width, height or margins
        // are discarded.
        LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
        layoutParams.setMargins(left, top, right, bottom);
        setLayoutParams(layoutParams);
    }

    public void setText(int text) {
        checkBox.setText(String.valueOf(text));
        // The number also becomes the view id, so a parent can find the cell labelled 11 with
        // findViewById(11).
        setId(text);
    }
}
