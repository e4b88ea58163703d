/*
 * Picks an alarm call by platform level and permission, keeping the same type, trigger time and
 * PendingIntent in both cases.
 */
package compat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * Sets an exact alarm where the platform allows it, otherwise an inexact one at the same time.
 */
public final class AlarmCompat {

    public static void setExactAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        // The level check runs first, so canScheduleExactAlarms, which exists only from Android
        // 12, is never called on older releases; there setExact is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // set may be delivered later than triggerAtMillis, since the system can batch inexact
            // alarms.
            alarmManager.set(type, triggerAtMillis, operation);
        } else {
            alarmManager.setExact(type, triggerAtMillis, operation);
        }
    }
}
