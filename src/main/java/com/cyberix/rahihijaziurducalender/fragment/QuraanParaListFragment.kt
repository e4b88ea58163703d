/*
 * Shows the list of Quran paras in a RecyclerView and opens ReadQuraanActivity for a chosen para.
 * The list comes from a JSON string cached in AppPreferences under "para_list". When that cache is
 * empty and a network transport exists, it comes from a Volley request whose results return
 * through CalendarApiClient to the ParaLoadCallback methods here. onParaListLoaded turns the
 * "data" array into ParaItems and marks the last visited para. onParaLoaded stores one para's
 * pages, parses them into PageItems and starts the reader with request code 111, after which
 * onActivityResult refreshes the last-read mark.
 */
package com.cyberix.rahihijaziurducalender.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.core.AppPreferences

import app.format.PrayerTimeUtils

import app.listeners.MultiListenerAdapter

import app.network.CalendarApiClient
import app.network.QuranErrorListener
import app.network.QuranResponseListener

import app.para.Para

import app.ui.ParaLastReadAdapter

import com.cyberix.rahihijaziurducalender.R
import com.cyberix.rahihijaziurducalender.activities.ReadQuraanActivity
import com.cyberix.rahihijaziurducalender.database.AppDatabase

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import org.json.JSONException
import org.json.JSONObject

import app.model.PageItem
import app.model.ParaItem

