/*
 * One calendar card made entirely of public String fields, such as date, lunar, week, holiday and
 * proverb texts plus a URL; each reads null until set.
 */
package com.braravan.clinic.app.model.response;

public class CalendarCardResponse extends BaseResponse<CalendarCardResponse.CalendarCardBean> {

    public static class CalendarCardBean {

        public String holidayOne;
        public String holidayThree;
        public String holidayTwo;
        public String avoid;
        public String lunarMonthDay;
        public String should;
        public String todayMedicalUrl;
        public String proverb;
        public String lunarYear;
        public String week;
        public String yearMonthDay;
        public String clientType;

    }
}
