/*
 * ClassCastException with a fixed message about casting null to JobScheduler.
 */
package app.scheduler

 class JobSchedulerCastException : ClassCastException( "null cannot be cast to non-null type android.app.job.JobScheduler" ) {}
