/*
 * Provides a decimal input field that caps how many digits may appear before and after the decimal
 * point, with an optional unit label beside it. init inflates the layout, binds the views and
 * reads the limits and unit from XML attributes. It then registers this view as the field's focus
 * and text listener and as its own click listener. Each edit passes through afterTextChanged,
 * which removes the character before the cursor when a limit is exceeded and then reports the text
 * to an optional TextChangedListener. Both limits default to Integer.MAX_VALUE, which means no
 * limit.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

public class DigitLimitEditText extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.et_digit_limit)
    EditText etDigitLimit;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindDimen(R.dimen.px18)
    int vPadding;
    private int integerLimit = Integer.MAX_VALUE;
    private int decimalLimit = Integer.MAX_VALUE;
    private String unit;

    public DigitLimitEditText(Context context) {
        this(context, null);
    }

    public DigitLimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflation must come before ButterKnife.bind, which looks up the child views and resolves
        // vPadding; setPadding reads that value, so it must follow the bind.
        LayoutInflater.from(getContext()).inflate(R.layout.view_digit_linit_et, this, true);
        ButterKnife.bind(this);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPadding(vPadding, 0, vPadding, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_common_frame_stroke);
        // When the view is built in code without attributes, the limits stay unlimited and no unit
        // label is shown.
        if (attrs != null) {
            try {
                //获取自定义属性和默认值
                TypedArray mtypedArray = getContext().obtainStyledAttributes(attrs,
                        R.styleable.DigitLimitEditText);
                // Attributes are read by styleable index: index 2 is the integer limit, 0 the
                // decimal limit and 1 the unit; a missing attribute keeps the MAX_VALUE default.
                integerLimit = mtypedArray.getInt(2, Integer.MAX_VALUE);
                decimalLimit = mtypedArray.getInt(0, Integer.MAX_VALUE);
                unit = mtypedArray.getString(1);
                //一定要调用这个方法，返放TypeArray对象
                mtypedArray.recycle();
            } catch (Exception e) {
            }
        }
        tvUnit.setText(unit);
        tvUnit.setVisibility(TextUtils.isEmpty(unit) ? GONE : VISIBLE);
        etDigitLimit.setOnFocusChangeListener(this);
        etDigitLimit.addTextChangedListener(this);
        setOnClickListener(this);
    }

    public void setMaxLength(int max) {
        // Replaces every filter already on the field with a single length cap.
        etDigitLimit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }


    public void setIntegerLimit(int integerLimit) {
        this.integerLimit = integerLimit;
        // Re-registering the watcher does not re-check text already entered; the new limit applies
        // from the next edit.
        etDigitLimit.removeTextChangedListener(this);
        etDigitLimit.addTextChangedListener(this);
    }

    public void setDecimalLimit(int decimalLimit) {
        this.decimalLimit = decimalLimit;
        etDigitLimit.removeTextChangedListener(this);
        etDigitLimit.addTextChangedListener(this);
    }

    public void setInputUnit(String unit) {
        this.unit = unit;
        tvUnit.setText(this.unit);
        tvUnit.setVisibility(TextUtils.isEmpty(this.unit) ? GONE : VISIBLE);
    }

    private TextChangedListener textChangedListener;

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public EditText getEtDigitLimit() {
        return etDigitLimit;
    }

    @Override
    public void onClick(View v) {
        // Tapping the framed row, such as its padding, moves focus into the field.
        if (!etDigitLimit.hasFocus())
            etDigitLimit.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The frame is highlighted while the field has focus and goes back to the plain stroke
        // when focus leaves.
        setBackgroundResource(hasFocus ? R.drawable.bg_common_frame_highlight : R.drawable.bg_common_frame_stroke);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //整数位和小数点后位数限制
        int beforPos = etDigitLimit.getSelectionStart();
        int afterPos = etDigitLimit.getSelectionEnd();
        // When there is no usable cursor position (0 or -1), the end of the text stands in, so the
        // last character is the one removed.
        if (beforPos < 1) {
            beforPos = s.length();
            afterPos = s.length();
        }
        if (s.toString().contains(".")) {
            int decimalPos = s.toString().indexOf(".");
            // Example with integerLimit 3 and decimalLimit 2: typing 6 at the end of "123.45"
            // gives "123.456". decimalPos is 3, which is not above 3, but 7 - 1 - 3 = 3 decimals
            // exceed 2, so delete(6, 7) gives back "123.45".
            if (decimalPos > integerLimit || (s.length() - 1 - decimalPos) > decimalLimit) {
                // Deleting from the Editable runs afterTextChanged again on the shortened text
                // before this call continues.
                s.delete(beforPos - 1, afterPos);
            }
        } else {
            if (s.toString().length() > integerLimit) {
                s.delete(beforPos - 1, afterPos);
            }
        }
        // The listener receives the text after any trimming above.
        if (textChangedListener != null) textChangedListener.onValueChanged(s.toString());
    }

    /**
     * Callback for the field's text after each edit and limit check.
     */
    public interface TextChangedListener {
        void onValueChanged(String s);
    }
}
