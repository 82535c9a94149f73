package com.braravan.clinic.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap toggles it. Every change of the
 * state, by a tap or by setChecked, is told to the OnCheckedChangeListener. With the effect
 * enabled the knob slides to its new place, otherwise it jumps there.
 */
public class SwitchButton extends View {

    private static final int COLOR_CHECKED = 0xFF51D367;
    private static final int COLOR_UNCHECKED = 0xFFDDDDDD;
    private static final int COLOR_UNCHECKED_BACKGROUND = Color.WHITE;
    private static final int ANIMATION_DURATION = 250;

    private boolean checked;
    private boolean enableEffect = true;
    private OnCheckedChangeListener onCheckedChangeListener;

    /** 0 when the knob is on the left (off), 1 on the right (on). */
    private float knobFraction;
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(null);
    }

    /**
     * Taps always toggle the switch; a click listener set from outside is called after that.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes the state; a change is told to the listener.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveKnob();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Whether the knob slides to its new place (true, the default) or jumps there.
     */
    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void moveKnob() {
        float target = checked ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (!enableEffect || !isAttachedToWindow()) {
            knobFraction = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(knobFraction, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                knobFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(52) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(32) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        float radius = height / 2f;
        float border = Math.max(1, dp(1));

        // Track: grey outline with a white inside when off, filled with the on colour when on.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_UNCHECKED, COLOR_CHECKED, knobFraction));
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = border + (radius - border) * knobFraction;
        if (inset < radius) {
            paint.setColor(COLOR_UNCHECKED_BACKGROUND);
            rect.set(left + inset, top + inset, right - inset, bottom - inset);
            float innerRadius = radius - inset;
            canvas.drawRoundRect(rect, innerRadius, innerRadius, paint);
        }

        // Knob.
        float knobRadius = radius - border;
        float knobX = left + radius + (right - left - 2 * radius) * knobFraction;
        paint.setColor(0x33000000);
        canvas.drawCircle(knobX, top + radius + border / 2, knobRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, top + radius, knobRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
