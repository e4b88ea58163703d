/*
 * Shows one dua that arrives in the launching Intent as a Serializable extra under the key
 * "duaDeatil". onCreate inflates the layout and puts the dua heading in the toolbar. It wires a
 * back button that closes the screen, then shows each of four content cards only when its matching
 * DuaModel field has text. Last, it fills every text view and sets its font: the Quraan typeface
 * for the dua text and the Urdu typeface everywhere else.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import fonts.FontHelper
import com.cyberix.rahihijaziurducalender.R
import app.model.DuaModel

class DuaDetailActivity : AppCompatActivity() {
    /**
     * All views are bound once in onCreate, and none is touched before setContentView runs.
     */
    lateinit var duaTextView: TextView
    lateinit var trajumaTextView: TextView
    lateinit var infoTextView: TextView
    lateinit var duaHeading: TextView
    lateinit var referenceTextView: TextView
    lateinit var headerHeading: TextView
    lateinit var cardContent: CardView
    lateinit var cardTarjuma: CardView
    lateinit var cardInfo: CardView
    lateinit var cardReference: CardView
    lateinit var dua: DuaModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dua_detail)
        // The target type is non-null, so a missing extra makes this cast throw and onCreate fails
        // before any view is filled.
        dua = intent.getSerializableExtra("duaDeatil") as DuaModel
        val headerLayout = findViewById<Toolbar>(R.id.common_toolbar)
        headerHeading = headerLayout.findViewById(R.id.header_heading)
        // The toolbar and the in-page heading at the end of onCreate both show the same heading
        // field.
        headerHeading.text = dua!!.heading
        headerHeading.typeface = FontHelper.getUrduTypeface(this@DuaDetailActivity)
        val headerBack = headerLayout.findViewById<ImageView>(R.id.header_back)
        // Back returns RESULT_OK with an empty Intent, so the caller gets a success result with no
        // extras.
        headerBack.setOnClickListener {
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
        }
        duaTextView = findViewById(R.id.dua_textView)
        trajumaTextView = findViewById(R.id.dua_trajuma_textView)
        infoTextView = findViewById(R.id.info_dua_textView)
        duaHeading = findViewById(R.id.dua_heading)
        referenceTextView = findViewById(R.id.reference_dua_textView)
        cardContent = findViewById(R.id.card_content_dua)
        cardTarjuma = findViewById(R.id.card_tarjuma_dua)
        cardInfo = findViewById(R.id.card_info_dua)
        cardReference = findViewById(R.id.card_reference_dua)
        // Only the cards that have text are shown
        if (dua!!.dua != null) {
            if (dua!!.dua != "") {
                cardContent.visibility = View.VISIBLE
            }
        }
        if (dua!!.tarjuma != null) {
            if (dua!!.tarjuma != "") {
                cardTarjuma.visibility = View.VISIBLE
            }
        }
        if (dua!!.information != null) {
            if (dua!!.information != "") {
                cardInfo.visibility = View.VISIBLE
            }
        }
        if (dua!!.reference != null) {
            if (dua!!.reference != "") {
                cardReference.visibility = View.VISIBLE
            }
        }
        // Text is assigned even when its card stays hidden, and a null field simply leaves the
        // view empty.
        duaTextView.text = dua!!.dua
        trajumaTextView.text = dua!!.tarjuma
        infoTextView.text = dua!!.information
        duaHeading.text = dua!!.heading
        referenceTextView.text = dua!!.reference
        // Only the dua body uses the Quraan font, while translation, heading, reference and info
        // all use the Urdu font.
        duaTextView.typeface = FontHelper.getQuraanTypeface(this@DuaDetailActivity)
        trajumaTextView.typeface = FontHelper.getUrduTypeface(this@DuaDetailActivity)
        duaHeading.typeface = FontHelper.getUrduTypeface(this@DuaDetailActivity)
        referenceTextView.typeface = FontHelper.getUrduTypeface(this@DuaDetailActivity)
        infoTextView.typeface = FontHelper.getUrduTypeface(this@DuaDetailActivity)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val classInitMarker = 0
    }
}
