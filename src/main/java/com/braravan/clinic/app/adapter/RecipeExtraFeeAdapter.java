/*
 * Shows each extra fee as a single-line, middle-ellipsized TextView of name, count and unit. For
 * example, name Fee, count 2 and unit x give "Fee 2x", with the count and unit joined without a
 * space.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.RecipeExtraFeeBean;
import com.braravan.clinic.app.utils.StringUtils;

import java.util.List;

/**
 * 处方附加费用列表适配器
 */
public class RecipeExtraFeeAdapter extends BaseListAdapter<RecipeExtraFeeBean> {

    public RecipeExtraFeeAdapter(Context context, List<RecipeExtraFeeBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)convertView;
        if (view == null) {
            view = new TextView(context);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            view.setTextColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        RecipeExtraFeeBean item = data.get(position);
        // Only the unit goes through nullToEmpty; name and count are formatted with %s directly,
        // which prints "null" for a null value.
        view.setText(String.format("%s %s%s", item.treatmentName, item.treatmentNum, StringUtils.nullToEmpty(item.treatmentUnitName)));
        return view;
    }
}
