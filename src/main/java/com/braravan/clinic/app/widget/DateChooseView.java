package com.braravan.clinic.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.Calendar;

/**
 * 日期选择：按日 / 周 / 月 查看，或自选起止日期。
 * <p>
 * The top row holds the Day / Week / Month tabs, the row below shows the period with a button for the
 * period before and after it. Tapping a tab jumps to the current day, week (Monday to Sunday) or
 * month; the arrows step one period back or forth (never past the period holding today). Both tell
 * the listener's onDateChanged. Tapping the dates picks a start and an end date, which goes to
 * onDateRangeChanged. The current period ends today, e.g. this month is the 1st to today.
 * Dates go to the listener as yyyy-MM-dd.
 * <p>
 * setDate, setDateRange and initDates only show the given range (the screen loads it itself), so
 * they tell the listener nothing; the tab marked is the one whose period that range is.
 */
public class DateChooseView extends LinearLayout {

    public static final int MODE_DAY = 0;
    public static final int MODE_WEEK = 1;
    public static final int MODE_MONTH = 2;
    /** A range picked by hand; no tab is selected and the arrows are hidden. */
    public static final int MODE_CUSTOM = 3;

    private static final int COLOR_HIGHLIGHT = 0xFF1E88E5;
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_TAB = 0xFF666666;

    /** The mode shown before any call: one day, today. */
    public int defaultMode = MODE_DAY;
    /** The mode now shown, one of the MODE_ constants. */
    public int dateType = defaultMode;

    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();

    private TextView[] tabViews;
    private TextView tvPrevious;
    private TextView tvNext;
    private TextView tvDate;
    private DateChooseListener listener;

    public DateChooseView(Context context) {
        this(context, null);
    }

