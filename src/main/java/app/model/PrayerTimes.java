/*
 * A Serializable row holder with twelve text fields. The times stay text, so any arithmetic first
 * needs the zone suffix removed.
 */
package app.model;

/**
 * One day's prayer times as stored in salat_time_table ("HH:mm" text, possibly followed by a zone
 * such as " (IST)"), with the day and month that key the row.
 */
public class PrayerTimes implements java.io.Serializable {
    public String fajr;
    public String sunrise;
    public String zuhar;
    public String asr;
    public String sunset;
    public String magrib;
    public String isha;
    public String imsak;
    public String readable;
    public String date;
    public String month;
    public String school;
}
