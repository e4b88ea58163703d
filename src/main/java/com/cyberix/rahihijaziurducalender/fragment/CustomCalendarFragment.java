/*
 * Builds the home dashboard: a month calendar marked with Urdu dates and day labels read from the
 * local urdu_date_table, today's prayer and sun times, an optional stored notification, a daily
 * Quran ayah and an advert card, plus tiles that open other screens. onCreateView binds the views.
 * When the device is online, it also starts the events download and the daily-ayah request through
 * a CalendarApiClient that keeps a reference back to this fragment. onDataLoaded and showAd accept
 * JSON strings and fill the ayah and advert cards. Prayer times come from the local database or
 * from a yearly timetable kept in preferences; if neither exists, a prompt appears after five
 * seconds. The floating button opens a dialog for writing a heading and note for the selected
 * calendar day, pre-filled from any note already stored for that date.
 */
package com.cyberix.rahihijaziurducalender.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.applandeo.materialcalendarview.CalendarView;
import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleActivity;
import com.cyberix.rahihijaziurducalender.activities.AsmaulhusnaActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.EventActivity;
import com.cyberix.rahihijaziurducalender.activities.MainActivity;
import com.cyberix.rahihijaziurducalender.activities.NotificationActivity;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.TafseerSurahListActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import com.applandeo.materialcalendarview.utils.CalendarProperties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.CustomCalendarErrorListener;
import app.network.CustomCalendarResponseListener;
import app.network.CalendarApiClient;

import app.model.PrayerDisplayInfo;

import app.ui2.AddCommentClickListener;
import app.ui2.CloseDialogClickListener;
import app.ui2.DismissClickListener;
import app.ui2.OpenSalatClickListener;

import app.callbacks.ConnectivityCallback;
import app.callbacks.StringErrorListener;

import app.core.AppPreferences;
import app.core.RequestManager;

import app.database.AppDatabase2;

import prayertime.PrayerDatabase;

import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;

import fonts.FontHelper;
import text.ButtonTextHelper;

/**
 * The host activity must implement OnFragmentInteractionListener, which onAttach checks. Opening
 * the notification card also needs the host to be MainActivity, because the click handler casts to
 * it to reach updateResultLauncher.
 */
public class CustomCalendarFragment extends Fragment implements ConnectivityCallback, StringErrorListener {
    public static final int defaultPosition = 0;
    /**
     * These are looked up again on every onCreateView from the locale-wrapped context. The
     * language branch at the end of onCreateView picks one of them for the dashboard labels and
     * the three salat headings.
     */
    public Typeface urduTypeface, hindiTypeface, englishTypeface, arabicTypeface;
    public CardView adsBlockCardView, salatTimeCardView, dailyNotificationContainer;
    public NetworkImageView adsImages;
    public ImageView dailyQuraanAyatShare;
    public FloatingActionButton userCommentFab;
    public View rootView;
    /**
     * This is the shared loader taken from the RequestManager singleton and passed to
     * NetworkImageView.setImageUrl in showAd. It is assigned in onCreateView, so showAd has to run
     * after the view exists.
     */
    public ImageLoader imageLoader;
    public LinearLayout tafseerLayout, duaLayout, salatTimeLayout,
            articleLayout, asmaulhusnaLayout;
    public TextView duaTextView, salatTextView, articleTextView, asmaulhusnaTextView,
            dailyNotificationHeading, dailyNotificationContent,
            homeSalatUserLocation, homeSalatDate, homeSalatUrduDate,
            homeSalatCenterHeading, homeSalatCenterContent,
            homeSalatRightHeading, homeSalatRightContent,
            homeSalatLeftHeading, homeSalatLeftContent;
    public ConstraintLayout quraanDailyAyatContainer;
    public TextView dailyQuraanAyatRef, dailyQuraanAyat, dailyQuraanAyatTrans, dailyQuraanAyatUrduTafseer;
    /**
     * This is the host activity wrapped by LocaleHelper.wrapContext, assigned in onCreateView and
     * used for the four typeface lookups. onCreateView later declares a local of the same name for
     * reading label strings.
     */
    public Context context;
    public TextView tafseerTextView;
    /**
     * Holds the prompt built by showSalatAlert so that onDestroy can dismiss it if it is still
     * showing. It stays null until the prompt has been created once.
     */
    public AlertDialog alertDialog;
    public OnFragmentInteractionListener listener;
    /**
     * Created only when the device is online during onCreateView, so it stays null offline. The
     * Volley listeners write into it, and it holds a back-reference to this fragment.
     */
    public CalendarApiClient eventResponseHolder;
    /**
     * Both the comment dialog, which reads the selected day, and loadUrduDates, which hands over
     * the date lists, depend on this view being bound before they run.
     */
    public CalendarView calendarView;

