/*
 * Holds one Calendar, set once by the constructor.
 */
package app.schedule;

import java.util.Calendar;

public final class CalendarWrapper {
    public final Calendar calendar;

    public CalendarWrapper(Calendar calendar) {
        this.calendar = calendar;
    }
}
