// Part of the stand-in content server for the tests and the start command (stubs/README.md):
// computes the prayer timetable that the outside timetable service would answer, from
// sun-position formulas, plus a tabular (arithmetic) Hijri date.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PrayerCalc {
    /** id -> {name, fajr angle, isha angle (or minutes after maghrib when ishaMinutes), maghrib angle (0 = sunset)}. */
    private static final Map<Integer, Object[]> METHODS = new LinkedHashMap<>();
    static {
        m(0, "Shia Ithna-Ashari, Leva Institute, Qum", 16, 14, false, 4);
        m(1, "University of Islamic Sciences, Karachi", 18, 18, false, 0);
        m(2, "Islamic Society of North America (ISNA)", 15, 15, false, 0);
        m(3, "Muslim World League", 18, 17, false, 0);
        m(4, "Umm Al-Qura University, Makkah", 18.5, 90, true, 0);
        m(5, "Egyptian General Authority of Survey", 19.5, 17.5, false, 0);
        m(7, "Institute of Geophysics, University of Tehran", 17.7, 14, false, 4.5);
        m(8, "Gulf Region", 19.5, 90, true, 0);
        m(9, "Kuwait", 18, 17.5, false, 0);
        m(10, "Qatar", 18, 90, true, 0);
        m(11, "Majlis Ugama Islam Singapura, Singapore", 20, 18, false, 0);
        m(12, "Union Organization islamic de France", 12, 12, false, 0);
        m(13, "Diyanet Isleri Baskanligi, Turkey", 18, 17, false, 0);
        m(14, "Spiritual Administration of Muslims of Russia", 16, 15, false, 0);
    }

    private static void m(int id, String name, double fajr, double isha, boolean ishaMinutes, double maghrib) {
        METHODS.put(id, new Object[]{name, fajr, isha, ishaMinutes, maghrib});
    }

    private static final String[] HIJRI_MONTHS = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
            "Jumada al-Ula", "Jumada al-Akhirah", "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah"};

    /** Answers /v1/calendar: a whole year (annual=true) keyed "1".."12", else the array of one month. */
    static Map<String, Object> calendar(Map<String, String> q) {
        double lat = Double.parseDouble(q.get("latitude"));
        double lng = Double.parseDouble(q.get("longitude"));
        int methodId = parseInt(q.get("method"), 1);
        if (!METHODS.containsKey(methodId)) methodId = 1;
        boolean hanafi = "1".equals(q.get("school"));
        int year = parseInt(q.get("year"), LocalDate.now().getYear());
        String tzName = q.containsKey("timezonestring") ? q.get("timezonestring") : q.get("timezone");
        ZoneId zone = tzName != null && !tzName.isEmpty() ? ZoneId.of(tzName)
                : ZoneOffset.ofTotalSeconds((int) Math.round(lng / 15) * 3600);
        Object[] method = METHODS.get(methodId);
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("latitude", lat);
        meta.put("longitude", lng);
        meta.put("timezone", zone.getId());
        Map<String, Object> mInfo = new LinkedHashMap<>();
        mInfo.put("id", methodId);
        mInfo.put("name", method[0]);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("Fajr", num((Double) method[1]));
        params.put("Isha", (Boolean) method[3] ? num((Double) method[2]) + " min" : num((Double) method[2]));
        mInfo.put("params", params);
        meta.put("method", mInfo);
        meta.put("school", hanafi ? "HANAFI" : "STANDARD");

        Object data;
        if ("true".equalsIgnoreCase(q.get("annual"))) {
            Map<String, Object> months = new LinkedHashMap<>();
            for (int mo = 1; mo <= 12; mo++) months.put(String.valueOf(mo), month(year, mo, lat, lng, zone, method, hanafi, meta));
            data = months;
        } else {
            data = month(year, parseInt(q.get("month"), LocalDate.now().getMonthValue()), lat, lng, zone, method, hanafi, meta);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 200);
        out.put("status", "OK");
        out.put("data", data);
        return out;
    }

    private static List<Object> month(int year, int month, double lat, double lng, ZoneId zone, Object[] method,
                                      boolean hanafi, Map<String, Object> meta) {
        List<Object> days = new ArrayList<>();
        LocalDate d = LocalDate.of(year, month, 1);
        for (; d.getMonthValue() == month; d = d.plusDays(1)) {
            ZoneOffset off = zone.getRules().getOffset(d.atTime(12, 0));
            String label = " (" + (zone instanceof ZoneOffset ? shortOffset(off)
                    : DateTimeFormatter.ofPattern("z", Locale.ENGLISH).format(d.atTime(12, 0).atZone(zone))) + ")";
            double[] t = times(d, lat, lng, off.getTotalSeconds() / 3600.0, method, hanafi);
            String[] names = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Sunset", "Maghrib", "Isha", "Imsak", "Midnight"};
            Map<String, Object> timings = new LinkedHashMap<>();
            for (int k = 0; k < names.length; k++) timings.put(names[k], hhmm(t[k]) + label);
            Map<String, Object> greg = new LinkedHashMap<>();
            greg.put("date", String.format("%02d-%02d-%04d", d.getDayOfMonth(), month, year));
            greg.put("day", String.format("%02d", d.getDayOfMonth()));
            greg.put("weekday", Map.of("en", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
            greg.put("month", Map.of("number", month, "en", d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
            greg.put("year", String.valueOf(year));
            int[] h = hijri(d);
            Map<String, Object> hij = new LinkedHashMap<>();
            hij.put("date", String.format("%02d-%02d-%04d", h[2], h[1], h[0]));
            hij.put("day", String.format("%02d", h[2]));
            hij.put("month", Map.of("number", h[1], "en", HIJRI_MONTHS[h[1] - 1]));
            hij.put("year", String.valueOf(h[0]));
            Map<String, Object> date = new LinkedHashMap<>();
            date.put("readable", String.format("%02d %s %04d", d.getDayOfMonth(),
                    d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), year));
            date.put("timestamp", String.valueOf(d.atTime(0, 0, 1).toEpochSecond(ZoneOffset.UTC)));
            date.put("gregorian", greg);
            date.put("hijri", hij);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("timings", timings);
            day.put("date", date);
            day.put("meta", meta);
            days.add(day);
        }
        return days;
    }

    /** Clock hours: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, Imsak, Midnight. */
    static double[] times(LocalDate d, double lat, double lng, double tz, Object[] method, boolean hanafi) {
        double jd = d.toEpochDay() + 2440587.5 - lng / 360.0;
        double fajrA = (Double) method[1], ishaV = (Double) method[2], maghribA = (Double) method[4];
        boolean ishaMin = (Boolean) method[3];
        // first pass from rough guesses (local solar hours), second pass refines with the sun at those moments
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        for (int pass = 0; pass < 2; pass++) {
            t = new double[]{
                    angleTime(jd, t[0], lat, fajrA, true),
                    angleTime(jd, t[1], lat, 0.833, true),
                    noon(jd, t[2]),
                    asrTime(jd, t[3], lat, hanafi ? 2 : 1),
                    angleTime(jd, t[4], lat, 0.833, false),
                    angleTime(jd, t[5], lat, maghribA > 0 ? maghribA : 0.833, false),
                    ishaMin ? 0 : angleTime(jd, t[6], lat, ishaV, false)};
        }
        double night = t[1] + 24 - t[4];
        if (Double.isNaN(night)) { t[1] = t[2] - 6; t[4] = t[2] + 6; night = 12; }
        // high latitudes: when the sun never reaches the angle, use that share of the night
        if (Double.isNaN(t[0])) t[0] = t[1] - fajrA / 60 * night;
        if (Double.isNaN(t[5])) t[5] = t[4];
        if (ishaMin) t[6] = t[5] + ishaV / 60;
        else if (Double.isNaN(t[6])) t[6] = t[4] + ishaV / 60 * night;
        if (Double.isNaN(t[3])) t[3] = (t[2] + t[4]) / 2;
        double shift = tz - lng / 15;
        double[] out = {t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[0] - 10 / 60.0, t[4] + night / 2};
        for (int k = 0; k < out.length; k++) out[k] += shift;
        return out;
    }

    /** {declination in degrees, equation of time in hours} for Julian date jd. */
    private static double[] sun(double jd) {
        double dd = jd - 2451545.0;
        double g = fix(357.529 + 0.98560028 * dd, 360);
        double q = fix(280.459 + 0.98564736 * dd, 360);
        double l = fix(q + 1.915 * sin(g) + 0.020 * sin(2 * g), 360);
        double e = 23.439 - 0.00000036 * dd;
        double ra = fix(Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15, 24);
        double eqt = q / 15 - ra;
        return new double[]{Math.toDegrees(Math.asin(sin(e) * sin(l))), eqt};
    }

    private static double noon(double jd, double t) {
        return fix(12 - sun(jd + t / 24)[1], 24);
    }

    /** Time when the sun is `angle` degrees below the horizon, before (morning) or after noon. */
    private static double angleTime(double jd, double t, double lat, double angle, boolean morning) {
        double decl = sun(jd + t / 24)[0];
        double c = (-sin(angle) - sin(decl) * sin(lat)) / (cos(decl) * cos(lat));
        if (c < -1 || c > 1) return Double.NaN;
        double h = Math.toDegrees(Math.acos(c)) / 15;
        return noon(jd, t) + (morning ? -h : h);
    }

    /** Asr: shadow length = factor x object + noon shadow. */
    private static double asrTime(double jd, double t, double lat, int factor) {
        double decl = sun(jd + t / 24)[0];
        double angle = -Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl))))));
        return angleTime(jd, t, lat, angle, false);
    }

    private static double sin(double deg) { return Math.sin(Math.toRadians(deg)); }
    private static double cos(double deg) { return Math.cos(Math.toRadians(deg)); }
    private static double fix(double a, double b) { a = a - b * Math.floor(a / b); return a < 0 ? a + b : a; }

    private static String hhmm(double hours) {
        long min = Math.round(fix(hours, 24) * 60) % 1440;
        return String.format("%02d:%02d", min / 60, min % 60);
    }

    private static String shortOffset(ZoneOffset off) {
        int s = off.getTotalSeconds(), a = Math.abs(s);
        String hm = String.format("%02d", a / 3600) + (a % 3600 == 0 ? "" : String.format("%02d", a % 3600 / 60));
        return (s < 0 ? "-" : "+") + hm;
    }

    /** Tabular Islamic calendar (civil epoch): {year, month, day}. */
    static int[] hijri(LocalDate g) {
        long l = g.toEpochDay() + 2440588 - 1948440 + 10632;
        long n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        long j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        long m = (24 * l) / 709;
        long d = l - (709 * m) / 24;
        long y = 30 * n + j - 30;
        return new int[]{(int) y, (int) m, (int) d};
    }

    /** 18.0 -> 18, 17.5 -> 17.5 */
    private static Number num(double d) {
        return d == Math.rint(d) ? (Number) (int) d : (Number) d;
    }

    private static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }
}
