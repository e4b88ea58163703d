/*
 * Shows the AzamEntry list passed in the "surahList" extra in a ViewPager backed by
 * SurahHazbPagerAdapter. The list is shown in reverse order, and the pager opens on the page that
 * matches the "currentPos" extra. The toolbar heading and the previous/next arrows follow the
 * selected page through onPageSelected. Swipes and arrow clicks both go through
 * viewPager.setCurrentItem, so every page change updates them the same way. The zoom and
 * scroll-to-bottom buttons delegate to the adapter held in pagerAdapter.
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

import fonts.FontHelper;

import app.ui.ScrollToBottomRunnable;
import app.ui.SurahHazbPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;

import app.model.AzamEntry;

public class HafazulAzamActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ArrayList<AzamEntry> azamList;
    /**
     * After onCreate, currentPos is an index into the reversed list, not the index the caller
     * sent.
     */
    public int currentPos;

    public TextView headerTitle;
    public ImageView previousButton, nextButton, backButton,zoomInButton,zoomOutButton,pageSlidButton;
    public SurahHazbPagerAdapter pagerAdapter; // Reference to your adapter

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_surah);

        Toolbar toolbar = findViewById(R.id.read_surah_toolbar);
        zoomInButton = findViewById(R.id.zoom_in);
        zoomOutButton = findViewById(R.id.zoom_out);
        previousButton = toolbar.findViewById(R.id.previouse);
        nextButton = toolbar.findViewById(R.id.next);
        backButton = toolbar.findViewById(R.id.surah_read_backbutton);
        ImageView nightModeButton = toolbar.findViewById(R.id.surah_read_nightmode);
        headerTitle = toolbar.findViewById(R.id.surah_header_heading);
        pageSlidButton = findViewById(R.id.page_slid);
        headerTitle.setTypeface(FontHelper.urduTypeface(HafazulAzamActivity.this));
        setSupportActionBar(toolbar);

        // The list is shown in reverse order, so the position is mirrored as well
        azamList = (ArrayList<AzamEntry>) getIntent().getSerializableExtra("surahList");
        // reverse works in place on the list deserialized from the intent.
        Collections.reverse(azamList);
        // The extra must be present as an Integer, because the cast unboxes it to an int.
        currentPos = (int) getIntent().getSerializableExtra("currentPos");
        // Mirroring keeps the same entry selected after the reversal. For example, with 10 entries
        // and an incoming index of 2, the new index is 10 − 1 − 2 = 7.
        int x = azamList.size() - 1 - currentPos;
        currentPos = x;

        viewPager = findViewById(R.id.surah_view_pager);
        pagerAdapter = new SurahHazbPagerAdapter(this, azamList); // Store the reference
        viewPager.setAdapter(pagerAdapter);
        // This call runs before the page listener is added, so onPageSelected does not fire for
        // the first page. The heading and arrow visibility are therefore set by hand right below.
        viewPager.setCurrentItem(currentPos);

        headerTitle.setText(azamList.get(currentPos).heading);

        // Initial button visibility
        if (currentPos == 0) previousButton.setVisibility(View.INVISIBLE);
        else previousButton.setVisibility(View.VISIBLE);
        if (currentPos == azamList.size() - 1) nextButton.setVisibility(View.INVISIBLE);
        else nextButton.setVisibility(View.VISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // (optional) ignore
            }

            @Override
            public void onPageSelected(int position) {
                // The heading and arrows are recomputed for every selected page, whether the
                // change came from a swipe or from an arrow click.
                headerTitle.setText(azamList.get(position).heading);

                if (position == 0) previousButton.setVisibility(View.INVISIBLE);
                else previousButton.setVisibility(View.VISIBLE);
                if (position == azamList.size() - 1) nextButton.setVisibility(View.INVISIBLE);
                else nextButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // (optional) ignore
            }
        });

        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter receives a command string, "ZoomIn" here and "ZoomOut" below, and
                // applies it itself.
                pagerAdapter.zoom("ZoomIn");
            }
        });

        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerAdapter.zoom("ZoomOut");
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the index at or above 0, even though the arrow is already hidden
                // on the first page.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the index at or below size − 1, matching the hidden next arrow
                // on the last page.
                if (viewPager.getCurrentItem() != azamList.size() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pageSlidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post queues ScrollToBottomRunnable on the scrollView's message queue, so it runs
                // after the current UI work instead of inside this click.
                pagerAdapter.scrollView.post(new ScrollToBottomRunnable(pagerAdapter));
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity, and super's result is still returned for every
        // item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
