/*
 * Builds the whole picker in code: a button bar above two wheels inside a white vertical layout.
 * The layout sits in a title-less window with a transparent background, placed at the bottom at
 * full width. Both wheel fields are filled in the constructor. setCurrentTime moves them and shows
 * the dialog, and the confirm handler reads their current items at the moment of the tap.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

/**
 * Bottom picker with an hour wheel (00-23) and a minute wheel (00-59). setCurrentTime opens it on
 * the given time; 确定 hands the chosen hour and minute, two digits each, to the listener and 取消
 * only closes it.
 */
public class TimeChooseWheelDialog extends Dialog {

    /**
     * Both wheels start at 0, so an item index is also the hour or minute value it shows.
     */
    private final WheelView wvHour;
    private final WheelView wvMinute;
    private OnTimeChosenListener listener;

    public TimeChooseWheelDialog(Activity activity) {
        super(activity);
        // requestWindowFeature must run before setContentView, which comes later in this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = createButton(activity, "取消");
        TextView tvConfirm = createButton(activity, "确定");
        bar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width spacer with weight 1 takes the leftover width, which keeps 取消 at the left
        // edge and 确定 at the right.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wvHour = createWheel(activity, 0, 23);
        wvMinute = createWheel(activity, 0, 59);
        // A width of 0 with weight 1 on each wheel splits the row evenly between hour and minute.
        wheels.addView(wvHour, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wvMinute, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The index is padded to two digits, so item 7 gives "07".
                    listener.onTimeChosen(String.format("%02d", wvHour.getCurrentItem()),
                            String.format("%02d", wvMinute.getCurrentItem()));
                }
                dismiss();
            }
        });

        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The window background is transparent, so only the white root layout shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setLayout runs after setContentView so the full width and the wrapped height apply to
        // the window that now has content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView createButton(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // An opaque dark grey for both buttons.
        view.setTextColor(0xFF333333);
        int padding = dp(activity, 14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private WheelView createWheel(Activity activity, int min, int max) {
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new NumericWheelAdapter(activity, min, max, "%02d"));
        // The wheels are cyclic, so scrolling past 23 or 59 wraps around to 00.
        wheel.setCyclic(true);
        wheel.setVisibleItems(5);
        return wheel;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at density 2.0,
     * 14dp gives 28 pixels.
     */
    private static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public void setListener(OnTimeChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the picker with the wheels on hour:minute.
     */
    public void setCurrentTime(int hour, int minute) {
        // The items are set before show, so the picker opens on them. An hour of 8 selects "08".
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);
        show();
    }

    public interface OnTimeChosenListener {
        /**
         * hour and minute as two digits, e.g. "08" and "30".
         */
        void onTimeChosen(String hour, String minute);
    }
}
