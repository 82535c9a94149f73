/*
 * Draws a circular progress indicator: a full ring in the track color, a progress arc or filled
 * sector starting at the top, and an optional centred percentage. The three-argument constructor
 * reads colors, sizes, maximum, text flag and style from layout attributes, falling back to app
 * color resources and numeric defaults, and configures the shared Paint once. onDraw recomputes
 * the geometry from the view width on every pass and reuses the single Paint and RectF, switching
 * their style, color and stroke width step by step. setCurrentProgress clamps to the maximum and
 * requests a redraw from any thread, while the other setters only store values that the next draw
 * picks up.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braravan.clinic.app.R;

/**
 * 带数字进度的圆型进度条
 *
 */
public class RoundProgressBar extends View {

    /**
     * 进度条宽度
     */
    private float roundWidth;
    /**
     * 自定义文字颜色
     */
    private int textColor;
    /**
     * 文字大小
     */
    private int textSize;
    /**
     * 进度条颜色
     */
    private int roundColor;
    /**
     * 进度条显示颜色
     */
    private int progressColor;
    /**
     * 最大进度
     */
    private int maxProgress;
    /**
     * 当前进度
     */
    private int currentProgress = 45;
    /**
     * 文字可见
     */
    private boolean textDisplayable;
    /**
     * 样式
     */
    private int style = 1;

    // 用于绘制圆弧的区域大小
    private RectF arcBounds = new RectF();
    // 画笔
    private Paint paint = new Paint();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These resource colors are only fallbacks, passed as defaults to the getColor reads below
        // and used when the layout does not set the attribute.
        roundColor = ContextCompat.getColor(context, R.color.common_border_line);
        progressColor = ContextCompat.getColor(context, R.color.common_view_highlight_color);
        textColor = ContextCompat.getColor(context, R.color.common_text_color_secondary);

        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        // 按 R.styleable.RoundProgressBar 中的属性下标读取
        roundColor = mTypeArray.getColor(1, roundColor);
        progressColor = mTypeArray.getColor(2, progressColor);
        textColor = mTypeArray.getColor(6, textColor);
        // The defaults 15 and 5 are raw pixels, not dp, because getDimensionPixelSize returns a
        // default value unchanged.
        textSize = mTypeArray.getDimensionPixelSize(7, 15);
        roundWidth = mTypeArray.getDimensionPixelSize(3, 5);
        maxProgress = mTypeArray.getInt(0, 100);
        textDisplayable = mTypeArray.getBoolean(5, true);
        // Style 0 draws a stroked arc and 1 a filled sector, while any other value draws no
        // progress at all; the attribute default of 0 replaces the field initializer of 1.
        style = mTypeArray.getInt(4, 0);

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        mTypeArray.recycle();

        paint.setAntiAlias(true);// 消除锯齿
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * The synchronized getters share the instance lock with setCurrentProgress and setMaxProgress,
     * so a reader sees a whole update.
     */
    public synchronized int getCurrentProgress() {
        return currentProgress;
    }


    public synchronized int getMaxProgress() {
        return maxProgress;
    }


    public int getProgressColor() {
        return progressColor;
    }


    public int getRoundColor() {
        return roundColor;
    }


    public float getRoundWidth() {
        return roundWidth;
    }

    public int getStyle() {
        return style;
    }


    public int getTextColor() {
        return textColor;
    }


    public int getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius subtracts half the stroke so the outer edge of the ring touches the view
        // edge: a width of 200 with roundWidth 10 gives centre 100 and radius 95.
        int centreX = getWidth() / 2; // 获取圆心的x坐标
        int centreY = getWidth() / 2; // 获取圆心的y坐标
        int radius = (int) (centreX - roundWidth / 2); // 圆环的半径

        // 画外环
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(roundColor); // 设置外环的颜色
        paint.setStrokeWidth(roundWidth); // 设置外环的宽度
        canvas.drawCircle(centreX, centreY, radius, paint); // 画出圆环
        // 依次画进度条
        paint.setColor(progressColor); // 设置进度的颜色
        // The bounds form a square of side 2 * radius around the centre, so the arc lies exactly
        // on the ring drawn above.
        arcBounds.set(centreX - radius, centreX - radius, centreX + radius,
                centreX + radius);// 设置一个要绘制弧形的边界
        switch (style) {
            case 0: // 空心
                paint.setStyle(Paint.Style.STROKE);
                // The guard skips drawing when maxProgress is 0. The sweep is integer math:
                // progress 45 of 100 gives 360 * 45 / 100 = 162 degrees, drawn clockwise from 270,
                // which is twelve o'clock.
                if (maxProgress != 0)
                    canvas.drawArc(arcBounds, 270, 360 * currentProgress / maxProgress, false, paint); // 根据进度画圆弧
                break;
            case 1: // 实心
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // With useCenter true the two arc ends are joined to the centre, giving a pie
                // slice; nothing is drawn at progress 0.
                if (currentProgress != 0)
                    canvas.drawArc(arcBounds, 270, 360 * currentProgress / maxProgress, true, paint);
                break;
            default:
                break;
        }
        paint.setColor(textColor); // 设置百分比字符串颜色大小等
        // The stroke width is reset so the ring's thick stroke does not thicken the text glyphs.
        paint.setStrokeWidth(0);
        // For example, progress 1 of 3 gives 0.333 * 100, which is truncated to 33.
        int percent = (int) (((float) currentProgress / (float) maxProgress) * 100);  // 中间的进度百分比，先转换成float在进行除法运算,不然都为0
        float textWidth = paint.measureText(percent + "%");   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // The text is hidden at 0% and whenever textDisplayable is false. The baseline at centreY
        // + textSize / 2 roughly centres the digits vertically.
        if (percent != 0 && textDisplayable) {
            // 画出百分比
            canvas.drawText(percent + "%", centreX - textWidth / 2, centreY + textSize / 2, paint); // 画出数字加%
        }
    }


    public synchronized void setCurrentProgress(int currentProgress) {

        // Negative values throw, and values above the maximum are clamped: 150 with a maximum of
        // 100 stores 100.
        if (currentProgress < 0) {
            throw new IllegalArgumentException("Progress not less than 0");
        }
        if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        }
        if (currentProgress <= maxProgress) {
            this.currentProgress = currentProgress;
            // postInvalidate queues a redraw and, unlike invalidate, may be called from a non-UI
            // thread.
            postInvalidate();
        }
    }

    /**
     * Zero is accepted. currentProgress is neither re-clamped nor redrawn here, so the new maximum
     * shows on the next draw.
     */
    public synchronized void setMaxProgress(int maxProgress) {

        if (maxProgress < 0) {
            throw new IllegalArgumentException("Max Progress not less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }


    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setStyle(int style) {
        this.style = style;
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextDisplayable(boolean textDisplayable) {
        this.textDisplayable = textDisplayable;
    }

    /**
     * The Paint text size is updated immediately because the constructor sets it only once and
     * onDraw never sets it again.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

}
