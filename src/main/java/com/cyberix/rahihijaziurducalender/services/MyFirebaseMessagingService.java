/*
 * Handles Firebase Cloud Messaging messages in one of two ways. A data message whose type is
 * default_azaan, with the azaan_notify_default preference on, only arms the next adhan alarm for
 * AzaanDefaultReceiver. Every other message becomes a notification that opens a screen chosen from
 * the payload. Fields are read from the data payload when it has entries, or else from the
 * notification payload, and each defaults to an empty string. Any picture is downloaded inline
 * before posting, and the heading, content and image are also saved in AppPreferences when
 * NotificationActivity is the target.
 */
package com.cyberix.rahihijaziurducalender.services;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import app.core.AppPreferences;

import app.format.PrayerTimeUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Null when the message has no notification payload.
        RemoteMessage.Notification notificationInfo = remoteMessage.getNotification();
        // The data payload: String extras without the reserved keys; empty when there are none.
        Map<String, String> referenceNo = remoteMessage.getData();
        System.out.println("Push notification received: ");


        String type = "";
        String activity_name = "";
        String videoUrl = "";
        String referenceSNo = "";
        String title = "";
        String body = "";
        String picture_url = "";

        // The data payload takes priority: the notification payload is read only when there is no
        // data at all.
        if (referenceNo != null && !referenceNo.isEmpty()) {

            // When type is present, activityName is never read, so a typed message that is not
            // default_azaan is routed by videoUrl or by title and body alone.
            if (referenceNo.containsKey("type")) {
                type = referenceNo.getOrDefault("type", null);
                // For default_azaan any videoUrl is ignored.
                if (!type.equals("default_azaan")) {
                    if (referenceNo.getOrDefault("videoUrl", null) != null) {
                        videoUrl = referenceNo.getOrDefault("videoUrl", null);
                    }
                }
            } else {

                if (referenceNo.getOrDefault("activityName", null) != null) {
                    activity_name = referenceNo.getOrDefault("activityName", null);
                }
            }

            // Each field is copied only when present, so absent keys leave the empty-string
            // default that the routing below compares against.
            if (referenceNo.getOrDefault("title", null) != null) {
                title = referenceNo.getOrDefault("title", null);
            }

            if (referenceNo.getOrDefault("body", null) != null) {
                body = referenceNo.getOrDefault("body", null);
            }

            if (referenceNo.getOrDefault("picture_url", null) != null) {
                picture_url = referenceNo.getOrDefault("picture_url", null);
            }

            if (referenceNo.getOrDefault("sno", null) != null) {
                referenceSNo = referenceNo.getOrDefault("sno", null);
            }

        } else if (notificationInfo != null) {

            if (notificationInfo.getImageUrl() != null) {
                picture_url = notificationInfo.getImageUrl() != null ? notificationInfo.getImageUrl().toString() : "";
            }

            // A message with only a notification payload always targets ArticleActivity, with an
            // empty sno.
            title = notificationInfo.getTitle();
            body = notificationInfo.getBody();
            activity_name = "ArticleActivity";
        }


        if (type.equals("default_azaan")) {

            if (AppPreferences.getInstance().getBoolean("azaan_notify_default")) {
                // Same arithmetic as AzaanDefaultReceiver: two minutes past the next prayer, with
                // a negative result moved forward 1440 minutes; for example, -10 + 2 = -8 becomes
                // 1432.
                int minutesToSubtract = PrayerTimeUtils.minutesToNextPrayer() + 2;
                if (minutesToSubtract < 0) {
                    minutesToSubtract += 1440;
                }

                try {
                    AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent;

                    // Uses the same component and request code 100 as the alarm
                    // AzaanDefaultReceiver sets, so this replaces that pending alarm rather than
                    // adding another.
                    Intent snoozeIntent = new Intent(this, AzaanDefaultReceiver.class);
                    snoozeIntent.putExtra("salatName", PrayerTimeUtils.getNextPrayerText(this));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(this, 100, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(this, 100, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    long minute = minutesToSubtract * 60L * 1000L;
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, minute + (System.currentTimeMillis()), pendingIntent);
                } catch (SecurityException exc) {
                    System.out.println("Exception " + exc.getMessage());
                }
            }
        } else {

            Intent intent = null;

            // Routing order: a named activity wins, then a videoUrl, then a title with a body, and
            // anything else opens MainActivity. For example, data {title: "A", body: "B"} with no
            // type or activityName reaches NotificationActivity.
            if (activity_name.equals("ArticleActivity")) {
                intent = new Intent(this, ArticleActivity.class);
                intent.putExtra("article_title", title);
                intent.putExtra("sno", referenceSNo);
            } else if (activity_name.equals("DuaActivity")) {
                intent = new Intent(this, DuaActivity.class);
            } else if (activity_name.equals("AzkaarActivity")) {
                intent = new Intent(this, AzkaarActivity.class);
            } else if (activity_name.equals("") && !videoUrl.equals("")) {
                // Opens the URL in whatever app handles ACTION_VIEW for it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
            } else if (activity_name.equals("") && !title.equals("") && !body.equals("")) {
                intent = new Intent(this, NotificationActivity.class);
                intent.putExtra("notification_heading", title);
                intent.putExtra("notification_content", body);
                intent.putExtra("notification_image", picture_url);
                intent.putExtra("notification_sno", referenceSNo);
                intent.putExtra("is_ads_shows", true);

                // Stores the same heading, content and image in AppPreferences as well as in the
                // extras; if the shared instance throws, a new one is built from the application
                // context and the writes are repeated on it.
                try {
                    AppPreferences.getInstance().putString("notification_heading", title);
                    AppPreferences.getInstance().putString("notification_content", body);

                    if (picture_url != null) {
                        // A URL of five characters or fewer, including the empty default, is
                        // stored as null.
                        if (picture_url.length() > 5) {
                            AppPreferences.getInstance().putString("notification_image", picture_url);
                        } else {
                            AppPreferences.getInstance().putString("notification_image", null);
                        }
                    }
                } catch (Exception exc) {

                    AppPreferences.instance = new AppPreferences(getApplicationContext());

                    AppPreferences.getInstance().putString("notification_heading", title);
                    AppPreferences.getInstance().putString("notification_content", body);

                    if (picture_url != null) {
                        if (picture_url.length() > 5) {
                            AppPreferences.getInstance().putString("notification_image", picture_url);
                        } else {
                            AppPreferences.getInstance().putString("notification_image", null);
                        }
                    }
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else {
                intent = new Intent(this, MainActivity.class);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // With request code 0 and FLAG_UPDATE_CURRENT, an earlier PendingIntent for an
                // equal intent gets this message's extras. From Android 12 the mutability flag is
                // required.
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            //create chanel
            String chanelID = "channel_id";
            String chanelName = "channel_name";
            long[] pattern = {100, 200, 300, 400, 500};

            // Uses the device's default notification sound, not the adhan audio.
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // AzaanReceiver also uses id 0, so each post replaces the previous notification from
            // either class.
            int notificationID = 0;

            Bitmap mBitmapText = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, chanelID);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setPriority(1);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setTicker(title);
            notificationBuilder.setLargeIcon(mBitmapText);
            // Overrides the priority 1 set above with 2, which is PRIORITY_MAX.
            notificationBuilder.setPriority(2);
            notificationBuilder.setSmallIcon(R.mipmap.ic_stat_kashkol);

            // Runs at most once, since every path breaks; the loop only gives the download an
            // early exit.
            while (true) {
                if (picture_url != null) {
                    try {

                        InputStream in;

                        // An empty URL, the default when none was sent, skips the download.
                        if ("".equals(picture_url)) {
                            break;
                        }

                        // A malformed URL throws MalformedURLException, an IOException, which the
                        // outer handler catches.
                        URL url = new URL(picture_url);

                        // The download runs synchronously on the thread that delivers the message;
                        // any failure to open or decode is printed, and the notification posts
                        // without the big picture.
                        try {
                            in = url.openConnection().getInputStream();

                            // decodeStream returns null for data it cannot decode.
                            Bitmap bit = BitmapFactory.decodeStream(in);

                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                            bigPictureStyle.bigPicture(bit);
                            bigPictureStyle.setSummaryText(body);

                            notificationBuilder.setStyle(bigPictureStyle);

                        } catch (Exception exc) {
                            System.out.println(exc.getMessage());
                        }

                        break;

                    } catch (IOException exc2) {
                        exc2.printStackTrace();
                        break;
                    }
                }

                break;
            }

            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // From Android 8 this creates the "channel_id" channel shared with AzaanReceiver; if
            // it already exists, its first settings stay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                int mImportance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(chanelID, chanelName, mImportance);
                notificationChannel.setDescription("channel description");
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(R.color.puretransparent);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(pattern);

                nm.createNotificationChannel(notificationChannel);
            }

            nm.notify(notificationID /* ID of notification */, notificationBuilder.build());
        }
    }

}
