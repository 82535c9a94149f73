/*
 * GridView that draws light grey cell borders over its children after they draw. It works out the
 * column count from the first child's width. Full rows get right and bottom lines, the last cell
 * of each row gets only a bottom line, and cells of a short last row get only a right line. Extra
 * vertical lines fill the empty slots of that row. onMeasure keeps the width spec but discards the
 * parent's height spec.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 工作平台变形的gridview
 *
 */

public class WorkPlatformGridView extends GridView {
    public WorkPlatformGridView(Context context) {
        super(context);
    }

    public WorkPlatformGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkPlatformGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines sit on top of them.
        super.dispatchDraw(canvas);
        // A missing or zero-width first child would make the column count meaningless, so drawing
        // stops there.
        View localView1 = getChildAt(0);
        //没有子项时无需画线
        if (localView1 == null || localView1.getWidth() == 0) {
            return;
        }
        //列数
        int column = getWidth() / localView1.getWidth();
        //子项的个数；即n
        int childCount = getChildCount();
        Paint localPaint;
        // A new Paint is built on every draw pass.
        localPaint = new Paint();
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setColor(Color.parseColor("#dddddd"));
        int i = 0;
        while (i < childCount) {//子项个数n个
            float downX;
            float downY;
            float upX;
            float upY;
            View cellView = getChildAt(i);
            // Incremented before the tests, so i is the 1-based position of the cell.
            i++;
            // With 4 columns and 10 children, positions 4 and 8 get a bottom line only. Positions
            // 1–3 and 5–7 (up to 10 − 2 = 8) get right and bottom lines. Positions 9 and 10 get a
            // right line only.
            if (i % column == 0) {//每行最后一项，只画下边横线
                downX = cellView.getLeft();
                downY = cellView.getBottom();
                upX = cellView.getRight();
                upY = cellView.getBottom();
            } else if (i <= childCount - childCount % column) {//完整行中的项
                //向右边画线；
                canvas.drawLine(cellView.getRight(), cellView.getTop(), cellView.getRight(), cellView.getBottom(), localPaint);
                //画下边横线；
                downX = cellView.getLeft();
                downY = cellView.getBottom();
                upX = cellView.getRight();
                upY = cellView.getBottom();
            } else { //最后一行不满时，只画右边竖线
                downX = cellView.getRight();
                downY = cellView.getTop();
                upX = cellView.getRight();
                upY = cellView.getBottom();
            }
            canvas.drawLine(downX, downY, upX, upY, localPaint);
        }
        //为最后一行的空位补竖线
        if (childCount % column != 0) {
            for (int j = 0; j < (column - childCount % column); j++) {
                View lastView = getChildAt(childCount - 1);
                canvas.drawLine(lastView.getRight() + lastView.getWidth() * j, lastView.getTop(), lastView.getRight() + lastView.getWidth() * j, lastView.getBottom(), localPaint);
            }
        }
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        // The width spec passes through unchanged. The height spec is replaced by one built from
        // fixed constants, so the parent's height constraint is ignored.
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(0x1FFFFFFF, 0x80000000));
    }
}
