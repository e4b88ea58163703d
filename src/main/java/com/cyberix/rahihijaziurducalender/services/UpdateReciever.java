/*
 * Redraws the home-screen widgets in response to screen-on, unlock, minute-tick and refresh
 * broadcasts, at most once per minute. WidgetUpdater.isSameMinute and saveCurrentTime share a
 * stored timestamp that acts as the guard: each branch refreshes the widgets and then saves the
 * time. On unlock, if widgets are enabled, it also starts WidgetBroadcastService when that service
 * is not among the running services. The static instance is the object registered at runtime for
 * screen-on after the screen turns off.
 */
package com.cyberix.rahihijaziurducalender.services;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.format.WidgetUpdater;

import com.cyberix.rahihijaziurducalender.activities.MainActivity;


public class UpdateReciever extends BroadcastReceiver {

    /**
     * A single shared object, so registering it for screen-on never creates a separate receiver.
     */
    public static final UpdateReciever instance = new UpdateReciever();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(getClass().getSimpleName(), "" + action);

        // The time is saved after the refresh, so any later broadcast in the same minute skips the
        // redraw.
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            if (!WidgetUpdater.isSameMinute(context)) {
                WidgetUpdater.refreshWidgets(context);
                WidgetUpdater.saveCurrentTime(context);
            }
        }
        if (action.equals(Intent.ACTION_USER_PRESENT)) {
            if (!WidgetUpdater.isSameMinute(context)) {
                // With widgets disabled, unlock does nothing at all, neither a refresh nor a
                // service start.
                if (!WidgetUpdater.isWidgetEnabled(context)) {
                    return;
                }
                WidgetUpdater.refreshWidgets(context);
                WidgetUpdater.saveCurrentTime(context);
                if (WidgetUpdater.isWidgetEnabled(context)) {
                    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    boolean mServiceAlive = false;
                    // The running services are matched by fully qualified class name against
                    // WidgetBroadcastService.
                    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                            Integer.MAX_VALUE)) {
                        if ("com.cyberix.rahihijaziurducalender.services.WidgetBroadcastService"
                                .equals(service.service.getClassName())) {
                            mServiceAlive = true;
                            break;
                        }
                    }

                    // From Android 8 a background app may not start a service; the widgets were
                    // refreshed above and the alarm keeps refreshing them.
                    try {
                        if (!mServiceAlive)
                            context.startService(new Intent(context, WidgetBroadcastService.class));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // Accepts both the app's own alarm action, sent by the repeating alarm and the job
        // service, and the system minute tick.
        if (action.equals("com.cyberix.rahihijaziurducalender.TIME_TICK") || action.equals(Intent.ACTION_TIME_TICK)) {
            if (!WidgetUpdater.isSameMinute(context)) {
                WidgetUpdater.refreshWidgets(context);
                WidgetUpdater.saveCurrentTime(context);

            }
        }

        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            // Registering on the application context keeps the registration alive beyond this
            // onReceive call, so the next screen-on reaches this receiver.
            context.getApplicationContext().registerReceiver(instance, new IntentFilter(Intent.ACTION_SCREEN_ON));

        }
        if (action.equals("com.cyberix.rahihijaziurducalender.WIDGET_REFRESH")) {
            if (!WidgetUpdater.isSameMinute(context)) {
                WidgetUpdater.refreshWidgets(context);
                WidgetUpdater.saveCurrentTime(context);
            } else {
                // When the widgets were already refreshed this minute, a refresh request opens
                // MainActivity instead. NEW_TASK is required to start an activity from a receiver
                // context.
                Intent startActivityIntent = new Intent(context, MainActivity.class);
                startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startActivityIntent);
            }
        }
    }
}
