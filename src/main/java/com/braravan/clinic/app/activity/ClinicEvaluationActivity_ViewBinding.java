/*
 * Fills ClinicEvaluationActivity's view, color and dimension fields from a root view and its
 * resources, and clears them again in unbind. The constructor does all the lookups at once, so the
 * activity can use these fields right after binding.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.braravan.clinic.app.R;

public class ClinicEvaluationActivity_ViewBinding implements Unbinder {
    private ClinicEvaluationActivity target;

    public ClinicEvaluationActivity_ViewBinding(ClinicEvaluationActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks the id or the
        // view has the wrong type.
        target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
        target.llWeekCompare = Utils.findRequiredViewAsType(source, R.id.ll_week_compare, "field 'llWeekCompare'", LinearLayout.class);

        Resources res = source.getContext().getResources();

        // Colors are resolved through the view's context, so theme and resource qualifiers apply.
        target.webLineColor = ContextCompat.getColor(source.getContext(),R.color.color_cce5fa);
        target.innerWebLineColor = ContextCompat.getColor(source.getContext(),R.color.color_9fcff7);
        target.innerDataLineColor = ContextCompat.getColor(source.getContext(),R.color.color_408fd0);
        target.innerDataFillColor = ContextCompat.getColor(source.getContext(),R.color.color_3d98e3);
        target.dataValueColor = ContextCompat.getColor(source.getContext(),R.color.text_color35);
        target.xValueColor = ContextCompat.getColor(source.getContext(),R.color.text_color666666);
        target.scoreTextColor = ContextCompat.getColor(source.getContext(),R.color.text_color_94);
        target.scoreUpColor = ContextCompat.getColor(source.getContext(),R.color.color_f6846a);
        target.scoreDownColor = ContextCompat.getColor(source.getContext(),R.color.color_6ea4e6);

        // Dimensions become whole pixel sizes for layout params and drawable padding.
        target.starSpacing = res.getDimensionPixelSize(R.dimen.px20);
        target.drawablePadding = res.getDimensionPixelSize(R.dimen.px4);
        target.itemTvHeight = res.getDimensionPixelSize(R.dimen.px64);

    }

    @CallSuper
    @Override
    public void unbind() {
        ClinicEvaluationActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the activity release its view tree; the ints go back
        // to zero.
        target.radarChart = null;
        target.llWeekCompare = null;
        target.webLineColor =0;
        target.innerWebLineColor = 0;
        target.innerDataLineColor = 0;
        target.innerDataFillColor = 0;
        target.dataValueColor = 0;
        target.xValueColor = 0;
        target.scoreTextColor = 0;
        target.scoreUpColor = 0;
        target.scoreDownColor = 0;
        target.starSpacing = 0;
        target.drawablePadding = 0;
        target.itemTvHeight = 0;
    }
}
