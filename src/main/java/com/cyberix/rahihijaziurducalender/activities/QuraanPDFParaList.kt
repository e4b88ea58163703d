/*
 * Lists the paras for the Quraan layout picked in the "setting_quraan_type" preference (0, 1 or 2)
 * and shows the last-read page for that layout. onCreate chooses the header text and the last-read
 * key from that setting. It then builds the list from the cached JSON in "para_list", or, when
 * nothing is cached, fetches it with Volley. A fetched response goes through
 * ParaListResponseListener into a MutableLiveData that ParaListObserver watches. loadParaImage
 * downloads single page images through one Volley queue kept in the companion object.
 * onActivityResult re-reads the last-read page whenever a result for requestCode comes back.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import fonts.FontHelper
import app.core.AppPreferences
import app.data.EmptyViewModelA as ParaListViewModel
import app.data.NoOpResponseListener
import app.data.ParaListResponseListener
import app.format.LocaleHelper
import app.format.PrayerTimeUtils
import app.listeners.ClickDispatcher2 as BackClickListener
import app.listeners.BitmapSaveCallback
import app.listeners.ClickDispatcher as LastReadClickListener
import app.listeners.ListDataObserver2 as ParaListObserver
import app.listeners.ParaDownloadCallback
import app.listeners2.ClickDispatcher
import app.ui.ParaListAdapter
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.cyberix.rahihijaziurducalender.R
import com.cyberix.rahihijaziurducalender.database.AppDatabase
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.Volley
import org.json.JSONException
import org.json.JSONObject
import app.model.ParaItem

class QuraanPDFParaList : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var clickDispatcher: ClickDispatcher
    lateinit var progressBar: ProgressBar
    /**
     * Holds only the paras that pass the filter in the cached branch. The adapter is given this
     * same list object.
     */
    lateinit var paraList: ArrayList<ParaItem>
    lateinit var viewModel: ParaListViewModel
    lateinit var paraAdapter: ParaListAdapter
    lateinit var headerHeading: TextView
    lateinit var lastReadLayout: LinearLayout
    lateinit var lastReadPage: TextView
    @JvmField val requestCode = 101

    /**
     * Queues a download of one page image. The URL is a fixed base plus mWpUrl with every literal
     * backslash-t pair removed, not tab characters. For example, "para1\t/p2.jpg" written with a
     * real backslash becomes "para1/p2.jpg". On success the bitmap goes to BitmapSaveCallback
     * along with the para name, number, page and list index. On failure ParaDownloadCallback gets
     * the same values plus the raw mWpUrl.
     */
    fun loadParaImage(
        paraIndex: Int,
        mWpUrl: String,
        paraName: String,
        paraNo: String,
        pageNo: String
    ) {
        // The queue is created on first use and then reused by every call and every instance. It
        // is built from applicationContext so the static field does not keep this activity alive.
        val mRequestQueue = imageRequestQueue
            ?: Volley.newRequestQueue(applicationContext).also { imageRequestQueue = it }
        // A max width and height of 0 make Volley decode the image at full size. RGB_565 stores 2
        // bytes per pixel instead of the 4 used by ARGB_8888.
        val imgRequest: ImageRequest = ImageRequest(
            "https://content.example/kashkol/quraanimages/" + mWpUrl.replace("\\t", ""),
            BitmapSaveCallback(
                paraName,
                paraNo,
                pageNo,
                this@QuraanPDFParaList,
                paraIndex
            ) as Response.Listener<Bitmap>,
            0,
            0,
            ImageView.ScaleType.CENTER_INSIDE,
            Bitmap.Config.RGB_565,
            ParaDownloadCallback(
                this@QuraanPDFParaList,
                mWpUrl,
                paraName,
                paraNo,
                pageNo,
                paraIndex
            )
        )
        // Volley's DefaultRetryPolicy grows the timeout by timeout times the multiplier after each
        // failure. With these values the first try waits 10 s and the three retries wait 40 s, 160
        // s and 640 s.
        imgRequest.setRetryPolicy(DefaultRetryPolicy(
            10000,
            3,
            3.0f
        ))
        // The request runs in the background. Volley delivers the callbacks on the main thread.
        mRequestQueue.add(imgRequest)
    }

    /**
     * Any result for requestCode refreshes the last-read page, whatever the resultCode. The
     * reader may have saved a new page before returning.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // These are the same three branches onCreate uses. A type outside 0..2 leaves the text
            // unchanged. A setting that is not a number makes toInt throw NumberFormatException.
            if (AppPreferences.getInstance()
                    .getStringOrDefault("setting_quraan_type", "0")
                    .toInt() == 0
            ) {
                // The default "0" is shown when no page has been saved for this layout.
                lastReadPage!!.text =
                    AppPreferences.getInstance()
                        .getStringOrDefault(
                            "last_reading_page_16",
                            "0"
                        )
            } else if (AppPreferences.getInstance()
                    .getStringOrDefault("setting_quraan_type", "0")
                    .toInt() == 1
            ) {
                lastReadPage!!.text =
                    AppPreferences.getInstance()
                        .getStringOrDefault(
                            "last_reading_page_15",
                            "0"
                        )
            } else if (AppPreferences.getInstance()
                    .getStringOrDefault("setting_quraan_type", "0")
                    .toInt() == 2
            ) {
                lastReadPage!!.text =
                    AppPreferences.getInstance()
                        .getStringOrDefault(
                            "last_reading_page_13",
                            "0"
                        )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quraan_p_d_f_para_list)
        val headerLayout = findViewById<Toolbar>(R.id.common_toolbar)
        headerHeading = headerLayout.findViewById(R.id.header_heading)
        // Quraan type setting: 0 = 16 lines, 1 = 15 lines, 2 = 13 lines
        if (AppPreferences.getInstance()
                .getStringOrDefault("setting_quraan_type", "0")
                .toInt() == 0
        ) {
            // Each string is read from the resources of the context returned by
            // LocaleHelper.wrapContext, not from this activity's own resources. A type outside
            // 0..2 leaves the header text unset.
            headerHeading.text = LocaleHelper.wrapContext(this).resources.getString(
                R.string.quraan_16_line_mune
            )
        } else if (AppPreferences.getInstance()
                .getStringOrDefault("setting_quraan_type", "0")
                .toInt() == 1
        ) {
            headerHeading.text = LocaleHelper.wrapContext(this).resources.getString(
                R.string.quraan_15_line_mune
            )
        } else if (AppPreferences.getInstance()
                .getStringOrDefault("setting_quraan_type", "0")
                .toInt() == 2
        ) {
            headerHeading.text = LocaleHelper.wrapContext(this).resources.getString(
                R.string.quraan_13_line_mune
            )
        }
        val headerBack = headerLayout.findViewById<ImageView>(R.id.header_back)
        headerBack.setOnClickListener(BackClickListener(3, this@QuraanPDFParaList))
        val instructionTextview = findViewById<TextView>(R.id.instruction_textview)
        instructionTextview.typeface = FontHelper.getUrduTypeface(this@QuraanPDFParaList)
        val instruction =
            "\u0627\u06af\u0631 \u06a9\u0633\u06cc \u067e\u0627\u0631\u06d2 \u0645\u06cc\u06ba \u0635\u0641\u062d\u0627\u062a \u063a\u0627\u0626\u0628 \u06c1\u0648\u06ba \u062a\u0648 \u0627\u0633 \u067e\u0627\u0631\u06d2 \u06a9\u06d2 \u0646\u0645\u0628\u0631 \u0634\u0645\u0627\u0631 \u067e\u0631 \u062f\u06cc\u0631 \u062a\u06a9 \u067e\u0631\u06cc\u0633 \u06a9\u0631\u06cc\u06ba\u060c \u067e\u06be\u0631 \u0688\u06cc\u0644\u06cc\u0679 \u06a9\u0631 \u0627\u064f\u0633 \u067e\u0627\u0631\u06d2 \u06a9\u0648 \u062f\u0648\u0628\u0627\u0631\u06c1 \u0688\u0627\u0624\u0646\u0644\u0648\u0688 \u0641\u0631\u0645\u0627 \u0644\u06cc\u06ba"
        instructionTextview.text = instruction
        recyclerView = findViewById<RecyclerView>(R.id.quraan_pdf_para_list_recyclerView)
        // The RecyclerView needs a layout manager before it can show any rows. The divider adds a
        // vertical line between rows.
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.addItemDecoration(DividerItemDecoration(this@QuraanPDFParaList, DividerItemDecoration.VERTICAL))
        progressBar = findViewById(R.id.quraan_pdf_progressBar)
        lastReadLayout = findViewById(R.id.quraan_para_list_last_read)
        lastReadPage = findViewById(R.id.quraan_para_list_last_read_page)
        // This is the same selection as in onActivityResult, run once when the screen is created.
        if (AppPreferences.getInstance()
                .getStringOrDefault("setting_quraan_type", "0")
                .toInt() == 0
        ) {
            lastReadPage.text =
                AppPreferences.getInstance()
                    .getStringOrDefault(
                        "last_reading_page_16",
                        "0"
                    )
        } else if (AppPreferences.getInstance()
                .getStringOrDefault("setting_quraan_type", "0")
                .toInt() == 1
        ) {
            lastReadPage.text =
                AppPreferences.getInstance()
                    .getStringOrDefault(
                        "last_reading_page_15",
                        "0"
                    )
        } else if (AppPreferences.getInstance()
                .getStringOrDefault("setting_quraan_type", "0")
                .toInt() == 2
        ) {
            lastReadPage.text =
                AppPreferences.getInstance()
                    .getStringOrDefault(
                        "last_reading_page_13",
                        "0"
                    )
        }
        // The Urdu font is applied even when no branch set the text.
        lastReadPage!!.typeface = FontHelper.getUrduTypeface(this@QuraanPDFParaList)
        paraList = ArrayList<ParaItem>()
        paraList.clear()
        // The ViewModel is scoped to this activity and survives configuration changes. It is used
        // only by ParaListResponseListener in the fetch branch.
        viewModel = ViewModelProvider(this@QuraanPDFParaList).get(
            ParaListViewModel::class.java
        )
        // The adapter gets this same dispatcher to handle row clicks.
        clickDispatcher = ClickDispatcher(3, this@QuraanPDFParaList)
        // Use the cached para list if there is one, else fetch it from the server
        if (AppPreferences.getInstance()
                .getStringOrDefault("para_list", null) != null
        ) {
            progressBar!!.visibility = View.VISIBLE
            // The outer catch turns a NullPointerException anywhere in this block into the same
            // connectivity toast that an empty cached string gives.
            val response: String =
                AppPreferences.getInstance()
                    .getStringOrDefault("para_list", null)
            try {
                if (!response.isEmpty()) {
                    AppPreferences.getInstance()
                        .putString("para_list", response)
                    try {
                        // The cache is expected to hold an object with a "data" array whose
                        // entries carry string "para_no" and "para_name". A missing key throws
                        // JSONException, which is only logged. In that case no adapter is set, so
                        // the list stays blank.
                        val jsonObjectResponse = JSONObject(response)
                        val features = jsonObjectResponse.getJSONArray("data")
                        var i = 0
                        val len = features.length()
                        while (i < len) {
                            val `object` = features[i] as JSONObject
                            val paraItem = ParaItem()
                            paraItem.paraNo = `object`.getString("para_no")
                            paraItem.paraName = `object`.getString("para_name")
                            // The downloaded flag comes from the DAO that matches the current
                            // layout. For a type outside 0..2 it keeps the ParaItem default. The
                            // preference is read again for every item.
                            if (AppPreferences.getInstance()
                                    .getStringOrDefault("setting_quraan_type", "0")
                                    .toInt() == 0
                            ) {
                                paraItem.downloaded = AppDatabase.getInstance(this@QuraanPDFParaList)
                                    .paraPdfDao.exists(paraItem.paraNo)
                            } else if (AppPreferences.getInstance()
                                    .getStringOrDefault("setting_quraan_type", "0")
                                    .toInt() == 1
                            ) {
                                paraItem.downloaded =
                                    AppDatabase.getInstance(this@QuraanPDFParaList)
                                        .paraPdf15LineDao.exists(paraItem.paraNo)
                            } else if (AppPreferences.getInstance()
                                    .getStringOrDefault("setting_quraan_type", "0")
                                    .toInt() == 2
                            ) {
                                paraItem.downloaded =
                                    AppDatabase.getInstance(this@QuraanPDFParaList)
                                        .paraPdf13LineDao.exists(paraItem.paraNo)
                            }
                            // Para numbers "0" and "31" are dropped, and all others keep their
                            // order from the JSON. So entries numbered "0" through "31" produce 30
                            // rows.
                            if (paraItem.paraNo != "0" && paraItem.paraNo != "31") {
                                paraList.add(paraItem)
                            }
                            i++
                        }
                        // The adapter is built only after the whole array has been parsed, so it
                        // receives the complete filtered list in one step.
                        paraAdapter = ParaListAdapter(
                            paraList,
                            this@QuraanPDFParaList,
                            clickDispatcher
                        )
                        recyclerView.setAdapter(paraAdapter)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        Toast.makeText(
                            this@QuraanPDFParaList,
                            "Please clear cache of Kashkol-e-Urdu and re-open",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@QuraanPDFParaList,
                        "We are unable to fetch data please check your internet connectivity or retry",
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: NullPointerException) {
                Toast.makeText(
                    this@QuraanPDFParaList,
                    "We are unable to fetch data please check your internet connectivity or retry",
                    Toast.LENGTH_LONG
                ).show()
            }
            // The progress bar is shown and hidden within this same synchronous block on the main
            // thread.
            progressBar!!.visibility = View.GONE
        } else {
            // The only query parameter is the MD5 hex of the package name, computed by
            // PrayerTimeUtils.md5Hex.
            val apiPath: String =
                "https://content.example/kashkol/apis/kashkol_quraan_getParaList.php?key=" + PrayerTimeUtils.md5Hex(
                    packageName
                )
            // In this branch the list is not built here. ParaListResponseListener posts the
            // response into this LiveData, and ParaListObserver reacts to it.
            val paraListLiveData = MutableLiveData<String?>()
            val mRequestQueueXML = Volley.newRequestQueue(this)
            val stringRequestXML = JsonObjectRequest(
                apiPath, null,
                ParaListResponseListener(viewModel, paraListLiveData) as Response.Listener<JSONObject>,
                NoOpResponseListener()
            )
            // This uses the same retry schedule as loadParaImage: timeouts of 10 s, 40 s, 160 s
            // and 640 s.
            stringRequestXML.setRetryPolicy(DefaultRetryPolicy(
                10000,
                3,
                3.0f
            ))
            mRequestQueueXML.add(stringRequestXML)
            // Observing with this activity as the LifecycleOwner delivers values only while the
            // screen is at least started. The observer is removed when the activity is destroyed.
            paraListLiveData.observe(
                this@QuraanPDFParaList,
                ParaListObserver(2, this@QuraanPDFParaList)
            )
        }
        lastReadLayout.setOnClickListener(LastReadClickListener(2, this@QuraanPDFParaList))
        // Any language other than ur, en, hi or ar keeps the header's default typeface.
        if (LocaleHelper.getCurrentLanguage(this@QuraanPDFParaList) == "ur") {
            headerHeading.typeface = FontHelper.getUrduTypeface(this@QuraanPDFParaList)
        } else if (LocaleHelper.getCurrentLanguage(this@QuraanPDFParaList) == "en") {
            headerHeading.typeface = FontHelper.getEnglishTypeface(this@QuraanPDFParaList)
        } else if (LocaleHelper.getCurrentLanguage(this@QuraanPDFParaList) == "hi") {
            headerHeading.typeface = FontHelper.getHindiTypeface(this@QuraanPDFParaList)
        } else if (LocaleHelper.getCurrentLanguage(this@QuraanPDFParaList) == "ar") {
            headerHeading.typeface = FontHelper.getArabicTypeface(this@QuraanPDFParaList)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * This is static, so the queue outlives any one activity instance and is shared by all
         * loadParaImage calls in the process.
         */
        private var imageRequestQueue: RequestQueue? = null
    }
}
