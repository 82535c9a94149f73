/*
 * Draws one month of dates as a grid of up to six rows by seven columns, or as a single week row,
 * and turns taps into a selected date. The shared state is the selected year, 0-based month and
 * day. On each draw, onDraw rebuilds the grid from CalendarManager.buildMonth for that month.
 * markBean then flags each cell as selected, today or of another month and attaches any bottom
 * mark, and the draw helpers paint circles and text from those flags. onTouchEvent passes a short
 * tap to onCellClick, which maps the point to a cell using the cell size of the latest draw,
 * updates the selected date and the row week mode shows, and notifies the listeners.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braravan.clinic.app.bean.DateViewItemBean;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**描述：自定义单月日期视图
 */
public class DateView extends View {

    private CalendarManager manager;
    private Paint paint;
    private DateClickListener dateClickListener;
    /**
     * The month here is 0-based, while grid cells carry 1-based months, so comparisons against
     * cells add or subtract one.
     */
    private int year, month, day;
    private int touchDownX, touchDownY;

    /**
     * Both sizes are set in onDraw, and drawWeekRow overwrites the height with 100. onCellClick
     * reads them to map a touch point to a row and column.
     */
    private int cellWidth;//item宽
    private int cellHeight;//item高
    private boolean showToday = true, clickable = true, showDecorBg, showSelectedEffect = true,
            showBottomMark = true, grayLastDate;    //是否按当前日期灰化日期

    /**
     * Starts at 0, which matches neither MODE_MONTH nor MODE_WEEK, so onDraw paints nothing and
     * taps do nothing until setViewMode or switchMode sets 1 or 2.
     */
    private int viewMode;//月 1 周 2 切换
    private HashMap<CalendarTheme.MarkType, List<String>> mBottomMarkMap = new HashMap();    //下标日标记的数据，key为标记类型，value为需要标记的日期列表
    private Map<String, String> mDateBgCircleMap = new HashMap();    //日期背景红圈标记的数据，第一个String为年月日，第二个String为需要标记的文字

    private final static int maxRows = 6;
    private final int defaultMode = 1;
    private final int daysPerWeek = 7;
    private int columnCount = 7;
    /**
     * Divides the base height in onDraw: 6 in month mode, 1 in week mode.
     */
    private int visibleRows = 6;
    private final int weekDays = 7;
    private final int maxCells = 8;
    private final int minRows = 5;//最少5 行
    private final int rowSpan = 6;//6行
    private final int baseCellSize = 100;//item基本大小
    private final int baseHeight = 200;//item 总基本高度

    private int dayTextSizeDp = 15;//日期字体大小
    private int markTextSizeDp = 10;// 标注字体大小

    private int dayTextSize, markTextSize;
    private final int MODE_MONTH = 1;//月模式
    private final int MODE_WEEK = 2;//周模式
    private DateViewItemBean[][] dateGridData;//日期数组
    private DateViewItemBean[] weekDateData;//时间数据

    /**
     * Chooses the row week mode shows. It is set by drawDayCell for the selected cell, by a
     * month-mode tap and by drawWeekRow from lastShowRow, and switchMode swaps it with
     * lastSelectedRow.
     */
    private int selectedRow = -1;//当前选中的item 的行数
    private int lastSelectedRow = -1;//切换模式前保存的选中行数
    /**
     * Every month-mode tap first resets this to -1, so drawWeekRow keeps selectedRow as found
     * unless that tap turned the page.
     */
    private int lastShowRow = -1;//周模式显示的行：1 显示最后一行，2 显示第一行
    private boolean selectDateFlag = true;//是否有选中的
    /**
     * Read once at construction and used only to pick the week-mode mark offset in drawBottomMark.
     */
    private int screenHeight;

    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    /**
     * 清空数据源
     *
     * @param it
     */
    private void clearItems(DateViewItemBean[][] it) {
        for (DateViewItemBean[] aIts : it) {
            Arrays.fill(aIts, null);
        }
    }

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        manager = CalendarManager.getInstance();
        paint = new Paint();
        paint.setAntiAlias(true);

