/*
 * Draws one month as a 6-row by 7-column grid on a Canvas. Days that have a sign-in record get two
 * filled circles and the record's "+integral" text in place of the day number. Each onDraw
 * recomputes the cell size and rebuilds dateItems and dayGrid from the selected year and month,
 * padding leading and trailing cells with days of the neighbouring months. Touch handling turns
 * short taps into a cell lookup in dayGrid, and dayGrid stays null until the first onDraw. Colors
 * and strings are filled by the binding class when the constructor calls ButterKnife.bind.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.bean.DateViewItemBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期显示
 */
public class SignInRecordDateView extends View {
    /**
     * 初始日期字体颜色
     */
    @BindColor(R.color.black)
    int mDayColor;
    /**
     * 选中日期字体颜色
     */
    @BindColor(R.color.white)
    int mSelectDayColor;
    /**
     * 非本月日期字体颜色
     */
    @BindColor(R.color.text_color_ae)
    int mAtHolidayColor;

    /**
     * 签到记录的背景图阴影颜色
     */
    @BindColor(R.color.color_ffe68a)
    int mRecordBigCircleColor;
    /**
     * 签到记录的背景图颜色
     */
    @BindColor(R.color.color_ffc028)
    int mRecordSmallCircleColor;
    /**
     * 休息的String
     */
    @BindString(R.string.vacation)
    String strHoliday;
    /**
     * 上班的String
     */
    @BindString(R.string.work)
    String strWork;
    /**
     * 年的String
     */
    @BindString(R.string.year)
    String strYear;

    // =============日期颜色===============

    // 左右滑动相隔10像素认为是有效滑动
    private static final int MAX_SLIDE_DISTANCE = 10;

    /**
     * 日期被点击事件
     */
    private DateView.DateClickListener dateClickListener;
    /**
     * 格子个数，列
     */
    private int cellColumns = 7;
    /**
     * 格子个数，行
     */
    private int cellRows = 6;

    // 选择的是第几行
    private int selectedRow = -1;
    // 是否按照行选择
    private boolean selectByRow = true;

    // ====================== ViewPager中月份视图Row位置 =======================
    // 处于哪一个Row
    private int currentMonthViewRow = -1;
    // 最后一行Row
    private int lastRow = -1;
    // 选中行的日期数组
    private int[] currentRowValues;

    // 年份显示
    private TextView yearTextView;
    // 月份显示
    private TextView monthTextView;
    // ============================================================

    // 列数
    private final int columnCount = 7;
    private final int cellPaddingA = 8;
    // 行数
    private final int minRowCount = 5;
    // 最大行数
    private final int maxRowCount = 6;

    private final int maxValue = 100;
    // 某一天
    private int selDay;
    // 某一月
    private int selMonth;
    // 某一年
    private int selYear;
    // 每月第一天
    private final int firstDayIndex = 1;
    // 周排列（6行）
    private final int weekRows = 6;
    // 周排列（7列）
    private final int weekColumns = 7;
    // ===============================布局==================================
    // 切换头的高度
    private final int titleHeightDp = 55;
    // 日期视图的宽高
    private final int viewWidthDp = 205;
    /**
     * Grid height in dp, converted to pixels in updateCellSize and split across cellRows.
     */
    private final int viewHeightDp = 200;
    /**
     * Derived pixel sizes; cellWidth and cellHeight are rewritten on every onDraw.
     */
    private int viewWidthPx;
    private int viewHeightPx;
    private int cellWidth;
    private int cellHeight;
    // 屏幕宽度
    private int screenWidth;
    // 字体大小（sp）
    private int textSizeSp = 12;
    /**
     * The spToPx result for textSizeSp, applied to textPaint in the constructor.
     */
    private int textSizePx;
    private Paint textPaint;
    private Paint circlePaint;
    // ==================================布局========================================

    // 当前年
    private int currentYear;
    // 当前月
    private int currentMonth;
    // 当前日
    private int currentDay;
    // 处理日期
    private Calendar calendar;
    private Context context;
    // 日期二维数组
    private DateViewItemBean[][] dateItems;
    // 下个月
    private int nextMonthDays = 0;
    // 前一个月
    private int prevMonthDays = 7;
    /**
     * 每个月的签到记录
     */
    private Map<String, CreditSignInRecordBean> signInRecordMap = new HashMap<>();
    // 按下位置
    private int touchDownX = 0;
    /**
     * Coordinates of ACTION_DOWN, compared with ACTION_UP to tell a tap from a slide.
     */
    private int touchDownY = 0;

    public SignInRecordDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity further down, so this view can only be built with an
        // Activity context.
        this.context = context;
        // 初始化日历
        calendar = Calendar.getInstance();
        // 初始化画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setTextSize(textSizePx);

