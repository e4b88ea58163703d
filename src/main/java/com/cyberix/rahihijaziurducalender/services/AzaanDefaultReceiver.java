/*
 * Posts the adhan notification for the prayer named in the broadcast, then arms an exact alarm
 * that sends the next broadcast to this same receiver, so notifications chain from one prayer to
 * the next. Each notification's Stop action also broadcasts here, and that broadcast only cancels
 * its notification by id. createTextBitmap paints the prayer name onto a bundled image that serves
 * as the large icon and the big picture. It reads the context field, so onReceive assigns that
 * field first. While the azaan_notify_default preference is off, nothing runs: no Stop cancel and
 * no next alarm.
 */
package com.cyberix.rahihijaziurducalender.services;

import fonts.FontHelper;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.cyberix.rahihijaziurducalender.R;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.Builder;

import app.core.AppPreferences;

import app.format.PrayerTimeUtils;

public class AzaanDefaultReceiver extends BroadcastReceiver {


    /**
     * Set by each onReceive and read by createTextBitmap, so it holds only the context of the most
     * recent broadcast.
     */
    public Context context;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;

        // When this preference is false the broadcast is dropped, and the chain of alarms stops
        // here until something else arms it again.
        if(AppPreferences.getInstance().getBoolean("azaan_notify_default")) {


            // Alarm broadcasts carry no EXTRA_REQUEST, so they read the default 0 and take the
            // posting branch.
            int refNo = intent.getIntExtra("EXTRA_REQUEST", 0);
            // Null when the extra is absent; it becomes both the title and the text drawn into the
            // bitmaps.
            String SalatName = intent.getStringExtra("salatName");

            // A broadcast carrying 786 comes from the Stop action built below. It posts nothing
            // and sets no new alarm.
            // The branch at the end only removes the notification that the Stop came from.
            if (refNo != 786) {

                PendingIntent pendingIntent;

                // From Android 12 every PendingIntent must declare its mutability, so the
                // immutable flag is added there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(context,
                            0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(context,
                            0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                AudioManager audio = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

                // Takes the low 32 bits of the clock, so each post gets its own id and does not
                // replace the previous adhan notification; the Stop intent carries this id for the
                // cancel branch.
                int notificationId = (int) System.currentTimeMillis();
                Intent dismissIntent = new Intent(this.context, AzaanDefaultReceiver.class).putExtra("EXTRA_REQUEST", 786);
                dismissIntent.putExtra("notificationId", notificationId);
                PendingIntent pendingIntentNo;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntentNo = PendingIntent.getBroadcast(this.context, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntentNo = PendingIntent.getBroadcast(this.context, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The action has no icon, so its label is all that identifies it.
                Action action = new Action.Builder((IconCompat) null,
                        "Stop", pendingIntentNo).addExtras(new Bundle()).build();

                // Uses a channel of its own, apart from the "channel_id" one used elsewhere, so
                // its high importance and adhan sound do not depend on that channel's settings.
                String CHANNEL_ID = "kashkol_channel_new";
                String CHANNEL_NAME = "kashkol_azaan";

                // Read as off/on durations in milliseconds: wait 100, vibrate 200, wait 300,
                // vibrate 400, wait 500.
                long[] pattern = {100, 200, 300, 400, 500};

                // Points at the bundled raw adhan audio by its resource id; the builder uses it
                // below Android 8 and the channel uses it from Android 8.
                Uri alarmSound = Uri.parse("android.resource://" + this.context.getApplicationContext().getPackageName() + "/" + R.raw.adhan_default);

                Builder mBuilder =
                        new Builder(this.context, CHANNEL_ID);
                mBuilder.setSmallIcon(R.mipmap.ic_stat_kashkol);
                mBuilder.setContentTitle(SalatName);

                // In NotificationCompat, 1 is PRIORITY_HIGH and 2 is DEFAULT_VIBRATE; the sound
                // comes from setSound rather than from the defaults.
                mBuilder.setPriority(1);
                mBuilder.setDefaults(2);
                mBuilder.setSound(alarmSound);

                mBuilder.setContentIntent(pendingIntent);
                // A tap removes the notification, and an update with the same id would not alert
                // again.
                mBuilder.setAutoCancel(true);
                mBuilder.setOnlyAlertOnce(true);
                mBuilder.addAction(action);

                // Expects a non-null name, since its length is measured; a failure here is not
                // caught and ends onReceive before anything is posted.
                Bitmap mBitmapText = createTextBitmap(SalatName);
                mBuilder.setLargeIcon(mBitmapText);

                mBuilder.setColor(Color.GRAY);
                mBuilder.setOngoing(false);
                mBuilder.setLights(Color.GRAY, 1000, 300); //You can change the color as per your convenience

                // Any failure while building the expanded picture is only printed, so the
                // notification still posts, just without the big picture style.
                try {

                    BigPictureStyle bigPictureStyle = new BigPictureStyle();

                    Bitmap pictureBitmap = createTextBitmap(SalatName);
                    IconCompat picture;
                    if (pictureBitmap == null) {
                        picture = null;
                    } else {
                        // icon type 1 holds a bitmap
                        picture = IconCompat.createWithBitmap(pictureBitmap);
                    }
                    bigPictureStyle.bigPicture(pictureBitmap);

                    mBuilder.setStyle(bigPictureStyle);


                } catch (Exception exc) {
                    System.out.println(exc.getMessage());
                }


                NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android 8. Creating one with an existing id keeps the
                // earlier sound, vibration and light settings, so changes here reach only fresh
                // installs or a new id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    if (alarmSound != null) {
                        notificationChannel.setSound(alarmSound, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    }
                    notificationChannel.setDescription("channel description");
                    notificationChannel.setShowBadge(true);
                    notificationChannel.canShowBadge();
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(this.context.getColor(R.color.colorAccent));
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(pattern);
                    nm.createNotificationChannel(notificationChannel);
                }

                nm.notify(notificationId /* ID of notification */, mBuilder.build());

                // Two minutes are added to the time until the next prayer, and a negative total is
                // moved forward one day (1440 minutes); for example, -30 + 2 = -28 becomes 1412.
                int mappingOffset = 2;

                int minutesToSubtract = PrayerTimeUtils.minutesToNextPrayer() + mappingOffset;
                if (minutesToSubtract < 0) {
                    minutesToSubtract += 1440;
                }

                try {
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    // The extras are fixed now, so the next prayer's text becomes the title when
                    // this alarm fires.
                    Intent snoozeIntent = new Intent(context, AzaanDefaultReceiver.class);

                    snoozeIntent.putExtra("salatName", PrayerTimeUtils.getNextPrayerText(context));

                    // MyFirebaseMessagingService also uses request code 100 with this same
                    // component, so whichever sets the alarm last replaces the other's pending
                    // alarm instead of adding a second one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(context, 100, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(context, 100, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    // The 60L makes the product a long; for example, 47 minutes gives 2,820,000 ms
                    // added to the current time.
                    long minute = minutesToSubtract * 60L * 1000L;

                    // RTC_WAKEUP with allow-while-idle fires at that wall-clock time even in Doze;
                    // any exception, including a refused exact alarm, is only printed and leaves
                    // no next alarm.
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, minute + (System.currentTimeMillis()), pendingIntent);

                } catch (Exception e) {
                    System.out.println("Exception " + e.getMessage());
                }
            } else {
                // Stop branch: cancels the id sent with the Stop intent, and a missing id reads as
                // 0.
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(intent.getIntExtra("notificationId", 0));
            }
        }
    }

