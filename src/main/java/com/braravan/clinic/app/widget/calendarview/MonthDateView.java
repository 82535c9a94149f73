/*
 * Draws a month calendar as a 6×7 grid of day cells, or only the chosen week row, and turns taps
 * into date selection and month changes. Each onDraw rebuilds dateGrid from selectedYear and
 * selectedMonth through fillCalendar. It then paints every cell through drawDayCell, or just the
 * row in selectedWeekRow. onTouchEvent turns a short press into handleCellTouch, which updates the
 * selection, sets pendingSwitch to steer the row choice of the next draw, and calls the listener.
 * selectedMonth is zero-based while bean months are one-based, so comparisons add or subtract one;
 * schedule lists are matched against each bean's yyyy-MM-dd date string.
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
import com.braravan.clinic.app.utils.StringUtils2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历控件：按月绘制日期网格，或只绘制选中的一行
 */
public class MonthDateView extends View {

    private Context context;
    private Calendar calendar;

    /**
     * The grid is 7 columns by 6 rows, matching the shape of dateGrid; updateCellSize divides by
     * these counts.
     */
    private int columnCount = 7;
    private int cellWidth;
    private int cellHeight;
    private int rowCount = 6;
    private final int weekdayCount = 7;
    private final int maxWeekRows = 8;

    private Paint dayPaint;
    private Paint labelPaint;
    private Paint holidayPaint;

    private TextView yearTextView;
    private TextView monthTextView;

    private int todayYear;
    private int todayMonth;
    private int todayDay;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Row of dateGrid shown when weekMode is false; it stays -1 until a tap or the first draw of
     * today's selected cell sets it.
     */
    private int selectedRow = -1;
    private int markedRow = -1;
    /**
     * Row holding the month's last day, recorded by fillCalendar only when it adds next-month
     * padding.
     */
    private int lastWeekRow = -1;

    /**
     * Lets drawDayCell take selectedRow from today's cell once, on the first draw that reaches it.
     */
    private boolean firstDrawPending = true;
    /**
     * True draws the whole grid; false draws only selectedWeekRow, using a fixed 100 px cell
     * height.
     */
    private boolean weekMode = true;

    /**
     * Dates in yyyy-MM-dd form; a cell whose date is in scheduleList gets the strWork label, one
     * in scheduleFullList gets strFull.
     */
    private List<String> scheduleList = new ArrayList<>();
    private List<String> scheduleFullList = new ArrayList<>();

    private int dayTextSizeDp = 15;
    private int labelTextSizeDp = 10;
    private int dayTextSize;
    private int labelTextSize;

    private final int firstRowLimit = 5;
    private final int secondRowLimit = 6;
    /**
     * Cell height in pixels used while weekMode is false, replacing the grid height from
     * updateCellSize.
     */
    private final int minCellSize = 100;

    private int screenWidth;
    private int expandedHeightPx;
    private int collapsedHeightPx;

    private final int firstWeekday = Calendar.SUNDAY;
    /**
     * Equals 6, the last column index; fillCalendar adds next-month days only when the month ends
     * left of this column.
     */
    private final int lastCellIndexA = Calendar.SATURDAY - 1;
    private final int lastCellIndexB = Calendar.SATURDAY;
    private final int collapsedHeightDp = 55;
    private final int expandedHeightDp = 205;
    private final int gridHeightDp = 200;

    private int touchDownX = 0;
    private int touchDownY = 0;
    /**
     * -1 for none, stateForward after moving to an earlier month, stateBackward after moving to a
     * later one; onDraw reads it in single-row mode to pick the row.
     */
    private int pendingSwitch = -1;

    private final int stateForward = 1;
    private final int stateBackward = 2;

    /**
     * When true, grid cells of the shown month that compare as earlier than today use the grey
     * colour for number and label.
     */
    private boolean typeFlag = false;

    /**
     * These fields are package-private so the binding class can assign them during
     * ButterKnife.bind in the constructor.
     */
    @BindColor(R.color.black)
    int mDayColor;

    @BindColor(R.color.white)
    int mSelectDayColor;

    @BindColor(R.color.text_color_ff6602)
    int mNotSelectedCurrentDayColor;

