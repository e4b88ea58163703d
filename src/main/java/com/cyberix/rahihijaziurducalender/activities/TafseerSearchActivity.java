/*
 * Sets up the tafseer search screen: a toolbar with title and back button, a result RecyclerView,
 * a radio group, a search field and a progress bar, plus an EmptyViewModelI taken from
 * ViewModelProvider. The search itself is triggered through the SearchEditorActionListener
 * attached to the field's editor action. A TextWatcher only reacts when the field becomes empty,
 * and then it clears any results already shown. onCreate never assigns tafseerResponse or adapter,
 * so the watcher does something only after other code has set them. Fonts for the title and the
 * search field are chosen last from the current language.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import fonts.FontHelper;

import app.data.EmptyViewModelI;
import app.format.LocaleHelper;
import app.listeners.ResultItemHandler;
import app.listeners.SearchEditorActionListener;
import app.schedule.NavigationClickListener;
import app.ui.TafseerSearchAdapter;

import app.model.TafseerResponse;

public final class TafseerSearchActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public TextView titleView;
    public TafseerSearchAdapter adapter;

    public TafseerResponse tafseerResponse;
    public RecyclerView recyclerView;
    public RadioGroup radioGroup;
    public int searchType = 1;
    public EditText searchEditText;
    public ProgressBar progressBar;
    public EmptyViewModelI viewModel;
    public ResultItemHandler resultItemHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafseer_search);
        Toolbar toolbar = this.findViewById(R.id.common_toolbar);
        titleView = toolbar.findViewById(R.id.header_heading);
        titleView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.alquraan_kareem));
        // Urdu is applied first as the title's fallback; the language block at the end may
        // override it.
        titleView.setTypeface(FontHelper.getUrduTypeface(this));
        ImageView imageView = toolbar.findViewById(R.id.header_back);
        imageView.setOnClickListener(new NavigationClickListener(5, this));
        recyclerView = findViewById(R.id.tafseer_search_result_rv);
        radioGroup = findViewById(R.id.radio_group);
        searchEditText = findViewById(R.id.search_key_edittext);
        progressBar = findViewById(R.id.tafseer_search_activity_progressBar);
        // The view model comes from ViewModelProvider, so it is scoped to this activity and the
        // same instance is returned after a configuration change.
        viewModel = new ViewModelProvider(this).get(EmptyViewModelI.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        EditText editText = this.searchEditText;
        // The editor-action listener gets this activity and the code 1, so pressing the keyboard's
        // action key is routed through it.
        editText.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        // Only afterTextChanged has a body; the other two callbacks are required by TextWatcher
        // and are left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    EditText searchField = TafseerSearchActivity.this.searchEditText;
                    // The text is read back from the field instead of from the Editable s; both
                    // hold the same content at this point.
                    String query = searchField.getText().toString();
                    boolean isEmpty = query.length() == 0;
                    // an emptied search box clears the previous results
                    if (isEmpty && TafseerSearchActivity.this.tafseerResponse != null) {
                        TafseerResponse response = TafseerSearchActivity.this.tafseerResponse;
                        // The null and size checks stop a null list from being touched, and they
                        // skip notifyDataSetChanged when there is nothing to remove.
                        if (response.ayahs != null) {
                            response = TafseerSearchActivity.this.tafseerResponse;
                            if (response.ayahs.size() > 0) {
                                response = TafseerSearchActivity.this.tafseerResponse;
                                // The result list is emptied in place rather than replaced, and
                                // then notifyDataSetChanged makes the RecyclerView rebind against
                                // the now empty data.
                                response.ayahs.clear();
                                RecyclerView.Adapter searchAdapter = TafseerSearchActivity.this.adapter;
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The handler is built with code 0 and this activity and kept in a field, so other code
        // can reach it through the activity.
        this.resultItemHandler = (new ResultItemHandler(0, this));
        // Each branch sets the title and the search field to the same script font. For a language
        // outside ur, en, hi and ar, the title keeps its Urdu font and the field keeps its layout
        // font.
        if (LocaleHelper.getCurrentLanguage(this).equals("ur")) {
            titleView.setTypeface(FontHelper.getUrduTypeface(this));
            EditText searchField = this.searchEditText;
            searchField.setTypeface(FontHelper.getUrduTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("en")) {
            titleView.setTypeface(FontHelper.getEnglishTypeface(this));
            EditText searchField = this.searchEditText;
            searchField.setTypeface(FontHelper.getEnglishTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("hi")) {
            titleView.setTypeface(FontHelper.getHindiTypeface(this));
            EditText searchField = this.searchEditText;
            searchField.setTypeface(FontHelper.getHindiTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("ar")) {
            titleView.setTypeface(FontHelper.getArabicTypeface(this));
            EditText searchField = this.searchEditText;
            searchField.setTypeface(FontHelper.getArabicTypeface(this));
        }
    }
}
