/*
 * Reads the tag layout's spacing and line-limit attributes from XML once, at construction, and
 * exposes them through getters.
 */
package com.braravan.clinic.app.widget.cloudtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.braravan.clinic.app.R;

public class TagCloudConfiguration {
    private int verticalSpacing;

    private int horizontalSpacing;

    private int maxLines;

    private boolean fold;

    public TagCloudConfiguration(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
        try {
            // Indices are positions within R.styleable.TagCloudLayout. Absent attributes give 5
            // and 10 raw pixels of spacing and -1 lines. The array is recycled in finally so it is
            // released even if a read throws.
            verticalSpacing = typedArray.getDimensionPixelSize(2, 5);
            horizontalSpacing = typedArray.getDimensionPixelSize(3, 10);
            maxLines = typedArray.getInteger(0, -1);
            fold = typedArray.getBoolean(1, false);
        } finally {
            typedArray.recycle();
        }
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getMaxLines() {
        return maxLines;
    }
}
