/*
 * Lists work-experience filter choices in a tab panel and reports the chosen entry to one
 * registered listener. initView loads a display-label array and a value array, and the adapter's
 * row position indexes both. A click records the label as the panel's display text, then passes
 * value and label to the listener. show and hide do nothing.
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

public class FilterByWorkView extends RelativeLayout implements ExpandTabView.TabPanel {
    private WorkSelectListener listener;
    /**
     * Display text until the first click made with a listener set; getShowText returns it.
     */
    private String showText = "item1";
    private ListView listView;
    private FilterChooseAdapter adapter;
    /**
     * Shares its index with values, so filter_work_experience_value needs at least as many entries
     * as filter_work_experience, or a click on a later row throws ArrayIndexOutOfBoundsException.
     */
    private String[] labels;
    private String[] values;
    private Context context;

    public FilterByWorkView(Context context) {
        super(context);
        initView(context);
    }

    public FilterByWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterByWorkView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        labels = context.getResources().getStringArray(R.array.filter_work_experience);

        values = context.getResources().getStringArray(R.array.filter_work_experience_value);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_tab_listview, this, true);
        listView = (ListView) findViewById(R.id.listView);
        // Only labels go to the adapter; the value for a row is fetched here on click.
        adapter = new FilterChooseAdapter(context, labels);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new FilterChooseAdapter.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click made with no listener registered leaves showText and everything else
                // unchanged.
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

    public void setOnSelectListener(WorkSelectListener listener) {
        this.listener = listener;
    }

    public interface WorkSelectListener {
        void onSelect(String value, String text);
    }
}
