/*
 * Looks up the day count of a 1-based month in a fixed table, with February always 28.
 */
package calendar;

/**
 * Days in each Gregorian month (1 = January) of a common year.
 */
public final class MonthLengths {
    private static final int[] DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    public static int daysIn(int month) {
        // month runs from 1 to 12: daysIn(2) reads DAYS[1] and gives 28, while 0 or 13 throws
        // ArrayIndexOutOfBoundsException.
        return DAYS[month - 1];
    }
}
