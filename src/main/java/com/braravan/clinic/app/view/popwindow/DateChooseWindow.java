/*
 * Shows a small popup with three date options (today, seven days, thirty days) and reports the
 * chosen one to a listener as an int code. The constructor inflates and binds the layout, and each
 * option's click then reaches onClick. onClick passes DATE_TODAY, DATE_SEVEN_DAYS or
 * DATE_THIRTY_DAYS to the listener and dismisses the window, so setListener has to be called
 * before a click for anything to happen.
 */
package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

public class DateChooseWindow extends PopupWindow {
    private Context context;
    /**
     * These are the codes handed to onDateSelected (1, 2 and 3). They are instance fields, so
     * callers have to read them through a window object.
     */
    public int DATE_TODAY = 1;
    public int DATE_SEVEN_DAYS = 2;
    public int DATE_THIRTY_DAYS = 3;

    public DateChooseWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.window_date_choose, null);
        setContentView(view);
        // Binding after setContentView fills the three TextView fields and routes their clicks to
        // onClick.
        ButterKnife.bind(this, view);
        setFocusable(true);
        setOutsideTouchable(true);
        // A focusable, outside-touchable window with a non-null background takes focus and closes
        // when the user taps outside it.
        setBackgroundDrawable(new ColorDrawable());
    }

    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_about_seven_day)
    TextView tvAboutSeventDay;
    @BindView(R.id.tv_about_thirty_day)
    TextView tvAboutThirthDay;

    @OnClick({R.id.tv_today, R.id.tv_about_seven_day, R.id.tv_about_thirty_day})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_today: {
                // With no listener the click returns before dismiss, so the window stays open.
                if (listener == null) {
                    return;
                }
                listener.onDateSelected(DATE_TODAY);
                break;
            }
            case R.id.tv_about_seven_day: {
                if (listener == null) {
                    return;
                }
                listener.onDateSelected(DATE_SEVEN_DAYS);
                break;
            }
            case R.id.tv_about_thirty_day: {
                if (listener == null) {
                    return;
                }
                listener.onDateSelected(DATE_THIRTY_DAYS);
                break;
            }
            // A click from any other id also returns without dismissing.
            default:
                return;
        }
        // This line is reached only after a listener has been told of the choice.
        dismiss();
    }


    OnDateSelectListener listener;

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(int dateType);
    }
}
