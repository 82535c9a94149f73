/*
 * Vertical letter index: letters are painted in equal-height rows, and a touch maps its y position
 * to a row, highlights that row, shows the letter in an optional TextView and notifies a listener.
 * The letter array is static, so setData on any instance changes what every SideBar draws and
 * hit-tests. dispatchTouchEvent consumes every event; up or cancel clears the selection, restores
 * the background and hides the TextView.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braravan.clinic.app.R;

import java.util.List;

/**
 * 字母排序分类
 */

public class SideBar extends View {
    /**
     * This array is static and shared by all instances, and it stays null until setData is called.
     */
    public static String[] letters;

    private int selectedIndex = -1; //选中项的索引
    private Paint paint = new Paint();
    private TextView textView;  //这里textView是用来显示当前选中的字母的TextView

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        if (letters == null) {
            // The event is consumed even without letters, so touches never pass through to views
            // underneath.
            return true;
        }
        // The y position is scaled by the row count: with height 520 and 26 letters, y 100 gives
        // (100 / 520) * 26 = 5. Positions outside the view can give an index out of range, which
        // the check below ignores.
        final int index = (int) ((y / getHeight()) * letters.length); //计算选中的索引
        switch (action) {
            // Down, move and every other action except up and cancel are handled alike.
            case MotionEvent.ACTION_DOWN:
            default:
                setBackgroundColor(Color.parseColor("#f5f5f5"));
                // Only a change of row fires the listener and redraws, so moving within the same
                // row does nothing.
                if (oldSelected != index) {
                    if (index >= 0 && index < letters.length) {
                        if (listener != null) {
                            if (letters[index] != null) {
                                listener.onTouchingLetterChanged(letters[index]);
                            }
                        }
                        if (textView != null) {
                            textView.setText(letters[index]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.parseColor("#00000000"));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final int width = getWidth();
        if (letters == null || letters.length == 0) {
            return;
        }
        // The row height is an integer, so any leftover pixels stay empty below the last row. Each
        // letter's baseline sits at the bottom of its row, singleHeight * (i + 1).
        final int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.common_match_cold_blue));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(28);
            //如果是选中状态的索引，字体颜色发生变化；
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.common_text_color_secondary));
                paint.setFakeBoldText(true);
            }
            //绘制字母
            final float x = (width / 2) - (paint.measureText(letters[i]) / 2);
            final float y = (singleHeight * i) + singleHeight;
            canvas.drawText(letters[i], x, y, paint);
            // reset drops the highlight color and fake bold, which is why every property is set
            // again at the top of the loop.
            paint.reset();
        }
    }

    /**
     * This replaces the shared static array without redrawing, and a null list throws on size().
     */
    public void setData(List<String> letterList) {
        letters = new String[letterList.size()];
        letterList.toArray(letters);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener; //触摸事件监听器；

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setTextView(TextView mTextView) {
        this.textView = mTextView;
    }
}
