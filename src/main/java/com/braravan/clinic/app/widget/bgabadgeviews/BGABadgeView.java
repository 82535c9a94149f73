/*
 * Styles a TextView as a badge: centred, white, single-line text on a red background whose corner
 * radius is large enough to round the ends fully. showTextBadge puts in the text and makes the
 * view visible. The inner helper is tied to this view, so its setters change this badge's own text
 * size and padding. After each change they reset the minimum width, so short text such as a single
 * digit gives a circle rather than a thin upright pill.
 */
package com.braravan.clinic.app.widget.bgabadgeviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 徽标视图：红色圆角底上显示未读数等文字。
 * 只含应用用到的部分：showTextBadge 与 getBadgeViewHelper().setBadgeTextSizeSp/setBadgePaddingDp。
 */
public class BGABadgeView extends TextView {
    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeView(Context context) {
        this(context, null);
    }

    public BGABadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BGABadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeViewHelper = new BGABadgeViewHelper();
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // 100dp is far more than half of any usual badge height, so the ends are drawn as half
        // circles.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
        setBackground(background);
        // Minimum width is the line height plus the side padding, so the badge is never narrower
        // than its text line is tall.
        setMinWidth(getLineHeight() + getPaddingLeft() + getPaddingRight());
    }

    /**
     * Shows the badge with the given text.
     */
    public void showTextBadge(String badgeText) {
        setText(badgeText);
        setVisibility(VISIBLE);
    }

    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }

    /**
     * Inner, non-static class: each call acts on the enclosing badge view.
     */
    public class BGABadgeViewHelper {

        public void setBadgeTextSizeSp(int badgeTextSizeSp) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, badgeTextSizeSp);
            // The line height follows the text size, so the minimum width must be worked out again
            // after the size changes.
            setMinWidth(getLineHeight() + getPaddingLeft() + getPaddingRight());
        }

        public void setBadgePaddingDp(int badgePaddingDp) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, badgePaddingDp,
                    getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            // padding * 2 is the left and right padding just set; top and bottom padding are set
            // to 0.
            setMinWidth(getLineHeight() + padding * 2);
        }
    }
}
