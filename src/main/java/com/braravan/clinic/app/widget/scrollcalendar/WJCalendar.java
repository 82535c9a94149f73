/*
 * A swipeable calendar view that shows either one week row or a whole month grid inside a
 * ViewFlipper, drawing each cell through a pluggable CalendarAdapter. It keeps the month grid
 * built by CalendarUtil, its grouping into weeks, the index of the shown week and the month being
 * shown. Paging by arrow, horizontal swipe or selectDay rebuilds that state, creates a new grid
 * with the same adapter, flips to it and removes the old one, then notifies the listeners. The
 * constructor inflates the layout, reads attributes and builds today's month, but no grid appears
 * until setCalendarAdapter is called.
 */
package com.braravan.clinic.app.widget.scrollcalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 滚动日历.
 */
public class WJCalendar extends LinearLayout {

    /**
     * At rest dayFlipper holds one grid. Each page change adds the new grid at index 1, flips to
     * it and removes index 0.
     */
    ViewFlipper dayFlipper;
    TextView yearMonthView;
    private Context context;
    private CalendarAdapter calendarAdapter;           //日历adapter
    private List<CalendarData> monthDatas;     //月份的全部天数数据
    private List<CalendarData> selectedDatas;  //选中周的数据
    private Boolean showDivider = false;     //是否展示上边的线
    private Boolean showArrows = false;//是否展示箭头
    private View topDivider;     //上边分割线
    private RelativeLayout previousLayout; //切换上一月
    private RelativeLayout nextLayout; //切换下一月
    private ImageView previousIcon; //切换上一月
    private ImageView nextIcon;  //切换下一月
    /**
     * Comes from the styleable (default 1) or from setShowMode. Only 1 and 2 set adapter data in
     * createGridView; paging treats anything but 1 as month mode.
     */
    private int showMode;       //1.代表按周展示一整行，2.代表按月展示
    private CalendarData selectedDay; //选中的天
    private CalendarData today;//当前天
    /**
     * The month currently paged to. It can differ from selectedDay after arrow or swipe paging,
     * and its day may be out of range because getNextMonth and getPreviousMonth copy the day
     * unchanged.
     */
    private CalendarData currentDay;//当前展示的日期
    private OnCalendarMonthOrWeekChangedListener onmonthOrWeekChangedListener;//月份或者周数切换
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used to measure how far a swipe has
     * travelled.
     */
    private float downX = -1;              //X轴上的值
    private float downY = -1;              //Y轴上的值
    private OnItemClickListener onItemClickLitener; //item点击事件
    private OnWeekChangeListener onweekChangeListener;   //周切换监听
    /**
     * Rebuilt by every updateMonthData call; keys 0 to n-1 follow the grid's row order.
     */
    private Map<Integer, List> weekGroups; //按周分组，每一周为key,每一周的日期data为value
    /**
     * Index into weekGroups of the row shown in mode 1; each page change updates it.
     */
    private int selectedWeekIndex; //选中第几周

    public WJCalendar(Context context) {
        super(context);
        init(context, null);
    }