    @BindColor(R.color.text_color_ae)
    int mAtHolidayColor;

    @BindString(R.string.work)
    String strWork;

    @BindString(R.string.full)
    String strFull;

    @BindString(R.string.year)
    String strYear;

    /**
     * Rebuilt on every onDraw; row 0 is completed with previous-month beans, and rows after the
     * month's last week stay null.
     */
    private DateViewItemBean[][] dateGrid;
    /**
     * Refers to one row of dateGrid itself, not a copy; drawn and tapped when weekMode is false.
     */
    private DateViewItemBean[] selectedWeekRow;

    private OnDateClickListener dateClickListener;

    public interface OnDateClickListener {
        void onDateSelected(int day, int month, int year);

        void onMonthChanged();
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        calendar = Calendar.getInstance();

        dayPaint = new Paint();
        labelPaint = new Paint();
        holidayPaint = new Paint();

        dayPaint.setAntiAlias(true);
        labelPaint.setAntiAlias(true);
        holidayPaint.setAntiAlias(true);

        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The selection starts at today, with Calendar's zero-based month.
        setSelectedDate(todayYear, todayMonth, todayDay);

        dayTextSize = StringUtils2.sp2px(context, dayTextSizeDp);
        labelTextSize = StringUtils2.sp2px(context, labelTextSizeDp);

        expandedHeightPx = StringUtils2.dp2px(getContext(), expandedHeightDp);
        collapsedHeightPx=StringUtils2.dp2px(getContext(), collapsedHeightDp);

        dayPaint.setTextSize(dayTextSize);
        labelPaint.setTextSize(labelTextSize);
        holidayPaint.setTextSize(dayTextSize);

        // Fills the colour and string fields; the colours and label strings are unset before this
        // line.
        ButterKnife.bind(this);

        // The context is cast to Activity below, so creating this view from any other Context
        // throws ClassCastException; the width read here picks the label offset in drawLabel.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        // Equivalent to new DateViewItemBean[6][7]: six rows of seven cells, all null.
        dateGrid = (DateViewItemBean[][]) Array.newInstance(DateViewItemBean.class, new int[]{6, 7});
        selectedWeekRow = new DateViewItemBean[7];
    }

    /**
     * Returns the row above the first row that has a null cell, which is the month's last filled
     * week, or -1 if no cell is null. A month whose last week is row 4, padded to full width,
     * leaves row 5 null, so the result is 4. A null in row 0 also gives -1.
     */
    private int findFirstEmptyRow(DateViewItemBean[][] beans) {
        for (int rowIndex = 0; rowIndex < beans.length; rowIndex++) {
            DateViewItemBean[] row = beans[rowIndex];
            for (int colIndex = 0; colIndex < row.length; colIndex++) {
                if (row[colIndex] == null) {
                    return rowIndex - 1;
                }
            }
        }
        return -1;
    }

