package com.braravan.clinic.app.widget;

/**
 * Data of a horizontal bar chart: one BarItem a bar. The screens turn these into
 * HorizontalChartBarBeans for the chart views in widget.charts.
 */
public class HorizontalBarChartView {

    /**
     * One bar: its name (the label shown beside it) and its value.
     */
    public static class BarItem {
        public final String name;
        public final float value;

        public BarItem(String name, float value) {
            this.name = name;
            this.value = value;
        }
    }
}
