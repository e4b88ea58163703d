/*
 * Searches for locations as the user types and shows a localized header with a back button. Once
 * the search field holds more than three characters, each edit cancels any pending search and
 * sends a new Volley GET. The result is routed through CitySearchListener, which holds the view
 * model and a fresh LiveData, and a ListLoadObserver watches that LiveData. Shorter input instead
 * empties the current location list, if one exists, and refreshes its adapter. onDestroy stops the
 * shared request queue.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.data.CitySearchListener;
import app.data.EmptyViewModelF;
import app.data.SearchErrorListener;

import app.callbacks.TaskDispatcher;

import app.listeners.ListLoadObserver;
import app.listeners.MultiCaseClickListener;

import app.ui.LocationSearchAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashSet;

import app.model.CityItem;

import app.callbacks.ItemClickCallback;

import fonts.FontHelper;

import app.format.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSearchActivity extends AppCompatActivity implements ItemClickCallback {
    public RecyclerView recyclerView;
    /**
     * The backing list for the results. The text watcher only clears it here, and only when both
     * this list and the adapter exist.
     */
    public ArrayList<CityItem> listOfLocations;
    public EmptyViewModelF viewModel;
    public LocationSearchAdapter locationSearchAdapter;
    public TextView titleView;
    public TaskDispatcher clickListener = null;
    /**
     * Created lazily by the first search and reused by later ones, so cancelAll by tag can reach
     * requests that are still pending. onDestroy stops it and sets it to null.
     */
    private RequestQueue requestQueue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        this.titleView = (TextView) toolbar.findViewById(R.id.header_heading);
        titleView.setText(R.string.search_location);
        titleView.setTypeface(FontHelper.urduTypeface(this));
        ImageView backImageView = (ImageView) toolbar.findViewById(R.id.header_back);
        backImageView.setOnClickListener(new MultiCaseClickListener(this, 0));
        this.recyclerView = (RecyclerView) findViewById(R.id.location_search_activity_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView11 = this.recyclerView;
        recyclerView11.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setHasFixedSize(true);
        this.viewModel = new ViewModelProvider(this).get(EmptyViewModelF.class);
        EditText searchQueryEditText = (EditText) findViewById(R.id.location_search_toolbar_search_input_text);
        Intrinsics.checkNotNull(searchQueryEditText);
        // The search runs in afterTextChanged, once per edit. The other two callbacks are left
        // empty.
        searchQueryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNull(editable);
                // At least four characters are needed before a search is sent. Example: "Kar"
                // clears the list, while "Kara" sends a request.
                if (editable.length() > 3) {
                    String obj = editable.toString();
                    EmptyViewModelF locationSearchViewModel = LocationSearchActivity.this.viewModel;
                    Intrinsics.checkNotNull(locationSearchViewModel);
                    // Each keystroke gets its own LiveData and its own observer, so every request
                    // reports to its own observer.
                    MutableLiveData mutableLiveData = new MutableLiveData<>();
                    if (LocationSearchActivity.this.requestQueue == null) {
                        LocationSearchActivity.this.requestQueue = Volley.newRequestQueue(LocationSearchActivity.this);
                    }
                    RequestQueue requestQueue = LocationSearchActivity.this.requestQueue;
                    // Uri.encode escapes the query. Example: "New York" becomes
                    // keyword=New%20York.
                    String query = "keyword=" + Uri.encode(obj);
                    Request stringRequest = new JsonArrayRequest("https://islamicfinder.org/world/global-search?cityOnly=0&" + query, new CitySearchListener(locationSearchViewModel, mutableLiveData), new SearchErrorListener(mutableLiveData));
                    // cancel searches still pending for an earlier query
                    requestQueue.cancelAll("LOCATION_SEARCH");
                    // The tag is set after cancelAll, so the new request is not cancelled itself
                    // but can be cancelled by the next keystroke.
                    stringRequest.setTag("LOCATION_SEARCH");
                    // Same policy as the names screen: a 10 s initial timeout and 3 retries with
                    // backoff multiplier 3, giving waits of 10, 40, 160 and 640 s.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
                    requestQueue.add(stringRequest);
                    mutableLiveData.observe(LocationSearchActivity.this, new ListLoadObserver(LocationSearchActivity.this, 2));
                } else {
                    // For short input, the list is cleared and redrawn only if a search has
                    // already created the adapter and the list. Otherwise nothing happens.
                    if (LocationSearchActivity.this.locationSearchAdapter != null) {
                        ArrayList<CityItem> arrayList = LocationSearchActivity.this.listOfLocations;
                        if (arrayList != null) {
                            arrayList.clear();
                            LocationSearchAdapter locationSearchAdapter = LocationSearchActivity.this.locationSearchAdapter;
                            if (locationSearchAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("locationSearchAdapter");
                                throw null;
                            }
                            locationSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.clickListener = new TaskDispatcher(1, this);
        // Replaces the Urdu typeface set earlier when the language is en, hi or ar. Other codes
        // keep the Urdu typeface.
        if (Intrinsics.areEqual((String) LocaleHelper.getCurrentLanguage(this), "ur")) {
            TextView textView = this.titleView;
            Intrinsics.checkNotNull(textView);
            textView.setTypeface(FontHelper.urduTypeface(this));
        } else if (Intrinsics.areEqual((String) LocaleHelper.getCurrentLanguage(this), "en")) {
            TextView textView2 = this.titleView;
            Intrinsics.checkNotNull(textView2);
            textView2.setTypeface(FontHelper.englishTypeface(this));
        } else if (Intrinsics.areEqual((String) LocaleHelper.getCurrentLanguage(this), "hi")) {
            TextView textView3 = this.titleView;
            Intrinsics.checkNotNull(textView3);
            textView3.setTypeface(FontHelper.hindiTypeface(this));
        } else if (Intrinsics.areEqual((String) LocaleHelper.getCurrentLanguage(this), "ar")) {
            TextView textView4 = this.titleView;
            Intrinsics.checkNotNull(textView4);
            textView4.setTypeface(FontHelper.arabicTypeface(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so pending searches are not processed after destruction.
        // Clearing the field lets a new queue be built if a search runs afterwards.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onItemClick(int position) {
        System.out.println("Item Clicked " + position);
    }
}
