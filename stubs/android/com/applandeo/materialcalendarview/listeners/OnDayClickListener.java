package com.applandeo.materialcalendarview.listeners;

import com.applandeo.materialcalendarview.EventDay;

/**
 * Stand-in for com.applandeo:material-calendar-view's OnDayClickListener (the app's modified fork
 * of that calendar view is not served): told when the user taps a day of the month grid.
 */
public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
