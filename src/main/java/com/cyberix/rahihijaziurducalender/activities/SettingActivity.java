/*
 * Runs the settings screen, where the user picks a country, an Asr method, one of thirteen
 * calculation methods, a Quran type and an interface language, each from a group of toggle
 * buttons. onCreate binds every view and attaches a click listener to each button. It then calls
 * refreshLabels to localize texts and fonts, checks the button that matches each stored value read
 * from AppPreferences or PrayerDatabase, and finally obtains the PrayerTimesRepository. The public
 * setters change stored settings. A country or method change that passes its checks shows the
 * shared progress bar and starts either a calendar download or a prayer-time reload, while a
 * language change switches the locale and reruns refreshLabels.
 */
package com.cyberix.rahihijaziurducalender.activities;

import fonts.FontHelper;
import widgets.ButtonTextHelper;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cyberix.rahihijaziurducalender.R;

import app.data.PrayerTimesRepository;
import app.core.AppPreferences;
import app.database.AppDatabase2;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;
import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import app.listeners.DataObserver;
import app.listeners.FontButtonRegistrar;
import app.listeners.ListDataObserver;
import app.listeners.MenuClickListener;
import app.listeners.QuraanTypeClickListener;
import app.listeners.QuraanTypeOneClickListener;
import app.listeners.QuraanTypeTwoClickListener;
import app.listeners.SettingActivityClickListener;
import app.listeners.SettingClickListener;
import app.listeners.SettingClickListenerAlt;
import app.listeners.SettingClickListener2;
import app.listeners.SettingCountryClickListener;
import app.listeners.SettingMenuClickListenerA;
import app.listeners.SettingMenuClickListenerB;
import app.listeners.SettingOptionClickListener;
import app.listeners.SettingPickerClickListener;
import app.listeners.SettingSelectionClickListener;
import app.network.CalendarApiClient;
import kotlin.NotImplementedError;
import prayertime.PrayerDatabase;

import com.google.android.material.button.MaterialButton;

import app.prefs.IntPreferenceReader;

import app.callbacks.ConnectivityCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing ConnectivityCallback is what lets setCountry hand this activity to a
 * CalendarApiClient as its calendarView. The view fields below are public and unset until onCreate
 * binds them, so each method reads a field through Intrinsics.checkNotNull, which throws
 * NullPointerException if that has not happened yet.
 */
public final class SettingActivity extends AppCompatActivity implements ConnectivityCallback {
    public static final int DEFAULT_INDEX = 0;
    public static final int classInitMarker = 0;

    /**
     * Header and section label text views. refreshLabels rewrites their text and typeface every
     * time it runs.
     */
    public TextView headingView;
    public ImageView backButton;
    public ProgressBar progressBar;
    public TextView countryLabel;
    public TextView salatLabel;
    public TextView methodLabel;
    public TextView quraanLabel;
    public TextView languageLabel;

    /**
     * Option buttons, grouped by setting. For each group, onCreate checks at most one button from
     * the stored value, and refreshLabels sets each button's text and font.
     */
    public MaterialButton countryOptOneButton;
    public MaterialButton countryOptTwoButton;
    public MaterialButton countryOptThreeButton;
    public MaterialButton salatTimeOptOneButton;
    public MaterialButton salatTimeOptTwoButton;
    public MaterialButton salatMethodOptOneButton;
    public MaterialButton salatMethodOptTwoButton;
    public MaterialButton salatMethodOptThreeButton;
    public MaterialButton salatMethodOptFourButton;
    public MaterialButton salatMethodOptFiveButton;
    public MaterialButton salatMethodOptSixButton;
    public MaterialButton salatMethodOptSevenButton;
    public MaterialButton salatMethodOptEightButton;
    public MaterialButton salatMethodOptNineButton;
    public MaterialButton salatMethodOptTenButton;
    public MaterialButton salatMethodOptElevenButton;
    public MaterialButton salatMethodOptTwelveButton;
    public MaterialButton salatMethodOptThirteenButton;
    public MaterialButton quraanOptOneButton;
    public MaterialButton quraanOptTwoButton;
    public MaterialButton quraanOptThreeButton;
    public MaterialButton languageOptOneButton;
    public MaterialButton languageOptTwoButton;
    public MaterialButton languageOptThreeButton;
    public MaterialButton languageOptFourButton;

    /**
     * Only the method spinner is kept as a field. onCreate needs it after the lookups to move its
     * selection to the stored method, while the other spinners are only looked up and never used
     * again.
     */
    public Spinner methodSpinner;
    /**
     * Replaced with a new client on every country change that passes the checks in setCountry, so
     * it holds the client for the most recent download only.
     */
    public CalendarApiClient calendarLoader;
    /**
     * Assigned at the very end of onCreate. setCalculationMethod and setAsrMethod dereference it
     * through checkNotNull, so they depend on onCreate having completed.
     */
    public PrayerTimesRepository viewModel;

