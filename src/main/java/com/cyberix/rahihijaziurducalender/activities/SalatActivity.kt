/*
 * Shows one day's prayer times for a stored or freshly detected location, with localized labels
 * and typefaces. onCreate binds the views and labels, then picks a path. If address, latitude and
 * longitude are all stored, it shows cached times or asks PrayerTimesRepository to load them.
 * Otherwise it goes through the permission check, checkLocationProviders, then
 * requestSingleLocation or requestLocationSettings, and onLocationChanged loads times for the
 * first accurate fix. onActivityResult continues the flow after the search screen (code 1001), the
 * location-settings prompt (199) and code 3. The progress bar is shown before any path starts and
 * hidden at the end of each path or on its failure.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.callbacks.LocationUpdateCallback
import com.cyberix.rahihijaziurducalender.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.core.AppPreferences
import app.core.LocationHelper
import app.database.AppDatabase2
import fonts.FontHelper
import app.format.LocaleHelper
import app.format.PrayerTimeUtils
import kotlin.jvm.internal.Ref
import app.listeners.ActionClickListener
import app.listeners.ActivityNavigationClickListener
import app.listeners.ClickDispatcher2
import app.listeners.LocationAddressObserver
import app.listeners.LocationErrorListener
import app.listeners.LocationPermissionClickListener
import app.listeners.LocationResultCallback
import app.listeners.MenuClickListener
import app.listeners.MultiClickListener
import app.listeners.ActivityDataObserver2 as PrayerTimesObserver
import app.listeners.SalatLocationObserver
import app.model.PrayerTimes
import org.json.JSONException
import prayertime.PrayerDatabase
import app.schedule.BackClickListener
import app.data.PrayerTimesRepository
import widgets.ButtonTextHelper

/**
 * Implementing LocationUpdateCallback lets LocationHelper hand fixes to onLocationChanged;
 * requestSingleLocation registers this activity as that callback.
 */
class SalatActivity : AppCompatActivity(), LocationUpdateCallback {

    lateinit var ishaStartTimeView: TextView
    lateinit var ishaStartHeadingView: TextView
    lateinit var ishaCustomHeadingView: TextView
    lateinit var currentLocationButton: ImageView
    lateinit var settingButton: ImageView
    lateinit var jantariView: TextView
    lateinit var notificationView: TextView
    lateinit var searchIcon: ImageView
    /**
     * Nullable but dereferenced with !! everywhere, so it must be assigned in onCreate before any
     * location, permission or activity-result callback can run.
     */
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Holds the permission dialog created by showPermissionDialog so that onStop can dismiss it;
     * it stays null when no dialog was shown.
     */
    var dialog: AlertDialog? = null

    lateinit var headerContainer: LinearLayout
    lateinit var headerHeadingView: TextView

    /**
     * Null until requestSingleLocation runs, and replaced by a new helper on each call; onStop and
     * onLocationChanged stop updates through this field.
     */
    var locationHelper: LocationHelper? = null
    /**
     * Matched in onRequestPermissionsResult and in onActivityResult; the search result (1001) and
     * the font refresh (3) use their own literal codes.
     */
    @JvmField val permissionRequestCode = 1
    /**
     * onActivityResult compares against this code to decide whether GPS is now on after the
     * location-settings prompt.
     */
    @JvmField val locationSettingsRequestCode = 199
    /**
     * Built lazily once by requestLocationSettings and reused by later settings checks, so the
     * connection callbacks are registered only once.
     */
    var apiClient: GoogleApiClient? = null

    lateinit var locationNameView: TextView
    /**
     * Obtained through ViewModelProvider in onCreate; each loadPrayerTimes call returns an
     * observable that is tied to this activity's lifecycle through observe(this, ...).
     */
    var salatViewModel: PrayerTimesRepository? = null
    lateinit var urduDateView: TextView
    lateinit var engDateView: TextView

    lateinit var fajarNameView: TextView
    lateinit var ishraqNameView: TextView
    lateinit var chashtNameView: TextView
    lateinit var zuharNameView: TextView
    lateinit var asrNameView: TextView
    lateinit var magribNameView: TextView
    lateinit var ishaNameView: TextView

    lateinit var fajarStartTimeView: TextView
    lateinit var fajarStartHeadingView: TextView
    lateinit var fajarCustomTimeView: TextView
    lateinit var fajarCustomHeadingView: TextView
    lateinit var ishraqStartTimeView: TextView
    lateinit var ishraqStartHeadingView: TextView
    lateinit var chashtStartTimeView: TextView
    lateinit var chashtStartHeadingView: TextView
    lateinit var zuharStartTimeView: TextView
    lateinit var zuharStartHeadingView: TextView
    lateinit var zuharCustomHeadingView: TextView
    lateinit var tuluAftabTimeView: TextView
    lateinit var tuluAftabHeadingView: TextView
    lateinit var asrStartTimeView: TextView
    lateinit var asrStartHeadingView: TextView
    lateinit var asrCustomHeadingView: TextView
    lateinit var magribStartTimeView: TextView
    lateinit var magribStartHeadingView: TextView
    lateinit var magribCustomHeadingView: TextView

