/*
 * Default calendar palette as ARGB colour ints. Subclasses may override any colour getter and must
 * supply a colour and a label for each MarkType.
 */
package com.braravan.clinic.app.widget.calendarview;

/**
 * 日历主题类
 */
public abstract class CalendarTheme {
    public enum MarkType {
        WORK,       // 工作日
        VACATION,   // 放假日
        FULL        // 已满
    }


    public int getSelectedBgColor() {
        return 0xFFFF6602;
    }

    public int getSelectedTextColor() {
        return 0xFFFF6602;
    }

    public int getBgColor() {
        return 0xFFFFFFFF;
    }

    public int getDecorColor() {
        return 0xFFAEAEAE;
    }

    public int getDateTextColor() {
        return 0XFF000000;
    }

    public int getWeekdayTextColor() {
        return 0XFF676767;
    }

    public int getTodayBgColor() {
        return 0XFFFFE68A;
    }

    public int getTodayTextColor() {
        return 0XFFFF6602;
    }

    public int getDisabledBgColor() {
        return 0xFFFFFFFF;
    }

    public int getDisabledTextColor() {
        return 0xFFAEAEAE;
    }

    public int getRangeBgColor() {
        return 0XFFFFC028;
    }

    /**
     * Abstract so that each concrete theme decides per mark type; the calendar cannot use a theme
     * that lacks these.
     */
    public abstract int getMarkColor(MarkType markType);

    /**
     * Label text shown for a mark of the given type.
     */
    public abstract String getMarkText(MarkType markType);

    public int getMarkDotColor() {
        return 0xFFFF6602;
    }
}