import app.callbacks.ParaLoadCallback

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class QuraanParaListFragment : Fragment(), ParaLoadCallback {
    /**
     * Handles the reader's return for request code 111 by moving the last-read mark. Every item's
     * lastVisitedPage is reset to 0, then the item at position last_visited_para_no receives
     * last_visited_page_no. The stored value is used as a list index, so "3" selects paraList[3],
     * the fourth entry. A stored "-1" leaves the list untouched. Any exception, such as a
     * non-numeric value or an index past the end, is swallowed after the reset, and the adapter is
     * then not notified.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 111) {
            try {
                val last_visited_para = AppPreferences.getInstance().getStringOrDefault("last_visited_para_no","-1")
                if(last_visited_para != "-1") {
                    for (i in paraList!!) {
                        if (i.lastVisitedPage != 0)
                            i.lastVisitedPage = 0
                    }
                    val paraItem: ParaItem? = paraList?.get(last_visited_para.toInt())
                    paraItem?.lastVisitedPage = AppPreferences.getInstance().getInt("last_visited_page_no")

                    paraAdapter?.notifyDataSetChanged()
                }
            }
            catch (e: java.lang.Exception){}
        }
    }


    private var param1: String? = null
    private var param2: String? = null
    lateinit var recyclerView: RecyclerView
    var paraAdapter: ParaLastReadAdapter?=null
    var paraList: ArrayList<ParaItem>? = null
    /**
     * Created in onCreateView and handed to ParaLastReadAdapter. It must be initialised before
     * onParaListLoaded builds the adapter.
     */
    lateinit var paraClickHandler: MultiListenerAdapter
    /**
     * Assigned in onCreateView. onResume, hideProgress and the callbacks all touch it, so none of
     * them may run before the view exists.
     */
    lateinit var loadingBar:ProgressBar
    companion object {
        const val DEFAULT_VALUE=0
    }
    /**
     * Wrapped by both Volley listeners built in onCreateView. Its quranView is set to this
     * fragment after the request is queued.
     */
    @JvmField var responseCallback: CalendarApiClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_quraan_para_list, container, false)
        recyclerView = view.findViewById(R.id.quraan_para_list_recyclerView)

        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        loadingBar = view.findViewById<ProgressBar>(R.id.quraan_read_progressBar)

        // A fresh list on every view creation. onParaListLoaded appends to it, and its paraList!!
        // depends on this assignment.
        paraList = ArrayList<ParaItem>()
        responseCallback = CalendarApiClient()
        paraClickHandler = MultiListenerAdapter(this)
        // A null or empty cache triggers the network path. Any other stored string is parsed
        // directly, and if it fails to parse, onParaListLoaded clears it.
        val cachedParaList = AppPreferences.getInstance().getStringOrDefault("para_list", null)
        if(cachedParaList.isNullOrEmpty()) {
            if (PrayerTimeUtils.hasNetworkTransport(
                    context)
            ) {
                loadingBar.visibility = View.VISIBLE
                // context!! throws if the fragment is detached; hasNetworkTransport above received
                // the same nullable context.
                val ctx = context!!
                // The key parameter is PrayerTimeUtils.md5Hex of the app's package name.
                val url =
                    "https://content.example/apis/quraan_getParaList.php?key=" + PrayerTimeUtils.md5Hex(
                        ctx.packageName
                    )
                var queue = Volley.newRequestQueue(ctx)
                val jr_ProductsURL = JsonObjectRequest(
                    url, null,
                    QuranResponseListener(responseCallback!!) as Response.Listener<JSONObject>,
                    QuranErrorListener(responseCallback!!)
                )
                // The timeout starts at 10000 ms, with up to 3 retries and a backoff multiplier of
                // 3.0. Volley grows the timeout by timeout times multiplier, so the attempts wait
                // 10 s, 40 s, 160 s and 640 s.
                jr_ProductsURL.setRetryPolicy(DefaultRetryPolicy(10000, 3, 3.0F))
                queue.add(jr_ProductsURL)

                // quranView is assigned after queue.add. Volley's default delivery posts responses
                // to the main thread, which is busy running this method, so no response is handled
                // before the assignment.
                synchronized(responseCallback!!) {
                    responseCallback!!.quranView = this
                }
            } else {
                Toast.makeText(
                    context,
                    "We are unable to fetch data please check your internet connectivity or retry",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        else{
            loadingBar.visibility = View.VISIBLE
            // The cached string runs through the same parser as a network result. onParaListLoaded
            // also writes it back to the cache and hides loadingBar in its finally block.
            onParaListLoaded(AppPreferences.getInstance().getStringOrDefault("para_list", null))
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreateView, so this hides the bar even while the network request is
        // still pending. isShown is true only when the bar and all its ancestors are visible and
        // attached.
        if(loadingBar.isShown)
            loadingBar.visibility = android.view.View.GONE
    }

    override fun onParaLoaded(s: String?, p_no: Int) {
        try {
            // Null or blank content hides the bar, shows the warning and returns without saving
            // anything.
            if (s.isNullOrBlank()) {
                try {
                    this.hideProgress()
                    Toast.makeText(
                        context,
                        "We are unable to fetch data please check your internet connectivity or retry",
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                catch (e:NullPointerException){
                }
            } else {
                // Stored under a name built from the para number, so p_no 5 gives "para_no5". The
                // row holds the raw JSON exactly as received, before parsing.
                val para = Para().apply {
                    paraName = "para_no"+p_no
                    paraContent = s
                }
                AppDatabase.getInstance(context).getParaDao().insert(para)
                try {
                    try {
                        val jsonObject = JSONObject(s)
                        val jsonArray = jsonObject.getJSONArray("data")
                        val list = ArrayList<PageItem>()
                        var i = 0
                        val len = jsonArray.length()
                        while (i < len) {
                            val jsonData = jsonArray[i]
                            val jsonObjectData = jsonData as JSONObject
                            val pageItem = PageItem()
                            pageItem.text = jsonObjectData.getString("page")
                            pageItem.pageNumber = jsonObjectData.getString("page_no")
                            pageItem.paraName = jsonObjectData.getString("para_name")
                            pageItem.paraNo = jsonObjectData.getString("para_no")
                            pageItem.surahName = jsonObjectData.getString("surah")
                            // The value is discarded, but getString throws JSONException when
                            // "juz" is missing. Every page object must therefore carry it, or the
                            // whole parse is abandoned.
                            jsonObjectData.getString("juz")
                            list.add(pageItem)
                            i++
                        }

                        val intent = Intent(
                            context,
                            ReadQuraanActivity::class.java
                        )
                        // Request code 111 is the one onActivityResult checks.
                        intent.putExtra("para", ArrayList<PageItem>(list))
                        startActivityForResult(intent, 111)
                        // Returning here skips the hideProgress below; onResume hides the bar when
                        // the fragment resumes.
                        return
                    } catch (e: NullPointerException) {
                    }
                } catch (e: JSONException) {
                    // A malformed page JSON prints the trace and falls through to hideProgress,
                    // while the Para row inserted above stays stored.
                    e.printStackTrace()
                }
                }
            // Reached after a parse failure or a swallowed NullPointerException, never after a
            // successful launch.
            hideProgress()
        } catch (e: NullPointerException) {
            // A NullPointerException outside the inner handlers hides the bar and shows the same
            // warning.
            this@QuraanParaListFragment.hideProgress()
            Toast.makeText(
                context,
                "We are unable to fetch data please check your internet connectivity or retry",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Saves s as the "para_list" cache before parsing, so a network result is reused on the next
     * view creation. The finally block hides loadingBar on every path, including the early return.
     */
    override fun onParaListLoaded(s: String?) {
        try {
            if (s.isNullOrBlank()) {
                try {
                    this.hideProgress()
                    Toast.makeText(
                        context,
                        "We are unable to fetch data please check your internet connectivity or retry",
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                catch (e:NullPointerException){

                }
            } else {
                AppPreferences.getInstance().putString("para_list",s)
                try {
                    val jsonObject = JSONObject(s)
                    val jsonArray = jsonObject.getJSONArray("data")
                    for (i in 0 until jsonArray.length()) {
                        val jsonData = jsonArray[i]
                        val jsonObjectData = jsonData as JSONObject
                        val paraItem = ParaItem()
                        paraItem.paraNo = jsonObjectData.getString("para_no")
                        paraItem.paraName = jsonObjectData.getString("para_name")
                        // Read for each element. The mark goes only on the item whose para_no
                        // string equals the stored value exactly, so "7" matches "7" but not "07".
                        val last_visited_para = AppPreferences.getInstance().getStringOrDefault("last_visited_para_no","-1")
                        if(last_visited_para != "-1" && last_visited_para.equals(jsonObjectData.getString("para_no") ))
                            paraItem.lastVisitedPage = AppPreferences.getInstance().getInt("last_visited_page_no")

                        paraList!!.add(paraItem)
                    }
                    // Built after all items are added, so the adapter starts with the full list.
                    paraAdapter = ParaLastReadAdapter(paraList,context,paraClickHandler)
                    recyclerView.adapter = paraAdapter

                } catch (e: JSONException) {
                    // Clears the cache, so the next onCreateView fetches the list again instead of
                    // re-parsing the same bad string.
                    AppPreferences.getInstance().putString("para_list",null)
                    e.printStackTrace()
                    hideProgress()
                }
            }
        }
        catch (e:NullPointerException){
            Toast.makeText(context, "We are unable to fetch data please check your internet connectivity or retry", Toast.LENGTH_LONG).show()
            hideProgress()
        }
        finally {
            loadingBar.visibility = android.view.View.GONE
        }
    }

    /**
     * Shows the error text only when it is non-empty, then hides the bar. Any exception along the
     * way falls back to hideProgress.
     */
    override fun onParaListError(emsg: String?) {
        try {
            if (emsg != null && emsg.length != 0)
                Toast.makeText(context, emsg, Toast.LENGTH_LONG).show()
            loadingBar.visibility = View.GONE
        }
        catch (e:Exception)
        {
            hideProgress()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView assigns
     * loadingBar.
     */
    fun hideProgress()
    {
        loadingBar.visibility = View.GONE
    }
}
