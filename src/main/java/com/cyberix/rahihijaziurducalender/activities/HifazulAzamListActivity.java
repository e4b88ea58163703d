/*
 * Sets up a list screen's toolbar with a localized heading, a heading font chosen by the current
 * app language, and a back control wired to MenuClickListener with the value 0.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fonts.FontHelper;

import app.format.LocaleHelper;
import app.listeners.MenuClickListener;

import com.cyberix.rahihijaziurducalender.R;

import java.util.Objects;

public final class HifazulAzamListActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifazul_azam_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.common_toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.header_heading);
        TextView textView2 = textView;
        // The heading text comes from the resources of the context returned by
        // LocaleHelper.wrapContext.
        textView2.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.hafazulazam));
        // Pick the heading font that matches the current app language
        if (Objects.equals(LocaleHelper.getCurrentLanguage(this), "ur")) {
            textView2.setTypeface(FontHelper.urduTypeface(this));
        } else if (Objects.equals(LocaleHelper.getCurrentLanguage(this), "en")) {
            textView2.setTypeface(FontHelper.englishTypeface(this));
        } else if (Objects.equals(LocaleHelper.getCurrentLanguage(this), "hi")) {
            textView2.setTypeface(FontHelper.hindiTypeface(this));
        } else if (Objects.equals(LocaleHelper.getCurrentLanguage(this), "ar")) {
            textView2.setTypeface(FontHelper.arabicTypeface(this));
        }
        // The header_back view is cast to ImageView, so the layout must declare it as an ImageView
        // or a subclass of it.
        View backView = toolbar.findViewById(R.id.header_back);
        ((ImageView) backView).setOnClickListener(new MenuClickListener(this, 0));
    }
}
