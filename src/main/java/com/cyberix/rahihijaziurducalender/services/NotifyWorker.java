/*
 * Runs as a WorkManager job that, when the "azaan_notify_default" preference is on, posts a
 * prayer-time notification whose big picture is the prayer name drawn over a background image, and
 * plays the adhan sound when the ringer is in normal mode. Whatever the preference, each run then
 * cancels all work tagged "AzaanAlarm" and enqueues one new one-time request with that tag,
 * delayed until two minutes past the next prayer. Each run therefore schedules its successor,
 * forming a chain. The "salat_name" input key is written for the next run and read by doWork.
 */
package com.cyberix.rahihijaziurducalender.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import fonts.FontHelper;

import com.cyberix.rahihijaziurducalender.R;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;


public class NotifyWorker extends Worker {

    /**
     * Kept from the constructor so the helper methods below can reach resources and system
     * services.
     */
    public final Context context;
    /**
     * Holds the "salat_name" value that the previous run in the chain put into this request.
     */
    public final Data inputData;

    public NotifyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.inputData = workerParams.getInputData();
    }

    // Prints whether each queued work item is running or enqueued.
    public void printWorkStatus(){
        // status.get() blocks until WorkManager answers, which is acceptable on the worker's
        // background thread.
        ListenableFuture<List<WorkInfo>> status = WorkManager.getInstance(context).getWorkInfosByTag("AzaanAlarm");
        try {
            boolean running = false;
            List<WorkInfo> workStatusList = status.get();
            for (WorkInfo workStatus : workStatusList) {
                 // running is overwritten for each item, so the output is one line per tagged item
                 // rather than a combined result.
                 running = workStatus.getState() == WorkInfo.State.RUNNING | workStatus.getState() == WorkInfo.State.ENQUEUED;

                System.out.println("Running Status: "+running);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
 /**
  * Returns a mutable copy of azaan_bg with the text drawn in white, centred on it, using the app's
  * typeface.
  */
 public Bitmap drawTextBitmap(String text) {

        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.azaan_bg);
        // Decoded resource bitmaps may be immutable, and a Canvas needs a mutable bitmap, so the
        // image is copied as ARGB_8888.
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Typeface tf = FontHelper.loadTypeface(getApplicationContext());
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTypeface(tf);
        mPaint.setTextAlign(Paint.Align.CENTER);
     int textSize = 26;
    final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
     // Converts 26 dp to pixels and rounds to the nearest pixel, e.g. density 2.0 gives 26*2+0.5 =
     // 52.5, which becomes 52 px.
     int pixels = (int) (textSize * scale + 0.5f);
     mPaint.setTextSize(pixels);

        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        Canvas canvas = new Canvas(bitmap);
    // Fall back to a small text size when the text does not fit the bitmap width
    if (bounds.width() >= (canvas.getWidth() - 4)) {
        textSize = 7;
        final float scale1 = getApplicationContext().getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 7*2+0.5 = 14 px. The bounds are not measured again, so this
        // size is used whether or not the text now fits.
        pixels = (int) (textSize * scale1 + 0.5f);
        mPaint.setTextSize(pixels);
    }
    // With CENTER alignment, x is the horizontal midpoint of the text, shifted 2 px to the left.
    int x = (canvas.getWidth() / 2) - 2;

        // Center the text vertically around the bitmap's middle line
        float verticalOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        // ascent is negative and descent positive, e.g. ascent -40 and descent 10 give an offset
        // of -15, so on a 200 px tall bitmap the baseline lands at y = 115.
        int y = (int) (canvas.getHeight() / 2 - verticalOffset);
        canvas.drawText(text, x, y, mPaint);
        return bitmap;

    }

    @Override
    public ListenableWorker.Result doWork() {
        // Set by the previous run's request; becomes the text of the notification picture.
        final String salatName = inputData.getString("salat_name");
        Context context = this.context;
        AppPreferences gsp = AppPreferences.getInstance();
        if(gsp.getBoolean("azaan_notify_default"))
        {
            // Tapping the notification sends a broadcast to AzaanReceiver. Request code 0 makes
            // every run reuse the same PendingIntent.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AzaanReceiver.class),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.adhan_default);
            // The "channel_id" used here must match the id of the channel created below for
            // Android 8 and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id");
            builder.setSound(soundUri);
            builder.setContentIntent(contentIntent);
            // 16 is the auto-cancel notification flag
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ic_namaz);
            builder.setDefaults(1);
            // If drawing the image fails, the error is printed and the notification is still
            // posted, only without the big picture.
            try {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                Bitmap bitmap = drawTextBitmap(salatName);
                style.bigPicture(bitmap);
                builder.setStyle(style);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26, and the notification is shown through the channel
            // with this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel_id", "channel_name",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("channel description");
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.enableLights(true);
                channel.setLightColor(context.getColor(R.color.colorAccent));
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
                notificationManager.createNotificationChannel(channel);
            }
            // In silent or vibrate mode the mode is only logged, and no MediaPlayer sound is
            // started here.
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                Log.i("MyApp", "Silent mode");
            } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                Log.i("MyApp", "Vibrate mode");
            } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                Log.i("MyApp", "Normal mode");
                // No adhan sound for the sunrise entry
                if (!salatName.contains(context.getResources().getString(R.string.toluaftab))) {
                    MediaPlayer.create(context, R.raw.adhan_default).start();
                }
            }
            // The fixed id 0 means each new prayer notification replaces the one still showing.
            notificationManager.notify(0, builder.build());
        }
        // A negative value is wrapped into the next day, e.g. -30 becomes 1440-30 = 1410 minutes.
        int minutesForNextSalat = PrayerTimeUtils.minutesToNextPrayer();
        if (minutesForNextSalat < 0)
            minutesForNextSalat = 24 * 60 + minutesForNextSalat;
        printWorkStatus();

        // Clears any pending requests with this tag, so that after the enqueue below only one
        // scheduled request remains.
        WorkManager.getInstance(context).cancelAllWorkByTag("AzaanAlarm");

        printWorkStatus();
        // Create a new work request (and re enqueue it).
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotifyWorker.class);
        builder.addTag("AzaanAlarm");
        // The next run announces the prayer it waits for.
        builder.setInputData(new Data.Builder().putString("salat_name", PrayerTimeUtils.getNextPrayerText(context)).build());
        // The extra two minutes place the next run just after the prayer time, e.g. 45 minutes to
        // the next prayer gives a delay of 47.
        builder.setInitialDelay(minutesForNextSalat + 2, TimeUnit.MINUTES);
        // This check runs after the delay is set but before build(), so an oversized delay throws
        // before anything is enqueued.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= TimeUnit.MINUTES.toMillis(minutesForNextSalat + 2)) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        OneTimeWorkRequest workRequest = builder.build();
        WorkManager instance1 = WorkManager.getInstance(context);
        instance1.enqueue(Collections.singletonList(workRequest));
        printWorkStatus();
        // Success is returned whether or not a notification was shown, because the rescheduling
        // above has already happened.
        return ListenableWorker.Result.success();
    }
}
