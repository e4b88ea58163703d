/*
 * Keeps exactly one periodic widget-refresh job registered with the platform JobScheduler. Both
 * entry points lead to schedule. It first looks for a pending job with the fixed id, and only
 * builds and submits a new job when none is found.
 */
package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.cyberix.rahihijaziurducalender.services.UpdateWidgetJobSchedulerService;

/**
 * Schedules the widget refresh job 101 (UpdateWidgetJobSchedulerService, which forwards a tick to
 * UpdateReciever) while widgets are placed; WidgetUpdater cancels it when none are left.
 */
public final class AlarmScheduler {

    /**
     * The fixed job id. The pending-job check and any cancel must use this same value.
     */
    public static final int JOB_ID = 101;

    /** Same as schedule (name used by AppWidget.onEnabled). */
    public static void scheduleAlarms(Context context) {
        schedule(context);
    }

    /**
     * Schedules the periodic, persisted job unless it is already pending, so the frequent calls
     * from WidgetUpdater don't restart its period.
     */
    public static void schedule(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobScheduler.getAllPendingJobs()) {
            if (job.getId() == JOB_ID) {
                return;
            }
        }
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, UpdateWidgetJobSchedulerService.class));
        // 15 * 60 * 1000 = 900000 ms, which is every 15 minutes, the shortest period JobScheduler
        // allows.
        builder.setPeriodic(15 * 60 * 1000);
        // The job is persisted so it survives a reboot. The platform only accepts this when the
        // app holds the RECEIVE_BOOT_COMPLETED permission.
        builder.setPersisted(true);
        jobScheduler.schedule(builder.build());
    }
}
