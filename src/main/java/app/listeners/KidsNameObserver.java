package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.activities.KidsNameActivity;

import java.util.List;

import app.databinding.ActivityKidsNameBinding;
import app.model.KidsNameList;
import app.ui.KidsNameAdapter;

/**
 * lastItemId "-1", or a missing list or adapter, replaces the shown list. Any other id appends the
 * new page to the current one.
 */
public final class KidsNameObserver implements androidx.lifecycle.u_2 {
    public final KidsNameActivity activity;
    public final String lastItemId;

    @Override // androidx.lifecycle.u_2
    public final void b(Object obj) {
        final KidsNameList kidsNameList = (KidsNameList) obj;
        int defaultValue = KidsNameActivity.DEFAULT_VALUE;
        KidsNameActivity activity = this.activity;
        yb.i_2.f("this$0", activity);
        String lastItemId = this.lastItemId;
        yb.i_2.f("$lastItemId", lastItemId);
        // A null result only hides the progress bar, and the current list stays.
        if (kidsNameList != null) {
            if (activity.kidsNameMode == null || activity.adapter == null || lastItemId.equals("-1")) {
                activity.kidsNameMode = kidsNameList;
                ActivityKidsNameBinding binding = activity.binding;
                if (binding == null) {
                    yb.i_2.k("binding");
                    throw null;
                }
                binding.progressBar.setVisibility(View.GONE);
                // A fresh adapter is built over the new list and set on the recycler view.
                KidsNameAdapter adapter = new KidsNameAdapter(activity.kidsNameMode);
                activity.adapter = adapter;
                ActivityKidsNameBinding binding2 = activity.binding;
                if (binding2 == null) {
                    yb.i_2.k("binding");
                    throw null;
                }
                binding2.recyclerView.setAdapter(adapter);
                return;
            }
            KidsNameList kidsNameList2 = activity.kidsNameMode;
            yb.i_2.c(kidsNameList2);
            List<KidsNameList.KidsNameItem> list = kidsNameList2.data;
            List<KidsNameList.KidsNameItem> list2 = kidsNameList.data;
            yb.i_2.e("projects.data", list2);
            // New items are added to the stored list in place, and nothing removes duplicates, so
            // a page delivered twice appears twice.
            list.addAll(list2);
            RecyclerView.Adapter adapter2 = activity.adapter;
            if (adapter2 != null) {
                // The full data set is redrawn after every appended page.
                adapter2.notifyDataSetChanged();
                ActivityKidsNameBinding binding3 = activity.binding;
                if (binding3 != null) {
                    binding3.progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    yb.i_2.k("binding");
                    throw null;
                }
            } else {
                yb.i_2.k("kidsNameAdapter");
                throw null;
            }
        } else {
            ActivityKidsNameBinding binding4 = activity.binding;
            if (binding4 != null) {
                binding4.progressBar.setVisibility(View.GONE);
            } else {
                yb.i_2.k("binding");
                throw null;
            }
        }
    }

    public KidsNameObserver(KidsNameActivity kidsNameActivity, String str) {
        this.activity = kidsNameActivity;
        this.lastItemId = str;
    }
}
