/*
 * Shows seven text cells from labels and marks a cell selected when the value it stands for is in
 * selectedValues. A selected cell gets white text, any other cell the primary text color.
 * Selection is recomputed on every bind, so changes to selectedValues show after a refresh.
 */
package com.braravan.clinic.app.adapter;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;

import java.util.List;

/**
 * 工作时间适配器，用于显示周一到周日的日期
 */
public class WeekdayAdapter extends BaseAdapter {
    private String[] labels;
    private List<String> selectedValues;

    public WeekdayAdapter(String[] labels, List<String> selectedValues) {
        this.labels = labels;
        this.selectedValues = selectedValues;
    }

    @Override
    public int getCount() {
        // Fixed at seven, so labels needs at least seven entries.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView button;
        if (convertView == null) {
            button = new TextView(parent.getContext());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            convertView = button;
            convertView.setBackgroundResource(R.drawable.select_bg_trans_2_yellow);
        }
        // Positions 0 to 5 check for "2" to "7" and position 6 checks for "1". For example,
        // position 0 is selected when the list holds "2". The selected state is set before the
        // text color is picked from it.
        convertView.setSelected(position == 6
                ? selectedValues.contains("1") : selectedValues.contains(String.valueOf(position + 2)));
        button = (TextView) convertView;
        button.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), convertView.isSelected() ?
                R.color.white : R.color.common_text_color_primary));
        button.setText(labels[position]);
        return convertView;
    }
}
