/*
 * Thin static helpers around platform calls. One passes the battery-not-low job constraint to a
 * JobInfo.Builder, and two register a broadcast receiver with the RECEIVER_EXPORTED flag so
 * callers do not have to supply it.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;


public final class ReceiverCompat {

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean notLow) {
        // This only records the constraint on the builder; the caller still builds and schedules
        // the job.
        builder.setRequiresBatteryNotLow(notLow);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerAppReceiver(Context context, BroadcastReceiver receiver,
            IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
