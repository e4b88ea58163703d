/*
 * Drives the azaan notification settings screen and schedules the next azaan. onCreate binds the
 * views and fills each prayer's time from stored settings. It then attaches toggle and click
 * listeners, restores switch states from AppPreferences and sets typefaces for the current
 * language. When the default flag is off, scheduleNextAzaanAlarm hands over to the periodic job
 * from scheduleAzaanJob; otherwise it sets an exact alarm for AzaanDefaultReceiver and falls back
 * to a WorkManager request if that throws. JobSchedulerChecker reports whether a job with the id
 * scheduleAzaanJob uses is pending.
 */
package com.cyberix.rahihijaziurducalender.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.core.AppPreferences
import app.database.AppDatabase2
import fonts.FontHelper
import app.format.LocaleHelper
import app.format.PrayerTimeUtils
import app.listeners.ActionClickListener
import app.listeners.ActivityNavigationClickListener
import app.listeners.AzaanAsrToggleListener
import app.listeners.AzaanDefaultToggleListener
import app.listeners.AzaanIshaToggleListener
import app.listeners.AzaanMagribToggleListener
import app.listeners.AzaanManualSwitchListener
import app.listeners.AzaanNotifyFajarListener
import app.listeners.CheckedChangeDispatcher
import app.listeners.ClickDispatcher
import app.listeners.MultiClickListener
import app.listeners.NavClickListener
import app.listeners.TahajjudSwitchListener
import app.listeners.ViewClickListener
import app.schedule.BackClickListener
import com.cyberix.rahihijaziurducalender.R
import com.cyberix.rahihijaziurducalender.services.AzaanDefaultReceiver
import com.cyberix.rahihijaziurducalender.services.AzaanNotifyService
import com.cyberix.rahihijaziurducalender.services.NotifyWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import prayertime.PrayerDatabase

class AzaanSchedulerActivity : AppCompatActivity() {

    /**
     * These views are public lateinit fields assigned only in onCreate; reading one before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var headerHeading: TextView

    lateinit var defaultNotificationText: TextView
    lateinit var manualNotificationText: TextView
    lateinit var defaultNotificationSwitch: SwitchCompat
    lateinit var manualNotificationSwitch: SwitchCompat

    lateinit var tahajjudNameText: TextView
    lateinit var fajarNameText: TextView
    lateinit var zuharNameText: TextView
    lateinit var asrNameText: TextView
    lateinit var magribNameText: TextView
    lateinit var ishaNameText: TextView

    lateinit var tahajjudTimeText: TextView
    lateinit var fajarTimeText: TextView
    lateinit var zuharTimeText: TextView
    lateinit var asrTimeText: TextView
    lateinit var magribTimeText: TextView
    lateinit var ishaTimeText: TextView

    /**
     * Per-prayer switches: onCreate enables and checks one only in manual mode with that prayer's
     * own preference set; otherwise it leaves them as laid out.
     */
    lateinit var tahajjudSwitch: SwitchCompat
    lateinit var fajarSwitch: SwitchCompat
    lateinit var zuharSwitch: SwitchCompat
    lateinit var asrSwitch: SwitchCompat
    lateinit var magribSwitch: SwitchCompat
    lateinit var ishaSwitch: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lookups below, since they search this layout.
        setContentView(R.layout.activity_azaan_scheduler)

        val headerToolbar = findViewById<Toolbar>(R.id.common_toolbar)

        // Header Heading
        headerHeading = headerToolbar.findViewById(R.id.header_heading)

        // Header Back Button
        val backButton = headerToolbar.findViewById<ImageView>(R.id.header_back)
        backButton.setOnClickListener(ActivityNavigationClickListener(this, 1))

        // Default Notification

        defaultNotificationSwitch = findViewById(R.id.default_notification_switch)

        defaultNotificationText = findViewById(R.id.default_notification_textview)

        // Manual Notification

        manualNotificationSwitch = findViewById(R.id.manual_notification_switch)

        manualNotificationText = findViewById(R.id.manual_notification_textview)

