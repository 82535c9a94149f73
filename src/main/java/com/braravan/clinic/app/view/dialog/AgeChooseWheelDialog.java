/*
 * Bottom sheet with two cyclic number wheels, one for years 0 to 150 and one for months 0 to 11,
 * that reports the chosen pair to a listener. onCreate inflates the layout, binds the views, sizes
 * the window and builds the wheels. show() runs onCreate on its first call, so the wheels exist
 * only after that. For this reason showWithSelection shows the dialog before it sets the wheel
 * positions. Confirm passes both wheel indexes to the listener and closes the sheet; cancel only
 * closes it.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.wheelview.OnWheelChangedListener;
import com.braravan.clinic.app.widget.wheelview.WheelView;
import com.braravan.clinic.app.widget.wheelview.adapters.NumericWheelAdapter;

public class AgeChooseWheelDialog extends AlertDialog {

    private NumericWheelAdapter ageAdapter;
    private NumericWheelAdapter monthAdapter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_age)
    WheelView wvAge;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    private OnAgeChosenListener listener;

    public AgeChooseWheelDialog(Context context) {
        super(context);
    }

    /**
     * Runs after setContentView from onCreate. It makes the window full width and only as tall as
     * its content, pins it to the bottom and gives it a vertical slide animation.
     */
    private void initWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initWheels() {

        // The age wheel spans 0 to 150 and the month wheel 0 to 11, which is 12 entries.
        ageAdapter = new NumericWheelAdapter(getContext(), 0, 150, null, R.layout.item_date_wheel, R.id.tv_date, 0);
        monthAdapter = new NumericWheelAdapter(getContext(), 0, 11, null, R.layout.item_date_wheel, R.id.tv_date, 0);

        // Each scroll step passes the new index to the adapter, so the adapter's current value
        // stays in step with the wheel.
        wvAge.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                ageAdapter.setCurrentValue(newValue);
            }
        });
        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthAdapter.setCurrentValue(newValue);
            }
        });
        wvAge.setDrawRectLine(false);
        // Cyclic wheels wrap around, so scrolling past 150 returns to 0 and scrolling past 11
        // returns to 0.
        wvAge.setCyclic(true);
        wvAge.setVisibleItems(6);
        wvAge.setViewAdapter(ageAdapter);
        wvMonth.setDrawRectLine(false);
        wvMonth.setCyclic(true);
        wvMonth.setVisibleItems(6);
        wvMonth.setViewAdapter(monthAdapter);
    }

    /**
     * The call order matters: wvAge and wvMonth are bound only once show() has triggered onCreate.
     * Calling setCurrentItem first would reach null fields. For example, showWithSelection(30, 5)
     * opens the sheet showing 30 and 5.
     */
    public void showWithSelection(int age, int month) {
        this.show();
        wvAge.setCurrentItem(age);
        wvMonth.setCurrentItem(month);
    }

    public void setOnAgeChosenListener(OnAgeChosenListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_age_choose_wheel);
        ButterKnife.bind(this);
        initWindow();
        initWheels();
    }


    /**
     * Cancel falls through to dismiss without notifying anyone. Confirm notifies the listener only
     * if one is set. Any other id returns and the dialog stays open.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // Both adapters start at 0, so an index is the number shown. For example,
                    // index 30 on the age wheel means age 30.
                    listener.onChoose(wvAge.getCurrentItem(), wvMonth.getCurrentItem());
                }
                break;
            default:
                return;
        }
        this.dismiss();
    }

    public interface OnAgeChosenListener {
        void onChoose(int age, int month);
    }
}
