/*
 * Shows a year of prayer times as twelve month tabs in a ViewPager, titled with the stored
 * location. onCreate sets the toolbar title and back button, builds one SalatTimeFragment per
 * month from PrayerDatabase only when AppDatabase2 holds at least 365 salat time rows, selects the
 * current month's tab and sets the title typeface through updateTypeface.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.ConnectivityCallback;
import app.database.AppDatabase2;
import fonts.FontHelper;
import app.format.LocaleHelper;
import app.listeners.NavigationClickListener;
import app.ui.TabsPagerAdapter;
import app.ui2.SalatTimeFragment;

import com.cyberix.rahihijaziurducalender.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import prayertime.PrayerDatabase;

public final class SalatDetailActivity extends AppCompatActivity implements ConnectivityCallback {
    public ProgressBar progressBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView title;

    @Override
    public final void onDataLoaded(String str) {
        throw new kotlin.NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public final void onDataLoadFailed(String str) {
        throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean locationEmpty;
        super.onCreate(bundle);
        setContentView(R.layout.activity_salat_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        this.title = (TextView) toolbar.findViewById(R.id.header_heading);
        try {
            // A null or empty location, or a NullPointerException while reading it, falls back to
            // the localized namaaz string.
            String location = PrayerDatabase.getLocation();
            if (location == null) {
                locationEmpty = true;
            } else {
                locationEmpty = location.length() == 0;
            }
            if (locationEmpty) {
                TextView textView = this.title;
                textView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.namaaz));
            } else {
                TextView textView2 = this.title;
                String userLocation = PrayerDatabase.getLocation();
                // Every "null," substring is removed, so "null,Karachi" becomes "Karachi"; the
                // location is read a second time here.
                textView2.setText(userLocation.replace("null,", ""));
            }
        } catch (NullPointerException e) {
            TextView textView3 = this.title;
            textView3.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.namaaz));
        }
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.header_back);
        imageView.setOnClickListener(new NavigationClickListener(3, this));
        this.viewPager = (ViewPager) findViewById(R.id.salat_detail_viewpager);
        this.tabLayout = (TabLayout) findViewById(R.id.salat_detail_tabs);
        this.progressBar = (ProgressBar) findViewById(R.id.salat_detail_activity_progressBar);
        ProgressBar progressBar = this.progressBar;
        // Visibility 0 shows the bar and 8 (View.GONE) hides it again below; both happen
        // synchronously within onCreate.
        progressBar.setVisibility(0);
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        AppDatabase2 appDatabase = AppDatabase2.getInstance();
        // With fewer than 365 rows the adapter stays empty and no tabs appear.
        if (appDatabase.getSalatTimeCount() >= 365) {
            // Any exception in the loop is swallowed; months added before it stay, so fewer than
            // twelve tabs may appear.
            try {
                String[] stringArray = getResources().getStringArray(com.cyberix.rahihijaziurducalender.R.array.material_calendar_urdu_months_array);
                ArrayList arrayList = new ArrayList();
                int i = 1;
                // i runs from 1 to 12, and i - 1 indexes the month-name array, which needs at
                // least twelve entries.
                while (i < 13) {
                    // months are looked up by their two-digit number
                    String str = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    // For i = 3 the key is "03", and the tab is titled with stringArray[2].
                    ArrayList salatTimeTable = PrayerDatabase.getSalatTimeTable(str);
                    arrayList.add(salatTimeTable);
                    Fragment fragment = new SalatTimeFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("param1", stringArray[i - 1]);
                    bundle2.putInt("param2", 1);
                    // The month's table is passed whole as a Serializable argument, so
                    // SalatTimeFragment gets its rows without a database lookup.
                    bundle2.putSerializable("salatList", salatTimeTable);
                    fragment.setArguments(bundle2);
                    tabsPagerAdapter.addFragment(fragment, stringArray[i - 1]);
                    i++;
                }
            } catch (Exception e) {
            }
        }
        ProgressBar progressBar2 = this.progressBar;
        progressBar2.setVisibility(8);
        ViewPager viewPager = this.viewPager;
        viewPager.setAdapter(tabsPagerAdapter);
        ViewPager viewPager2 = this.viewPager;
        // Calendar.MONTH (2) is zero-based, so March gives 2 and selects the third tab, month
        // "03", when all twelve tabs exist.
        viewPager2.setCurrentItem(new GregorianCalendar().get(2));
        updateTypeface();
        TabLayout tabLayout = this.tabLayout;
        // autoRefresh is false, so the tabs are built once from the adapter and do not follow
        // later adapter changes.
        tabLayout.setupWithViewPager(this.viewPager, false);
        TabLayout tabLayout2 = this.tabLayout;
        // Gravity 1 is TabLayout.GRAVITY_CENTER.
        tabLayout2.setTabGravity(1);
        // Called again after the tabs are set up; it only changes the title's typeface, so the
        // repeat leaves the tabs untouched.
        updateTypeface();
    }

    /**
     * Picks the title typeface from the current language code: ur, en, hi and ar each map to their
     * FontHelper typeface, and any other code leaves the typeface unchanged.
     */
    public final void updateTypeface() {
        if (LocaleHelper.getCurrentLanguage(this).equals("ur")) {
            TextView textView = this.title;
            textView.setTypeface(FontHelper.getUrduTypeface(this));
            return;
        }
        if (LocaleHelper.getCurrentLanguage(this).equals("en")) {
            TextView textView2 = this.title;
            textView2.setTypeface(FontHelper.getEnglishTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("hi")) {
            TextView textView3 = this.title;
            textView3.setTypeface(FontHelper.getHindiTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("ar")) {
            TextView textView4 = this.title;
            textView4.setTypeface(FontHelper.getArabicTypeface(this));
        }
    }
}