    /**
     * Divides the tap point by the cell size to find the cell; Math.min keeps taps on the right or
     * bottom edge inside the grid, e.g. x = 1079 with cellWidth 154 gives 7, clamped to 6.
     */
    private void handleCellTouch(int x, int y) {
        int rowIndex = Math.min(y / cellHeight, rowCount - 1);
        int colIndex = Math.min(x / cellWidth, columnCount - 1);
        if (weekMode) {
            selectedRow = rowIndex;
            pendingSwitch = -1;
            selectedWeekRow = dateGrid[selectedRow];
            // Rows past the month's last week are all null; a tap there only updates selectedRow,
            // selectedWeekRow and pendingSwitch.
            if (dateGrid[rowIndex][0] == null) {
                return;
            }
            int day = dateGrid[rowIndex][colIndex].getDay();
            int month = dateGrid[rowIndex][colIndex].getMonth();
            int year = dateGrid[rowIndex][colIndex].getYear();
            // With no listener the tap still moves selectedRow but changes no date.
            if (dateClickListener == null) {
                return;
            }
            // The year-wrap cases come first: a December padding day while January is shown, or a
            // January one while December is shown, matches none of the later month tests and would
            // be taken as a day of the shown month. The bean's one-based month minus one gives the
            // zero-based month to select.
            if (month == 12 && year == selectedYear - 1) {
                pendingSwitch = stateForward;
                setSelectedDate(year, month - 1, day);
                dateClickListener.onMonthChanged();
                invalidate();
            } else if (month == 1 && year == selectedYear + 1) {
                pendingSwitch = stateBackward;
                setSelectedDate(year, month - 1, day);
                dateClickListener.onMonthChanged();
                invalidate();
            } else if (month == selectedMonth) {
                // A one-based month equal to the zero-based selectedMonth is the previous month.
                // Showing March (2), a tapped February day has month 2. The tapped day is kept as
                // it is.
                setSelectedDate(selectedYear, selectedMonth - 1, day);
                pendingSwitch = stateForward;
                dateClickListener.onMonthChanged();
            } else if (month == selectedMonth + 2) {
                // Next-month padding: showing March (2), April days carry month 4. The day is set
                // in the current month first, then nextMonth advances one month and notifies the
                // listener; if that day equals the current month's length, nextMonth turns it into
                // 1.
                setSelectedDate(selectedYear, selectedMonth, day);
                pendingSwitch = stateBackward;
                nextMonth();
            } else {
                // A day of the shown month; onMonthChanged is still called even though the month
                // does not change.
                setSelectedDate(selectedYear, selectedMonth, day);
                dateClickListener.onMonthChanged();
            }
            invalidate();
        } else {
            // Only row 0 is drawn in this mode, so only taps within the first cellHeight (100 px
            // after a draw in this mode) select a date.
            if (rowIndex == 0) {
                DateViewItemBean bean = selectedWeekRow[colIndex];
                if (bean != null) {
                    int day = bean.getDay();
                    int month = bean.getMonth();
                    int year = bean.getYear();
                    // Only the day is taken from the tapped cell, while selectedYear and
                    // selectedMonth stay; the listener gets the bean's own date with its month
                    // made zero-based. This path expects setDateClick to have been called.
                    setSelectedDate(selectedYear, selectedMonth, day);
                    invalidate();
                    dateClickListener.onDateSelected(day, month - 1, year);
                    return;
                }
            }
        }
    }

    private void setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * Draws a short label under the day number. Subtracting (ascent + descent) / 2 moves the
     * baseline so the text is centred on the target line; with ascent -30 and descent 8 it moves
     * 11 px down. Grid mode centres it at 7/8 of the cell height, plus 5 px.
     */
    private void drawLabel(int rowIndex, int colIndex, Canvas canvas, int color, String text) {
        int labelY;
        if (weekMode) {
            labelY = (int) ((rowIndex * cellHeight) + (cellHeight * 7 / 8) - ((labelPaint.ascent() + labelPaint.descent()) / 2) + 5);
            int labelX = (int) ((colIndex * cellWidth) + (cellWidth - labelPaint.measureText(text)) / 2);
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setColor(color);
            canvas.drawText(text, labelX, labelY, labelPaint);
        } else {
            // 按屏幕宽度微调标签的纵向位置
            if (1440 > screenWidth && 1080 <= screenWidth) {
                labelY = (int) ((rowIndex * cellHeight) + (cellHeight * 5 / 6) - ((labelPaint.ascent() + labelPaint.descent()) / 2) + 5);
            } else if (1080 > screenWidth) {
                labelY = (int) ((rowIndex * cellHeight) + (cellHeight * 5 / 6) - ((labelPaint.ascent() + labelPaint.descent()) / 2) - 3);
            } else {
                labelY = (int) ((rowIndex * cellHeight) + (cellHeight * 5 / 6) - ((labelPaint.ascent() + labelPaint.descent()) / 2) + 18);
            }
            // In this mode the text argument is not used: strWork is drawn whenever scheduleList
            // holds any entry.
            if (scheduleList != null && scheduleList.size() > 0) {
                int labelX = (int) ((colIndex * cellWidth) + (cellWidth - labelPaint.measureText(strWork)) / 2);
                labelPaint.setStyle(Paint.Style.FILL);
                labelPaint.setColor(color);
                canvas.drawText(strWork, labelX, labelY, labelPaint);
            }
        }
    }

