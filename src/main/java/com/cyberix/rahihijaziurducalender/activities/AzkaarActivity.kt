/*
 * Shows azkaar as one swipeable tab per category. onCreate binds the toolbar, pager, tabs and
 * progress bar, and sets the localized heading with a font chosen by language code. It then reads
 * the JSON string stored under "azkaar_data". A stored string is parsed by Gson into a list of
 * lists of AzkaarModel and handed to populatePages, after which the TabLayout is linked to the
 * ViewPager. With nothing stored, or when parsing fails, the AzkaarRepository view model loads the
 * data and an observer receives the result. populatePages reads progressBar and viewPager, so it
 * must run only after onCreate has assigned them.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.model.AzkaarModel
import com.cyberix.rahihijaziurducalender.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import app.core.AppPreferences
import app.data.AzkaarRepository
import fonts.FontHelper
import app.format.LocaleHelper
import app.ui2.AzkaarFragment
import app.listeners.ListLoadObserver
import app.listeners.ScreenDataObserver
import app.listeners.ViewClickListener
import org.json.JSONException
import com.google.gson.JsonParseException
import app.ui.TabsPagerAdapter

class AzkaarActivity : AppCompatActivity() {


    // variables
    lateinit var tabLayout: TabLayout
    /**
     * These are assigned in onCreate, and reading one before that throws
     * UninitializedPropertyAccessException; populatePages is bound by the same rule.
     */
    lateinit var viewPager: ViewPager
    lateinit var headingView: TextView
    lateinit var progressBar: ProgressBar
    lateinit var viewModel: AzkaarRepository

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Builds one AzkaarFragment per inner list and adds it to the adapter, with the category of
     * that list's first item as "param1" and as the tab title, the constant 1 as "param2", and the
     * whole list as "azkaarList". For two lists whose first items have categories A and B, the
     * pager gets two tabs, A then B. Every inner list must be non-empty, because azkaar[0] throws
     * on an empty one. The progress bar is hidden and the adapter attached only after all
     * fragments are added.
     */
    fun populatePages(allLists: ArrayList<ArrayList<AzkaarModel>>) {
        val adapter = TabsPagerAdapter(
            supportFragmentManager
        )
        for (azkaar in allLists) {
            var fragment: Fragment? = AzkaarFragment()
            var bundle: Bundle = Bundle()
            bundle.putString("param1",  azkaar[0].category)
            bundle.putInt("param2", 1)
            bundle.putSerializable("azkaarList",azkaar)
            fragment!!.setArguments(bundle)
            adapter.addFragment(fragment, azkaar[0].category)
        }
        progressBar.visibility = View.GONE
        viewPager.adapter = adapter
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_azkaar)

        //views initialization
        val headerToolbar: Toolbar = findViewById(R.id.common_toolbar)
        headingView = headerToolbar.findViewById(R.id.header_heading)
        val back: ImageView = headerToolbar.findViewById(R.id.header_back)

        viewPager = findViewById(R.id.azkaar_viewpager)
        tabLayout = findViewById(R.id.azkaar_tabs)
        progressBar = findViewById(R.id.azkaar_activity_progressBar)

        //setting back button functionality
        back.setOnClickListener(ViewClickListener(2, this))



        // Shown while data loads; populatePages sets it to GONE once the pages are built.
        progressBar.setVisibility(View.VISIBLE)

        //equal distribution of view pager tabs
        var slidingTabStrip: ViewGroup = tabLayout.getChildAt(0) as ViewGroup
        for (i in 0..tabLayout.tabCount-1) {
            var tab: View = slidingTabStrip.getChildAt(i)
            var layoutParams: LinearLayout.LayoutParams = tab.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1f
            tab.layoutParams = layoutParams
        }


        // setting header heading
        headingView.text =
            LocaleHelper.wrapContext(this).resources.getString(R.string.azkaar)
        // Any language code other than ur, en, hi or ar keeps the layout's default typeface.
        if (LocaleHelper.getCurrentLanguage(this) == "ur") {
            headingView.typeface = FontHelper.urduFont(this)
        } else if (LocaleHelper.getCurrentLanguage(this) == "en") {
            headingView.typeface = FontHelper.englishFont(this)
        } else if (LocaleHelper.getCurrentLanguage(this) == "hi") {
            headingView.typeface = FontHelper.hindiFont(this)
        } else if (LocaleHelper.getCurrentLanguage(this) == "ar") {
            headingView.typeface = FontHelper.arabicFont(this)
        }

        viewModel = ViewModelProvider(this).get(AzkaarRepository::class.java)
        var gson: Gson = Gson()

        // stored data is shown when present, otherwise it is loaded through the view model
        var azkaarData: String? = AppPreferences.getInstance().getString("azkaar_data")
        // A null or empty stored string counts as nothing cached, so the view model loads the data
        // and ListLoadObserver with code 0 receives it.
        if (azkaarData.isNullOrEmpty()) {
            viewModel.loadAzkaar(this).observe(this, ListLoadObserver(this, 0))
        } else {
            try {
                // The TypeToken subclass carries the nested generic type, so Gson returns
                // ArrayList<ArrayList<AzkaarModel>> rather than untyped maps.
                var azkaarList: ArrayList<ArrayList<AzkaarModel>> =
                    gson.fromJson( AppPreferences.getInstance().getString("azkaar_data"),AzkaarListTypeToken().type)

                populatePages(azkaarList)
                // Called after the adapter is set, so the tabs are created from its page titles;
                // false turns off automatic tab refresh when the adapter changes.
                tabLayout.setupWithViewPager(viewPager,false)
                tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
            } catch (e: JsonParseException) {
                // Parse failures fall back to loading through the view model, this time with
                // ScreenDataObserver and code 0.
                viewModel.loadAzkaar(this).observe(this, ScreenDataObserver(0, this))
            }
        }
    }

}