    public WJCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        monthDatas = new ArrayList<CalendarData>();
        selectedDatas = new ArrayList<CalendarData>();
        // getToday must run first because the next lines read today. selectedDay and currentDay
        // start as that same object.
        getToday();
        selectedDay = today;
        currentDay = today;
        updateMonthData(selectedDay);
        // weekGroups was just rebuilt by updateMonthData, so this finds the row that holds today.
        selectedWeekIndex = CalendarUtil.getWeekIndex(weekGroups, selectedDay);

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the layout's views under this LinearLayout,
        // which lets the findViewById calls below find them.
        mInflater.inflate(R.layout.view_calender, this, true);
        topDivider = findViewById(R.id.v_top_divide);
        previousLayout = (RelativeLayout) findViewById(R.id.rl_previous);
        nextLayout = (RelativeLayout) findViewById(R.id.rl_next);
        previousIcon = (ImageView) findViewById(R.id.iv_previous);
        nextIcon = (ImageView) findViewById(R.id.iv_next);
        yearMonthView = (TextView) findViewById(R.id.tv_year_mouth);
        dayFlipper = (ViewFlipper) findViewById(R.id.rv_day);
        //获取属性
        readAttributes(context, attrs);
        //初始化数据
        initData();
    }

    private void setupFlipper() {
        setupArrowListeners();
        // The first grid goes in at index 0; later page changes rely on index 0 being the grid
        // they remove.
        dayFlipper.addView(createGridView(), 0);
        if (showDivider) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.WeekCalender);
        // Attributes are read by raw index into R.styleable.WeekCalender: 4 is the divider
        // (default true, replacing the field's false), 2 the arrows (default false), 3 the show
        // mode (default 1), and 0 and 1 the arrow icons.
        showDivider = attributeArray.getBoolean(4, true);
        showArrows = attributeArray.getBoolean(2, false);
        showMode = attributeArray.getInt(3, 1);
        try {
            previousIcon.setImageResource(attributeArray.getResourceId(0, R.drawable.arrow_left));
            nextIcon.setImageResource(attributeArray.getResourceId(1, R.drawable.arrow_right));
        } catch (Exception e) {
        }
        // A TypedArray must be recycled once its values have been read.
        attributeArray.recycle();
    }

    /**
     * 重新生成月日历数据
     */
    private void updateMonthData(CalendarData data) {
        monthDatas = CalendarUtil.buildMonthGrid(data);//当前月数据
        weekGroups = CalendarUtil.groupByWeek(monthDatas);//分组
        // The header puts the month as a Chinese numeral before the year, so month 3 shows 三
        // before 月.
        yearMonthView.setText(String.format("%s月  %s年", toChineseNumber(data.month), String.valueOf(data.year)));
    }

    private void setupArrowListeners() {
        // With arrows off the two layouts keep their current visibility and get no listeners;
        // setArrowResource can switch them on later.
        if (showArrows) {
            previousLayout.setVisibility(View.VISIBLE);
            nextLayout.setVisibility(View.VISIBLE);
            previousLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //true代表按周切换
                    movePrevious(true);
                }
            });
            nextLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //true代表按周切换
                    moveNext(true);
                }
            });
        }
    }

    /**
     * 创建日历每天的numberList
     */
    private GridView createGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MyGridView gridView = new MyGridView(context);
        // Seven columns make each seven-day week row exactly one grid row.
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setLayoutParams(params);
        // The row for selectedWeekIndex is read in both modes, so this also resets selectedDatas
        // to that row. The adapter instance is shared with earlier grids, and setDatas changes the
        // list they all read.
        selectedDatas = weekGroups.get(selectedWeekIndex);
        if (showMode == 1) {
            calendarAdapter.setDatas(selectedDatas);
        } else if (showMode == 2) {
            calendarAdapter.setDatas(monthDatas);
        }
        //为gridview设置数据
        gridView.setAdapter(calendarAdapter);
        return gridView;
    }

    //刷新数据
    public void refreshDatas(List<CalendarData> refreshedDatas) {
        // The field is swapped and the adapter is pointed at the new list before it redraws.
        if (showMode == 1) {
            // weekGroups is not rebuilt here, so later paging still uses the rows grouped from the
            // last updateMonthData.
            selectedDatas = refreshedDatas;
        } else {
            monthDatas = refreshedDatas;
        }
        calendarAdapter.setDatas(refreshedDatas);
        calendarAdapter.notifyDataSetChanged();
    }

    //初始化时间
    private void getToday() {
        Date date = new Date();
        // "yyyy-M-d" leaves month and day unpadded, so each part of the split parses directly to
        // an int. The month comes out 1-based, matching CalendarData.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        String time = format.format(date);
        int year = Integer.parseInt(time.split("-")[0]);
        int month = Integer.parseInt(time.split("-")[1]);
        int day = Integer.parseInt(time.split("-")[2]);
        today = new CalendarData(year, month, day);
    }

    /**
     * 下一月或者一周
     *
     * @param moveByWeek 是否是按周切换
     */
    public void moveNext(boolean moveByWeek) {
        // In mode 1 this steps one week, or a whole month when moveByWeek is false; other modes
        // always step a month.
        if (showMode == 1) {
            selectedDatas = getNextPageDatas(moveByWeek);
        } else {
            getNextMonthDatas();
        }
        View view = createGridView();
        // The new grid is added at index 1 and showNext moves to it with the push_left pair.
        // removeViewAt(0) then drops the old grid, so the flipper is back to a single child.
        dayFlipper.addView(view, 1);
        dayFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
        dayFlipper.showNext();
        dayFlipper.removeViewAt(0);
        if (onweekChangeListener != null) {
            onweekChangeListener.onWeekChanged(showMode == 1 ? selectedDatas : monthDatas);
        }
        if (onmonthOrWeekChangedListener != null) {
            // The first argument false marks a forward move; the second is true only in mode 1.
            onmonthOrWeekChangedListener.onMonthOrWeekChanged(false, showMode == 1 ? true : false);
        }
    }

    /**
     * 选定某天，当选定的天和当前天时间不一致时，使得图标切换
     *
     * @param selectedData 选定的那天
     * @return 选定的天是否在当前选中的周内
     */
    public boolean selectDay(CalendarData selectedData) {

        //不是同一周
        if (selectedWeekIndex != CalendarUtil.getWeekIndex(weekGroups, selectedData)) {
            // Reached only when the chosen day's row index differs from selectedWeekIndex;
            // otherwise the method returns true and changes nothing. Months are compared as year *
            // 12 + month, so any later month gives a larger number.
            boolean isSameMonth;
            int direction = 0;
            //当前天小于选择的天,代表选定的天在的月份比当前天的月份要大
            if (currentDay.year * 12 + currentDay.month <= selectedData.year * 12 + selectedData.month) {
                // Equal totals mean the same month: the grid is kept and only the row changes
                // below. A later month rebuilds the grid with direction 1, the push_left pair that
                // moveNext uses. An earlier month (else branch) rebuilds it with direction 2, the
                // push_right pair.
                if (currentDay.year * 12 + currentDay.month >= selectedData.year * 12 + selectedData.month) {
                    isSameMonth = true;
                } else {
                    isSameMonth = false;
                    updateMonthData(selectedData);
                    selectedWeekIndex = CalendarUtil.getWeekIndex(weekGroups, selectedData);
                    direction = 1;
                }
            } else {
                isSameMonth = false;
                updateMonthData(selectedData);
                selectedWeekIndex = CalendarUtil.getWeekIndex(weekGroups, selectedData);
                direction = 2;
            }
            // Both selectedDay and currentDay move to the chosen day, so later paging starts from
            // its month. The adapter's own selectedDay is not changed here.
            selectedDay = selectedData;
            currentDay = selectedData;
            if (isSameMonth) {
                int index = CalendarUtil.getWeekIndex(weekGroups, selectedData);
                // The old row index is compared with the new one before it is overwritten: a later
                // row takes direction 1 and an earlier row direction 2.
                if (selectedWeekIndex < index) {
                    direction = 1;
                } else if (selectedWeekIndex > index) {
                    direction = 2;
                }
                selectedWeekIndex = index;
            }

            //创建新的girdview
            View view = createGridView();
            // createGridView has already set selectedDatas from this row; this line repeats it for
            // mode 1.
            if (showMode == 1) {
                selectedDatas = (List<CalendarData>) weekGroups.get(selectedWeekIndex);
            }
            dayFlipper.addView(view, 1);

            // Direction 0 clears both animations, so that flip is instant.
            switch (direction) {
                case 1:
                    dayFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
                    dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
                    break;
                case 2:
                    dayFlipper.setInAnimation(AnimationUtils.loadAnimation(
                            context, R.anim.push_right_in));
                    dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                            context, R.anim.push_right_out));
                    break;
                case 0:
                    dayFlipper.setInAnimation(null);
                    dayFlipper.setOutAnimation(null);
                    break;
            }
            dayFlipper.showNext();
            dayFlipper.removeViewAt(0);
            if (onweekChangeListener != null) {
                onweekChangeListener.onWeekChanged(showMode == 1 ? selectedDatas : monthDatas);
            }
            // false tells the caller the view moved to another week. true (below) means the chosen
            // day's row index already matched and nothing was redrawn.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 上一个月或者一周
     *
     * @param moveByWeek 是否是按周切换
     */
    public void movePrevious(boolean moveByWeek) {
        if (showMode == 1) {
            // In mode 1 this steps one week back, or a whole month when moveByWeek is false; other
            // modes always step a month back.
            selectedDatas = getPreviousPageDatas(moveByWeek);
        } else {
            getLastMonthDatas();
        }

        //New view, flip to the previous one
        View view = createGridView();
        dayFlipper.addView(view, 1);
        // Uses the push_right pair where moveNext uses push_left.
        dayFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
        dayFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
        dayFlipper.showNext();
        dayFlipper.removeViewAt(0);
        if (onweekChangeListener != null) {
            onweekChangeListener.onWeekChanged(showMode == 1 ? selectedDatas : monthDatas);
        }
        if (onmonthOrWeekChangedListener != null) {
            // The first argument true marks a backward move; the second is true only in mode 1.
            onmonthOrWeekChangedListener.onMonthOrWeekChanged(true, 1 == showMode ? true : false);
        }
    }

    /**
     * 获得下一页数据
     *
     * @param moveByWeek 是否是按周切换
     */
    public List<CalendarData> getNextPageDatas(boolean moveByWeek) {
        //当前周为最后一周或者为按月切换
        if (selectedWeekIndex == weekGroups.size() - 1 || !moveByWeek) {
            // At the last row, or when moving by month, paging crosses into the next month. A
            // currentDay flagged isNextMonthDay (for example a padding cell picked through
            // selectDay) already lies in that month and is kept.
            currentDay = currentDay.isNextMonthDay ? currentDay : CalendarUtil.getNextMonth(currentDay);
            updateMonthData(currentDay);
            // When moving by week, row 0 of the new month repeats the last row just shown, which
            // held the old month's end and the new month's start, so row 1 is used. If the new
            // month starts on Sunday, the old grid had no trailing cells and row 0 is new. Moving
            // by month always starts at row 0.
            selectedWeekIndex = CalendarUtil.getFirstWeekday(currentDay) == 0 ? 0 : (moveByWeek ? 1 : 0);
        } else {
            selectedWeekIndex++;
        }
        return (List<CalendarData>) weekGroups.get(selectedWeekIndex);
    }

    /**
     * 获得上一页数据
     *
     * @param moveByWeek 是否是按周切换
     */
    public List<CalendarData> getPreviousPageDatas(boolean moveByWeek) {
        //当前周为第一周或者为按月切换
        if (selectedWeekIndex == 0 || !moveByWeek) {
            // Mirror of getNextPageDatas: a currentDay flagged isLastMonthDay already lies in the
            // previous month and is kept.
            currentDay = currentDay.isLastMonthDay ? currentDay : CalendarUtil.getPreviousMonth(currentDay);
            updateMonthData(currentDay);
            // When moving by week, the new grid's last row repeats the row just left unless the
            // previous month ends on Saturday (trailing offset 6). So size - 2 is used in the
            // first case and size - 1 in the second; five rows with a Thursday ending gives row 3.
            // Moving by month starts at row 0.
            selectedWeekIndex = moveByWeek ? weekGroups.size() - (CalendarUtil.getTrailingOffset(currentDay) != 6 ? 2 : 1) : 0;
        } else {
            selectedWeekIndex--;
        }
        return (List<CalendarData>) weekGroups.get(selectedWeekIndex);
    }

    public CalendarAdapter getCalendarAdapter() {
        return calendarAdapter;
    }

    public void setCalendarAdapter(CalendarAdapter calendarAdapterData) {
        this.calendarAdapter = calendarAdapterData;
        // Setting the adapter builds the first grid and wires the arrows. It must come before
        // paging, selectDay, refreshDatas or setOnItemClickLitener, which all use calendarAdapter.
        setupFlipper();
    }

    public List<CalendarData> getCalendarDatas() {
        return showMode == 1 ? selectedDatas : monthDatas;
    }

    //上一月所有数据
    public void getLastMonthDatas() {
        // Unlike getPreviousPageDatas, this ignores isLastMonthDay and leaves selectedWeekIndex
        // unchanged.
        currentDay = CalendarUtil.getPreviousMonth(currentDay);
        updateMonthData(currentDay);
    }

    //下一月所有数据
    public void getNextMonthDatas() {
        currentDay = CalendarUtil.getNextMonth(currentDay);
        updateMonthData(currentDay);
    }

    public int getShowMode() {
        return this.showMode;
    }

    /**
     * 设置全天日历布局类型
     *
     * @param showMode 1或者2
     */
    public void setShowMode(int showMode) {
        // Only stored: it takes effect at the next createGridView, not on the grid already shown.
        this.showMode = showMode;
    }

    /**
     * Returns this view's selected day. Cell clicks update the adapter's separate selectedDay
     * field, not this one.
     */
    public CalendarData getTheDayOfSelected() {
        return this.selectedDay;
    }

    /**
     * 这个用于统计日历触摸事件的xy的变化量
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only DOWN and MOVE are handled. Once this returns true the framework sends the rest of
        // the gesture to this view's onTouchEvent instead of here, so one swipe pages at most
        // once.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = downX - ev.getRawX();
                float yDiff = downY - ev.getRawY();
                // xDiff is leftward travel in raw pixels: more than 40 to the left pages forward,
                // more than 40 to the right pages back. yDiff is computed but not used.
                if (xDiff > 40) {
                    //true 代表按周切换
                    moveNext(true);
                    return true;
                } else if (xDiff < -40) {
                    movePrevious(true);
                    //代表按周切换
                    return true;
                }
        }
        // Shorter moves and other actions fall through to the default, so taps still reach the
        // grid cells.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 自定义箭头图标
     *
     * @param leftArrowIcon  左箭头图标
     * @param rightArrowIcon 右箭头图标
     */
    public void setArrowResource(int leftArrowIcon, int rightArrowIcon) {
        previousIcon.setImageResource(leftArrowIcon);
        nextIcon.setImageResource(rightArrowIcon);
        // Forces the arrows on whatever the attribute said and attaches their click listeners.
        showArrows = true;
        setupArrowListeners();
    }

    public String toChineseNumber(int month) {
        switch (month) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            case 11:
                return "十一";
            case 12:
                return "十二";
            default:
                // Values outside 1 to 12 fall back to their decimal digits.
                return "" + month;
        }
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
        // Dereferences calendarAdapter, so setCalendarAdapter must be called first.
        calendarAdapter.setOnItemClickListener(onItemClickLitener);
    }

    public void setOnWeekChangeListener(OnWeekChangeListener onWeekChangeListener) {
        this.onweekChangeListener = onWeekChangeListener;
        if (this.onweekChangeListener != null) {
            // The new listener is called at once with the data currently shown, and again after
            // every page change.
            this.onweekChangeListener.onWeekChanged(showMode == 1 ? selectedDatas : monthDatas);
        }
    }

    public void setOnCalendarMonthOrWeekChangedListener(OnCalendarMonthOrWeekChangedListener onmonthOrWeekChangedListener) {
        this.onmonthOrWeekChangedListener = onmonthOrWeekChangedListener;
    }

    public void setTheDayOfSelected(CalendarData selectedData) {
        // Only stores the day; the shown grid, the week index and the adapter's selection stay as
        // they are.
        selectedDay = selectedData;
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(CalendarData date);
    }

    public interface OnWeekChangeListener {
        void onWeekChanged(List<CalendarData> selectedDatas);

    }

    public interface OnCalendarMonthOrWeekChangedListener {
        /**
         * isPreMonth is true for backward moves; isMonth receives true when showMode is 1.
         */
        void onMonthOrWeekChanged(boolean isPreMonth, boolean isMonth);
    }


    /**
     * Base adapter for the calendar cells. Subclasses supply the cell layout and bind one
     * CalendarData per position. The base recycles views with a ViewHolder per view and holds
     * today, the selected day, the last clicked day and the click listener for subclasses to use.
     */
    public abstract static class CalendarAdapter extends BaseAdapter {

        protected Context context;
        /**
         * Assigned by setDatas as passed in; WJCalendar hands over either one week row or the
         * whole month grid.
         */
        protected List<CalendarData> datas;
        public CalendarData todayDate;
        protected CalendarData lastClickedDay;
        protected OnItemClickListener onItemClickListener;
        /**
         * Starts as today, then changes through setSelectedDay or subclass cell clicks; it is
         * separate from WJCalendar's selectedDay.
         */
        protected CalendarData selectedDay;

        public abstract int getLayoutId();

        public abstract View getItemView(int position, View convertView, ViewHolder viewHolder);

        public void setSelectedDay(CalendarData selectedDay) {
            this.selectedDay = selectedDay;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void setDatas(List<CalendarData> datas) {
            this.datas = datas;
        }

        public CalendarAdapter(Context context) {
            super();
            this.context = context;
            // todayDate, lastClickedDay and selectedDay all start as the same object.
            this.todayDate = buildToday();
            this.lastClickedDay = todayDate;
            this.selectedDay = todayDate;
        }


        /**
         * Same "yyyy-M-d" split as WJCalendar.getToday, giving a 1-based month.
         */
        public CalendarData buildToday() {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            String time = format.format(date);
            int year = Integer.parseInt(time.split("-")[0]);
            int month = Integer.parseInt(time.split("-")[1]);
            int day = Integer.parseInt(time.split("-")[2]);
            CalendarData data = new CalendarData(
                    year, month, day);
            return data;
        }

        @Override
        public int getCount() {
            // Returns zero until setDatas is called, so an adapter without data draws no cells.
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null instead of throwing, so subclasses casting the
            // result get null there.
            if (position >= datas.size()) {
                return null;
            }
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // A recycled view without a ViewHolder tag is replaced by a fresh inflation, so every
            // view passed to getItemView carries its holder.
            if (convertView == null) {
                convertView = View.inflate(context, getLayoutId(), null);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                if (convertView.getTag() != null) {
                    mViewHolder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, getLayoutId(), null);
                    mViewHolder = new ViewHolder(convertView);
                    convertView.setTag(mViewHolder);
                }
            }

            return getItemView(position, convertView, mViewHolder);
        }

        /**
         * Caches child lookups per view id, so binding a recycled cell again skips findViewById.
         */
        public class ViewHolder {

            private View rootView;
            private SparseArray<View> viewCache = new SparseArray<View>();

            public ViewHolder(View rootView) {
                this.rootView = rootView;
            }

            @SuppressWarnings("unchecked")
            public <T extends View> T findView(int id) {
                // The cast to T is unchecked. The caller's declared type must match the view with
                // that id, or a ClassCastException is thrown where the result is assigned.
                View view = viewCache.get(id);
                if (view == null) {
                    view = rootView.findViewById(id);
                    viewCache.put(id, view);
                }
                return (T) view;
            }
        }

    }
}
