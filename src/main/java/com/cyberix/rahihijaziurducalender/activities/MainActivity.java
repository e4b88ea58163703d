/*
 * Hosts the app's main screen: it restores the saved language, sets up Firebase messaging, builds
 * the toolbar, the drawer list and a bottom bar wired to a NavController, and applies localized
 * titles and per-language typefaces. Tab changes go through one selection listener that navigates
 * and sets the toolbar heading, and results from other screens, the back key and launch extras all
 * switch tabs through the bottom bar. Premium state decides whether the remove-ads label opens the
 * purchase screen. A Play in-app update listener is registered in onCreate and removed in onStop,
 * and a broadcast receiver is registered in onResume and removed in onPause.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.NavigationMenuAdapter;
import app.data.SubscriptionChecker;
import app.callbacks.CallbackAdapter;
import fonts.FontHelper;
import app.listeners2.ClickDispatcher;
import app.listeners.AdvertisingIdRunnable;
import app.listeners.ClickDispatcher2;
import app.listeners.UpdateAvailableListener;
import app.core.AppPreferences;
import results.HostHolder;
import app.format.LocaleHelper;
import app.format.PrayerTimeUtils;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.fragment.CustomCalendarFragment;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Implements the calendar fragment's interaction interface and ComponentCallbacks2, so fragments
 * and the system can call back into this activity.
 */
public class MainActivity extends AppCompatActivity implements CustomCalendarFragment.OnFragmentInteractionListener, ComponentCallbacks2 {

