/*
 * A bottom-sheet dialog that picks a date on three wheels (year, month and day) and returns it as
 * a yyyy-MM-dd string. The constructor used sets the mode. The ErrorCallback constructor picks one
 * date. The PairMessageCallback constructor picks a start date and an end date, and the user taps
 * a start tag or an end tag above the wheels to choose which one to edit. Each wheel change
 * rebuilds the date through getSelectedDate and, in range mode, writes it into the tag named by
 * selecting. Values passed after construction position the wheels when show() runs. Confirm checks
 * the future rule and the start-before-end rule before it calls back and dismisses.
 */
package com.braravan.clinic.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.view2.PairMessageCallback;
import com.braravan.clinic.app.widget.wheelview.OnWheelChangedListener;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateChooseWheelViewDialog extends Dialog {
    /**
     * Receives the single chosen date. Only the single-mode constructor sets it.
     */
    ErrorCallback singleListener;
    /**
     * Receives the start and end dates. Only the range-mode constructor sets it.
     */
    PairMessageCallback rangeListener;
    /**
     * Bounds of the year wheel. A wheel index is the year minus minYear, so the year 2024 sits at
     * index 124.
     */
    private int minYear = 1900;
    private int maxYear = 2050;
    private String startDate;
    private String endDate;
    /**
     * Tags stored in selecting to say which range tag the wheels are editing. They only need to
     * differ from each other.
     */
    private int startSelect = 3;
    private int endSelect = 4;
    /**
     * Mode tags compared against mode. The constructor used decides which one applies.
     */
    public int singleMode = 1;
    public int doubleMode = 2;

    /**
     * Captured when the dialog is built. initWheels reads today's year, month and day from it for
     * the starting wheel positions.
     */
    Calendar calendar = Calendar.getInstance();
    private boolean allowFuture = true;//true默认可以选择未来的日期
    /**
     * Single-mode value in yyyy-MM-dd. initWheels sets it to today, setSelectedDate may replace
     * it, and confirm stores the picked value so a later show() reopens on it.
     */
    private String selectedDate;
    private Context context;
    private int mode = singleMode;
    /**
     * Which range tag the wheels currently edit. It starts on the start tag and stays there in
     * single mode.
     */
    private int selecting = startSelect;

    @BindView(R.id.year)
    WheelView mYearWheelView;
    @BindView(R.id.month)
    WheelView mMonthWheelView;
    @BindView(R.id.day)
    WheelView mDayWheelView;
    @BindView(R.id.tv_start_time_tag)
    TextView startTimeTag;
    @BindView(R.id.tv_end_time_tag)
    TextView endTimeTag;
    @BindView(R.id.tv_start_time)
    TextView startTime;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.v_start_line)
    View startLine;
    @BindView(R.id.v_end_line)
    View endLine;
    @BindView(R.id.ll_double_mode)
    LinearLayout doubleModeLinear;
    @BindView(R.id.v_double_mode_line)
    View doubleMOdeLine;
    Window window;

    public DateChooseWheelViewDialog(Context context, ErrorCallback listener) {
        super(context, R.style.dialog_bottom);
        this.mode = singleMode;
        this.context = context;
        this.singleListener = listener;
        // The layout must be inflated and bound before initWheels touches the wheel and text
        // views, so this order is required.
        initView();
        initWindow();
        initWheels();
    }

    public DateChooseWheelViewDialog(Context context, PairMessageCallback listener) {
        super(context, R.style.dialog_bottom);
        // mode must be set before initWheels, because initWheels uses it to show or hide the range
        // row.
        this.mode = doubleMode;
        this.context = context;
        this.rangeListener = listener;
        initView();
        initWindow();
        initWheels();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(com.braravan.clinic.app.R.layout.dia_date_wheel, null));
        // The content view must already be set, because ButterKnife looks up the annotated view
        // ids inside it.
        ButterKnife.bind(this);
    }

    public void initWindow() {
        window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Expects yyyy-MM-dd. The value only reaches the wheels if this is called after construction
     * and before show(), since initWheels overwrites selectedDate with today.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Both strings are expected in yyyy-MM-dd. Call this after construction and before show(),
     * because initWheels resets both to today in range mode and show() returns early if either is
     * empty.
     */
    public void setDateRange(String startDate,String endDate){
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * 是否允许选择未来的时间
     *
     * @param allowFuture
     */
    public void setAllowFuture(boolean allowFuture) {
        this.allowFuture = allowFuture;
    }

    NumericWheelAdapter yearAdapter, monthAdapter, dayAdapter;

    /**
     * Puts all three wheels on today and sizes the day wheel to today's month. It then attaches
     * listeners that keep the day range and the range tags in step, and sets up single or range
     * mode. Calendar.MONTH is 0-based, so the month wheel index equals it and the shown month is
     * the index plus one.
     */
    public void initWheels() {

        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);

        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

         // Month numbers, 1-based and held as strings, for months with 31 and with 30 days. The
         // only other month is February, which gets 28 or 29 days from the leap-year test.
         String[] strMonth31 = new String[]{"1", "3", "5", "7", "8", "10", "12"};
         String[] strMonth30 = new String[]{"4", "6", "9", "11"};
         List<String> listMonth31 = Arrays.asList(strMonth31);
         List<String> listMonth30 = Arrays.asList(strMonth30);
        // The last argument is the same starting index given to setCurrentItem below, for example
        // 2024 - 1900 = 124.
        yearAdapter = new NumericWheelAdapter(context, minYear, maxYear, "%d年", R.layout.item_date_wheel, R.id.tv_date, mYear - minYear);
        yearAdapter.setTextGravity(5);
        mYearWheelView.setViewAdapter(yearAdapter);
        mYearWheelView.setCyclic(true);
        mYearWheelView.setCurrentItem(mYear - minYear);
        mYearWheelView.setVisibleItems(5);

        monthAdapter = new NumericWheelAdapter(context, 1, 12, "%d月", R.layout.item_date_wheel, R.id.tv_date, mMonth);
        monthAdapter.setTextGravity(17);
        mMonthWheelView.setViewAdapter(monthAdapter);
        mMonthWheelView.setCyclic(true);
        mMonthWheelView.setCurrentItem(mMonth);
        mMonthWheelView.setVisibleItems(5);

        //设置当前日期是默认的选值
        dayAdapter = new NumericWheelAdapter(context, 1, 31, "%d日", R.layout.item_date_wheel, R.id.tv_date, curDay - 1);
        dayAdapter.setTextGravity(3);
        mDayWheelView.setCyclic(true);
        mDayWheelView.setViewAdapter(dayAdapter);
        // The day index is the day minus one, so the 5th is index 4.
        mDayWheelView.setCurrentItem(curDay - 1);

        // Leap-year rule: the year is divisible by 4 but not by 100, or it is divisible by 400. So
        // 2000 gets 29 days, 1900 gets 28 and 2024 gets 29.
        if (listMonth31.contains(String.valueOf(mMonth + 1))) {
            dayAdapter.setValueRange(1, 31);
        } else if (listMonth30.contains(String.valueOf(mMonth + 1))) {
            dayAdapter.setValueRange(1, 30);
        } else {
            if ((mYear % 4 == 0 && mYear % 100 != 0) || mYear % 400 == 0) {
                dayAdapter.setValueRange(1, 29);
            } else {
                dayAdapter.setValueRange(1, 28);
            }
        }

        // On a year change only February's length can differ, so the day range is recomputed from
        // the new year and the unchanged month. This listener does not move the day wheel.
        OnWheelChangedListener listenerYear = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Keeps the adapter's selected index in step with the wheel, as the month and day
                // listeners also do.
                yearAdapter.setSelectedIndex(newValue);
                int currentYear = newValue + minYear;
                if (listMonth31.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    dayAdapter.setValueRange(1, 31);
                } else if (listMonth30.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    dayAdapter.setValueRange(1, 30);
                } else {
                    if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0) {
                        dayAdapter.setValueRange(1, 29);
                    } else {
                        dayAdapter.setValueRange(1, 28);
                    }
                }
                // Writes the new date into the tag being edited. In single mode selecting stays on
                // startSelect, so startTime is written even though its row is hidden.
                if (selecting == startSelect){
                    startTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
                }else if (selecting == endSelect){
                    endTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
                }
            }
        };
        // On a month change the day range is resized from the new month and the current year. The
        // day wheel is then pulled back if its index lies past the new month's last day.
        OnWheelChangedListener listenerMonth = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthAdapter.setSelectedIndex(newValue);
                int currentMonth = newValue + 1;
                if (listMonth31.contains(String.valueOf(currentMonth))) {
                    dayAdapter.setValueRange(1, 31);
                } else if (listMonth30.contains(String.valueOf(currentMonth))) {
                    dayAdapter.setValueRange(1, 30);
                } else {
                    if (((mYearWheelView.getCurrentItem() + minYear) % 4 == 0 && (mYearWheelView.getCurrentItem() + minYear) % 100 != 0) || (mYearWheelView.getCurrentItem() + minYear) % 400 == 0) {
                        dayAdapter.setValueRange(1, 29);
                    } else {
                        dayAdapter.setValueRange(1, 28);
                    }
                }
                Calendar monthCalendar = Calendar.getInstance();
                // newValue is already 0-based like Calendar.MONTH, so day 1 of the chosen month
                // gives that month's true length. Example: moving from day index 30 (the 31st) to
                // April (newValue 3) gives maxDay 30. Since 30 >= 30, the day wheel drops to index
                // 29, the 30th.
                monthCalendar.set(mYearWheelView.getCurrentItem() + minYear, newValue, 1);
                int maxDay = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (mDayWheelView.getCurrentItem() >= maxDay) {
                    mDayWheelView.setCurrentItem(maxDay - 1);
                }
                if (selecting == startSelect){
                    startTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
                }else if (selecting == endSelect){
                    endTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
                }
            }
        };
        OnWheelChangedListener listenerDay = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                dayAdapter.setSelectedIndex(newValue);
                if (selecting == startSelect){
                    startTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
                }else if (selecting == endSelect){
                    endTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
                }
            }
        };
        // Listeners are attached only after the starting positions are set, so the setCurrentItem
        // calls above run before any listener exists.
        mYearWheelView.addChangingListener(listenerYear);
        mMonthWheelView.addChangingListener(listenerMonth);
        mDayWheelView.addChangingListener(listenerDay);
        // Both tags start at today, and so do startDate and endDate. show() later uses those two
        // fields to reposition the wheels unless setDateRange has replaced them.
        if (mode == doubleMode){//双模式展示起始和结束时间
            selecting = startSelect;
            doubleModeLinear.setVisibility(View.VISIBLE);
            doubleMOdeLine.setVisibility(View.VISIBLE);
            startTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
            endTime.setText(DateUtils.formatForDisplay(getSelectedDate()));
            startDate = getSelectedDate();
            endDate = getSelectedDate();
        }else if (mode == singleMode){
            doubleModeLinear.setVisibility(View.GONE);
            doubleMOdeLine.setVisibility(View.GONE);
            selectedDate = getSelectedDate();
        }

    }

    /**
     * Builds yyyy-MM-dd from the wheel positions and pads months and days below 10 with a leading
     * zero. Month index 2 becomes 03 and day index 4 becomes 05, while month index 9 becomes 10
     * with no padding.
     */
    public String getSelectedDate() {

        StringBuffer sb = new StringBuffer();
        String dayString;
        String yearString;
        String monthString;
        yearString = mYearWheelView.getCurrentItem() + minYear + "-";
        if (mMonthWheelView.getCurrentItem() + 1 > 0 && mMonthWheelView.getCurrentItem() + 1 < 10) {
            monthString = "0" + (mMonthWheelView.getCurrentItem() + 1) + "-";
        } else {
            monthString = String.valueOf(mMonthWheelView.getCurrentItem() + 1) + "-";
        }
        if (mDayWheelView.getCurrentItem() + 1 > 0 && mDayWheelView.getCurrentItem() + 1 < 10) {
            dayString = "0" + (mDayWheelView.getCurrentItem() + 1) ;
        } else {
            dayString = String.valueOf(mDayWheelView.getCurrentItem() + 1);
        }
        return sb.append(yearString).append(monthString).append(dayString).toString();

    }

    /**
     * Click handler shared by the four views wired in the binding class. Cancel and a passing
     * confirm dismiss the dialog. A failed check returns early and leaves the dialog open.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm,R.id.rl_start_time_click,R.id.rl_end_time_click})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (mode == singleMode){
                    // With allowFuture false, the picked date in millis must not be after the
                    // current time. With allowFuture true the check always passes.
                    boolean future = allowFuture || (DateUtils.dateToMillis(getSelectedDate()) <= System.currentTimeMillis());
                    if (!future) {
                        ToastUtils.showToast(R.string.common_future_date_denied);
                        return;
                    }else {
                        // The listener receives the yyyy-MM-dd string. With no listener the dialog
                        // still dismisses, just without a callback.
                        if (singleListener != null){
                            selectedDate = getSelectedDate();
                            singleListener.showError(getSelectedDate());
                        }
                    }
                }else if (mode == doubleMode){
                    // Range mode checks the text shown in the two tags rather than the wheels, so
                    // both ends are tested even though the wheels show only the one being edited.
                    boolean futureStart = allowFuture || (DateUtils.displayDateToMillis(startTime.getText().toString()) <= System.currentTimeMillis());
                    boolean futureEnd = allowFuture || (DateUtils.displayDateToMillis(endTime.getText().toString())<= System.currentTimeMillis());
                    if (!futureStart || !futureEnd) {
                        ToastUtils.showToast(R.string.common_future_date_denied);
                        return;
                    }else if (DateUtils.displayDateToMillis(startTime.getText().toString()) > DateUtils.displayDateToMillis(endTime.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_date_choose_error_tip);
                        return;
                    }else {
                        if (rangeListener != null){
                            // The tags are turned back into yyyy-MM-dd and stored in startDate and
                            // endDate, so show() on the same dialog restores this range.
                            setDateRange(DateUtils.parseDisplayDate(startTime.getText().toString()),DateUtils.parseDisplayDate(endTime.getText().toString()));
                            rangeListener.showPairMessage(DateUtils.parseDisplayDate(startTime.getText().toString()),DateUtils.parseDisplayDate(endTime.getText().toString()));
                        }
                    }
                }
                dismiss();
                break;
            case R.id.rl_start_time_click:
                // Tapping the tag that is already being edited does nothing.
                if (selecting == startSelect){
                    return;
                }
                // selecting switches before the wheels move. Any change listener fired by
                // setCurrentItem therefore writes to the start tag, which already holds the date
                // being set.
                selecting = startSelect;
                startLine.setVisibility(View.VISIBLE);
                endLine.setVisibility(View.GONE);
                startTimeTag.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_view_highlight_color));
                endTimeTag.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_text_color_primary));
                // The tag's text is turned back into yyyy-MM-dd and its parts drive the wheels.
                // Fewer than three dash-separated parts leaves the wheels where they are, although
                // the highlight has already switched.
                String startDate = DateUtils.parseDisplayDate(startTime.getText().toString());
                String[] dates = startDate.split("-");
                if (dates.length < 3){
                    return;
                }
                // These are the reverse of getSelectedDate's index mapping: the year minus
                // minYear, the month minus one and the day minus one. A non-numeric part makes
                // Integer.valueOf throw NumberFormatException.
                mYearWheelView.setCurrentItem(Integer.valueOf(dates[0])-minYear);
                mMonthWheelView.setCurrentItem(Integer.valueOf(dates[1]) - 1);
                mDayWheelView.setCurrentItem(Integer.valueOf(dates[2])-1);

                break;
            case R.id.rl_end_time_click:
                if (selecting == endSelect){
                    return;
                }
                // Same steps as the start-tag case, applied to the end tag.
                selecting = endSelect;
                endLine.setVisibility(View.VISIBLE);
                startLine.setVisibility(View.GONE);
                endTimeTag.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_view_highlight_color));
                startTimeTag.setTextColor(WanjiaApplication.getAppContext().getResources().getColor(R.color.common_text_color_primary));
                String endDate = DateUtils.parseDisplayDate(endTime.getText().toString());
                String[] datesEnd = endDate.split("-");
                if (datesEnd.length < 3){
                    return;
                }
                mYearWheelView.setCurrentItem(Integer.valueOf(datesEnd[0])-minYear);
                mMonthWheelView.setCurrentItem(Integer.valueOf(datesEnd[1]) - 1);
                mDayWheelView.setCurrentItem(Integer.valueOf(datesEnd[2])-1);
                break;

        }
    }

    /**
     * Runs after super.show(), so the wheels are repositioned from stored values each time the
     * dialog opens. Range mode fills both tags from startDate and endDate and moves the wheels to
     * the tag being edited. Single mode moves the wheels to selectedDate. An empty value, or one
     * with fewer than three dash-separated parts, leaves the wheels as they were.
     */
    @Override
    public void show() {
        super.show();
        if (mode == doubleMode){
            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)){
                return;
            }
            startTime.setText(DateUtils.formatForDisplay(startDate));
            endTime.setText(DateUtils.formatForDisplay(endDate));
            if (selecting == startSelect){
                String[] startDates = startDate.split("-");
                if (startDates.length < 3){
                    return;
                }
                mYearWheelView.setCurrentItem(Integer.valueOf(startDates[0])-minYear);
                mMonthWheelView.setCurrentItem(Integer.valueOf(startDates[1]) - 1);
                mDayWheelView.setCurrentItem(Integer.valueOf(startDates[2])-1);
            }else if (selecting == endSelect){
                String[] endDates = endDate.split("-");
                if (endDates.length < 3){
                    return;
                }
                mYearWheelView.setCurrentItem(Integer.valueOf(endDates[0])-minYear);
                mMonthWheelView.setCurrentItem(Integer.valueOf(endDates[1]) - 1);
                mDayWheelView.setCurrentItem(Integer.valueOf(endDates[2])-1);
            }
        }else if (mode == singleMode){
            if (TextUtils.isEmpty(selectedDate)){
                return;
            }
            String [] dateSplit = selectedDate.split("-");
            if (dateSplit.length < 3){
                return;
            }
            mYearWheelView.setCurrentItem(Integer.valueOf(dateSplit[0])-minYear);
            mMonthWheelView.setCurrentItem(Integer.valueOf(dateSplit[1]) - 1);
            mDayWheelView.setCurrentItem(Integer.valueOf(dateSplit[2])-1);
        }
    }
}