    @Override
    public final void onBackPressed() {
        // MainActivity is started and this activity finished before the default back handling
        // runs. Each back press therefore opens a new MainActivity instance instead of only
        // popping this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup would
        // return null.
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.common_toolbar);
        // The heading and back button are searched for inside the toolbar view rather than across
        // the whole layout.
        this.headingView = toolbar.findViewById(R.id.header_heading);
        this.backButton = toolbar.findViewById(R.id.header_back);

        this.progressBar = findViewById(R.id.setting_activity_progressBar);
        Spinner countrySpinner = findViewById(R.id.setting_country_spinner);
        Spinner salatSpinner = findViewById(R.id.setting_salat_spinner);
        this.methodSpinner = findViewById(R.id.setting_method_spinner);
        Spinner quraanSpinner = findViewById(R.id.setting_quraan_spinner);
        Spinner languageSpinner = findViewById(R.id.setting_language_spinner);

        this.countryLabel = findViewById(R.id.setting_country_label);
        this.salatLabel = findViewById(R.id.setting_salat_label);
        this.methodLabel = findViewById(R.id.setting_method_label);
        this.quraanLabel = findViewById(R.id.setting_quraan_select);
        this.languageLabel = findViewById(R.id.setting_language_select);

        this.countryOptOneButton = findViewById(R.id.setting_country_opt1);
        this.countryOptTwoButton = findViewById(R.id.setting_country_opt2);
        this.countryOptThreeButton = findViewById(R.id.setting_country_opt3);
        this.salatTimeOptOneButton = findViewById(R.id.setting_salat_time_opt1);
        this.salatTimeOptTwoButton = findViewById(R.id.setting_salat_time_opt2);
        this.salatMethodOptOneButton = findViewById(R.id.setting_salat_method_opt1);
        this.salatMethodOptTwoButton = findViewById(R.id.setting_salat_method_opt2);
        this.salatMethodOptThreeButton = findViewById(R.id.setting_salat_method_opt3);
        this.salatMethodOptFourButton = findViewById(R.id.setting_salat_method_opt4);
        this.salatMethodOptFiveButton = findViewById(R.id.setting_salat_method_opt5);
        this.salatMethodOptSixButton = findViewById(R.id.setting_salat_method_opt6);
        this.salatMethodOptSevenButton = findViewById(R.id.setting_salat_method_opt7);
        this.salatMethodOptEightButton = findViewById(R.id.setting_salat_method_opt8);
        this.salatMethodOptNineButton = findViewById(R.id.setting_salat_method_opt9);
        this.salatMethodOptTenButton = findViewById(R.id.setting_salat_method_opt10);
        this.salatMethodOptElevenButton = findViewById(R.id.setting_salat_method_opt11);
        this.salatMethodOptTwelveButton = findViewById(R.id.setting_salat_method_opt12);
        this.salatMethodOptThirteenButton = findViewById(R.id.setting_salat_method_opt13);
        this.quraanOptOneButton = findViewById(R.id.setting_quraan_opt1);
        this.quraanOptTwoButton = findViewById(R.id.setting_quraan_opt2);
        this.quraanOptThreeButton = findViewById(R.id.setting_quraan_opt3);
        this.languageOptOneButton = findViewById(R.id.setting_language_opt1);
        this.languageOptTwoButton = findViewById(R.id.setting_language_opt2);
        this.languageOptThreeButton = findViewById(R.id.setting_language_opt3);
        this.languageOptFourButton = findViewById(R.id.setting_language_opt4);

        // The back button gets a ClickDispatcher built with the integer 3 and this activity. The
        // integer is passed first here, while most listeners below take the activity first.
        backButton.setOnClickListener(new ClickDispatcher(3, this));

        // Country Selection Listeners
        countryOptOneButton.setOnClickListener(new SettingActivityClickListener(this, 0));
        // The same listener classes appear on unrelated rows with different integers. For example,
        // SettingCountryClickListener gets 1 on the second country button and 0 on the ninth
        // method button, so the integer passed is part of what each listener is given.
        countryOptTwoButton.setOnClickListener(new SettingCountryClickListener(this, 1));
        countryOptThreeButton.setOnClickListener(new SettingClickListenerAlt(this, 1));

        // Asr Method Listeners
        salatTimeOptOneButton.setOnClickListener(new SettingClickListener(this, 1));
        salatTimeOptTwoButton.setOnClickListener(new SettingClickListener2(this, 1));

