/*
 * Shows a list of Quran pages, received as the serializable "para" extra, in a ViewPager whose
 * header shows the surah, para and page number of the selected item. The list is reversed in place
 * before the adapter is built, so every index here refers to the reversed order. The position is
 * restored from and saved to preferences under the paraName of the list's last element. Zoom
 * buttons forward to the adapter's changeFontSize, and the header buttons step through the list.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.QuranPagerAdapter;
import app.model.PageItem;
import app.core.AppPreferences;

public class ReadQuraanActivity extends AppCompatActivity {


    /**
     * Pages in reversed intent order. The last element is opened when no position is saved, and
     * its paraName keys the saved position.
     */
    public ArrayList<PageItem> paras;
    /**
     * Quraan Page View pager
     */
    public ViewPager viewPager;
    /**
     * Next and Previous Buttons
     */
    public ImageView nextButton;
    public ImageView previousButton;
    /**
     * Zoom In and Zoom Out Buttons
     */
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    /**
     * Surah, Para and Page No
     */
    public TextView surahNameText;
    public TextView paraNameText;
    public TextView pageNumberText;
    /**
     * Back Button on Header
     */
    public ImageView backButton;

    /**
     * ViewPager Adapter
     */
    public QuranPagerAdapter quranPagerAdapter;

    /**
     * Stores the current pager index under the last element's paraName, plus that element's paraNo
     * and the page counted from the end of the list. With 20 items at index 15,
     * "last_visited_page_no" becomes 5. The header back button calls this method, so both back
     * paths save.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppPreferences.get().putInt(this.paras.get(this.paras.size() - 1).paraName, this.viewPager.getCurrentItem());
        AppPreferences.get().putString("last_visited_para_no", this.paras.get(this.paras.size() - 1).paraNo);
        AppPreferences.get().putInt("last_visited_page_no", (this.paras.size() - this.viewPager.getCurrentItem()));

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_quraan);

        /** XML View references */
        Toolbar toolbar = findViewById(R.id.read_quraan_toolbar);
        this.previousButton = toolbar.findViewById(R.id.quraan_read_previouse);
        this.nextButton = toolbar.findViewById(R.id.quraan_read_next);
        this.backButton = toolbar.findViewById(R.id.qraan_read_backbutton);
        this.surahNameText = toolbar.findViewById(R.id.quraan_read_surah);
        this.paraNameText = toolbar.findViewById(R.id.quraan_read_para);
        this.pageNumberText = toolbar.findViewById(R.id.quraan_read_pageno);

        setSupportActionBar(toolbar);

        this.zoomInButton = findViewById(R.id.read_quraan_zoom_in);
        this.zoomOutButton = findViewById(R.id.read_quraan_zoom_out);

        this.paras = (ArrayList<PageItem>) getIntent().getSerializableExtra("para");

        // Reverses the intent's list in place; the adapter and every index below use this order.
        Collections.reverse(this.paras);


        this.viewPager =  findViewById(R.id.quraan_view_pager);
        this.quranPagerAdapter = new QuranPagerAdapter(this, this.paras);

        viewPager.setAdapter(this.quranPagerAdapter);
        // A saved index of 0 is treated as nothing saved, so a position stored at the first index
        // reopens at the last item.
        int lastVisitedPage = AppPreferences.get().getInt(this.paras.get(this.paras.size() - 1).paraName);
        if (lastVisitedPage == 0) {
            this.viewPager.setCurrentItem(this.paras.size() - 1);
            // The page listener is added further down, so the header text and buttons for the
            // opening item are filled in here.
            surahNameText.setText(this.paras.get(this.paras.size() - 1).surahName);
            paraNameText.setText(this.paras.get(this.paras.size() - 1).paraName);
            pageNumberText.setText(this.paras.get(this.paras.size() - 1).pageNumber);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            // A restored index makes both buttons visible, even when it sits at either end of the
            // list.
            this.viewPager.setCurrentItem(lastVisitedPage);
            surahNameText.setText(this.paras.get(lastVisitedPage).surahName);
            paraNameText.setText(this.paras.get(lastVisitedPage).paraName);
            pageNumberText.setText(this.paras.get(lastVisitedPage).pageNumber);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }


        // Keeps the header text and button visibility in step with each later selected index.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {

                surahNameText.setText(paras.get(index).surahName);
                paraNameText.setText(paras.get(index).paraName);
                pageNumberText.setText(paras.get(index).pageNumber);

                if (index == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }

                if (index == paras.size() - 1) {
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


        this.zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quranPagerAdapter.changeFontSize("ZoomIn");
            }
        });

        this.zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quranPagerAdapter.changeFontSize("ZoomOut");
            }
        });

        this.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guard keeps the index from going below 0; next does the same against size -
                // 1.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }

            }
        });

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewPager.getCurrentItem() != paras.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }

            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

    }


    /**
     * The home item finishes directly, so the position saving in onBackPressed does not run on
     * this path.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