    /**
     * Paints one grid cell, testing cases in order: selected and today, today only, selected only,
     * a day from another month, then a plain day of the shown month. The order matters because the
     * tests overlap. Any case that finds no schedule entry returns before the shared drawLabel
     * call at the end. Null cells, in rows after the last week, are skipped.
     */
    private void drawDayCell(Canvas canvas, int rowIndex, int colIndex) {
        DateViewItemBean bean = dateGrid[rowIndex][colIndex];
        if (bean == null) {
            return;
        }
        int day = bean.getDay();
        int month = bean.getMonth();
        int year = bean.getYear();
        dayPaint.setStyle(Paint.Style.FILL);
        String dayText = "" + bean.getDay();
        // x centres the number in its column; y centres it vertically on the middle of the cell.
        int x = (int) ((colIndex * cellWidth) + (cellWidth - dayPaint.measureText(dayText)) / 2);
        int y = (int) ((rowIndex * cellHeight) + cellHeight / 2 - ((dayPaint.ascent() + dayPaint.descent()) / 2));
        int labelColor;
        String labelText;
        // Bean months are one-based and selectedMonth zero-based, hence the +1.
        if (day == selectedDay && day == todayDay && month == selectedMonth + 1 && year == selectedYear) {
            // Records the row of today's selected cell on the first draw, so single-row mode opens
            // on today's week.
            if (firstDrawPending) {
                selectedRow = rowIndex;
                selectedWeekRow = dateGrid[selectedRow];
                firstDrawPending = false;
            }
            drawMarkCircle(Paint.Style.FILL, colIndex, rowIndex, mNotSelectedCurrentDayColor, canvas);
            drawDayNumber(canvas, colIndex, rowIndex, day, mSelectDayColor);
            if (scheduleList.contains(bean.getDate())) {
                labelColor = mSelectDayColor;
                labelText = strWork;
            } else if (scheduleFullList.contains(bean.getDate())) {
                labelColor = mSelectDayColor;
                labelText = strFull;
            } else {
                return;
            }
        } else if (day != selectedDay && day == todayDay && month == todayMonth + 1 && year == todayYear) {
            // Tested against today's month and year rather than the shown month, so today's cell
            // is outlined wherever it appears, padding included, when its day number differs from
            // selectedDay.
            drawMarkCircle(Paint.Style.STROKE, colIndex, rowIndex, mNotSelectedCurrentDayColor, canvas);
            drawDayNumber(canvas, colIndex, rowIndex, day, mNotSelectedCurrentDayColor);
            if (scheduleList.contains(bean.getDate())) {
                labelColor = mNotSelectedCurrentDayColor;
                labelText = strWork;
            } else if (scheduleFullList.contains(bean.getDate())) {
                labelColor = mAtHolidayColor;
                labelText = strFull;
            } else {
                return;
            }
        } else if (day == selectedDay && day != todayDay && month == selectedMonth + 1 && year == selectedYear) {
            drawMarkCircle(Paint.Style.FILL, colIndex, rowIndex, mNotSelectedCurrentDayColor, canvas);
            dayPaint.setColor(mSelectDayColor);
            canvas.drawText(dayText, x, y, dayPaint);
            if (scheduleList.contains(bean.getDate())) {
                labelColor = mSelectDayColor;
                labelText = strWork;
            } else if (scheduleFullList.contains(bean.getDate())) {
                labelColor = mSelectDayColor;
                labelText = strFull;
            } else {
                return;
            }
        } else if (month != selectedMonth + 1) {
            // Days of the adjacent months are drawn grey and never labelled.
            dayPaint.setColor(mAtHolidayColor);
            canvas.drawText(dayText, x, y, dayPaint);
            return;
        } else {
            // With typeFlag the number uses holidayPaint, the label is drawn before the number,
            // and the method returns without reaching the shared drawLabel.
            if (typeFlag) {
                // 今天之前的日期置灰
                if (-1 == CalendarUtils.compareDates(bean.getDate(), formatDate(todayYear, todayMonth + 1, todayDay))) {
                    holidayPaint.setColor(mAtHolidayColor);
                    if (scheduleList.contains(bean.getDate())) {
                        drawLabel(rowIndex, colIndex, canvas, mAtHolidayColor, strWork);
                    } else if (scheduleFullList.contains(bean.getDate())) {
                        drawLabel(rowIndex, colIndex, canvas, mAtHolidayColor, strFull);
                    }
                } else {
                    holidayPaint.setColor(mDayColor);
                    if (scheduleList.contains(bean.getDate())) {
                        drawLabel(rowIndex, colIndex, canvas, mNotSelectedCurrentDayColor, strWork);
                    } else if (scheduleFullList.contains(bean.getDate())) {
                        drawLabel(rowIndex, colIndex, canvas, mAtHolidayColor, strFull);
                    }
                }
                canvas.drawText(dayText, x, y, holidayPaint);
                return;
            }
            dayPaint.setColor(mDayColor);
            canvas.drawText(dayText, x, y, dayPaint);
            if (scheduleList.contains(bean.getDate())) {
                labelColor = mNotSelectedCurrentDayColor;
                labelText = strWork;
            } else if (scheduleFullList.contains(bean.getDate())) {
                labelColor = mAtHolidayColor;
                labelText = strFull;
            } else {
                return;
            }
        }
        drawLabel(rowIndex, colIndex, canvas, labelColor, labelText);
    }

