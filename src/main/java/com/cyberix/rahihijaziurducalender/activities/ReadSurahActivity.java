/*
 * Shows surahs, received as the serializable "surahList" extra, in a ViewPager headed by the
 * current surah's name. The list is reversed in place. The caller's "currentPos", an index into
 * the original order, is mirrored to the matching index in the reversed list, and the pager opens
 * there. Header buttons page through the list and zoom buttons forward to the adapter's zoom.
 * Tapping the heading opens a dialog with the surah's introduction, and the page slide button
 * posts a scroll-to-top runnable to the adapter's scroll view.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.app.Dialog;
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

import app.ui.ScrollToTopRunnable;
import app.ui.SurahPagerAdapter;
import app.model.SurahItem;
import fonts.FontHelper;

public class ReadSurahActivity extends AppCompatActivity {

    /** Surah ViewPager */
    public ViewPager viewPager;
    /** Surah List */
    public ArrayList<SurahItem> surahs;
    /** Surah ViewPager Adapter */
    public SurahPagerAdapter pagerAdapter;
    /** Surah Heading */
    public TextView headingText;
    /** Zoom In and Zoom Out Buttons */
    public ImageView zoomInButton;
    /**
     * The zoom buttons pass "ZoomIn" or "ZoomOut" to the adapter's zoom method.
     */
    public ImageView zoomOutButton;
    /** Previous Button on Header*/
    public ImageView previousButton;
    /** Next Button on Header*/
    public ImageView nextButton;
    /** Back Button on Header*/
    public ImageView backButton;
    /** Page Slide Button And Scroll to Top  */
    public ImageView pageSlideButton;
    /** Current position in the reversed Surah List */
    public int currentPosition;
    /** Dialog to show Surah detail */
    public Dialog detailDialog;
    /**  Detail TextView for Show on Dialog*/
    public TextView detailText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_surah);

        Toolbar toolbar = findViewById(R.id.read_surah_toolbar);
        this.zoomInButton =  findViewById(R.id.zoom_in);
        this.zoomOutButton = findViewById(R.id.zoom_out);
        this.previousButton = toolbar.findViewById(R.id.previouse);
        this.nextButton = toolbar.findViewById(R.id.next);
        this.backButton = toolbar.findViewById(R.id.surah_read_backbutton);
        ImageView nightModeButton = toolbar.findViewById(R.id.surah_read_nightmode);
        this.pageSlideButton = findViewById(R.id.page_slid);

        this.headingText =  toolbar.findViewById(R.id.surah_header_heading);
        // The heading, and later the dialog text, use the typeface from FontHelper.
        this.headingText.setTypeface(FontHelper.getTypeface(this));


        setSupportActionBar(toolbar);
        this.surahs = (ArrayList<SurahItem>) getIntent().getSerializableExtra("surahList");

        // Reverses in place; every index used by the pager and listeners refers to this order.
        Collections.reverse(this.surahs);


        // Unboxing throws NullPointerException if the "currentPos" extra is missing.
        this.currentPosition = (Integer) getIntent().getSerializableExtra("currentPos");

        // Mirrors the caller's index into the reversed list: with 114 surahs, currentPos 0 becomes
        // 113 and 113 becomes 0. currentPosition is set only here; after this the listeners read
        // viewPager.getCurrentItem().
        this.currentPosition = (this.surahs.size() - 1) - this.currentPosition;

        this.viewPager = findViewById(R.id.surah_view_pager);
        this.pagerAdapter = new SurahPagerAdapter(this, this.surahs);

        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(this.currentPosition);

        // Heading and button visibility for the opening item are set by hand, because the page
        // listener is registered only after setCurrentItem.
        this.headingText.setText(this.surahs.get(this.currentPosition).name);

        if (this.currentPosition == 0) {
            this.previousButton.setVisibility(View.INVISIBLE);
        } else {
            this.previousButton.setVisibility(View.VISIBLE);
        }

        if (this.currentPosition == this.surahs.size() - 1) {
            this.nextButton.setVisibility(View.INVISIBLE);
        } else {
            this.nextButton.setVisibility(View.VISIBLE);
        }
        // Updates the heading and buttons for each later selected index.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {

                headingText.setText(surahs.get(index).name);
                if (index == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }

                if (index == surahs.size() - 1) {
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
                pagerAdapter.zoom("ZoomIn");
            }
        });

        this.zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pagerAdapter.zoom("ZoomOut");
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

                if (viewPager.getCurrentItem() != surahs.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }

            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Header back uses the same path as the system back action.
                onBackPressed();
            }
        });

        /** show surah detail on a Dialog */

        this.headingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new Dialog and replaces detailDialog and detailText. The title
                // is the current surah's name and the body is its introduction.
                String title = surahs.get(viewPager.getCurrentItem()).name;
                String detail = surahs.get(viewPager.getCurrentItem()).introduction;
                detailDialog = new Dialog(ReadSurahActivity.this);
                detailDialog.setContentView(R.layout.surah_detail_popup);
                detailDialog.setTitle(title);
                detailText = detailDialog.findViewById(R.id.surah_detail);
                detailText.setText(detail);
                detailText.setTypeface(FontHelper.getTypeface(ReadSurahActivity.this));
                detailDialog.show();
            }
        });


        /** Page Scroller */
        this. pageSlideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // View.post queues the runnable on the UI thread's message queue, so it runs after
                // work already pending there. The runnable is given the adapter itself.
                pagerAdapter.scrollView.post(new ScrollToTopRunnable(pagerAdapter));

            }
        });


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
