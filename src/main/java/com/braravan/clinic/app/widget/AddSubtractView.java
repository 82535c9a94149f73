/*
 * Provides a numeric stepper: a minus button, an EditText and a plus button, inflated from
 * view_add_subtract and bound with ButterKnife. A button click parses the current text, steps it
 * by one and writes it back, truncated to an integer or as a float depending on integerMode.
 * Unless hintEnabled was cleared, the click also hides the soft keyboard. An InputWatcher checks
 * every edit with isValidNumber, puts the previous text back when the check fails, and passes
 * accepted non-empty text to the TextChangeListener. Clicking the field makes it focusable and
 * forces the keyboard open; the done, go or none action hides the keyboard again.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 加减法输入框
 */

public class AddSubtractView extends LinearLayout implements View.OnClickListener{

    public interface TextChangeListener {
        void onTextChange(String content);
    }

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_subtract)
    LinearLayout llSubtract;
    @BindView(R.id.edt_num)
    EditText edtNum;

    private InputMethodManager inputMethodManager;

    private boolean integerMode = true;//是否是整数模式,输入不考虑小数
    private boolean hintEnabled = true;//点击时是否隐藏键盘

    public AddSubtractView(Context context) {
        this(context, null);
    }

    public AddSubtractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int buttonSize;
    private int editWidth;

    public AddSubtractView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AddSubtractView);

        // Both sizes default to 0 when the attribute is missing, and onFinishInflate applies them
        // only when both are non-zero.
        buttonSize = a.getDimensionPixelSize(1, 0);
        editWidth = a.getDimensionPixelSize(0, 0);

        a.recycle();

        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_add_subtract, this, true);
        // Binding must follow the inflate so that the three bound views already exist.
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        llAdd.setOnClickListener(this);
        llSubtract.setOnClickListener(this);
        edtNum.setOnClickListener(this);

        // 监听文本框内容变化
        edtNum.addTextChangedListener(textWatcher);

        // 监听软件盘按键的事件
        edtNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the EditText go on with its default handling of the action
                // after the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NONE) {
                    setHintSoftInpt();
                }
                return false;
            }
        });

    }

    private float getNumber() {
        float num;
        try {
            // Text that is not a number, such as an empty field or a lone dot, falls back to 0, so
            // the buttons still work on a blank field.
            num = Float.valueOf(edtNum.getText().toString());
        } catch (Exception e) {
            num = 0f;
            e.printStackTrace();
        }

        return num;
    }

    private void setTextByNum(float num) {
        // Integer mode truncates toward zero, so 2.7 is shown as 2; decimal mode uses Float's
        // string form, so 3 is shown as 3.0.
        if (integerMode) {
            edtNum.setText(((int) num) + "");
        } else {
            edtNum.setText(num + "");
        }
    }

    private TextChangeListener textListener;

    public void setMyTextWatcher(TextChangeListener listener) {
        textListener = listener;
    }

    /**
     * A dot at index 1 or later allows at most one character after it and at most five before it.
     * With no dot, or a dot at index 0, the whole string may have at most five characters. For
     * example 12.34 fails, 12345.6 passes and 123456 fails.
     */
    public boolean isValidNumber(String number) {
        int len = number.length();

        int pos = number.indexOf(".");

        if (pos > 0) {//有小数点
            if (len - pos > 2) {//小数点后面最多一位
                return false;
            }

            if (pos > 5) {//小数的时候,小数点前面只能输入5位数
                return false;
            }
        } else {
            if (len > 5) {//没小数的时候,整个号码最多由5位组成
                return false;
            }
        }

        return true;
    }

    private class InputWatcher implements TextWatcher {

        /**
         * These fields carry state from beforeTextChanged and onTextChanged into afterTextChanged
         * for the same edit.
         */
        private String beforeText;
        private String currentText;
        private boolean validInput;
        private int cursorPos;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentText = s.toString();
            validInput = isValidNumber(currentText);
            if (!validInput) {
                // start is where the rejected edit began in the old text, so it marks where the
                // cursor goes once the old text is restored.
                cursorPos = start;
            }
        }

        /**
         * An empty field is left as it is and is not reported to the listener.
         */
        @Override
        public void afterTextChanged(Editable s) {
            //处理数字不规范的情况

            if (TextUtils.isEmpty(edtNum.getText().toString())) {//为空的情况

            } else {//不为空的时候进行判断处理
                // Any exception from restoring the text, moving the cursor or calling the listener
                // is caught and dropped.
                try {
                    if (!(validInput)) {
                        // setText re-enters this watcher with the restored text, which passes the
                        // check in that nested call before the cursor is moved here.
                        edtNum.setText(beforeText);
                        edtNum.setSelection(cursorPos);
                    }
                    if (textListener != null) {
                        textListener.onTextChange(edtNum.getText().toString());
                    }
                } catch (Exception e) {

                }

            }

        }

    }

    /**
     * Being a field initializer, the watcher already exists when the constructor body calls
     * initView and registers it.
     */
    private InputWatcher textWatcher = new InputWatcher();

    public EditText getEdit() {
        return edtNum;
    }

    public String getEditValue() {
        return edtNum.getText().toString();
    }

    public void setEditValue(String value) {
        edtNum.setText(value);
    }

    /**
     * The cursor is moved after the last character so that typing continues at the end; a null or
     * empty value skips that step.
     */
    public void setEditValueSelection(String value) {
        edtNum.setText(value);
        if (!TextUtils.isEmpty(value)) {
            edtNum.setSelection(value.length());
        }
    }

    /**
     * 设置点击时不隐藏键盘
     */
    public void setFlagShowSIWhenAs() {
        // With hintEnabled cleared, later clicks on the buttons leave the keyboard as it is.
        hintEnabled = false;
    }

    /**
     * 隐藏键盘
     */
    public void setHintSoftInpt() {
        // The field loses focusability here. A later tap still reaches onClick, which calls
        // setShowSoftInput to make the field focusable again.
        edtNum.setFocusable(false);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(edtNum.getWindowToken(), 0);
        }
    }

    /**
     * 设置输入模式为小数
     */
    public void setInputTypeDecimal() {
        edtNum.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置输入类型为只能包含0-9和点

        // With integerMode off, the plus and minus buttons also keep the fractional part.
        integerMode = false;
    }

    /**
     * 设置显示键盘
     */
    public void setShowSoftInput() {
        // setHintSoftInpt clears focusability, so it is restored before focus is requested.
        edtNum.setFocusable(true);
        edtNum.setFocusableInTouchMode(true);
        edtNum.requestFocus();
        edtNum.findFocus();
        inputMethodManager.showSoftInput(edtNum, InputMethodManager.SHOW_FORCED);
    }

    public void setMaxNum(int maxLen){
        // Replaces every filter on the field with one length cap; isValidNumber still applies its
        // own limits through the watcher.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }

    @Override
    public void onClick(View v) {
        // The number is read before the keyboard is hidden or the text changes, so every branch
        // works on the value shown at the moment of the click.
        float num = getNumber();

        if (hintEnabled) {
            setHintSoftInpt();
        }

        switch (v.getId()) {
            case R.id.ll_add://加号

                // The sum goes through BigDecimal at six decimal places to drop float noise: 1.1f
                // + 1 widens to about 2.0999999046, which rounds to 2.100000 and converts back to
                // 2.1f.
                float add = new BigDecimal(num + 1).setScale(6, RoundingMode.HALF_UP).floatValue();

                setTextByNum(add);

                break;

            case R.id.ll_subtract://减号
                // Zero or negative values are not stepped down, and a result below zero is
                // clamped, so 0.5 minus 1 gives -0.5, which becomes 0. The text is rewritten in
                // every case, so a blank field becomes zero.
                if (num > 0f) {
                    float subtract = new BigDecimal(num - 1).setScale(6, RoundingMode.HALF_UP).floatValue();
                    if (subtract < 0f) {
                        subtract = 0f;
                    }

                    num = subtract;
                }
                setTextByNum(num);

                break;

            case R.id.edt_num:
                setShowSoftInput();
                break;
             default:

                 break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs when this view is inflated from XML, after the constructor. The
        // attribute sizes then replace the children's layout params, making the field editWidth
        // wide and as tall as the buttons.
        if (buttonSize != 0 && editWidth != 0) {//组内带尺寸
            llAdd.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
            llSubtract.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
            edtNum.setLayoutParams(new LayoutParams(editWidth, buttonSize));
        }


    }
}
