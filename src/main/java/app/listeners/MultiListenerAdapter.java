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
import app.network.QuranParaClient;

/**
 * Each method casts target to a different type, so an instance works only for the interface whose
 * method matches the object it was built with.
 */
public final class MultiListenerAdapter implements ChipGroup.d_2, ItemClickCallback, c3.r_2.a_2, n4.b_2.a_2, v8.a_2, c4.e {
    public final Object target;

    @Override
    public final void A(Bundle bundle) {
        ((t8.a_2) target).a.A(bundle);
    }

    @Override
    public final void onItemClick(int position) {
        QuraanParaListFragment fragment = (QuraanParaListFragment) this.target;
        final int defaultValue = QuraanParaListFragment.DEFAULT_VALUE;
        yb.i_2.f("this$0", fragment);
        View loadingBar = fragment.loadingBar;
        yb.i_2.c(loadingBar);
        // Runs only while the loading bar is GONE (8). Taps made while a para is loading are
        // ignored, and the bar is shown before the lookup.
        if (loadingBar.getVisibility() == 8) {
            View loadingBar2 = fragment.loadingBar;
            yb.i_2.c(loadingBar2);
            loadingBar2.setVisibility(View.VISIBLE);
            // A NullPointerException hides the progress. An IllegalStateException shows a toast
            // and leaves the bar as it is.
            try {
                // The cache key is "para_no" followed by the position, so position 3 looks up
                // "para_no3".
                final Boolean cached = AppDatabase.getInstance(fragment.getContext()).getParaDao().isParaAvailable("para_no" + position);
                yb.i_2.e("getDatabase(context).par\u2026lable(\"para_no$position\")", cached);
                // Cached content is shown directly. Otherwise the para is fetched when a
                // connection exists, or the progress is hidden.
                if (cached) {
                    fragment.onParaContentLoaded(AppDatabase.getInstance(fragment.getContext()).getParaDao().getPara("para_no" + position).content, position);
                } else if (PrayerTimeUtils.isConnected(fragment.getContext())) {
                    QuranParaClient apiClient = fragment.responseCallback;
                    yb.i_2.c(apiClient);
                    apiClient.fetchQuranPara(fragment.getContext(), position);
                    QuranParaClient client = fragment.responseCallback;
                    yb.i_2.c(client);
                    // The fragment is attached to the client only after the fetch has started, and
                    // under the client's lock.
                    synchronized (client) {
                        client.quranView = fragment;
                    }
                } else {
                    fragment.hideProgress();
                }
            } catch (NullPointerException unused) {
                fragment.hideProgress();
            } catch (IllegalStateException unused2) {
                Toast.makeText(fragment.j(), "Please clear cache and open again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void a(c3.w_2 response) {
        androidx.lifecycle.t_2 mutableLiveData = (androidx.lifecycle.t_2) target;
        yb.i_2.f("$mutableLiveData", mutableLiveData);
        // The response is ignored, and the live data is always set to null.
        mutableLiveData.j(null);
    }

    @Override
    public final Object apply(Object obj) {
        na.j_2 eventLogger = (na.j_2) target;
        na.r_2 sessionEvent = (na.r_2) obj;
        eventLogger.getClass();
        k9.d_2 encoder = na.s_2.a;
        encoder.getClass();
        final StringWriter stringWriter = new StringWriter();
        // An IOException while encoding is ignored, so whatever was written before it is returned,
        // possibly an empty string.
        try {
            encoder.a(sessionEvent, stringWriter);
        } catch (final IOException unused) {
        }
        String stringWriter2 = stringWriter.toString();
        yb.i_2.e("SessionEvents.SESSION_EVENT_ENCODER.encode(value)", stringWriter2);
        Log.d("EventGDTLogger", "Session Event: ".concat(stringWriter2));
        final byte[] bytes = stringWriter2.getBytes(fc.a_2.a);
        yb.i_2.e("this as java.lang.String).getBytes(charset)", bytes);
        return bytes;
    }

    @Override
    public final void b(final ChipGroup chipGroup, final ArrayList arrayList) {
        final KidsNameActivity activity = (KidsNameActivity) this.target;
        int defaultValue = KidsNameActivity.DEFAULT_VALUE;
        yb.i_2.f("this$0", activity);
        yb.i_2.f("<anonymous parameter 0>", chipGroup);
        // With no chip checked, get(0) throws, and names reload with the category left unchanged.
        try {
            final ActivityKidsNameBinding binding = activity.binding;
            if (binding == null) {
                yb.i_2.k("binding");
                throw null;
            }
            final View root = binding.genderChipGroup;
            final Object value = arrayList.get(0);
            yb.i_2.e("checkedIds[0]", value);
            final Chip chip = (Chip) root.findViewById(((Number) value).intValue());
            if (yb.i_2.a(chip.getText().toString(), "لڑکیاں")) {
                activity.category = "2";
            } else {
                activity.category = "1";
            }
            // "-1" is the value KidsNameObserver checks to replace the list rather than append to
            // it.
            activity.loadNames("-1");
        } catch (final IndexOutOfBoundsException unused) {
            activity.loadNames("-1");
        }
    }

    public MultiListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object f() {
        return ((m4.c_2) this.target).f();
    }
}