    /**
     * In grid mode the number goes into its own row; otherwise rowIndex is not used and it is
     * placed in the first row, the only row drawn in that mode.
     */
    private void drawDayNumber(Canvas canvas, int colIndex, int rowIndex, int day, int textColor) {
        dayPaint.setColor(textColor);
        int x;
        int y;
        if (weekMode) {
            x = (int) ((colIndex * cellWidth) + (cellWidth - dayPaint.measureText(day + "")) / 2);
            y = (int) ((rowIndex * cellHeight) + cellHeight / 2 - ((dayPaint.ascent() + dayPaint.descent()) / 2));
            canvas.drawText(day + "", x, y, dayPaint);
        } else {
            x = (int) ((colIndex * cellWidth) + (cellWidth - dayPaint.measureText(day + "")) / 2);
            y = (int) (cellHeight / 2 - ((dayPaint.ascent() + dayPaint.descent()) / 2));
            canvas.drawText("" + day + "", x, y, dayPaint);
        }
    }

    /**
     * The circle sits at 0.65 of the cell height, below the middle, with radius cellWidth / 3; for
     * cellWidth 154 that is 51 px. It leaves dayPaint in the given style and colour, so later text
     * draws set their own colour.
     */
    private void drawMarkCircle(Paint.Style style, int columnIndex, int rowIndex, int color, Canvas canvas) {
        dayPaint.setStyle(style);
        dayPaint.setColor(color);
        float centerX = (float) ((cellWidth * columnIndex) + cellWidth * 0.5);
        float centerY = (float) (rowIndex * cellHeight + cellHeight * 0.65);
        int radius = cellWidth / 3;
        canvas.drawCircle(centerX, centerY, radius, dayPaint);
    }

    /**
     * Rebuilds the bean's date string from the given fields; callers pass a one-based month.
     */
    private void setBeanDate(DateViewItemBean bean, int year, int month, int day) {
        bean.setDate(formatDate(year, month, day));
    }

    // 格式化为 yyyy-MM-dd
    private String formatDate(int year, int month, int day) {
        // Month and day below 10 get a leading zero: (2024, 3, 7) gives 2024-03-07, while (2024,
        // 11, 25) gives 2024-11-25. The result must equal the schedule list entries exactly for
        // contains to match.
        if (9 >= month) {
            if (9 >= day) {
                return year + "-0" + month + "-0" + day;
            } else {
                return year + "-0" + month + "-" + day;
            }
        } else {
            if (9 >= day) {
                return year + "-" + month + "-0" + day;
            } else {
                return year + "-" + month + "-" + day;
            }
        }
    }

