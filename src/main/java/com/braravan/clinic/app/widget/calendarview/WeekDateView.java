/*
 * Draws a single week row of a month calendar and lets the user move through it by tapping a day
 * or calling prevWeek and nextWeek. Every draw rebuilds a six-by-seven grid for the selected
 * month, padded with neighbouring-month days in the first and last rows, takes the row holding the
 * selected day as the current week, and paints each cell's number with circles and work or full
 * marks from the day lists and date strings callers supply. Taps and week steps change the
 * selected year, month and day and then invalidate, so the row shown comes from the selection on
 * the next draw. selectedMonth is zero-based like Calendar, while grid items and getSelectedMonth
 * use one-based months.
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
import com.braravan.clinic.app.bean.DateViewItemBean;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekDateView extends View {


    /**
     * Day-of-month numbers that get the work mark; they are matched against a cell's day alone, so
     * the same number is marked in whichever month is shown.
     */
    private List<Integer> appointDays = new ArrayList<>();
    /**
     * Day-of-month numbers that get the full mark when they are not also work days.
     */
    private List<Integer> fullDays = new ArrayList<>();
    /**
     * Dates as yyyy-MM-dd strings, matched exactly in isAppointDate, so month and day must be
     * zero-padded the way formatDate builds them.
     */
    private List<String> appointDateStrs = new ArrayList<>();

    private final int defaultMainTextSize = 15;
    private int defaultSubTextSize = 10;
    /**
     * Raw pixel height of the row; taps below this band are ignored, and the number (50px), circle
     * (65px) and mark text (about 83px) are placed as offsets inside it.
     */
    private final int rowHeight = 100;
    private final int defaultCellHeight = 55;
    private final int firstWeekday = 1;
    private final int daysPerWeek = 7;
    private final int weeksPerMonth = 6;
    private int touchDownX = 0, touchDownY = 0;
    /**
     * 选中日期所在的行号
     */
    private int currentRow = -1;
    /**
     * Row index holding the month's last day when next-month days fill the rest of that row; -1
     * until such a month is laid out.
     */
    private int extraRow = -1;

    //末行中下个月日期占的格数
    private int extraCount = 0;

    //首行中上个月日期占的格数
    private int prevCount = 7;

    private final int rowsShown = 5;
    private final int maxRowIndex = 6;
    private Paint dayPaint;
    private Paint tintPaint; // typeFlag 模式下绘制日期数字
    private Paint subPaint;
    private Calendar calendar;
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int cellHeight;
    private boolean typeFlag = false;

    /**
     * Six rows by seven columns for the selected month; cells before the 1st and after the last
     * day hold neighbouring-month items, and cells left unfilled stay null after clearGrid.
     */
    private DateViewItemBean[][] monthGrid;
    /**
     * The seven items of the row being drawn; it starts as seven nulls, so onDraw relies on
     * fillMonth having found the selected day's row before it reads the cells.
     */
    private DateViewItemBean[] currentWeek;

    private int dayWidth;
    private DateClickListener dateClickListener;
    private int screenWidth;

    private TextView yearView;
    private TextView monthView;

    private int mainTextSize;
    private int subTextSize;

    // 日期颜色
    @BindColor(R.color.black)
    int mDayColor;
    // 选中日期颜色
    @BindColor(R.color.white)
    int mSelectDayColor;
    // 还没选中但是属于当前日期背景色
    @BindColor(R.color.text_color_ff6602)
    int mNotSelectedCurrentDayColor;
    //中关于假日日期的颜色
    @BindColor(R.color.text_color_ae)
    int mAtHolidayColor;
    //约满标记文字
    @BindString(R.string.full)
    String strFull;
    //工作标记文字
    @BindString(R.string.work)
    String strWork;
    //年后面的字符串
    @BindString(R.string.year)
    String strYear;

    private Context context;

    /**
     * init uses none of the colours or strings that ButterKnife.bind fills in afterwards.
     */
    public WeekDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        ButterKnife.bind(this);
    }

    /**
     * Captures today's date once, selects it, sizes the three paints and allocates the grid. The
     * calendar instance is kept and never changed, so later comparisons against it use the date
     * taken at construction.
     */
    private void init() {
        calendar = Calendar.getInstance();
        dayPaint = new Paint();
        subPaint = new Paint();
        tintPaint = new Paint();
        dayPaint.setAntiAlias(true);
        subPaint.setAntiAlias(true);
        tintPaint.setAntiAlias(true);
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        setSelectedDate(todayYear, todayMonth, todayDay);

        mainTextSize = StringUtils2.sp2px(context, defaultMainTextSize);

        subTextSize = StringUtils2.sp2px(context, defaultSubTextSize);
        cellHeight = StringUtils2.dp2px(getContext(), defaultCellHeight);

        dayPaint.setTextSize(mainTextSize);
        subPaint.setTextSize(subTextSize);
        tintPaint.setTextSize(mainTextSize);

        // The cast needs the view to be created with an Activity context, otherwise it throws
        // ClassCastException; the screen width read here only picks the vertical offset in
        // drawCellText.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        monthGrid = new DateViewItemBean[weeksPerMonth][daysPerWeek];
        currentWeek = new DateViewItemBean[daysPerWeek];
    }

    /**
     * Maps a tap to a column and selects that cell's date. In the first row a day above 7 is
     * previous-month padding, and in the extra row a day below 22 is next-month padding, because
     * the month's own days there are at most 7 and at least 23. For example, tapping 30 in row 0
     * while June (5) is selected picks May 30. From January or December it calls prevWeek or
     * nextWeek instead of wrapping the year.
     */
    private void handleTap(int touchX, int touchY) {
        /** 点击位置所在行数 0:第1行 1:第2行 2：第3行 */
        int stw = touchY / rowHeight;

        /** 点击位置所在的日期（第几列） */
        int stdInx = touchX / dayWidth;
        // The width need not divide by seven, so a touch near the right edge can give 7; e.g.
        // width 1000, dayWidth 142, x 995 gives 7 and is clamped to the last column.
        if (stdInx >= 7) {
            stdInx = 6;
        }

        if (0 == stw) {
            int day = currentWeek[stdInx].getDay();
            if (extraRow == currentRow && 22 > day) {
                if (11 > selectedMonth) {
                    setSelectedDate(selectedYear, selectedMonth + 1, day);
                } else {
                    nextWeek(day);
                }
            } else if (0 == currentRow && 7 < day) {
                if (0 < selectedMonth) {
                    setSelectedDate(selectedYear, selectedMonth - 1, day);
                } else {
                    prevWeek(day);
                }
            } else {
                setSelectedDate(selectedYear, selectedMonth, day);
            }
            invalidate();
            // The listener is called without a null check, so setDateClick must be called before
            // the first tap.
            dateClickListener.onDateClick();
            if (currentWeek != null && currentWeek[stdInx] != null) {
                LogUtils.log("csx", "年： " + currentWeek[stdInx].getYear() + "， 月：" + currentWeek[stdInx].getMonth() + ", 日：" + currentWeek[stdInx].getDay());
            }
        }
    }

    /**
     * Draws a mark label centred in its column under the number, about 83px into the row and
     * centred on that line by half of ascent plus descent; the extra offset is +15px at 1440px
     * width and above, +5px from 1080 to 1439, and -3px below 1080.
     */
    private void drawCellText(int row, int col, Canvas canvas, int color, String workStatusString) {
        int subY;
        if (1440 <= screenWidth) {
            subY = (int) (rowHeight * (row) + 83 - (subPaint.ascent() + subPaint.descent()) / 2.0f + 15.0f);
        } else if (1080 > screenWidth) {
            subY = (int) (rowHeight * (row) + 83 - (subPaint.ascent() + subPaint.descent()) / 2.0f - 3);
        } else {
            subY = (int) (rowHeight * (row) + 83 - (subPaint.ascent() + subPaint.descent()) / 2.0f + 5.0f);
        }
        int subX = (int) (dayWidth * col + (dayWidth - subPaint.measureText(workStatusString)) / 2.0f);
        subPaint.setColor(color);
        subPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(workStatusString, subX, subY, subPaint); //绘制标记文字
    }

    /**
     * Lays out every day of the selected month into monthGrid and, along the way, sets currentRow
     * to the selected day's row and refreshes prevCount, extraRow and extraCount.
     */
    private void fillMonth(Canvas canvas, String worker, int firstOffset, int numDays) {
        clearGrid();
        for (int i = 0; i < numDays; i++) {
            String label = "" + (i + 1);
            // Cell offset of day i: firstOffset 1 counts as 7, so with firstOffset 3 the 1st lands
            // at offset 1 (row 0, column 1) and the 8th at offset 8 (row 1, column 1).
            int firstWeekdayOffset = i
                    + (firstWeekday == firstOffset ? daysPerWeek : firstOffset) - 2;
            int col = firstWeekdayOffset % daysPerWeek;
            int row = firstWeekdayOffset / daysPerWeek;

            // currentRow follows the selected day on every draw, replacing any row prevWeek or
            // nextWeek stored, as long as the selected day is one of the month's days.
            if (i + 1 == selectedDay) // 设置选中日期位置行数
                currentRow = row;
            if (0 == i) {
                /** 这是本月1号，填上月占位 */
                if (0 != col) // 1号不在第一列（周一）的情况
                {
                    /** 获取前一个月总天数 */
                    int daysInPrevMonth = 0;
                    // January takes the length of December of the previous year.
                    if (0 < selectedMonth)
                        daysInPrevMonth = CalendarUtils.getDaysInMonth(selectedYear,
                                selectedMonth - 1);
                    else if (0 == selectedMonth)
                        daysInPrevMonth = CalendarUtils.getDaysInMonth(selectedYear - 1, 11);
                    // Only as many entries as the 1st's column are copied, read from the array
                    // backwards: with col 3, cells 0, 1 and 2 get entries 2, 1 and 0, so the array
                    // must hold at least col items.
                    DateViewItemBean[] paddingArray = CalendarUtils.getPrevMonthPadding(
                            daysInPrevMonth, col, selectedMonth, selectedYear);
                    prevCount = null == paddingArray ? 0 : paddingArray.length;
                    if (null != paddingArray) {
                        for (int j = 0, days = col; j < col; j++) {
                            DateViewItemBean item = paddingArray[days - 1];
                            item.setDate(formatDate(item.getYear(), item.getMonth(), item.getDay()));
                            monthGrid[0][j] = item;
                            days--;
                        }
                    }
                } else {
                    prevCount = 0;
                }
            } else if (numDays - 1 == i && 3 < row) {
                /** 这里是判断：最后一天，且最后一天所在行号大于3（行号从0开始） */
                if (maxRowIndex > col) /** 最后一个位置不是周日（从周一到周六） */
                {
                    // Reached for the last day only when it lies in row 4 or 5 and before the last
                    // column; next-month items go into the columns to its right, and their count
                    // becomes extraCount, which onDraw uses to tell padding cells from the month's
                    // own.
                    extraRow = row;
                    DateViewItemBean extraRowBean[] = CalendarUtils.getNextMonthPadding(col, selectedMonth + 1,
                            selectedYear);
                    extraCount = null == extraRowBean ? 0 : extraRowBean.length;
                    for (int j = 0; j < extraCount; j++) {
                        DateViewItemBean item = extraRowBean[j];
                        item.setDate(formatDate(item.getYear(), item.getMonth(), item.getDay()));
                        monthGrid[row][col + j + 1] = item;
                    }
                } else {
                    extraCount = 0;
                }
            }
            // Own-month items carry a one-based month, matching formatDate and isAppointDate,
            // while selectedMonth stays zero-based.
            DateViewItemBean dateBean = new DateViewItemBean();
            dateBean.setDay(i + 1);
            dateBean.setMonth(selectedMonth + 1);
            dateBean.setYear(selectedYear);
            dateBean.setDate(formatDate(dateBean.getYear(), dateBean.getMonth(), dateBean.getDay()));
            monthGrid[row][col] = dateBean;
        }
    }

    /**
     * Draws the marker circle for column x of row y, centred 65px into the row with a radius of a
     * third of the column width. It leaves dayPaint with the given style and colour, so callers
     * reset dayPaint before drawing text with it.
     */
    private void drawMarkCircle(Paint.Style style, int x, int y, int color, Canvas canvas) {
        dayPaint.setStyle(style);
        dayPaint.setColor(color);
        canvas.drawCircle((float) (dayWidth * x + dayWidth * 0.5), (float) (rowHeight * y + 65),
                dayWidth / 3, dayPaint);
    }

    private void clearGrid() {
        for (int i = 0; i < weeksPerMonth; i++) {
            for (int j = 0; j < daysPerWeek; j++) {
                monthGrid[i][j] = null;
            }
        }
    }

    private void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * Steps the selection back a month. From January it moves to December of the previous year and
     * keeps day; from any other month it lands on day 28, which every month has. A day of -1 gives
     * 28 in both cases: month 0 with day 31 gives December 31, month 5 with day 31 gives month 4
     * day 28.
     */
    private void prevMonth(int day) {
        int newYear = selectedYear;
        int newMonth = selectedMonth;
        int newDay = selectedDay;
        if (selectedMonth == 0) {
            newMonth = 11;
            newYear = selectedYear - 1;
            newDay = day;
        } else {
            newDay = 28;
            newMonth = newMonth - 1;
        }

        setSelectedDate(newYear, newMonth, -1 == day ? 28 : newDay);
    }

    /**
     * Steps forward a month, wrapping December to January of the next year, and keeps day as
     * given; -1 gives day 2.
     */
    private void nextMonth(int day) {
        int newYear = selectedYear;
        int newMonth = selectedMonth;
        int newDay = selectedDay;

        if (selectedMonth == 11) {
            newMonth = 0;
            newYear = selectedYear + 1;
        } else {
            newMonth = newMonth + 1;
        }
        setSelectedDate(newYear, newMonth, -1 == day ? 2 : day);
    }

    /**
     * 该日期是否在预约日期字符串列表中
     */
    private boolean isAppointDate(int i) {
        // Builds the cell's yyyy-MM-dd string from its one-based month, so it compares directly
        // with the strings given to setDaysWithAppointsStrList or addAppointDates.
        String sDate = formatDate(currentWeek[i].getYear(), currentWeek[i].getMonth(), currentWeek[i].getDay());
        if (appointDateStrs.contains(sDate))
            return true;
        else
            return false;
    }

    /**
     * 将年月日转换成时间格式(2017-6-2转换成2017-06-02)
     *
     * @param year
     * @param moth
     * @param day
     * @return
     */
    public String formatDate(int year, int moth, int day) {
        String cDate;
        if (9 >= moth) {
            if (9 < day) {
                cDate = "" + year + "-0" + moth + "-" + day;
            } else {
                cDate = "" + year + "-0" + moth + "-0" + day;
            }
        } else {
            if (9 < day) {
                cDate = "" + year + "-" + moth + "-" + day;
            } else {
                cDate = "" + year + "-" + moth + "-0" + day;
            }
        }
        return cDate;
    }


    /**
     * 将选中的年月日转换成时间格式(2017-6-2转换成2017-06-02)，参数为 true 时只返回年月
     *
     * @return
     */
    public String formatSelectedDate(boolean onlyDate) {
        // Adds one to selectedMonth and zero-pads; true returns only year and month, e.g.
        // selectedMonth 5 gives 2017-06, while false with day 3 gives 2017-06-03.
        String cDate;
        int moth = selectedMonth + 1;
        if (onlyDate) {
            String sMoth = moth < 10 ? ("0" + moth) : (String.valueOf(moth));
            cDate = "" + selectedYear + "-" + sMoth;
        } else {
            String sMoth = moth < 10 ? ("0" + moth) : (String.valueOf(moth));
            String day = selectedDay < 10 ? ("0" + selectedDay) : (String.valueOf(selectedDay));
            cDate = "" + selectedYear + "-" + sMoth + "-" + day;
        }
        return cDate;
    }

    /**
     * Moves the selection to the first day of the row above. From row 0, or when the row above
     * starts with an empty cell, it falls back to prevMonth(defaultDay).
     */
    public void prevWeek(int defaultDay) {
        // currentRow must hold the row last set by onDraw; the decrement only picks the target
        // row, and the next draw recomputes it from the selected day.
        currentRow = currentRow - 1;
        if (0 <= currentRow) {
            currentWeek = monthGrid[currentRow];
            if (null != currentWeek[0]) {
                int day = currentWeek[0].getDay();
                // A first-row cell of 7 or less can only be the 1st, because any later own day
                // sits in a later column. Higher values are previous-month padding, so the
                // previous month is selected, wrapping January to December of the previous year.
                if (0 == currentRow) {
                    if (7 >= day) {
                        setSelectedDate(selectedYear, selectedMonth, 1);
                    } else {
                        if (0 < selectedMonth) {
                            setSelectedDate(selectedYear, selectedMonth - 1, day);
                        } else {
                            setSelectedDate(selectedYear - 1, 11, day);
                        }
                    }
                } else {
                    setSelectedDate(selectedYear, selectedMonth, day);
                }
            } else {
                prevMonth(defaultDay);
            }
        } else {
            prevMonth(defaultDay);
        }
        invalidate();
    }

    /**
     * Appends to the date strings without clearing them, so repeated calls accumulate and can add
     * duplicates.
     */
    public void addAppointDates(List<String> appointDates) {
        appointDateStrs.addAll(appointDates);
    }

    /**
     * Moves the selection to the first day of the row below. Past row 5, or when that row starts
     * empty, as the rows after the month's last row do, it calls nextMonth(defaultDay).
     */
    public void nextWeek(int defaultDay) {
        currentRow = currentRow + 1;
        if (5 >= currentRow) {
            currentWeek = monthGrid[currentRow];
            if (null != currentWeek[0]) {
                int day = currentWeek[0].getDay();
                int newYear;
                int newMonth;
                // A day below 22 in the extra row is a next-month cell, so the following month is
                // chosen, wrapping December to January of the next year.
                if (extraRow == currentRow && 22 > day) {
                    if (11 > selectedMonth) {
                        newYear = selectedYear;
                        newMonth = selectedMonth + 1;
                    } else {
                        newYear = selectedYear + 1;
                        newMonth = 0;
                    }
                } else {
                    newYear = selectedYear;
                    newMonth = selectedMonth;
                }
                setSelectedDate(newYear, newMonth, day);
            } else {
                nextMonth(defaultDay);
            }
        } else {
            nextMonth(defaultDay);
        }
        invalidate();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /**
     * Returns a one-based month, while selectedMonth is zero-based.
     */
    public int getSelectedMonth() {
        return selectedMonth + 1;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    /**
     * Each draw recomputes the column width, rebuilds the grid from the selection and picks the
     * selected day's row before painting, so changing the selection fields and calling invalidate
     * is enough to move the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 每个日期宽度
        dayWidth = getWidth() / 7;
        int firstOffset = CalendarUtils.getFirstWeekday(selectedYear, selectedMonth);
        fillMonth(canvas, "", firstOffset, CalendarUtils.getDaysInMonth(selectedYear, selectedMonth));
        if (-1 != currentRow) {
            currentWeek = monthGrid[currentRow];
        }
        // 绘制日期
        for (int i = 0; i < daysPerWeek; i++) {
            String label = "" + currentWeek[i].getDay();
            int what = (int) (dayWidth * i + (dayWidth - dayPaint.measureText(label)) / 2.0f);
            int x = what;
            int y = (int) (50.0f - (dayPaint.ascent() + dayPaint.descent()) / 2.0f);
            // In the extra row the last extraCount cells are next-month padding; they are skipped
            // here and drawn in grey further down.
            if (extraRow != currentRow || i < daysPerWeek - extraCount) {
                Paint textPaint = dayPaint;
                // Checks run in priority order: selected day, then today when not selected, then
                // typeFlag tinting, then work-marked days, then plain days. Within each branch a
                // work mark takes precedence over a full mark.
                if (label.equals("" + selectedDay)) { // 选中这天
                    // The filled circle uses mNotSelectedCurrentDayColor, with the mark and number
                    // drawn in mSelectDayColor on top; drawMarkCircle changed dayPaint, so its
                    // style is reset before the number.
                    drawMarkCircle(Paint.Style.FILL, i, 0, mNotSelectedCurrentDayColor, canvas);
                    dayPaint.setStyle(Paint.Style.FILL);
                    if (appointDays.contains(currentWeek[i].getDay()) || isAppointDate(i))
                        drawCellText(0, i, canvas, mSelectDayColor, strWork);
                    else if (fullDays.contains(currentWeek[i].getDay())) {
                        drawCellText(0, i, canvas, mSelectDayColor, strFull);
                    }
                    dayPaint.setColor(mSelectDayColor);
                } else if (label.equals("" + todayDay) && todayDay != selectedDay && todayMonth == selectedMonth && todayYear == selectedYear) {
                    // 今天选中时，上面if已判断
                    drawMarkCircle(Paint.Style.STROKE, i, 0, mNotSelectedCurrentDayColor, canvas);
                    // The mark colour depends on compareDates against today: -1 draws a work mark
                    // in mAtHolidayColor, any other result in mNotSelectedCurrentDayColor, and
                    // full marks use mAtHolidayColor either way.
                    int workStatus = CalendarUtils.compareDates(currentWeek[i].getDate(), formatDate(todayYear, todayMonth + 1, todayDay));
                    if (-1 != workStatus) {
                        if (appointDays.contains(currentWeek[i].getDay()) || isAppointDate(i)) {
                            drawCellText(0, i, canvas, mNotSelectedCurrentDayColor, strWork);
                        } else if (fullDays.contains(currentWeek[i].getDay()))
                            drawCellText(0, i, canvas, mAtHolidayColor, strFull);
                    } else {
                        if (appointDays.contains(currentWeek[i].getDay()) || isAppointDate(i)) {
                            drawCellText(0, i, canvas, mAtHolidayColor, strWork);
                        } else if (fullDays.contains(currentWeek[i].getDay()))
                            drawCellText(0, i, canvas, mAtHolidayColor, strFull);
                    }
                    dayPaint.setColor(mNotSelectedCurrentDayColor);
                } else if (typeFlag) {
                    // calendar is never changed after init, so these are the same values as
                    // todayYear, todayMonth and todayDay.
                    int tYear = calendar.get(Calendar.YEAR);
                    int tMonth = calendar.get(Calendar.MONTH);
                    int tDay = calendar.get(Calendar.DAY_OF_MONTH);
                    int at = CalendarUtils.compareDates(formatDate(currentWeek[i].getYear(), currentWeek[i].getMonth(), currentWeek[i].getDay()), formatDate(tYear, tMonth + 1, tDay));
                    // A result of -1 draws the number and any mark in mAtHolidayColor; otherwise
                    // the number uses mDayColor and a work mark mNotSelectedCurrentDayColor.
                    // tintPaint is used so dayPaint keeps its own colour.
                    if (-1 == at) {
                        tintPaint.setColor(mAtHolidayColor);
                        if (appointDays.contains(currentWeek[i].getDay()) || isAppointDate(i)) {
                            drawCellText(0, i, canvas, mAtHolidayColor, strWork);
                        } else if (fullDays.contains(currentWeek[i].getDay()))
                            drawCellText(0, i, canvas, mAtHolidayColor, strFull);
                    } else {
                        tintPaint.setColor(mDayColor);
                        if (appointDays.contains(currentWeek[i].getDay()) || isAppointDate(i)) {
                            drawCellText(0, i, canvas, mNotSelectedCurrentDayColor, strWork);
                        } else if (fullDays.contains(currentWeek[i].getDay()))
                            drawCellText(0, i, canvas, mAtHolidayColor, strFull);
                    }
                    textPaint = tintPaint;
                } else if (appointDays.contains(currentWeek[i].getDay()) || isAppointDate(i)) {
                    drawCellText(0, i, canvas, mNotSelectedCurrentDayColor, strWork);
                    dayPaint.setColor(mDayColor);
                } else {  // 普通日期
                    if (fullDays.contains(currentWeek[i].getDay()))
                        drawCellText(0, i, canvas, mAtHolidayColor, strFull);
                    dayPaint.setColor(mDayColor);
                }
                int wy = x;
                int hy = y;
                canvas.drawText(label, wy, hy, textPaint);
            }
            // Previous-month cells of the first row are redrawn in mAtHolidayColor; their count is
            // the 1st's column, the same expression fillMonth uses.
            if (0 == currentRow) {
                for (int j = 0; j < (firstWeekday == firstOffset ? daysPerWeek : firstOffset) - 2; j++) { // 本月1号如果不是周一，需加上前一个月的日期用显灰色
                    String preLabel = "" + monthGrid[0][j].getDay();
                    x = (int) (dayWidth * j + (dayWidth - dayPaint.measureText(preLabel)) / 2.0f);
                    y = (int) (50.0f - (dayPaint.ascent() + dayPaint.descent()) / 2.0f);
                    dayPaint.setStyle(Paint.Style.FILL);
                    dayPaint.setColor(mAtHolidayColor);

                    canvas.drawText(preLabel, x, y, dayPaint);
                }
            } else if (extraRow == currentRow) {
                // Next-month cells of the extra row are drawn in mAtHolidayColor, with work marks
                // coloured by comparing their date with today as in the typeFlag branch; full
                // marks are not drawn for them.
                for (int j = daysPerWeek - extraCount; j < daysPerWeek; j++) { // 最后一天显示不满整行，需要加上下一个月的日期灰色显示
                    String extLabel = "" + monthGrid[extraRow][j].getDay();
                    x = (int) (dayWidth * j + (dayWidth - dayPaint.measureText(extLabel)) / 2.0f);
                    y = (int) (50.0f - (dayPaint.ascent() + dayPaint.descent()) / 2.0f);
                    dayPaint.setStyle(Paint.Style.FILL);
                    dayPaint.setColor(mAtHolidayColor);

                    int tYear = calendar.get(Calendar.YEAR);
                    int tMonth = calendar.get(Calendar.MONTH);
                    int tDay = calendar.get(Calendar.DAY_OF_MONTH);
                    if (-1 == CalendarUtils.compareDates(formatDate(currentWeek[j].getYear(), currentWeek[j].getMonth(), currentWeek[j].getDay()), formatDate(tYear, tMonth + 1, tDay))) {
                        if (appointDays.contains(currentWeek[j].getDay()) || isAppointDate(j))
                            drawCellText(0, j, canvas, mAtHolidayColor, strWork);
                    } else {
                        if (appointDays.contains(currentWeek[j].getDay()) || isAppointDate(j))
                            drawCellText(0, j, canvas, mNotSelectedCurrentDayColor, strWork);
                    }

                    canvas.drawText(extLabel, x, y, dayPaint);
                }
            }
        }
        // The attached text views get the selected year with the year suffix and the one-based
        // month's name on every draw.
        if (yearView != null) {
            yearView.setText(selectedYear + strYear);
        }
        if (monthView != null) {
            monthView.setText(CalendarUtils.getMonthName(selectedMonth + 1, getContext()));
        }
    }

    /**
     * A touch counts as a tap only when the down and up points are under 10px apart on both axes,
     * and the midpoint is used: down (100,40) and up (106,45) tap at (103,42). Returning true
     * keeps the gesture's later events coming after ACTION_DOWN, so swipes are consumed but
     * ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int touchUpX = (int) event.getX();
                int touchUpY = (int) event.getY();
                if (Math.abs(touchUpX - touchDownX) < 10 && Math.abs(touchUpY - touchDownY) < 10) {
                    performClick();
                    handleTap((touchUpX + touchDownX) / 2, (touchUpY + touchDownY) / 2);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setDateClick(DateClickListener dateClick) {
        dateClickListener = dateClick;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * draw; a null list would make onDraw throw.
     */
    public void setDaysWithAppointsAndFullList(List<Integer> days) {
        fullDays = days;
    }

    /**
     * Copies into the existing list, so later changes to the caller's list are not seen; no redraw
     * is requested.
     */
    public void setDaysWithAppointsList(List<Integer> days) {
        appointDays.clear();
        appointDays.addAll(days);
    }

    /**
     * Replaces all date strings, including those appended through addAppointDates.
     */
    public void setDaysWithAppointsStrList(List<String> days) {
        appointDateStrs.clear();
        appointDateStrs.addAll(days);
    }

    /**
     * Overrides the work label bound from resources; it shows on the next draw.
     */
    public void setStrWork(String work) {
        strWork = work;
    }

    /**
     * Invalidates so the views receive the current year and month on the next onDraw.
     */
    public void setTextView(TextView yearView, TextView monthView) {
        this.yearView = yearView;
        this.monthView = monthView;
        invalidate();
    }

    public interface DateClickListener {
        public void onDateClick();
    }


    /**
     * Switches onDraw to tint non-selected days by comparing them with the construction-time date;
     * no redraw is requested.
     */
    public void setTypeFlag(boolean typeFlag) {
        this.typeFlag = typeFlag;
    }
}