    public CustomCalendarFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself. Passing true would attach it twice.
        rootView = inflater.inflate(R.layout.fragment_custom_calendar,
                container, false);

        this.context = LocaleHelper.wrapContext(this.getActivity());
        urduTypeface = FontHelper.getUrduTypeface(this.context);
        arabicTypeface = FontHelper.getArabicTypeface(this.context);
        englishTypeface = FontHelper.getEnglishTypeface(this.context);
        hindiTypeface = FontHelper.getHindiTypeface(this.context);

        /*code for image loader */
        imageLoader = RequestManager.getInstance().requestQueue;

        CardView dailyHadeesContainer =(CardView) rootView.findViewById(R.id.dailyhadees_container);
        TextView dashboardHadeesRef = (TextView) rootView
                .findViewById(R.id.dashboard_daillyhadees_reference);
        TextView dashboardHadeesArabic = (TextView) rootView
                .findViewById(R.id.dashboard_daillyhadees_arabic);
        TextView dashboardHadeesText = (TextView) rootView
                .findViewById(R.id.dashboard_daillyhadees_urdu);

        adsBlockCardView = rootView.findViewById(R.id.ads_block_cardview);

        salatTimeCardView = rootView.findViewById(R.id.salat_time_cardview);
        homeSalatUserLocation = rootView
                .findViewById(R.id.home_salat_user_location);
        homeSalatDate = rootView.findViewById(R.id.home_salat_date);
        homeSalatUrduDate = rootView.findViewById(R.id.home_salat_urdu_date);
        homeSalatCenterHeading = rootView
                .findViewById(R.id.home_salat_center_heading);
        homeSalatCenterContent = rootView
                .findViewById(R.id.home_salat_center_content);
        homeSalatRightHeading = rootView.findViewById(R.id.home_salat_right_heading);
        homeSalatRightContent = rootView.findViewById(R.id.home_salat_right_content);
        homeSalatLeftHeading = rootView.findViewById(R.id.home_salat_left_heading);
        homeSalatLeftContent = rootView.findViewById(R.id.home_salat_left_content);
        tafseerLayout = (LinearLayout) rootView
                .findViewById(R.id.dashboard_tafseer_layout);
        duaLayout = (LinearLayout) rootView
                .findViewById(R.id.dashboard_dailydua_layout);
        salatTimeLayout = (LinearLayout) rootView
                .findViewById(R.id.dashboard_salattime_layout);
        articleLayout = (LinearLayout) rootView
                .findViewById(R.id.dashboard_article_layout);
        asmaulhusnaLayout = (LinearLayout) rootView
                .findViewById(R.id.dashboard_asmaulhusna_layout);

        tafseerTextView = (TextView) rootView
                .findViewById(R.id.dashboard_tafseer_textview);
        duaTextView = (TextView) rootView
                .findViewById(R.id.dashboard_dua_textview);
        salatTextView = (TextView) rootView
                .findViewById(R.id.dashboard_salat_textview);
        articleTextView = (TextView) rootView
                .findViewById(R.id.dashboard_article_textview);
        asmaulhusnaTextView = (TextView) rootView
                .findViewById(R.id.dashboard_asmaulhusna_textview);

        calendarView = rootView.findViewById(R.id.calendarView);
        adsImages = rootView
                .findViewById(R.id.ads_images);

        TextView dateContentOtherInfo = rootView
                .findViewById(R.id.date_content);

        // Smooth scrolling only changes how programmatic scrolls of the dashboard animate. It has
        // no effect on content.
        ScrollView scrollView = rootView.findViewById(R.id.custom_date_frag_scroll);
        scrollView.setSmoothScrollingEnabled(true);

        /*-- daily notification starts ---*/
        dailyNotificationContainer = rootView.findViewById(R.id.daily_notification_container);
        dailyNotificationHeading = rootView.findViewById(R.id.daily_notification_heading);
        dailyNotificationContent = rootView.findViewById(R.id.daily_notification_content);
        /*-- daily notification ends --*/


        /*--daily quraan ayat starts ---*/
        quraanDailyAyatContainer = rootView.findViewById(R.id.quraan_daily_ayat_container);
        dailyQuraanAyatRef = rootView.findViewById(R.id.daily_quraan_ayat_ref);
        dailyQuraanAyat = rootView.findViewById(R.id.daily_quraan_ayat);
        dailyQuraanAyatTrans = rootView.findViewById(R.id.daily_quraan_ayat_trans);
        dailyQuraanAyatUrduTafseer = rootView.findViewById(R.id.daily_quraan_ayat_urdu_tafseer);
        dailyQuraanAyatShare = rootView.findViewById(R.id.daily_quraan_ayat_share);
        /*-- daily quraan ayat ends --*/


