/*
 * Vertical calendar widget that stacks an optional month switch header (built only when the
 * CalendarManager config is enabled), a Monday-first weekday row and a DateView grid. DateView
 * holds the selection and date logic, and most setters here pass straight through to it. Month
 * changes, whether from the header arrows or from DateView's own callback, refresh the header
 * labels and forward the selected day, month and year to one CalendarSelectListener.
 * toggleViewMode flips between month mode (1) and week mode (2) and animates the widget's height
 * between 270 dp and 80 dp. DateView switches its own mode before expanding or after collapsing.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义日历控件
 */
public class CalendarView extends LinearLayout {
    // 日历配置
    private CalendarManager config;
    // 日期视图
    private DateView dateView;
    private TextView monthText;
    private TextView yearText;
    private CalendarSelectListener monthChangeListener;
    private View switchView;
    // 视图模式：1月视图，2周视图
    private int viewMode;
    /**
     * Both heights are in dp and are converted to pixels each time toggleViewMode runs.
     */
    private final int expandedHeight = 270;
    private final int collapsedHeight = 80;
    // 展开状态下高度
    private int expandedHeightPx;
    // 收缩状态下高度
    private int collapsedHeightPx;
    // 是否支持切换到周模式
    private boolean canSwitchToWeek = true;

    // 子View布局参数
    private LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The widget always starts in month mode.
        this.viewMode = 1;
        setOrientation(VERTICAL);
        config = CalendarManager.getInstance();
        // Without the header, switchView, monthText and yearText stay null, which the month change
        // callback and toggleViewMode check for.
        if (config.enabled) {
            initSwitchView(context);
        }
        initWeekHeader(context);

