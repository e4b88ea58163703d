/*
 * Collects a user's name, mobile number and article text for posting, with a toolbar title and a
 * back arrow. onCreate looks up the form fields, progress bar and a SecondaryViewModel and stores
 * them in public fields. It then passes the activity itself to MultiCaseClickListener, the
 * listener that handles the post button. The toolbar title font is chosen from the current
 * language code.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import fonts.FontHelper;

import app.data.SecondaryViewModel;
import app.format.LocaleHelper;
import app.listeners.MultiCaseClickListener;
import app.listeners.MultiClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class PostActivity extends AppCompatActivity {
    public TextView headerHeading;
    public EditText userNameEditText;
    public EditText mobileNumberEditText;
    public EditText articleEditText;
    public SecondaryViewModel viewModel;
    public ProgressBar progressBar;

    public static final int DEFAULT_VALUE = 0;
    public static final int classInitMarker = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyberix.rahihijaziurducalender.R.layout.activity_post);
        Toolbar toolbar = (Toolbar) findViewById(com.cyberix.rahihijaziurducalender.R.id.common_toolbar);
        this.headerHeading = (TextView) toolbar.findViewById(com.cyberix.rahihijaziurducalender.R.id.header_heading);
        TextView textView = this.headerHeading;
        Intrinsics.checkNotNull(textView);
        var _this = this;
        Context wrapContext = LocaleHelper.wrapContext(_this);
        // Title text comes from the locale-wrapped resources, so it follows the language
        // LocaleHelper applies.
        textView.setText(wrapContext.getResources().getString(com.cyberix.rahihijaziurducalender.R.string.post));
        ImageView imageView = (ImageView) toolbar.findViewById(com.cyberix.rahihijaziurducalender.R.id.header_back);
        Intrinsics.checkNotNull(imageView);
        // Back-arrow clicks go to MultiClickListener, built with case 2 and this activity.
        imageView.setOnClickListener(new MultiClickListener(2, _this));
        this.userNameEditText = (EditText) findViewById(com.cyberix.rahihijaziurducalender.R.id.user_name);
        this.mobileNumberEditText = (EditText) findViewById(com.cyberix.rahihijaziurducalender.R.id.user_mobile);
        this.articleEditText = (EditText) findViewById(com.cyberix.rahihijaziurducalender.R.id.textInputEditText);
        Button button = (Button) findViewById(com.cyberix.rahihijaziurducalender.R.id.postButton);
        this.progressBar = (ProgressBar) findViewById(com.cyberix.rahihijaziurducalender.R.id.post_activity_progressBar);
        // ViewModelProvider scoped to this activity returns the same SecondaryViewModel across
        // configuration changes such as rotation, so state held there outlives a recreated view.
        this.viewModel = new ViewModelProvider(_this).get(SecondaryViewModel.class);
        // The listener is attached only after every field and the view model are assigned, so they
        // are all set by the time a click can arrive.
        button.setOnClickListener(new MultiCaseClickListener(_this, 1));

        // Only the title font depends on language: ur, en, hi and ar each get their own typeface,
        // and any other code leaves it unchanged. Each branch returns, so at most one font is
        // applied.
        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(_this), "ur")) {
            TextView textView2 = this.headerHeading;
            Intrinsics.checkNotNull(textView2);
            textView2.setTypeface(FontHelper.getUrduTypeface(_this));
            return;
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(_this), "en")) {
            TextView textView3 = this.headerHeading;
            Intrinsics.checkNotNull(textView3);
            textView3.setTypeface(FontHelper.getEnglishTypeface(_this));
            return;
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(_this), "hi")) {
            TextView textView4 = this.headerHeading;
            Intrinsics.checkNotNull(textView4);
            textView4.setTypeface(FontHelper.getHindiTypeface(_this));
            return;
        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(_this), "ar")) {
            TextView textView5 = this.headerHeading;
            Intrinsics.checkNotNull(textView5);
            textView5.setTypeface(FontHelper.getArabicTypeface(_this));
            return;
        } else {
            return;
        }
    }
}
