/*
 * A generic vertical LinearLayout for charts. Every constructor ends in the three-argument one,
 * which keeps the context and a one-decimal number formatter for subclasses.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class BarChart<T> extends LinearLayout {
    protected Context context;
    protected DecimalFormat decimalFormat;


    private int maxValue = 1000;
    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(VERTICAL);
        // Always one decimal and at least one integer digit: 12.34 gives "12.3" and 0.5 gives
        // "0.5".
        decimalFormat = new DecimalFormat("##0.0");
    }



    public void setData(List<T> data) {

    }
}
