/*
 * Decides on the splash screen whether app data must be refreshed before MainActivity opens.
 * onCreate restores the saved language and, when a network transport exists, queues a request for
 * a JSON version file whose listeners wrap a CalendarApiClient. It then registers this activity on
 * that helper. checkAppVersion takes the version text and does one of three things: shows a
 * blocking update dialog, starts a country-specific calendar download through loadCalendarData, or
 * opens the main screen. The interface callbacks continue the chain: onDataLoaded stores holidays
 * and requests surahs, and onSurahsLoaded saves api_version and opens the main screen. The
 * activity state shared along this chain is apiVersion and calendarHelper. Separately, onCreate
 * fetches the advertising ID on a background thread while none is stored yet.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyberix.rahihijaziurducalender.R;

import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.listeners.ApiVersionDialogListener;
import app.listeners.ApiVersionDialogPositiveListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.CalendarApiClient;
import app.network.SplashErrorListener;
import app.network.SplashResponseListener;

import app.callbacks.AppVersionListener;
import app.callbacks.ConnectivityCallback;
import app.callbacks.SurahResponseListener;

import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import fonts.FontHelper;
import prayertime.PrayerDatabase;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;

public class SplashActivity extends AppCompatActivity implements SurahResponseListener, ConnectivityCallback, AppVersionListener {
    /**
     * Holds api_version from the last parsed server response. It is written to preferences only in
     * onSurahsLoaded.
     */
    public int apiVersion = 0;
    /**
     * Error paths assign a new instance here before calling the static logActivity. Such an
     * instance carries none of the splashActivity, surahView or calendarView registrations made on
     * the earlier one.
     */
    public CalendarApiClient calendarHelper;
    /**
     * Shown in onCreate and hidden in openMainActivity.
     */
    public ProgressBar progressBar;
    /**
     * Kept so onDestroy can dismiss the update dialog if it is still open.
     */
    public AlertDialog loadingDialog;

    public SplashActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        SplashActivity.this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar1);
        SplashActivity.this.progressBar.setVisibility(View.VISIBLE);
        // The saved language is restored before any screen text or later locale lookup runs.
        LocaleHelper.restoreSavedLanguage(getApplicationContext());

    try {
        // With no network transport, the splash goes straight to the main screen and no version
        // check happens.
        if (PrayerTimeUtils.hasNetworkTransport(this)) {
            CalendarApiClient calendarHelper = new CalendarApiClient();
            this.calendarHelper = calendarHelper;
            RequestQueue mRequestQueue = Volley.newRequestQueue(this);
            JsonObjectRequest mStringRequest = new JsonObjectRequest("https://app-backend.example/data/app_version.json", new SplashResponseListener(calendarHelper), new SplashErrorListener(calendarHelper));
            // Volley reads these as a 1000 ms timeout, one retry and a backoff multiplier of 1.0.
            // The retry also waits 1000 ms, so the error listener fires after roughly two seconds
            // at most.
            DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(1000, 1, 1.0F);
            mStringRequest.setRetryPolicy(mRetryPolicy);
            mRequestQueue.add(mStringRequest);
                // Volley delivers responses on the main thread by default, so no callback can run
                // before this assignment, which happens later in the same onCreate call.
                synchronized (calendarHelper) {
                    calendarHelper.splashActivity = this;
                }
        } else {
            this.openMainActivity();
        }

    } catch (Exception e) {
        // Any exception while setting up the request is logged, and the main screen opens.
        this.calendarHelper = new CalendarApiClient();
        CalendarApiClient.logActivity(this, "SplashAvtivity-onCreate", e.getMessage());
        this.openMainActivity();
    }

        System.out.println("Advertising Id ----"+ AppPreferences.getInstance().getString("advertisingId")+"----");
        // An ID is fetched only while the stored value is empty. This runs whether or not the
        // version request was sent.
        if(AppPreferences.getInstance().getString("advertisingId").isEmpty()) {
            try {
                // A result of 0 is ConnectionResult.SUCCESS, so the lookup is attempted only when
                // Play services are usable.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SplashActivity.this) == 0) {
                    // getAdvertisingIdInfo blocks and may not be called on the main thread, so it
                    // runs on its own thread.
                    Thread mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(SplashActivity.this.getApplicationContext()).getId();
                                // The result is written back on the UI thread.
                                SplashActivity.this.runOnUiThread(new Runnable() {
                                                                      @Override
                                                                      public void run() {
                                                                          AppPreferences.getInstance().putString("advertisingId", advertisingId);
                                                                          System.out.println("advertising Id: "+ advertisingId);
                                                                      }
                                                                  });
                            } catch (Exception e) {
                                // Failures are only printed; the stored ID stays empty, so the
                                // next launch tries again.
                                e.printStackTrace();
                                System.out.println("advertising Id: "+ e.getMessage());
                            }

                        }
                    });
                    mThread.start();
                }
            } catch(Exception mException) {
                System.out.println("advertising Id: "+ mException.getMessage());
            }
        }
    }

    /**
     * Several paths can call this, for example checkAppVersion with null output and later
     * callbacks. The isFinishing guard makes every call after the first return without starting a
     * second MainActivity.
     */
    public final void openMainActivity() {
        if (this.isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
        // The progress bar is hidden after finish() has already been requested.
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds the update prompt with a custom title view. Because it is not cancelable, the user
     * must pick one of its two buttons, each handled by a listener that receives this activity.
     */
    public final void showUpdateDialog() {
        // Shown as the dialog title in the Urdu typeface.
        String urduText = "\u0635\u0627\u0631\u0641\u06cc\u0646! \u06a9\u0634\u06a9\u0648\u0644 \u0627\u0631\u062f\u0648 \u0627\u06cc\u067e \u06a9\u0627 \u0627\u067e \u0688\u06cc\u0679 \u0622 \u06af\u06cc\u0627 \u06c1\u06d2\u060c \u0627\u0648\u06a9\u06d2 \u06a9\u0648 \u067e\u0631\u06cc\u0633 \u06a9\u0631 \u0627\u067e \u0688\u06cc\u0679 \u0641\u0631\u0645\u0627 \u0644\u06cc\u06ba";
        TextView tv = new TextView(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        tv.setText(urduText);
        tv.setPadding(10, 20, 20, 0);
        tv.setTextSize(20f);
        tv.setTextColor(this.getResources().getColor(R.color.defaultColor));
        tv.setTypeface(FontHelper.getUrduTypeface(this));

        builder.setCustomTitle((View) tv);
        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new app.listeners.ApiVersionDialogPositiveListener(this));

        // Add Negative Button
        builder.setNegativeButton("Cancel", new app.listeners.ApiVersionDialogListener(this));

        // Create and Show the Dialog
        loadingDialog = builder.create();
        // The dialog is kept in loadingDialog so onDestroy can close it.
        loadingDialog.show();
    }

    @Override
    public final void onDestroy() {
        // Dismiss the dialog if it's still showing
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismissing here keeps the dialog from outliving the activity's window.
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Empty, so this callback alone neither logs nor opens the main screen.
     */
    @Override
    public final void onDataLoadFailed(String error) {

    }

    @Override
    public final void onSurahsLoaded(String success) {
        // The server's api_version is saved only on this success path. If it is never reached, the
        // stored value stays old, and checkAppVersion on the next launch sees a mismatch and
        // reloads. With null input nothing is saved, but the main screen still opens.
        if(success != null) {
            try {
                AppPreferences.getInstance().putInt("api_version", apiVersion);

            } catch(Exception e) {
                this.calendarHelper = new CalendarApiClient();
                CalendarApiClient.logActivity(this, "SplashAvtivity-get26Surah", e.getMessage());
            }
        }
        this.openMainActivity();

    }

    @Override
    public final void onDataLoaded(String datesEng) {

        // The Thread is handed to runOnUiThread as a plain Runnable and never started.
        // parseHolidays therefore runs on the UI thread, at once when this is called from that
        // thread.
        if (datesEng != null) {
            SplashActivity activity = SplashActivity.this;
            Thread insertThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        PrayerDatabase.parseHolidays(datesEng);
                    } catch (Exception e) {
                        // A parse failure is only printed, and the surah step below still runs.
                        System.out.println("Insert Issue");
                    }

                }
            });
            activity.runOnUiThread(insertThread);

        } else {
            try {
                // With no dates, the missing data is logged and the flow continues.
                this.calendarHelper = new CalendarApiClient();
                CalendarApiClient.logActivity(this, "SplashAvtivity-getUrduDates", "Urdu Date Not downloaded");
            } catch(Exception e) {

            }

        }

        // The surah load is requested only when connected; otherwise the main screen opens here.
        if (PrayerTimeUtils.isConnected(this)){
            SplashActivity.this.calendarHelper.loadSurahs(this);
            // This activity is registered as surahView only after loadSurahs has been called.
            CalendarApiClient helper = SplashActivity.this.calendarHelper;
            synchronized (helper) {
                helper.surahView = this;
            }
        }else {
            this.openMainActivity();
        }


    }

    /**
     * The user's country picks the calendar file. A country other than the three listed downloads
     * nothing and opens the main screen, but calendarView is still registered.
     */
    public final void loadCalendarData(){
        // Creates the helper when onCreate did not, for example when no network transport was
        // found.
        if (calendarHelper == null) {
            calendarHelper = new CalendarApiClient();

        }
        // The country string picks the file: "India", "Pakistan" and "Other Country" each map to
        // one file name, and the match is exact and case-sensitive.
        if (PrayerDatabase.getUserCountry().equals("India")){
            calendarHelper.downloadCalendar(this, "calendarv1_2024.json");
        }
        if (PrayerDatabase.getUserCountry().equals("Pakistan")){
            calendarHelper.downloadCalendar(this, "calendar_pk_2024.json");
        }
        if (PrayerDatabase.getUserCountry().equals("Other Country")){
            calendarHelper.downloadCalendar(this, "calendar_khalji_2024.json");
        }
        String country = PrayerDatabase.getUserCountry();
        // Any other country downloads nothing and opens the main screen at once.
        if (!country.equals("India") && !country.equals("Pakistan") && !country.equals("Other Country")) {
            this.openMainActivity();
        }
        // Register this activity for the calendar callback
        synchronized (calendarHelper) {
            // This activity is registered as calendarView after the download has been requested.
            calendarHelper.calendarView = this;
        }
    }
    /**
     * Parses the version JSON. For example, app_version 5 with minor_version 0 shows the dialog.
     * app_version 5 with minor_version 1, or any input with app_version 4, skips it and goes to
     * the data check.
     */
    public final void checkAppVersion(String output) {
        if (output != null) {
            try {
                JSONObject root = new JSONObject(output);
                int apiVer = root.getInt("app_version");
                // The field is overwritten before minor_version is read, so a missing
                // minor_version still leaves the new api_version here.
                apiVersion = root.getInt("api_version");
                int minorVer = root.getInt("minor_version");

                // Records when the check ran, formatted with the default locale.
                AppPreferences.getInstance().putString("api_version_check_time", new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date()));
                // Prompt for an update when the server's app version is not 4 and minor_version is 0
                if (apiVer != 4 && minorVer == 0) {
                    // Once the dialog is shown, this method returns and leaves the next step to
                    // the dialog's buttons. If the activity is already finishing, it returns
                    // without opening anything.
                    try {
                        if (!this.isFinishing()) {
                            showUpdateDialog();
                        }
                        return;
                    } catch (Exception e) {
                        // The dialog could not be shown; continue to the main screen
                    }
                    // Reached only when showUpdateDialog throws.
                    SplashActivity.this.openMainActivity();
                    return;
                }

                // Data is reloaded when the server's api_version differs from the stored one or
                // the current year's dates are missing. The new api_version is stored only later,
                // in onSurahsLoaded.
                if (SplashActivity.this.apiVersion != AppPreferences.getInstance().getInt("api_version") || !AppDatabase2.getInstance().hasCurrentYearDates()) {
                    // For example, a stored 3 and a server value of 4 trigger a reload. This path
                    // opens the main screen itself only when the country is unrecognized.
                    SplashActivity.this.loadCalendarData();

                } else {
                    SplashActivity.this.openMainActivity();
                }
            } catch (JSONException e) {
                // Missing or malformed keys, or a null value somewhere in the chain, are logged
                // and lead to the main screen. Other exception types are not caught here.
                e.printStackTrace();
                this.calendarHelper = new CalendarApiClient();
                CalendarApiClient.logActivity(this, "SplashAvtivity-getAppApiVersion", e.getMessage());
                SplashActivity.this.openMainActivity();

            } catch (NullPointerException e) {
                e.printStackTrace();
                this.calendarHelper = new CalendarApiClient();
                CalendarApiClient.logActivity(this, "SplashAvtivity-getAppApiVersion", e.getMessage());
                SplashActivity.this.openMainActivity();
            }
        } else {
            // With no version text, the calendar download starts and the main screen opens right
            // away. The isFinishing guard makes later openMainActivity calls return.
            loadCalendarData();
            SplashActivity.this.openMainActivity();

        }
    }


}
