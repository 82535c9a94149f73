/*
 * Inflates medical_record_layout into this FrameLayout and binds its views with ButterKnife. A tap
 * on the clear button is passed to the registered ClearListener.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;

/**
 * 病史描述的容器
 */

public class CaseDescriptionContainerLayout extends FrameLayout {
    @BindView(R.id.ll_description_container)
    LinearLayout m_llDescriptionContainer;
    private ClearListener clearListener;

    public CaseDescriptionContainerLayout(Context context) {
        this(context, null);
    }

    public CaseDescriptionContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaseDescriptionContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root means the inflated root's own layout_ attributes are not
        // applied; addView then gives it default frame parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.medical_record_layout, null);
        // Binding against the inflated view fills m_llDescriptionContainer and wires the tv_clear
        // click to onClick.
        ButterKnife.bind(this, v);
        addView(v);
    }

    @OnClick(R.id.tv_clear)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // With no listener set, a tap on clear does nothing.
                if(clearListener != null) {
                    clearListener.onClear();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns clear taps off.
     */
    public void setCallback(ClearListener listener) {
        clearListener = listener;
    }

    public interface ClearListener {
        public void onClear();
    }
}
