package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Toggles a span view in timeViews and swaps its look. Views not in timeSpanViews are ignored.
 * Selection is tracked by list membership, not by colour.
 */
class SelectAppointTimeActivity$3 implements View.OnClickListener {
    final SelectAppointTimeActivity activity;

    SelectAppointTimeActivity$3(SelectAppointTimeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        List<TextView> spanViews = SelectAppointTimeActivity.getTimeSpanViews(activity);
        if (!spanViews.contains(v)) {
            return;
        }
        TextView tvItem = (TextView) v;
        List<TextView> selectedViews = SelectAppointTimeActivity.getTimeViews(activity);
        if (selectedViews.contains(tvItem)) {
            selectedViews.remove(tvItem);
            tvItem.setBackgroundDrawable(activity.drawableNormal);
            tvItem.setTextColor(activity.colorBlack);
        } else {
            selectedViews.add(tvItem);
            tvItem.setBackgroundDrawable(activity.drawableSelected);
            tvItem.setTextColor(activity.colorWhite);
        }
    }
}