    /**
     * Assigned only when the user is not premium, so it stays null for premium users.
     */
    public SubscriptionChecker billingViewModel;
    /**
     * Kept in a field so that onStop removes the same instance that onCreate registered.
     */
    public UpdateAvailableListener updateListener;
    /**
     * Final, so the receiver registered in onResume is the same object that onPause unregisters.
     */
    public final TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver();
    public AppUpdateManager updateManager;
    /**
     * Registered during field initialization because registerForActivityResult must be called
     * before the activity reaches STARTED; the remove-ads click launches it.
     */
    public final ActivityResultLauncher<Intent> premiumResultLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    // -1 is RESULT_OK; only then are the premium flag and the subscription checked
                    // again, and a match changes just the label text.
                    if (result.getResultCode() == -1) {
                        if (AppPreferences.getInstance().getBoolean("isPremium") && PrayerTimeUtils.isSubscriptionActive()) {
                            removeAdsView.setText(R.string.subscribed);
                        }
                    }
                }
            }
    );
    /**
     * Registered at construction for the same lifecycle reason; the result is handed to HostHolder
     * with this activity.
     */
    public final ActivityResultLauncher<Intent> updateResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new HostHolder(this));
    public TextView headerHeading;
    public DrawerLayout drawerLayout;
    /**
     * Set by a first back press on the calendar tab and cleared by a delayed task 3000 ms later; a
     * second press while it is true exits.
     */
    public Boolean backPressedOnce = false;
    public TextView removeAdsView, appNameView;
    public BottomNavigationView bottomNavigationView;
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Setting the heading and then selecting the item through the bottom bar keeps the toolbar
        // text and the displayed destination in step.
        if (i2 == 786) {
            headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.urdu_calendar));
            bottomNavigationView.setSelectedItemId(R.id.custom_calendar);
        } else if (i2 == 888) {
            headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.daily_news));
            bottomNavigationView.setSelectedItemId(R.id.surah_26);
        }
        // The tab switch above has already run; the code below applies only to request code 123.
        if (i != 123) {
            return;
        }
        // 0 is RESULT_CANCELED and -1 is RESULT_OK; any other code counts as a failure.
        if (i2 == 0) {

            Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + i2, Toast.LENGTH_LONG).show();
        } else if (i2 == -1) {

            Toast.makeText(getApplicationContext(), "Update success! Result Code: " + i2, Toast.LENGTH_LONG).show();
        } else {

            Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + i2, Toast.LENGTH_LONG).show();
            // A failed update asks for the update info again and passes it to the same
            // CallbackAdapter used at the end of onCreate.
            this.updateManager.getAppUpdateInfo().addOnSuccessListener(new CallbackAdapter(MainActivity.this));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LocaleHelper.restoreSavedLanguage(this);
        // onCreate already runs on the main thread, so runOnUiThread executes this Runnable at
        // once. Firebase setup therefore finishes before setContentView, and no separate thread is
        // started.
        this.runOnUiThread(new Thread(new Runnable() {
            @Override
            public final void run() {
                // Failures are caught and printed so that startup continues without Firebase.
                try {
                    FirebaseApp.initializeApp(MainActivity.this);
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    });
                } catch (Exception e) {
                    System.out.println("Token not found ");
                }
                try {
                    // The three topic subscriptions share one try block, so an exception on one
                    // skips the ones after it.
                    FirebaseMessaging.getInstance().subscribeToTopic("kashkol");
                    FirebaseMessaging.getInstance().subscribeToTopic("kashkol_notification");
                    FirebaseMessaging.getInstance().subscribeToTopic("azaan");
                } catch (Exception e) {
                    System.out.println("Subscription failed");
                }
            }
        }));
        setContentView(R.layout.activity_main);
        bottomNavigationView = findViewById(R.id.navigationView);
        // Assumes the bar's first child is its menu view; the loop then clears the padding on each
        // item's label.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            View icon = itemView.findViewById(R.id.navigation_item_name);
            int paddingInPixels = 0;
            if (icon instanceof TextView) {
                ((TextView) icon).setPadding(0, paddingInPixels, paddingInPixels, paddingInPixels);
            }
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        headerHeading = toolbar.findViewById(R.id.header_heading);
        drawerLayout = findViewById(R.id.drawer_layout);
        ImageView thumburger = toolbar.findViewById(R.id.mainactivity_thumburger);
        thumburger.setOnClickListener(new ClickDispatcher2(2, this));
        setSupportActionBar(toolbar);
        RecyclerView recyclerView = findViewById(R.id.list_view_inside_nav);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(MainActivity.this, DividerItemDecoration.VERTICAL));
        // Both arrays are read from the resources of the context returned by
        // LocaleHelper.wrapContext, as are all texts this class sets.
        String[] stringArray = LocaleHelper.wrapContext(this).getResources().getStringArray(R.array.navigation_menu);
        TypedArray obtainTypedArray = LocaleHelper.wrapContext(this).getResources().obtainTypedArray(R.array.navigation_menu_icon);
        appNameView = this.findViewById(R.id.app_name);
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        recyclerView.setAdapter(new NavigationMenuAdapter(stringArray, obtainTypedArray, this, clickDispatcher));
        // The typeface is chosen by language code; a code other than these four leaves the default
        // typeface on both views.
        if (LocaleHelper.getCurrentLanguage(this).equals("ur")) {
            headerHeading.setTypeface(FontHelper.getUrduTypeface(this));
            appNameView.setTypeface(FontHelper.getUrduTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("en")) {
            headerHeading.setTypeface(FontHelper.getEnglishTypeface(this));
            appNameView.setTypeface(FontHelper.getEnglishTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("hi")) {
            headerHeading.setTypeface(FontHelper.getHindiTypeface(this));
            appNameView.setTypeface(FontHelper.getHindiTypeface(this));
        } else if (LocaleHelper.getCurrentLanguage(this).equals("ar")) {
            headerHeading.setTypeface(FontHelper.getArabicTypeface(this));
            appNameView.setTypeface(FontHelper.getArabicTypeface(this));
        }
        // The view with id container must hold a NavHostFragment, or this cast fails.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.container)).getNavController();
        // setupWithNavController installs its own item-selected listener, and the listener set
        // next replaces it, so tab navigation happens only through the switch below.
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem item) {
                // Each known id navigates to the destination with the same id and sets the
                // matching heading. Any other id changes nothing but still returns true, so the
                // item shows as selected.
                int itemId = item.getItemId();

                switch (itemId) {
                    case R.id.custom_calendar:
                        TextView textView = headerHeading;
                        textView.setText(LocaleHelper.wrapContext(MainActivity.this).getResources().getString(R.string.urdu_calendar));
                        navController.navigate(R.id.custom_calendar, null);
                        break;
                    case R.id.kashkol_post:
                        TextView textView1 = headerHeading;
                        textView1.setText(LocaleHelper.wrapContext(MainActivity.this).getResources().getString(R.string.post));
                        navController.navigate(R.id.kashkol_post, null);
                        break;
                    case R.id.surah_26:
                        navController.navigate(R.id.surah_26, null);
                        headerHeading.setText(LocaleHelper.wrapContext(MainActivity.this).getResources().getString(R.string.daily_news));
                        break;

                    case R.id.more:
                        navController.navigate(R.id.more, null);
                        headerHeading.setText(LocaleHelper.wrapContext(MainActivity.this).getResources().getString(R.string.more));
                        break;
                    case R.id.quraan_menu:
                        navController.navigate(R.id.quraan_menu, null);
                        headerHeading.setText(LocaleHelper.wrapContext(MainActivity.this).getResources().getString(R.string.quraan_home_mune));

                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The heading shows the app name until a tab is selected.
        headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.app_name_urdu));
        appNameView.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.app_name_urdu));
        // Titles are set by menu position (0 calendar, 1 Quran, 2 post, 3 news, 4 more), so the
        // menu resource must keep that order.
        bottomNavigationView.getMenu().getItem(0).setTitle(LocaleHelper.wrapContext(this).getResources().getString(R.string.urdu_calendar));
        bottomNavigationView.getMenu().getItem(2).setTitle(LocaleHelper.wrapContext(this).getResources().getString(R.string.post));
        bottomNavigationView.getMenu().getItem(3).setTitle(LocaleHelper.wrapContext(this).getResources().getString(R.string.daily_news));
        bottomNavigationView.getMenu().getItem(1).setTitle(LocaleHelper.wrapContext(this).getResources().getString(R.string.quraan_home_mune));
        bottomNavigationView.getMenu().getItem(4).setTitle(LocaleHelper.wrapContext(this).getResources().getString(R.string.more));
        // Runs after the titles are set, so the labels it walks already hold the wrapped-context
        // strings.
        localizeViews(bottomNavigationView);
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above, posting notifications needs a runtime grant; a non-zero result
            // means it has not been granted.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
            }
        }
        // A launch intent with open_news set to true opens the news tab instead of the default
        // screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("open_news", false)) {
                headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.daily_news));
                bottomNavigationView.setSelectedItemId(R.id.surah_26);
            }
        }
        removeAdsView = this.findViewById(R.id.remove_ads);
        // Both checks must pass. For example, if isPremium is true but the subscription is no
        // longer active, the else branch runs and the remove-ads label stays clickable.
        if (AppPreferences.getInstance().getBoolean("isPremium") && PrayerTimeUtils.isSubscriptionActive()) {
            removeAdsView.setText(R.string.subscribed);
            removeAdsView.setClickable(false);
        } else {
            // Scoped to this activity, so the same SubscriptionChecker instance survives
            // configuration changes.
            billingViewModel = new ViewModelProvider(this).get(SubscriptionChecker.class);
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                // Posted to the main looper, so the runnable runs after onCreate returns rather
                // than inside it.
                handler.post(new AdvertisingIdRunnable(MainActivity.this));
            } catch (Exception e) {
                Log.d("billingprocess", e.getMessage());
            }
            removeAdsView.setText(R.string.remove_ads);
            removeAdsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MainActivity activity = MainActivity.this;
                    Intent intent = new Intent(activity, RemoveAdsActivity.class);
                    activity.premiumResultLauncher.launch(intent);
                }
            });
        }

        // The listener is registered before update info is requested, so it is in place before any
        // update flow begins.
        this.updateManager = AppUpdateManagerFactory.create(this);
        UpdateAvailableListener updateAvailableListener = new UpdateAvailableListener(MainActivity.this);
        this.updateListener = updateAvailableListener;
        this.updateManager.registerListener(updateAvailableListener);
        this.updateManager.getAppUpdateInfo().addOnSuccessListener(new CallbackAdapter(MainActivity.this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyberix.rahihijaziurducalender.intent.action.WIDGET_UPDATE");
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        if (Build.VERSION.SDK_INT >= 33) this.registerReceiver(this.timeChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED); else this.registerReceiver(this.timeChangeReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.updateManager != null) {
            this.updateManager.unregisterListener(this.updateListener);
        }
    }

    // Walks the view tree and re-applies the localized text and typeface to the known menu labels.
    public final void localizeViews(View view) {
        // Each recursive call has its own try, so an exception on one view is swallowed there and
        // its siblings are still processed.
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    localizeViews(viewGroup.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                System.out.println("This is calendar " + view.getResources());
                System.out.println("This is calendar String " + ((TextView) view).getText().toString().toString());
                // The label is compared with the activity's own resources but replaced with the
                // wrapped-context string. A label is rewritten only when it equals one of the five
                // default strings; other text is left unchanged.
                if (((TextView) view).getText().toString().equals(getResources().getString(R.string.urdu_calendar))) {
                    ((TextView) view).setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.urdu_calendar));

                } else if (((TextView) view).getText().toString().equals(getResources().getString(R.string.quraan_home_mune))) {
                    ((TextView) view).setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.quraan_home_mune));

                } else if (((TextView) view).getText().toString().equals(getResources().getString(R.string.post))) {
                    ((TextView) view).setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.post));

                } else if (((TextView) view).getText().toString().equals(getResources().getString(R.string.daily_news))) {
                    ((TextView) view).setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.daily_news));

                } else if (((TextView) view).getText().toString().equals(getResources().getString(R.string.more))) {
                    ((TextView) view).setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.more));

                }
                // The typeface is applied to every TextView leaf, whether or not its text matched
                // above.
                if (LocaleHelper.getCurrentLanguage(this).equals("ur")) {
                    ((TextView) view).setTypeface(FontHelper.getUrduTypeface(this));
                } else if (LocaleHelper.getCurrentLanguage(this).equals("en")) {
                    ((TextView) view).setTypeface(FontHelper.getEnglishTypeface(this));
                } else if (LocaleHelper.getCurrentLanguage(this).equals("hi")) {
                    ((TextView) view).setTypeface(FontHelper.getHindiTypeface(this));
                } else if (LocaleHelper.getCurrentLanguage(this).equals("ar")) {
                    ((TextView) view).setTypeface(FontHelper.getArabicTypeface(this));
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onBackPressed() {
        if (backPressedOnce) {
            System.exit(1);
        } else if (bottomNavigationView.getSelectedItemId() != R.id.custom_calendar) {
            headerHeading.setText(LocaleHelper.wrapContext(this).getResources().getString(R.string.urdu_calendar));
            bottomNavigationView.setSelectedItemId(R.id.custom_calendar);
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // The no-argument Handler uses the calling thread's looper, which is the main looper
            // here.
            new Handler().postDelayed(() -> backPressedOnce = false, 3000);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            this.unregisterReceiver(this.timeChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
    }

    /**
     * Static, so it holds no reference to the activity; onReceive has no body, so the filtered
     * broadcasts arrive without any effect.
     */
    public static final class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
        }
    }
}
