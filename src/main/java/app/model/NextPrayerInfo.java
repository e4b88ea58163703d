/*
 * A plain holder. remainingMinutes is the only numeric field; the time is text.
 */
package app.model;

/**
 * The next prayer whose azaan is enabled: its name, its time and the minutes until it.
 */
public class NextPrayerInfo {
    public String name;
    public String time;
    public int remainingMinutes;
}
