/*
 * Edit box that shows a clear icon as its right compound drawable while it has focus and holds
 * text. An ACTION_UP inside the icon's band empties the text. The view registers itself as its own
 * focus listener and text watcher. It forwards focus changes to OnFocusChangeCallback and each
 * afterTextChanged to OnAfterTextChangedListener. clearEnabled gates focus tracking, icon updates
 * and tap handling, but not the after-text callback.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braravan.clinic.app.R;

/**
 * 带清除按钮的编辑框
 */
public class WanJiaClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    private OnFocusChangeCallback focusCallback;// 焦点改变监听
    /**
     * Mirrors the last focus change seen while clearing was enabled. It keeps onTextChanged from
     * showing the icon when text changes without focus.
     */
    private boolean focused;
    private boolean clearEnabled = true;
    private OnAfterTextChangedListener afterTextChangedListener;

    public WanJiaClearEditText(Context context) {
        this(context, null);
    }

    public WanJiaClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WanJiaClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.px10));
        // Only the right padding is replaced, by the px20 dimension; the other sides keep their
        // values.
        setPadding(getPaddingLeft(), getPaddingTop(), getResources().getDimensionPixelOffset(R.dimen.px20), getPaddingBottom());
        setClearIconVisible(false);
        // A View holds a single focus listener, so an outside setOnFocusChangeListener call would
        // replace this one. Outside callers use setOnFocusListener instead.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }



    @Override
    public void afterTextChanged(Editable s) {
        if(afterTextChangedListener != null) {
            afterTextChangedListener.onAfterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While clearing is disabled, focus changes are neither tracked nor forwarded to
        // focusCallback.
        if (!clearEnabled)
            return;
        focused = hasFocus;
        if (focusCallback != null)
            focusCallback.onFocusChanged(hasFocus);
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused && clearEnabled)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearEnabled) {
            // Index 2 is the right drawable in left, top, right, bottom order; with no icon a tap
            // changes nothing.
            if (getCompoundDrawables()[2] != null) {
                // The band runs from the inner edge of the compound padding to the plain right
                // padding. For example, width 600, right padding 20, a 40 px icon and 10 px
                // drawable padding give 530 < x < 580.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    // Emptying the text fires onTextChanged, which hides the icon while focused.
                    this.setText("");
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling run after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 
     * 设置清除图标的显示与隐藏
     * 
     */
    public void setClearIconVisible(boolean visible) {
        // A resource id of 0 means no drawable, so passing false removes the icon.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? R.drawable.icon_edittext_clear : 0, 0);
    }

    /**
     * The flag only takes effect on the next focus, text or touch event; an icon already shown
     * stays.
     */
    public void setIsNeedClearBtn(boolean isNeed) {
        clearEnabled = isNeed;
    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener afterTextChangedListener) {
        this.afterTextChangedListener = afterTextChangedListener;
    }

    public interface OnAfterTextChangedListener {
        public void onAfterTextChanged(Editable s);
    }

    public void setOnFocusListener(OnFocusChangeCallback paramOnFocusChangeCallback) {
        focusCallback = paramOnFocusChangeCallback;
    }

    public interface OnFocusChangeCallback {
        public void onFocusChanged(boolean hasFocused);
    }

}
