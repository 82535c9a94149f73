/*
 * Data for one bar of a horizontal bar chart, fixed in the constructor and exposed only through
 * getters.
 */
package com.braravan.clinic.app.bean;

/**
 * 横向柱状图的一根柱子：排名、名称、数值，valueType 决定数值按整数还是小数显示。
 */
public class HorizontalChartBarBean {
    /**
     * Codes for valueType: 0 shows the value as an integer and 1 as a decimal. The constructor
     * accepts any int without checking it.
     */
    public static final int VALUEOFINT = 0;
    public static final int VALUEOFFLOAT = 1;

    /**
     * Rank is text rather than a number, so it is shown as given.
     */
    private String rank;
    private String name;
    private float value;
    private int valueType;

    public HorizontalChartBarBean(String rank, String name, float value, int valueType) {
        this.rank = rank;
        this.name = name;
        this.value = value;
        this.valueType = valueType;
    }

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public int getValueType() {
        return valueType;
    }
}
