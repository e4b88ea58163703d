/*
 * On each scheduled job run, sends an explicit TIME_TICK broadcast to UpdateReciever, which
 * redraws the widgets if the minute has changed.
 */
package com.cyberix.rahihijaziurducalender.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

public class UpdateWidgetJobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i("UpdateWidgetJob", "UpdateWidgetJobSchedulerService start");
        Intent alarm = new Intent(this.getApplicationContext(), UpdateReciever.class);
        UpdateReciever instance = UpdateReciever.instance;
        alarm.setAction("com.cyberix.rahihijaziurducalender.TIME_TICK");
        alarm.setClass(getApplicationContext(), UpdateReciever.class);
        this.getApplicationContext().sendBroadcast(alarm);
        // The job is reported finished with a request to be rescheduled before onStartJob returns.
        jobFinished(params, true);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
