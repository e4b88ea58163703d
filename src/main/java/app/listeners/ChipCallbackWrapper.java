package app.listeners;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.databinding.ActivityKidsNameBinding;

/**
 * Like MultiListenerAdapter, each method casts target to its own type, so an instance serves only
 * one interface.
 */
public final class ChipCallbackWrapper implements ChipGroup.d_2, m4.t_2.a_2, p9.a_2.a_3 {
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        m4.t_2 processor = (m4.t_2) this.target;
        Cursor cursor = (Cursor) obj;
        final c4.b_2 logger = m4.t_2.v;
        processor.getClass();
        while (cursor.moveToNext()) {
            final int id_res = cursor.getInt(0);
            final String id_res2 = cursor.getString(1);
            processor.c(id_res, i4.c_2.a_2.MAX_RETRIES_REACHED, id_res2);
        }
        return null;
    }

    @Override
    public final void b(final ChipGroup chipGroup, final ArrayList arrayList) {
        final KidsNameActivity activity = (KidsNameActivity) this.target;
        int defaultValue = KidsNameActivity.DEFAULT_VALUE;
        yb.i_2.f("this$0", activity);
        yb.i_2.f("<anonymous parameter 0>", chipGroup);
        // With no chip checked, get(0) throws, and names reload with the previous filter.
        try {
            final ActivityKidsNameBinding binding = activity.binding;
            if (binding == null) {
                yb.i_2.k("binding");
                throw null;
            }
            final View root = binding.letterChipGroup;
            final Object value = arrayList.get(0);
            yb.i_2.e("checkedIds[0]", value);
            String str = ((Chip) root.findViewById(((Number) value).intValue())).getText().toString();
            if (str.equals("الف")) {
                str = "ا";
            }
            activity.name = str;
            // Clearing kidsNameMode makes KidsNameObserver replace the list instead of appending
            // to it.
            activity.kidsNameMode = null;
            activity.loadNames("-1");
        } catch (final IndexOutOfBoundsException unused) {
            activity.loadNames("-1");
        }
    }

    @Override
    public final void c(p9.b_2 provider) {
        t8.a_2 holder = (t8.a_2) this.target;
        holder.getClass();
        final androidx.activity.r_2 logger = androidx.activity.r_2.A;
        logger.h("AnalyticsConnector now available.");
        o8.a_2 analytics = (o8.a_2) provider.get();
        androidx.lifecycle.s_2 listener = new androidx.lifecycle.s_2(19, analytics);
        t8.b_2 crashlyticsInterop = new t8.b_2();
        o8.b_2 registration = analytics.b("clx", crashlyticsInterop);
        if (registration == null) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = analytics.b("crash", crashlyticsInterop);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            logger.h("Registered Firebase Analytics listener.");
            i2.m_2 callbackAdapter = new i2.m_2();
            v8.c_2 listenerAdapter = new v8.c_2(listener, TimeUnit.MILLISECONDS);
            // Under the holder's lock, items already in holder.c go into the new callback adapter
            // before both fields on the holder and the interop are set.
            synchronized (holder) {
                for (w8.a_2 pending : (ArrayList<w8.a_2>) holder.c) {
                    callbackAdapter.b(pending);
                }
                crashlyticsInterop.b = callbackAdapter;
                crashlyticsInterop.a = listenerAdapter;
                holder.b = callbackAdapter;
                holder.a = listenerAdapter;
            }
            return;
        }
        logger.n("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    public ChipCallbackWrapper(Object obj) {
        this.target = obj;
    }
}
