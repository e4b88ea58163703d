package com.applandeo.materialcalendarview.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the calendar properties of the app's modified fork of com.applandeo's
 * material-calendar-view (no served version has these members). The fork keeps, under the field
 * names the app writes, three lists aligned by index: D the days, E the Urdu date of each day, F
 * the label of each day (holiday or the user's note heading, may be null).
 */
public final class CalendarProperties {
    public List<Calendar> D = new ArrayList<>();
    public List<String> E = new ArrayList<>();
    public List<String> F = new ArrayList<>();
}
