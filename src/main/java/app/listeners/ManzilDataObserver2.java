/*
 * Receives loaded data for one of two screens and shows it on the bound activity. Kind 0 casts the
 * target to DuaActivity and expects an ArrayList, which is cached as JSON under
 * manajaat_data_stored. Any other kind casts the target to ManzilActivity and expects a
 * ManzilResponse, which is cached under manzil_one. In both branches non-null data is cached
 * before it is displayed, and null hides the progress bar and shows a long connectivity toast.
 */
package app.listeners;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.core.AppPreferences;
import com.google.gson.Gson;
import app.model.ManzilResponse;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;

import java.util.ArrayList;
import java.util.List;

public final class ManzilDataObserver2
implements Observer {
    /**
     * 0 selects the dua branch; any other value selects the manzil branch.
     */
    public final int kind;
    /**
     * Must be a DuaActivity when kind is 0 and a ManzilActivity otherwise, or the cast in
     * onChanged throws.
     */
    public final AppCompatActivity target;

    public ManzilDataObserver2(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.target = appCompatActivity;
    }

    @Override
    public final void onChanged(Object object) {
        AppCompatActivity appCompatActivity = this.target;
        switch (this.kind) {
            case 0: {
                DuaActivity duaActivity = (DuaActivity) appCompatActivity;
                ArrayList arrayList = (ArrayList) object;
                int defaultValue = DuaActivity.DEFAULT_VALUE;
                if (arrayList != null) {
                    Gson serializer = new Gson();
                    AppPreferences.getInstance().putString("manajaat_data_stored", serializer.toJson(arrayList));
                    duaActivity.populatePages(arrayList);
                    // Tabs are bound only after the pages exist, with auto refresh off and centred
                    // gravity.
                    duaActivity.tabLayout.setupWithViewPager(duaActivity.viewPager, false);
                    duaActivity.tabLayout.setTabGravity(1);
                } else {
                    duaActivity.progressBar.setVisibility(8);
                    Toast.makeText(duaActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
            default: {
                ManzilActivity manzilActivity = (ManzilActivity) appCompatActivity;
                ManzilResponse response = (ManzilResponse) object;
                int defaultValue = ManzilActivity.DEFAULT_VALUE;
                if (response != null) {
                    Gson serializer = new Gson();
                    // The response is cached even when its item list is empty.
                    AppPreferences.getInstance().putString("manzil_one", serializer.toJson(response));
                    List<ManzilResponse.IntroductionItem> data = response.items;
                    // Only the first item's content and introduction are shown; a null or empty
                    // list leaves the screen unchanged.
                    if (data != null && data.size() > 0) {
                        String content = response.items.get(0).content;
                        String introduction = response.items.get(0).introduction;
                        manzilActivity.showContent(content, introduction);
                    }
                } else {
                    manzilActivity.progressBar.setVisibility(8);
                    Toast.makeText(manzilActivity, "Please check your internet connectivity", 1).show();
                }
                return;
            }
        }
    }
}
