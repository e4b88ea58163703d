/*
 * Shows one of four collections (dua, chahal, manajat or khutba) as tabs of DuaModel lists, chosen
 * by whether the intent's "category" extra contains that word. For the chosen category, onCreate
 * sets the localized heading. It then uses either a JSON copy stored in AppPreferences or a fetch
 * through DuaViewModel whose result goes to an observer specific to that category. A parsed copy
 * goes through populatePages and is then linked to the tabs. Dua, chahal and khutba fetch whenever
 * the device is online even if a copy is stored, while manajat uses any stored, non-empty copy
 * without checking the network. With no stored copy and no network, a toast is shown instead.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.model.DuaModel
import com.cyberix.rahihijaziurducalender.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.core.AppPreferences
import app.data.DuaViewModel
import fonts.FontHelper
import app.format.LocaleHelper
import app.format.PrayerTimeUtils
import app.ui2.DuaFragment
import app.listeners.ActionClickListener
import app.listeners.ActivityDataObserver
import app.listeners.ActivityDataObserver2
import app.listeners.ActivityDataObserver3
import app.listeners.ContentLoadObserver
import app.listeners.DataObserver
import app.listeners.ListDataObserver
import app.listeners.ListDataObserver2
import app.listeners.ListLoadObserver
import app.listeners.ManzilDataObserver2
import app.listeners.PublicPostObserver
import app.listeners.ResponseObserver
import app.listeners.ScreenDataObserver
import org.json.JSONException
import app.ui.TabsPagerAdapter

class DuaActivity : AppCompatActivity() {

    // variables
    lateinit var tabLayout: TabLayout
    /**
     * Assigned in onCreate; populatePages depends on progressBar and viewPager being set first.
     */
    lateinit var viewPager: ViewPager
    lateinit var headingView: TextView
    lateinit var progressBar: ProgressBar
    lateinit var viewModel: DuaViewModel

    companion object {
        const val DEFAULT_VALUE = 0
        const val classInitMarker = 0
    }

    /**
     * Creates one DuaFragment per inner list and adds it under its first item's category as the
     * tab title, with that category as "param1", 1 as "param2" and the list as "duaList". Two
     * lists starting with categories A and B yield tabs A then B. An empty inner list makes dua[0]
     * throw. The progress bar is hidden and the adapter set only after all pages are added.
     */
    fun populatePages(allLists: ArrayList<ArrayList<DuaModel>>) {
        val adapter = TabsPagerAdapter(
            supportFragmentManager
        )
        for (dua in allLists) {
            var fragment: Fragment? = DuaFragment()
            var bundle: Bundle = Bundle()
            bundle.putString("param1",  dua[0].category)
            bundle.putInt("param2", 1)
            bundle.putSerializable("duaList",dua)
            fragment!!.setArguments(bundle)
            adapter.addFragment(fragment, dua[0].category)
        }
        progressBar.visibility = View.GONE
        viewPager.adapter = adapter
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dua)





        //views initialization
        val headerToolbar:Toolbar = findViewById(R.id.common_toolbar)
        headingView = headerToolbar.findViewById(R.id.header_heading)
        // This is the same Intent as the activity's intent property; its "category" extra selects
        // both the heading and the data source below.
        var intent: Intent = getIntent()
        // contains runs case-sensitively here (ignoreCase is false) and the checks run in order.
        // So "dua_list" picks dua, "Dua" picks nothing, and a value containing both "dua" and
        // "khutba" picks dua. A null or unmatched category keeps the layout's heading text and
        // skips all loading.
        if (intent.getStringExtra("category")?.contains("dua", false) == true) {
            headingView.text =
                LocaleHelper.wrapContext(this).resources.getString(R.string.dua)
        } else if (intent.getStringExtra("category")?.contains("chahal", false)== true) {
            headingView.text =
                LocaleHelper.wrapContext(this).resources.getString(R.string.chahal)
        } else if (intent.getStringExtra("category")?.contains("manajat", false)== true) {
            headingView.text =
                LocaleHelper.wrapContext(this).resources.getString(R.string.manajaat)
        } else if (intent.getStringExtra("category")?.contains("khutba", false)== true) {
            headingView.text =
                LocaleHelper.wrapContext(this).resources.getString(R.string.khutba)
        }
        val back:ImageView = headerToolbar.findViewById(R.id.header_back)

        //setting back button functionality
        back.setOnClickListener(ActionClickListener(1, this))



        viewPager = findViewById(R.id.dua_viewpager)
        tabLayout = findViewById(R.id.dua_tabs)
        progressBar = findViewById(R.id.dua_activity_progressBar)



        // Stays visible until populatePages hides it or an offline branch with no stored data sets
        // it to GONE.
        progressBar.setVisibility(View.VISIBLE)


        //equal distribution of view pager tabs
        var slidingTabStrip: ViewGroup = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0..tabLayout.tabCount-1) {
            var tab: View = slidingTabStrip.getChildAt(i)
            var layoutParams: LinearLayout.LayoutParams = tab.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            tab.layoutParams = layoutParams
        }
        // Obtained through ViewModelProvider, so the DuaViewModel is scoped to this activity and
        // survives configuration changes.
        viewModel = ViewModelProvider(this).get(DuaViewModel::class.java)



        var gson: Gson = Gson()

        // loading the selected category's data, from storage or through the view model
        if (intent.getStringExtra("category")?.contains("dua", false)== true) {
            var duaData: String? = AppPreferences.getInstance().getString("dua_data_stored")
            if (!duaData.isNullOrEmpty()) {
                if (PrayerTimeUtils.hasNetworkTransport(this)) {
                    // An online fetch uses ActivityDataObserver2 with code 0 whether or not a copy
                    // is stored.
                    viewModel.fetchDua(this).observe(this, ActivityDataObserver2(0, this))
                } else {
                    try {
                        // DuaListTypeToken keeps the nested generic type, so Gson builds
                        // ArrayList<ArrayList<DuaModel>> instead of untyped maps.
                        var dua: ArrayList<ArrayList<DuaModel>> =
                            gson.fromJson( AppPreferences.getInstance().getString("dua_data_stored"),DuaListTypeToken().type)

                        populatePages(dua)
                        // Linked after populatePages has set the adapter, so the tabs take the
                        // adapter's page titles; false turns off automatic refresh.
                        tabLayout.setupWithViewPager(viewPager,false)
                        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
                    } catch (e: JSONException) {
                        viewModel.fetchDua(this).observe(this, ContentLoadObserver(this,1))
                    }
                }
            } else if (PrayerTimeUtils.hasNetworkTransport(this)) {
                viewModel.fetchDua(this).observe(this, ActivityDataObserver2(0, this))
            } else {
                // Offline with nothing stored: the spinner is hidden, a toast asks for
                // connectivity, and the pager stays empty.
                progressBar.setVisibility(View.GONE)
                Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_LONG).show()
            }

        } else if (intent.getStringExtra("category")?.contains("chahal", false)== true){
            // Chahal follows the same rules as dua, reading "chahal_dorood_data_stored", with its
            // network check placed inside the try.
            var chahalData: String? = AppPreferences.getInstance().getString("chahal_dorood_data_stored")
            if (!chahalData.isNullOrEmpty()) {
                try {
                    if (PrayerTimeUtils.hasNetworkTransport(this)) {
                        // Online with a stored copy uses ListLoadObserver with code 1, a different
                        // observer from the no-copy case below.
                        viewModel.fetchChahal(this).observe(this, ListLoadObserver(this, 1))
                    } else {
                        var dua: ArrayList<ArrayList<DuaModel>> =
                            gson.fromJson( AppPreferences.getInstance().getString("chahal_dorood_data_stored"),DuaChahalListTypeToken().type)

                        populatePages(dua)
                        tabLayout.setupWithViewPager(viewPager,false)
                        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
                    }
                } catch (e: JSONException) {
                    viewModel.fetchChahal(this).observe(this, ListLoadObserver(this,1))
                }
            } else if (PrayerTimeUtils.hasNetworkTransport(this)) {
                // With no stored copy but a network, ActivityDataObserver3 with code 0 receives
                // the fetched data.
                viewModel.fetchChahal(this).observe(this, ActivityDataObserver3(this, 0))
            } else {
                progressBar.setVisibility(View.GONE)
                Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_LONG).show()
            }
         }else if (intent.getStringExtra("category")?.contains("manajat", false)== true){
            // Manajat never checks the network when a copy is stored; it always parses the stored
            // JSON first.
            var manajaatData: String? = AppPreferences.getInstance().getString("manajaat_data_stored")
            if (!manajaatData.isNullOrEmpty()) {
                try {
                    var dua: ArrayList<ArrayList<DuaModel>> =
                        gson.fromJson( AppPreferences.getInstance().getString("manajaat_data_stored"),DuaManajaatListTypeToken().type)
                    // A stored list with no categories, such as "[]", would give an empty pager,
                    // so that case is refetched through ManzilDataObserver2 instead.
                    if (dua.isEmpty()){
                        viewModel.fetchManajaat(this).observe(this, ManzilDataObserver2(this, 0))
                    } else{
                        populatePages(dua)
                        tabLayout.setupWithViewPager(viewPager,false)
                        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
                    }
                } catch (e: JSONException) {
                    viewModel.fetchManajaat(this).observe(this, ScreenDataObserver(1, this))
                }
            } else if (PrayerTimeUtils.hasNetworkTransport(this)) {
                // With no stored copy, an online fetch goes to ScreenDataObserver with code 1.
                viewModel.fetchManajaat(this).observe(this, ScreenDataObserver(1, this))
            } else {
                progressBar.setVisibility(View.GONE)
                Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_LONG).show()
            }
         }else if (intent.getStringExtra("category")?.contains("khutba", false)== true){
            // Khutba mirrors dua: it fetches online whenever possible and parses
            // "khutba_data_stored" only when offline.
            var khutbaData: String? = AppPreferences.getInstance().getString("khutba_data_stored")
            if (!khutbaData.isNullOrEmpty()) {
                if (PrayerTimeUtils.hasNetworkTransport(this)) {
                    // ListDataObserver2 with code 1 handles online results both with and without a
                    // stored copy.
                    viewModel.fetchKhutba(this).observe(this, ListDataObserver2(1, this))
                } else {
                    try {
                        var dua: ArrayList<ArrayList<DuaModel>> =
                            gson.fromJson( AppPreferences.getInstance().getString("khutba_data_stored"),DuaKhutbaListTypeToken().type)

                        populatePages(dua)
                        tabLayout.setupWithViewPager(viewPager,false)
                        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
                    } catch (e: JSONException) {
                        viewModel.fetchKhutba(this).observe(this, ListDataObserver(this, 0))
                    }
                }
            } else if (PrayerTimeUtils.hasNetworkTransport(this)) {
                viewModel.fetchKhutba(this).observe(this, ListDataObserver2(1, this))
            } else {
                progressBar.setVisibility(View.GONE)
                Toast.makeText(this, "Please check your internet connectivity", Toast.LENGTH_LONG).show()
            }
         }


        // setting heading font
        if (LocaleHelper.getCurrentLanguage(this) == "ur") {
            headingView.typeface = FontHelper.urduFont(this)
        } else if (LocaleHelper.getCurrentLanguage(this) == "en") {
            headingView.typeface = FontHelper.englishFont(this)
        } else if (LocaleHelper.getCurrentLanguage(this) == "hi") {
            headingView.typeface = FontHelper.hindiFont(this)
        } else if (LocaleHelper.getCurrentLanguage(this) == "ar") {
            headingView.typeface = FontHelper.arabicFont(this)
        }



    }
}
