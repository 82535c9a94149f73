/*
 * One calendar cell: year, month and day numbers plus the formatted date text, along with display
 * flags and a bottom mark read when the cell is drawn.
 */
package com.braravan.clinic.app.bean;

/**
 * 日历中的一个日期格子。month 从 1 开始，date 是格式化后的日期串。
 */
public class DateViewItemBean {
    /**
     * The numbers and the date text are set separately; nothing here keeps them in step.
     */
    private int year;
    private int month;
    private int day;
    private String date;

    // 选中日期
    public boolean isSelectedDate;
    // 今天
    public boolean isToday;
    // 不属于当前显示月份
    public boolean isOtherMonth;
    // 日期下方的标记文字和颜色
    public String strBottomMark;
    /**
     * Color int paired with strBottomMark.
     */
    public int colorBottomMark;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
