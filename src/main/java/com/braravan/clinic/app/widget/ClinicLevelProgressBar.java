/*
 * Draws a horizontal level bar: a background line across the full width, a progress line from the
 * left edge to progressX, and a round knob at progressX. setProgress turns a value into a target x
 * within the current level's range and animates the knob there from the left over one second.
 * Levels "0" to "3" use thresholds in levelValues, which default to 0, 20000, 60000 and 180000.
 * Width comes from onMeasure, so setProgress should run after measurement. The level must be set
 * first, through setLevel or the three-argument setProgress, because switching on a null string
 * throws a NullPointerException.
 */
package com.braravan.clinic.app.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * description：等级进度条
 */
public class ClinicLevelProgressBar extends View {
    //高
    private int height;
    //宽度
    private int width;
    //圆角
    private int radius;
    /**
     * The upper threshold of the current level, used as the denominator when scaling progress to
     * width.
     */
    private int levelMax;
    private String level;

    //画笔
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint knobPaint;
    //进度条是连续的path
    private Path path;
    /**
     * centerY and radius are both half the measured height, set in onMeasure.
     */
    private int centerY;
    /**
     * targetX is where the animation ends; progressX is the current animated knob position that
     * onDraw uses.
     */
    private int targetX;
    private ValueAnimator animator;
    private int strokeWidth = StringUtils2.dpToPxForStroke(getContext(), 2.0F);
    private int progressX;

    /**
     * Copied into levelValues in initPaints; later changes to levelValues do not touch these
     * fields.
     */
    private int zeroLevelValue= 0;
    private int level1Value= 20000;
    private int level2Value=60000;
    private int level3Value=180000;
    private AnimationEndListener animatorListener;
    private List<Integer> levelValues;
    private List<String> labels;

    public ClinicLevelProgressBar(Context context) {
        this(context, null);
    }

    public ClinicLevelProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClinicLevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This 4dp radius only lasts until the first onMeasure, which replaces it with half the
        // height.
        radius = StringUtils2.dpToPx(getContext(), 4.0F);
        initPaints(context);
    }

    private void runProgressAnimation() {
        // Each run starts at radius, not at the current position, so every setProgress call
        // replays from the left edge.
        animator = ValueAnimator.ofInt(radius, targetX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressX = (int) animation.getAnimatedValue();
                ClinicLevelProgressBar.this.invalidate();
            }
        });
        animator.setDuration(1000);
        animator.start();
        // The listener is added after start(), but the end callback comes about 1000 ms later, so
        // onAnimationEnd is still delivered.
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animatorListener != null) {
                    animatorListener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void initPaints(Context context) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setColor(getResources().getColor(R.color.color_393835));
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.color_e8daba));


        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(getResources().getColor(R.color.color_e8daba));
        knobPaint.setStyle(Paint.Style.FILL);

        path = new Path();

        // Default thresholds; index i is the lower bound of level i.
        levelValues =new ArrayList<>();
        levelValues.add(zeroLevelValue);
        levelValues.add(level1Value);
        levelValues.add(level2Value);
        levelValues.add(level3Value);
    }

    private void drawProgress(Canvas canvas) {
        //绘制背景
        path.moveTo(0, centerY);
        path.lineTo(width, centerY);
        canvas.drawPath(path, backgroundPaint);

        //绘制旋钮
        if (width - radius <= progressX) {
            progressX = width - radius;
        }
        canvas.drawCircle(progressX, centerY, radius, knobPaint);

        //绘制进度条
        path.reset();
        path.moveTo(0, centerY);
        path.lineTo(progressX, centerY);
        canvas.drawPath(path, progressPaint);
    }

    /**
     * Progress is scaled against the next threshold, not measured from the current one. For
     * example, at level "1" with the default thresholds, progress 30000 and width 600, levelMax is
     * 60000 and targetX is 300. Level "3" goes straight to full width, and any other level string
     * keeps the previous targetX. Before measurement width is 0, so targetX becomes 0 and is then
     * raised to radius.
     */
    public ClinicLevelProgressBar setProgress(int progress) {
        switch (level) {
            case "0":
                levelMax = levelValues.get(1);
                targetX = (int) (width * (progress * 1.0f / levelMax));
                break;
            case "1":
                levelMax = levelValues.get(2);
                targetX = (int) (width * (progress * 1.0f/ levelMax));
                break;
            case "2":
                levelMax = levelValues.get(3);
                targetX = (int) (width * (progress * 1.0f/ levelMax));
                break;
            case "3":
                targetX = width;
                break;
        }
        // Keeps the knob from starting off the left edge; values past the width are clamped later
        // in drawProgress.
        if (targetX <= radius) {
            targetX = radius;
        }
        runProgressAnimation();
        return this;
    }


    /**
     * Takes the level bounds (the first four are the thresholds of levels "0" to "3") and labels,
     * picks the level the progress falls in and animates to it as setProgress(int) does.
     */
    public ClinicLevelProgressBar setProgress(int progress, ArrayList<Integer> levels, ArrayList<String> labels) {
        // Labels are replaced only when non-null.
        if (labels != null) {
            this.labels = labels;
        }
        // Only the first four values are used, and a list shorter than four keeps the current
        // thresholds.
        if (levels != null && levels.size() >= 4) {
            levelValues.clear();
            levelValues.addAll(levels.subList(0, 4));
        }
        // Picks the highest level whose threshold progress reaches. With the defaults, 70000
        // passes 20000 and 60000 but not 180000, so the level is "2" and setProgress scales 70000
        // against 180000.
        level = "0";
        for (int i = 1; i < levelValues.size(); i++) {
            if (progress >= levelValues.get(i)) {
                level = String.valueOf(i);
            }
        }
        return setProgress(progress);
    }

    /**
     * Only stores the level; nothing is redrawn until setProgress runs.
     */
    public ClinicLevelProgressBar setLevel(String level) {
        this.level = level;
        return this;
    }

    //设置标签和等级数值对照表
    public ClinicLevelProgressBar setLevelData(ArrayList<String> labels, ArrayList<Integer> levels) {
        if (labels != null) {
            this.labels = labels;
        }
        // Unlike the three-argument setProgress, this takes the list only when it has exactly four
        // values.
        if (levels != null && levels.size() == 4) {
            levelValues.clear();
            levelValues.addAll(levels);
        }
        return this;
    }


    public int getRadius() {
        return radius;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // end() jumps to the final value and calls onAnimationEnd, so the finish listener also
            // fires on detach.
            animator.end();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        centerY = height / 2;
        radius = height / 2;
        // Every measure pass puts the knob back at the left edge until the next setProgress or
        // animation frame moves it.
        progressX = radius;
    }

    public void setAnimatorListener(AnimationEndListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public interface AnimationEndListener {
        public void onAnimationFinished();
    }

    /**
     * Recolors the progress line and the knob; the background line keeps its color.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);

        knobPaint.setColor(color);
        invalidate();
    }
}
