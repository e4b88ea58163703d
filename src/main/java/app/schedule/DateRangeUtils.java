/*
 * Lists the whole days strictly between two dates, and can order the two ends first.
 */
package app.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public final class DateRangeUtils {
    public static ArrayList<Calendar> getDatesBetween(Date startDate, Date endDate) {
        ArrayList<Calendar> datesInRange = new ArrayList<>();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        long endTimeInMillis = endCalendar.getTimeInMillis();
        long startTimeInMillis = startCalendar.getTimeInMillis();
        long diffInMillis = endTimeInMillis - startTimeInMillis;
        // toDays truncates. From Jan 1 00:00 to Jan 4 00:00 the difference is 3, so days 1 and 2
        // add Jan 2 and Jan 3, and both ends are left out. A negative difference gives an empty
        // list.
        long diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillis);
        int currentDay = 1;

        while (currentDay < diffInDays) {
            // Each entry is a separate clone, so shifting it leaves startCalendar and the other
            // entries as they were.
            Calendar newCalendar = (Calendar) startCalendar.clone();
            datesInRange.add(newCalendar);
            newCalendar.add(Calendar.DATE, currentDay);
            currentDay++;
        }

        return datesInRange;
    }

    public static ArrayList getDatesBetweenOrdered(Calendar middleCalendar, GregorianCalendar endCalendar) {
        Date endDate = endCalendar.getTime();

        // Passes the earlier date first; otherwise the difference is negative and the list comes
        // back empty.
        if (endCalendar.before(middleCalendar)) {
            return getDatesBetween(endDate, middleCalendar.getTime());
        }

        return getDatesBetween(middleCalendar.getTime(), endDate);
    }
}
