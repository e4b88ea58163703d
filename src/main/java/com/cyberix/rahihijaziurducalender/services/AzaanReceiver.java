/*
 * Posts one notification for the current prayer on the shared "channel_id" channel and, only in
 * normal ringer mode, plays the bundled notification sound through a MediaPlayer. The title comes
 * from the salatName extra when present, or else from the time and name PrayerTimeUtils reports
 * for the remaining prayer. It always uses notification id 0, so each call replaces the previous
 * one, including posts from MyFirebaseMessagingService, which uses the same id. It arms no alarm.
 */
package com.cyberix.rahihijaziurducalender.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.R;

import androidx.core.app.NotificationCompat.Builder;

import app.format.PrayerTimeUtils;

public class AzaanReceiver extends BroadcastReceiver {
    /**
     * Holds the context of the latest broadcast and is assigned at the start of onReceive.
     */
    public Context context;


    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;

        String prayerName = PrayerTimeUtils.getRemainingPrayerInfo().name;
        String prayerBody = PrayerTimeUtils.reformatTime(PrayerTimeUtils.getRemainingPrayerInfo().time, "HH:mm");
        // Without the extra, the title is the time formatted with HH:mm, then two tabs, then the
        // name; for example, "05:12\t\t" followed by the prayer name.
        String title = intent.hasExtra("salatName") ? intent.getStringExtra("salatName") : prayerBody + "\t\t" + prayerName;

        PendingIntent pendingIntent;
        int flag;
        // From Android 12 the flag is FLAG_MUTABLE alone, so an existing matching PendingIntent
        // keeps its old extras; below that, FLAG_UPDATE_CURRENT replaces them. A tap sends the
        // received intent again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            flag = PendingIntent.FLAG_MUTABLE;
            pendingIntent = PendingIntent.getBroadcast(this.context,
                    0, intent, flag);

        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getBroadcast(this.context,
                    0, intent, flag);
        }

        AudioManager audio = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        String chanelID = "channel_id";
        String chanelName = "channel_name";
        long[] pattern = {100, 200, 300, 400, 500};

        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.adhan_default);

        Builder notificationBuilder = new Builder(this.context, chanelID);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setContentIntent(pendingIntent);
        // The notification stays after a tap.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(R.mipmap.ic_stat_kashkol);
        notificationBuilder.setColor(Color.GRAY);  //You can change the color as per your convenience

        notificationBuilder.setLights(Color.WHITE, 1000, 300);
        // In NotificationCompat, 1 is DEFAULT_SOUND.
        notificationBuilder.setDefaults(1);

        NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating "channel_id" again keeps whichever settings it was first created with, here or
        // in MyFirebaseMessagingService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int mImportance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(chanelID, chanelName, mImportance);
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(context.getColor(R.color.colorAccent));
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(pattern);
            nm.createNotificationChannel(notificationChannel);
        }

        int ringerMode = audio.getRingerMode();

        // Silent and vibrate modes only log, and any other value matches no case, so the sound
        // plays only in normal mode.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                Log.i("MyApp", "Silent mode");
                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                Log.i("MyApp", "Vibrate mode");
                break;

            case AudioManager.RINGER_MODE_NORMAL:
                Log.i("MyApp", "Normal mode");

                MediaPlayer.create(this.context, R.raw.notification).start();

                break;
        }

        nm.notify(0, notificationBuilder.build());
    }
}