    /**
     * Binds every view and sets labels, then starts exactly one of three loading paths: detect a
     * location, load times for the stored location, or show cached times. It finishes by wiring
     * the buttons and applying the language typeface.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salat)

        val commonHeader = findViewById<Toolbar>(R.id.common_toolbar)
        headerHeadingView = commonHeader.findViewById(R.id.header_heading)
        // Labels are read through LocaleHelper.wrapContext(this) rather than this.resources, so
        // they follow the language LocaleHelper reports. The permission dialog text further down
        // is read directly from this.resources.
        headerHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.namaaz)

        val headerBack = commonHeader.findViewById<ImageView>(R.id.header_back)
        // The back, search, current-location and settings actions are delegated to listener
        // classes that each receive a numeric selector together with this activity.
        headerBack.setOnClickListener(ActionClickListener(3, this))

        searchIcon = commonHeader.findViewById<ImageView>(R.id.search_icon)
        searchIcon.visibility = View.VISIBLE
        searchIcon.setOnClickListener(MenuClickListener(this, 2))


        // All findViewById lookups have to follow setContentView, because the views exist only
        // once the layout is inflated.
        headerContainer = findViewById<LinearLayout>(R.id.salat_header_container)
        progressBar = findViewById<ProgressBar>(R.id.salat_activity_progressBar)
        locationNameView = findViewById<TextView>(R.id.salat_location_name_textview)
        jantariView = findViewById<TextView>(R.id.namaz_jantari)
        notificationView = findViewById<TextView>(R.id.namaz_notification)
        currentLocationButton = findViewById<ImageView>(R.id.salat_current_location)
        settingButton = findViewById<ImageView>(R.id.salat_setting)
        urduDateView = findViewById<TextView>(R.id.salat_urdu_date)
        engDateView = findViewById<TextView>(R.id.salat_eng_date)
        fajarNameView = findViewById<TextView>(R.id.namaz_fajar_name)
        ishraqNameView = findViewById<TextView>(R.id.namaz_ishraq_name)
        chashtNameView = findViewById<TextView>(R.id.namaz_chasht_name)
        zuharNameView = findViewById<TextView>(R.id.namaz_zuhar_name)
        asrNameView = findViewById<TextView>(R.id.namaz_asr_name)
        magribNameView = findViewById<TextView>(R.id.namaz_magrib_name)
        ishaNameView = findViewById<TextView>(R.id.namaz_isha_name)
        fajarStartTimeView = findViewById<TextView>(R.id.namaz_fajar_start_time)
        fajarStartHeadingView = findViewById<TextView>(R.id.namaz_fajar_start_time_heading)
        fajarCustomTimeView = findViewById<TextView>(R.id.namaz_fajar_custom_time)
        fajarCustomHeadingView = findViewById<TextView>(R.id.namaz_fajar_custom_time_heading)
        tuluAftabTimeView = findViewById<TextView>(R.id.namaz_tuluaftab_time)
        tuluAftabHeadingView = findViewById<TextView>(R.id.namaz_tuluaftab_time_heading)
        ishraqStartTimeView = findViewById<TextView>(R.id.namaz_ishraq_start_time)
        ishraqStartHeadingView = findViewById<TextView>(R.id.namaz_ishraq_start_time_heading)
        chashtStartTimeView = findViewById<TextView>(R.id.namaz_chasht_start_time)
        chashtStartHeadingView = findViewById<TextView>(R.id.namaz_chasht_start_time_heading)
        zuharStartTimeView = findViewById<TextView>(R.id.namaz_zuhar_start_time)
        zuharStartHeadingView = findViewById<TextView>(R.id.namaz_zuhar_start_time_heading)
        val zuharCustomTimeView = findViewById<TextView>(R.id.namaz_zuhar_custom_time)
        zuharCustomHeadingView = findViewById<TextView>(R.id.namaz_zuhar_custom_time_heading)
        asrStartTimeView = findViewById<TextView>(R.id.namaz_asar_start_time)
        asrStartHeadingView = findViewById<TextView>(R.id.namaz_asar_start_time_heading)
        val asrCustomTimeView = findViewById<TextView>(R.id.namaz_asar_custom_time)
        asrCustomHeadingView = findViewById<TextView>(R.id.namaz_asar_custom_time_heading)
        magribStartTimeView = findViewById<TextView>(R.id.namaz_magrib_start_time)
        magribStartHeadingView = findViewById<TextView>(R.id.namaz_magrib_start_time_heading)
        val magribCustomTimeView = findViewById<TextView>(R.id.namaz_magrib_custom_time)
        magribCustomHeadingView = findViewById<TextView>(R.id.namaz_magrib_custom_time_heading)
        ishaStartTimeView = findViewById<TextView>(R.id.namaz_isha_start_time)
        ishaStartHeadingView = findViewById<TextView>(R.id.namaz_isha_start_time_heading)
        val ishaCustomTimeView = findViewById<TextView>(R.id.namaz_isha_custom_time)
        ishaCustomHeadingView = findViewById<TextView>(R.id.namaz_isha_custom_time_heading)
        val fajarCircleView = findViewById<LinearLayout>(R.id.namaz_fajar_circle)
        val ishraqCircleView = findViewById<LinearLayout>(R.id.namaz_ishraq_circle)
        val chashtCircleView = findViewById<LinearLayout>(R.id.namaz_chasht_circle)
        val zuharCircleView = findViewById<LinearLayout>(R.id.namaz_zuhar_circle)
        val asrCircleView = findViewById<LinearLayout>(R.id.namaz_asr_circle)
        val magribCircleView = findViewById<LinearLayout>(R.id.namaz_magrib_circle)
        val ishaCircleView = findViewById<LinearLayout>(R.id.namaz_isha_circle)

        // Start heading
        fajarStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.khatmsahar)
        fajarStartHeadingView.typeface = FontHelper.urduTypeface(this)

        // Start heading
        ishraqStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.start)
        ishraqStartHeadingView.typeface = FontHelper.urduTypeface(this)

        // Start heading
        chashtStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.start)
        chashtStartHeadingView.typeface = FontHelper.urduTypeface(this)

        // Custom heading
        fajarCustomHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.toluaftab)
        fajarCustomHeadingView.typeface = FontHelper.urduTypeface(this)

        // tuluAftabTimeView under this heading is later filled with the fajr time plus the stored
        // "fajar" offset; it uses the same string as the fajr start heading.
        tuluAftabHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.khatmsahar)
        tuluAftabHeadingView.typeface = FontHelper.urduTypeface(this)

        // Start heading
        zuharStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.start)
        zuharStartHeadingView.typeface = FontHelper.urduTypeface(this)

        zuharCustomHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.end)
        zuharCustomHeadingView.typeface = FontHelper.urduTypeface(this)

        // Start heading
        asrStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.start)
        asrStartHeadingView.typeface = FontHelper.urduTypeface(this)

        asrCustomHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.end)
        asrCustomHeadingView.typeface = FontHelper.urduTypeface(this)

        // Start heading
        magribStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.start)
        magribStartHeadingView.typeface = FontHelper.urduTypeface(this)

        magribCustomHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.end)
        magribCustomHeadingView.typeface = FontHelper.urduTypeface(this)

        // Start heading
        ishaStartHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.start)
        ishaStartHeadingView.typeface = FontHelper.urduTypeface(this)

        ishaCustomHeadingView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.end)
        ishaCustomHeadingView.typeface = FontHelper.urduTypeface(this)

        // Urdu typefaces set here are only a first pass. applyLanguageFont at the end of onCreate
        // replaces them for the "en", "hi" and "ar" languages and leaves them for any other code.
        jantariView.typeface = FontHelper.urduTypeface(this)

        notificationView.typeface = FontHelper.urduTypeface(this)

        fajarNameView.typeface = FontHelper.urduTypeface(this)

        ishraqNameView.typeface = FontHelper.urduTypeface(this)

        chashtNameView.typeface = FontHelper.urduTypeface(this)

        zuharNameView.typeface = FontHelper.urduTypeface(this)

        asrNameView.typeface = FontHelper.urduTypeface(this)

        magribNameView.typeface = FontHelper.urduTypeface(this)

        ishaNameView.typeface = FontHelper.urduTypeface(this)

        urduDateView.typeface = FontHelper.urduTypeface(this)

        notificationView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.azaan_notification)
        jantariView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.dayemijantari)
        fajarNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.fajar)
        ishraqNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.ishraq)
        chashtNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.chasht)
        zuharNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.zuhar)
        asrNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.asr)
        magribNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.magrib)
        ishaNameView.text = LocaleHelper.wrapContext(this).resources.getString(R.string.isha)

        // The repository is fetched before the branch below because both the stored-location path
        // and the later location callbacks call loadPrayerTimes on it.
        salatViewModel = ViewModelProvider(this).get(PrayerTimesRepository::class.java)
        // The spinner is shown before branching; showSalatTimes, the location callbacks and the
        // error handlers each hide it when their path ends.
        progressBar!!.visibility = View.VISIBLE
        // A location counts as stored only when address, latitude and longitude are all non-null
        // and non-empty; if any one is missing, a fresh location is detected.
        val address = PrayerDatabase.getLocation()
        if (address.isNullOrEmpty() || PrayerDatabase.getLatitude()
                .isNullOrEmpty() || PrayerDatabase.getLongitude()
                .isNullOrEmpty()
        ) {
            // Only coarse location permission is checked. If it is granted, the flow goes straight
            // to provider checks. If not, a non-cancelable dialog explains the request, and its Ok
            // button goes to LocationPermissionClickListener.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                checkLocationProviders()
            } else {
                val dialogMessage: String =
                    this.resources.getString((R.string.permission_detail))
                showPermissionDialog(dialogMessage)
            }
        } else {
            // With a stored location but no saved times, the times are loaded from the stored
            // coordinates. The asr and calculation method settings fall back to "1" when they are
            // unset.
            if (!AppDatabase2.getInstance().hasSalatTimes()) {
                runOnUiThread {
                    salatViewModel!!.loadPrayerTimes(
                        this,
                        PrayerDatabase.getLatitude(),
                        PrayerDatabase.getLongitude(),
                        AppPreferences.getInstance().getStringOrDefault("setting_asr_method", "1"),
                        AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1")
                    ).observe(this, PrayerTimesObserver(1, this))
                }
            } else {
                // onCreate already runs on the main thread, so runOnUiThread executes the block
                // immediately. A JSONException thrown by todayPrayerTimes therefore reaches this
                // catch, which falls back to loading times from the stored coordinates with the
                // same observer.
                try {
                    runOnUiThread { showSalatTimes(PrayerTimesRepository.todayPrayerTimes()) }
                } catch (e: JSONException) {
                    salatViewModel!!.loadPrayerTimes(
                        this,
                        PrayerDatabase.getLatitude(),
                        PrayerDatabase.getLongitude(),
                        AppPreferences.getInstance().getStringOrDefault(
                            "setting_asr_method",
                            "1"
                        ),
                        AppPreferences.getInstance().getStringOrDefault(
                            "setting_calculation_method",
                            "1"
                        )
                    ).observe(this, PrayerTimesObserver(1, this))
                }
            }
        }

        currentLocationButton.setOnClickListener(ActivityNavigationClickListener(this, 3))
        settingButton.setOnClickListener(
            MultiClickListener(3, this)
        )

        // Called last so that the per-language typeface overrides the Urdu typefaces assigned
        // earlier in onCreate.
        applyLanguageFont()
    }

    /**
     * Chooses one typeface family for the header, the headings, the prayer names, the jantari and
     * notification labels, and the Urdu date, based on the language code from LocaleHelper. An
     * unknown code changes nothing. engDateView, locationNameView and the time views are never
     * touched here. It runs from onCreate, onResume and the request-code-3 activity result.
     */
    fun applyLanguageFont() {
        // The language is read again for each else-if, so the first matching code among "ur",
        // "en", "hi" and "ar" decides the branch.
        if (LocaleHelper.getCurrentLanguage(this) == "ur") {
            headerHeadingView.typeface = FontHelper.urduTypeface(this)
            fajarStartHeadingView.typeface = FontHelper.urduTypeface(this)
            ishraqStartHeadingView.typeface = FontHelper.urduTypeface(this)
            chashtStartHeadingView.typeface = FontHelper.urduTypeface(this)
            fajarCustomHeadingView.typeface = FontHelper.urduTypeface(this)
            tuluAftabHeadingView.typeface = FontHelper.urduTypeface(this)
            zuharStartHeadingView.typeface = FontHelper.urduTypeface(this)
            zuharCustomHeadingView.typeface = FontHelper.urduTypeface(this)
            asrStartHeadingView.typeface = FontHelper.urduTypeface(this)
            asrCustomHeadingView.typeface = FontHelper.urduTypeface(this)
            magribStartHeadingView.typeface = FontHelper.urduTypeface(this)
            magribCustomHeadingView.typeface = FontHelper.urduTypeface(this)
            ishaStartHeadingView.typeface = FontHelper.urduTypeface(this)
            ishaCustomHeadingView.typeface = FontHelper.urduTypeface(this)
            jantariView.typeface = FontHelper.urduTypeface(this)
            notificationView.typeface = FontHelper.urduTypeface(this)
            fajarNameView.typeface = FontHelper.urduTypeface(this)
            ishraqNameView.typeface = FontHelper.urduTypeface(this)
            chashtNameView.typeface = FontHelper.urduTypeface(this)
            zuharNameView.typeface = FontHelper.urduTypeface(this)
            asrNameView.typeface = FontHelper.urduTypeface(this)
            magribNameView.typeface = FontHelper.urduTypeface(this)
            ishaNameView.typeface = FontHelper.urduTypeface(this)
            urduDateView.typeface = FontHelper.urduTypeface(this)

        } else if (LocaleHelper.getCurrentLanguage(this) == "en") {
            headerHeadingView.typeface = FontHelper.englishTypeface(this)
            fajarStartHeadingView.typeface = FontHelper.englishTypeface(this)
            ishraqStartHeadingView.typeface = FontHelper.englishTypeface(this)
            chashtStartHeadingView.typeface = FontHelper.englishTypeface(this)
            fajarCustomHeadingView.typeface = FontHelper.englishTypeface(this)
            tuluAftabHeadingView.typeface = FontHelper.englishTypeface(this)
            zuharStartHeadingView.typeface = FontHelper.englishTypeface(this)
            zuharCustomHeadingView.typeface = FontHelper.englishTypeface(this)
            asrStartHeadingView.typeface = FontHelper.englishTypeface(this)
            asrCustomHeadingView.typeface = FontHelper.englishTypeface(this)
            magribStartHeadingView.typeface = FontHelper.englishTypeface(this)
            magribCustomHeadingView.typeface = FontHelper.englishTypeface(this)
            ishaStartHeadingView.typeface = FontHelper.englishTypeface(this)
            ishaCustomHeadingView.typeface = FontHelper.englishTypeface(this)
            jantariView.typeface = FontHelper.englishTypeface(this)
            notificationView.typeface = FontHelper.englishTypeface(this)
            fajarNameView.typeface = FontHelper.englishTypeface(this)
            ishraqNameView.typeface = FontHelper.englishTypeface(this)
            chashtNameView.typeface = FontHelper.englishTypeface(this)
            zuharNameView.typeface = FontHelper.englishTypeface(this)
            asrNameView.typeface = FontHelper.englishTypeface(this)
            magribNameView.typeface = FontHelper.englishTypeface(this)
            ishaNameView.typeface = FontHelper.englishTypeface(this)
            urduDateView.typeface = FontHelper.englishTypeface(this)

        } else if (LocaleHelper.getCurrentLanguage(this) == "hi") {
            headerHeadingView.typeface = FontHelper.hindiTypeface(this)
            fajarStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            ishraqStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            chashtStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            fajarCustomHeadingView.typeface = FontHelper.hindiTypeface(this)
            tuluAftabHeadingView.typeface = FontHelper.hindiTypeface(this)
            zuharStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            zuharCustomHeadingView.typeface = FontHelper.hindiTypeface(this)
            asrStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            asrCustomHeadingView.typeface = FontHelper.hindiTypeface(this)
            magribStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            magribCustomHeadingView.typeface = FontHelper.hindiTypeface(this)
            ishaStartHeadingView.typeface = FontHelper.hindiTypeface(this)
            ishaCustomHeadingView.typeface = FontHelper.hindiTypeface(this)
            jantariView.typeface = FontHelper.hindiTypeface(this)
            notificationView.typeface = FontHelper.hindiTypeface(this)
            fajarNameView.typeface = FontHelper.hindiTypeface(this)
            ishraqNameView.typeface = FontHelper.hindiTypeface(this)
            chashtNameView.typeface = FontHelper.hindiTypeface(this)
            zuharNameView.typeface = FontHelper.hindiTypeface(this)
            asrNameView.typeface = FontHelper.hindiTypeface(this)
            magribNameView.typeface = FontHelper.hindiTypeface(this)
            ishaNameView.typeface = FontHelper.hindiTypeface(this)
            urduDateView.typeface = FontHelper.hindiTypeface(this)

        } else if (LocaleHelper.getCurrentLanguage(this) == "ar") {
            // For Arabic the labels go through ButtonTextHelper.applyFont instead of a FontHelper
            // typeface, while the date view still receives FontHelper.arabicTypeface.
            ButtonTextHelper.applyFont(headerHeadingView, this)
            ButtonTextHelper.applyFont(fajarStartHeadingView, this)
            ButtonTextHelper.applyFont(ishraqStartHeadingView, this)
            ButtonTextHelper.applyFont(chashtStartHeadingView, this)
            ButtonTextHelper.applyFont(fajarCustomHeadingView, this)
            ButtonTextHelper.applyFont(tuluAftabHeadingView, this)
            ButtonTextHelper.applyFont(zuharStartHeadingView, this)
            ButtonTextHelper.applyFont(zuharCustomHeadingView, this)
            ButtonTextHelper.applyFont(asrStartHeadingView, this)
            ButtonTextHelper.applyFont(asrCustomHeadingView, this)
            ButtonTextHelper.applyFont(magribStartHeadingView, this)
            ButtonTextHelper.applyFont(magribCustomHeadingView, this)
            ButtonTextHelper.applyFont(ishaStartHeadingView, this)
            ButtonTextHelper.applyFont(ishaCustomHeadingView, this)
            ButtonTextHelper.applyFont(jantariView, this)
            ButtonTextHelper.applyFont(notificationView, this)
            ButtonTextHelper.applyFont(fajarNameView, this)
            ButtonTextHelper.applyFont(ishraqNameView, this)
            ButtonTextHelper.applyFont(chashtNameView, this)
            ButtonTextHelper.applyFont(zuharNameView, this)
            ButtonTextHelper.applyFont(asrNameView, this)
            ButtonTextHelper.applyFont(magribNameView, this)
            ButtonTextHelper.applyFont(ishaNameView, this)
            urduDateView.typeface = FontHelper.arabicTypeface(this)
        }
    }