    // 填充当月日期，并用上月、下月的日期补齐首行和末行
    private void fillCalendar(int firstDayOfMonth, int daysInMonth) {
        // Clearing first drops beans left from the previously drawn month, such as a sixth row the
        // new month does not reach.
        clearGrid();
        int currentDay = 0;
        while (currentDay < daysInMonth) {
            // A value of 1 becomes 8 so that day lands in column 6, while the -2 below puts a
            // value of 2 in column 0. With 4, day 1 is at position 2 (row 0, column 2) and day 10
            // at position 11 (row 1, column 4). The value changes at most once.
            if (1 == firstDayOfMonth) {
                firstDayOfMonth += 7;
            }
            int position = currentDay + firstDayOfMonth - 2;
            int columnIndex = position % weekdayCount;
            int rowIndex = position / weekdayCount;

            // Before day 1 is placed, the columns to its left are filled with previous-month
            // beans; a month starting in column 0 needs none.
            if (currentDay == 0) {
                if (columnIndex != 0) {
                    int paddingCount;
                    DateViewItemBean[] previousMonthBeans;
                    // paddingCount is the previous month's length, taking December of the prior
                    // year for January.
                    if (selectedMonth > 0) {
                        paddingCount = CalendarUtils.getDaysInMonth(selectedYear, selectedMonth - 1);
                    } else if (selectedMonth == 0) {
                        paddingCount = CalendarUtils.getDaysInMonth(selectedYear - 1, 11);
                    } else {
                        paddingCount = 0;
                    }
                    previousMonthBeans = CalendarUtils.getPrevMonthPadding(paddingCount, columnIndex, selectedMonth, selectedYear);
                    if (previousMonthBeans != null) {
                        // The padding array is read from its end: element columnIndex-1 fills
                        // column 0 and element 0 fills column columnIndex-1; with columnIndex 2,
                        // element 1 goes to column 0 and element 0 to column 1.
                        int paddingIndex = columnIndex;
                        for (int i = 0; i < columnIndex; i++) {
                            DateViewItemBean paddingBean = previousMonthBeans[paddingIndex - 1];
                            setBeanDate(paddingBean, paddingBean.getYear(), paddingBean.getMonth(), paddingBean.getDay());
                            dateGrid[0][i] = paddingBean;
                            paddingIndex--;
                        }
                    }
                }
            } else if (daysInMonth - 1 == currentDay && 3 < rowIndex && lastCellIndexA > columnIndex) {
                // Reached just before the month's last day is placed, when it falls in row 4 or 5
                // and left of column 6; the rest of that row gets next-month beans starting one
                // column to its right. A month ending in column 6 gets no padding and leaves
                // lastWeekRow unchanged.
                lastWeekRow = rowIndex;
                // selectedMonth + 1 is the shown month in one-based form.
                DateViewItemBean[] nextMonthBeans = CalendarUtils.getNextMonthPadding(columnIndex, selectedMonth + 1, selectedYear);
                int nextMonthCount = 0;
                if (nextMonthBeans != null) {
                    nextMonthCount = nextMonthBeans.length;
                }

                for (int j = 0; j < nextMonthCount; j++) {
                    DateViewItemBean nextBean = nextMonthBeans[j];
                    setBeanDate(nextBean, nextBean.getYear(), nextBean.getMonth(), nextBean.getDay());
                    dateGrid[rowIndex][columnIndex + j + 1] = nextBean;
                }
            }
            // currentDay is incremented before use, so beans carry day numbers 1 to daysInMonth;
            // their month is stored one-based.
            DateViewItemBean dateBean = new DateViewItemBean();
            currentDay++;
            dateBean.setDay(currentDay);
            dateBean.setMonth(selectedMonth + 1);
            dateBean.setYear(selectedYear);
            setBeanDate(dateBean, dateBean.getYear(), dateBean.getMonth(), dateBean.getDay());
            dateGrid[rowIndex][columnIndex] = dateBean;
        }
    }

    /**
     * Width is split across 7 columns by integer division (1080 px gives 154); height comes from
     * the fixed 200 dp grid over 6 rows, not from the view's measured height.
     */
    private void updateCellSize() {
        cellWidth = getWidth() / columnCount;
        cellHeight = StringUtils2.dp2px(getContext(), gridHeightDp) / rowCount;
    }

