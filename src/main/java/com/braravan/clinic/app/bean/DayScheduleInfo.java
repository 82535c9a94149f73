/*
 * Splits one day's schedule into a morning half and an afternoon half. Either half is null until
 * assigned.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class DayScheduleInfo implements Serializable {
    public HalfDayScheduleInfo am; //上午
    public HalfDayScheduleInfo pm; //下午
}
