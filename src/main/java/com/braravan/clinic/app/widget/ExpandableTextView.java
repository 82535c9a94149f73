/*
 * Shows text cut to a set number of lines, with an arrow icon that switches between the cut and
 * the full text. The constructors read the line limit from XML, inflate the child layout and bind
 * the text and icon views. setText then registers a pre-draw hook that measures the laid-out line
 * count once and either hides the icon or cuts the text. After that, icon clicks flip the shared
 * expanded flag and the line limit.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

public class ExpandableTextView extends LinearLayout {


    @BindView(R.id.tv_content)
    TextView m_tvContent;
    @BindView(R.id.iv)
    ImageView m_iv;

    /**
     * True while the text is held to maxLines and the expand arrow shows; false while every line
     * shows. Both toggleExpanded and the pre-draw hook write it.
     */
    private boolean expanded = true;
    private int maxLines = 2;

    /**
     * Set by the first pre-draw pass; once true, setText stops adding the hook and the hook
     * returns at once.
     */
    private boolean preDrawn = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void toggleExpanded(){
        // Moves between the two states: from held (true) to Integer.MAX_VALUE lines with the
        // collapse arrow, or back to maxLines with the expand arrow.
        if(expanded){
            expanded = false;
            m_tvContent.setMaxLines(Integer.MAX_VALUE);
            m_iv.setImageResource(R.drawable.iv_arrow_collapse);
        }else {
            expanded = true;
            m_tvContent.setMaxLines(maxLines);
            m_iv.setImageResource(R.drawable.iv_arrow_expand);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Index 0 is the first attribute in the ExpandableTextView styleable; if XML leaves it out
        // the limit stays 2. The recycle call must come after this read.
        maxLines = a.getInt(0, 2);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.expandable_textview_layout, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Goes through the override below, which rejects HORIZONTAL.
        setOrientation(LinearLayout.VERTICAL);
        // Must follow inflate, because binding looks up tv_content and iv among the inflated
        // children.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv)
    public void onViewClicked() {
        toggleExpanded();
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setText(CharSequence text){
        m_tvContent.setText(text);
        // Only the first draw is measured, so text set after that keeps the icon state chosen
        // then.
        if(!preDrawn)
        m_tvContent.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    // On the first draw, decides once whether the text needs collapsing and the toggle icon
    ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if(preDrawn) return true;
            preDrawn=true;
            // Example: maxLines 2 and text that wraps to 5 lines gives 5 > 2, so the text is cut
            // to 2 lines and the arrow shows. Text of 2 lines or fewer hides the arrow, and
            // INVISIBLE still keeps its space.
            if (m_tvContent.getLineCount() <= maxLines) {
                m_iv.setVisibility(View.INVISIBLE);
            } else {
                expanded = true;
                m_iv.setVisibility(View.VISIBLE);
                m_tvContent.setMaxLines(maxLines);
                m_iv.setImageResource(R.drawable.iv_arrow_expand);
            }
                // Returning true lets this frame draw; the listener stays registered, but later
                // calls stop at the preDrawn check.
                return true;
        }
    };
}
