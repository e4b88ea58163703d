/*
 * Shows the list screen for surah 26 and configures only its toolbar. It sets a localized heading
 * and picks a typeface by language code. The back button gets a listener built with this activity.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;

import app.listeners.MultiClickListener;

import app.format.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

public final class Surah26ActivityList extends AppCompatActivity {
    /**
     * This is set in a static block, so it is not a compile-time constant and other classes read
     * it at run time.
     */
    public static final int defaultValue;
    static {
        defaultValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_surah26_list);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        View headingView = toolbar.findViewById(R.id.header_heading);
        TextView headingText = (TextView) headingView;

        // The title is resolved through the resources of LocaleHelper.wrapContext's context.
        headingText.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.surah_26));
        // Intrinsics.areEqual is a null-safe equality test. A language code other than ur, en, hi
        // or ar leaves the heading in its layout typeface.
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(Surah26ActivityList.this), "ur")) {
            headingText.setTypeface(FontHelper.getUrduTypeface(this));
        } else if(Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(Surah26ActivityList.this), "en")){
            headingText.setTypeface(FontHelper.getEnglishTypeface(this));
        }else if(Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(Surah26ActivityList.this), "hi")){
            headingText.setTypeface(FontHelper.getHindiTypeface(this));
        } else if(Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(Surah26ActivityList.this), "ar")){
            headingText.setTypeface(FontHelper.getArabicTypeface(this));
        }

        View backView = toolbar.findViewById(R.id.header_back);

        ImageView backButton = (ImageView) backView;
        // The listener receives the integer 5 and this activity, and that pair decides what a back
        // tap does.
        backButton.setOnClickListener(new MultiClickListener(5, this));
    }
}
