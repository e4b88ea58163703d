/*
 * Turns a tap in the letter chip group of KidsNameActivity into a name filter and reloads the name
 * list. onCheckedChanged wraps the checked chip id in a list, and b reads that chip's label and
 * stores it as the activity's name. b then clears the cached list and calls loadNames with "-1".
 * The label الف is replaced by ا before it is stored.
 */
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

public final class ChipCallbackWrapper implements ChipGroup.OnCheckedChangeListener {
    /**
     * Must hold a KidsNameActivity; b casts it on every call.
     */
    public final Object target;

    /**
     * Callers may pass an empty list; get(0) then throws IndexOutOfBoundsException, and the catch
     * reloads without touching name or kidsNameMode.
     */
    public final void b(final ChipGroup chipGroup, final ArrayList arrayList) {
        final KidsNameActivity activity = (KidsNameActivity) this.target;
        int defaultValue = KidsNameActivity.DEFAULT_VALUE;
        try {
            final ActivityKidsNameBinding binding = activity.binding;
            // An unset binding throws UninitializedPropertyAccessException, which this method does
            // not catch.
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View root = binding.letterChipGroup;
            final Object value = arrayList.get(0);
            String str = ((Chip) root.findViewById(((Number) value).intValue())).getText().toString();
            if (str.equals("الف")) {
                str = "ا";
            }
            activity.name = str;
            // Clearing kidsNameMode, together with the "-1" id, makes KidsNameObserver build a new
            // adapter instead of appending to the old names.
            activity.kidsNameMode = null;
            activity.loadNames("-1");
        } catch (final IndexOutOfBoundsException unused) {
            activity.loadNames("-1");
        }
    }

    /**
     * Material's ChipGroup reports the one checked chip id (View.NO_ID when none is checked); b
     * takes the checked ids as a list, so an empty list keeps the previous filter.
     */
    @Override
    public final void onCheckedChanged(final ChipGroup chipGroup, final int checkedId) {
        final ArrayList checkedIds = new ArrayList();
        if (checkedId != View.NO_ID) {
            checkedIds.add(checkedId);
        }
        b(chipGroup, checkedIds);
    }

    public ChipCallbackWrapper(Object obj) {
        this.target = obj;
    }
}
