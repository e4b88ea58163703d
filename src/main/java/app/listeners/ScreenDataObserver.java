/*
 * Dispatches one LiveData update by kind to five kinds of target. Kind 0 caches azkaar lists and
 * builds tabbed pages, 1 does the same on a dua screen under a manajaat key, 2 thanks the user and
 * finishes the activity held by a subscription runnable, 3 shows prayer times, and any other value
 * lists videos in a RecyclerView. The target is typed Object so that it can be the runnable, and
 * each branch casts it unchecked to the class it expects. The list branches hide the spinner on a
 * null update, while kind 3 leaves the screen unchanged.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.RemoveAdsActivity.SubscriptionRunnable;
import com.cyberix.rahihijaziurducalender.activities.SalatActivity;
import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;
import com.google.android.material.tabs.TabLayout;

import app.core.AppPreferences;
import app.model.PrayerTimes;
import app.ui.ArticleListAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ScreenDataObserver implements Observer {
    public final int kind;

    /**
     * Typed Object rather than an activity because kind 2 receives a SubscriptionRunnable.
     */
    public final Object target;

    @Override
    public final void onChanged(Object o) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AzkaarActivity azkaarActivity = (AzkaarActivity) obj;
                ArrayList arrayList = (ArrayList) o;
                int azkaarDefault = AzkaarActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(azkaarActivity, "this$0");
                if (arrayList != null) {
                    Gson azkaarSerializer = new Gson();
                    // The list is stored as JSON under this key before the pages and tabs are
                    // built from it; gravity 1 below is TabLayout.GRAVITY_CENTER.
                    AppPreferences.getInstance().putString("azkaar_data", azkaarSerializer.toJson(arrayList));
                    azkaarActivity.populatePages(arrayList);
                    TabLayout tabLayout = azkaarActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout);
                    tabLayout.setupWithViewPager(azkaarActivity.viewPager, false);
                    TabLayout tabLayout2 = azkaarActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout2);
                    tabLayout2.setTabGravity(1);
                } else {
                    View view = azkaarActivity.progressBar;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(8);
                    Toast.makeText(azkaarActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            case 1:
                DuaActivity duaActivity = (DuaActivity) obj;
                ArrayList arrayList2 = (ArrayList) o;
                int duaDefault = DuaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(duaActivity, "this$0");
                if (arrayList2 != null) {
                    Gson duaSerializer = new Gson();
                    // Uses a key of its own, so this list does not overwrite the lists that the
                    // other dua observers cache.
                    AppPreferences.getInstance().putString("manajaat_data_stored", duaSerializer.toJson(arrayList2));
                    duaActivity.populatePages(arrayList2);
                    TabLayout tabLayout3 = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout3);
                    tabLayout3.setupWithViewPager(duaActivity.viewPager, false);
                    TabLayout tabLayout4 = duaActivity.tabLayout;
                    Intrinsics.checkNotNull(tabLayout4);
                    tabLayout4.setTabGravity(1);
                    return;
                }
                View view2 = duaActivity.progressBar;
                Intrinsics.checkNotNull(view2);
                view2.setVisibility(8);
                Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                return;
            case 2:
                SubscriptionRunnable runnable = (SubscriptionRunnable) obj;
                // Any emission, null included, is taken as success: the short toast shows and the
                // runnable's activity finishes.
                String str = (String) o;
                Activity activity = runnable.activity;
                Toast.makeText(activity, "Thanks for Subscription", 0).show();
                activity.finish();
                return;
            case 3:
                SalatActivity salatActivity = (SalatActivity) obj;
                PrayerTimes prayerTimes = (PrayerTimes) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(salatActivity, "this$0");
                // A null update leaves the screen as it was.
                if (prayerTimes != null) {
                    salatActivity.showSalatTimes(prayerTimes);
                    return;
                }
                return;
            default:
                VideoTutorialActivity videoActivity = (VideoTutorialActivity) obj;
                List list = (List) o;
                int videoDefault = VideoTutorialActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                if (list != null) {
                    // The list is kept on the activity; the spinner is hidden before the new
                    // adapter is attached.
                    videoActivity.videos = list;
                    View view3 = videoActivity.progressBar;
                    Intrinsics.checkNotNull(view3);
                    view3.setVisibility(8);
                    ArticleListAdapter articleListAdapter = new ArticleListAdapter(list, videoActivity, videoActivity.adapter);
                    RecyclerView recyclerView = videoActivity.recyclerView;
                    Intrinsics.checkNotNull(recyclerView);
                    recyclerView.setAdapter(articleListAdapter);
                    return;
                }
                View view4 = videoActivity.progressBar;
                Intrinsics.checkNotNull(view4);
                view4.setVisibility(8);
                return;
        }
    }

    public ScreenDataObserver(int i, Object obj) {
        this.kind  = i;
        this.target = obj;
    }
}
