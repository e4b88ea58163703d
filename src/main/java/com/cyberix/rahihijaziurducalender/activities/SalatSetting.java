/*
 * Builds the prayer-time adjustment screen for five prayers: fajar, zuhar, asr, magrib and isha.
 * onCreate first inflates the layout and looks up every view, then fills each minute text from the
 * integer settings in PrayerDatabase. It then gives each of the ten plus and minus buttons a
 * listener, and finally picks typefaces by the current language code. The views sit in public
 * fields and every listener is built with this activity, which gives those listeners a way to
 * reach the views after onCreate returns.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;

import app.listeners.ActivityNavigationClickListener;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher2;
import app.listeners.ClickHandler;
import app.listeners.MenuClickListener;
import app.listeners.MultiCaseClickListener;
import app.listeners.MultiClickListener;
import app.listeners.NavClickListener;
import app.listeners.ViewClickListener;
import app.schedule.BackClickListener;
import app.schedule.NavigationClickListener;

import app.format.LocaleHelper;

import prayertime.PrayerDatabase;

public final class SalatSetting extends AppCompatActivity {
    /**
     * Each prayer has four views: a text showing its stored minute adjustment, minus and plus
     * buttons, and a name label. All are null until onCreate assigns them.
     */
    public TextView fajarAddMinuteText;
    public ImageView fajarMinusButton;
    public ImageView fajarPlusButton;
    public TextView fajarNameText;

    public TextView zuharAddMinuteText;
    public ImageView zuharMinusButton;
    public ImageView zuharPlusButton;
    public TextView zuharNameText;

    public TextView asrAddMinuteText;
    public ImageView asrMinusButton;
    public ImageView asrPlusButton;
    public TextView asrNameText;

    public TextView magribAddMinuteText;
    public ImageView magribMinusButton;
    public ImageView magribPlusButton;
    public TextView magribNameText;

    public TextView ishaAddMinuteText;
    public ImageView ishaMinusButton;
    public ImageView ishaPlusButton;
    public TextView ishaNameText;

    /**
     * The heading comes from the shared toolbar; the two notes are plain labels that only receive
     * a typeface.
     */
    public TextView headingText;
    public TextView noteText;
    public TextView noteTextTwo;

    /**
     * This is set in a static block, not at its declaration, so it is not a compile-time constant.
     * Other classes read the field at run time and never get an inlined copy.
     */
    public static final int defaultValue;
    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, which would otherwise find no views.
        setContentView((int) R.layout.activity_salat_setting);

        Toolbar toolbar = findViewById(R.id.common_toolbar);
        // The heading and back button are looked up inside the toolbar view, not from the activity
        // root.
        headingText = (TextView)toolbar.findViewById(R.id.header_heading);
        // The string is resolved through the resources of the context returned by
        // LocaleHelper.wrapContext, so the heading follows that context's locale rather than this
        // activity's own resources.
        headingText.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.namaaz_setting));

        // The Urdu face is set here unconditionally. The language block at the end may replace it,
        // and for a language code other than ur, en, hi or ar the heading keeps the Urdu face.
        headingText.setTypeface(FontHelper.getUrduTypeface(this));

        ImageView backButton = (ImageView)toolbar.findViewById(R.id.header_back);
        backButton.setOnClickListener(new NavClickListener(1, SalatSetting.this));
        this.fajarNameText = (TextView)findViewById(R.id.salat_setting_namaz_fajar_name);
        this.zuharNameText = (TextView)findViewById(R.id.salat_setting_namaz_zuhar_name);
        this.asrNameText = (TextView)findViewById(R.id.salat_setting_namaz_asr_name);
        this.magribNameText = (TextView)findViewById(R.id.salat_setting_namaz_magrib_name);
        this.ishaNameText = (TextView)findViewById(R.id.salat_setting_namaz_isha_name);
        this.noteText = (TextView)findViewById(R.id.salat_setting_note);
        this.noteTextTwo = (TextView)findViewById(R.id.salat_setting_note_2);


        this.fajarPlusButton = (ImageView)findViewById(R.id.salat_setting_fajar_plus_image_button);
        this.zuharPlusButton = (ImageView)findViewById(R.id.salat_setting_zuhar_plus_image_button);
        this.asrPlusButton= (ImageView)findViewById(R.id.salat_setting_asr_plus_image_button);
        this.magribPlusButton = (ImageView)findViewById(R.id.salat_setting_magrib_plus_image_button);
        this.ishaPlusButton = (ImageView)findViewById(R.id.salat_setting_isha_plus_image_button);

        this.fajarMinusButton = (ImageView)findViewById(R.id.salat_setting_fajar_minus_image_button);
        this.zuharMinusButton = (ImageView)findViewById(R.id.salat_setting_zuhar_minus_image_button);
        this.asrMinusButton = (ImageView)findViewById(R.id.salat_setting_asr_minus_image_button);
        this.magribMinusButton = (ImageView)findViewById(R.id.salat_setting_magrib_minus_image_button);
        this.ishaMinusButton = (ImageView)findViewById(R.id.salat_setting_isha_minus_image_button);

        // These texts receive the stored values below and no typeface, so the language block never
        // changes their font.
        this.fajarAddMinuteText = (TextView)findViewById(R.id.salat_setting_fajar_add_minute_text);
        this.zuharAddMinuteText = (TextView)findViewById(R.id.salat_setting_zuhar_add_minute_text);
        this.asrAddMinuteText = (TextView)findViewById(R.id.salat_setting_asr_add_minute_text);
        this.magribAddMinuteText = (TextView)findViewById(R.id.salat_setting_magrib_add_minute_text);
        this.ishaAddMinuteText = (TextView)findViewById(R.id.salat_setting_isha_add_minute_text);

        try {
            // Show the stored minute adjustments
            this.fajarAddMinuteText.setText(String.valueOf(PrayerDatabase.getSettingInt("fajar")));
            this.zuharAddMinuteText.setText(String.valueOf(PrayerDatabase.getSettingInt("zuhar")));
            this.asrAddMinuteText.setText(String.valueOf(PrayerDatabase.getSettingInt("asr")));
            this.magribAddMinuteText.setText(String.valueOf(PrayerDatabase.getSettingInt("magrib")));
            this.ishaAddMinuteText.setText(String.valueOf(PrayerDatabase.getSettingInt("isha")));
        } catch (Exception e) {}

        // Attach listeners
        this.fajarPlusButton.setOnClickListener((new MultiClickListener(4, SalatSetting.this)));

        // This constructor, like MenuClickListener and ActivityNavigationClickListener below,
        // takes the activity first and the integer second; the others take the integer first.
        this.zuharPlusButton.setOnClickListener((new MultiCaseClickListener(SalatSetting.this, 2)));

        this.asrPlusButton.setOnClickListener((new ViewClickListener(3, SalatSetting.this)));

        this.magribPlusButton.setOnClickListener((new ClickHandler(3, SalatSetting.this)));

        this.ishaPlusButton.setOnClickListener((new NavigationClickListener(4, SalatSetting.this)));

        this.fajarMinusButton.setOnClickListener((new BackClickListener(6, SalatSetting.this)));

        this.zuharMinusButton.setOnClickListener((new ClickDispatcher2(5, SalatSetting.this)));

        this.asrMinusButton.setOnClickListener((new ActionClickListener(4, SalatSetting.this)));

        this.magribMinusButton.setOnClickListener((new MenuClickListener(SalatSetting.this, 3)));

        this.ishaMinusButton.setOnClickListener((new ActivityNavigationClickListener(SalatSetting.this, 4)));
        // Apply the font of the current language
        if ("ur".equals(LocaleHelper.getCurrentLanguage(SalatSetting.this))) {

            // The language code is fetched again for every branch test. Within the matching
            // branch, all eight labels get the same family of typeface.
            headingText.setTypeface(FontHelper.getUrduTypeface(this));
            fajarNameText.setTypeface(FontHelper.getUrduTypeface(this));
            zuharNameText.setTypeface(FontHelper.getUrduTypeface(this));
            asrNameText.setTypeface(FontHelper.getUrduTypeface(this));
            magribNameText.setTypeface(FontHelper.getUrduTypeface(this));
            ishaNameText.setTypeface(FontHelper.getUrduTypeface(this));
            noteText.setTypeface(FontHelper.getUrduTypeface(this));
            noteTextTwo.setTypeface(FontHelper.getUrduTypeface(this));
        }else if ("en".equals(LocaleHelper.getCurrentLanguage(SalatSetting.this))) {

            // English: the same eight labels use the English face.
            headingText.setTypeface(FontHelper.getEnglishTypeface(this));
            fajarNameText.setTypeface(FontHelper.getEnglishTypeface(this));
            zuharNameText.setTypeface(FontHelper.getEnglishTypeface(this));
            asrNameText.setTypeface(FontHelper.getEnglishTypeface(this));
            magribNameText.setTypeface(FontHelper.getEnglishTypeface(this));
            ishaNameText.setTypeface(FontHelper.getEnglishTypeface(this));
            noteText.setTypeface(FontHelper.getEnglishTypeface(this));
            noteTextTwo.setTypeface(FontHelper.getEnglishTypeface(this));
        }else if ("hi".equals(LocaleHelper.getCurrentLanguage(SalatSetting.this))) {

            // Hindi: the same eight labels use the Hindi face.
            headingText.setTypeface(FontHelper.getHindiTypeface(this));
            fajarNameText.setTypeface(FontHelper.getHindiTypeface(this));
            zuharNameText.setTypeface(FontHelper.getHindiTypeface(this));
            asrNameText.setTypeface(FontHelper.getHindiTypeface(this));
            magribNameText.setTypeface(FontHelper.getHindiTypeface(this));
            ishaNameText.setTypeface(FontHelper.getHindiTypeface(this));
            noteText.setTypeface(FontHelper.getHindiTypeface(this));
            noteTextTwo.setTypeface(FontHelper.getHindiTypeface(this));
        }else if ("ar".equals(LocaleHelper.getCurrentLanguage(SalatSetting.this))) {

            // Arabic: the same eight labels use the Arabic face.
            headingText.setTypeface(FontHelper.getArabicTypeface(this));
            fajarNameText.setTypeface(FontHelper.getArabicTypeface(this));
            zuharNameText.setTypeface(FontHelper.getArabicTypeface(this));
            asrNameText.setTypeface(FontHelper.getArabicTypeface(this));
            magribNameText.setTypeface(FontHelper.getArabicTypeface(this));
            ishaNameText.setTypeface(FontHelper.getArabicTypeface(this));
            noteText.setTypeface(FontHelper.getArabicTypeface(this));
            noteTextTwo.setTypeface(FontHelper.getArabicTypeface(this));
        }
    }

}
