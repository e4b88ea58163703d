/*
 * A plain holder of four text fields; it is not Serializable, and every field starts as null.
 */
package app.model;

/**
 * What the home card and the widgets show: the next prayer's name and time, and today's sunrise
 * and sunset.
 */
public class PrayerDisplayInfo {
    public String name;
    public String time;
    public String sunrise;
    public String sunset;
}
