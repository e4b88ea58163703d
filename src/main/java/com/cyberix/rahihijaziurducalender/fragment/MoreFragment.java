/*
 * Builds the "more" menu screen: it inflates a layout of fifteen image buttons and fifteen text
 * labels, gives each image its own click listener, and fills each label with a string from a
 * locale-wrapped context. Typefaces are applied in two passes. First every label gets the general
 * font from FontHelper. Then, for English, Hindi or Arabic, the twelve more_opt labels switch to
 * that language's font while the three quraan labels keep the general one. All work happens in
 * onCreateView, and the fragment keeps no state between calls.
 */
package com.cyberix.rahihijaziurducalender.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;

import fonts.FontHelper;

import app.schedule.BackClickListener;
import app.schedule.NavigationClickListener;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ClickDispatcher2;
import app.listeners.ClickDispatcher3;
import app.listeners.ClickHandler;
import app.listeners.MenuClickListener;
import app.listeners.MultiClickListener;
import app.listeners.NavClickListener;
import app.listeners.TafseerBookmarkListener;
import app.listeners.ViewClickListener;

import app.ui2.DuaCategoryClickListener;
import app.ui2.ManajatCategoryClickListener;

import app.format.LocaleHelper;

public final class MoreFragment extends Fragment {
    public static final int initialPosition = 0;
    public static final int classInitMarker = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_more, container, false);
        // All label strings and all four typefaces below are resolved against this wrapped
        // context, so they share one locale setting; the language checks further down query
        // LocaleHelper with the application context instead.
        Context languageContext = LocaleHelper.wrapContext(getActivity());
        // All four typefaces are loaded up front; fontFamily starts as the general font and is
        // later reassigned to at most one of the other three, depending on the current language.
        Typeface fontFamily = FontHelper.getFontFamily(languageContext);
        Typeface arabicHeadingTypeface = FontHelper.getArabicHeadingFontFamily(languageContext);
        Typeface englishTypeface = FontHelper.getEnglishFontFamily(languageContext);
        Typeface hindiTypeface = FontHelper.getHindiFontFamily(languageContext);
        // This single DuaActivity intent is passed to the listeners on images 6, 8, 9 and 10; the
        // other eleven images get listeners built only from an integer and this fragment. Two
        // different NavigationClickListener classes are used: image 4 names the app.listeners one
        // in full, while image 12 uses the imported app.schedule one.
        Intent duaIntent = new Intent(requireActivity(), DuaActivity.class);
        ((ImageView) root.findViewById(R.id.more_opt1_img1)).setOnClickListener(new ViewClickListener(4, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img2)).setOnClickListener(new MenuClickListener(this, 7));
        ((ImageView) root.findViewById(R.id.more_opt1_img3)).setOnClickListener(new ClickDispatcher(7, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img4)).setOnClickListener(new app.listeners.NavigationClickListener(5, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img5)).setOnClickListener(new NavClickListener(2, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img6)).setOnClickListener(new TafseerBookmarkListener(duaIntent, 1, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img7)).setOnClickListener(new MultiClickListener(6, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img8)).setOnClickListener(new DuaCategoryClickListener(duaIntent, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img9)).setOnClickListener(new ManajatCategoryClickListener(duaIntent, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img10)).setOnClickListener(new ClickDispatcher3(duaIntent, 2, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img11)).setOnClickListener(new ClickHandler(5, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img12)).setOnClickListener(new NavigationClickListener(7, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img13)).setOnClickListener(new BackClickListener(8, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img14)).setOnClickListener(new ClickDispatcher2(9, this));
        ((ImageView) root.findViewById(R.id.more_opt1_img15)).setOnClickListener(new ActionClickListener(6, this));
        // The label ids do not follow one numeric run: more_opt10, 12 and 14 are not looked up,
        // and more_opt6 is fetched before more_opt5; each variable name matches its id, not its
        // position.
        View findViewById = root.findViewById(R.id.quraan_opt1);
        TextView quraanOpt1Text = (TextView) findViewById;
        View findViewById2 = root.findViewById(R.id.quraan_opt2);
        TextView quraanOpt2Text = (TextView) findViewById2;
        View findViewById3 = root.findViewById(R.id.quraan_opt3);
        TextView quraanOpt3Text = (TextView) findViewById3;
        View findViewById4 = root.findViewById(R.id.more_opt1);
        TextView moreOpt1Text = (TextView) findViewById4;
        View findViewById5 = root.findViewById(R.id.more_opt2);
        TextView moreOpt2Text = (TextView) findViewById5;
        View findViewById6 = root.findViewById(R.id.more_opt3);
        TextView moreOpt3Text = (TextView) findViewById6;
        View findViewById7 = root.findViewById(R.id.more_opt4);
        TextView moreOpt4Text = (TextView) findViewById7;
        View findViewById8 = root.findViewById(R.id.more_opt6);
        TextView moreOpt6Text = (TextView) findViewById8;
        View findViewById9 = root.findViewById(R.id.more_opt5);
        TextView moreOpt5Text = (TextView) findViewById9;
        View findViewById10 = root.findViewById(R.id.more_opt7);
        TextView moreOpt7Text = (TextView) findViewById10;
        View findViewById11 = root.findViewById(R.id.more_opt8);
        TextView moreOpt8Text = (TextView) findViewById11;
        View findViewById12 = root.findViewById(R.id.more_opt9);
        TextView moreOpt9Text = (TextView) findViewById12;
        View findViewById13 = root.findViewById(R.id.more_opt11);
        TextView moreOpt11Text = (TextView) findViewById13;
        View findViewById14 = root.findViewById(R.id.more_opt13);
        TextView moreOpt13Text = (TextView) findViewById14;
        View findViewById15 = root.findViewById(R.id.more_opt15);
        TextView moreOpt15Text = (TextView) findViewById15;
        // First typeface pass: every label, including the three quraan ones, gets the general
        // font. This remains the final font for Urdu and for any language not handled below.
        quraanOpt1Text.setTypeface(fontFamily);
        quraanOpt2Text.setTypeface(fontFamily);
        quraanOpt3Text.setTypeface(fontFamily);
        moreOpt1Text.setTypeface(fontFamily);
        moreOpt2Text.setTypeface(fontFamily);
        moreOpt3Text.setTypeface(fontFamily);
        moreOpt4Text.setTypeface(fontFamily);
        moreOpt6Text.setTypeface(fontFamily);
        moreOpt5Text.setTypeface(fontFamily);
        moreOpt7Text.setTypeface(fontFamily);
        moreOpt8Text.setTypeface(fontFamily);
        moreOpt9Text.setTypeface(fontFamily);
        moreOpt11Text.setTypeface(fontFamily);
        moreOpt13Text.setTypeface(fontFamily);
        moreOpt15Text.setTypeface(fontFamily);
        // Text comes from the wrapped context's resources, so each label shows the string for that
        // locale; note that more_opt5 gets the dua string and more_opt6 the manajaat string.
        quraanOpt1Text.setText(languageContext.getResources().getString(R.string.quraan16line));
        quraanOpt2Text.setText(languageContext.getResources().getString(R.string.quraan15line));
        quraanOpt3Text.setText(languageContext.getResources().getString(R.string.quraan13line));
        moreOpt1Text.setText(languageContext.getResources().getString(R.string.manzil));
        moreOpt2Text.setText(languageContext.getResources().getString(R.string.azkaar));
        moreOpt3Text.setText(languageContext.getResources().getString(R.string.chahal));
        moreOpt4Text.setText(languageContext.getResources().getString(R.string.manzil_zakariya));
        moreOpt5Text.setText(languageContext.getResources().getString(R.string.dua));
        moreOpt6Text.setText(languageContext.getResources().getString(R.string.manajaat));
        moreOpt7Text.setText(languageContext.getResources().getString(R.string.khutba));
        moreOpt8Text.setText(languageContext.getResources().getString(R.string.qibla));
        moreOpt9Text.setText(languageContext.getResources().getString(R.string.hafazulazam));
        moreOpt11Text.setText(languageContext.getResources().getString(R.string.video));
        moreOpt13Text.setText(languageContext.getResources().getString(R.string.setting));
        moreOpt15Text.setText(languageContext.getResources().getString(R.string.kidsname));
        // Option labels use the font of the app language; Urdu keeps the default font
        if (!"ur".equals(LocaleHelper.getCurrentLanguage(requireActivity().getApplicationContext()))) {
            // The current language is queried afresh for each test and compared with fixed
            // two-letter codes; for example "en" selects englishTypeface for the second pass.
            if ("en".equals(LocaleHelper.getCurrentLanguage(requireActivity().getApplicationContext()))) {
                fontFamily = englishTypeface;
            } else if ("hi".equals(LocaleHelper.getCurrentLanguage(requireActivity().getApplicationContext()))) {
                fontFamily = hindiTypeface;
            } else {
                // A language other than ur, en, hi or ar returns here, straight after the first
                // pass, so its labels stay in the general font and the second pass is skipped
                // entirely.
                if (!"ar".equals(LocaleHelper.getCurrentLanguage(requireActivity().getApplicationContext()))) {
                    return root;
                }
                fontFamily = arabicHeadingTypeface;
            }
        }
        // Second pass re-applies fontFamily to the twelve more_opt labels only, so the quraan
        // labels always keep the general font. For Urdu, fontFamily is still the general font, so
        // this pass changes nothing visible.
        moreOpt1Text.setTypeface(fontFamily);
        moreOpt2Text.setTypeface(fontFamily);
        moreOpt3Text.setTypeface(fontFamily);
        moreOpt4Text.setTypeface(fontFamily);
        moreOpt6Text.setTypeface(fontFamily);
        moreOpt5Text.setTypeface(fontFamily);
        moreOpt7Text.setTypeface(fontFamily);
        moreOpt8Text.setTypeface(fontFamily);
        moreOpt9Text.setTypeface(fontFamily);
        moreOpt11Text.setTypeface(fontFamily);
        moreOpt13Text.setTypeface(fontFamily);
        moreOpt15Text.setTypeface(fontFamily);
        return root;
    }
}
