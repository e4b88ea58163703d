/*
 * Runs one deferred job chosen by kind, casting target and argument to what that kind expects:
 * kind 0 schedules a background profile write, kind 1 replaces stored tafseer rows and then hides
 * download views, and kind 2 reports a finished job. Any other kind does nothing.
 */
package tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import android.view.View;
import androidx.profileinstaller.ProfileInstaller;

import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.database.AppDatabase2;


import java.util.Random;


import app.model.TafseerResponse;



/** Runs one of several deferred tasks, selected by 'kind'. */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;


    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Context context = (Context) argument;
                // On API 28 and later an async handler is used, so the post is not held back by
                // synchronization barriers on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Post the deferred work after a random delay between 5 and 6 seconds.
                int delay = new Random().nextInt(Math.max(1000, 1));
                // The delay is nextInt(1000) plus 5000, so a draw of 0 to 999 gives 5000 to 5999
                // ms, and the write itself runs on a new thread rather than the main looper.
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(context)).start(), delay + 5000);
                break;
            }
            case 1: {
                TafseerResponse response = (TafseerResponse) target;
                TafseerSurahListActivity activity = (TafseerSurahListActivity) argument;
                // The table is emptied before the insert, so the response replaces all earlier
                // tafseer rows instead of adding to them.
                AppDatabase2.getInstance().openHelper.getWritableDatabase().delete("tafseer_table", null, null);
                AppDatabase2.getInstance().insertTafseer(response);
                SQLiteDatabase writableDatabase = AppDatabase2.getInstance().openHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("is_downloaded", "yes");
                // With no where clause, every surah row is marked as downloaded.
                writableDatabase.update("surahlist_tafseer_table", values, null, null);
                // Views may only be changed on the UI thread, so hiding the download controls is
                // posted there.
                activity.runOnUiThread(() -> {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.downloadButton.setVisibility(View.GONE);
                    activity.downloadInstruction.setVisibility(View.GONE);
                });
                break;
            }
            case 2: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters parameters = (JobParameters) argument;
                // Passing false tells the scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                break;
            }
        }
    }

    public TaskRunnable(final Object target, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


}
