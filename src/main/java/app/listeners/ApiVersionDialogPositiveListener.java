/*
 * Handles the positive button of the splash screen's update dialog. It dismisses the dialog, sends
 * the user to the app's store listing, then resumes the splash flow. Depending on the stored API
 * version, it either reloads the calendar data or opens the main screen.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

import app.core.AppPreferences;

/**
 * "Ok" button of the splash update dialog: opens the app's store page, then goes on as the
 * Cancel button (ApiVersionDialogListener) does.
 */
public final class ApiVersionDialogPositiveListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ApiVersionDialogPositiveListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed before the store page opens, so it is gone when the user comes
        // back.
        dialogInterface.dismiss();
        SplashActivity splashActivity = this.activity;
        String packageName = splashActivity.getPackageName();
        // The store app is tried first; without it the store page opens in the browser.
        try {
            splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // A stored api_version that differs from the activity's apiVersion reloads the calendar
        // data. For example, stored 3 against 4 reloads, while 4 against 4 goes straight to the
        // main screen.
        if (AppPreferences.getInstance().getInt("api_version") != splashActivity.apiVersion) {
            splashActivity.loadCalendarData();
        } else {
            splashActivity.openMainActivity();
        }
    }
}
