/*
 * Shows a paged list of children's names fetched from a remote JSON endpoint, filtered by a row of
 * letter chips and a row of two category chips. onCreate builds the view binding by hand, checking
 * each required view, then adds the chips, attaches their listeners and requests the first page
 * with loadNames("-1"). Each loadNames call sends a Volley GET and delivers the result through a
 * fresh LiveData to a KidsNameObserver. The scroll listener asks for the next page using the sno
 * of the last loaded name as the cursor. For users who are not both premium and actively
 * subscribed, an interstitial ad is loaded and shown as soon as it arrives.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import app.data.EmptyViewModelC;
import app.data.ResetOnErrorListener;
import app.data.WordListListener;

import app.listeners.MultiListenerAdapter;
import app.listeners.ChipCallbackWrapper;
import app.listeners.ClickDispatcher;
import app.listeners.KidsNameObserver;
import app.listeners.NoOpCallbackListener;

import app.ui.KidsNameAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.LoadAdError;

import app.model.KidsNameList;

import app.databinding.ActivityKidsNameBinding;
import app.databinding.KidsNameHeaderBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.AdRequest;

import app.core.AppPreferences;

import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;

import fonts.FontHelper;

public final class KidsNameActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned once in onCreate after every required view is found; every later read checks it for
     * null and throws an uninitialized-property exception instead of continuing.
     */
    public ActivityKidsNameBinding binding;
    public EmptyViewModelC viewModel;
    /**
     * loadNames reads both at call time and sends them as the cat and name query parameters, so
     * the first request goes out with cat=1 and an empty name. This class never reassigns them,
     * but the chip listeners receive the activity and so can reach them.
     */
    public String category = "1", name = "";
    /**
     * onCreate shows this text as a short toast only when it is non-empty.
     */
    public final String toastMessage = "";
    /**
     * The loaded list. The scroll listener reads its last entry's sno to decide whether to page
     * and what cursor to send. onCreate fills it from the saved state under the key "kidsname".
     */
    public KidsNameList kidsNameMode;
    /**
     * Set by the load callback when an ad arrives and reset to null when loading fails.
     */
    public InterstitialAd interstitialAd;
    public KidsNameAdapter adapter;
    /**
     * Created lazily by the first loadNames call and shared by every later call. onDestroy stops
     * it and sets it to null, so a call made after that would build a new queue.
     */
    private RequestQueue requestQueue;

    /**
     * Builds one checkable letter chip with no icon and appends it to the chipsPrograms group, in
     * the order of the calls. onCreate calls it once per entry of the urdu_alphabets array.
     */
    public final void addLetterChip(String letter) {
        Chip chip = new Chip(this, null);
        chip.setText(letter);
        chip.setChipIconVisible(false);
        chip.setClickable(true);
        chip.setCheckable(true);
        binding.chipsPrograms.addView(chip);
        // The chip is checked after it is added so the group records it as its selection. onCreate
        // registers the group's listener only after all chips exist, so this initial check does
        // not trigger a reload.
        if (letter.equals("\u0627\u0644\u0641")) {
            chip.setChecked(true);
        }
    }

    /**
     * Starts one page request. It shows the progress bar, then builds a GET URL from the hashed
     * package name, the given sno cursor and the current category and name. The response goes to
     * WordListListener, which holds the view model and a new LiveData. Failures go to
     * ResetOnErrorListener, which holds the same LiveData. A KidsNameObserver bound to this
     * activity and this sno watches that LiveData for the outcome.
     */
    public final void loadNames(String sno) {
        binding.kidsnameProgressBar.setVisibility(View.VISIBLE);
        EmptyViewModelC kidsNameViewModel = this.viewModel;
        // Throws if onCreate has not yet created the view model, so this method must not run
        // before that step.
        Intrinsics.checkNotNull(kidsNameViewModel);
        String name = this.category;
        String name2 = this.name;
        // A new LiveData per call keeps each response paired with the observer that knows its own
        // sno, even when several pages are requested in a row.
        MutableLiveData mutableLiveData = new MutableLiveData<>();
        Context context = this;
        // The queue is built on first use and then reused until onDestroy clears it.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(context);
        }
        RequestQueue requestQueue = this.requestQueue;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("key", PrayerTimeUtils.md5Hex(getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: the first call, loadNames("-1") with the defaults, produces ...?key=<md5 of
        // package name>&sno=-1&cat=1&name= and then adds nothing more, because the name is empty.
        StringBuilder sb = new StringBuilder("https://urdu-names.example/api/kidsname.php?key=");
        sb.append(PrayerTimeUtils.md5Hex(getPackageName()));
        sb.append("&sno=");
        sb.append(sno);
        sb.append("&cat=");
        sb.append(name);
        sb.append("&name=");
        sb.append(name2);
        // Passing null as the request body makes Volley's JsonObjectRequest use GET, so every
        // parameter travels in the URL built above.
        Request stringRequest = new JsonObjectRequest(sb.toString(), null, new WordListListener(kidsNameViewModel, mutableLiveData), new ResetOnErrorListener(mutableLiveData));
        // Starts with a 10 s timeout and allows 3 retries with a backoff multiplier of 3. Volley
        // adds timeout × 3 after each failure, so the four attempts wait 10 s, 40 s, 160 s and 640
        // s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        requestQueue.add(stringRequest);
        // Binding the observer to the activity's lifecycle means results arrive only while the
        // activity is started, and the observer is removed when the activity is destroyed.
        mutableLiveData.observe(this, new KidsNameObserver(this, sno));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent produces a detached tree, which setContentView attaches later.
        View rootView = getLayoutInflater().inflate(R.layout.activity_kids_name, (ViewGroup) null, false);
        // i always holds the id being checked, so the exception at the bottom can name the view
        // that was missing.
        int i = R.id.category_chips_group;
        ChipGroup chipGroup = (ChipGroup) rootView.findViewById(R.id.category_chips_group);
        if (chipGroup != null) {
            i = R.id.chips_container;
            if (((HorizontalScrollView) rootView.findViewById(R.id.chips_container)) != null) {
                i = R.id.chipsPrograms;
                ChipGroup chipGroup2 = (ChipGroup) rootView.findViewById(R.id.chipsPrograms);
                if (chipGroup2 != null) {
                    i = R.id.kidsname_header_include;
                    // The included header gets its own check chain, using i2 for its ids, because
                    // its children are looked up inside headerView rather than the root.
                    View headerView = rootView.findViewById(R.id.kidsname_header_include);
                    if (headerView != null) {
                        int i2 = R.id.common_toolbar;
                        Toolbar toolbar = (Toolbar) headerView.findViewById(R.id.common_toolbar);
                        if (toolbar != null) {
                            i2 = R.id.header_back;
                            ImageView imageView = (ImageView) headerView.findViewById(R.id.header_back);
                            if (imageView != null) {
                                i2 = R.id.header_heading;
                                TextView textView = (TextView) headerView.findViewById(R.id.header_heading);
                                if (textView != null) {
                                    i2 = R.id.relativeLayout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) headerView.findViewById(R.id.relativeLayout);
                                    if (constraintLayout != null) {
                                        i2 = R.id.search_icon;
                                        ImageView imageView2 = (ImageView) headerView.findViewById(R.id.search_icon);
                                        if (imageView2 != null) {
                                            i2 = R.id.toolbar_parent;
                                            AppBarLayout appBarLayout = (AppBarLayout) headerView.findViewById(R.id.toolbar_parent);
                                            if (appBarLayout != null) {
                                                KidsNameHeaderBinding kidsNameHeaderBinding = new KidsNameHeaderBinding((ConstraintLayout) headerView, toolbar, imageView, textView, constraintLayout, imageView2, appBarLayout);
                                                i = R.id.kidsname_progressBar;
                                                ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.kidsname_progressBar);
                                                if (progressBar != null) {
                                                    i = R.id.kidsname_recycleview;
                                                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.kidsname_recycleview);
                                                    if (recyclerView != null) {
                                                        // Built only when all six root-level views and the
                                                        // header binding exist. Past this point every field
                                                        // of the binding is non-null.
                                                        this.binding = new ActivityKidsNameBinding((ConstraintLayout) rootView, chipGroup, chipGroup2, kidsNameHeaderBinding, progressBar, recyclerView);
                                                        setContentView((ConstraintLayout) rootView);
                                                        ActivityKidsNameBinding activityKidsNameBinding = this.binding;
                                                        if (activityKidsNameBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((TextView) activityKidsNameBinding.kidsnameHeaderInclude.headerHeading).setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.kidsname));
                                                        ActivityKidsNameBinding activityKidsNameBinding2 = this.binding;
                                                        if (activityKidsNameBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((ImageView) activityKidsNameBinding2.kidsnameHeaderInclude.searchIcon).setVisibility(4);
                                                        // Picks the heading typeface for the current
                                                        // language code. Codes other than ur, en, hi and ar
                                                        // leave the default typeface in place.
                                                        if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ur")) {
                                                            ActivityKidsNameBinding activityKidsNameBinding3 = this.binding;
                                                            if (activityKidsNameBinding3 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            ((TextView) activityKidsNameBinding3.kidsnameHeaderInclude.headerHeading).setTypeface(FontHelper.urduTypeface(this));
                                                        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "en")) {
                                                            ActivityKidsNameBinding activityKidsNameBinding4 = this.binding;
                                                            if (activityKidsNameBinding4 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            ((TextView) activityKidsNameBinding4.kidsnameHeaderInclude.headerHeading).setTypeface(FontHelper.englishTypeface(this));
                                                        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "hi")) {
                                                            ActivityKidsNameBinding activityKidsNameBinding5 = this.binding;
                                                            if (activityKidsNameBinding5 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            ((TextView) activityKidsNameBinding5.kidsnameHeaderInclude.headerHeading).setTypeface(FontHelper.hindiTypeface(this));
                                                        } else if (Intrinsics.areEqual(LocaleHelper.getCurrentLanguage(this), "ar")) {
                                                            ActivityKidsNameBinding activityKidsNameBinding6 = this.binding;
                                                            if (activityKidsNameBinding6 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            ((TextView) activityKidsNameBinding6.kidsnameHeaderInclude.headerHeading).setTypeface(FontHelper.arabicTypeface(this));
                                                        }
                                                        ActivityKidsNameBinding activityKidsNameBinding7 = this.binding;
                                                        if (activityKidsNameBinding7 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((ImageView) activityKidsNameBinding7.kidsnameHeaderInclude.headerBack).setOnClickListener(new ClickDispatcher(1, this));
                                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                                                        ActivityKidsNameBinding activityKidsNameBinding8 = this.binding;
                                                        if (activityKidsNameBinding8 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        activityKidsNameBinding8.kidsnameRecycleview.setLayoutManager(linearLayoutManager);
                                                        ActivityKidsNameBinding activityKidsNameBinding9 = this.binding;
                                                        if (activityKidsNameBinding9 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        activityKidsNameBinding9.kidsnameRecycleview.setHasFixedSize(true);
                                                        // The view model must exist before loadNames runs
                                                        // further down, because that method checks it for
                                                        // null.
                                                        this.viewModel = new ViewModelProvider(this).get(EmptyViewModelC.class);
                                                        CharSequence charSequence = this.toastMessage;
                                                        if (charSequence.length() > 0) {
                                                            Toast.makeText((Context) this, charSequence, 0).show();
                                                        }
                                                        // On recreation the progress bar is hidden and the
                                                        // adapter is rebuilt from the saved list.
                                                        // loadNames("-1") still runs later, so the first
                                                        // page is requested again either way.
                                                        if (savedInstanceState != null) {
                                                            ActivityKidsNameBinding activityKidsNameBinding10 = this.binding;
                                                            if (activityKidsNameBinding10 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            activityKidsNameBinding10.kidsnameProgressBar.setVisibility(View.GONE);
                                                            this.kidsNameMode = (KidsNameList) (Object) savedInstanceState.getSerializable("kidsname");
                                                            KidsNameAdapter kidsNameAdapter = new KidsNameAdapter(this.kidsNameMode);
                                                            this.adapter = kidsNameAdapter;
                                                            ActivityKidsNameBinding activityKidsNameBinding11 = this.binding;
                                                            if (activityKidsNameBinding11 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            activityKidsNameBinding11.kidsnameRecycleview.setAdapter(kidsNameAdapter);
                                                        }
                                                        ActivityKidsNameBinding activityKidsNameBinding12 = this.binding;
                                                        if (activityKidsNameBinding12 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // loads the next page once the list cannot scroll further down
                                                        activityKidsNameBinding12.kidsnameRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                            @Override
                                                            public final void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                                                                Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                                                                // Direction 1 means downward. A true result means
                                                                // more rows lie below, so no page is needed yet.
                                                                if (recyclerView2.canScrollVertically(1)) {
                                                                    return;
                                                                }
                                                                try {
                                                                    KidsNameList kidsNameList = KidsNameActivity.this.kidsNameMode;
                                                                    Intrinsics.checkNotNull(kidsNameList);
                                                                    // The last name's sno serves as the paging cursor.
                                                                    // Example: if the last sno is "37", loadNames("37")
                                                                    // is called. An sno of "0" or a negative value stops
                                                                    // paging.
                                                                    if (Integer.parseInt(kidsNameList.names.get(KidsNameActivity.this.kidsNameMode.names.size() - 1).sno) > 0) {
                                                                        ActivityKidsNameBinding activityKidsNameBinding13 = KidsNameActivity.this.binding;
                                                                        if (activityKidsNameBinding13 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        activityKidsNameBinding13.kidsnameProgressBar.setVisibility(View.VISIBLE);
                                                                        KidsNameActivity kidsNameActivity = KidsNameActivity.this;
                                                                        String lastItemId = kidsNameActivity.kidsNameMode.names.get(kidsNameActivity.kidsNameMode.names.size() - 1).sno;
                                                                        Intrinsics.checkNotNullExpressionValue(lastItemId, "lastItemId");
                                                                        kidsNameActivity.loadNames(lastItemId);
                                                                    }
                                                                } catch (IndexOutOfBoundsException unused) {
                                                                }
                                                            }
                                                        });
                                                        try {
                                                            // One chip is added per alphabet entry, in array
                                                            // order. Any exception here is swallowed, which
                                                            // leaves the letter group with fewer chips or none.
                                                            String[] stringArray = getResources().getStringArray(R.array.urdu_alphabets);
                                                            Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.urdu_alphabets)");
                                                            // (length == 0) ^ true is simply length != 0, so an
                                                            // empty array adds no chips.
                                                            if ((stringArray.length == 0) ^ true) {
                                                                for (String str : stringArray) {
                                                                    addLetterChip(str.toString());
                                                                }
                                                            }
                                                        } catch (Exception unused) {
                                                        }
                                                        try {
                                                            // Two fixed category chips are added to
                                                            // categoryChipsGroup. The first one is checked after
                                                            // both have been added.
                                                            Chip chip = new Chip(this, null);
                                                            chip.setText("\u0644\u0691\u06a9\u06d2");
                                                            chip.setChipIconVisible(false);
                                                            chip.setClickable(true);
                                                            chip.setCheckable(true);
                                                            ActivityKidsNameBinding activityKidsNameBinding13 = this.binding;
                                                            if (activityKidsNameBinding13 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            activityKidsNameBinding13.categoryChipsGroup.addView(chip);
                                                            Chip chip2 = new Chip(this, null);
                                                            chip2.setText("\u0644\u0691\u06a9\u06cc\u0627\u06ba");
                                                            chip2.setChipIconVisible(false);
                                                            chip2.setClickable(true);
                                                            chip2.setCheckable(true);
                                                            ActivityKidsNameBinding activityKidsNameBinding14 = this.binding;
                                                            if (activityKidsNameBinding14 == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            activityKidsNameBinding14.categoryChipsGroup.addView(chip2);
                                                            // The check happens before the group's listener is
                                                            // attached, so selecting this default does not fire
                                                            // a category change.
                                                            chip.setChecked(true);
                                                        } catch (Exception unused2) {
                                                        }
                                                        ActivityKidsNameBinding activityKidsNameBinding15 = this.binding;
                                                        if (activityKidsNameBinding15 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        // Both chip groups get their listeners only after
                                                        // all chips are added and checked. Only later user
                                                        // taps reach these listeners.
                                                        MultiListenerAdapter categoryChipListener = new MultiListenerAdapter(this);
                                                        ChipGroup chipGroup3 = activityKidsNameBinding15.categoryChipsGroup;
                                                        chipGroup3.setOnCheckedChangeListener(categoryChipListener);
                                                        ActivityKidsNameBinding activityKidsNameBinding16 = this.binding;
                                                        if (activityKidsNameBinding16 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ChipCallbackWrapper chipCallbackWrapper = new ChipCallbackWrapper(this);
                                                        ChipGroup chipGroup4 = activityKidsNameBinding16.chipsPrograms;
                                                        chipGroup4.setOnCheckedChangeListener(chipCallbackWrapper);
                                                        // Requests the first page, with "-1" as the starting
                                                        // cursor and the default category "1".
                                                        loadNames("-1");

                                                        AppPreferences appPreferences = AppPreferences.getInstance();
                                                        // Ads are skipped only when the isPremium flag is
                                                        // true and the subscription is also active. Example:
                                                        // isPremium true with an expired subscription still
                                                        // loads an ad.
                                                        if (!appPreferences.getBoolean("isPremium") || !PrayerTimeUtils.isSubscriptionActive()) {
                                                            MobileAds.initialize((Context) this, new NoOpCallbackListener());
                                                            AdRequest.Builder builder = new AdRequest.Builder();
                                                            AdRequest adRequest = builder.build();
                                                            // The ad loads asynchronously, and one of the two
                                                            // callbacks below receives the result.
                                                            InterstitialAd.load((Context) this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                                                                @Override
                                                                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                                                                    // Clearing the field on failure leaves no stale ad
                                                                    // from a previous load.
                                                                    KidsNameActivity.this.interstitialAd = null;
                                                                }

                                                                @Override
                                                                public final void onAdLoaded(InterstitialAd obj) {
                                                                    // The loaded ad is stored, switched to immersive
                                                                    // mode and shown at once over this activity.
                                                                    InterstitialAd interstitialAd = obj;
                                                                    KidsNameActivity kidsNameActivity = KidsNameActivity.this;
                                                                    kidsNameActivity.interstitialAd = interstitialAd;
                                                                    interstitialAd.setImmersiveMode(true);
                                                                    InterstitialAd interstitialAd2 = KidsNameActivity.this.interstitialAd;
                                                                    if (interstitialAd2 != null) {
                                                                        KidsNameActivity kidsNameActivity2 = KidsNameActivity.this;
                                                                        interstitialAd2.show(kidsNameActivity2);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        // Normal exit. Every path that misses a view skips
                                                        // this return and ends in one of the throws below.
                                                        return;
                                                    }
                                                }
                                                // Reached when the progress bar or the RecyclerView
                                                // is missing. i still holds that view's id.
                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Copies the header-level id into i so the message names the missing child
                        // of the include. The name is resolved through headerView's resources.
                        i = i2;
                        throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(i)));
                    }
                }
            }
        }
        // Reached when one of the first four root-level lookups fails, with i naming the view that
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no queued page request is processed
        // after destruction. Setting it to null lets a later loadNames build a new queue.
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }


}