    private void clearGrid() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                dateGrid[i][j] = null;
            }
        }
    }

    /**
     * Moves the selection one month back. From January it goes to December of the prior year with
     * the same day. Otherwise a day equal to the current month's length becomes the previous
     * month's length, e.g. 31 March gives 28 or 29 February. It expects a listener set through
     * setDateClick, as onMonthChanged is called directly.
     */
    public void previousMonth() {
        int year = selectedYear;
        int month = selectedMonth;
        int day = selectedDay;
        if (month == 0) {
            year = selectedYear - 1;
            month = 11;
        } else {
            if (CalendarUtils.getDaysInMonth(year, month) == day) {
                day = CalendarUtils.getDaysInMonth(year, month - 1);
                month = month - 1;
            } else {
                month = month - 1;
            }
        }
        setSelectedDate(year, month, day);
        dateClickListener.onMonthChanged();
        invalidate();
    }

    /**
     * Moves one month forward: December goes to January of the next year with the same day, and
     * the last day of any other month becomes day 1 of the next, e.g. 31 January gives 1 February.
     * The listener must already be set.
     */
    public void nextMonth() {
        int year = selectedYear;
        int month = selectedMonth;
        int day = selectedDay;
        if (month == 11) {
            year = selectedYear + 1;
            month = 0;
        } else {
            if (CalendarUtils.getDaysInMonth(year, month) == day) {
                month = month + 1;
                day = 1;
            } else {
                month = month + 1;
            }
        }
        setSelectedDate(year, month, day);
        dateClickListener.onMonthChanged();
        invalidate();
    }

    public int getmSelDay() {
        return selectedDay;
    }

    /**
     * Zero-based, as Calendar.MONTH.
     */
    public int getmSelMonth() {
        return selectedMonth;
    }

    public int getmSelYear() {
        return selectedYear;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every draw recomputes sizes and rebuilds the grid from the current selection, so
        // changing the selection and invalidating is enough to show another month.
        updateCellSize();
        int daysInMonth = CalendarUtils.getDaysInMonth(selectedYear, selectedMonth);
        int firstDayOfWeek = CalendarUtils.getFirstWeekday(selectedYear, selectedMonth);
        fillCalendar(firstDayOfWeek, daysInMonth);

        if (weekMode) {
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 7; j++) {
                    drawDayCell(canvas, i, j);
                }
            }
        } else {
            // 只绘制选中的一行
            cellHeight = minCellSize;
            // pendingSwitch is not cleared here, so every redraw re-picks the row until a
            // grid-mode tap resets it: after moving to an earlier month the last full week is
            // shown, after moving to a later one the first week.
            if (stateForward == pendingSwitch) {
                selectedRow = findFirstEmptyRow(dateGrid);
            } else if (stateBackward == pendingSwitch) {
                selectedRow = 0;
            }
            // Otherwise selectedRow from the last tap or first draw is kept; it must be 0 to 5
            // here, as it indexes dateGrid.
            selectedWeekRow = dateGrid[selectedRow];
            for (int i = 0; i < 7; i++) {
                DateViewItemBean bean = selectedWeekRow[i];
                if (bean == null) {
                    continue;
                }
                int day = bean.getDay();
                int month = bean.getMonth();
                int year = bean.getYear();
                dayPaint.setStyle(Paint.Style.FILL);
                String rowNumber = "" + bean.getDay();
                int x = (int) ((cellWidth * i) + (cellWidth - dayPaint.measureText(rowNumber)) / 2);
                int y = (int) (cellHeight / 2 - ((dayPaint.ascent() + dayPaint.descent()) / 2));

                // Same case order as drawDayCell, but only strWork labels are drawn, and each case
                // without a schedule entry moves on to the next cell.
                int textColor = -1;
                if (day == selectedDay && day == todayDay && month == selectedMonth + 1 && year == selectedYear) {
                    drawMarkCircle(Paint.Style.FILL, i, 0, mNotSelectedCurrentDayColor, canvas);
                    drawDayNumber(canvas, i, 0, day, mSelectDayColor);
                    if (scheduleList.contains(bean.getDate())) {
                        textColor = mSelectDayColor;
                    } else {
                        continue;
                    }
                } else if (day != selectedDay && day == todayDay && month == todayMonth + 1 && year == todayYear) {
                    drawMarkCircle(Paint.Style.STROKE, i, 0, mNotSelectedCurrentDayColor, canvas);
                    drawDayNumber(canvas, i, 0, day, mNotSelectedCurrentDayColor);
                    if (scheduleList.contains(bean.getDate())) {
                        textColor = mNotSelectedCurrentDayColor;
                    } else {
                        continue;
                    }
                } else if (day == selectedDay && day != todayDay && month == selectedMonth + 1 && year == selectedYear) {
                    drawMarkCircle(Paint.Style.FILL, i, 0, mNotSelectedCurrentDayColor, canvas);
                    dayPaint.setColor(mSelectDayColor);
                    canvas.drawText(rowNumber, x, y, dayPaint);
                    if (scheduleList.contains(bean.getDate())) {
                        textColor = mSelectDayColor;
                    } else {
                        continue;
                    }
                } else if (month != selectedMonth + 1) {
                    // Unlike the grid, an adjacent-month day whose number equals selectedDay gets
                    // the filled selection circle.
                    if (day == selectedDay) {
                        drawMarkCircle(Paint.Style.FILL, i, 0, mNotSelectedCurrentDayColor, canvas);
                        dayPaint.setColor(mSelectDayColor);
                    } else {
                        dayPaint.setColor(mAtHolidayColor);
                    }
                    canvas.drawText(rowNumber, x, y, dayPaint);
                    continue;
                } else {
                    dayPaint.setColor(mDayColor);
                    canvas.drawText(rowNumber, x, y, dayPaint);
                    if (scheduleList.contains(bean.getDate())) {
                        textColor = mNotSelectedCurrentDayColor;
                    } else {
                        continue;
                    }
                }
                // Every label is placed in row 0, the only row drawn in this mode.
                drawLabel(0, i, canvas, textColor, strWork);
            }
        }

        // The header views are optional; the year shows as the number followed by strYear, and the
        // month name comes from a one-based month.
        if (yearTextView != null) {
            yearTextView.setText(selectedYear + strYear);
        }
        if (monthTextView != null) {
            monthTextView.setText(CalendarUtils.getMonthName(selectedMonth + 1, getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses View's default measuring; the grid height is fixed in updateCellSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press counts as a tap only if the finger moved less than 10 px on both axes between
        // down and up; the cell is taken at the midpoint of the two points.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int touchUpX = (int) event.getX();
                int touchUpY = (int) event.getY();
                if (Math.abs(touchUpX - touchDownX) < 10 && Math.abs(touchUpY - touchDownY) < 10) {
                    // performClick runs any OnClickListener and sends the accessibility click
                    // event before the cell is handled.
                    performClick();
                    handleCellTouch((touchUpX + touchDownX) / 2, (touchUpY + touchDownY) / 2);
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what makes Android deliver the
        // matching ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setDateClick(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * The list is kept by reference, so later changes to it show on the next draw; entries must be
     * yyyy-MM-dd strings like formatDate's output. No redraw is requested.
     */
    public void setScheduleFullList(List<String> scheduleFullList) {
        this.scheduleFullList = scheduleFullList;
    }

    /**
     * Same rules as setScheduleFullList; drawDayCell calls contains on this list without a null
     * check.
     */
    public void setScheduleList(List<String> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * Stores the header views and redraws so they are filled right away.
     */
    public void setTextView(TextView yearTextView, TextView monthTextView) {
        this.yearTextView = yearTextView;
        this.monthTextView = monthTextView;
        invalidate();
    }

    /**
     * Takes effect on the next draw; no invalidate is called here.
     */
    public void setTypeFlag(boolean typeFlag) {
        this.typeFlag = typeFlag;
    }

    /**
     * Overrides the colour bound in the constructor, taking effect on the next draw.
     */
    public void setmDayColor(int mDayColor) {
        this.mDayColor = mDayColor;
    }

    public void setmSelectDayColor(int mSelectDayColor) {
        this.mSelectDayColor = mSelectDayColor;
    }
}
