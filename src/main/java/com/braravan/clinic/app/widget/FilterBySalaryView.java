/*
 * Lists salary filter choices in a tab panel and hands the picked entry to one registered
 * listener. initView loads a label array for display and a value array for the listener, both
 * indexed by the adapter's row position. A click saves the label as the panel's display text and
 * then reports value and label. show and hide do nothing.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.FilterChooseAdapter;

public class FilterBySalaryView extends RelativeLayout implements ExpandTabView.TabPanel {
    private SalarySelectListener listener;
    /**
     * Display text before any pick; a click made while a listener is set replaces it.
     */
    private String showText = "item1";
    private ListView listView;
    private FilterChooseAdapter adapter;
    /**
     * Indexed together with values, so filter_salary_value must hold at least as many entries as
     * filter_salary, or a click on a later row throws ArrayIndexOutOfBoundsException.
     */
    private String[] labels;
    private String[] values;
    private Context context;

    public FilterBySalaryView(Context context) {
        super(context);
        initView(context);
    }

    public FilterBySalaryView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        labels = context.getResources().getStringArray(R.array.filter_salary);

        values = context.getResources().getStringArray(R.array.filter_salary_value);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_tab_listview, this, true);
        listView = (ListView) findViewById(R.id.listView);
        // The adapter shows only labels; the matching value is read here on click.
        adapter = new FilterChooseAdapter(context, labels);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new FilterChooseAdapter.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a listener, a click is dropped and showText stays as it was.
                if (listener != null) {
                    showText = labels[position];
                    listener.onSelect(values[position], labels[position]);
                }
            }
        });
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(SalarySelectListener listener) {
        this.listener = listener;
    }

    public interface SalarySelectListener {
        void onSelect(String value, String text);
    }
}
