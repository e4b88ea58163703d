/*
 * Shows one azkaar entry, received as a serializable AzkaarModel in the intent extra
 * "azkaarDeatil". The entry's category becomes the toolbar heading, and its text, translation,
 * details and count fill four text views. The main text uses the Quran font and every other view
 * uses the Urdu font, whatever the app language.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.model.AzkaarModel
import com.cyberix.rahihijaziurducalender.R
import fonts.FontHelper
import app.listeners.ClickDispatcher2
import app.schedule.BackClickListener

class AzkaarDetailActivity : AppCompatActivity() {

    // variables
    lateinit var headingView: TextView
    lateinit var azkaarTextView: TextView
    lateinit var translationTextView: TextView
    lateinit var detailTextView: TextView
    lateinit var countView: TextView
    lateinit var azkaar: AzkaarModel

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_azkaar_detail)

        // The cast throws if the extra is missing or is not an AzkaarModel, so callers must put it
        // in the intent before starting this activity.
        azkaar = (intent.getSerializableExtra("azkaarDeatil")) as AzkaarModel


        //views initialization
        val headerToolbar:Toolbar = findViewById(R.id.common_toolbar)
        headingView = headerToolbar.findViewById(R.id.header_heading)
        // The heading comes from the data rather than from localized resources.
        headingView.text = azkaar.category
        headingView.typeface = FontHelper.urduFont(this)

        val back:ImageView = headerToolbar.findViewById(R.id.header_back)

        //setting back button functionality
        back.setOnClickListener(BackClickListener(3, this))



        azkaarTextView = findViewById(R.id.azkaardetail_azkaar_textView)
        translationTextView = findViewById(R.id.azkaardetail_trajuma_textView)
        detailTextView = findViewById(R.id.azkaardetail_detail_textView)
        countView = findViewById(R.id.azkaar_count)

        //setting texts
        azkaarTextView.text = azkaar.azkaar
        translationTextView.text = azkaar.tarjuma
        detailTextView.text = azkaar.info
        countView.text = azkaar.count

        //setting fonts
        azkaarTextView.typeface = FontHelper.quranFont(this)
        translationTextView.typeface = FontHelper.urduFont(this)
        detailTextView.typeface = FontHelper.urduFont(this)
        countView.typeface = FontHelper.urduFont(this)

        // Only the count view reacts to taps, through ClickDispatcher2 with code 1.
        countView.setOnClickListener(ClickDispatcher2(1, this))

    }

    }
