/*
 * Builds the names screen in one pass in onCreate. It sets a toolbar heading in the picked
 * language with a back button, fills a three-column grid from the image-name array through the
 * adapter, and then sets the heading's typeface by language code. Codes other than the four
 * handled keep the layout's default face.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fonts.FontHelper;

import app.format.LocaleHelper;
import app.listeners.NavigationClickListener;
import app.listeners.SurahCallback;
import app.ui.AsmaUlHusnaAdapter;

import com.cyberix.rahihijaziurducalender.R;

/**
 * The 99 names (Asma-ul-Husna): one image per name, loaded from
 * https://content.example/asmaulhusna/<name> through AsmaUlHusnaAdapter. The image names are the
 * string array asmaulhusna_images.
 */
public final class AsmaulhusnaActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;

  public TextView headingTextView;
  public RecyclerView recyclerView;
  public AsmaUlHusnaAdapter adapter;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_asmaulhusna);

    Toolbar toolbar = findViewById(R.id.common_toolbar);
    headingTextView = toolbar.findViewById(R.id.header_heading);
    headingTextView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.asmaulhusna));
    ImageView backButton = toolbar.findViewById(R.id.header_back);
    // NavigationClickListener kind 0 gets this activity for the back tap.
    backButton.setOnClickListener(new NavigationClickListener(0, this));

    recyclerView = findViewById(R.id.asmaulhusna_recyclerView);
    // Three columns, so item 7 in the array sits in the third row, first column.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    // Fixed size lets the RecyclerView skip a relayout of itself when item content changes; the
    // grid fills the parent regardless of how many items it holds.
    recyclerView.setHasFixedSize(true);
    // The adapter gets the whole resource array once; the grid shows as many cells as the array
    // has entries.
    adapter = new AsmaUlHusnaAdapter(getResources().getStringArray(R.array.asmaulhusna_images), new SurahCallback(0));
    recyclerView.setAdapter(adapter);

    // Compared with equals on the returned code, so a null language would throw
    // NullPointerException here.
    String language = LocaleHelper.getCurrentLanguage(this);
    if (language.equals("ur")) {
      headingTextView.setTypeface(FontHelper.urduTypeface(this));
    } else if (language.equals("en")) {
      headingTextView.setTypeface(FontHelper.englishTypeface(this));
    } else if (language.equals("hi")) {
      headingTextView.setTypeface(FontHelper.hindiTypeface(this));
    } else if (language.equals("ar")) {
      headingTextView.setTypeface(FontHelper.arabicTypeface(this));
    }
  }
}
