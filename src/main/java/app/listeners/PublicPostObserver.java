/*
 * Receives loaded data for the dua list or the public post feed. Kind 0 treats the target as a
 * DuaActivity and the value as an ArrayList, caches the list under manajaat_data_stored and builds
 * the tabbed pages. Any other kind treats the target as a PublicPostFragment and the value as a
 * PostFeed, which becomes the fragment's list adapter and may trigger a banner ad load.
 */
package app.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import com.google.gson.Gson;
import app.model.PostFeed;
import app.ui.PublicPostAdapter;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.fragment.PublicPostFragment;

import java.util.ArrayList;

public final class PublicPostObserver
    implements Observer {
    public final int kind;
    /**
     * An activity or a fragment depending on kind; a mismatch fails at the cast in onChanged.
     */
    public final Object target;

    public PublicPostObserver(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        Object owner = this.target;
        switch (this.kind) {
            case 0: {
                DuaActivity duaActivity = (DuaActivity) owner;
                ArrayList arrayList = (ArrayList) object;
                int defaultValue = DuaActivity.DEFAULT_VALUE;
                if (arrayList != null) {
                    Gson serializer = new Gson();
                    AppPreferences.getInstance().putString("manajaat_data_stored", serializer.toJson(arrayList));
                    duaActivity.populatePages(arrayList);
                    duaActivity.tabLayout.setupWithViewPager(duaActivity.viewPager, false);
                    duaActivity.tabLayout.setTabGravity(1);
                } else {
                    duaActivity.progressBar.setVisibility(8);
                    Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
            default: {
                PublicPostFragment fragment = (PublicPostFragment) owner;
                PostFeed postFeed = (PostFeed) object;
                int initialPage = PublicPostFragment.initialPage;
                if (postFeed != null) {
                    // The feed is stored on the fragment first, and the adapter is then built from
                    // that field.
                    fragment.publicPostList = postFeed;
                    fragment.progressBar.setVisibility(8);
                    fragment.postAdapter = new PublicPostAdapter(fragment.publicPostList, fragment.requireContext());
                    fragment.postRecyclerView.setAdapter(fragment.postAdapter);
                    // ads are loaded unless the user is premium with an active subscription
                    if (!AppPreferences.getInstance().getBoolean("isPremium") || !PrayerTimeUtils.isSubscriptionActive()) {
                        fragment.adView.loadAd(fragment.adRequest);
                    }
                } else {
                    // A null feed only hides the progress bar. Unlike the dua branch there is no
                    // toast, and the existing adapter stays in place.
                    fragment.progressBar.setVisibility(8);
                }
                return;
            }
        }
    }
}