        userCommentFab = rootView.findViewById(R.id.user_comment_fab);

        ProgressBar progressBar = rootView.findViewById(R.id.cc_fragment_progressBar);

        // The card shows only when the stored heading is not equal to the empty string; otherwise
        // it is removed from layout with GONE. The heading and content are read from two separate
        // preference keys.
        if (!"".equals(AppPreferences.getInstance().getString("notification_heading"))) {
            dailyNotificationContainer.setVisibility(View.VISIBLE);
            dailyNotificationHeading.setText(AppPreferences.getInstance().getString("notification_heading"));
            dailyNotificationContent.setText(AppPreferences.getInstance().getString("notification_content"));
            dailyNotificationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The activity is launched through MainActivity's registered result launcher
                    // rather than startActivity. The cast throws if the host is any other
                    // activity.
                    Intent intent = new Intent(getActivity(), NotificationActivity.class);
                    ((MainActivity) requireActivity()).updateResultLauncher.launch(intent);

                }
            });
        } else {
            dailyNotificationContainer.setVisibility(View.GONE);
        }


        // Called from onCreateView, which already runs on the main thread, so the Activity runs
        // this block at once instead of queueing it.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Without a connection, nothing in this block runs. In that case
                // eventResponseHolder stays null and neither the events request nor the daily ayah
                // request is made.
                if (PrayerTimeUtils.isConnected(requireActivity())) {

                    /*fetching latest update from server like calendar event start*/
                    eventResponseHolder = new CalendarApiClient();
                    com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());
                    String url = "https://calendar-data.example/events/event.json";

                    // Both Volley listeners wrap the same CalendarApiClient, so the success and
                    // failure paths report into one object. This is a GET of a JSON object, since
                    // no request body is passed.
                    com.android.volley.Request stringRequest = new com.android.volley.toolbox.JsonObjectRequest(url, new CustomCalendarResponseListener(eventResponseHolder), new CustomCalendarErrorListener(eventResponseHolder));

                    // Volley's DefaultRetryPolicy arguments are: a 10,000 ms initial timeout, up
                    // to 3 retries, and a backoff multiplier of 3.0. Each retry's timeout grows by
                    // that factor: 10 s, then roughly 40 s, and so on.
                    stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                            10000,
                            3,
                            3.0F
                    ));
                    queue.add(stringRequest);

                    // Volley delivers responses by posting them to the main thread. Because this
                    // block is itself running on the main thread, the back-reference is set before
                    // any response to the request queued above can be delivered.
                    eventResponseHolder.customCalendarFragment = CustomCalendarFragment.this;


                    // getDailyAyat is started with the activity context after the back-reference
                    // is in place. attachView then links this fragment, which implements the
                    // listener methods onDataLoaded and onDataLoadFailed.
                    eventResponseHolder.getDailyAyat(getActivity());
                    eventResponseHolder.attachView(CustomCalendarFragment.this);
                    /*fetching latest update end*/
                }
            }
        });


        //*** set up date change listener

        calendarView.setOnDayClickListener(eventDay -> { });

        //set event dialog add listener
        userCommentFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new plain Dialog is built on every tap. The two EditTexts are final so that
                // AddCommentClickListener can read them when Add is pressed.
                final Dialog eventAddDialog = new Dialog(getActivity());
                eventAddDialog.setContentView(R.layout.eventadd_dialog);
                TextView eventDate = eventAddDialog.findViewById(R.id.event_date_dialog);
                final EditText eventDetail = eventAddDialog.findViewById(R.id.event_detail_dialog);
                final EditText eventHeading = eventAddDialog.findViewById(R.id.event_heading_dialog);

                Calendar selecteddate = new GregorianCalendar();
                // Only the first entry of the calendar's selected dates is used. Its time is
                // copied into a GregorianCalendar so the year, month and day can be read.
                selecteddate.setTime(calendarView.getSelectedDates().get(0).getTime());

                int year = selecteddate.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so one is added. For example, a selected day in
                // March gives 2, which becomes 3. This one-based value is used both for the
                // database lookup and for saving the comment.
                int month = selecteddate.get(Calendar.MONTH) + 1;
                int date = selecteddate.get(Calendar.DATE);

                // Fetches the urdu date row or rows for this Gregorian day. The stored user
                // heading and note, if any, pre-fill the dialog so that saving edits the existing
                // note rather than starting blank.
                android.database.Cursor row = AppDatabase2.getInstance().getUrduDateByEngDate(year, month, date);
                try {
                    if (row != null) {
                        // Each row is read in turn, and a non-null value in a later row overwrites
                        // what an earlier row put in the field. Null columns leave the field
                        // untouched.
                        do {
                            int eventDetailIndex = row.getColumnIndexOrThrow("user_comment");
                            int eventDetailHeading = row.getColumnIndexOrThrow("user_comment_heading");
                            if (eventDetailIndex >= 0) {
                                String eventDetailText = row.getString(eventDetailIndex);
                                if (eventDetailText != null) {
                                    eventDetail.setText(eventDetailText);
                                }
                            }
                            if (eventDetailHeading >= 0) {
                                String userCommentHeading = row.getString(eventDetailHeading);
                                if (userCommentHeading != null) {
                                    eventHeading.setText(userCommentHeading);
                                }
                            }

                        } while (row.moveToNext());
                    } else {
                        System.out.println("Event detail cursor null");
                    }
                    // The label uses the pattern dd MMM yyyy: a two-digit day, the month
                    // abbreviated in the default locale's language, and the four-digit year. For
                    // example, the 7th of March is shown as 07 Mar followed by the year.
                    long l = calendarView.getSelectedDates().get(0).getTime().getTime();
                    SimpleDateFormat df2 = new SimpleDateFormat("dd MMM yyyy");
                    Date resultdate = new Date(l);
                    System.out.println(df2.format(resultdate));
                    String parseDate = df2.format(resultdate);
                    eventDate.setText(parseDate);

                    Button eventAdd = eventAddDialog.findViewById(R.id.event_add_dialog);
                    Button eventCancel = eventAddDialog.findViewById(R.id.event_cancel_dialog);

                    // The listener receives the same year, one-based month and day used for the
                    // lookup, together with the dialog so it can close it after saving.
                    eventAdd.setOnClickListener(new AddCommentClickListener(CustomCalendarFragment.this, eventHeading,
                            eventDetail, year, month, date, eventAddDialog));

                    // Cancel only dismisses the dialog. Text typed into it is not written
                    // anywhere.
                    eventCancel.setOnClickListener(new DismissClickListener(eventAddDialog));

                    // show is the last step inside the try block, so any exception raised earlier
                    // in this handler means no dialog appears for that tap.
                    eventAddDialog.show();
                } catch (Exception e) {
                }
            }
        });


        /*-- codes for clicking on duas,salat,article image displayed on main activity starts --*/
        tafseerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tafseerIntent = new Intent(getActivity(), TafseerSurahListActivity.class);

                startActivity(tafseerIntent);

            }
        });

        // DuaActivity is told which content to show through the category extra, set here to dua.
        // The other tiles start their activities with no extras.
        duaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent dailyDuasIntent = new Intent(getActivity(), DuaActivity.class);
                dailyDuasIntent.putExtra("category", "dua");
                startActivity(dailyDuasIntent);

            }
        });

        // This tile and the salat card set up in showSalatTimes open the same SalatActivity.
        salatTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent salatTimeIntent = new Intent(getActivity(), SalatActivity.class);
                startActivity(salatTimeIntent);

            }
        });

        articleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent articleIntent = new Intent(getActivity(), ArticleActivity.class);
                startActivity(articleIntent);

            }
        });

        asmaulhusnaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent asmaulhusnaIntent = new Intent(getActivity(), AsmaulhusnaActivity.class);
                startActivity(asmaulhusnaIntent);

            }
        });
        /*-- codes for clicking on duas,salat,article image displayed on main activity ends --*/

        if (!AppDatabase2.getInstance().hasSalatTimes()) {
            // A null result, rather than an empty string, means no yearly timetable has ever been
            // stored under namaaz_data_v2. That is the case that leads to the delayed prompt.
            String nmz = AppPreferences.getInstance().getStringOrDefault("namaaz_data_v2", null);
            if (nmz == null) {
                try {
                    // The prompt waits 5000 ms on a main-thread Handler. isAdded is checked inside
                    // the Runnable because the fragment may have been removed in the meantime, and
                    // showing a dialog then would use a detached fragment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded())
                                showSalatAlert();
                        }
                    }, 5000);
                } catch (Exception e) {
                    // If scheduling the delayed prompt throws, the prompt is shown immediately
                    // instead, but still only while the fragment is added.
                    if (isAdded())
                        showSalatAlert();
                }
            } else {
                // The stored timetable text is handed to PrayerDatabase for parsing. The location
                // is then saved only when all three of location, latitude and longitude are
                // non-null.
                PrayerDatabase.parseYearlyTimetable(AppPreferences.getInstance().getString("namaaz_data_v2"));
                // If any of the three location values is null, the timetable is still parsed, but
                // the salat card is never filled or made visible in this pass.
                if (AppPreferences.getInstance().getString("last_location") != null && AppPreferences.getInstance().getString("last_latitude") != null && AppPreferences.getInstance().getString("last_longitude") != null) {
                    AppDatabase2.getInstance().saveLocation(AppPreferences.getInstance().getString("last_location"),
                            AppPreferences.getInstance().getString("last_latitude"), AppPreferences.getInstance().getString("last_longitude"));


                    showSalatTimes();
                }
            }
        } else {
            // The database already holds salat times, so the card is filled directly without
            // touching preferences.
            showSalatTimes();
        }


        // Runs after the salat setup, on the main thread, because it reads calendarView and
        // changes its properties.
        loadUrduDates();

        dailyNotificationHeading.setTypeface(urduTypeface);
        dailyNotificationContent.setTypeface(urduTypeface);
        dailyQuraanAyatTrans.setTypeface(urduTypeface);
        dailyQuraanAyatUrduTafseer.setTypeface(urduTypeface);
        dailyQuraanAyatRef.setTypeface(arabicTypeface);
        // The ayah text uses a dedicated Quran typeface, the reference uses Arabic, and the
        // translation and tafseer use Urdu. These are set regardless of the app language.
        dailyQuraanAyat.setTypeface(FontHelper.getQuraanTypeface(getActivity()));

        // A fresh locale-wrapped context is used to read the label strings so they come out in the
        // app's chosen language. This local name hides the field of the same name.
        Context context = LocaleHelper.wrapContext(getActivity());
        /*Sets dash board bottom content line start*/
        tafseerTextView.setText(context.getResources().getString(R.string.alquraan_kareem));
        duaTextView.setText(context.getResources().getString(R.string.dua));
        articleTextView.setText(context.getResources().getString(R.string.article));
        salatTextView.setText(context.getResources().getString(R.string.namaaz));
        asmaulhusnaTextView.setText(context.getResources().getString(R.string.asmaulhusna));
        homeSalatRightHeading.setText(context.getResources().getString(R.string.toluaftab));
        homeSalatLeftHeading.setText(context.getResources().getString(R.string.guroobaftab));

        /*Sets dash board bottom content line ends*/
        if (LocaleHelper.getCurrentLanguage(getActivity().getApplicationContext()).equals("ur")) {
            tafseerTextView.setTypeface(urduTypeface);
            duaTextView.setTypeface(urduTypeface);
            articleTextView.setTypeface(urduTypeface);
            salatTextView.setTypeface(urduTypeface);
            asmaulhusnaTextView.setTypeface(urduTypeface);
            homeSalatCenterHeading.setTypeface(urduTypeface);
            homeSalatRightHeading.setTypeface(urduTypeface);
            homeSalatLeftHeading.setTypeface(urduTypeface);
        } else if (LocaleHelper.getCurrentLanguage(getActivity().getApplicationContext()).equals("en")) {
            tafseerTextView.setTypeface(englishTypeface);
            duaTextView.setTypeface(englishTypeface);
            articleTextView.setTypeface(englishTypeface);
            salatTextView.setTypeface(englishTypeface);
            asmaulhusnaTextView.setTypeface(englishTypeface);
            homeSalatCenterHeading.setTypeface(englishTypeface);
            homeSalatRightHeading.setTypeface(englishTypeface);
            homeSalatLeftHeading.setTypeface(englishTypeface);

        } else if (LocaleHelper.getCurrentLanguage(getActivity().getApplicationContext()).equals("hi")) {
            tafseerTextView.setTypeface(hindiTypeface);
            duaTextView.setTypeface(hindiTypeface);
            articleTextView.setTypeface(hindiTypeface);
            salatTextView.setTypeface(hindiTypeface);
            asmaulhusnaTextView.setTypeface(hindiTypeface);
            homeSalatCenterHeading.setTypeface(hindiTypeface);
            homeSalatRightHeading.setTypeface(hindiTypeface);
            homeSalatLeftHeading.setTypeface(hindiTypeface);
        } else if (LocaleHelper.getCurrentLanguage(getActivity().getApplicationContext()).equals("ar")) {
            tafseerTextView.setTypeface(arabicTypeface);
            duaTextView.setTypeface(arabicTypeface);
            articleTextView.setTypeface(arabicTypeface);
            salatTextView.setTypeface(arabicTypeface);
            asmaulhusnaTextView.setTypeface(arabicTypeface);
            homeSalatCenterHeading.setTypeface(arabicTypeface);
            homeSalatRightHeading.setTypeface(arabicTypeface);
            homeSalatLeftHeading.setTypeface(arabicTypeface);
        }

        // The location line uses the English typeface in every language, unlike the headings
        // around it.
        homeSalatUserLocation.setTypeface(englishTypeface);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An open salat prompt is dismissed here so that the dialog does not outlive the fragment
        // that created it.
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
    }

    @Override
    public final void onDestroyView() {
        // The fragment instance can outlive its view, so these references are dropped when the
        // view goes. Only these two fields are cleared; the other view fields keep their
        // references.
        userCommentFab = null;
        rootView = null;
        super.onDestroyView();
    }

    /**
     * The card is made visible first and then filled. Any exception while reading prayer data ends
     * the method silently, leaving whatever was already set in place.
     */
    public final void showSalatTimes() {
        try {

            salatTimeCardView.setVisibility(View.VISIBLE);
            homeSalatUserLocation.setText(PrayerTimeUtils.getSavedLocation());
            homeSalatDate.setText(PrayerTimeUtils.getTodayDateString());
            homeSalatUrduDate.setText(PrayerTimeUtils.getUrduDateLabel(getActivity()));

            homeSalatUrduDate.setTypeface(urduTypeface);

            // PrayerTimeUtils supplies one object holding the name and time of the prayer shown in
            // the centre, plus the sunrise and sunset strings for the right and left columns.
            PrayerDisplayInfo pdi = PrayerTimeUtils.getWidgetPrayerInfo(getActivity());

            homeSalatCenterHeading.setText(pdi.name);
            // The pattern names the stored form of each time (prayer time "hh:mm a", sunrise and
            // sunset "HH:mm"); all three are shown in 12-hour form, e.g. "13:05" as "01:05 PM".
            homeSalatCenterContent.setText(PrayerTimeUtils.reformatTime(pdi.time, "hh:mm a"));

            homeSalatRightContent.setText(PrayerTimeUtils.reformatTime(pdi.sunrise, "HH:mm"));
            homeSalatLeftContent.setText(PrayerTimeUtils.reformatTime(pdi.sunset, "HH:mm"));

            // The click listener is attached on every call. A second call replaces the first
            // listener instead of adding another.
            salatTimeCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent salatTimeIntent = new Intent(getActivity(), SalatActivity.class);
                    startActivity(salatTimeIntent);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Checking in onAttach makes a host that does not implement OnFragmentInteractionListener
        // fail as soon as the fragment is attached, with a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onDataLoaded(String data) {
        // A null payload leaves the ayah container in its layout state. Otherwise the container is
        // made visible before the payload is parsed.
        if (data != null) {
            quraanDailyAyatContainer.setVisibility(View.VISIBLE);
            try {
                JSONObject jObject = new JSONObject(data);
                JSONArray aJsonArray = jObject.getJSONArray("data");
                if (aJsonArray.length() > 0) {
                    // Only the first element of the data array is shown. An empty array leaves the
                    // container visible, with the views as they were.
                    JSONObject JO = (JSONObject) aJsonArray.get(0);
                    showDailyAyat(JO);
                }
            } catch (JSONException e) {
            }

        }
    }

    @Override
    public final void onDataLoadFailed(String data) {
    }

    /**
     * Fills the ayah card from one JSON object and wires its share and tafseer-toggle clicks. If
     * any required key is missing, the JSONException handler hides the whole card.
     */
    public final void showDailyAyat(JSONObject data) {
        if (data != null) {
            try {
                // The reference reads as AyahNumber, a colon, SurahNumber in brackets, then the
                // surah name. For example, ayah 5 of surah 2 is shown as (5:2) followed by the
                // name.
                dailyQuraanAyatRef.setText("(" + data.getString("AyahNumber") + ":" + data.getString("SurahNumber") + ") " + data.getString("SurahName"));
                dailyQuraanAyat.setText(data.getString("AyahTextQalam"));
                dailyQuraanAyatTrans.setText(data.getString("Translation"));
                // An empty Tafseer string hides the tafseer view. A non-empty one is set as text,
                // and the view keeps its layout visibility.
                if (data.getString("Tafseer").isEmpty()) {
                    dailyQuraanAyatUrduTafseer.setVisibility(View.GONE);
                } else {
                    dailyQuraanAyatUrduTafseer.setText(data.getString("Tafseer"));
                }

                dailyQuraanAyatShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The shared text is the reference, the ayah and the translation, each
                        // followed by a blank line, with ButtonTextHelper.appendUrl adding the
                        // store link. The tafseer is not included.
                        String shareBody = ButtonTextHelper.appendUrl(
                                dailyQuraanAyatRef.getText() + "\n\n"
                                        + dailyQuraanAyat.getText() + "\n\n"
                                        + dailyQuraanAyatTrans.getText() + "\n\n",
                                "https://play.google.com/store/apps/details?id=com.example.calendarapp&hl=en");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                });

                dailyQuraanAyatUrduTafseer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Transition transition = new AutoTransition();
                            transition.setDuration(500);
                            // beginDelayedTransition must be called before the visibility change
                            // so that AutoTransition animates the container's resize over 500 ms.
                            androidx.transition.TransitionManager.beginDelayedTransition(quraanDailyAyatContainer, transition);

                            if (dailyQuraanAyatUrduTafseer.getVisibility() == View.VISIBLE) {
                                dailyQuraanAyatUrduTafseer.setVisibility(View.GONE);
                            } else {
                                dailyQuraanAyatUrduTafseer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (JSONException je) {
                // Both a missing JSON key and a null view hide the entire ayah card instead of
                // leaving it half filled.
                quraanDailyAyatContainer.setVisibility(View.GONE);
            } catch(NullPointerException npe){
                quraanDailyAyatContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads every row of urdu_date_table and converts them into three lists for the calendar view:
     * the Gregorian day of each row, the Urdu date text, and the day label. The work is posted to
     * the activity's main thread because it touches calendarView.
     */
    public final void loadUrduDates() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A writable handle is opened, although only a query is run here.
                SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
                android.database.Cursor row = null;
                try {
                    row = db.rawQuery("SELECT * FROM urdu_date_table", null);
                    // An empty result, a failed moveToFirst or an SQLException all set row to
                    // null. That makes the block below skip, and only a console message is
                    // printed.
                    if (row != null && row.getCount() > 0) {
                        boolean dataFound = row.moveToFirst();
                        if (!dataFound) {
                            row = null;
                        }
                    } else
                        row = null;
                } catch (android.database.SQLException e) {
                    row = null;
                }

                if (row != null && row.getCount() > 0) {

                    ArrayList<Calendar> calarrayList = new ArrayList<>();
                    ArrayList<String> urduDates = new ArrayList<>();
                    ArrayList<String> holiday = new ArrayList<>();
                    Calendar calendar = new GregorianCalendar();

                    calendar.setTime(calendarView.getCurrentPageDate().getTime());

                    row.moveToFirst();
                    do {
                        // getColumnIndex returns -1 for a missing column. A missing urdu_date
                        // column therefore adds nothing to urduDates, while the Gregorian date is
                        // still added for the row.
                        int dateIndex = row.getColumnIndex("urdu_date");
                        int userCommentHeadingIndex = row.getColumnIndex("user_comment_heading");
                        int holidayIndex = row.getColumnIndex("holiday");

                        if (dateIndex >= 0) {
                            String date = row.getString(dateIndex);
                            urduDates.add(date);

                        }
                        // the user's own heading wins over the holiday name
                        if ((userCommentHeadingIndex >= 0 && row.getString(userCommentHeadingIndex) != null)
                                || (holidayIndex >= 0)) {
                            // When the holiday column exists, every row adds one entry, which may
                            // be null. When it does not exist, only rows with a non-null user
                            // heading add an entry.
                            holiday.add(row.getString(
                                    (userCommentHeadingIndex >= 0 && row.getString(userCommentHeadingIndex) != null)
                                            ? userCommentHeadingIndex
                                            : holidayIndex));
                        }

                        // The three Gregorian parts are joined with two-digit padding before
                        // parsing. For example, month 3 and day 7 become 03 and 07, giving a
                        // yyyy-03-07 string for SimpleDateFormat with the pattern yyyy-MM-dd.
                        String year = row.getString(row.getColumnIndexOrThrow("eng_year"));
                        int month = Integer.parseInt(row.getString(row.getColumnIndexOrThrow("eng_month")));
                        int date = Integer.parseInt(row.getString(row.getColumnIndexOrThrow("eng_date")));

                        StringBuilder dateInStringBuilder = new StringBuilder();
                        dateInStringBuilder.append(year).append("-");
                        dateInStringBuilder.append(new DecimalFormat("00").format(month)).append("-");
                        dateInStringBuilder.append(new DecimalFormat("00").format(date));
                        String strdate = dateInStringBuilder.toString();
                        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = null;
                        try {
                            d = sdformat.parse(strdate);

                        } catch (Exception e) {
                        }
                        // Each row gets its own Calendar instance, so the list entries do not
                        // share one mutable object.
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(d);

                        calarrayList.add(cal);

                    } while (row.moveToNext());

                    // The three finished lists are assigned to the calendar view's properties
                    // object, and then notifyDataSetChanged is called on r.
                    CalendarProperties properties = calendarView.x;
                    properties.D = calarrayList;
                    properties.E = urduDates;
                    properties.F = holiday;
                    calendarView.r.notifyDataSetChanged();
                } else {
                    System.out.println("Urdu date-- ");
                }
            }
        });
    }


    /**
     * Parses the advert JSON, shows its image and sets what a tap does. A parse failure leaves the
     * advert card in its previous state.
     */
    public final void showAd(String data) {
        if (data != null) {
            try {

                JSONObject jObject = new JSONObject(data);
                JSONObject dailyHadees_t = jObject.getJSONObject("data");
                String hadiesRef = dailyHadees_t.getString("ad_imagepath");
                // The card is made visible only when ad_imagepath is non-empty. The image URL is
                // set either way, with the placeholder shown until a load finishes.
                if (!dailyHadees_t.getString("ad_imagepath").isEmpty()) {
                    adsBlockCardView.setVisibility(View.VISIBLE);
                }

                // The default image must be set before setImageUrl so that it appears while the
                // network image loads.
                adsImages.setDefaultImageResId(R.drawable.ic_news_placeholder_image);
                adsImages.setImageUrl(dailyHadees_t.getString("ad_imagepath"), imageLoader);

                // The captured JSON string is parsed again on each tap. The first non-empty option
                // wins, in this order: phone_number opens the dialler, external_url opens a view
                // intent, weburl opens EventActivity.
                adsBlockCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data != null) {
                            try {
                                JSONObject jObject = new JSONObject(data);
                                JSONObject dailyHadees_t = jObject.getJSONObject("data");
                                if (!dailyHadees_t.getString("phone_number").isEmpty()) {
                                    Uri number = Uri.parse("tel:" + dailyHadees_t.getString("phone_number").toString());
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);

                                    try {
                                        // If starting the dialler raises a SecurityException, the
                                        // tap falls back to external_url. It returns without doing
                                        // anything when that field is empty.
                                        startActivity(callIntent);
                                    } catch (SecurityException s) {
                                        if (dailyHadees_t.getString("external_url").isEmpty()) {
                                            return;
                                        }
                                        callIntent = new Intent(Intent.ACTION_VIEW);
                                        try {
                                            callIntent.setData(Uri.parse(dailyHadees_t.getString("external_url")));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(callIntent);
                                    }
                                } else {

                                    if (!dailyHadees_t.getString("external_url").isEmpty()) {
                                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                                        try {
                                            callIntent.setData(Uri.parse(dailyHadees_t.getString("external_url")));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(callIntent);

                                    } else if (!dailyHadees_t.getString("weburl").isEmpty()) {

                                        // The weburl value is passed to EventActivity in the path
                                        // extra. If all three fields are empty, the tap does
                                        // nothing.
                                        Intent dailyInspIntent = new Intent(getActivity(),
                                                EventActivity.class);
                                        try {
                                            dailyInspIntent.putExtra("path", dailyHadees_t.getString("weburl"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(dailyInspIntent);

                                    }

                                }

                            } catch (JSONException je) {
                                System.out.println(je.getMessage());
                            }
                        }
                    }
                });


            } catch (JSONException je) {
            }
        }
    }

    /**
     * Builds a non-cancelable prompt with a custom title. The title is styled for the current
     * language, and the dialog is stored in alertDialog.
     */
    public final void showSalatAlert() {
        Context context;
        // The activity is preferred, with getContext as the fallback. The dialog builder and the
        // string lookup still call getActivity directly.
        if (getActivity() != null)
            context = getActivity();
        else
            context = getContext();
        TextView title = new TextView(context);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);

        title.setText(LocaleHelper.wrapContext(getActivity()).getResources().getString(R.string.salat_alert));
        title.setPadding(10, 20, 20, 0);
        title.setTextSize(20F);
        title.setTextColor(getResources().getColor(R.color.defaultColor));

        Context finalContext = context;

        // The title's typeface follows the language code, using the same four codes as
        // onCreateView. Any other code keeps the TextView's default typeface.
        if (LocaleHelper.getCurrentLanguage(context).equals("ur")) {
            title.setTypeface(FontHelper.getUrduTypeface(finalContext));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("en")) {
            title.setTypeface(FontHelper.getEnglishTypeface(finalContext));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("hi")) {
            title.setTypeface(FontHelper.getHindiTypeface(finalContext));
        } else if (LocaleHelper.getCurrentLanguage(context).equals("ar")) {
            title.setTypeface(FontHelper.getArabicTypeface(finalContext));
        }

        dialogBuilder.setCustomTitle(title);

        // With setCancelable false, back presses and outside taps do not close the prompt, so the
        // user has to choose one of the two buttons.
        dialogBuilder.setCancelable(false);

        // OpenSalatClickListener receives this fragment and the chosen context for the Ok action.
        // Cancel is handled by CloseDialogClickListener.
        dialogBuilder.setPositiveButton("Ok", new OpenSalatClickListener(this, context));

        dialogBuilder.setNegativeButton("Cancel", new CloseDialogClickListener());

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The interface declares no methods. Its only role here is as the type that onAttach requires
     * the host to implement.
     */
    public interface OnFragmentInteractionListener {
    }
}