        // 默认选中今天
        currentYear = calendar.get(Calendar.YEAR);
        // 月份从0开始
        currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is 0-based, so selMonth is 0-based everywhere and is shifted by one
        // wherever a display or key month is needed.
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Only stores the fields; nothing is drawn until onDraw reads selYear and selMonth.
        setSelectedDate(currentYear, currentMonth, currentDay);
        // 初始化布局
        textSizePx = StringUtils2.spToPx(context, textSizeSp);
        viewWidthPx = StringUtils2.dpToPx(getContext(), viewWidthDp);
        viewHeightPx = StringUtils2.dpToPx(getContext(), titleHeightDp);
        // 设置字体大小
        textPaint.setTextSize(textSizePx);
        // 绑定控件
        ButterKnife.bind(this);
        // Screen width is read from the Activity's default display; a non-Activity context throws
        // ClassCastException here.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Sized maxRowCount by weekColumns (6 by 7), matching the fixed loop bounds in
        // clearDateItems and onDraw.
        dateItems = new DateViewItemBean[maxRowCount][weekColumns];
    }

    /**
     * 计算单元格大小
     */
    private void updateCellSize() {
        // 控件宽度/列数
        int width = getWidth();
        // Integer division, so a 700 px wide view gives cellWidth 100, and a 705 px view also
        // gives 100 with the remainder unused.
        cellWidth = width / cellColumns;
        int gridHeight = StringUtils2.dpToPx(getContext(), viewHeightDp);
        // The height comes from the fixed viewHeightDp, not from getHeight(); at a density of 2,
        // 400 px / 6 gives cellHeight 66.
        cellHeight = gridHeight / cellRows;
    }

    /**
     * 选择某个单元格日期
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void selectDateAt(int x, int y) {
        // 计算选择cell
        int row = y / cellHeight;
        // Column is clamped to 6 so a tap in the right-edge remainder still maps to the last
        // column; with cellWidth 100, x 720 gives 7, clamped to 6.
        int column = Math.min(x / cellWidth, cellColumns - 1);
        this.selectedRow = row;
        if (selectByRow) {
            // 按行选择
            currentRowValues = dayGrid[selectedRow];
            // Padding cells from adjacent months hold 0 in dayGrid, so tapping one passes day 0.
            setSelectedDate(selYear, selMonth, dayGrid[row][column]);
            this.invalidate();
            // The listener is optional in this branch and is told after the view is invalidated.
            if (dateClickListener != null) {
                this.dateClickListener.onDateChanged();
            }
        } else {
            // 不按行选择
            if (row != 0)
                return;
            // Reuses the row values saved by a previous row-mode selection, indexed only by
            // column.
            setSelectedDate(selYear, selMonth, currentRowValues[column]);
            this.invalidate();
            this.dateClickListener.onDateChanged();
        }
    }

    /**
     * 设置选择日期
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    private void setSelectedDate(int year, int month, int day) {
        // Plain assignment with no range check; month is expected 0-based as taken from
        // Calendar.MONTH.
        selYear = year;
        selMonth = month;
        selDay = day;
    }

    /**
     * 画圆形
     *
     * @param paint 画笔
     * @param style 风格
     * @param x     x坐标
     * @param y     y坐标
     * @param color 颜色
     * @param can   画布
     * @param tag   圆的半径
     */
    private void drawCircle(Paint paint, Paint.Style style, int x, int y, int color, Canvas can, float tag) {
        // Style and color are set on the shared paint, so each call overrides the previous
        // circle's settings.
        paint.setStyle(style);
        paint.setColor(color);
        // 画单元格的圆
        can.drawCircle((float) ((double) ((float) x) * (double) this.cellWidth + (double) ((float) this.cellWidth) * 0.5D),
                (float) ((double) ((float) y) * (double) this.cellHeight + (double) ((float) this.cellHeight) * 0.5D), tag, paint);
    }

    /**
     * 设置对应日期
     *
     * @param dateViewItemBean 日期视图Bean
     * @param year             年
     * @param month            月
     * @param day              日
     */
    private void setBeanDate(DateViewItemBean dateViewItemBean, int year, int month, int day) {
        String selectDate;
        // Builds the map key used by onDraw: month and day are zero-padded to two digits, so month
        // 3, day 7 gives "year-03-07" and month 11, day 25 gives "year-11-25".
        String monthDate = (10 > month ? "-0" : "-");
        if (10 > day) {
            selectDate = year + monthDate + month + "-0" + day;
        } else {
            selectDate = year + monthDate + month + "-" + day;
        }
        dateViewItemBean.setDate(selectDate);
    }

    /**
     * 只清空值
     */
    private void clearDateItems() {
        // Every cell is reset so no item from the previously drawn month stays in cells the new
        // month does not reach.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                dateItems[i][j] = null;
            }
        }
    }

    /**
     * 填充日期集合
     *
     * @param firstWeekday 要显示的月第一天是星期几
     * @param daysInMonth  要展示月总天数
     */
    private void fillCalendar(int firstWeekday, int daysInMonth) {
        clearDateItems();
        int day;
        for (day = 0; day < daysInMonth; ++day) {
            // 这个月的第几天的位置
            if (1 == firstWeekday) {
                // A weekday value of 1 is moved to 8, so its first day lands at position 6 (the
                // last column); a value of 2 lands at column 0.
                firstWeekday += 7;
            }
            // Example: firstWeekday 4 and day 0 give position 2, so column 2 and row 0; day 10
            // gives position 12, so row 1, column 5.
            int position = firstWeekday + day - 2;
            int column = position % 7;
            int row = position / 7;

            if (day == 0) {
                // The column of day one equals how many previous-month cells precede it in the
                // first row.
                if (column != 0) {
                    // 判断前面上个月要展示多少天
                    int prevMonthDayCount = 0;
                    int index = 0;
                    // January (selMonth 0) takes its padding length from December of the previous
                    // year.
                    if (selMonth > 0) {
                        // 上个月的天数
                        prevMonthDayCount = CalendarUtils.getDaysInMonth(selYear, selMonth - 1);
                    } else if (selMonth == 0) {
                        // 上一年的最后一个月天数
                        prevMonthDayCount = CalendarUtils.getDaysInMonth(selYear - 1, 11);
                    }
                    // 上个月要填充的天数
                    DateViewItemBean[] prevBeans = CalendarUtils.getPrevMonthPadding(prevMonthDayCount, column, selMonth, selYear);
                    prevMonthDays = prevBeans.length;
                    if (prevBeans != null) {
                        // 循环填充
                        for (index = column; index > 0; --index) {
                            DateViewItemBean prevBean = prevBeans[index - 1];
                            setBeanDate(prevBean, prevBean.getYear(), prevBean.getMonth(), prevBean.getDay());
                            DateViewItemBean[] firstRowItems = dateItems[0];
                            firstRowItems[column - index] = prevBean;
                        }
                    }
                } else {
                    prevMonthDays = 0;
                }
            } else if ((daysInMonth - 1) == day && 3 < row) {
                // 要显示月份的最后一天，且位于第五行及以后，自动填补
                if (6 > column) {
                    lastRow = row;
                    // 下个月填充的个数
                    DateViewItemBean[] nextBeans = CalendarUtils.getNextMonthPadding(column, selMonth + 1, selYear);
                    // The padding length is also stored in nextMonthDays for later reads.
                    int count = nextMonthDays = nextBeans.length;
                    for (int index = 0; index < count; ++index) {
                        DateViewItemBean nextBean = nextBeans[index];
                        setBeanDate(nextBean, nextBean.getYear(), nextBean.getMonth(), nextBean.getDay());

                        DateViewItemBean[] lastRowItems = dateItems[row];
                        // Next-month days fill the cells after the last day: if it sits in column
                        // 2, nextBeans[0] goes to column 3.
                        lastRowItems[column + index + 1] = nextBean;
                    }
                } else {
                    nextMonthDays = 0;
                }
            }

            // 填充普通日期
            DateViewItemBean item = new DateViewItemBean();
            item.setDay(day + 1);
            // Stored 1-based, so onDraw compares it with selMonth + 1 to tell current-month items
            // from padding.
            item.setMonth(selMonth + 1);
            item.setYear(selYear);
            setBeanDate(item, item.getYear(), item.getMonth(), item.getDay());
            DateViewItemBean[] rowItems = dateItems[row];
            rowItems[column] = item;
            // Only current-month days enter dayGrid; padding and empty cells keep the default 0.
            dayGrid[row][column] = day + 1;
        }
    }

    // ================================ 显示当前 ===========================
    public int getCurrentMonthViewRow() {
        return currentMonthViewRow;
    }

    /**
     * Row index of the last day, set only when trailing padding is added; otherwise the previous
     * value or -1.
     */
    public int getLastRow() {
        return lastRow;
    }


    public int getmSelDay() {
        return selDay;
    }

    /**
     * 0-based month, as held in selMonth.
     */
    public int getmSelMonth() {
        return selMonth;
    }

    public int getmSelYear() {
        return selYear;
    }

    /**
     * Day numbers by cell, recreated in onDraw and read by selectDateAt to turn a tap into a day.
     */
    private int[][] dayGrid;

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size follows the current width, so it is recomputed before any position math in
        // this pass.
        updateCellSize();
        // A fresh all-zero grid each pass, so the rebuild in fillCalendar decides every cell's
        // value.
        dayGrid = new int[cellRows][cellColumns];
        // 本月天数
        int daysInMonth = CalendarUtils.getDaysInMonth(selYear, selMonth);
        // 获取某一年某一月的第一天为星期几
        int firOfMonthWeekday = CalendarUtils.getFirstWeekday(selYear, selMonth);
        fillCalendar(firOfMonthWeekday, daysInMonth);
        int row;
        int column;
        // 画底色
        for (row = 0; row < 6; ++row) {
            for (column = 0; column < 7; ++column) {
                // 取一个单元格显示
                DateViewItemBean item = dateItems[row][column];
                // Cells past the month and its padding stay null and are left blank.
                if (item != null) {
                    String dateValues = item.getDate();
                    if (signInRecordMap != null) {
                        int x;
                        int y;
                        String text;
                        // Lookup uses the key built by setBeanDate, so records must be keyed in
                        // the same zero-padded form.
                        if (signInRecordMap.containsKey(dateValues)) {
                            CreditSignInRecordBean recordBean = signInRecordMap.get(dateValues);
                            // 画日期背景色
                            drawCircle(circlePaint, Paint.Style.FILL, column, row, mRecordBigCircleColor, canvas, cellWidth / 3);
                            drawCircle(circlePaint, Paint.Style.FILL, column, row, mRecordSmallCircleColor, canvas, cellWidth / 4);

                            // 日期处理
                            textPaint.setFakeBoldText(true);
                            textPaint.setColor(mSelectDayColor);
                            text = "+" + recordBean.getIntegral();
                            // 处理X轴(cellWidth * col + (cellWidth - lengthOfDay) / 2)
                            x = (int) ((float) (cellWidth * column) + (cellWidth - textPaint.measureText(text)) / 2);
                            // ascent is negative, so subtracting (ascent + descent) / 2 from the
                            // cell's mid-height puts the text's visual middle on that line.
                            y = (int) ((float) (cellHeight * row) + (float) (cellHeight / 2) -
                                    (textPaint.ascent() + textPaint.descent()) / 2);
                        } else {
                            // Previous- and next-month padding items are told apart by month and
                            // drawn in the lighter color.
                            if (item.getMonth() != (selMonth + 1)) {
                                textPaint.setColor(mAtHolidayColor);
                            } else {
                                textPaint.setColor(mDayColor);
                            }
                            textPaint.setFakeBoldText(false);
                            // 显示日期
                            text = item.getDay() + "";
                            x = (int) ((float) (cellWidth * column) + (cellWidth - textPaint.measureText(text)) / 2);
                            y = (int) ((float) (cellHeight * row) + (float) (cellHeight / 2) - (textPaint.ascent() + textPaint.descent()) / 2);
                        }
                        // 画字
                        textPaint.setStyle(Paint.Style.FILL);
                        canvas.drawText(text, (float) x, (float) y, textPaint);
                    }
                }
            }
        }
        // 年份展示
        if (yearTextView != null) {
            // Header texts are refreshed on every draw, so they follow the selected year and month
            // without extra calls.
            yearTextView.setText(selYear + strYear);
        }
        // 月份展示
        if (monthTextView != null) {
            // Passes the 1-based month to CalendarUtils.getMonthName.
            monthTextView.setText(CalendarUtils.getMonthName(selMonth + 1, getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view receiving ACTION_UP after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // 如果滑动距离不大，视为点击
                if (Math.abs(upX - touchDownX) < MAX_SLIDE_DISTANCE &&
                        Math.abs(upY - touchDownY) < MAX_SLIDE_DISTANCE) {
                    performClick();
                    // The midpoint of the down and up points is used as the tap position.
                    selectDateAt((upX + this.touchDownX) / 2, (upY + this.touchDownY) / 2);
                }
                break;
        }
        return true;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置点击事件
     *
     * @param dateClickListener 点击事件
     */
    public void setDateClick(DateView.DateClickListener dateClickListener) {
        // Called from selectDateAt after a selection changes and the view is invalidated.
        this.dateClickListener = dateClickListener;
    }

    public void setSignInRecordMap(Map<String, CreditSignInRecordBean> signInRecordMap) {
        // Does not call invalidate, so new records show on the next draw.
        this.signInRecordMap = signInRecordMap;
    }

    /**
     * 自定义日历可以选择月份的文字(显示当前月份)
     *
     * @param yearTextView  显示年的TextView
     * @param monthTextView 显示月的TextView
     */
    public void setTextView(TextView yearTextView, TextView monthTextView) {
        this.yearTextView = yearTextView;
        this.monthTextView = monthTextView;
        // Redraws so the new TextViews get their year and month text from onDraw.
        invalidate();
    }


}