        // Prayer Name

        tahajjudNameText = findViewById(R.id.azaan_setting_namaz_tahajjud_name)

        fajarNameText = findViewById(R.id.azaan_setting_namaz_fajar_name)

        zuharNameText = findViewById(R.id.azaan_setting_namaz_zuhar_name)

        asrNameText = findViewById(R.id.azaan_setting_namaz_asr_name)

        magribNameText = findViewById(R.id.azaan_setting_namaz_magrib_name)

        ishaNameText = findViewById(R.id.azaan_setting_namaz_isha_name)

        // Prayer Time

        tahajjudTimeText = findViewById(R.id.tahajjud_masjid_time)

        fajarTimeText = findViewById(R.id.fajar_masjid_time)

        zuharTimeText = findViewById(R.id.zuhar_masjid_time)

        asrTimeText = findViewById(R.id.asr_masjid_time)

        magribTimeText = findViewById(R.id.magrib_masjid_time)

        ishaTimeText = findViewById(R.id.isha_masjid_time)

        // Prayer Switch

        tahajjudSwitch = findViewById(R.id.tahajjud_switch)

        fajarSwitch = findViewById(R.id.fajar_switch)

        zuharSwitch = findViewById(R.id.zuhar_switch)

        asrSwitch = findViewById(R.id.asr_switch)

        magribSwitch = findViewById(R.id.magrib_switch)

        ishaSwitch = findViewById(R.id.isha_switch)

        //containers

        val tahajjudContainer = findViewById<RelativeLayout>(R.id.tahajjud_container)

        val fajarContainer = findViewById<RelativeLayout>(R.id.fajar_container)

        val zuharContainer = findViewById<RelativeLayout>(R.id.zuhar_container)

        val asrContainer = findViewById<RelativeLayout>(R.id.asr_container)

        val magribContainer = findViewById<RelativeLayout>(R.id.magrib_container)

        val ishaContainer = findViewById<RelativeLayout>(R.id.isha_container)

        // Tahajjud
        if (AppDatabase2.getInstance().getAzaanSetting("tahajjud") != null) {
            // Reached only when AppDatabase2 holds an azaan setting for the prayer, yet the shown
            // time comes from PrayerDatabase's setting string, passed with the pattern HH:mm to
            // reformatTime. A NullPointerException leaves the layout's text in place. The five
            // blocks below repeat this with their own keys.
            try {
                tahajjudTimeText.text = PrayerTimeUtils.reformatTime(
                    PrayerDatabase.getSettingString("tahajjud"), "HH:mm"
                )
            } catch (nullPointerException: NullPointerException) {
            }
        }

        // Fajar
        if (AppDatabase2.getInstance().getAzaanSetting("fajar") != null) {
            try {
                fajarTimeText.text = PrayerTimeUtils.reformatTime(
                    PrayerDatabase.getSettingString("fajar"), "HH:mm"
                )
            } catch (nullPointerException: NullPointerException) {
            }
        }

        // Zuhar
        if (AppDatabase2.getInstance().getAzaanSetting("zuhar") != null) {
            try {
                zuharTimeText.text = PrayerTimeUtils.reformatTime(
                    PrayerDatabase.getSettingString("zuhar"), "HH:mm"
                )
            } catch (nullPointerException: NullPointerException) {
            }
        }

        // Asr
        if (AppDatabase2.getInstance().getAzaanSetting("asr") != null) {
            try {
                asrTimeText.text = PrayerTimeUtils.reformatTime(
                    PrayerDatabase.getSettingString("asr"), "HH:mm"
                )
            } catch (nullPointerException: NullPointerException) {
            }
        }

        // Magrib
        if (AppDatabase2.getInstance().getAzaanSetting("magrib") != null) {
            try {
                magribTimeText.text = PrayerTimeUtils.reformatTime(
                    PrayerDatabase.getSettingString("magrib"), "HH:mm"
                )
            } catch (nullPointerException: NullPointerException) {
            }
        }