    /**
     * Fills the time slots, the dates, the period background and the location name, then hides the
     * spinner. It uses two independent try blocks. An exception in the first one skips the
     * remaining time slots but not the second block, and the spinner is hidden whatever happens in
     * either block.
     */
    fun showSalatTimes(prayerTimes: PrayerTimes) {
        try {
            val imsak = prayerTimes.imsak
            if (!imsak.isNullOrEmpty()) {
                // Each time string is cut at its first "(" so that only the leading part is
                // formatted; for example "05:12 (PKT)" becomes "05:12 ", with the trailing space
                // kept. Imsak is reformatted to HH:mm with no offset.
                fajarStartTimeView.text = PrayerTimeUtils.reformatTime(imsak.split("(")[0], "HH:mm")
            }
            val toluaftaab = prayerTimes.fajr
            if (!toluaftaab.isNullOrEmpty()) {
                // The fajr time is shifted by the integer stored under the "fajar" setting key
                // before display. The zuhar, asr, magrib and isha slots below follow the same
                // pattern with their own keys.
                tuluAftabTimeView.text = PrayerTimeUtils.formatTimeWithOffset(
                    PrayerDatabase.getSettingInt(
                        "fajar"
                   ), toluaftaab.split("(")[0]
                )
            }
            val suloo = prayerTimes.sunrise
            if (!suloo.isNullOrEmpty()) {
                // Sunrise fills three views: itself reformatted to HH:mm, then ishraq and chasht
                // built from the same sunrise value with fixed offsets of 20 and 90 passed to
                // formatTimeWithOffset.
                fajarCustomTimeView.text = PrayerTimeUtils.reformatTime(suloo.split("(")[0], "HH:mm")

                ishraqStartTimeView.text =
                    PrayerTimeUtils.formatTimeWithOffset(20, suloo.split("(")[0])
                chashtStartTimeView.text =
                    PrayerTimeUtils.formatTimeWithOffset(90, suloo.split("(")[0])
            }
            val zawaal = prayerTimes.zuhar
            if (!zawaal.isNullOrEmpty()) {
                zuharStartTimeView.text =
                    PrayerTimeUtils.formatTimeWithOffset(
                        PrayerDatabase.getSettingInt(
                            "zuhar"
                        ), zawaal.split("(")[0]
                    )
            }
            val aser = prayerTimes.asr
            if (!aser.isNullOrEmpty()) {
                asrStartTimeView.text = PrayerTimeUtils.formatTimeWithOffset(
                    PrayerDatabase.getSettingInt("asr"), aser.split("(")[0]
                )
            }
            val magrib = prayerTimes.magrib
            if (!magrib.isNullOrEmpty()) {
                magribStartTimeView.text =
                    PrayerTimeUtils.formatTimeWithOffset(
                        PrayerDatabase.getSettingInt(
                            "magrib"
                        ), magrib.split("(")[0]
                    )
            }
            val isha = prayerTimes.isha
            if (!isha.isNullOrEmpty()) {
                ishaStartTimeView.text =
                    PrayerTimeUtils.formatTimeWithOffset(
                        PrayerDatabase.getSettingInt(
                            "isha"
                        ), isha.split("(")[0]
                    )
            }
        } catch (ignored: Exception) {
        }
        // This block runs even if the time formatting above failed. An exception here, such as a
        // null imsak in the split below, skips the background, the location name and the click
        // listeners, but not the spinner update after the block.
        try {
            val urduHijri = PrayerTimeUtils.getUrduDateLabel(this)
            // The Hijri label may contain line breaks; they are replaced with spaces so that it
            // shows on one line in urduDateView.
            val urduDate = urduHijri.replace("\n", " ")
            urduDateView.text = urduDate
            val engDate = PrayerTimeUtils.buildDateKey(prayerTimes.date, prayerTimes.month)
            engDateView.text = engDate

            // The background is chosen by comparing the current time with the raw, unshifted times
            // in order: imsak, sunrise, zuhar, asr, magrib. For example, at 13:30 with zuhar at
            // 12:15 and asr at 15:45, the first three checks fail and the asr check passes, giving
            // namaz_asar. A time before imsak gives namaz_ishaa, and a time after magrib falls
            // through to namaz_magrib.
            val timeNow: String = PrayerTimeUtils.currentHourMinute()
            val imsak = prayerTimes.imsak
            if (PrayerTimeUtils.isTimeBefore(timeNow, imsak.split("(")[0])) {
                headerContainer.setBackgroundResource(R.drawable.namaz_ishaa)
            } else {
                if (PrayerTimeUtils.isTimeBefore(timeNow, prayerTimes.sunrise.split("(")[0])) {
                    headerContainer.setBackgroundResource(R.drawable.namaz_fajar)
                } else if (PrayerTimeUtils.isTimeBefore(
                        timeNow,
                        prayerTimes.zuhar.split("(")[0]
                    )
                ) {
                    headerContainer.setBackgroundResource(R.drawable.namaz_zuhar)
                } else if (PrayerTimeUtils.isTimeBefore(
                        timeNow,
                        prayerTimes.asr.split("(")[0]
                    )
                ) {
                    headerContainer.setBackgroundResource(R.drawable.namaz_asar)
                } else if (PrayerTimeUtils.isTimeBefore(
                        timeNow,
                        prayerTimes.magrib.split("(")[0]
                    )
                ) {
                    headerContainer.setBackgroundResource(R.drawable.namaz_magrib)
                } else {
                    headerContainer.setBackgroundResource(R.drawable.namaz_magrib)
                }
            }
            // The location name is only written when one is stored, so a value already in the view
            // stays when nothing is stored.
            if (PrayerDatabase.getLocation() != null) {
                locationNameView.text = PrayerDatabase.getLocation()
            }
            // The jantari and notification labels get their click listeners only here, so they
            // respond only after this block has run without an exception at least once.
            jantariView.setOnClickListener(BackClickListener(5, this))
            notificationView.setOnClickListener(ClickDispatcher2(4, this))
        } catch (ignored: Exception) {

        }
        progressBar!!.visibility = View.GONE
    }