        // Calculation Method Listeners
        salatMethodOptOneButton.setOnClickListener(new SettingOptionClickListener(this, 1));
        // ClickDispatcher2 takes its integer first, like ClickDispatcher on the back button.
        salatMethodOptTwoButton.setOnClickListener(new ClickDispatcher2(6, this));
        salatMethodOptThreeButton.setOnClickListener(new SettingActivityClickListener(this, 1));
        salatMethodOptFourButton.setOnClickListener(new MenuClickListener(this, 4));
        salatMethodOptFiveButton.setOnClickListener(new SettingMenuClickListenerA(this, 0));
        salatMethodOptSixButton.setOnClickListener(new SettingMenuClickListenerB(this, 0));
        salatMethodOptSevenButton.setOnClickListener(new SettingSelectionClickListener(this, 0));
        salatMethodOptEightButton.setOnClickListener(new SettingPickerClickListener(this, 0));
        salatMethodOptNineButton.setOnClickListener(new SettingCountryClickListener(this, 0));
        salatMethodOptTenButton.setOnClickListener(new SettingClickListenerAlt(this, 0));
        salatMethodOptElevenButton.setOnClickListener(new SettingClickListener(this, 0));
        salatMethodOptTwelveButton.setOnClickListener(new SettingClickListener2(this, 0));
        salatMethodOptThirteenButton.setOnClickListener(new SettingOptionClickListener(this, 0));

        // Quran Type Listeners
        quraanOptOneButton.setOnClickListener(new QuraanTypeClickListener());
        // The three Quran type listeners are built with no arguments, unlike every other option
        // listener here, which receives this activity.
        quraanOptTwoButton.setOnClickListener(new QuraanTypeOneClickListener());
        quraanOptThreeButton.setOnClickListener(new QuraanTypeTwoClickListener());

        // Language Listeners
        languageOptOneButton.setOnClickListener(new SettingMenuClickListenerA(this, 1));
        languageOptTwoButton.setOnClickListener(new SettingMenuClickListenerB(this, 1));
        languageOptThreeButton.setOnClickListener(new SettingSelectionClickListener(this, 1));
        languageOptFourButton.setOnClickListener(new SettingPickerClickListener(this, 1));

        // Texts and fonts are applied before any button is checked. Each check below only changes
        // toggle state, not the text set here.
        refreshLabels();
        MaterialButton country;
        // Country selection is derived from PrayerDatabase.getUserCountry. Any exception during
        // the lookup falls back to checking the first country button.
        try {
            // getUserCountry is called again for each comparison. A null or "India" result checks
            // button one, "Pakistan" checks button two, and any other string, such as "Oman",
            // checks button three.
            if (PrayerDatabase.getUserCountry() == null || PrayerDatabase.getUserCountry().equals("India")) {  // CountryOne is selected (India)
                country = countryOptOneButton;
            } else if (PrayerDatabase.getUserCountry().equals("Pakistan")) {  // CountryTwo is selected (Pakistan)
                country = countryOptTwoButton;
            } else {  // Default CountryThree is selected
                country = countryOptThreeButton;
            }
            country.setChecked(true);
        } catch (Exception e) {
            // The fallback matches the null case above, so a failed read looks the same as no
            // stored country.
            this.countryOptOneButton.setChecked(true);
        }
        // No stored Asr method, or a value that reads as 1, checks the second Asr button. A value
        // of 0 checks the first. Any other number, for example 2, leaves both Asr buttons
        // unchecked.
        if (AppPreferences.getInstance().getStringOrDefault("setting_asr_method",null) == null || IntPreferenceReader.readInt("setting_asr_method",null,"get().getStringValue(Con…SETTING_ASR_METHOD, null)") == 1) {
            this.salatTimeOptTwoButton.setChecked(true);
        } else if (IntPreferenceReader.readInt("setting_asr_method",null,"get().getStringValue(Con…SETTING_ASR_METHOD, null)") == 0) {
            this.salatTimeOptOneButton.setChecked(true);
        }
        MaterialButton calculationMethod = null;
        // With the default "1", only salatMethodOptOneButton is checked and the spinner keeps
        // whatever selection the layout gave it.
        if(AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("1")){
            calculationMethod = salatMethodOptOneButton;
        }else{
            Spinner spinner = this.methodSpinner;
            Intrinsics.checkNotNull(spinner);
            // The spinner index is the stored method minus one. A stored "5" selects index 4 and,
            // below, checks salatMethodOptFiveButton. A non-numeric stored string makes
            // Integer.parseInt throw NumberFormatException, which is not caught in onCreate.
            spinner.setSelection(Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_calculation_method","1")) - 1);
            if(AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("1")){
                calculationMethod = salatMethodOptOneButton;
            } else if(AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("2")){
                calculationMethod = salatMethodOptTwoButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("3")) {
                calculationMethod = salatMethodOptThreeButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("4")) {
                calculationMethod = salatMethodOptFourButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("5")) {
                calculationMethod = salatMethodOptFiveButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("6")) {
                calculationMethod = salatMethodOptSixButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("7")) {
                calculationMethod = salatMethodOptSevenButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("8")) {
                calculationMethod = salatMethodOptEightButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("9")) {
                calculationMethod = salatMethodOptNineButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("10")) {
                calculationMethod = salatMethodOptTenButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("11")) {
                calculationMethod = salatMethodOptElevenButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("12")) {
                calculationMethod = salatMethodOptTwelveButton;
            } else if (AppPreferences.getInstance().getStringOrDefault("setting_calculation_method", "1").equals("13")) {
                calculationMethod = salatMethodOptThirteenButton;
            }
        }
        // A stored method outside "1" to "13" leaves calculationMethod null, so no method button
        // is checked.
        if (calculationMethod != null) {
            calculationMethod.setChecked(true);
        }
        MaterialButton language = null;
        // Stored language values 0, 1, 2 and 3 map in order to language buttons one to four,
        // matching the codes that setLanguage stores. Any other value leaves all four unchecked.
        if(AppPreferences.getInstance().getInt("setting_language")==0){
            language = languageOptOneButton;
        }else if(AppPreferences.getInstance().getInt("setting_language")==1){
            language = languageOptTwoButton;
        } else if (AppPreferences.getInstance().getInt("setting_language") == 2) {
            language =languageOptThreeButton;
        } else if (AppPreferences.getInstance().getInt("setting_language") == 3) {
            language =languageOptFourButton;
        }
        if (language != null) {
            language.setChecked(true);
        }

        MaterialButton quran_type = null;
        // A missing or empty Quran type counts as type 0 and checks the first Quran button.
        if(AppPreferences.getInstance().getStringOrDefault("setting_quraan_type",null) == null || AppPreferences.getInstance().getStringOrDefault("setting_quraan_type",null).isEmpty()){
            quran_type = quraanOptOneButton;
        }else if(Integer.parseInt(AppPreferences.getInstance().getString("setting_quraan_type"))==0){
            quran_type = quraanOptOneButton;
        }else if(Integer.parseInt(AppPreferences.getInstance().getString("setting_quraan_type"))==1){
            quran_type = quraanOptTwoButton;
        } else if (Integer.parseInt(AppPreferences.getInstance().getString("setting_quraan_type")) == 2) {
            quran_type = quraanOptThreeButton;
        }
        if (quran_type != null) {
            quran_type.setChecked(true);
        }
        // ViewModelProvider scopes the repository to this activity, so repeated gets within the
        // same activity scope return the same instance.
        this.viewModel = (PrayerTimesRepository) new ViewModelProvider(this).get(PrayerTimesRepository.class);
    }

