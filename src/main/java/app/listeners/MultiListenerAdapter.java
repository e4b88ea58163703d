/*
 * Serves three roles, each tied to what target holds. As an item-click handler for
 * QuraanParaListFragment, it shows a para from the local database when cached and otherwise
 * fetches it over the network. As a Volley error listener, it posts null to a MutableLiveData. As
 * a gender chip handler for KidsNameActivity, it sets the activity's category and reloads names.
 * Each method casts target to its own type, so an instance works only for the role matching the
 * object it was built with.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;
import com.cyberix.rahihijaziurducalender.database.AppDatabase;
import com.cyberix.rahihijaziurducalender.fragment.QuraanParaListFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import app.callbacks.ItemClickCallback;
import app.databinding.ActivityKidsNameBinding;
import app.format.PrayerTimeUtils;
import app.network.CalendarApiClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class MultiListenerAdapter implements ChipGroup.OnCheckedChangeListener, ItemClickCallback, Response.ErrorListener {
    public final Object target;

    @Override
    public final void onItemClick(int position) {
        QuraanParaListFragment fragment = (QuraanParaListFragment) this.target;
        final int defaultValue = QuraanParaListFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View loadingBar = fragment.loadingBar;
        Intrinsics.checkNotNull(loadingBar);
        // 8 is View.GONE, so the click is acted on only while the loading bar is hidden; clicks
        // during a load are ignored.
        if (loadingBar.getVisibility() == 8) {
            View loadingBar2 = fragment.loadingBar;
            Intrinsics.checkNotNull(loadingBar2);
            loadingBar2.setVisibility(View.VISIBLE);
            try {
                // Rows are keyed "para_no" plus the position, so position 5 looks up para_no5.
                final Boolean cached = AppDatabase.getInstance(fragment.getContext()).getParaDao().exists("para_no" + position);
                Intrinsics.checkNotNullExpressionValue(cached, "getDatabase(context).par\u2026lable(\"para_no$position\")");
                if (cached) {
                    fragment.onParaLoaded(AppDatabase.getInstance(fragment.getContext()).getParaDao().findByName("para_no" + position).paraContent, position);
                } else if (PrayerTimeUtils.isConnected(fragment.getContext())) {
                    CalendarApiClient apiClient = fragment.responseCallback;
                    Intrinsics.checkNotNull(apiClient);
                    apiClient.fetchQuranPara(fragment.getContext(), position);
                    CalendarApiClient client = fragment.responseCallback;
                    Intrinsics.checkNotNull(client);
                    synchronized (client) {
                        client.quranView = fragment;
                    }
                } else {
                    // Offline with no cached copy, the spinner is hidden and nothing is loaded.
                    fragment.hideProgress();
                }
            } catch (NullPointerException unused) {
                fragment.hideProgress();
            } catch (IllegalStateException unused2) {
                Toast.makeText(fragment.getActivity(), "Please clear cache and open again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError response) {
        // target must be the MutableLiveData; Volley delivers errors on the main thread by
        // default, as setValue requires.
        MutableLiveData mutableLiveData = (MutableLiveData) target;
        Intrinsics.checkNotNullParameter(mutableLiveData, "$mutableLiveData");
        mutableLiveData.setValue(null);
    }

    /**
     * Material's single-choice chip callback: passes the checked chip id on as a one-element list
     * (empty when none is checked).
     */
    @Override
    public final void onCheckedChanged(final ChipGroup chipGroup, final int checkedId) {
        ArrayList<Integer> checkedIds = new ArrayList<>();
        if (checkedId != View.NO_ID) {
            checkedIds.add(checkedId);
        }
        b(chipGroup, checkedIds);
    }

    /**
     * Maps the checked gender chip to a category: the label لڑکیاں gives "2", any other label
     * gives "1". An empty list throws at get(0), so the category is kept and names are reloaded.
     */
    public final void b(final ChipGroup chipGroup, final ArrayList arrayList) {
        final KidsNameActivity activity = (KidsNameActivity) this.target;
        int defaultValue = KidsNameActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
        try {
            final ActivityKidsNameBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View root = binding.genderChipGroup;
            final Object value = arrayList.get(0);
            Intrinsics.checkNotNullExpressionValue(value, "checkedIds[0]");
            final Chip chip = (Chip) root.findViewById(((Number) value).intValue());
            if (Intrinsics.areEqual(chip.getText().toString(), "لڑکیاں")) {
                activity.category = "2";
            } else {
                activity.category = "1";
            }
            // Unlike the letter handler in ChipCallbackWrapper, kidsNameMode is not cleared here;
            // the "-1" id alone makes KidsNameObserver replace the list.
            activity.loadNames("-1");
        } catch (final IndexOutOfBoundsException unused) {
            activity.loadNames("-1");
        }
    }

    public MultiListenerAdapter(Object obj) {
        this.target = obj;
    }
}
