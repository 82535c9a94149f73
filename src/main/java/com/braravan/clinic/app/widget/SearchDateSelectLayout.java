/*
 * Vertical LinearLayout that inflates a layout holding a horizontal list and forwards an adapter
 * to that list. Binding runs after inflation so the list field is filled before setAdapter can use
 * it.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

/**
 * 通用点击横向控件
 */

public class SearchDateSelectLayout extends LinearLayout {
    @BindView(R.id.hlv_date_select)
    HorizontalListView m_hlvDateSelect;

    public SearchDateSelectLayout(Context context) {
        this(context, null);
    }

    public SearchDateSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchDateSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.search_date_select_layout, this);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(VERTICAL);
        // Binding must follow inflate because it searches the inflated children for
        // hlv_date_select.
        ButterKnife.bind(this);
    }

    public void setAdapter(ListAdapter adapter) {
        m_hlvDateSelect.setAdapter(adapter);
    }
}
