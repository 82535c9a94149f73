package com.braravan.clinic.app.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;

import java.util.List;

/**
 * Drop-down list of the medical record types (western, Chinese, dental). The selected type is
 * drawn in the highlight colour.
 */
public class MedicalRecordTypePopWindow extends PopupWindow {
    private ListView lvType;
    private MedicalTypeAdapter adapter;

    public MedicalRecordTypePopWindow(Context context, MedicalTypeAdapter adapter) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adapter = adapter;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_medical_record_type, null);
        setContentView(view);
        lvType = (ListView) view.findViewById(R.id.lv_medical_type);
        lvType.setAdapter(adapter);
        // Focusable and outside-touchable with a background lets a tap outside close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        lvType.setOnItemClickListener(listener);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The selection may have changed while the window was closed.
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * One row per type name; the row at the selected position is highlighted.
     */
    public static class MedicalTypeAdapter extends BaseListAdapter<String> {

        public MedicalTypeAdapter(Context context, List<String> typeNames) {
            super(context, typeNames);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_medical_record_type, parent, false);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_type_name);
            tvName.setText(getItem(position));
            tvName.setTextColor(ContextCompat.getColor(context, position == selectedPosition
                    ? R.color.common_view_highlight_color : R.color.common_text_color_primary));
            return convertView;
        }
    }
}