    /**
     * Only a fix with accuracy under 500 (metres, per android.location.Location) is used. If the
     * device is online, times are loaded for its coordinates and observed by
     * LocationAddressObserver. Updates stop after the first accurate fix whether or not the device
     * was online. An inaccurate fix only hides the spinner and leaves updates running, so a later,
     * better fix can still trigger the load.
     */
    override fun onLocationChanged(location: Location?) {
        if (location!!.accuracy < 500) {
            if (PrayerTimeUtils.isConnected(this)) {
                // The double coordinates are passed as strings, which is the same form used for
                // the coordinates read from PrayerDatabase in onCreate.
                salatViewModel!!.loadPrayerTimes(
                    this,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    AppPreferences.getInstance().getStringOrDefault("setting_asr_method", "1"),
                    AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1")
                ).observe(
                    this,
                    LocationAddressObserver(this, location)
                )
            } else {
                progressBar!!.visibility = View.GONE
            }
            locationHelper!!.stopLocationUpdates()
        } else {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless the device lists a GPS provider. When either the gps or the network
     * provider is enabled, one location is requested; otherwise the user is asked to change
     * location settings. A NullPointerException from the system service lookup only hides the
     * spinner.
     */
    fun checkLocationProviders() {
        try {
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            if (isGpsProviderAvailable(this)) {
                if (lm.isProviderEnabled("gps") || lm.isProviderEnabled("network")) {
                    requestSingleLocation()
                } else {
                    requestLocationSettings()
                }
            }
        } catch (exception: NullPointerException) {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Creates and connects the GoogleApiClient on first use. A suspended connection reconnects,
     * and connection failures go to LocationErrorListener. The method then asks Play services
     * whether current settings satisfy a single location request and hands the result to
     * LocationResultCallback. setAlwaysShow(true) asks for the settings dialog to be shown without
     * a "never" choice. Any exception only hides the spinner.
     */
    fun requestLocationSettings() {
        try {
            if (apiClient == null) {
                val googleApiClientBuilder = GoogleApiClient.Builder(this)
                googleApiClientBuilder.addApi(LocationServices.API)
                val googleApiClientConnectionCallbacks: GoogleApiClient.ConnectionCallbacks =
                    object : GoogleApiClient.ConnectionCallbacks {
                        override fun onConnected(bundle: Bundle?) {}
                        override fun onConnectionSuspended(i: Int) {
                            apiClient!!.connect()
                        }
                    }
                googleApiClientBuilder.addConnectionCallbacks(googleApiClientConnectionCallbacks)
                val googleApiClientOnConnectionFailedListener =
                    LocationErrorListener()
                googleApiClientBuilder.addOnConnectionFailedListener(googleApiClientOnConnectionFailedListener)

                apiClient = googleApiClientBuilder.build()
                apiClient!!.connect()
            }
            val locationRequest = LocationRequest.create()

            locationRequest.setPriority(100)
            val arrayList = ArrayList<LocationRequest>()
            arrayList.add(locationRequest)

            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
                .addAllLocationRequests(arrayList)
                .setAlwaysShow(true)
            val result = LocationServices.SettingsApi.checkLocationSettings(
                apiClient!!,
                locationSettingsRequestBuilder.build()
            )
            result.setResultCallback(LocationResultCallback(this))
        } catch (exception: Exception) {
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Builds a new LocationHelper on every call, initialises its client before requesting updates,
     * then registers this activity to receive the fixes in onLocationChanged. If any step throws,
     * the user gets a toast pointing to the search icon and the spinner is hidden.
     */
    fun requestSingleLocation() {
        try {
            locationHelper = LocationHelper(this)
            locationHelper!!.initClient()
            locationHelper!!.requestUpdates()
            locationHelper!!.locationUpdateCallback = this
        } catch (exception: Exception) {
            Toast.makeText(
                this,
                "Unable to fetch your current Location please search your location from search icon",
                Toast.LENGTH_LONG
            ).show()
            progressBar!!.visibility = View.GONE
        }
    }

    /**
     * Dismisses any open permission dialog and stops location updates when the activity leaves the
     * screen. The catch absorbs the NullPointerException raised when locationHelper was never
     * created.
     */
    override fun onStop() {
        super.onStop()
        try {
            dialog?.dismiss()
            locationHelper!!.stopLocationUpdates()
        } catch (exception: Exception) {
        }
    }

    /**
     * Reacts only to permissionRequestCode. The request is treated as refused only when the first
     * result is PERMISSION_DENIED. An empty grantResults array, as after an interrupted request,
     * falls into the else branch and still runs checkLocationProviders.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show()
                progressBar!!.visibility = View.GONE
            } else {
                checkLocationProviders()
            }
        }
    }

    /**
     * Reapplying the typefaces on every resume makes a language changed on another screen take
     * effect when the user returns here.
     */
    override fun onResume() {
        super.onResume()
        applyLanguageFont()
    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap, so the only way out is
     * Ok, which goes to LocationPermissionClickListener. The dialog is kept in the field so that
     * onStop can dismiss it.
     */
    fun showPermissionDialog(messageText: String) {
        val messageTextView = TextView(this)
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
        messageTextView.text = messageText
        messageTextView.setPadding(10, 20, 20, 0)
        messageTextView.textSize = 20f
        messageTextView.typeface = FontHelper.urduTypeface(this)
        messageTextView.setTextColor(this.resources.getColor(R.color.defaultColor))
        builder.setMessage(messageText)
        builder.setCancelable(false)
        builder.setPositiveButton("Ok", LocationPermissionClickListener(this))
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * Handles four request codes. For code 1 with RESULT_CANCELED it rechecks providers. For 3 it
     * reapplies the typefaces. For 1001 with RESULT_OK it uses the location returned by the search
     * screen. For locationSettingsRequestCode it retries location detection. Any other code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == permissionRequestCode) {
            if (resultCode == RESULT_CANCELED) {
                checkLocationProviders()
            }
        } else if (requestCode == 3) {
            runOnUiThread { applyLanguageFont() }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                try {
                    progressBar!!.visibility = View.VISIBLE
                    // The address is wrapped in a Ref.ObjectRef so that the same mutable holder is
                    // passed to SalatLocationObserver after being saved.
                    val address2 = Ref.ObjectRef<String?>()
                    address2.element = data!!.getStringExtra("address")
                    val latitude = data.getStringExtra("latitude")
                    val longitude = data.getStringExtra("longitude")
                    // The chosen location is saved before the load starts. toString() on a
                    // nullable String gives the text "null" when an extra is missing, while
                    // loadPrayerTimes receives the raw, possibly-null values.
                    AppDatabase2.getInstance()
                        .saveLocation(address2.element, latitude.toString(), longitude.toString())
                    salatViewModel!!.loadPrayerTimes(
                        this,
                        latitude,
                        longitude,
                        AppPreferences.getInstance().getStringOrDefault(
                            "setting_asr_method",
                            "1"
                        ),
                        AppPreferences.getInstance().getStringOrDefault(
                            "setting_calculation_method",
                            "1"
                        )
                    ).observe(
                        this,
                        SalatLocationObserver(this, address2)
                    )
                } catch (exception: Exception) {
                }
            }
        } else if (requestCode == locationSettingsRequestCode) {
            // Requests a location only when the gps provider is enabled and present. In any other
            // case checkLocationProviders runs again, which may repeat the settings prompt or fall
            // back to the network provider.
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            try {
                if (lm.isProviderEnabled("gps") && isGpsProviderAvailable(this)) {
                    requestSingleLocation()
                } else {
                    checkLocationProviders()
                }
            } catch (exception: NullPointerException) {
                progressBar!!.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        /**
         * Checks whether GPS appears among all providers, whether or not it is enabled. Any
         * exception returns true, so a failed lookup lets checkLocationProviders go on to its
         * enabled-provider checks.
         */
        @JvmStatic
        fun isGpsProviderAvailable(context: Context): Boolean {
            return try {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)
            } catch (exception: Exception) {
                true
            }
        }
    }
}
