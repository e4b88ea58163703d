/*
 * Receives each KidsNameList emitted for KidsNameActivity and shows it in the recycler view. A
 * fresh load replaces the cached list and attaches a new KidsNameAdapter; a fresh load is one with
 * no cached list, no adapter, or a lastItemId of "-1". Any other load appends the new names to the
 * cached list and refreshes the existing adapter. A null value only hides the progress bar. The
 * choice between replace and append depends on the id fixed at construction, so the activity
 * builds a new observer whenever it needs a different id.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;

import java.util.List;

import app.databinding.ActivityKidsNameBinding;
import app.model.KidsNameList;
import app.ui.KidsNameAdapter;

public final class KidsNameObserver implements androidx.lifecycle.Observer {
    public final KidsNameActivity activity;
    /**
     * Id passed when the observer was built; the value "-1" forces the replace path.
     */
    public final String lastItemId;

    @Override // androidx.lifecycle.u_2
    public final void onChanged(Object obj) {
        final KidsNameList kidsNameList = (KidsNameList) obj;
        int defaultValue = KidsNameActivity.DEFAULT_VALUE;
        KidsNameActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        String lastItemId = this.lastItemId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastItemId, "$lastItemId");
        if (kidsNameList != null) {
            // For example, a chip change calls loadNames("-1") and lands here with "-1",
            // discarding old names; a load with another id, while a list and adapter exist, falls
            // to the append path.
            if (activity.kidsNameMode == null || activity.adapter == null || lastItemId.equals("-1")) {
                activity.kidsNameMode = kidsNameList;
                ActivityKidsNameBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.progressBar.setVisibility(View.GONE);
                // The adapter receives the cached kidsNameMode, and the append path later adds to
                // that object's names before notifying this same adapter.
                KidsNameAdapter adapter = new KidsNameAdapter(activity.kidsNameMode);
                activity.adapter = adapter;
                ActivityKidsNameBinding binding2 = activity.binding;
                if (binding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.recyclerView.setAdapter(adapter);
                return;
            }
            KidsNameList kidsNameList2 = activity.kidsNameMode;
            kotlin.jvm.internal.Intrinsics.checkNotNull(kidsNameList2);
            List<KidsNameList.KidsNameItem> list = kidsNameList2.names;
            List<KidsNameList.KidsNameItem> list2 = kidsNameList.names;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "projects.data");
            // Appends in place to the cached names, so that list must be mutable or addAll throws.
            list.addAll(list2);
            RecyclerView.Adapter adapter2 = activity.adapter;
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
                ActivityKidsNameBinding binding3 = activity.binding;
                if (binding3 != null) {
                    binding3.progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("kidsNameAdapter");
                throw null;
            }
        } else {
            // A null value leaves the cached list and adapter as they are and only stops the
            // spinner.
            ActivityKidsNameBinding binding4 = activity.binding;
            if (binding4 != null) {
                binding4.progressBar.setVisibility(View.GONE);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public KidsNameObserver(KidsNameActivity kidsNameActivity, String str) {
        this.activity = kidsNameActivity;
        this.lastItemId = str;
    }
}
