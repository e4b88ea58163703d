package app.listeners;

import android.content.DialogInterface;

import com.cyberix.rahihijaziurducalender.activities.SplashActivity;

import app.core.AppPreferences;

public final class ApiVersionDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public ApiVersionDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // Any button closes the dialog. A stored api_version that differs from apiVersion
        // reloads calendar data; a matching one opens the main screen.
        dialogInterface.dismiss();
        int i11 = AppPreferences.getInstance().getInt("api_version");
        SplashActivity splashActivity = this.activity;
        if (i11 != splashActivity.apiVersion) {
            splashActivity.loadCalendarData();
        } else {
            splashActivity.openMainActivity();
        }
    }
}
