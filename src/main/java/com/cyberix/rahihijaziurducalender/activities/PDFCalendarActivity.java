/*
 * Shows a vertically scrolling list of twelve monthly calendar images, January first and December
 * last, under a toolbar with a localized title and a back arrow. onCreate configures the
 * RecyclerView, builds the image URL list and sets a MonthAdapter over it as the list's adapter.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fonts.FontHelper;

import app.format.LocaleHelper;
import app.listeners.ActivityNavigationClickListener;
import app.ui.MonthAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PDFCalendarActivity extends AppCompatActivity {
    public TextView headerHeading;
    public RecyclerView calendarList;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyberix.rahihijaziurducalender.R.layout.activity_p_d_f_calendar);
        this.calendarList = (RecyclerView) findViewById(com.cyberix.rahihijaziurducalender.R.id.recycler_view_calendar);

        // A vertical LinearLayoutManager stacks one month per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = this.calendarList;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView2 = this.calendarList;
        Intrinsics.checkNotNull(recyclerView2);
        recyclerView2.setNestedScrollingEnabled(true);
        RecyclerView recyclerView3 = this.calendarList;
        Intrinsics.checkNotNull(recyclerView3);
        // Fixed size tells RecyclerView that changes to the adapter's content do not alter the
        // view's own dimensions, letting it skip a full layout pass; the list here is built once
        // and never changes.
        recyclerView3.setHasFixedSize(true);

        Toolbar toolbar2 = (Toolbar) findViewById(com.cyberix.rahihijaziurducalender.R.id.calendar_toolbar);
        this.headerHeading = (TextView) toolbar2.findViewById(com.cyberix.rahihijaziurducalender.R.id.header_heading);
        TextView textView = this.headerHeading;
        Intrinsics.checkNotNull(textView);
        var _this = this;
        Context wrapContext = LocaleHelper.wrapContext(_this);
        // The title is read through LocaleHelper.wrapContext, so it follows the language
        // LocaleHelper applies.
        textView.setText(wrapContext.getResources().getString(com.cyberix.rahihijaziurducalender.R.string.drl_calendar));

        TextView textView2 = this.headerHeading;
        Intrinsics.checkNotNull(textView2);
        // The title always uses the Urdu typeface on this screen, with no per-language choice.
        textView2.setTypeface(FontHelper.getUrduTypeface(_this));

        ImageView imageView = (ImageView) toolbar2.findViewById(com.cyberix.rahihijaziurducalender.R.id.pdfactivity_back);
        Intrinsics.checkNotNull(imageView);
        imageView.setOnClickListener(new ActivityNavigationClickListener(_this, 2));

        // Insertion order is display order: position 0 is January and position 11 is December,
        // each URL being the shared host plus a per-month image path.
        ArrayList calendarUrls = new ArrayList();
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_january.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_february.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_march.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_april.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_may.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_june.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_july.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_august.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_september.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_october.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_november.jpg"));
        calendarUrls.add("https://content.example" + ("/images/calendar/mon_december.jpg"));

        // The adapter receives the full list once; nothing in this activity adds or removes
        // entries afterwards.
        MonthAdapter monthAdapter = new MonthAdapter(calendarUrls);
        RecyclerView recyclerView4 = this.calendarList;
        Intrinsics.checkNotNull(recyclerView4);
        recyclerView4.setAdapter(monthAdapter);
    }
}