        // The first draw therefore shows the manager's current month with today selected.
        setDate(manager.getCurrentYear(), manager.getCurrentMonth(), manager.getCurrentDay());//设置选中日期为当前日期
        dayTextSize = StringUtils2.sp2px(context, dayTextSizeDp);
        markTextSize = StringUtils2.sp2px(context, markTextSizeDp);
        screenHeight = AppConstants.PageState.pageSize;

        //初始化数据源
        dateGridData = new DateViewItemBean[rowSpan][daysPerWeek];
        weekDateData = new DateViewItemBean[daysPerWeek];
    }

    /**
     * 单元格点击事件
     *
     * @param ex
     * @param ey
     */
    private void onCellClick(int ex, int ey) {
        // Integer division maps the touch to a cell using the sizes from the last draw; e.g. with
        // cellWidth 154 and cellHeight 100, a tap at (400, 250) lands in column 2, row 2.
        int row = ey / cellHeight;//行
        int col = ex / cellWidth;//列
        if (row >= 6) return;//防止点击溢出屏幕
        if (viewMode == MODE_MONTH) {

            // A row whose first cell is null holds no dates, and this check has to stay ahead of
            // the selected row and the cell reads below.
            if (dateGridData[row][0] == null) {
                //超出
                return;
            }
            selectedRow = row;//选中当前月份的对应天
            lastShowRow = -1;
            weekDateData = dateGridData[selectedRow];//获得当前点击的那一周数据
            int day = dateGridData[row][col].getDay();
            int month = dateGridData[row][col].getMonth();
            int year = dateGridData[row][col].getYear();

            // Without a date listener a month-mode tap only records the row and its week: the
            // selected date stays and nothing is redrawn.
            if (dateClickListener == null) {
                return;
            }
            // December of the previous year tapped on a January page becomes the selected date,
            // and lastShowRow 1 makes week mode show the last filled row of that December.
            if (month == 12 && year == this.year - 1) {
                //点击上一年12月的日期
                lastShowRow = 1;
                setDate(year, month - 1, day);
                dateClickListener.onDateChanged();
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(this.year, this.month);
                }
                invalidate();
            } else if (month == 1 && year == this.year + 1) {
                //点击下一年1月的日期
                lastShowRow = 2;
                // January of the next year tapped on a December page becomes the selected date,
                // and lastShowRow 2 keeps week mode on the first row of the new page.
                setDate(year, month - 1, day);
                dateClickListener.onDateChanged();
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(this.year, this.month);
                }
                invalidate();
            } else if (month == this.month) {
                //点击上一月的日期
                // A 1-based cell month equal to the 0-based this.month marks the previous month,
                // e.g. an April cell (4) on a May page (this.month 4). The tapped day of that month
                // is selected as it is, and row 1 makes week mode open on the last filled row.
                setDate(year, month - 1, day);
                lastShowRow = 1;
                dateClickListener.onDateChanged();
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(this.year, this.month);
                }
            } else if (month == this.month + 2) {
                //点击下一月的日期
                setDate(this.year, this.month, day);
                lastShowRow = 2;
                moveToNextMonth();
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChanged(this.year, this.month);
                }
            } else {
                // A cell of the shown month only changes the selected day.
                setDate(this.year, this.month, day);
                dateClickListener.onDateChanged();
            }
            invalidate();
        } else if (viewMode == MODE_WEEK) {
            //周模式只响应第一行
            if (row != 0) return;
            // Week mode reads the stored week row rather than the grid, so a tap matches what
            // drawWeekRow last drew.
            DateViewItemBean clickDateBean = weekDateData[col];
            if (clickDateBean == null) {
                return;
            }
            int day = clickDateBean.getDay();
            int month = clickDateBean.getMonth();
            int year = clickDateBean.getYear();
            // The tapped cell's own date is selected, as the listener is told. A cell of the month
            // before or after turns the page, and the week stays on screen as that month's last
            // filled row (1) or first row (2).
            boolean otherMonth = month - 1 != this.month;
            if (otherMonth) {
                // Months are compared as year * 12 + 0-based month; e.g. page month index 0 of
                // year Y and a cell of month 12 in year Y - 1 give (Y - 1) * 12 + 11 < Y * 12, so
                // lastShowRow is 1.
                lastShowRow = year * 12 + month - 1 < this.year * 12 + this.month ? 1 : 2;
            }
            setDate(year, month - 1, day);
            if (otherMonth && monthChangeListener != null) {
                monthChangeListener.onMonthChanged(this.year, this.month);
            }
            invalidate();
            if (dateClickListener != null) {
                // The listener receives the 0-based month, not the cell's 1-based one.
                dateClickListener.onDateClick(day, month - 1, year);
            }
        }
    }

    /**
     * Only stores the values; callers invalidate and notify as needed.
     */
    private void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    private void drawDayCell(Canvas canvas, final int row, final int col) {

        //恢复选中日期的状态
        selectDateFlag = true;
        paint.setStyle(Paint.Style.FILL);
        // Reset for every cell because drawDecorBg leaves the shared paint with fake bold on after
        // it draws a circled cell.
        paint.setFakeBoldText(false);
        DateViewItemBean item = dateGridData[row][col];
        // markBean must run before the flags below are read, and it also sets the bottom mark text
        // and color drawn at the end.
        markBean(item);
        int day = item.getDay();

        //储存每周的数据，方便周模式的使用
        if (item.isSelectedDate && selectDateFlag) {
            // selectDateFlag is reset at the top of every call, so this records the row of the
            // selected cell. Week mode later shows that row.
            selectedRow = row;
            weekDateData = dateGridData[selectedRow];
            selectDateFlag = false;
        }
        String text = String.valueOf(item.getDay());
        Paint.Style style;
        int color = 0;
        // 画背景
        if (showSelectedEffect && item.isSelectedDate) {
            style = Paint.Style.FILL;
            color = manager.getTheme().getSelectedTextColor();
            drawCircle(style, col, row, color, canvas);
        } else if (showToday && item.isToday) {
            style = Paint.Style.STROKE;
            color = manager.getTheme().getSelectedBgColor();
            drawCircle(style, col, row, color, canvas);
        }
        // 画文本
        int dateTextColor = 0;
        paint.setTextSize(dayTextSize);
        if (item.isSelectedDate) {
            if (showSelectedEffect) {
                dateTextColor = manager.getTheme().getDisabledBgColor();
            } else {
                dateTextColor = manager.getTheme().getDateTextColor();
            }
        } else {
            if (item.isToday) {
                dateTextColor = manager.getTheme().getTodayTextColor();
            } else if (item.isOtherMonth) {
                dateTextColor = manager.getTheme().getDisabledTextColor();
            } else if (grayLastDate) {
                String date = String.format("%d-%d-%d", manager.getCurrentYear(), manager.getCurrentMonth() + 1, manager.getCurrentDay());
                // Today is built as an unpadded year-month-day string with a 1-based month, and a
                // compareDates result of -1 greys the cell while any other result keeps the normal
                // color.
                int compareResult = CalendarUtils.compareDates(item.getDate(), date);
                if (-1 != compareResult) {
                    dateTextColor = manager.getTheme().getDateTextColor();
                } else {
                    dateTextColor = manager.getTheme().getDisabledTextColor();
                }
            } else {
                dateTextColor = manager.getTheme().getDateTextColor();
            }
        }
        drawDayText(canvas, col, row, text, dateTextColor);

        // 画标注日
        if (!TextUtils.isEmpty(item.strBottomMark)) {
            paint.setTextSize(markTextSize);
            // drawBottomMark takes the row first and the column second, in the order passed here.
            drawBottomMark(row, col, canvas, item.colorBottomMark, item.strBottomMark);
        }
    }

    /**
     * 画日期
     *
     * @param canvas
     * @param x      第几列
     * @param y      第几行
     * @param text   日期
     * @param color  日期颜色
     */
    private void drawDayText(Canvas canvas, int x, int y, String text, int color) {
        paint.setColor(color);
        int txtX, txtY;
        if (viewMode == MODE_MONTH) {
            // Text is centred by splitting the unused cell width. Because ascent is negative,
            // subtracting half of ascent plus descent puts the baseline below the cell middle;
            // e.g. ascent -40 and descent 10 put it 15 pixels below.
            txtX = (int) (cellWidth * x + (cellWidth - paint.measureText(text + "")) / 2);
            txtY = (int) (cellHeight * y + cellHeight / 2 - (paint.ascent() + paint.descent()) / 2);
            canvas.drawText(text + "", txtX, txtY, paint);
        } else if (viewMode == MODE_WEEK) {
            txtX = (int) (cellWidth * x + (cellWidth - paint.measureText(text + "")) / 2);
            //周模式 y=0 采取特殊的相对位置
            txtY = (int) (cellHeight / 2 - (paint.ascent() + paint.descent()) / 2);
            canvas.drawText(text + "", txtX, txtY, paint);
        }
    }

    /**
     * 画标注日期下标
     *
     * @param x
     * @param y
     * @param canvas
     * @param color
     * @param mark
     */
    private void drawBottomMark(int x, int y, Canvas canvas, int color, String mark) {
        int markTxtY = 0;
        if (this.viewMode == MODE_MONTH) {
            // Here x is the row and y the column. In month mode the mark baseline sits at seven
            // eighths of the cell height plus 5 pixels; e.g. cellHeight 100 gives 87 within the
            // row before the text offset.
            markTxtY = (int) (cellHeight * x + cellHeight * 7 / 8 - (paint.ascent() + paint.descent()) / 2 + 5);
        } else if (this.viewMode == MODE_WEEK) {
            //不同屏幕适配
            if (1440 > screenHeight && 1080 <= screenHeight) {
                markTxtY = (int) (cellHeight * x + cellHeight * 5 / 6 - (paint.ascent() + paint.descent()) / 2 + 5);
            } else if (1080 > screenHeight) {
                markTxtY = (int) (cellHeight * x + cellHeight * 5 / 6 - (paint.ascent() + paint.descent()) / 2 - 3);
            } else {
                markTxtY = (int) (cellHeight * x + cellHeight * 5 / 6 - (paint.ascent() + paint.descent()) / 2 + 18);
            }
        } else {
            return;
        }
        int markTxtX = (int) (cellWidth * y + (cellWidth - paint.measureText(mark)) / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawText(mark, markTxtX, markTxtY, paint);
    }

    /**
     * 画圆形背景
     *
     * @param style
     * @param x
     * @param y
     * @param color
     * @param canvas
     */
    private void drawCircle(Paint.Style style, int x, int y, int color, Canvas canvas) {
        paint.setStyle(style);
        paint.setColor(color);
        //圈位置
        canvas.drawCircle((float) (x * cellWidth + cellWidth * 0.5),
                (float) (cellHeight * y + cellHeight * 0.65),
                cellWidth / 3, paint);
    }

    /**
     * 绘制背景圈
     *
     * @param paint
     * @param style
     * @param x
     * @param y
     * @param color
     * @param canvas
     * @param radius
     */
    private void drawPaintCircle(Paint paint, Paint.Style style, int x, int y, int color, Canvas canvas, float radius) {
        paint.setStyle(style);
        paint.setColor(color);
        // Unlike drawCircle, this centres at half the cell height and takes its radius from the
        // caller; x is the column and y the row.
        canvas.drawCircle((float) (x * cellWidth + cellWidth * 0.5), (float) (y * cellHeight + cellHeight * 0.5), radius, paint);
    }

    /**
     * Only sets flags to true, and gives a cell at most one of selected, today or other month, in
     * that order of priority.
     */
    private void markBean(DateViewItemBean item) {
        if (null == item) return;

        int day = item.getDay();
        int month = item.getMonth();
        int year = item.getYear();

        // The page's 0-based month plus one matches the cell's 1-based month.
        if ((day == this.day) && (month == this.month + 1) && (year == this.year)) {  //当前日期
            item.isSelectedDate = true;
        } else if (manager.isToday(year, month, day)) {                               //今日
            item.isToday = true;
        } else if (month != (this.month + 1)) {                         //其他月日期
            item.isOtherMonth = true;
        }

        //遍历下标日标记数据的HashMap
        if (mBottomMarkMap != null) {
            Iterator<Map.Entry<CalendarTheme.MarkType, List<String>>> iterator = mBottomMarkMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<CalendarTheme.MarkType, List<String>> next = iterator.next();
                List<String> markList = next.getValue();
                // Each entry whose list holds the cell's date string sets the mark. If several
                // lists hold it, the entry iterated last wins, and HashMap iteration has no fixed
                // order.
                if (markList != null && markList.contains(item.getDate())) {
                    //有标记
                    item.strBottomMark = manager.getMarkText(next.getKey());
                    // Holds the mark color: the theme background for the selected cell; with
                    // greying on, the decor color for a date that compareDates ranks -1 against
                    // today; otherwise the type's own mark color.
                    int date = 0;
                    if (item.isSelectedDate) {
                        //选中日期
                        date = manager.getTheme().getBgColor();
                    } else {
                        //默认颜色
                        if (this.grayLastDate) {
                            String todayDate = String.format("%d-%d-%d", manager.getCurrentYear(), manager.getCurrentMonth() + 1, manager.getCurrentDay());
                            int compareResult = CalendarUtils.compareDates(item.getDate(), todayDate);
                            if (-1 == compareResult) {
                                date = manager.getTheme().getDecorColor();
                            } else {
                                //无效果
                                date = manager.getTheme().getMarkColor(next.getKey());
                            }
                        } else {
                            //无效果
                            date = manager.getTheme().getMarkColor(next.getKey());
                        }
                    }
                    item.colorBottomMark = date;
                }
            }
        }

    }

    /**
     * 获取当前年月，或当前选中日期
     */
    public String getDateText(boolean isContailDay) {
        String date = "";
        // Month indexes under 9, which are months 1 to 9, get a leading zero; e.g. index 4 gives
        // "-05" and index 9 gives "-10".
        if (9 > this.month) {
            date = year + "-0" + (month + 1);
        } else {
            date = year + "-" + (month + 1);
        }
        // true returns only year and month, and false returns the full selected date from
        // getCurrentDate.
        if (isContailDay) {
            return date;
        } else {
            return getCurrentDate();
        }
    }

    /**
     * 上一月
     */
    public void moveToPrevMonth() {
        int tempYear = year;
        int tempMonth = month;
        int tempDay = day;
        if (month == 0) {
            tempMonth = 11;
            tempYear = year - 1;
        } else {
            // A selected last day stays a last day, e.g. the 31st of a 31-day month moves to the
            // final day of the month before. Other days keep their number, up to the last day of
            // the month before. January wraps to December of the year before with the day
            // unchanged.
            int daysInMonth = CalendarUtils.getDaysInMonth(year, month);        //获取该月最多的日期数
            if (daysInMonth == tempDay) {                                       //最后一天特殊处理，移动到上一月也是最后一天
                tempMonth = month - 1;
                tempDay = CalendarUtils.getDaysInMonth(tempYear, tempMonth);    //上个月最后一天
            } else {
                tempMonth = month - 1;
                // A day the month before lacks (30 March) becomes its last day.
                tempDay = Math.min(tempDay, CalendarUtils.getDaysInMonth(tempYear, tempMonth));
            }
        }

        // onDateChanged fires only when a listener is set and taps are enabled, but the redraw
        // happens either way.
        setDate(tempYear, tempMonth, tempDay);                                  //设置日期并回调
        if (dateClickListener != null && clickable) {
            dateClickListener.onDateChanged();
        }
        invalidate();
    }

    public void switchMode(int mode) {

        // Nothing is redrawn here; the next onDraw picks up the new mode and row count.
        viewMode = mode;//记录触发模式
        if (viewMode == MODE_MONTH) {
            //选中之前的month 数据
            selectedRow = lastSelectedRow;
            visibleRows = 6;
        } else if (viewMode == MODE_WEEK) {
            //周模式
            visibleRows = 1;
            // The month-mode row is saved on entering week mode and restored on return.
            lastSelectedRow = selectedRow;
        }
    }

    /**
     * 下一月
     */
    public void moveToNextMonth() {
        int tmpYear = year;
        int tmpMonth = month;
        int tmpDay = day;
        if (month == 11) {
            tmpMonth = 0;
            tmpYear = year + 1;
        } else {
            int daysInMonth = CalendarUtils.getDaysInMonth(year, month);
            // The last day of a month moves to day 1 of the next month, and other days keep their
            // number, up to the next month's last day. December wraps to January of the next year
            // with the day unchanged.
            if (daysInMonth == tmpDay) {//最后一天
                tmpMonth = month + 1;   //移动到下一月的1号
                tmpDay = 1;
            } else {
                tmpMonth = month + 1;
                // A day the next month lacks (30 January) becomes its last day.
                tmpDay = Math.min(tmpDay, CalendarUtils.getDaysInMonth(tmpYear, tmpMonth));
            }
        }
        setDate(tmpYear, tmpMonth, tmpDay);
        //调用接口
        if (dateClickListener != null && clickable) {
            dateClickListener.onDateChanged();
        }
        invalidate();
    }

    /**
     * 获取当前选中日期
     *
     * @return
     */
    public String getCurrentDate() {
        String date = "";
        // Month index under 9 and day of 10 or more decide the zero padding; e.g. month index 4
        // with day 7 gives "-05-07", and index 10 with day 12 gives "-11-12".
        if (9 > this.month && 9 < this.day) {
            date = year + "-0" + (month + 1) + "-" + day;
        } else if (9 > this.month) {
            date = year + "-0" + (month + 1) + "-0" + day;
        } else if (9 < this.day) {
            date = year + "-" + (month + 1) + "-" + day;
        } else {
            date = year + "-" + (month + 1) + "-0" + day;
        }
        return date;
    }

    /**
     * 获取当前选中日
     *
     * @return
     */
    public int getmSelDay() {
        return this.day;
    }

    /**
     * 获取当前选中月
     *
     * @return
     */
    public int getmSelMonth() {
        return this.month;
    }

    /**
     * 获取当前选中年
     *
     * @return
     */
    public int getmSelYear() {
        return this.year;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The width is split over seven columns with integer division. The height splits 200 dp in
        // pixels over visibleRows; e.g. 600 pixels over 6 rows gives 100.
        cellWidth = getWidth() / columnCount;//单元格宽
        cellHeight = StringUtils2.dip2px(getContext(), baseHeight) / visibleRows;//单元格高（计算总行数）
        // The grid is rebuilt on every draw, so its flags and marks follow the current selection
        // and maps.
        clearItems(dateGridData);
        dateGridData = manager.buildMonth(year, month);//根据年月获取该月份日期排列

        if (viewMode == MODE_MONTH) {
            // All 42 slots are visited; drawCell skips the empty ones.
            for (int row = 0; row < maxRows; row++) {
                for (int col = 0; col < daysPerWeek; col++) {
                    drawCell(canvas, row, col);
                }
            }
        } else if (viewMode == MODE_WEEK) {
            drawWeekRow(canvas);
        }
    }

    private void drawWeekRow(Canvas canvas) {
        //周模式只有一行
        cellHeight = 100;
        switch (lastShowRow) {
            case 1:
                //选择最后一行
                selectedRow = findLastFilledRow(dateGridData);
                break;

            case 2:
                //选择第一行
                selectedRow = 0;
                break;

            default:
                break;
        }

        //画周模式
        weekDateData = dateGridData[selectedRow];
        int row = 0;
        for (int col = 0; col < daysPerWeek; col++) {
            DateViewItemBean item = weekDateData[col];
            //具体业务逻辑封装
            markBean(item);
            if (null != item) {
                int day = item.getDay();
                //画背景 start
                Paint.Style style;
                int color = 0;
                if (showSelectedEffect && item.isSelectedDate) {
                    style = Paint.Style.FILL;
                    color = manager.getTheme().getSelectedTextColor();
                    drawCircle(style, col, row, color, canvas);
                } else if (showToday && item.isToday) {
                    style = Paint.Style.STROKE;
                    // The today ring here uses the selected text color, while month mode uses the
                    // selected background color.
                    color = manager.getTheme().getSelectedTextColor();
                    drawCircle(style, col, row, color, canvas);
                }
                //画背景 end

                int dateTxtColor = 0;
                String dateString = "";
                paint.setTextSize(dayTextSize);
                if (item.isSelectedDate) {
                    dateString = String.valueOf(day);
                    if (showSelectedEffect) {
                        dateTxtColor = manager.getTheme().getDisabledBgColor();
                    } else {
                        dateTxtColor = manager.getTheme().getDateTextColor();
                    }
                } else if (item.isToday) {
                    dateString = String.valueOf(day);
                    dateTxtColor = manager.getTheme().getTodayTextColor();
                } else if (item.isOtherMonth) {
                    dateString = String.valueOf(day);
                    dateTxtColor = manager.getTheme().getDisabledTextColor();
                } else {
                    // Same greying rule as drawDayCell: a compareDates result of -1 against today
                    // greys the day.
                    if (grayLastDate) {
                        //与当前日期比较决定是否灰化
                        String todayDate = String.format("%d-%d-%d", manager.getCurrentYear(), manager.getCurrentMonth() + 1, manager.getCurrentDay());
                        int compareResult = CalendarUtils.compareDates(item.getDate(), todayDate);
                        if (-1 != compareResult) {
                            dateString = String.valueOf(day);
                            dateTxtColor = manager.getTheme().getDateTextColor();
                        } else {
                            //灰化
                            dateString = String.valueOf(day);
                            dateTxtColor = manager.getTheme().getDisabledTextColor();
                        }
                    } else {
                        dateString = String.valueOf(day);
                        dateTxtColor = manager.getTheme().getDateTextColor();
                    }
                }
                drawDayText(canvas, col, row, dateString, dateTxtColor);
                // 画标注日
                if (!TextUtils.isEmpty(item.strBottomMark)) {
                    paint.setTextSize(markTextSize);
                    drawBottomMark(row, col, canvas, item.colorBottomMark, item.strBottomMark);
                }
            }
        }

    }

    private void drawCell(Canvas canvas, int row, int col) {
        // The decor circle is drawn after the day, so it and its text cover the day number.
        if (dateGridData[row][col] != null) {
            drawDayCell(canvas, row, col);
            drawDecorBg(canvas, row, col);//画圆圈背景
        }
    }

    /**
     * 返回数组有数据的下标 哪一周
     *
     * @param itemView
     * @return
     */
    private int findLastFilledRow(DateViewItemBean[][] itemView) {
        // Returns the index of the row before the first row with an empty slot, or the last index
        // when none is empty; e.g. five full rows and an empty sixth give 4.
        for (int i = 0; i < itemView.length; i++) {
            DateViewItemBean[] itemBeen = itemView[i];
            for (int j = 0; j < itemBeen.length; j++) {
                DateViewItemBean itemBean = itemBeen[j];
                if (itemBean == null) {
                    return --i;
                }
            }
        }
        return itemView.length - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchUpX, touchUpY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so ACTION_UP can measure how far the finger moved.
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = (int) event.getX();
                touchUpY = (int) event.getY();
                if (clickable) {
                    // A tap counts only if the finger moved under 10 pixels on both axes.
                    // performClick runs first, and the midpoint of the down and up positions
                    // becomes the click point.
                    if (Math.abs(touchUpX - touchDownX) < 10 && Math.abs(touchUpY - touchDownY) < 10) {//抖动忽略不计
                        performClick();
                        onCellClick((touchUpX + touchDownX) / 2, (touchUpY + touchDownY) / 2);//获取点击中心点，作为点击事件处理
                    }
                }
                break;

        }
        // Returning true for every event keeps the gesture, so ACTION_UP arrives; taps are
        // consumed even when clickable is false.
        return true;
    }

    /**
     * 画日期背景圈
     *
     * @param canvas
     * @param x
     * @param y
     */
    private void drawDecorBg(Canvas canvas, int x, int y) {
        // Here x is the row and y the column, and they are swapped back for the draw helpers. A
        // listed date gets an outer circle a third of the cell width and an inner one a quarter,
        // then the map's text in bold.
        if (showDecorBg) {
            String date = dateGridData[x][y].getDate();//根据当前格子  获取日期字符串
            if (null != mDateBgCircleMap && mDateBgCircleMap.containsKey(date)) {
                String text = mDateBgCircleMap.get(date);
                // 画背景
                drawPaintCircle(paint, Paint.Style.FILL, y, x, manager.getTheme().getTodayBgColor(), canvas, cellWidth / 3);
                drawPaintCircle(paint, Paint.Style.FILL, y, x, manager.getTheme().getRangeBgColor(), canvas, cellWidth / 4);

                int drawColor = 0;
                drawColor = manager.getTheme().getDisabledBgColor();
                paint.setFakeBoldText(true);
                drawDayText(canvas, y, x, text, drawColor);
            }

        }
    }

    /**
     * 是否显示下标日（颜色区分）
     *
     * @param b
     */
    public void setBottomMarkDisplay(boolean b) {
        this.showBottomMark = b;
    }

    /**
     * A null map is accepted, since markBean checks for it before iterating.
     */
    public void setBottomMarkMap(HashMap<CalendarTheme.MarkType, List<String>> markMap) {
        mBottomMarkMap = markMap;
        invalidate();
    }

    /**
     * Keys are compared with each cell's date string in drawDecorBg, which draws only while
     * setDecorBg is on.
     */
    public void setDateBgCircleMap(Map<String, String> map) {
        mDateBgCircleMap = map;
        invalidate();
    }

    public void setDateClick(DateClickListener l) {
        this.dateClickListener = l;
    }

    /**
     * Controls both tap handling in onTouchEvent and whether month moves call onDateChanged.
     */
    public void setDateClick(boolean b) {
        this.clickable = b;
    }

    public void setDecorBg(boolean b) {
        this.showDecorBg = b;
    }

    /**
     * When on, days that compareDates ranks -1 against today are drawn in the disabled color and
     * their marks in the decor color.
     */
    public void setLastDateGray(boolean b) {
        grayLastDate = b;
    }

    void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    private OnMonthChangeListener monthChangeListener;

    /**
     * Called only for taps on cells of another month, after the selected date has already moved
     * there.
     */
    interface OnMonthChangeListener {
        /**
         * 点击其他月日期，切换月份时回调
         *
         * @param year
         * @param month 下标从0开始
         */
        void onMonthChanged(int year, int month);
    }

    /**
     * onDateClick comes only from week-mode taps, while onDateChanged comes from month-mode taps
     * and month moves.
     */
    public static interface DateClickListener {

        /**
         * 点击日期单元格回调
         *
         * @param day
         * @param month
         * @param year
         */
        void onDateClick(int day, int month, int year);

        /**
         * 选中日期变化后回调
         */
        void onDateChanged();
    }

    /**
     * Affects both the filled circle and the text color of the selected day.
     */
    public void setSelectedDateEff(boolean mShowSelectedEffect) {
        this.showSelectedEffect = mShowSelectedEffect;
    }

    public void setTodayDisplay(boolean mShowToday) {
        this.showToday = mShowToday;
    }
}
