/*
 * Cycles through a list of notices in a TextSwitcher, sliding each one in vertically or
 * horizontally depending on an XML attribute. startScroll posts a ScrollTask, which sends one
 * message. The handler shows the current notice, advances the index, and sends the message again
 * after 3 s (vertical) or 6 s (horizontal). The loop runs until stopScroll removes the pending
 * message. previousIndex keeps track of the notice now on screen for getCurrentNotice.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.braravan.clinic.app.R;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int ANIM_TYPE_VERTICAL = 0;
    private static final int ANIM_TYPE_HORIZONTAL = 1;

    private static final int WHAT_CHAT = 1;

    private Context context;

    private List<Notice> notices;
    private int currentIndex = 0;
    private int previousIndex = 0;

    private int animationType = 0;

    private Handler handler;

    private boolean hasNotices = true;

    private ScrollTask scrollTask;

    public AutoScrollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initAnimations();
    }

    /**
     * 读取属性
     *
     * @param context 上下文对象
     * @param attrs   属性数组
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // The animation type is read from index 0 of the AutoScrollTextView styleable and defaults
        // to vertical.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollTextView);
        //动画类型
        animationType = typedArray.getInt(0, ANIM_TYPE_VERTICAL);
        typedArray.recycle();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        notices = new ArrayList<>();
        setFactory(this);
        // The no-argument Handler attaches to the looper of the thread that builds the view, so
        // its messages run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // notices starts out empty, so setNoticeList must be given a non-empty list before
                // startScroll, or this lookup throws.
                AutoScrollTextView.this.setText(notices.get(currentIndex).text);
                previousIndex = currentIndex;
                currentIndex = nextIndex();
                // Re-sending the same message is what keeps the rotation going. Removing WHAT_CHAT
                // ends it.
                sendEmptyMessageDelayed(WHAT_CHAT, animationType == ANIM_TYPE_HORIZONTAL ? 6000 : 3000);
            }
        };

        // Any other attribute value leaves the switcher without in and out animations.
        switch (animationType) {
            case ANIM_TYPE_VERTICAL:
                setInAnimation(context, R.anim.scroll_down_in);
                setOutAnimation(context, R.anim.scroll_top_out);
                break;

            case ANIM_TYPE_HORIZONTAL:
                setInAnimation(context, R.anim.scroll_right_in);
                setOutAnimation(context, R.anim.scroll_left_out);
                break;

            default:
                break;
        }
    }

    /**
     * Advances and wraps around. With 3 notices the index runs 0, 1, 2, 0. With a single notice it
     * stays at 0.
     */
    private int nextIndex() {
        currentIndex = currentIndex < notices.size() - 1 ? ++currentIndex : 0;
        return currentIndex;
    }

    public void startScroll() {
        // Clearing any earlier task or pending message first ensures only one message chain is
        // running.
        stopScroll();

        if (scrollTask == null) {
            scrollTask = new ScrollTask();
        }
        handler.post(scrollTask);
    }

    public void stopScroll() {
        if (scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }
        handler.removeMessages(WHAT_CHAT);
    }

    /**
     * Returns the notice shown most recently, not the one queued next. It throws if the list is
     * empty.
     */
    public Notice getCurrentNotice() {
        return notices.get(previousIndex);
    }

    /**
     * Returns the field itself, so changes made by the caller affect the rotation.
     */
    public List<Notice> getNoticeList() {
        return notices;
    }

    @Override
    public View makeView() {
        // TextSwitcher calls this factory for each child view it holds. Every child gets the same
        // single-line, 14sp, left-aligned style.
        TextView view = new TextView(context);
        view.setGravity(Gravity.LEFT);
        view.setTextSize(14);
        view.setSingleLine(true);
        view.setTextColor(getResources().getColor(R.color.common_text_color_secondary));
        return view;
    }

    /**
     * The indices are reset in every case. A null or empty list keeps the previous notices, and
     * rotation starts again from the first one.
     */
    public void setNoticeList(List<Notice> list) {
        currentIndex = 0;
        previousIndex = 0;

        if (list != null && list.size() > 0) {
            this.notices = list;
            this.hasNotices = true;
        }
    }

    class ScrollTask implements Runnable {

        @Override
        public void run() {
            handler.sendEmptyMessage(WHAT_CHAT);
        }
    }

    /**
     * Only text is displayed by the switcher. detail is carried along for callers of
     * getCurrentNotice.
     */
    public static class Notice {
        public String text;
        public String detail;

        public Notice(String text, String detail) {
            this.text = text;
            this.detail = detail;
        }
    }
}
