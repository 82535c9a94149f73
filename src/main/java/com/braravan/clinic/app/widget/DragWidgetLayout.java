/*
 * Lets the user drag an image up and down along the right edge of this frame, and reports a tap on
 * it through DragListener. A touch-down inside the image's hit rectangle is intercepted, which
 * sends the rest of the gesture to onTouchEvent. Move events then reposition the image through its
 * RelativeLayout margins. A release that never moved more than 10 pixels from the down point calls
 * onDrop.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

/*************************************************************
 * 作 用：　图片可以拖动的
 *************************************************************/
public class DragWidgetLayout extends FrameLayout {
    private int dragHeight, dragWidth, layoutWidth, layoutHeight;
    private boolean dragging = false;
    private boolean mayClick = false;
    private DragListener callBack;

    @BindView(R.id.iv_drag)
    ImageView m_ivDrag;

    public void setCallBack(DragListener callBack) {
        this.callBack = callBack;
    }

    public interface DragListener {
        void onDrop();
    }

    public DragWidgetLayout(Context context) {
        this(context, null);
    }

    public DragWidgetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragWidgetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.drag_widget_layout, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * CENTER_VERTICAL only needs removing once; after that the margins alone place the image.
     */
    private boolean rulesInitialized = false;

    /**
     * 向右拖动的时候 不用处理
     */
    private void moveDragView(float x, float y) {
        int top;
        // The left margin is fixed so the image sits against the frame's right side; only the
        // vertical position follows the finger.
        int l = layoutWidth-dragWidth;
        // Centres the image on the finger and clamps it inside the frame: with layoutHeight 800
        // and dragHeight 100, y 30 gives -20 and becomes 0, and y 790 gives 740 and becomes 700.
        top = (int) (y - dragHeight / 2);
        if (top <= 0) {
            top = 0;
        }
        if (top > layoutHeight - dragHeight) {
            top = layoutHeight - dragHeight;
        }

        // The cast requires the image's parent in drag_widget_layout to be a RelativeLayout; the
        // right and bottom margins take up the remaining space, so the right margin is 0.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) m_ivDrag.getLayoutParams();
        lp.setMargins(l, top, layoutWidth - l - dragWidth, layoutHeight - top - dragHeight);
        if (!rulesInitialized) {
            rulesInitialized = true;
            //center vertical
            clearRule(lp.getRules(), RelativeLayout.CENTER_VERTICAL);
        }

        m_ivDrag.setLayoutParams(lp);
        requestLayout();
    }

    /**
     * Writing 0 into a rule's slot removes that rule, so the top margin alone decides the vertical
     * position.
     */
    private void clearRule(int[] rules, int ruleConstant) {
        rules[ruleConstant] = 0;
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            Rect rect = new Rect();
            if (m_ivDrag != null) {
                // Sizes are read on each down so the clamping in moveDragView uses current
                // measurements.
                updateSizes();
                m_ivDrag.getHitRect(rect);
            }
            if (rect.contains((int) x, (int) y)) {
                dragging = true;
                mayClick = true;
                downX = x;
                downY = y;
                // Claiming the down event sends this event and the rest of the gesture to
                // onTouchEvent instead of the children.
                return true;
            }
        }
        return false;
    }

    private void updateSizes() {
        layoutWidth = getWidth();
        layoutHeight = getHeight();
        dragWidth = m_ivDrag.getWidth();
        dragHeight = m_ivDrag.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mayClick && null != callBack) {
                    callBack.onDrop();
                }
            // ACTION_UP falls through to here, so release and cancel both clear the flags, but
            // only UP can call onDrop.
            case MotionEvent.ACTION_CANCEL:
                mayClick = false;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);
                // Straight-line movement beyond 10 pixels turns the gesture into a drag: dx 6 and
                // dy 8 give exactly 10, which still counts as a tap.
                if (Math.sqrt(dx * dx + dy * dy) > 10)
                    mayClick = false;
                if (dragging) {
                    moveDragView(x, y);
                }
                break;
        }
        return dragging || super.onTouchEvent(event);
    }

}
