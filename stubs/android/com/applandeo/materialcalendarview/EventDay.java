/*
 * Only the day is kept; the library's EventDay can also carry an image drawable.
 */
package com.applandeo.materialcalendarview;

import java.util.Calendar;

/**
 * Stand-in for com.applandeo:material-calendar-view's EventDay (the app's modified fork of that
 * calendar view is not served): the day handed to an OnDayClickListener.
 */
public final class EventDay {
    private final Calendar calendar;

    public EventDay(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