    /**
     * Draws the text centred in white on a mutable copy of the namaz_asar drawable, using the
     * FontHelper typeface at 26dp, or at 7dp when the measured text comes within 4 px of the image
     * width; it needs the context field already set.
     */
    public final Bitmap createTextBitmap(String text) {

        // Get the Bitmap
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.namaz_asar);
        // Decoded resource bitmaps are immutable and a Canvas needs a mutable bitmap, so the
        // drawing goes onto an ARGB_8888 copy.
        Bitmap image = b.copy(Bitmap.Config.ARGB_8888, true);

        Typeface tf = FontHelper.getTypeface(context);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.CENTER);

        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 2.0, 26 * 2 + 0.5 = 52.5, which casts to 52
        // px.
        int size = (int) (26 * scale + 0.5f);

        // Set text size, increase or decrease the value to enlarge or reduce
        paint.setTextSize(size);

        Rect textbounds = new Rect();
        String measureString = text;
        paint.getTextBounds(measureString, 0, measureString.length(), textbounds);

        Canvas canvas = new Canvas(image);

        // Text that would not fit is shrunk to 7dp (14 px at density 2.0) rather than clipped or
        // wrapped, and the smaller size is not measured again.
        if (textbounds.width() >= canvas.getWidth() - 4) {

            scale = context.getResources().getDisplayMetrics().density;
            size = (int) (7 * scale + 0.5f);
            paint.setTextSize(size);
        }

        // Starting X position for the text
        int x = (canvas.getWidth() / 2) - 2;

        // Draw text at the center of the canvas
        int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));

        // The baseline puts the text's vertical middle on the canvas centre: with height 200,
        // ascent -40 and descent 10, y = 100 - (-30 / 2) = 115. Because of CENTER alignment, x is
        // the text's midpoint, 2 px left of centre.
        canvas.drawText(text, x, y, paint);

        return image;
    }
}