        // Isha
        if (AppDatabase2.getInstance().getAzaanSetting("isha") != null) {
            try {
                ishaTimeText.text = PrayerTimeUtils.reformatTime(
                    PrayerDatabase.getSettingString("isha"), "HH:mm"
                )
            } catch (nullPointerException: NullPointerException) {
            }
        }

        // Time and switch listeners
        tahajjudTimeText.setOnClickListener(BackClickListener(2, this))

        tahajjudSwitch.setOnCheckedChangeListener(TahajjudSwitchListener(this))

        fajarTimeText.setOnClickListener(ActionClickListener(0, this))

        fajarSwitch.setOnCheckedChangeListener(AzaanNotifyFajarListener(this))

        zuharTimeText.setOnClickListener(ClickDispatcher(0, this))

        zuharSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 0))

        asrTimeText.setOnClickListener(NavClickListener(0, this))

        asrSwitch.setOnCheckedChangeListener(AzaanAsrToggleListener(this))

        magribTimeText.setOnClickListener(MultiClickListener(0, this))

        magribSwitch.setOnCheckedChangeListener(AzaanMagribToggleListener(this))

        ishaSwitch.setOnCheckedChangeListener(AzaanIshaToggleListener(this))

        ishaTimeText.setOnClickListener(ViewClickListener(1, this))

        defaultNotificationSwitch.setOnCheckedChangeListener(AzaanDefaultToggleListener(this))

        manualNotificationSwitch.setOnCheckedChangeListener(AzaanManualSwitchListener(this))

        // The listeners are attached above, before these isChecked writes, so a restored check
        // that changes a switch fires its listener just as a tap would. The default flag wins:
        // when it is true, the manual switch and per-prayer switches are not touched, even if
        // their preferences are also set.
        if (AppPreferences.getInstance().getBoolean("azaan_notify_default")) {

            defaultNotificationSwitch.isChecked = true

        } else if (AppPreferences.getInstance().getBoolean("azaan_notify_manual")) {

            manualNotificationSwitch.isChecked = true

            // A prayer switch is enabled and checked here only when its flag is true; with the
            // flag false this block leaves it alone.
            if (AppPreferences.getInstance().getBoolean("azaan_notify_tahajjud")) {

                tahajjudSwitch.isEnabled = true

                tahajjudSwitch.isChecked = true
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_fajar")) {

                fajarSwitch.isEnabled = true

                fajarSwitch.isChecked = true
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_zuhar")) {

                zuharSwitch.isEnabled = true

                zuharSwitch.isChecked = true
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_asr")) {

                asrSwitch.isEnabled = true

                asrSwitch.isChecked = true
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_magrib")) {

                magribSwitch.isEnabled = true

                magribSwitch.isChecked = true
            }

            if (AppPreferences.getInstance().getBoolean("azaan_notify_isha")) {

                ishaSwitch.isEnabled = true

                ishaSwitch.isChecked = true
            }
        }

        // The heading string is resolved through the context LocaleHelper.wrapContext returns, not
        // through this activity's own resources.
        headerHeading.text = LocaleHelper.wrapContext(this).getResources()
            .getString(R.string.azaan_notification)

        // Each branch gives one typeface to nine views: the heading, both mode labels and the six
        // prayer names. Time texts and switches keep theirs. Any language code other than these
        // four leaves the layout's fonts.
        if (LocaleHelper.getCurrentLanguage(this) == "ur") {

            headerHeading.typeface = FontHelper.getUrduTypeface(this)

            defaultNotificationText.typeface = FontHelper.getUrduTypeface(this)

            manualNotificationText.typeface = FontHelper.getUrduTypeface(this)

            tahajjudNameText.typeface = FontHelper.getUrduTypeface(this)

            fajarNameText.typeface = FontHelper.getUrduTypeface(this)

            zuharNameText.typeface = FontHelper.getUrduTypeface(this)

            asrNameText.typeface = FontHelper.getUrduTypeface(this)

            magribNameText.typeface = FontHelper.getUrduTypeface(this)

            ishaNameText.typeface = FontHelper.getUrduTypeface(this)

        } else if (LocaleHelper.getCurrentLanguage(this) == "en") {

            headerHeading.typeface = FontHelper.getEnglishTypeface(this)

            defaultNotificationText.typeface = FontHelper.getEnglishTypeface(this)

            manualNotificationText.typeface = FontHelper.getEnglishTypeface(this)

            tahajjudNameText.typeface = FontHelper.getEnglishTypeface(this)

            fajarNameText.typeface = FontHelper.getEnglishTypeface(this)

            zuharNameText.typeface = FontHelper.getEnglishTypeface(this)

            asrNameText.typeface = FontHelper.getEnglishTypeface(this)

            magribNameText.typeface = FontHelper.getEnglishTypeface(this)

            ishaNameText.typeface = FontHelper.getEnglishTypeface(this)

        } else if (LocaleHelper.getCurrentLanguage(this) == "hi") {

            headerHeading.typeface = FontHelper.getHindiTypeface(this)

            defaultNotificationText.typeface = FontHelper.getHindiTypeface(this)

            manualNotificationText.typeface = FontHelper.getHindiTypeface(this)

            tahajjudNameText.typeface = FontHelper.getHindiTypeface(this)

            fajarNameText.typeface = FontHelper.getHindiTypeface(this)

            zuharNameText.typeface = FontHelper.getHindiTypeface(this)

            asrNameText.typeface = FontHelper.getHindiTypeface(this)

            magribNameText.typeface = FontHelper.getHindiTypeface(this)

            ishaNameText.typeface = FontHelper.getHindiTypeface(this)

        } else if (LocaleHelper.getCurrentLanguage(this) == "ar") {

            headerHeading.typeface = FontHelper.getArabicTypeface(this)

            defaultNotificationText.typeface = FontHelper.getArabicTypeface(this)

            manualNotificationText.typeface = FontHelper.getArabicTypeface(this)

            tahajjudNameText.typeface = FontHelper.getArabicTypeface(this)

            fajarNameText.typeface = FontHelper.getArabicTypeface(this)

            zuharNameText.typeface = FontHelper.getArabicTypeface(this)

            asrNameText.typeface = FontHelper.getArabicTypeface(this)

            magribNameText.typeface = FontHelper.getArabicTypeface(this)

            ishaNameText.typeface = FontHelper.getArabicTypeface(this)
        }
    }

    /**
     * Answers whether the azaan job is pending, using the id held in AZAAN_JOB_ID.
     */
    object JobSchedulerChecker {

        /**
         * Returns true if either lookup finds the id, and false when no pending job matches. The
         * full pending list is scanned on every API level, and each id is printed to stdout.
         */
        @JvmStatic
        fun hasPendingAzaanJob(context: Context): Boolean {

            val jobScheduler = context
                .getSystemService(Context.JOB_SCHEDULER_SERVICE)

                    as JobScheduler

            var hasJob = false

            // getPendingJob exists only from API 24, so older levels rely on the scan alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                val job = jobScheduler.getPendingJob(AZAAN_JOB_ID)

                if (job != null) {

                    hasJob = true
                }
            }

            for (pendingJob in jobScheduler.allPendingJobs) {

                println("Running jobs " + pendingJob.id)

                if (pendingJob.id == AZAAN_JOB_ID) {

                    hasJob = true
                }
            }

            return hasJob
        }

        /**
         * Must equal the literal id in scheduleAzaanJob, or this check never sees the job
         * scheduled there. The property is set when the object is first initialized, before
         * hasPendingAzaanJob can run.
         */
        private val AZAAN_JOB_ID = 5042021
    }

    /**
     * Schedules the azaan job 5042021 (AzaanNotifyService) as the service's own reschedule does:
     * persisted, every 30 minutes, 6 s linear backoff. Its runs set the next prayer's alarm.
     */
    fun scheduleAzaanJob() {
        val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Scheduling an id already held replaces that job, so repeated calls keep one job rather
        // than adding copies.
        val jobInfo = JobInfo.Builder(5042021, ComponentName(this, AzaanNotifyService::class.java))
        // A persisted job needs the RECEIVE_BOOT_COMPLETED permission; without it schedule throws.
        jobInfo.setPersisted(true)
        // 30 * 60 * 1000L = 1,800,000 ms between runs; the system may place each run anywhere
        // within the period's flex window.
        jobInfo.setPeriodic(30 * 60 * 1000L)
        // Linear backoff waits 6 s times the failure count: 6 s, 12 s, then 18 s after successive
        // failures.
        jobInfo.setBackoffCriteria(6 * 1000L, JobInfo.BACKOFF_POLICY_LINEAR)
        jobScheduler.schedule(jobInfo.build())
    }

    /**
     * In default mode, sets one exact wake-up alarm for two minutes after the next prayer;
     * otherwise it calls scheduleAzaanJob and returns.
     */
    fun scheduleNextAzaanAlarm() {

        // Manual mode's alarms are set by the azaan job (AzaanAlarmTask) from the stored times.
        if (!AppPreferences.getInstance().getBoolean("azaan_notify_default")) return scheduleAzaanJob()

        try {

            // Example: 15 minutes to the next prayer gives 17, so the alarm fires 17 × 60,000 =
            // 1,020,000 ms from now.
            var minutesAfter =
                PrayerTimeUtils.minutesToNextPrayer() + 2

            // A negative count wraps into the next day: -30 + 2 = -28 becomes -28 + 1440 = 1412
            // minutes.
            if (minutesAfter < 0) minutesAfter += 24 * 60

            val alarmManager =
                getSystemService(Context.ALARM_SERVICE)
                        as AlarmManager

            val intent =
                Intent(
                    this,
                    AzaanDefaultReceiver::class.java
                )

            // The prayer name is fixed when the alarm is set, not when it fires, and travels as
            // the salatName extra.
            intent.putExtra(
                "salatName",
                PrayerTimeUtils.getNextPrayerText(this)
            )

            // Android 12 and up reject a PendingIntent without a mutability flag, so
            // FLAG_IMMUTABLE is added there. Request code 100 with the same receiver intent
            // matches the earlier PendingIntent, and FLAG_UPDATE_CURRENT swaps in the new extra.
            // The alarm set below then replaces the previous one instead of adding another.
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        this,
                        100,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    PendingIntent.getBroadcast(
                        this,
                        100,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

            // RTC_WAKEUP counts wall-clock milliseconds and wakes the device, and the while-idle
            // variant still fires in Doze. minutesAfter times a Long is computed as Long, so the
            // product cannot overflow Int.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + minutesAfter * 1000L * 60L,
                pendingIntent
            )

        } catch (e: Exception) {

            // Any failure, such as a missing system service or a rejected exact alarm, is
            // printed; the azaan then comes from NotifyWorker, which re-enqueues itself.
            println("Exception " + e.message)
            // Same delay as above, so the worker starts about two minutes after the next prayer,
            // wrapped into the next day when negative.
            var minutes = PrayerTimeUtils.minutesToNextPrayer() + 2
            if (minutes < 0) minutes += 24 * 60
            // Each fallback enqueues a separate request; nothing here cancels earlier ones tagged
            // AzaanAlarm. The worker's input key is salat_name, not the receiver's salatName.
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequest.Builder(NotifyWorker::class.java).addTag("AzaanAlarm")
                    .setInitialDelay(minutes.toLong(), TimeUnit.MINUTES)
                    .setInputData(Data.Builder().putString("salat_name", PrayerTimeUtils.getNextPrayerText(this)).build())
                    .build()
            )
        }
    }

    private val manualAzaanSwitchResult = HashMap<Any, Any>()

    private val fajarAzaanToggleResult = HashMap<Any, Any>()

    private val tahajjudSwitchResult = HashMap<Any, Any>()

    companion object {

        const val DEFAULT_INDEX = 0

        const val classInitMarker = 0
    }
}
