/*
 * Shows a deposit form as a DialogFragment: an amount field, four selectable payment-type labels,
 * an error line and a confirm button. Views and colors are bound in onCreateDialog, after which a
 * text watcher keeps the amount to at most two decimal places. Clicking a type label records its
 * code ("1" to "4") in depositType, highlights only that label and reports the code to the type
 * listener. The confirm button hands the dialog itself to the confirm listener, which can read
 * getAmount and call setErrorMessage; the dialog does not close itself on confirm.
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

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;


public class DepositProductDialog extends DialogFragment {

    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.et_deposit_amount)
    EditText etDepositAmt;

    @BindColor(R.color.common_text_color_primary)
    int colorPrimary;
    @BindColor(R.color.common_view_highlight_color)
    int colorHighlight;

    /**
     * Tag passed to the fragment manager by showIn.
     */
    private final String dialogTag = "deposit_dialog";

    /**
     * Codes stored in depositType and passed to OnTypeSelectListener, one for each label handled
     * in onDepositTypeClick.
     */
    private final String typePost = "1";
    private final String typeCash = "2";
    private final String typeWechat = "3";
    private final String typeAlipay = "4";

    /**
     * Read only in onCreateDialog, so setShowKeyboard must be called before the dialog is created
     * to have any effect.
     */
    private boolean showKeyboard = false;
    private boolean showErrorMsg = true;

    private OnConfirmListener confirmListener;
    private OnTypeSelectListener typeListener;

    /**
     * Empty until the first type label is clicked, and from then on one of the four codes.
     */
    private String depositType = "";

    /**
     * Takes no arguments; listeners and flags are set afterwards through the chained setters.
     */
    public static DepositProductDialog newInstance() {
        final DepositProductDialog fragment = new DepositProductDialog();

        return fragment;
    }

    /**
     * 去掉数字串开头多余的0和末尾的小数点
     */
    private String trimAmount(String value) {
        // Recurses, removing one trailing '.' or one leading '0' per call until neither rule
        // applies, e.g. "007." becomes "007", then "07", then "7". "0.50" comes back unchanged
        // because trailing zeros and a leading "0." are kept, and "." reduces to "".
        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
        } else if (value.startsWith("0") && !value.startsWith("0.") && value.length() > 1) {
            value = value.substring(1);
        } else {
            return value;
        }
        return trimAmount(value);
    }

    private void showKeyboardDelayed(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        // The field must be focusable and hold focus before showSoftInput will open a keyboard for
        // it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request runs after delay ms on the main thread, with the field's own
        // context, which stays set when the dialog has closed by then.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, delay);
    }

    private void highlightType(TextView typeTv) {
        // Every label is reset to the plain background and primary color first, so exactly the
        // passed label ends up highlighted.
        tvCash.setBackgroundResource(R.drawable.bg_frame_stroke_radius8_no_hightlight_corner);
        tvPost.setBackgroundResource(R.drawable.bg_frame_stroke_radius8_no_hightlight_corner);
        tvWechat.setBackgroundResource(R.drawable.bg_frame_stroke_radius8_no_hightlight_corner);
        tvAlipay.setBackgroundResource(R.drawable.bg_frame_stroke_radius8_no_hightlight_corner);

        tvCash.setTextColor(colorPrimary);
        tvPost.setTextColor(colorPrimary);
        tvWechat.setTextColor(colorPrimary);
        tvAlipay.setTextColor(colorPrimary);

        typeTv.setBackgroundResource(R.drawable.bg_frame_stroke_radius8_hightlight_corner);
        typeTv.setTextColor(colorHighlight);
    }

    /**
     * 给文本框加上数字输入限制, 保留小数后两位
     */
    private void limitDecimalInput() {
        // Added once, in onCreateDialog, and needs etDepositAmt already bound.
        etDepositAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 以"."开头时在前面补0
                if (temp.startsWith(".")) {
                    // Inserting runs this watcher again on the new text, so ".567" becomes "0.567"
                    // and the nested pass trims it to "0.56"; this pass can therefore return.
                    s.insert(0, "0");
                    return;
                }
                // 删除"."后面超过2位后的数据
                if (temp.contains(".") && s.length() > 3) {
                    String[] floatDecimals = temp.split("\\.");
                    if (floatDecimals.length > 1 && floatDecimals[1].length() > 2) {
                        // Deletes from two characters after the '.' to the end: "12.3456" (length
                        // 7, decimals "3456") loses indices 7 − 4 + 2 = 5 through 7, leaving
                        // "12.34". The delete reruns the watcher, which then finds nothing to
                        // trim.
                        s.delete(temp.length() - floatDecimals[1].length() + 2, temp.length());
                    }
                }
            }
        });
    }

    /**
     * Setters return this so calls can be chained after newInstance.
     */
    public DepositProductDialog setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    public DepositProductDialog setOnTypeSelectListener(OnTypeSelectListener listener) {
        typeListener = listener;
        return this;
    }

    public DepositProductDialog setShowKeyboard(boolean show) {
        showKeyboard = show;
        return this;
    }

    /**
     * Needs the views bound by onCreateDialog; a resource id of 0 leaves the current text
     * unchanged.
     */
    public void setErrorMessage(int messageRes) {
        if (showErrorMsg && messageRes != 0) {
            tvErrorMsg.setText(messageRes);
        }
    }

    /**
     * show commits a fragment transaction, which throws IllegalStateException once the activity
     * state is saved; the exception is printed and the dialog is simply not shown.
     */
    public void showIn(FragmentActivity activity) {
        try {
            show(activity.getSupportFragmentManager(), dialogTag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims whitespace, then strips leading zeros and a trailing point through trimAmount, so "
     * 05. " gives "5" and an empty field gives "".
     */
    public String getAmount() {
        return trimAmount(etDepositAmt.getEditableText().toString().trim());
    }

    /**
     * Requires bound views like setErrorMessage, and opens the keyboard after 200 ms rather than
     * the 500 ms used at creation.
     */
    public DepositProductDialog showAndFocus() {
        if (showErrorMsg) {
            tvErrorMsg.setVisibility(View.VISIBLE);
        }
        showKeyboardDelayed(etDepositAmt, 200);
        return this;
    }

    @OnClick(R.id.tv_next_step)
    void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before
        // limitDecimalInput and the keyboard request, both of which use etDepositAmt.
        Dialog dialog = new Dialog(getContext(), R.style.alert_theme);
        dialog.setContentView(R.layout.dialog_deposit_product);
        // Back dismisses the dialog, touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, dialog);

        if (showKeyboard) {
            showKeyboardDelayed(etDepositAmt, 500);
        }
        limitDecimalInput();

        return dialog;
    }

    @OnClick({R.id.tv_post, R.id.tv_cash, R.id.tv_wechat, R.id.tv_alipay})
    void onDepositTypeClick(View view) {
        TextView typeTv = null;
        // An id outside the four cases leaves typeTv null and depositType unchanged, so the
        // listener then receives the previous code.
        switch (view.getId()) {
            case R.id.tv_post:
                depositType = typePost;
                typeTv = tvPost;
                break;
            case R.id.tv_cash:
                depositType = typeCash;
                typeTv = tvCash;
                break;
            case R.id.tv_alipay:
                depositType = typeAlipay;
                typeTv = tvAlipay;
                break;
            case R.id.tv_wechat:
                depositType = typeWechat;
                typeTv = tvWechat;
                break;
        }

        if (typeTv != null) {
            highlightType(typeTv);
        }

        if (typeListener != null) {
            typeListener.onTypeSelected(depositType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives this dialog so the handler can call getAmount, setErrorMessage or dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm(DepositProductDialog dialog);
    }

    /**
     * Receives one of the type codes "1" to "4".
     */
    public interface OnTypeSelectListener {
        void onTypeSelected(String type);
    }
}