    public DateChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        defaultDate();
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setPadding(dp(16), dp(8), dp(16), 0);
        String[] titles = {context.getString(R.string.day), context.getString(R.string.week_view), context.getString(R.string.month)};
        tabViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int mode = i;
            TextView tab = createText(context, titles[i], 14);
            tab.setPadding(0, dp(6), 0, dp(6));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMode(mode);
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabViews[i] = tab;
        }
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout dateRow = new LinearLayout(context);
        dateRow.setOrientation(HORIZONTAL);
        dateRow.setGravity(Gravity.CENTER_VERTICAL);
        dateRow.setPadding(dp(16), dp(6), dp(16), dp(8));
        tvPrevious = createText(context, "<", 18);
        tvPrevious.setPadding(dp(12), dp(4), dp(12), dp(4));
        tvPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                movePeriod(-1);
            }
        });
        tvDate = createText(context, "", 15);
        tvDate.setTextColor(COLOR_HIGHLIGHT);
        tvDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickStartDate();
            }
        });
        tvNext = createText(context, ">", 18);
        tvNext.setPadding(dp(12), dp(4), dp(12), dp(4));
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                movePeriod(1);
            }
        });
        dateRow.addView(tvPrevious, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dateRow.addView(tvDate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dateRow.addView(tvNext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(dateRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createText(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(COLOR_TAB);
        view.setSingleLine(true);
        return view;
    }

    // ───────────────────────── calls from the screens ─────────────────────────

    public void setDateChooseViewListener(DateChooseListener listener) {
        this.listener = listener;
    }

    public void setDateChooseListener(DateChooseListener listener) {
        setDateChooseViewListener(listener);
    }

    /**
     * Shows the default mode with today's period, telling the listener nothing.
     */
    public void defaultDate() {
        dateType = defaultMode;
        setPeriod(dateType, Calendar.getInstance());
        refreshViews();
    }

    /**
     * Shows mode (MODE_ constant) with the range start..end (yyyy-MM-dd or any text DateUtils reads;
     * an unreadable date is taken as today). The listener is not told.
     */
    public void setDate(int mode, String start, String end) {
        startDate.setTimeInMillis(toMillis(start));
        endDate.setTimeInMillis(toMillis(end));
        dateType = modeOfRange(mode);
        refreshViews();
    }

    /**
     * The mode whose period is the range shown: mode when it is, else the day, week or month that
     * is, else MODE_CUSTOM.
     */
    private int modeOfRange(int mode) {
        for (int m : new int[]{mode, MODE_DAY, MODE_WEEK, MODE_MONTH}) {
            if (m == MODE_CUSTOM) continue;
            Calendar start = periodStart(m, startDate);
            if (format(start).equals(format(startDate)) && format(periodEnd(m, start)).equals(format(endDate))) {
                return m;
            }
        }
        return MODE_CUSTOM;
    }

    public void setDateRange(int mode, String start, String end) {
        setDate(mode, start, end);
    }

    public void initDates(int mode, String start, String end) {
        setDate(mode, start, end);
    }

    /**
     * Hides the Day tab; a view showing a day moves to the month mode, keeping its range.
     */
    public void setDayViewGone() {
        tabViews[MODE_DAY].setVisibility(GONE);
        if (defaultMode == MODE_DAY) {
            defaultMode = MODE_MONTH;
        }
        if (dateType == MODE_DAY) {
            dateType = MODE_MONTH;
            refreshViews();
        }
    }

    /**
     * Draws the dates in the normal text colour instead of the highlight colour.
     */
    public void setDateTextNormalColor() {
        tvDate.setTextColor(COLOR_NORMAL);
    }

    // ───────────────────────── periods ─────────────────────────

    private void selectMode(int mode) {
        dateType = mode;
        setPeriod(mode, Calendar.getInstance());
        refreshViews();
        notifyDateChanged();
    }

    /**
     * step -1 shows the period before the one shown, 1 the one after; there is nothing after the
     * period holding today.
     */
    private void movePeriod(int step) {
        if (dateType == MODE_CUSTOM) {
            return;
        }
        Calendar day = (Calendar) startDate.clone();
        switch (dateType) {
            case MODE_WEEK:
                day.add(Calendar.DAY_OF_MONTH, 7 * step);
                break;
            case MODE_MONTH:
                day.set(Calendar.DAY_OF_MONTH, 1);
                day.add(Calendar.MONTH, step);
                break;
            default:
                day.add(Calendar.DAY_OF_MONTH, step);
                break;
        }
        Calendar periodStart = periodStart(dateType, day);
        if (periodStart.after(today())) {
            return;
        }
        setPeriod(dateType, day);
        refreshViews();
        notifyDateChanged();
    }

    /**
     * Sets the range to the period of mode that holds day, cut off at today.
     */
    private void setPeriod(int mode, Calendar day) {
        Calendar start = periodStart(mode, day);
        startDate.setTimeInMillis(start.getTimeInMillis());
        endDate.setTimeInMillis(periodEnd(mode, start).getTimeInMillis());
    }

    /**
     * The last day of the period of mode that starts at start, cut off at today.
     */
    private static Calendar periodEnd(int mode, Calendar start) {
        Calendar end = (Calendar) start.clone();
        if (mode == MODE_WEEK) {
            end.add(Calendar.DAY_OF_MONTH, 6);
        } else if (mode == MODE_MONTH) {
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        Calendar today = today();
        return end.after(today) ? today : end;
    }

    /**
     * The first day of the day / week (from Monday) / month holding day, at midnight.
     */
    private static Calendar periodStart(int mode, Calendar day) {
        Calendar start = startOfDay(day);
        if (mode == MODE_WEEK) {
            int fromMonday = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            start.add(Calendar.DAY_OF_MONTH, -fromMonday);
        } else if (mode == MODE_MONTH) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        return start;
    }

    private static Calendar today() {
        return startOfDay(Calendar.getInstance());
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar calendar = (Calendar) day.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // ───────────────────────── picking a range ─────────────────────────

    private void pickStartDate() {
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar start = Calendar.getInstance();
                start.set(year, month, dayOfMonth);
                pickEndDate(startOfDay(start));
            }
        }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickEndDate(final Calendar start) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar end = Calendar.getInstance();
                end.set(year, month, dayOfMonth);
                onRangePicked(start, startOfDay(end));
            }
        }, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.show();
    }

    /**
     * Shows the picked range and tells onDateRangeChanged; an end before the start is swapped.
     */
    private void onRangePicked(Calendar start, Calendar end) {
        if (end.before(start)) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        dateType = MODE_CUSTOM;
        startDate.setTimeInMillis(start.getTimeInMillis());
        endDate.setTimeInMillis(end.getTimeInMillis());
        refreshViews();
        if (listener != null) {
            listener.onDateRangeChanged(format(startDate), format(endDate));
        }
    }

    // ───────────────────────── display ─────────────────────────

    private void notifyDateChanged() {
        if (listener != null) {
            listener.onDateChanged(format(startDate), format(endDate));
        }
    }

    private void refreshViews() {
        for (int i = 0; i < tabViews.length; i++) {
            boolean selected = i == dateType;
            tabViews[i].setTextColor(selected ? COLOR_HIGHLIGHT : COLOR_TAB);
            tabViews[i].setBackground(selected ? underline() : null);
        }
        int arrowVisibility = dateType == MODE_CUSTOM ? INVISIBLE : VISIBLE;
        tvPrevious.setVisibility(arrowVisibility);
        tvNext.setVisibility(arrowVisibility);
        // The period holding today has nothing after it.
        boolean atLatest = !startOfDay(endDate).before(today());
        tvNext.setEnabled(!atLatest);
        tvNext.setAlpha(atLatest ? 0.3f : 1f);
        String start = format(startDate);
        String end = format(endDate);
        tvDate.setText(start.equals(end) ? start : getContext().getString(R.string.date_range, start, end));
    }

    private GradientDrawable underline() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(dp(1), COLOR_HIGHLIGHT);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private static String format(Calendar calendar) {
        return DateUtils.formatDate(calendar.getTimeInMillis());
    }

    private static long toMillis(String date) {
        long millis = TextUtils.isEmpty(date) ? 0 : DateUtils.toMillis(date);
        return millis == 0 ? System.currentTimeMillis() : millis;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Told of every new range, as yyyy-MM-dd texts.
     */
    public interface DateChooseListener {
        /**
         * A tab or an arrow moved the view to another day, week or month.
         */
        void onDateChanged(String startDate, String endDate);

        /**
         * A start and an end date were picked by hand.
         */
        void onDateRangeChanged(String startDate, String endDate);
    }
}
