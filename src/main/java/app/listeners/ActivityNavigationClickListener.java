/*
 * One click listener serves several screens: the int type given at construction picks both the
 * action and the class the held activity is cast to. The type must therefore match the activity's
 * real class, or the cast throws ClassCastException. Type 0 opens the article list and closes the
 * detail screen. Types 1 and 2 act as back presses. Type 3 starts a location check on the salat
 * screen. Any other value lowers the stored Isha extra-minute setting by one.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.ArticleDetailActivity;
import com.cyberix.rahihijaziurducalender.activities.AzaanSchedulerActivity;
import com.cyberix.rahihijaziurducalender.activities.PDFCalendarActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatSetting;
import androidx.core.content.PermissionChecker;
import app.database.AppDatabase2;
import app.format.LocaleHelper;

public final class ActivityNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityNavigationClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int type = this.type;
        AppCompatActivity activity = this.activity;
        switch (type) {
            case 0:
                ArticleDetailActivity articleDetail = (ArticleDetailActivity) activity;
                articleDetail.startActivity(new Intent(articleDetail, ArticleActivity.class));
                // Finishing after the start call removes the detail screen, so going back from the
                // list does not return to it.
                articleDetail.finish();
                break;
            case 1:
                AzaanSchedulerActivity azaanScheduler = (AzaanSchedulerActivity) activity;
                azaanScheduler.onBackPressed();
                break;
            case 2:
                PDFCalendarActivity pdfCalendar = (PDFCalendarActivity) activity;
                pdfCalendar.onBackPressed();
                break;
            case 3:
                SalatActivity salat = (SalatActivity) activity;
                salat.progressBar.setVisibility(View.VISIBLE);
                // Only coarse location is checked. When it is granted, the flow moves on to the
                // provider check; otherwise an explanation dialog is shown, and the progress bar
                // made visible above stays shown.
                if (PermissionChecker.checkSelfPermission(salat, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    salat.checkLocationProviders();
                } else {
                    // The message is read through the context returned by LocaleHelper.wrapContext
                    // rather than through the activity's own resources.
                    String string = LocaleHelper.wrapContext(salat).getResources().getString(R.string.permission_detail);
                    salat.showPermissionDialog(string);
                }
                break;
            default:
                SalatSetting setting = (SalatSetting) activity;
                try {
                    // Example: field text "5" becomes 4, is saved under "isha" and is shown as
                    // "4". There is no lower bound, so "0" becomes -1. Non-numeric text throws, is
                    // caught below, and leaves both the store and the field unchanged.
                    int currentTime = Integer.parseInt(setting.ishaAddMinuteText.getText().toString());
                    currentTime -= 1;
                    // The save comes before the text update, so if saving throws, the field keeps
                    // its old value.
                    AppDatabase2.getInstance().saveSalatSetting("isha", currentTime);
                    setting.ishaAddMinuteText.setText(String.valueOf(currentTime));
                } catch (Exception e) {
                    String message = e.getMessage();
                    System.out.print((Object) message);
                }
                break;
        }
    }
}
