/*
 * Opens a ViewPager of downloaded Quran pages for the layout chosen by the "setting_quraan_type"
 * preference, "0", "1" or "2", each with its own DAO table and its own last-page key. onCreate
 * works out the page number to open. When paraNo is 0 that is the saved last reading page;
 * otherwise it is the first page of the requested para. onCreate then hands that DAO's full row
 * list to the matching setupPagerFor method, which builds one fragment per row and selects a page.
 * pageCount and currentPage are shared by setup, the page listener and onPause, which writes the
 * page number at the pager's current index back to preferences.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import java.util.List;

import app.ui.TabsPagerAdapter;
import app.para.ParaPdf;
import app.para.ParaPdf13Line;
import app.para.ParaPdf15Line;
import app.ui2.QuranPageFragment;
import app.schedule.BackClickListener;
import app.schedule.NavigationClickListener;
import app.listeners.ClickHandler;
import app.core.AppPreferences;

/**
 * Shows the downloaded para pages of the selected Quraan type (16, 15 or 13 lines) in a ViewPager.
 */
public final class Quraan16LineParaDetail extends AppCompatActivity {


    /**
     * Page No to open first
     */
    public int currentPage;

    /**
     * Para Pdf View Pager
     */
    public ViewPager viewPager;


    /**
     * Number of rows given to the last setup call. It stays 0 when no setup ran, which makes
     * onPause skip saving. The page listener hides next at index pageCount - 1.
     */
    public int pageCount;
    /**
     * Para requested through the "paraNo" extra, 1 when the extra is absent; 0 means resume from
     * the saved last reading page.
     */
    public Integer paraNo;
    /**
     * Pager index used when no row's pageNo equals a non-zero currentPage.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Header
     */
    public ImageView nextButton;
    public ImageView previousButton;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quraan16_line_para_detail);

        Toolbar toolbar = findViewById(R.id.quraan16line_toolbar);
        this.previousButton = toolbar.findViewById(R.id.quraan_read_previouse);
        this.nextButton = toolbar.findViewById(R.id.quraan_read_next);
        this.backButton = toolbar.findViewById(R.id.qraan_read_backbutton);


        TextView surahName = toolbar.findViewById(R.id.quraan_read_surah);
        TextView paraName = toolbar.findViewById(R.id.quraan_read_para);
        TextView pageNumber = toolbar.findViewById(R.id.quraan_read_pageno);

        setSupportActionBar(toolbar);
        this.viewPager = findViewById(R.id.quraan16line_view_pager);
        this.paraNo = getIntent().getIntExtra("paraNo", 1);
        System.out.println("Para no: " + paraNo);

        // parseInt throws NumberFormatException if the stored setting is not numeric. A value
        // other than 0, 1 or 2 matches no branch, so no adapter is set and the pager stays empty.
        if (Integer.parseInt(AppPreferences.get().getStringValue("setting_quraan_type", "0")) == 0) {  //16 Lines Quraan

            // The saved value is a page number, not a pager index; "0" when nothing was saved,
            // which makes setup open the last item.
            if (paraNo == 0) {
                this.currentPage = Integer.parseInt(AppPreferences.get().getStringValue("last_reading_page_16", "0"));
                setupPagerFor16Line(AppDatabase.getInstance(this).getParaPdfDao().getAll());
            } else {
                // exists and getFirstPageNo take the para number as a string. When the para is not
                // in the table only the toast is shown: no setup runs, pageCount stays 0 and the
                // pager gets no adapter.
                if (AppDatabase.getInstance(this).getParaPdfDao().exists(paraNo.toString())) {
                    this.currentPage = AppDatabase.getInstance(this).getParaPdfDao().getFirstPageNo(paraNo.toString());
                    setupPagerFor16Line(AppDatabase.getInstance(this).getParaPdfDao().getAll());
                } else {
                    Toast.makeText(this, "Please download Para No " + paraNo + " by clicking on para name", Toast.LENGTH_LONG).show();

                }
            }
        } else if (Integer.parseInt(AppPreferences.get().getStringValue("setting_quraan_type", "0")) == 1) {   //15 Lines


            // Same flow as the 16-line branch, against the 15-line table and the
            // "last_reading_page_15" key.
            if (paraNo == 0) {
                this.currentPage = Integer.parseInt(AppPreferences.get().getStringValue("last_reading_page_15", "0"));
                setupPagerFor15Line(AppDatabase.getInstance(this).getParaPdf15LineDao().getAll());
            } else {
                if (AppDatabase.getInstance(this).getParaPdf15LineDao().exists(paraNo.toString())) {
                    this.currentPage = AppDatabase.getInstance(this).getParaPdf15LineDao().getFirstPageNo(paraNo.toString());
                    setupPagerFor15Line(AppDatabase.getInstance(this).getParaPdf15LineDao().getAll());
                } else {
                    Toast.makeText(this, "Please download Para No " + paraNo + " by clicking on para name", Toast.LENGTH_LONG).show();

                }
            }

        } else if (Integer.parseInt(AppPreferences.get().getStringValue("setting_quraan_type", "0")) == 2) {  //13 Lines

            // Same flow again for the 13-line table and the "last_reading_page_13" key.
            if (paraNo == 0) {
                this.currentPage = Integer.parseInt(AppPreferences.get().getStringValue("last_reading_page_13", "0"));
                setupPagerFor13Line(AppDatabase.getInstance(this).getParaPdf13LineDao().getAll());
            } else {
                if (AppDatabase.getInstance(this).getParaPdf13LineDao().exists(paraNo.toString())) {
                    this.currentPage = AppDatabase.getInstance(this).getParaPdf13LineDao().getFirstPageNo(paraNo.toString());
                    setupPagerFor13Line(AppDatabase.getInstance(this).getParaPdf13LineDao().getAll());
                } else {
                    Toast.makeText(this, "Please download Para No " + paraNo + " by clicking on para name", Toast.LENGTH_LONG).show();

                }
            }

        }


        this.nextButton.setOnClickListener(new NavigationClickListener(3, this));
        this.previousButton.setOnClickListener(new ClickHandler(2, this));
        this.backButton.setOnClickListener(new BackClickListener(4, this));

        // Registered after setup, so the selection made inside setupPagerFor does not reach this
        // listener; it only adjusts the buttons for later page changes, using pageCount from
        // setup.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {

                if (index == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }

                if (index == pageCount - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrolled(int arg2, float arg0, int arg1) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }


    /**
     * The pager index is used as a position in a fresh getAll() result, so that list must be in
     * the same order as the one the pager was built from. The row's pageNo, not the index, is what
     * gets stored, matching how onCreate reads it back into currentPage. The pageCount check skips
     * saving when no setup ran, for example when the para was not downloaded.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (Integer.parseInt(AppPreferences.get().getStringValue("setting_quraan_type", "0")) == 0) {  //16 Lines Quraan
            if (this.pageCount > 0 && AppDatabase.getInstance(this).getParaPdfDao().getAll().size() > 0) {
                AppPreferences.get().putString("last_reading_page_16", String.valueOf(((ParaPdf) AppDatabase.getInstance(this).getParaPdfDao().getAll().get(this.viewPager.getCurrentItem())).pageNo));
            }
        } else if (Integer.parseInt(AppPreferences.get().getStringValue("setting_quraan_type", "0")) == 1) {   //15 Lines


            // Same save for the 15-line table, under its own key.
            if (this.pageCount > 0 && AppDatabase.getInstance(this).getParaPdf15LineDao().getAll().size() > 0) {
                AppPreferences.get().putString("last_reading_page_15", String.valueOf(((ParaPdf15Line) AppDatabase.getInstance(this).getParaPdf15LineDao().getAll().get(this.viewPager.getCurrentItem())).pageNo));
            }


        } else if (Integer.parseInt(AppPreferences.get().getStringValue("setting_quraan_type", "0")) == 2) {  //13 Lines


            if (this.pageCount > 0 && AppDatabase.getInstance(this).getParaPdf13LineDao().getAll().size() > 0) {
                AppPreferences.get().putString("last_reading_page_13", String.valueOf(((ParaPdf13Line) AppDatabase.getInstance(this).getParaPdf13LineDao().getAll().get(this.viewPager.getCurrentItem())).pageNo));
            }

        }


    }

    /**
     * Builds one QuranPageFragment per row, in list order, passing paraNo as "param1", pageNo as
     * "param2" and uid as "para", with paraNo as the page title. It records the position of the
     * row whose pageNo equals currentPage; if several rows match, the last one wins. Example: rows
     * with pageNo 21, 22, 23 and currentPage 22 select index 1.
     */
    public final void setupPagerFor16Line(List<ParaPdf> allSurahs) {

        this.pageCount = allSurahs.size();
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        int index = DEFAULT_INDEX;
        int i = 0;

        for (ParaPdf surah : allSurahs) {
            Fragment quranPageFragment = new QuranPageFragment();
            Bundle args = new Bundle();
            args.putString("param1", surah.paraNo);
            args.putInt("param2", surah.pageNo);
            args.putInt("para", surah.uid);
            quranPageFragment.setArguments(args);
            adapter.addFragment(quranPageFragment, surah.paraNo);
            if (this.currentPage == surah.pageNo) {
                index = i;
            }
            i++;
        }

        viewPager.setAdapter(adapter);
        // No page to open: show the last item
        if (currentPage != 0) {
            // A non-zero currentPage with no matching row opens index 0, not the last item.
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(pageCount - 1);
        }
        // Next is hidden whatever index was selected; previous keeps its layout visibility until
        // the page listener runs on a later change.
        this.nextButton.setVisibility(View.INVISIBLE);

    }

    /**
     * Same as setupPagerFor16Line for 15-line rows: identical fragment arguments, page matching
     * and fallbacks.
     */
    public final void setupPagerFor15Line(List<ParaPdf15Line> allSurahs) {

        this.pageCount = allSurahs.size();
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        int index = DEFAULT_INDEX;
        int i = 0;

        for (ParaPdf15Line surah : allSurahs) {
            Fragment quranPageFragment = new QuranPageFragment();
            Bundle args = new Bundle();
            args.putString("param1", surah.paraNo);
            args.putInt("param2", surah.pageNo);
            args.putInt("para", surah.uid);
            quranPageFragment.setArguments(args);
            adapter.addFragment(quranPageFragment, surah.paraNo);
            if (this.currentPage == surah.pageNo) {
                index = i;
            }
            i++;
        }

        viewPager.setAdapter(adapter);
        // No page to open: show the last item
        if (currentPage != 0) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(pageCount - 1);
        }
        this.nextButton.setVisibility(View.INVISIBLE);

    }

    /**
     * Same as setupPagerFor16Line for 13-line rows; it also prints currentPage before setting the
     * adapter.
     */
    public final void setupPagerFor13Line(List<ParaPdf13Line> allSurahs) {

        this.pageCount = allSurahs.size();
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        int index = DEFAULT_INDEX;
        int i = 0;

        for (ParaPdf13Line surah : allSurahs) {
            Fragment quranPageFragment = new QuranPageFragment();
            Bundle args = new Bundle();
            args.putString("param1", surah.paraNo);
            args.putInt("param2", surah.pageNo);
            args.putInt("para", surah.uid);
            quranPageFragment.setArguments(args);
            adapter.addFragment(quranPageFragment, surah.paraNo);
            if (this.currentPage == surah.pageNo) {
                index = i;
            }
            i++;
        }

        System.out.println("Page No :" + currentPage);
        viewPager.setAdapter(adapter);
        // No page to open: show the last item
        if (currentPage != 0) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(pageCount - 1);
        }

        this.nextButton.setVisibility(View.INVISIBLE);

    }

}
