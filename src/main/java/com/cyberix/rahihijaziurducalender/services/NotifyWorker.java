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
import app.core.AzaanReceiver;
import app.format.PrayerTimeUtils;
import fonts.FontHelper;

import com.cyberix.rahihijaziurducalender.R;

import d0.p_2;
import d0.r_2;

import j2.j_2;
import j2.m_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import k2.c0;

import u2.s_2;
import u2.u_2;

/**
 * Posts the prayer notification when the "azaan_notify_default" preference is on. It then always
 * re-enqueues itself, tagged "AzaanAlarm", to run shortly after the next prayer.
 */
public class NotifyWorker extends Worker {

    public final Context context;
    public final Data inputData;

    public NotifyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.inputData = workerParams.getInputData();
    }

    // Prints whether each queued work item is running or enqueued.
    public void printWorkStatus(){
        c0 instance = c0.c(context);
        u_2 runnable = new s_2(instance);
        ((w2.b_2) instance.d).a.execute(runnable);
        v2.a_2 status = runnable.q;
        try {
            boolean running = false;
            List<m_2> workStatusList = (List<m_2>) status.get();
            for (m_2 workStatus : workStatusList) {
                 running = workStatus.b == m_2.a_2.RUNNING | workStatus.b == m_2.a_2.ENQUEUED;

                System.out.println("Running Status: "+running);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
 /**
  * Draws text centred in white on a copy of the azaan background. The decoded resource is copied
  * as ARGB_8888 because a Canvas can only draw on a mutable bitmap. text must not be null.
  */
 public Bitmap drawTextBitmap(String text) {

        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.azaan_bg);
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Typeface tf = FontHelper.loadTypeface(getApplicationContext());
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setTypeface(tf);
        mPaint.setTextAlign(Paint.Align.CENTER);
     int textSize = 26;
    final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
     // Converts 26 dp to pixels, rounding to nearest. At density 2.0 this gives (int) 52.5 = 52
     // px.
     int pixels = (int) (textSize * scale + 0.5f);
     mPaint.setTextSize(pixels);

        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        Canvas canvas = new Canvas(bitmap);
    // Fall back to a small text size when the text does not fit the bitmap width
    if (bounds.width() >= (canvas.getWidth() - 4)) {
        textSize = 7;
        final float scale1 = getApplicationContext().getResources().getDisplayMetrics().density;
        // At density 2.0 the fallback is (int) 14.5 = 14 px.
        pixels = (int) (textSize * scale1 + 0.5f);
        mPaint.setTextSize(pixels);
    }
    // With CENTER alignment x is the text's middle, here shifted 2 px left of the bitmap centre.
    int x = (canvas.getWidth() / 2) - 2;

        // Center the text vertically around the bitmap's middle line
        float verticalOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        // ascent is negative, so subtracting the mean of descent and ascent lowers the baseline.
        // For example, ascent -40 and descent 10 give an offset of -15, so y = height/2 + 15.
        int y = (int) (canvas.getHeight() / 2 - verticalOffset);
        canvas.drawText(text, x, y, mPaint);
        return bitmap;

    }

    @Override
    public ListenableWorker.Result doWork() {
        final String salatName = inputData.getString("salat_name");
        Context context = this.context;
        AppPreferences gsp = AppPreferences.getInstance();
        if(gsp.getBoolean("azaan_notify_default"))
        {
            // Tapping the notification broadcasts to AzaanReceiver. Android 12 and later require
            // an explicit mutability flag.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AzaanReceiver.class),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Uri soundUri = RingtoneManager.getDefaultUri(R.raw.adhan_default);
            r_2 builder = new r_2(context, "channel_id");
            builder.h(soundUri);
            builder.g = contentIntent;
            // 16 is the auto-cancel notification flag
            builder.e(16, true);
            builder.t.icon = R.drawable.ic_namaz;
            builder.d(1);
            try {
                p_2 style = new p_2();
                // Failures while drawing the picture are caught, so the notification is still
                // posted without it.
                Bitmap bitmap = drawTextBitmap(salatName);
                style.d = bitmap == null ? null : IconCompat.createWithBitmap(bitmap);
                builder.i(style);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel must exist on API 26+ before notify. Creating it again with the same id
            // does not reset settings the user has changed.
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
            // Adhan audio plays only in normal ringer mode; silent and vibrate just log.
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
            // Fixed id 0, so each prayer's notification replaces the previous one.
            notificationManager.notify(0, builder.a());
        }
        // A negative count is taken as wrapping past midnight: -30 becomes 1410 minutes.
        int minutesForNextSalat = PrayerTimeUtils.minutesToNextPrayer();
        if (minutesForNextSalat < 0)
            minutesForNextSalat = 24 * 60 + minutesForNextSalat;
        printWorkStatus();

        c0 instance = c0.c(context);
        u2.c_2 uWork = new u2.c_2(instance, "AzaanAlarm");
        ((w2.b_2) instance.d).a(uWork);

        printWorkStatus();
        // Create a new work request (and re enqueue it).
        j2.p_2.a_2 builder = new j_2.a_2(NotifyWorker.class);
        builder.c.add("AzaanAlarm");
        // Runs two minutes after the next prayer. For example, 45 minutes away gives 47 minutes =
        // 2,820,000 ms.
        builder.b.g = TimeUnit.MINUTES.toMillis(minutesForNextSalat + 2);
        // Rejects a delay that would overflow a long millisecond timestamp when added to the
        // current time.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.b.g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        j_2 workRequest = (j_2) builder.a();
        c0 instance1 = c0.c(context);
        instance1.a(Collections.singletonList(workRequest));
        printWorkStatus();
        return ListenableWorker.Result.success();
    }
}