    /**
     * Sets every label and option-button text from localized resources, then picks fonts from the
     * current language code. Both onCreate and setLanguage call it, so it must be safe to run
     * repeatedly on already-bound views.
     */
    public final void refreshLabels() {
        TextView textView = this.headingView;
        Intrinsics.checkNotNull(textView);
        // getLocalizedContext is called for every string. Each rerun after setLanguage therefore
        // reads text through whatever localized context LocaleHelper returns at that moment.
        textView.setText(LocaleHelper.getLocalizedContext(this).getResources().getString(R.string.setting));
        TextView textView2 = this.countryLabel;
        Intrinsics.checkNotNull(textView2);
        textView2.setText(LocaleHelper.getLocalizedContext(this).getResources().getString(R.string.setting_country));
        TextView textView3 = this.salatLabel;
        Intrinsics.checkNotNull(textView3);
        textView3.setText(LocaleHelper.getLocalizedContext(this).getResources().getString(R.string.asrmethod));
        TextView textView4 = this.methodLabel;
        Intrinsics.checkNotNull(textView4);
        textView4.setText(LocaleHelper.getLocalizedContext(this).getResources().getString(R.string.calculationmethod));
        TextView textView5 = this.quraanLabel;
        Intrinsics.checkNotNull(textView5);
        textView5.setText(LocaleHelper.getLocalizedContext(this).getResources().getString(R.string.setting_quraan));
        // ButtonTextHelper.setLocalizedText supplies the text of every option button except the
        // language buttons, which receive only fonts below.
        ButtonTextHelper.setLocalizedText(this.countryOptOneButton, this, R.string.country1);
        ButtonTextHelper.setLocalizedText(this.countryOptTwoButton, this, R.string.country2);
        ButtonTextHelper.setLocalizedText(this.countryOptThreeButton, this, R.string.country3);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptOneButton, this, R.string.salatmethod1);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptTwoButton, this, R.string.salatmethod2);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptThreeButton, this, R.string.salatmethod3);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptFourButton, this, R.string.salatmethod4);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptFiveButton, this, R.string.salatmethod5);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptSixButton, this, R.string.salatmethod6);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptSevenButton, this, R.string.salatmethod7);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptEightButton, this, R.string.salatmethod8);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptNineButton, this, R.string.salatmethod9);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptTenButton, this, R.string.salatmethod10);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptElevenButton, this, R.string.salatmethod11);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptTwelveButton, this, R.string.salatmethod12);
        ButtonTextHelper.setLocalizedText(this.salatMethodOptThirteenButton, this, R.string.salatmethod13);
        ButtonTextHelper.setLocalizedText(this.quraanOptOneButton, this, R.string.quraan16line);
        ButtonTextHelper.setLocalizedText(this.quraanOptTwoButton, this, R.string.quraan15line);
        ButtonTextHelper.setLocalizedText(this.quraanOptThreeButton, this, R.string.quraan13line);
        ButtonTextHelper.setLocalizedText(this.salatTimeOptOneButton, this, R.string.salatTimeopt1);
        ButtonTextHelper.setLocalizedText(this.salatTimeOptTwoButton, this, R.string.salatTimeopt2);
        TextView textView6 = this.languageLabel;
        Intrinsics.checkNotNull(textView6);
        textView6.setText(LocaleHelper.getLocalizedContext(this).getResources().getString(R.string.select_language));
        // Each language button gets its own script's font, whatever the current language: button
        // one Urdu, button two Hindi, button three the Arabic typeface, and button four English.
        ButtonTextHelper.applyUrduFont(this.languageOptOneButton, this);
        ButtonTextHelper.applyEnglishFont(this.languageOptFourButton, this);
        ButtonTextHelper.applyHindiFont(this.languageOptTwoButton, this);
        TextView textView7 = this.languageOptThreeButton;
        Intrinsics.checkNotNull(textView7);
        textView7.setTypeface(FontHelper.getArabicTypeface(this));
        // Every matching branch below fills textView8 and typeface, so the shared final line can
        // apply them to the language label once.
        TextView textView8;
        Typeface typeface;

        // In each of the four branches, the heading, the four section labels and all 21 option
        // buttons (3 country, 2 Asr, 13 method, 3 Quran) get the same script's font. Only the
        // language buttons keep their fixed fonts from above.
        if (LocaleHelper.getLanguage(this).equals("ur")) {
            TextView textView9 = this.headingView;
            Intrinsics.checkNotNull(textView9);
            textView9.setTypeface(FontHelper.getUrduTypeface(this));
            TextView textView10 = this.countryLabel;
            Intrinsics.checkNotNull(textView10);
            textView10.setTypeface(FontHelper.getUrduTypeface(this));
            TextView textView11 = this.salatLabel;
            Intrinsics.checkNotNull(textView11);
            textView11.setTypeface(FontHelper.getUrduTypeface(this));
            TextView textView12 = this.methodLabel;
            Intrinsics.checkNotNull(textView12);
            textView12.setTypeface(FontHelper.getUrduTypeface(this));
            TextView textView13 = this.quraanLabel;
            Intrinsics.checkNotNull(textView13);
            textView13.setTypeface(FontHelper.getUrduTypeface(this));
            ButtonTextHelper.applyUrduFont(this.countryOptOneButton, this);
            ButtonTextHelper.applyUrduFont(this.countryOptTwoButton, this);
            ButtonTextHelper.applyUrduFont(this.countryOptThreeButton, this);
            ButtonTextHelper.applyUrduFont(this.salatTimeOptOneButton, this);
            ButtonTextHelper.applyUrduFont(this.salatTimeOptTwoButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptOneButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptTwoButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptThreeButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptFourButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptFiveButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptSixButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptSevenButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptEightButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptNineButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptTenButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptElevenButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptTwelveButton, this);
            ButtonTextHelper.applyUrduFont(this.salatMethodOptThirteenButton, this);
            ButtonTextHelper.applyUrduFont(this.quraanOptOneButton, this);
            ButtonTextHelper.applyUrduFont(this.quraanOptTwoButton, this);
            ButtonTextHelper.applyUrduFont(this.quraanOptThreeButton, this);
            // The language label is only picked up here, and its Urdu typeface is applied after
            // the branch.
            textView8 = this.languageLabel;
            Intrinsics.checkNotNull(textView8);

            typeface = FontHelper.getUrduTypeface(this);
        } else if (LocaleHelper.getLanguage(this).equals("en")) {
            TextView textView14 = this.headingView;
            Intrinsics.checkNotNull(textView14);
            textView14.setTypeface(FontHelper.getEnglishTypeface(this));
            TextView textView15 = this.countryLabel;
            Intrinsics.checkNotNull(textView15);
            textView15.setTypeface(FontHelper.getEnglishTypeface(this));
            TextView textView16 = this.salatLabel;
            Intrinsics.checkNotNull(textView16);
            textView16.setTypeface(FontHelper.getEnglishTypeface(this));
            TextView textView17 = this.methodLabel;
            Intrinsics.checkNotNull(textView17);
            textView17.setTypeface(FontHelper.getEnglishTypeface(this));
            TextView textView18 = this.quraanLabel;
            Intrinsics.checkNotNull(textView18);
            textView18.setTypeface(FontHelper.getEnglishTypeface(this));
            ButtonTextHelper.applyEnglishFont(this.countryOptOneButton, this);
            ButtonTextHelper.applyEnglishFont(this.countryOptTwoButton, this);
            ButtonTextHelper.applyEnglishFont(this.countryOptThreeButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatTimeOptOneButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatTimeOptTwoButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptOneButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptTwoButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptThreeButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptFourButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptFiveButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptSixButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptSevenButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptEightButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptNineButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptTenButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptElevenButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptTwelveButton, this);
            ButtonTextHelper.applyEnglishFont(this.salatMethodOptThirteenButton, this);
            ButtonTextHelper.applyEnglishFont(this.quraanOptOneButton, this);
            ButtonTextHelper.applyEnglishFont(this.quraanOptTwoButton, this);
            ButtonTextHelper.applyEnglishFont(this.quraanOptThreeButton, this);
            textView8 = this.languageLabel;
            Intrinsics.checkNotNull(textView8);
            typeface = FontHelper.getEnglishTypeface(this);
        } else if (LocaleHelper.getLanguage(this).equals("hi")) {
            TextView textView19 = this.headingView;
            Intrinsics.checkNotNull(textView19);
            textView19.setTypeface(FontHelper.getHindiTypeface(this));
            TextView textView20 = this.countryLabel;
            Intrinsics.checkNotNull(textView20);
            textView20.setTypeface(FontHelper.getHindiTypeface(this));
            TextView textView21 = this.salatLabel;
            Intrinsics.checkNotNull(textView21);
            textView21.setTypeface(FontHelper.getHindiTypeface(this));
            TextView textView22 = this.methodLabel;
            Intrinsics.checkNotNull(textView22);
            textView22.setTypeface(FontHelper.getHindiTypeface(this));
            TextView textView23 = this.quraanLabel;
            Intrinsics.checkNotNull(textView23);
            textView23.setTypeface(FontHelper.getHindiTypeface(this));
            ButtonTextHelper.applyHindiFont(this.countryOptOneButton, this);
            ButtonTextHelper.applyHindiFont(this.countryOptTwoButton, this);
            ButtonTextHelper.applyHindiFont(this.countryOptThreeButton, this);
            ButtonTextHelper.applyHindiFont(this.salatTimeOptOneButton, this);
            ButtonTextHelper.applyHindiFont(this.salatTimeOptTwoButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptOneButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptTwoButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptThreeButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptFourButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptFiveButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptSixButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptSevenButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptEightButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptNineButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptTenButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptElevenButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptTwelveButton, this);
            ButtonTextHelper.applyHindiFont(this.salatMethodOptThirteenButton, this);
            ButtonTextHelper.applyHindiFont(this.quraanOptOneButton, this);
            ButtonTextHelper.applyHindiFont(this.quraanOptTwoButton, this);
            ButtonTextHelper.applyHindiFont(this.quraanOptThreeButton, this);
            textView8 = this.languageLabel;
            Intrinsics.checkNotNull(textView8);
            typeface = FontHelper.getHindiTypeface(this);
        } else if (LocaleHelper.getLanguage(this).equals("ar")) {
            TextView textView24 = this.headingView;
            Intrinsics.checkNotNull(textView24);
            textView24.setTypeface(FontHelper.getArabicTypeface(this));
            TextView textView25 = this.countryLabel;
            Intrinsics.checkNotNull(textView25);
            textView25.setTypeface(FontHelper.getArabicTypeface(this));
            TextView textView26 = this.salatLabel;
            Intrinsics.checkNotNull(textView26);
            textView26.setTypeface(FontHelper.getArabicTypeface(this));
            TextView textView27 = this.methodLabel;
            Intrinsics.checkNotNull(textView27);
            textView27.setTypeface(FontHelper.getArabicTypeface(this));
            TextView textView28 = this.quraanLabel;
            Intrinsics.checkNotNull(textView28);
            textView28.setTypeface(FontHelper.getArabicTypeface(this));
            // The Arabic branch styles option buttons through FontButtonRegistrar.applyFont, while
            // its text views use FontHelper.getArabicTypeface directly.
            FontButtonRegistrar.applyFont(this.countryOptOneButton, this);
            FontButtonRegistrar.applyFont(this.countryOptTwoButton, this);
            FontButtonRegistrar.applyFont(this.countryOptThreeButton, this);
            FontButtonRegistrar.applyFont(this.salatTimeOptOneButton, this);
            FontButtonRegistrar.applyFont(this.salatTimeOptTwoButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptOneButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptTwoButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptThreeButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptFourButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptFiveButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptSixButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptSevenButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptEightButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptNineButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptTenButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptElevenButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptTwelveButton, this);
            FontButtonRegistrar.applyFont(this.salatMethodOptThirteenButton, this);
            FontButtonRegistrar.applyFont(this.quraanOptOneButton, this);
            FontButtonRegistrar.applyFont(this.quraanOptTwoButton, this);
            FontButtonRegistrar.applyFont(this.quraanOptThreeButton, this);
            textView8 = this.languageLabel;
            Intrinsics.checkNotNull(textView8);
            typeface = FontHelper.getArabicTypeface(this);
        } else {
            // Any language code other than the four handled returns early. Texts are already
            // updated, but fonts from the previous run stay, including the language label's.
            return;
        }
        // Reached only from one of the four matched branches, so textView8 and typeface are always
        // assigned here.
        textView8.setTypeface(typeface);
    }

    /**
     * Takes a country name and acts only when it differs from the stored country and the device is
     * connected. In that case it starts a calendar download, writes the new country to
     * user_setting_table, and registers this activity as the loader's callback. Otherwise it does
     * nothing: no download, no write and no progress bar.
     */
    public final void setCountry(String value) {
        String countryLang = PrayerDatabase.getUserCountry();
        if (!countryLang.equals(value) && PrayerTimeUtils.isConnected(this)) {
            ProgressBar progressBar = this.progressBar;
            Intrinsics.checkNotNull(progressBar);
            // 0 is View.VISIBLE. The bar stays up until onDataLoaded hides it on a null
            // result.
            progressBar.setVisibility(0);
            // A fresh client is created for each accepted change, so an earlier loader is no
            // longer referenced by this field.
            this.calendarLoader = new CalendarApiClient();
            // The download file depends only on the exact string. "India" picks the India
            // calendar, "Pakistan" the Pakistan calendar, and any other name falls through to the
            // third calendar file.
            if (value.equals("India")) {
                CalendarApiClient calendarLoader1 = this.calendarLoader;
                Intrinsics.checkNotNull(calendarLoader1);
                calendarLoader1.downloadCalendar(this, "calendarv1_2024.json");
            } else if (value.equals("Pakistan")) {
                CalendarApiClient calendarLoader2 = this.calendarLoader;
                Intrinsics.checkNotNull(calendarLoader2);
                calendarLoader2.downloadCalendar(this, "calendar_pk_2024.json");
            } else {
                CalendarApiClient calendarLoader3 = this.calendarLoader;
                Intrinsics.checkNotNull(calendarLoader3);
                calendarLoader3.downloadCalendar(this, "calendar_khalji_2024.json");
            }
            // The country is written right after the download is started, without checking any
            // download result.
            SQLiteDatabase db = AppDatabase2.getInstance().openHelper.getWritableDatabase();
            try {
                String query = "SELECT user_country FROM user_setting_table";
                Cursor cursor = db.rawQuery(query, null);

                // The cursor is only used to tell whether the table has rows. When it does, update
                // with a null where clause sets user_country on every row of the table.
                if (cursor != null && cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    values.put("user_country", value);

                    db.update("user_setting_table", values, null, null);
                    cursor.close();
                } else {
                    ContentValues values = new ContentValues();
                    values.put("user_country", value);
                    // An empty table gets its first row here. insertOrThrow raises SQLException on
                    // failure, which the catch below absorbs along with errors from the query and
                    // the update.
                    db.insertOrThrow("user_setting_table", null, values);
                }
            } catch (SQLException e) {
            }
            // The same loader that started the download receives this activity as its
            // calendarView, even when the database write above failed.
            CalendarApiClient calendarLoader4 = this.calendarLoader;
            Intrinsics.checkNotNull(calendarLoader4);
            // Register this activity to receive the download result
            synchronized (calendarLoader4) {
                // The callback is assigned only after downloadCalendar has been called, and it is
                // done while holding the loader's monitor. The result then reaches
                // onDataLoaded or onDataLoadFailed below.
                calendarLoader4.calendarView = this;
            }
        }
    }

    /**
     * Takes a method number from 1 to 13 as used by onCreate. Nothing happens when it equals the
     * stored method, which defaults to "1", or when the device is offline. Otherwise the new value
     * is stored, and prayer times are reloaded only if PrayerDatabase has a location. Any
     * exception, including a non-numeric stored value failing parseInt, is swallowed, so the call
     * then silently does nothing.
     */
    public final void setCalculationMethod(int value) {
        try {
            if (Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_calculation_method","1")) != value) {
                String string = AppPreferences.getInstance().getStringOrDefault("setting_calculation_method","1");
                // The stored value is read and compared again, now together with the connectivity
                // check. An offline attempt therefore leaves the stored method unchanged.
                if (Integer.parseInt(string) != value && PrayerTimeUtils.isConnected(this)) {
                    // The preference is written before the location check, so without a location
                    // the new method is kept but no reload starts.
                    AppPreferences.getInstance().putString("setting_calculation_method", String.valueOf(value));
                    if (PrayerDatabase.getLocation() != null) {
                        ProgressBar progressBar = this.progressBar;
                        Intrinsics.checkNotNull(progressBar);
                        progressBar.setVisibility(0);
                        PrayerTimesRepository viewModel = this.viewModel;
                        Intrinsics.checkNotNull(viewModel);
                        // For a stored "1" changed to 3 while online with a location set, the
                        // reload receives the stored latitude and longitude, the Asr method
                        // (default "1") and "3". The result is observed with this activity as
                        // lifecycle owner.
                        viewModel.loadPrayerTimes(this, PrayerDatabase.getLatitude(), PrayerDatabase.getLongitude(), AppPreferences.getInstance().getStringOrDefault("setting_asr_method", "1"), AppPreferences.getInstance().getStringOrDefault("setting_calculation_method","1")).observe(this, new ListDataObserver(this, 2));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes an Asr method number, 0 or 1 in the values onCreate recognizes. The first call on a
     * device with no stored value just stores it, with no connectivity check and no reload. Later
     * calls act only when the value differs and the device is online; they store it and, if a
     * location exists, reload prayer times. Exceptions are swallowed.
     */
    public final void setAsrMethod(int value) {
        try {
            String string = AppPreferences.getInstance().getStringOrDefault("setting_asr_method", null);

            // An empty string is treated like a missing one, so it is overwritten without
            // triggering a reload.
            if (string == null || string.length() == 0) {
                AppPreferences.getInstance().putString("setting_asr_method", String.valueOf(value));
            } else if (Integer.parseInt(AppPreferences.getInstance().getStringOrDefault("setting_asr_method", null)) != value && PrayerTimeUtils.isConnected(this)) {
                AppPreferences.getInstance().putString("setting_asr_method", String.valueOf(value));
                if (PrayerDatabase.getLocation() != null) {
                    ProgressBar progressBar = this.progressBar;
                    Intrinsics.checkNotNull(progressBar);
                    progressBar.setVisibility(View.VISIBLE);
                    PrayerTimesRepository viewModel = this.viewModel;
                    Intrinsics.checkNotNull(viewModel);
                    // DataObserver takes its integer first, while the calculation path builds a
                    // ListDataObserver with the activity first.
                    viewModel.loadPrayerTimes(this, PrayerDatabase.getLatitude(), PrayerDatabase.getLongitude(), AppPreferences.getInstance().getStringOrDefault("setting_asr_method", "1"), AppPreferences.getInstance().getStringOrDefault("setting_calculation_method","1")).observe(this, new DataObserver(2,this));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes a language index from 0 to 3. It stores it, maps it to a locale code, applies that
     * locale and rebuilds the labels, with no connectivity check.
     */
    public final void setLanguage(int value) {
        try {
            // The index is stored before mapping. An out-of-range value such as 7 is still saved,
            // and onCreate will then check no language button.
            AppPreferences.getInstance().putInt("setting_language", value);
            String language = null;
            // The mapping is 0 to "ur", 1 to "hi", 2 to "en" and 3 to "ar". Any other value leaves
            // language null.
            if (value != 0) {
                if (value == 1) {
                    language = "hi";
                } else if (value == 2) {
                    language = "en";
                } else if (value == 3) {
                    language = "ar";
                }
            } else {
                language = "ur";
            }
            // With a null code the locale is left alone, but refreshLabels still runs and
            // reapplies texts and fonts for the current language.
            if (language != null) {
                LocaleHelper.setLocale(this, language);
            }
            // Rebuilding after the locale change is what makes the screen show the new language
            // without recreating the activity.
            refreshLabels();
        } catch (Exception e) {
        }
    }

    /**
     * Callback for the calendar download started in setCountry. A non-null string is taken as
     * calendar data, and null is taken as a failed fetch.
     */
    @Override
    public final void onDataLoaded(String str) {
        // Both branches end with the progress bar gone. Only the non-null branch does its work off
        // the calling thread.
        if (str != null) {
            // A non-null result is handled on a new thread rather than the UI thread: the calendar
            // is imported into urdu_date_table, then the progress bar is hidden.
            new Thread(() -> { PrayerDatabase.parseHolidays(str); runOnUiThread(() -> this.progressBar.setVisibility(View.GONE)); }).start();
        } else {
            // A duration of 1 is Toast.LENGTH_LONG. The message is a fixed English string and is
            // not localized like the rest of the screen.
            Toast.makeText(this, "Please check your internet connectivity", 1).show();
            ProgressBar progressBar = this.progressBar;
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDataLoadFailed(String str) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
