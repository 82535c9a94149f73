/*
 * Sign-in button that shows the current time, refreshed once a second. A Timer thread sends a
 * message every second to a Handler, which formats the current time and writes it into tvTimeCount
 * on the Handler's thread. initView inflates, binds, sizes the view as a square from a dimension
 * resource, starts the timer and applies the enabled look. setViewMode switches text colors,
 * backgrounds and the enabled state between two looks, and cancelTimer stops the clock for good.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.DateUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 医生签到控件
 */

public class SignInClickView extends FrameLayout {
    @BindView(R.id.tv_time_count)
    TextView tvTimeCount;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.ll_up_view)
    LinearLayout llUpView;
    @BindDimen(R.dimen.px240)
    int viewSize;
    private Timer timer = new Timer();
    private TimerTask refreshTask;
    private OnSignInListener onSignInListener;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the view, so the text
     * is updated there and not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is the only one sent, and refreshTask sends it on every tick.
                case 1:
                    Date curDate = new Date(System.currentTimeMillis());  //获取当前时间
                    String str = DateUtils.timeFormat.format(curDate);
                    tvTimeCount.setText(str);
                    break;
                default:
                    break;
            }
        }
    };


    public SignInClickView(Context context) {
        this(context, null);
    }

    public SignInClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sign_in_click, this);
        ButterKnife.bind(this);
        // viewSize is filled by bind from px240, so the layout params have to be built after
        // binding.
        LayoutParams lp = new LayoutParams(viewSize, viewSize);
        setLayoutParams(lp);
        // The timer starts only after binding because the first tick fires immediately and writes
        // to tvTimeCount.
        scheduleTimer();
        setViewMode(true);
    }

    private void scheduleTimer() {
        // A TimerTask can be scheduled only once, so calling this a second time with the same task
        // would throw IllegalStateException.
        if (refreshTask == null) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        // A delay of 0 and a period of 1000 ms mean the first update runs at once and then repeats
        // every second.
        timer.schedule(refreshTask, 0, 1000);
    }

    /**
     * A cancelled Timer discards its tasks and cannot schedule again, so the time display stays
     * frozen on this instance afterwards.
     */
    public void cancelTimer() {
        timer.cancel();
    }

    public void setViewMode(boolean isEnable) {
        if (isEnable) {
            tvSignIn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvTimeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.fiancee_line_opacity_30));
            // Resource 0 removes the outer background, leaving only the inner selector visible.
            setBackgroundResource(0);
            llUpView.setBackgroundResource(R.drawable.selector_doctor_sign_in_btn);
        } else {
            tvSignIn.setTextColor(ContextCompat.getColor(getContext(), R.color.fiancee_line_opacity_30));
            tvTimeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.fiancee_line_opacity_30));
            setBackgroundResource(R.drawable.bg_sign_circle_unenable);
            llUpView.setBackgroundResource(R.drawable.icon_sign_circle_unenable);
        }
        setEnabled(isEnable);
    }

    public void setOnSignInListener(OnSignInListener listener) {
        this.onSignInListener = listener;
    }

    /**
     * Told when the user signs in with this view, and when a sign-in attempt runs out of time.
     */
    public interface OnSignInListener {
        void onSignIn();

        void onTimeout();
    }

}
