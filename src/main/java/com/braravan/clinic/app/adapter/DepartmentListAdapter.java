/*
 * Shows each department as a single-line TextView built in code and marks the row whose item
 * equals the public selected field. In centered mode the selected row gets a white background and
 * the highlight text color, and other rows are reset to the primary color and no background. In
 * left-aligned mode the selected row instead shows a tick drawable at its right end. getView reads
 * selected on every bind, so the caller sets it and refreshes the list to move the mark.
 */
package com.braravan.clinic.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;

import java.util.List;

public class DepartmentListAdapter extends BaseListAdapter<PinJianDepartmentBean> {

    /**
     * Colors and the minimum row height are resolved once per adapter from the application
     * context, and every row shares them.
     */
    private final int textColor = ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_text_color_primary);
    private final int highlightColor = ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.common_view_highlight_color);
    private final int minHeight = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_list_height);
    private int verticalPadding;
    private int horizontalPadding;
    private int drawablePadding;
    private boolean centered;

    /**
     * Each row's item is compared to this through equals, so marking follows
     * PinJianDepartmentBean.equals; the caller sets it before refreshing the list.
     */
    public PinJianDepartmentBean selected;//选中项

    public DepartmentListAdapter(Context context, List<PinJianDepartmentBean> data, boolean centered) {
        super(context, data);
        this.centered = centered;
        // Centered mode shows no tick, so the drawable gap is zero there. Centered mode also uses
        // the item spacing dimen as its horizontal padding instead of the item padding.
        drawablePadding = centered ? 0 : WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.px10);
        verticalPadding = WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_v_padding);
        horizontalPadding = centered ? WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_view_spacing)
                : WanjiaApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.common_item_h_padding);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are TextViews created in this branch, so the cast holds. Styling is
        // applied only once, at creation, while the per-item state below is set on every bind.
        TextView view = (TextView)convertView;
        if (view == null) {
            view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            view.setMinimumHeight(minHeight);
            view.setCompoundDrawablePadding(drawablePadding);
            view.setGravity(centered ? Gravity.CENTER : Gravity.LEFT);
            view.setSingleLine();
            view.setTextColor(textColor);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        PinJianDepartmentBean item = data.get(position);
        if (centered) {
            // Color and background are set in both branches because a recycled view may still
            // carry the previous row's highlight.
            if (item.equals(selected)) {
                view.setBackgroundColor(ContextCompat.getColor(WanjiaApplication.getAppContext(), R.color.white));
                view.setTextColor(highlightColor);
            } else {
                view.setTextColor(textColor);
                view.setBackgroundColor(0);
            }
        } else {
            // Only the right drawable slot is used; passing 0 clears a tick left on a recycled
            // view that was the selected row.
            view.setCompoundDrawablesWithIntrinsicBounds(0,0,item.equals(selected) ? (R.drawable.icon_tick) : 0, 0);
        }
        view.setText(item.dept_name);
        return view;
    }
}
