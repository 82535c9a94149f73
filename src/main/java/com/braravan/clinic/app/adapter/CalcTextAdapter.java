/*
 * Renders each list entry as a plain TextView built in code, where each Integer in the data is a
 * string resource ID passed to setText(int). Styling is applied only when a row is first created,
 * and recycled rows keep it.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;

import java.util.List;

public class CalcTextAdapter extends BaseListAdapter<Integer> {

    /**
     * Pixel sizes and the text color are resolved from the application context once per adapter
     * instance, not once per row.
     */
    private int verticalPadding = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_v_padding);
    private int leftPadding = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px80);
    private int textColor = ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary);
    public CalcTextAdapter(Context context, List<Integer> data) {
        super(context, data);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new TextView(context);
            TextView textView = (TextView)convertView;
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            convertView.setPadding(leftPadding, verticalPadding, verticalPadding, verticalPadding);
            convertView.setBackgroundResource(R.drawable.selector_common_white_background);
        }
        // The same resource ID is shown as text and also stored under tag_medical_calc_text, so a
        // click handler can tell which entry was tapped from the view alone.
        int content = data.get(position);
        ((TextView) convertView).setText(content);
        convertView.setTag(R.id.tag_medical_calc_text,content);
        return convertView;
    }
}
