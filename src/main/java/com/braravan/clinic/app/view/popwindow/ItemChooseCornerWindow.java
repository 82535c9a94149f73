package com.braravan.clinic.app.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Small popup list on a rounded card, for choosing one item. The caller shows it (e.g.
 * showAsDropDown under the view that opened it) and dismisses it from the item click listener. A
 * tap outside closes it.
 */
public class ItemChooseCornerWindow extends PopupWindow {

    private static final int WIDTH_DP = 150;

    private final ListView listView;

    public ItemChooseCornerWindow(Activity activity) {
        super(activity);
        int radius = dp(activity, 6);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(radius);
        card.setStroke(Math.max(1, dp(activity, 0.5f)), 0xFFE5E5E5);

        listView = new ListView(activity);
        listView.setBackground(card);
        listView.setPadding(0, radius / 2, 0, radius / 2);
        listView.setClipToPadding(false);
        listView.setDivider(new ColorDrawable(0xFFEEEEEE));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        setContentView(listView);
        setWidth(dp(activity, WIDTH_DP));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background lets a tap outside close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
