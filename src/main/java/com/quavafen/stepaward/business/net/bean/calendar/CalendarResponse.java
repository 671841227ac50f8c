/*
 * Read-only calendar reminder config parsed from the server, with the reminder texts kept in a
 * list of the nested entry type.
 */
package com.quavafen.stepaward.business.net.bean.calendar;

import java.util.List;

/**
 * Calendar reminder config: whether to offer reminders, whether the user already has them, the
 * reminder texts and the time of day ("HH:mm").
 */
public class CalendarResponse {

    private boolean showCalendar;
    private boolean markCalendar;
    private List<CalendarListBean> calendarList;
    private String calendarTime;

    public boolean isShowCalendar() {
        return showCalendar;
    }

    public boolean isMarkCalendar() {
        return markCalendar;
    }

    public List<CalendarListBean> getCalendarList() {
        return calendarList;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    /**
     * One reminder entry. The list field in the outer class is null when never set, so callers
     * check it before iterating.
     */
    public static class CalendarListBean {
        private String calendarText;

        public String getCalendarText() {
            return calendarText;
        }
    }
}
