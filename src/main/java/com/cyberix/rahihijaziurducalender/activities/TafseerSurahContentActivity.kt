/*
 * Builds the tafseer screen for one surah. It wires the toolbar, then reads every ayah row for the
 * surah number passed in the "surahNo" extra from AppDatabase2 into a TafseerResponse. That
 * response goes to ActivityDataObserver2 through a LiveData. Each row is copied column by column
 * into a TafseerAyah, and the list is sorted before it is attached, so whatever consumes the
 * response sees descending ayah order. At the end the heading font is picked from the current
 * language, replacing the Urdu face set during view setup.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager

import app.data.EmptyViewModelK

import com.cyberix.rahihijaziurducalender.R

import com.google.android.material.floatingactionbutton.FloatingActionButton

import fonts.FontHelper

import app.database.AppDatabase2

import app.format.LocaleHelper

import app.listeners.ActivityDataObserver2
import app.listeners.NavigationClickListener

import app.ui.TafseerPagerAdapter

import app.model.TafseerResponse

class TafseerSurahContentActivity : AppCompatActivity() {
    lateinit var viewPager: ViewPager
    @JvmField var pagerAdapter: TafseerPagerAdapter? = null
    companion object {
        const val DEFAULT_VALUE=0
    }

    lateinit var progressBar: ProgressBar
    lateinit var headingView: TextView
    lateinit var bookmarkView: ImageView
    lateinit var shareButton: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tafseer_surah_content)
        val toolbar = findViewById<Toolbar>(R.id.tafseer_detail_toolbar)
        val toolbarback = toolbar.findViewById<View>(R.id.tafseer_detail_header_back) as ImageView
        toolbarback.setOnClickListener(NavigationClickListener(4,this))
        headingView = toolbar.findViewById(R.id.tafseer_detail_header_heading) as TextView
        headingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.heading_tafseer)
        // The Urdu face is only a default. The language checks at the end of onCreate replace it
        // for en, hi or ar, and keep it for ur or any other code.
        headingView.typeface = FontHelper.getUrduTypeface(this);
        bookmarkView = toolbar.findViewById(R.id.tafseer_detail_header_bookmark) as ImageView
        shareButton = findViewById(R.id.share_fab) as FloatingActionButton
        viewPager = findViewById(R.id.tafseer_view_pager) as ViewPager

        //TAFSEER TABS TITLE
        val pagerTabStrip = findViewById<PagerTabStrip>(R.id.tafseer_detail_tabs_pagertabstrip)

        progressBar = findViewById(R.id.tafseer_content_activity_progressBar) as ProgressBar
        // Nothing in this method hides the bar again.
        progressBar.visibility = View.VISIBLE
        val mainViewModel = ViewModelProvider(this).get(EmptyViewModelK::class.java)
        val intent = intent
        val surahNo = intent.getStringExtra("surahNo")
        val tafseerResponseLiveData = MutableLiveData<TafseerResponse>()
        val tafseerResponse = TafseerResponse()
        // The result may be null. Both a null cursor and one with no rows skip the copy loop,
        // leaving tafseerResponse with whatever ayahs value it starts with, and that response is
        // still published below.
        val cursor = AppDatabase2.getInstance().getTafseerForSurah(surahNo)
        if (cursor != null) {
            if (cursor.count > 0) {
                val ayahs = ArrayList<TafseerResponse.TafseerAyah>()
                if (cursor.moveToFirst()) {
                    do {
                        val ayah = TafseerResponse.TafseerAyah()
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // absent. All fourteen columns read here must exist in the query result,
                        // or onCreate fails.
                        ayah.surahNumber = cursor.getString(cursor.getColumnIndexOrThrow("surah_number"))//get value from database
                        ayah.parahNumber = cursor.getString(cursor.getColumnIndexOrThrow("parah_number"))//get value from database
                        ayah.surahName = cursor.getString(cursor.getColumnIndexOrThrow("surah_name"))//get value from database
                        ayah.ayahNumber = cursor.getString(cursor.getColumnIndexOrThrow("ayah_number"))//get value from database
                        ayah.ayahTextQalam = cursor.getString(cursor.getColumnIndexOrThrow("ayah_text_qalam"))//get value from database
                        ayah.ayahTextPlain = cursor.getString(cursor.getColumnIndexOrThrow("ayah_text_plain"))//get value from database
                        ayah.tafseer = cursor.getString(cursor.getColumnIndexOrThrow("tafseer"))//get value from database
                        ayah.translation = cursor.getString(cursor.getColumnIndexOrThrow("urdu_translation"))//get value from database
                        ayah.ruku = cursor.getString(cursor.getColumnIndexOrThrow("ruku"))//get value from database
                        ayah.rukuParahNumber = cursor.getString(cursor.getColumnIndexOrThrow("ruku_parah_number"))//get value from database
                        ayah.rukuSurahNumber = cursor.getString(cursor.getColumnIndexOrThrow("ruku_surah_number"))//get value from database
                        ayah.sajda = cursor.getString(cursor.getColumnIndexOrThrow("sajda"))//get value from database
                        ayah.bookMark = cursor.getString(cursor.getColumnIndexOrThrow("book_mark"))
                        ayah.readingDate = cursor.getString(cursor.getColumnIndexOrThrow("reading_date"))
                        ayahs.add(ayah)
                    } while (cursor.moveToNext())
                }
                // the pager runs in reverse ayah order (ayah k at index size - k), whatever order the rows were stored in
                ayahs.sortByDescending { it.ayahNumber?.toIntOrNull() ?: 0 }
                // Sorted before attaching, so rows 1, 2, 3 end up as 3, 2, 1. An ayahNumber that
                // is null or not an integer counts as 0 and lands at the end.
                tafseerResponse.ayahs = ayahs
            }

        }
        // The value is set before observe. A LiveData hands its latest value to a new observer
        // once the owner is at least STARTED, so the observer still receives this response when
        // the activity starts.
        tafseerResponseLiveData.value = tafseerResponse
        tafseerResponseLiveData.observe(this, ActivityDataObserver2(2,this))
        // getCurrentLanguage is called again in each branch. A language outside these four leaves
        // the Urdu typeface set during setup.
        if (LocaleHelper.getCurrentLanguage(this).equals("ur"))
            headingView.typeface = FontHelper.getUrduTypeface(this)
        else if (LocaleHelper.getCurrentLanguage(this).equals("en"))
            headingView.typeface = FontHelper.getEnglishTypeface(this)
        else if (LocaleHelper.getCurrentLanguage(this).equals("hi"))
            headingView.typeface = FontHelper.getHindiTypeface(this)
        else if (LocaleHelper.getCurrentLanguage(this).equals("ar"))
            headingView.typeface = FontHelper.getArabicTypeface(this)


    }
}
