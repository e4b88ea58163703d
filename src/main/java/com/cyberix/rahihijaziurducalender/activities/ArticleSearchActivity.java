/*
 * Builds an article search screen: a toolbar with a localized heading and back control, a vertical
 * RecyclerView, a progress bar and a search field with editor-action, focus and text-change
 * listeners. The articleResponse and adapter fields are the state that the text watcher reads.
 * When the field becomes empty, the watcher clears the response's data list and tells the adapter
 * to redraw. All views are looked up before any listener is attached to them.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.data.EmptyViewModelH;
import app.listeners2.ClickDispatcher;
import app.format.LocaleHelper;
import app.listeners.SearchEditorActionListener;
import app.listeners.SearchFocusListener;
import app.model.ArticleResponse;
import app.schedule.NavigationClickListener;
import app.ui.ArticleSearchAdapter;

public final class ArticleSearchActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public ArticleResponse articleResponse;
    public ArticleSearchAdapter adapter;
    public ProgressBar progressBar;
    public EditText searchEditText;
    public EmptyViewModelH viewModel;
    public ClickDispatcher clickDispatcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_search);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView textView = toolbar.findViewById(R.id.header_heading);
        // The heading string comes from the resources of the context returned by
        // LocaleHelper.wrapContext, not from the activity's own resources.
        textView.setText(LocaleHelper.wrapContext(ArticleSearchActivity.this).getResources().getString(R.string.article));
        ImageView imageView2 = toolbar.findViewById(R.id.header_back);
        imageView2.setOnClickListener(new NavigationClickListener(1, ArticleSearchActivity.this));
        recyclerView = (RecyclerView) findViewById(R.id.article_search_recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's contents never
        // change the list's own size, so an update does not re-measure the list's bounds.
        recyclerView.setHasFixedSize(true);
        progressBar = (ProgressBar) findViewById(R.id.article_search_progressBar);
        searchEditText = (EditText) findViewById(R.id.article_search_key_edittext);
        // A ViewModelProvider scoped to this activity returns the same EmptyViewModelH instance
        // across configuration changes such as rotation.
        viewModel = new ViewModelProvider(this).get(EmptyViewModelH.class);
        // The editor-action listener gets this activity and the mode value 0.
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(ArticleSearchActivity.this, 0));
        if (searchEditText != null) {
            searchEditText.setOnFocusChangeListener(new SearchFocusListener(ArticleSearchActivity.this));
        }
        clickDispatcher = new ClickDispatcher(1, ArticleSearchActivity.this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The fields are read through the outer instance on every edit, so the watcher
                // always sees the current articleResponse and adapter, not values captured when
                // onCreate ran.
                ArticleSearchActivity articleSearchActivity = ArticleSearchActivity.this;
                // Any exception thrown inside the try is caught and discarded, so nothing from
                // this watcher reaches the text field's caller.
                try {
                    // Non-empty text falls through and this watcher does nothing with it.
                    EditText editText = articleSearchActivity.searchEditText;
                    // Clearing the search field empties the result list
                    if (editText.getText().toString().length() == 0) {
                        // Each nested check returns early, so a null response, null data or an
                        // already empty list leaves the screen as it is. For example, with 5
                        // results and the last character deleted, the size 5 is greater than 0, so
                        // the list is cleared and notifyDataSetChanged rebinds the list with zero
                        // rows.
                        ArticleResponse articleResponse = articleSearchActivity.articleResponse;
                        if (articleResponse != null) {
                            if (articleResponse.data != null) {
                                ArticleResponse articleResponse2 = articleSearchActivity.articleResponse;
                                if (articleResponse2.data.size() > 0) {
                                    ArticleResponse articleResponse3 = articleSearchActivity.articleResponse;
                                    articleResponse3.data.clear();
                                    ArticleSearchAdapter articleSearchAdapter = articleSearchActivity.adapter;
                                    articleSearchAdapter.notifyDataSetChanged();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } catch (Exception unused) {
                }
            }

            // beforeTextChanged and onTextChanged are left empty because only afterTextChanged
            // acts on the text.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int i, int i2, int i3) {
            }
        });
    }

}
