/*
 * Application class that creates the shared RequestManager, AppPreferences and AppDatabase2
 * instances at process start. It reapplies the saved language whenever the configuration changes
 * and gives WorkManager a default configuration.
 */
package com.cyberix.rahihijaziurducalender;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import app.core.AppPreferences;
import app.core.RequestManager;
import app.database.AppDatabase2;
import app.format.LocaleHelper;

public class RahihijaziUrduCalendar extends Application implements androidx.work.Configuration.Provider {

    @Override
    public void onCreate() {
        Context applicationContext = this.getApplicationContext();
        // RequestManager is set before super.onCreate and AppPreferences after it; the database is
        // created only when no instance exists yet.
        RequestManager.instance = new RequestManager(applicationContext);
        this.getApplicationContext();
        super.onCreate();
        AppPreferences.instance = new AppPreferences(this.getApplicationContext());
        Context databaseContext = this.getApplicationContext();
        if (AppDatabase2.instance == null) {
            AppDatabase2.instance = new AppDatabase2(databaseContext);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language, Urdu ("ur") by default, after each configuration change so
        // the app keeps the user's choice over the system setting.
        String selectLang = AppPreferences.getInstance().getStringOrDefault("user_selected_language", "ur");
        LocaleHelper.applyLocale(this, selectLang);

    }

    /**
     * WorkManager (NotifyWorker) starts on first use with the default configuration; the manifest
     * carries no merged WorkManager initializer.
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
