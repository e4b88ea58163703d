package com.cyberix.rahihijaziurducalender.services;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.core.AzaanAlarmTask;

/**
 * Periodic job service that runs an {@link AzaanAlarmTask} on a background thread.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public class AzaanNotifyService extends JobService {

    /**
     * Starts a new background thread running the alarm task.
     */
    @Override
    public final boolean onStartJob(JobParameters params) {
        // Returning true means the job is still running on the new thread after this method
        // returns.
        Log.d("AzaanNotifyService", "c");
        new Thread(new AzaanAlarmTask(this)).start();
        return true;
    }

    /**
     * Called when the job has been stopped by the OS; cancels and schedules the periodic job again.
     */
    @Override
    public final boolean onStopJob(JobParameters params) {
        // Cancels and then reschedules job 5042021 as persisted, every 30 minutes, with a 6 s
        // linear backoff (policy 0). Returning true also asks the system to retry.
        Log.d("AzaanNotifyService", "Job cancelled before completion " + params.getJobId());

        JobScheduler mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);

        mJobScheduler.cancel(5042021);

        ComponentName mJobService = new ComponentName(this, AzaanNotifyService.class);
        JobInfo.Builder myJobInfo = new JobInfo.Builder(5042021, mJobService);

        myJobInfo.setPersisted(true);
        myJobInfo.setPeriodic(30 * 60 * 1000); //call every 30 minutes
        myJobInfo.setBackoffCriteria(6 * 1000, 0);

        int resultCode = mJobScheduler.schedule(myJobInfo.build());

        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            Log.d("AzaanNotifyService", "Job scheduled");

        } else {
            Log.d("AzaanNotifyService", "Job scheduling failed");
        }


        return true;
    }

}
