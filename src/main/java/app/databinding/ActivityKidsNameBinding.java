/*
 * Holds typed references to the kids-names screen's views so callers avoid repeated findViewById
 * calls. inflate creates the layout and passes its root to bind. bind looks up the header include
 * first, then the four required views, and builds the binding only when every lookup succeeded.
 * The header's own views are bound by KidsNameHeaderBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding of layout activity_kids_name (KidsNameActivity): the category chips, the letter
 * chips, the header include, the progress bar and the list. genderChipGroup, letterChipGroup,
 * progressBar and recyclerView are the same views under the names the listeners use.
 */
public final class ActivityKidsNameBinding {
    public final ConstraintLayout rootView;
    public final ChipGroup categoryChipsGroup;
    public final ChipGroup chipsPrograms;
    public final KidsNameHeaderBinding kidsnameHeaderInclude;
    public final ProgressBar kidsnameProgressBar;
    public final RecyclerView kidsnameRecycleview;
    public final ChipGroup genderChipGroup;
    public final ChipGroup letterChipGroup;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ActivityKidsNameBinding(ConstraintLayout rootView, ChipGroup categoryChipsGroup, ChipGroup chipsPrograms,
                                   KidsNameHeaderBinding kidsnameHeaderInclude, ProgressBar kidsnameProgressBar,
                                   RecyclerView kidsnameRecycleview) {
        this.rootView = rootView;
        this.categoryChipsGroup = categoryChipsGroup;
        this.chipsPrograms = chipsPrograms;
        this.kidsnameHeaderInclude = kidsnameHeaderInclude;
        this.kidsnameProgressBar = kidsnameProgressBar;
        this.kidsnameRecycleview = kidsnameRecycleview;
        // The alias pairs are genderChipGroup = categoryChipsGroup, letterChipGroup =
        // chipsPrograms, progressBar = kidsnameProgressBar and recyclerView = kidsnameRecycleview.
        // A view set through one name is changed under the other as well.
        this.genderChipGroup = categoryChipsGroup;
        this.letterChipGroup = chipsPrograms;
        this.progressBar = kidsnameProgressBar;
        this.recyclerView = kidsnameRecycleview;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityKidsNameBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // getRoot() itself, for example by passing it to setContentView.
        return bind(inflater.inflate(R.layout.activity_kids_name, null, false));
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    public static ActivityKidsNameBinding bind(View rootView) {
        // id is reassigned at each lookup so that, on failure, the exception can name the id it
        // last tried.
        int id = R.id.kidsname_header_include;
        View header = rootView.findViewById(id);
        // Without the header include, none of the other lookups run and the error names the
        // header's id.
        if (header != null) {
            ChipGroup categoryChipsGroup = rootView.findViewById(id = R.id.category_chips_group);
            ChipGroup chipsPrograms = rootView.findViewById(id = R.id.chipsPrograms);
            ProgressBar progressBar = rootView.findViewById(id = R.id.kidsname_progressBar);
            RecyclerView recyclerView = rootView.findViewById(id = R.id.kidsname_recycleview);
            // All four views must be found. A single missing view throws instead of returning a
            // partial binding.
            if (categoryChipsGroup != null && chipsPrograms != null && progressBar != null && recyclerView != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here with ClassCastException.
                return new ActivityKidsNameBinding((ConstraintLayout) rootView, categoryChipsGroup, chipsPrograms,
                        KidsNameHeaderBinding.bind(header), progressBar, recyclerView);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
