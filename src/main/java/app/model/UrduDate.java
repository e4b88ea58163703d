/*
 * A plain holder in which the day, month and year of both calendars are separate strings.
 */
package app.model;

/**
 * One Gregorian day of the downloaded calendar with its Urdu (Hijri) date, event text and holiday.
 */
public class UrduDate {
    public String urduDate;
    public String urduMonth;
    public String urduYear;
    public String engDate;
    public String engMonth;
    public String engYear;
    public String content;
    /**
     * Text, and null until it is set.
     */
    public String holiday;
}