        // 初始化DateView
        dateView = new DateView(context);
        dateView.setViewMode(viewMode);
        dateView.setOnMonthChangeListener(new DateView.OnMonthChangeListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                // month is used as a 0-based index, so 0 maps to the first name; a value outside
                // 0..11 would throw.
                String monthLabel = getMonthNames()[month];
                String yearLabel = year + getYearSuffix();
                if (monthText != null) {
                    monthText.setText(monthLabel);
                    yearText.setText(yearLabel);
                }
                if (monthChangeListener != null) {
                    // The listener receives DateView's selected values in day, month, year order,
                    // not the year and month arguments of this callback.
                    monthChangeListener.onMonthChanged(dateView.getmSelDay(),dateView.getmSelMonth(),dateView.getmSelYear());
                }
            }
        });
        // Added last, so the children run header, weekday row, then grid.
        addView(dateView, childLayoutParams);
    }

    public String getSelectedDate(boolean isWhole) {
        return dateView.getDateText(isWhole);
    }

    /**
     * 切换视图模式（月视图/周视图），并以动画改变控件高度
     */
    public void toggleViewMode() {
        // With week switching disabled the call does nothing, not even a height change.
        if (!canSwitchToWeek) {
            return;
        }
        expandedHeightPx = StringUtils2.dpToPx(getContext(), (float) expandedHeight);
        collapsedHeightPx = StringUtils2.dpToPx(getContext(), (float) collapsedHeight);
        int targetHeight = 0;

        // When collapsing, the header is hidden and the target is the collapsed height; expanding
        // shows it again and targets the expanded height.
        if (viewMode == 1) {
            //从月视图切换到周视图
            if (switchView != null) {
                switchView.setVisibility(GONE);
            }
            viewMode = 2;
            targetHeight = collapsedHeightPx;
        } else if (viewMode == 2) {
            //从周视图切换到月视图
            if (switchView != null) {
                switchView.setVisibility(VISIBLE);
            }
            targetHeight = expandedHeightPx;
            viewMode = 1;
        }

        // Animates from the current measured height, so a toggle during a running animation starts
        // from the in-between height.
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), targetHeight);
        animator.addUpdateListener(new HeightUpdateListener());
        animator.addListener(new SwitchAnimationListener());
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    void initSwitchView(Context context) {
        // Inflated with no parent; its layout params come from childLayoutParams when it is added
        // below.
        switchView = LayoutInflater.from(context).inflate(R.layout.include_view_calendar_switch_month, null);
        monthText = (TextView) switchView.findViewById(R.id.tv_calendar_month);
        yearText = (TextView) switchView.findViewById(R.id.tv_calendar_year);
        RelativeLayout leftLayout = (RelativeLayout) switchView.findViewById(R.id.rl_calendar_left);
        RelativeLayout rightLayout = (RelativeLayout) switchView.findViewById(R.id.rl_calendar_right);

        // The header starts on the config's current month and year, before DateView reports
        // anything.
        monthText.setText(getMonthNames()[config.getCurrentMonth()]);
        String year = config.getCurrentYear() + getYearSuffix();
        yearText.setText(year);
        addView(switchView, childLayoutParams);

        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are read from DateView after the move, so they reflect the new month,
                // including a year change.
                dateView.moveToPrevMonth();
                monthText.setText(getMonthNames()[dateView.getmSelMonth()]);
                String year = dateView.getmSelYear() + getYearSuffix();
                yearText.setText(year);
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(dateView.getmSelDay(), dateView.getmSelMonth(), dateView.getmSelYear());
                }
            }
        });

        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left arrow: move first, then refresh the labels and notify.
                dateView.moveToNextMonth();
                monthText.setText(getMonthNames()[dateView.getmSelMonth()]);
                String year = dateView.getmSelYear() + getYearSuffix();
                yearText.setText(year);
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(dateView.getmSelDay(), dateView.getmSelMonth(), dateView.getmSelYear());

                }
            }
        });
    }

    void initWeekHeader(Context context) {
        LinearLayout weekWrap = new LinearLayout(context);
        weekWrap.setOrientation(HORIZONTAL);
        // The dp10 dimension resource is used as both top and bottom padding of the weekday row.
        int padding = (int) getResources().getDimension(R.dimen.dp10);
        weekWrap.setPadding(0, padding, 0, padding);
        LinearLayout.LayoutParams weekParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Giving each label weight 1 spreads the seven labels across the row.
        weekParams.weight = 1;
        for (int i = 0; i < getWeekNames().length; i++) {
            TextView tv = new TextView(context);
            tv.setText(getWeekNames()[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            tv.setTextColor(config.getTheme().getWeekdayTextColor());
            weekWrap.addView(tv, weekParams);
        }
        addView(weekWrap, childLayoutParams);
    }

    /**
     * Builds a new array on each call; it is indexed by the 0-based month that DateView and the
     * config report.
     */
    public String[] getMonthNames() {
        return new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    }

    public String getYearSuffix() {
        return "年";
    }

    public String[] getWeekNames() {
        return new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    }


    public int getDay() {
        return dateView.getmSelDay();
    }

    /**
     * Month is 0-based, so 1 is added and single digits are zero-padded. The day is the month's
     * length from CalendarUtils, which takes the 0-based month again; selected month 8 gives year
     * + "-09-" + that day count.
     */
    public String getEndDate() {
        int endYear = getYear();
        int endMonth = getMonth() + 1;
        String endMonthStr = endMonth < 10 ? "0" + endMonth : endMonth + "";
        return endYear + "-" + endMonthStr + "-" + CalendarUtils.getDaysInMonth(endYear, endMonth - 1);
    }

    public int getMonth() {
        return dateView.getmSelMonth();
    }

    /**
     * Same yyyy-MM-dd form as getEndDate, with the day fixed at 01.
     */
    public String getStartDate() {
        int startYear = getYear();
        int startMonth = getMonth() + 1;
        String startMonthStr = startMonth < 10 ? "0" + startMonth : startMonth + "";
        return startYear + "-" + startMonthStr + "-01";
    }

    public int getViewMode() {
        return viewMode;
    }

    public int getYear() {
        return dateView.getmSelYear();
    }


    /**
     * set show bottom mark or not
     *
     * @param isShow true|false
     */
    public void setBottomMarkDisplay(boolean isShow) {
        dateView.setBottomMarkDisplay(isShow);
    }

    /**
     * set bottom mark map
     *
     * @param markMap mark map with type as key
     */
    public void setBottomMarkMap(HashMap<CalendarTheme.MarkType, List<String>> markMap) {
        dateView.setBottomMarkMap(markMap);
    }

    /**
     * Only affects later toggleViewMode calls; the current mode is left as it is.
     */
    public void setCanSwitchToWeek(boolean canSwitchToWeek) {
        this.canSwitchToWeek = canSwitchToWeek;
    }

    /**
     * set the background circle map of dates
     *
     * @param dateMap date background circle map
     */
    public void setDateBgCircleMap(Map<String, String> dateMap) {
        dateView.setDateBgCircleMap(dateMap);
    }

    /**
     * set Date Click Permission
     *
     * @param isDateClick can Date Click
     */
    public void setDateClick(boolean isDateClick) {
        dateView.setDateClick(isDateClick);
    }

    /**
     * set decorate background or not
     *
     * @param isDecor true|false
     */
    public void setDecorBg(boolean isDecor) {
        dateView.setDecorBg(isDecor);
    }

    /**
     * set whether the last date is gray
     *
     * @param lastDateGray true|false
     */
    public void setLastDateGray(boolean lastDateGray) {
        dateView.setLastDateGray(lastDateGray);
    }

    /**
     * set date pick listener
     *
     * @param listener listener
     */
    public void setOnDatePickedListener(DateView.DateClickListener listener) {
        // Uses DateView's setDateClick overload that takes a listener, not the boolean one used by
        // setDateClick above.
        dateView.setDateClick(listener);
    }

    public void setSelectedDateEff(boolean isEffect) {
        dateView.setSelectedDateEff(isEffect);
    }

    public void setTodayDisplay(boolean isShow) {
        dateView.setTodayDisplay(isShow);
    }

    /**
     * Only one listener is kept, and each call replaces it; null is allowed because every caller
     * checks for it.
     */
    public void setmOnMonthChangeListener(CalendarSelectListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    /**
     * Arguments arrive in day, month, year order, with the month 0-based as DateView reports it.
     */
    public interface CalendarSelectListener {
        void onMonthChanged(int day, int month, int year);
    }

    private class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Writes each animated value into the layout height. getLayoutParams must not be null,
            // so the widget has to be in a parent before it is toggled.
            int curHeight = (Integer) animation.getAnimatedValue();
            final ViewGroup.LayoutParams params = getLayoutParams();
            params.height = curHeight;
            setLayoutParams(params);
            invalidate();
        }

    }

    private class SwitchAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            // viewMode already holds the new mode here, so 1 means expanding; DateView shows the
            // month grid before the height grows.
            if (viewMode == 1) {
                //从周视图到月视图展开动画开始前，切换DateView显示
                dateView.switchMode(viewMode);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // 2 means collapsing; DateView keeps the month grid while shrinking and switches to
            // the week row once the height is small.
            if (viewMode == 2) {
                //从月视图到周视图收缩动画结束后，切换DateView显示
                dateView.switchMode(viewMode);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
