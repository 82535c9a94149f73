/*
 * A bottom-sheet dialog that picks a year and a month on two wheels and returns them as a yyyy-MM
 * string. initWheels starts both wheels on the current month and records it as selectedDate.
 * Confirm checks the future rule, calls the listener and stores the choice. show() moves the
 * wheels back to the stored value each time the dialog opens.
 */
package com.braravan.clinic.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.DateUtils;
import com.braravan.clinic.app.utils.ToastUtils;
import com.braravan.clinic.app.view2.ErrorCallback;
import com.braravan.clinic.app.widget.wheelview.OnWheelChangedListener;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class DateChooseWithYearMonthDialog extends Dialog {
    ErrorCallback listener;
    /**
     * Bounds of the year wheel. The wheel index is the year minus minYear.
     */
    private int minYear = 1900;
    private int maxYear = 2050;

    Calendar calendar = Calendar.getInstance();
    private boolean allowFuture = true;//true默认可以选择未来的日期
    /**
     * Always a yyyy-MM string: the current month after construction, then the last confirmed
     * choice.
     */
    private String selectedDate;
    private Context context;

    @BindView(R.id.year)
    WheelView mYearWheelView;
    @BindView(R.id.month)
    WheelView mMonthWheelView;
    NumericWheelAdapter yearAdapter, monthAdapter;
    Window window;

    /**
     * The layout must be inflated and bound before initWheels touches the wheels.
     */
    public DateChooseWithYearMonthDialog(Context context, ErrorCallback listener) {
        super(context, R.style.dialog_bottom);
        this.context = context;
        this.listener = listener;
        initView();
        initWindow();
        initWheels();
    }

    private void initView() {
        setContentView(LayoutInflater.from(context).inflate(com.braravan.clinic.app.R.layout.dia_date_y_m_wheel, null));
        ButterKnife.bind(this);
    }

    public void initWindow() {
        window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * With false, confirm accepts only months before the current one.
     */
    public void setAllowFuture(boolean allowFuture) {
        this.allowFuture = allowFuture;
    }

    public void initWheels() {

        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);

        // Both wheels start on the current month. The adapter's last argument matches the index
        // given to setCurrentItem.
        yearAdapter = new NumericWheelAdapter(context, minYear, maxYear, "%d年", R.layout.item_date_wheel, R.id.tv_date, mYear - minYear);
        yearAdapter.setTextGravity(17);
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

        // These listeners only keep each adapter's selected index in step with its wheel. Without
        // a day wheel there is no range to recompute.
        OnWheelChangedListener listenerYear = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearAdapter.setSelectedIndex(newValue);
            }
        };
        OnWheelChangedListener listenerMonth = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthAdapter.setSelectedIndex(newValue);
            }
        };
        mYearWheelView.addChangingListener(listenerYear);
        mMonthWheelView.addChangingListener(listenerMonth);
        selectedDate = getSelectedDate();
    }

    /**
     * Builds yyyy-MM from the wheel positions and pads months below 10 with a leading zero. Year
     * index 124 becomes 2024, month index 2 becomes 03, and month index 11 becomes 12 with no
     * padding.
     */
    public String getSelectedDate() {
        StringBuffer sb = new StringBuffer();
        String yearString;
        String monthString;
        yearString = mYearWheelView.getCurrentItem() + minYear + "-";
        if (mMonthWheelView.getCurrentItem() + 1 > 0 && mMonthWheelView.getCurrentItem() + 1 < 10) {
            monthString = "0" + (mMonthWheelView.getCurrentItem() + 1);
        } else {
            monthString = (mMonthWheelView.getCurrentItem() + 1) + "";
        }
        return sb.append(yearString).append(monthString).toString();

    }

    /**
     * Cancel breaks out of the switch and reaches dismiss. Any other id returns without
     * dismissing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                // The comparison is strict, so with allowFuture false the current month is refused
                // as well. If the current month is March, March of the current year gives equal
                // millis and shows the toast, while February passes.
                boolean future = allowFuture || (DateUtils.yearMonthToMillis(getSelectedDate()) < DateUtils.yearMonthToMillis(DateUtils.millisToDateString(System.currentTimeMillis())));
                if (!future) {
                    ToastUtils.showToast("只能查看当月以前的报告哦");
                    return;
                }
                // With no listener the choice is not stored, but the dialog still dismisses.
                if (listener != null){
                    selectedDate = getSelectedDate();
                    listener.showError(getSelectedDate());
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // selectedDate is not null here, because initWheels sets it during construction.
        String [] dateSplit = selectedDate.split("-");
        // the stored value is "yyyy-MM", so two parts are enough
        if (dateSplit.length < 2){
            return;
        }
        // This reverses getSelectedDate's index mapping. A non-numeric part makes Integer.valueOf
        // throw NumberFormatException.
        mYearWheelView.setCurrentItem(Integer.valueOf(dateSplit[0])-minYear);
        mMonthWheelView.setCurrentItem(Integer.valueOf(dateSplit[1]) - 1);
    }
}
