/*
 * Formats clock strings and dates, works out which prayer comes next, and checks network and
 * subscription state, all as static helpers that keep no state of their own. Today's prayer row
 * comes from PrayerDatabase, looked up by zero-padded month and day. Each time is cut to its
 * leading HH:mm, and minutesUntilTime turns it, plus a per-prayer minute offset from the settings,
 * into a signed difference from the current minute. The next-prayer methods walk those differences
 * in a fixed day order and pick the first positive one, then formatTimeWithOffset shows that time
 * with the same offset so the clock matches the countdown. Offsets and stored times are read from
 * PrayerDatabase settings, while notification flags and the subscription stamp come from
 * AppPreferences.
 */
package app.format;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.cyberix.rahihijaziurducalender.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import prayertime.PrayerDatabase;
import app.model.NextPrayerInfo;
import app.model.PrayerDisplayInfo;
import app.model.PrayerTimes;

/**
 * Prayer-time, date and connectivity helpers.
 */
public final class PrayerTimeUtils {

    // --- Date / time formatting -------------------------------------------------

    public static String reformatTime(String time, String oldDateString) {
        // Returns the input unchanged when it does not match oldDateString or when the pattern or
        // time is null, because both the ParseException and the NullPointerException are
        // swallowed. For example "18:05" with "HH:mm" becomes "06:05 PM", using the default
        // locale's AM/PM marker.
        try {
            DateFormat originalFormat = new java.text.SimpleDateFormat(oldDateString, Locale.getDefault());
            DateFormat targetFormat = new java.text.SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date date = null;
            try {
                date = originalFormat.parse(time);
            } catch (ParseException ignored) {
            }
            if (date != null) {
                time = targetFormat.format(date);
            }
        } catch (NullPointerException ignored) {

        }
        return time;
    }

