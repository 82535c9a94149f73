/*
 * Lists degree filter choices in a tab panel and reports the picked entry to one registered
 * listener. initView loads a display-label array and a value array, and the adapter's row position
 * indexes both. A click stores the label as the panel's display text, then passes value and label
 * on. show and hide do nothing.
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

public class FilterByDegreeView extends RelativeLayout implements ExpandTabView.TabPanel {
    private DegreeSelectListener listener;
    /**
     * Returned by getShowText until a click, with a listener set, replaces it.
     */
    private String showText = "item1";
    private ListView listView;
    private FilterChooseAdapter adapter;
    /**
     * Parallel to values by index, so filter_degree_value needs at least as many entries as
     * filter_degree, or a click on a later row throws ArrayIndexOutOfBoundsException.
     */
    private String[] labels;
    private String[] values;
    private Context context;

    public FilterByDegreeView(Context context) {
        super(context);
        initView(context);
    }

    public FilterByDegreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FilterByDegreeView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        labels = context.getResources().getStringArray(R.array.filter_degree);
        values = context.getResources().getStringArray(R.array.filter_degree_value);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_tab_listview, this, true);
        listView = (ListView) findViewById(R.id.listView);
        // The adapter receives only labels; values are looked up here on click.
        adapter = new FilterChooseAdapter(context, labels);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new FilterChooseAdapter.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, a click changes nothing, not even showText.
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

    public void setOnSelectListener(DegreeSelectListener listener) {
        this.listener = listener;
    }

    public interface DegreeSelectListener {
        void onSelect(String value, String text);
    }
}
