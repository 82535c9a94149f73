/*
 * Counts down in a TextView, writing the remaining seconds through a format string. While it runs,
 * the view is disabled, not clickable and shown in the highlight colour. When it finishes,
 * finishedText is shown and the view is enabled again. Starting, ticking and cancelling come from
 * IntervalCountDownTimer, and the many short methods only forward to start, cancel or onFinish.
 */
package com.braravan.clinic.app.utils;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.widget.IntervalCountDownTimer;

public class TextCountDownTimer extends IntervalCountDownTimer {

    private TextView textView;
    private String textFormat;
    private String finishedText;

    /**
     * Built once in the constructor from the application's highlight colour and reused on every
     * tick.
     */
    private ForegroundColorSpan highlightSpan;

    public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView textView,
                              String textFormat, String finishedText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.textFormat = textFormat;
        this.finishedText = finishedText;
        highlightSpan = new ForegroundColorSpan(
                ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color));
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        // Plain text replaces the spanned tick text, so the highlight goes away.
        textView.setText(finishedText);
        textView.setClickable(true);
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Rounds to whole seconds: 4600 ms shows 5 and 4400 ms shows 4. textFormat must take one
        // integer argument.
        textView.setText(String.format(textFormat, Math.round(millisUntilFinished / 1000f)));
        textView.setEnabled(false);

        // Rebuilt from the formatted string so that the span covers the whole text, then set
        // again.
        Spannable text = new SpannableString(textView.getText().toString());
        text.setSpan(highlightSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    // Other names used by the screens: starting is start(), stopping is cancel(), and putting
    // the label back to its finished state is onFinish().

    public void startCounting() {
        start();
    }

    public void startTimer() {
        start();
    }

    public void startCountDown() {
        start();
    }

    public void stopCounting() {
        cancel();
    }

    public void cancelTimer() {
        cancel();
    }

    public void cancelCountDown() {
        cancel();
    }

    /**
     * These four only rewrite the view. The timer keeps ticking unless one of the cancel methods
     * above is also called.
     */
    public void resetText() {
        onFinish();
    }

    public void resetState() {
        onFinish();
    }

    public void restore() {
        onFinish();
    }

    public void resetCountDown() {
        onFinish();
    }
}