    /**
     * Adds offsetMin minutes to a 24-hour "HH:mm" time and renders it as 12-hour "hh:mm a". The
     * parsed value sits on a fixed reference day, so going past midnight just wraps the clock
     * text: "23:50" with 15 gives "12:05 AM". A negative offset moves the time back. If parsing
     * fails, the input comes back as given, still in 24-hour form.
     */
    public static String formatTimeWithOffset(int offsetMin, String time) {
        DateFormat original = new java.text.SimpleDateFormat("HH:mm", Locale.getDefault());
        DateFormat target = new java.text.SimpleDateFormat("hh:mm a", Locale.getDefault());
        Date original_date = null;
        try {
            original_date = original.parse(time);
            // An offset of zero skips the Calendar round trip, and the parsed value is formatted
            // directly.
            if (offsetMin != 0) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(original_date);
                cal.add(Calendar.MINUTE, offsetMin);
                original_date = cal.getTime();
            }
        } catch (ParseException ignored) {

        }
        return original_date != null ? target.format(original_date) : time;
    }

    /**
     * Returns the MD5 digest of the message's bytes, taken in the platform default charset, as 32
     * lowercase hex digits. A null message throws NullPointerException, and a missing MD5 provider
     * is rethrown as an unchecked exception.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());
            // Signum 1 makes the 16-byte digest read as a non-negative number, so toString never
            // adds a minus sign.
            BigInteger bi = new BigInteger(1, hash);
            String hex = bi.toString(16);
            // toString drops leading zeros, so a digest that starts with a zero nibble would give
            // only 31 digits. Left-padding restores the fixed 128-bit width of 32 characters.
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a label from the abbreviated month, the unpadded day of month and the abbreviated
     * weekday in the default locale, for example "Mar 5 Tue".
     */
    public static String getTodayDateString() {
        Calendar c1 = new GregorianCalendar();
        DateFormat month = new java.text.SimpleDateFormat("MMM");
        DateFormat day = new java.text.SimpleDateFormat("EEE");
        String mmm = month.format(c1.getTime());
        String ddd = day.format(c1.getTime());
        return mmm + " " + c1.get(Calendar.DAY_OF_MONTH) + " " + ddd;

    }

    /**
     * Gives the current time as 24-hour "HH:mm" in the default time zone. Seconds are dropped, so
     * every difference computed from it is in whole minutes.
     */
    public static String currentHourMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date());
    }

    /**
     * Both times are parsed onto the same reference day, so this is a plain clock comparison with
     * no midnight wrap: "23:00" is not before "01:00". Equal times and any unparseable input give
     * false.
     */
    public static boolean isTimeBefore(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            return start.before(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the signed minutes from the current minute to targetTime, plus offsetMin. Both sides
     * are parsed onto the same reference day, so a time already passed today gives a negative
     * number rather than wrapping to tomorrow. Example: target "05:10", now "04:55" and offset 3
     * give 15 + 3 = 18; at "05:20" the same call gives -10 + 3 = -7.
     */
    public static int minutesUntilTime(String targetTime, int offsetMin) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date target = sdf.parse(targetTime);
            Date current = sdf.parse(currentHourMinute());
            long diffInMillis = target.getTime() - current.getTime();
            diffInMillis += (long) offsetMin * 60 * 1000;
            // The cast binds to diffInSeconds before the division by 60, and integer division
            // truncates toward zero. Because both inputs are whole minutes, the result is exact.
            long diffInSeconds = diffInMillis / 1000;
            return (int) diffInSeconds / 60;
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields 1, which the callers' greater-than-zero checks treat as a
            // time still ahead.
            return 1;
        }
    }

    /**
     * Falls back to an empty string when no location is stored, so callers never receive null from
     * here.
     */
    public static String getSavedLocation() {
        if (PrayerDatabase.getLocation() != null) {
            return PrayerDatabase.getLocation();
        }
        return "";
    }

    /**
     * Joins day, month and the current year with hyphens and keeps the arguments as given: ("07",
     * "03") gives "07-03-" followed by the current year.
     */
    public static String buildDateKey(String day, String month) {
        GregorianCalendar calender = new GregorianCalendar();
        return day + "-" + month + '-' + calender.get(Calendar.YEAR);
    }

    // --- Date / time formatting -------------------------------------------------

    public static String formatDateUrdu(Context ctx, String date) {
        // The date must be in "yyyy-MM-dd HH:mm:ss" form for the calendar below to be set from it.
        final GregorianCalendar c1 = new GregorianCalendar();
        Date dt = null;
        try {
            @SuppressLint("SimpleDateFormat") DateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dt = dtFormat.parse(date);
        } catch (Exception ignored) {
        }
        c1.setTime(dt);


        // Calendar.MONTH is 0-based and indexes this array directly, so the resource must list
        // twelve month names starting with January.
        final String[] urdu_month = ctx.getResources().getStringArray(R.array.material_calendar_urdu_months_array);

        // Example: an input with month field 03 and day 07 gives "7 ", then array entry 2, then a
        // space and the year.
        return c1.get(Calendar.DAY_OF_MONTH) + " " + urdu_month[c1.get(Calendar.MONTH)] + " " + c1.get(Calendar.YEAR);

    }

    /**
     * Looks up today's Gregorian year, 1-based month and day in the date table. It builds "day
     * month weekday" from the urdu_date and urdu_month columns and a localized weekday name. An
     * empty string is returned when the query gives a null cursor.
     */
    public static String getUrduDateLabel(Context ctx) {
        GregorianCalendar calender = new GregorianCalendar();
        int eng_year = calender.get(Calendar.YEAR);
        int eng_month = calender.get(Calendar.MONTH) + 1;
        int eng_day = calender.get(Calendar.DAY_OF_MONTH);
        Cursor cursorDate = null;
        cursorDate = AppDatabase2.getInstance().getUrduDateByEngDate(eng_year, eng_month, eng_day);
        String lable = "";
        if (cursorDate != null) {

            // The do-while reads a row before the first moveToNext, so it relies on the returned
            // cursor already sitting on a row. Each row overwrites lable, so with several matching
            // rows the last one wins.
            do {
                String day = cursorDate.getString(cursorDate.getColumnIndexOrThrow("urdu_date"));
                String month = cursorDate.getString(cursorDate.getColumnIndexOrThrow("urdu_month"));
                String dayString = "";
                GregorianCalendar calendar = new GregorianCalendar();
                System.out.println("Today day:----" + calendar.get(Calendar.DAY_OF_WEEK));
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the cases follow that
                // order.
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case 1 -> dayString = ctx.getString(R.string.material_calendar_sunday);
                    case 2 -> dayString = ctx.getString(R.string.material_calendar_monday);
                    case 3 -> dayString = ctx.getString(R.string.material_calendar_tuesday);
                    case 4 -> dayString = ctx.getString(R.string.material_calendar_wednesday);
                    case 5 -> dayString = ctx.getString(R.string.material_calendar_thursday);
                    case 6 -> dayString = ctx.getString(R.string.material_calendar_friday);
                    case 7 -> dayString = ctx.getString(R.string.material_calendar_saturday);

                }
                lable = day + " " + month + " " + dayString;

            } while (cursorDate.moveToNext());
            // The cursor is closed here once every row has been read; the null branch has nothing
            // to close.
            cursorDate.close();

        } else {
            System.out.println("Event detail cursor null");
        }

        return lable;
    }

    // --- Prayer timing ----------------------------------------------------------

    public static PrayerTimes getTodayPrayerTimes() {
        // Calendar months are 0-based, hence the +1. Both parts are zero-padded to two digits, so
        // month index 2 and day 7 look up "03" and "07".
        Calendar ct = new GregorianCalendar();
        String mm = String.format("%02d", ct.get(Calendar.MONTH) + 1);
        String dt = String.format("%02d", ct.get(Calendar.DAY_OF_MONTH));
        return PrayerDatabase.getSalatTime(mm, dt);
    }

    /**
     * Next-prayer text including localized prayer name.
     */
    public static String getNextPrayerText(Context ctx) {
        Context lctx = LocaleHelper.wrapContext(ctx);
        PrayerTimes pt = getTodayPrayerTimes();
        String namazNext = "";
        // Returns an empty string unless all six times are present; sunset is not needed here.
        if (pt.fajr != null && pt.sunrise != null && pt.zuhar != null && pt.asr != null && pt.magrib != null && pt.isha != null) {
            // The " (IST)" suffix is stripped before parsing, and each prayer's minute offset from
            // the settings is added. A prayer therefore counts as passed only once its adjusted
            // time has gone by. Sunrise has no offset.
            int min_remaining_fajr = minutesUntilTime(pt.fajr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("fajar"));
            int min_remaining_ishraq = minutesUntilTime(pt.sunrise.replace(" (IST)", ""), 0);
            int min_remaining_zuhar = minutesUntilTime(pt.zuhar.replace(" (IST)", ""), PrayerDatabase.getSettingInt("zuhar"));
            int min_remaining_asr = minutesUntilTime(pt.asr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("asr"));
            int min_remaining_magrib = minutesUntilTime(pt.magrib.replace(" (IST)", ""), PrayerDatabase.getSettingInt("magrib"));
            int min_remaining_isha = minutesUntilTime(pt.isha.replace(" (IST)", ""), PrayerDatabase.getSettingInt("isha"));

            // The branches run in day order and pick the first prayer whose adjusted time is still
            // ahead; the "<= 0" half of each guard is already implied by the branch before it.
            // Example: fajr -300, sunrise -240 and zuhar 45 select zuhar, shown with its own
            // offset.
            if (min_remaining_fajr > 0) {
                namazNext = lctx.getResources().getString(R.string.fajar)
                        + " " + formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), pt.fajr.substring(0, 5));
            } else if (min_remaining_fajr <= 0 && min_remaining_ishraq > 0) {
                // Sunrise is shown through reformatTime with no offset, matching its offset-free
                // countdown above.
                namazNext = lctx.getResources().getString(R.string.toluaftab)
                        + " " + reformatTime(pt.sunrise.substring(0, 5), "HH:mm");
            } else if (min_remaining_ishraq <= 0 && min_remaining_zuhar > 0) {
                String prayManeTxt = lctx.getResources().getString(R.string.zuhar);
                Calendar cal = new GregorianCalendar();
                // On Friday the midday slot carries the Friday name instead of the zuhar name,
                // with the same time.
                if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                    prayManeTxt = lctx.getResources().getString(R.string.material_calendar_friday);
                }
                namazNext = prayManeTxt
                        + " " + formatTimeWithOffset(PrayerDatabase.getSettingInt("zuhar"), pt.zuhar.substring(0, 5));
            } else if (min_remaining_zuhar <= 0 && min_remaining_asr > 0) {
                namazNext = lctx.getResources().getString(R.string.asr)
                        + " " + formatTimeWithOffset(PrayerDatabase.getSettingInt("asr"), pt.asr.substring(0, 5));
            } else if (min_remaining_asr <= 0 && min_remaining_magrib > 0) {
                namazNext = lctx.getResources().getString(R.string.magrib)
                        + " " + formatTimeWithOffset(PrayerDatabase.getSettingInt("magrib"), pt.magrib.substring(0, 5));
            } else if (min_remaining_magrib <= 0 && min_remaining_isha > 0) {
                namazNext = lctx.getResources().getString(R.string.isha)
                        + " " + formatTimeWithOffset(PrayerDatabase.getSettingInt("isha"), pt.isha.substring(0, 5));
            } else if (min_remaining_isha <= 0) {
                namazNext = lctx.getResources().getString(R.string.fajar) + " " + formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), pt.fajr.substring(0, 5));
            }
        }
        return namazNext;
    }

    /**
     * Minutes until the next prayer of today. Returns -10 when no case applies
     * or today's prayer times are missing.
     */
    public static int minutesToNextPrayer() {
        // Unlike getNextPrayerText, the later guards here use a strict "< 0", so a difference of
        // exactly 0 matches no branch. Example: at the exact adjusted fajr minute, fajr is 0. The
        // first test fails, the second needs fajr below 0, and the remaining guards fail too, so
        // the result stays -10.
        int returnValue = -10;
        try {
            PrayerTimes pt = getTodayPrayerTimes();
            int min_remaining_fajr = minutesUntilTime(pt.fajr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("fajar"));
            int min_remaining_ishraq = minutesUntilTime(pt.sunrise.replace(" (IST)", ""), 0);
            int min_remaining_zuhar = minutesUntilTime(pt.zuhar.replace(" (IST)", ""), PrayerDatabase.getSettingInt("zuhar"));
            int min_remaining_asr = minutesUntilTime(pt.asr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("asr"));
            int min_remaining_magrib = minutesUntilTime(pt.magrib.replace(" (IST)", ""), PrayerDatabase.getSettingInt("magrib"));
            int min_remaining_isha = minutesUntilTime(pt.isha.replace(" (IST)", ""), PrayerDatabase.getSettingInt("isha"));

            if (min_remaining_fajr > 0) {
                returnValue = min_remaining_fajr;
            } else if (min_remaining_fajr < 0 && min_remaining_ishraq > 0) {
                returnValue = min_remaining_ishraq;
            } else if (min_remaining_ishraq < 0 && min_remaining_zuhar > 0) {
                returnValue = min_remaining_zuhar;
            } else if (min_remaining_zuhar < 0 && min_remaining_asr > 0) {
                returnValue = min_remaining_asr;
            } else if (min_remaining_asr < 0 && min_remaining_magrib > 0) {
                returnValue = min_remaining_magrib;
            } else if (min_remaining_magrib < 0 && min_remaining_isha > 0) {
                returnValue = min_remaining_isha;
            } else if (min_remaining_isha < 0) {
                returnValue = min_remaining_fajr;
            }
        } catch (NullPointerException ignored) {
        }
        return returnValue;
    }

    /**
     * Copies the entries into a list, sorts them with EntryValueComparator, and rebuilds a
     * LinkedHashMap so iteration follows the sorted order. Keys are cast to String and values to
     * Integer, so entries of any other type throw ClassCastException.
     */
    public static LinkedHashMap sortMapByValue(HashMap map) {
        List list = new LinkedList(map.entrySet());
        // Collections.sort is stable, but the HashMap's iteration order is unspecified, so which
        // of two equal values comes first is not fixed.
        Collections.sort(list, new EntryValueComparator());
        LinkedHashMap result = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            result.put((String) entry.getKey(), (Integer) entry.getValue());
        }
        return result;
    }

    /**
     * Earliest upcoming prayer whose azaan notification is enabled; left empty
     * when none remains today.
     */
    public static NextPrayerInfo getRemainingPrayerInfo() {
        // -1000 marks a prayer whose notification is off, whose setting is missing, or whose
        // lookup failed. Only positive values reach the map below, so these never compete.
        int min_remaining_tahajjud = -1000;
        int min_remaining_fajr = -1000;
        int min_remaining_zuhar = -1000;
        int min_remaining_asr = -1000;
        int min_remaining_magrib = -1000;
        int min_remaining_isha = -1000;
        NextPrayerInfo prayerInfo = new NextPrayerInfo();
        try {
            // A prayer is considered only when its azaan_notify flag is set. Its time comes from
            // the stored setting string rather than today's table, and no offset is added. An
            // exception for one prayer is caught locally, so the others are still evaluated.
            if (AppPreferences.getInstance().getBoolean("azaan_notify_tahajjud")) {
                try {
                    System.out.println("Namaz Remaining Time tahajjud " + PrayerDatabase.getSettingString("tahajjud"));
                    if (PrayerDatabase.getSettingString("tahajjud") != null) {
                        min_remaining_tahajjud = minutesUntilTime(PrayerDatabase.getSettingString("tahajjud"), 0);
                    }
                } catch (Exception e) {
                    System.out.println("Namaz Remaining Time tahajjud exception ");
                }
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_fajar")) {
                try {
                    if (PrayerDatabase.getSettingString("fajar") != null) {
                        min_remaining_fajr = minutesUntilTime(PrayerDatabase.getSettingString("fajar"), 0);
                    }
                } catch (Exception e) {
                    System.out.println("Namaz Remaining Time fajar exception ");
                }
            }
            if (AppPreferences.getInstance().getBoolean("azaan_notify_zuhar")) {
                try {
                    if (PrayerDatabase.getSettingString("zuhar") != null) {
                        min_remaining_zuhar = minutesUntilTime(PrayerDatabase.getSettingString("zuhar"), 0);
                    }
                } catch (Exception e) {
                    System.out.println("Namaz Remaining Time zuhar exception ");
                }
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_asr")) {
                try {
                    if (PrayerDatabase.getSettingString("asr") != null) {
                        min_remaining_asr = minutesUntilTime(PrayerDatabase.getSettingString("asr"), 0);
                    }
                } catch (Exception e) {
                    System.out.println("Namaz Remaining Time asr exception ");
                }
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_magrib")) {
                try {
                    if (PrayerDatabase.getSettingString("magrib") != null) {
                        min_remaining_magrib = minutesUntilTime(PrayerDatabase.getSettingString("magrib"), 0);
                    }
                } catch (Exception e) {
                    System.out.println("Namaz Remaining Time magrib exception ");
                }
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_isha")) {
                try {
                    if (PrayerDatabase.getSettingString("isha") != null) {
                        min_remaining_isha = minutesUntilTime(PrayerDatabase.getSettingString("isha"), 0);
                    }

                } catch (Exception e) {
                    System.out.println("Namaz Remaining Time isha exception ");
                }
            }
            String namazTime = "";
            // Only prayers still ahead go in, keyed by their settings name; a prayer at exactly 0
            // minutes is left out.
            HashMap<String, Integer> prayersRemainingTiming = new HashMap<>();
            if (min_remaining_tahajjud > 0) {
                prayersRemainingTiming.put("tahajjud", min_remaining_tahajjud);
            }
            if (min_remaining_fajr > 0) {
                prayersRemainingTiming.put("fajar", min_remaining_fajr);
            }
            if (min_remaining_zuhar > 0) {
                prayersRemainingTiming.put("zuhar", min_remaining_zuhar);
            }
            if (min_remaining_asr > 0) {
                prayersRemainingTiming.put("asr", min_remaining_asr);
            }
            if (min_remaining_magrib > 0) {
                prayersRemainingTiming.put("magrib", min_remaining_magrib);
            }
            if (min_remaining_isha > 0) {
                prayersRemainingTiming.put("isha", min_remaining_isha);
            }
            // With nothing ahead, the returned NextPrayerInfo keeps its default fields.
            if (prayersRemainingTiming.size() <= 0) {
                return prayerInfo;
            }
            // The first entry of the sorted map decides the result; the other entries are only
            // printed below.
            LinkedHashMap sortedMap = sortMapByValue(prayersRemainingTiming);
            try {
                for (Object object : sortedMap.entrySet()) {
                    Map.Entry mapentry = (Map.Entry) object;
                    System.out.println("Key = " + mapentry.getKey() + ", Value = " + mapentry.getValue());
                }
            } catch (Exception ignored) {
            }
            try {
                if (sortedMap.size() > 0) {
                    // remainingMinutes comes from the map value, name is a fixed display string
                    // chosen per key, and time is that key's raw setting string, not reformatted.
                    Map.Entry mapentry = (Map.Entry) sortedMap.entrySet().iterator().next();
                    String key = (String) mapentry.getKey();
                    prayerInfo.remainingMinutes = (Integer) mapentry.getValue();
                    if (key.equals("tahajjud")) {
                        prayerInfo.name = "تہجد";
                        namazTime = PrayerDatabase.getSettingString("tahajjud");
                    } else if (key.equals("fajar")) {
                        prayerInfo.name = "فجر";
                        namazTime = PrayerDatabase.getSettingString("fajar");
                    } else if (key.equals("zuhar")) {
                        prayerInfo.name = "ظہر";
                        namazTime = PrayerDatabase.getSettingString("zuhar");
                    } else if (key.equals("asr")) {
                        prayerInfo.name = "عصر";
                        namazTime = PrayerDatabase.getSettingString("asr");
                    } else if (key.equals("magrib")) {
                        prayerInfo.name = "مغرب";
                        namazTime = PrayerDatabase.getSettingString("magrib");
                    } else if (key.equals("isha")) {
                        prayerInfo.name = "عشاء";
                        namazTime = PrayerDatabase.getSettingString("isha");
                    } else {
                        return prayerInfo;
                    }

                    prayerInfo.time = namazTime;
                    return prayerInfo;
                }
            } catch (NullPointerException ignored) {
            }
        } catch (NullPointerException ignored) {
        }

        return prayerInfo;
    }

    public static PrayerDisplayInfo getWidgetPrayerInfo(FragmentActivity fragment) {
        // Makes the same choice as getNextPrayerText but fills a PrayerDisplayInfo. It also copies
        // sunrise and sunset with the suffix removed, and puts an ishraq slot between fajr and
        // zuhar.
        Context lctx = LocaleHelper.wrapContext(fragment);
        PrayerTimes currentTimes = getTodayPrayerTimes();
        PrayerDisplayInfo info = new PrayerDisplayInfo();
        // If any of the six prayer times is null, the info is returned with only its default
        // fields.
        if (currentTimes.fajr != null && currentTimes.sunrise != null && currentTimes.zuhar != null && currentTimes.asr != null && currentTimes.magrib != null && currentTimes.isha != null) {
            info.sunrise = currentTimes.sunrise.replace(" (IST)", "");
            info.sunset = currentTimes.sunset.replace(" (IST)", "");
            int min_remaining_fajr = minutesUntilTime(currentTimes.fajr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("fajar"));
            int min_remaining_ishraq = minutesUntilTime(currentTimes.sunrise.replace(" (IST)", ""), 0);
            int min_remaining_zuhar = minutesUntilTime(currentTimes.zuhar.replace(" (IST)", ""), PrayerDatabase.getSettingInt("zuhar"));
            int min_remaining_asr = minutesUntilTime(currentTimes.asr.replace(" (IST)", ""), PrayerDatabase.getSettingInt("asr"));
            int min_remaining_magrib = minutesUntilTime(currentTimes.magrib.replace(" (IST)", ""), PrayerDatabase.getSettingInt("magrib"));
            int min_remaining_isha = minutesUntilTime(currentTimes.isha.replace(" (IST)", ""), PrayerDatabase.getSettingInt("isha"));
            // Ishraq lasts until 20 minutes after sunrise
            int min_ceremining_ishraq = min_remaining_ishraq + 20;
            // Example: sunrise 06:10 and now 06:20 give a sunrise difference of -10 and an ishraq
            // value of 10, so the ishraq branch shows 06:30 AM. From 06:31 that value is negative,
            // and zuhar is chosen if it is still ahead.
            if (min_remaining_fajr > 0) {
                info.name = lctx.getResources().getString(R.string.fajar);
                info.time = formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), currentTimes.fajr.substring(0, 5));
            } else if (min_remaining_fajr < 0 && min_ceremining_ishraq > 0) {
                info.name = lctx.getResources().getString(R.string.ishraq);
                // The ishraq time shown is sunrise plus the same 20 minutes used for the window.
                info.time = formatTimeWithOffset(20, currentTimes.sunrise.substring(0, 5));
            } else if (min_ceremining_ishraq < 0 && min_remaining_zuhar > 0) {
                String txt = currentTimes.zuhar.substring(0, 5);
                info.time = formatTimeWithOffset(PrayerDatabase.getSettingInt("zuhar"), txt);
                Calendar cal = new GregorianCalendar();
                if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                    info.name = lctx.getResources().getString(R.string.material_calendar_friday);
                } else {
                    info.name = lctx.getResources().getString(R.string.zuhar);
                }
            } else if (min_remaining_zuhar < 0 && min_remaining_asr > 0) {
                info.name = lctx.getResources().getString(R.string.asr);
                info.time = formatTimeWithOffset(PrayerDatabase.getSettingInt("asr"), currentTimes.asr.substring(0, 5));
            } else if (min_remaining_asr < 0 && min_remaining_magrib > 0) {
                info.name = lctx.getResources().getString(R.string.magrib);
                info.time = formatTimeWithOffset(PrayerDatabase.getSettingInt("magrib"), currentTimes.magrib.substring(0, 5));
            } else if (min_remaining_magrib < 0 && min_remaining_isha > 0) {
                info.name = lctx.getResources().getString(R.string.isha);
                info.time = formatTimeWithOffset(PrayerDatabase.getSettingInt("isha"), currentTimes.isha.substring(0, 5));
            } else if (min_remaining_isha < 0) {
                info.name = lctx.getResources().getString(R.string.fajar);
                info.time = formatTimeWithOffset(PrayerDatabase.getSettingInt("fajar"), currentTimes.fajr.substring(0, 5));
            }
        }
        return info;
    }

    // --- Connectivity -----------------------------------------------------------

    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        // Counts any active network as connected, using the deprecated NetworkInfo API. Only a
        // non-null active network is checked, not whether it reaches the internet.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null;
    }


    /**
     * Returns true when the active network's capabilities include cellular or Wi-Fi transport; any
     * other transport gives false. When the capabilities lookup returns null, hasTransport throws
     * NullPointerException, and the catch falls back to whether a deprecated active NetworkInfo
     * exists.
     */
    @SuppressLint("MissingPermission")
    public static boolean hasNetworkTransport(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            } catch (NullPointerException e) {
                return connectivityManager.getActiveNetworkInfo() != null;
            }
        }
        return false;
    }


    // --- Misc -------------------------------------------------------------------

    public static boolean containsArabicScript(String value) {
        // Walks by code point, so a surrogate pair advances as one character. Returns true at the
        // first code point in U+0600..U+06E0 inclusive; an empty string gives false.
        for (int i = 0; i < value.length(); ) {
            int codePoint = value.codePointAt(i);
            if (codePoint >= 0x0600 && codePoint <= 0x06E0) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * subsTime is read as epoch milliseconds, and both sides are reduced to whole seconds. The
     * subscription counts as active while that stamp plus 30 days (2,592,000 seconds) is still
     * after now. A missing or non-numeric value gives false.
     */
    public static boolean isSubscriptionActive() {
        boolean subscribeTimeStatus = false;
        if (AppPreferences.getInstance().getString("subsTime") != null) {
            try {
                long subsTime = Long.parseLong(AppPreferences.getInstance().getString("subsTime"));
                // subscription is valid for 30 days, compared in seconds
                subscribeTimeStatus = ((subsTime / 1000L) + (60L * 60 * 24 * 30)) > ((new Date().getTime()) / 1000L);
            } catch (NumberFormatException ignored) {
            }
        }
        return subscribeTimeStatus;
    }
}
