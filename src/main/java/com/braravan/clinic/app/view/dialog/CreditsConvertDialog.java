/*
 * Shows a dialog where the user types a number of points to convert and taps convert.
 * onCreateDialog inflates the layout, binds the error text, the input field and the convert click,
 * and can open the keyboard. The listener set through setListener receives the dialog, reads the
 * input with getPoints and can respond with showError and showErrorAndFocus. Those three methods
 * use bound views, so they work only after onCreateDialog has run.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class CreditsConvertDialog extends DialogFragment {

    /**
     * Read in onCreateDialog, so setFocusOnShow has to be called before the dialog is created.
     */
    private boolean focusOnShow = false;

    /**
     * Gates showError and the visibility change in showErrorAndFocus.
     */
    private boolean errorEnabled = true;

    private CreditsConvertConfirmListener listener;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.et_points)
    EditText etPoints;

    public static CreditsConvertDialog newInstance() {

        CreditsConvertDialog dialog = new CreditsConvertDialog();
        return dialog;
    }

    // Decimal input is rejected as empty
    private String sanitizeInput(String s) {
        // Any dot anywhere rejects the whole value: "12.5" and "12." both give "", while "12"
        // passes through. Other non-digit text is not checked here.
        if (s.contains(".")) return "";
        return s;
    }

    /**
     * Focuses the field at once, then asks the input method to show the keyboard after delay
     * milliseconds on a one-shot Timer. A null field does nothing.
     */
    private void showKeyboard(final EditText editText, int delay) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside the task ends the timer's thread after this single run.
                    timer.cancel();

                    // Skips the keyboard if, when the delay ends, the fragment has been detached
                    // or has no context, because getSystemService needs a live context.
                    if (isDetached()) return;
                    if (getContext() == null) return;

                    InputMethodManager inputManager = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, delay);
        }
    }

    /**
     * The watcher's callbacks make no change to the text, so a typed dot stays in the field and is
     * rejected only when getPoints reads the value.
     */
    private void addTextWatcher() {
        etPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.toString().contains(".")) {

                }
            }
        });
    }

    public CreditsConvertDialog setListener(CreditsConvertConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this for chaining; takes effect only if called before the dialog is created.
     */
    public CreditsConvertDialog setFocusOnShow(boolean focus) {
        focusOnShow = focus;
        return this;
    }

    /**
     * A zero id keeps the current message text. The message's visibility is changed only by
     * showErrorAndFocus.
     */
    public void showError(int strId) {
        if (!errorEnabled) return;

        if (strId != 0) {
            tvErrorMsg.setText(strId);
        }
    }

    public void showDialog(FragmentActivity activity) {
        try {
            show(activity.getSupportFragmentManager(), "tag");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public String getPoints() {
        // Trims before checking, so " 30 " gives "30" and " 3.5 " gives "".
        return sanitizeInput(etPoints.getEditableText().toString().trim());
    }

    /**
     * Shows the error text and reopens the keyboard after 200 ms. Returns this so it can follow
     * showError in a chain.
     */
    public CreditsConvertDialog showErrorAndFocus() {

        if (errorEnabled) {
            tvErrorMsg.setVisibility(View.VISIBLE);
        }

        showKeyboard(etPoints, 200);

        return this;
    }

    /**
     * The dialog is not dismissed here, so the listener decides whether to close it after checking
     * the points.
     */
    @OnClick(R.id.tv_convert)
    void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);

        dialog.setContentView(R.layout.dialog_credits_convert);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ButterKnife.bind(this, dialog);

        // While the dialog is first being created, the keyboard request is deferred by 500 ms
        // rather than the 200 ms used after an error.
        if (focusOnShow) {
            showKeyboard(etPoints, 500);
        }
        addTextWatcher();

        return dialog;
    }

    public interface CreditsConvertConfirmListener {
        void onConfirm(CreditsConvertDialog dialog);
    }
}
