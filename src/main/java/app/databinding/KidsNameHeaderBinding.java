/*
 * Gives typed access to the kids-names header's views; ActivityKidsNameBinding.bind creates it
 * from the header include's root. bind does all six lookups first. It returns a binding only when
 * none of them came back null, and otherwise throws rather than hand back partial references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberix.rahihijaziurducalender.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of the kids-names header include (kidsname_header): toolbar with back button,
 * heading and search icon.
 */
public final class KidsNameHeaderBinding {
    /**
     * The include's own root, which bind receives and casts to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final Toolbar commonToolbar;
    public final ImageView headerBack;
    public final TextView headerHeading;
    public final ConstraintLayout relativeLayout;
    public final ImageView searchIcon;
    public final AppBarLayout toolbarParent;

    public KidsNameHeaderBinding(ConstraintLayout rootView, Toolbar commonToolbar, ImageView headerBack, TextView headerHeading,
                                 ConstraintLayout relativeLayout, ImageView searchIcon, AppBarLayout toolbarParent) {
        this.rootView = rootView;
        this.commonToolbar = commonToolbar;
        this.headerBack = headerBack;
        this.headerHeading = headerHeading;
        this.relativeLayout = relativeLayout;
        this.searchIcon = searchIcon;
        this.toolbarParent = toolbarParent;
    }

    /**
     * Returns the include's root, which is the same view that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    public static KidsNameHeaderBinding bind(View rootView) {
        int id = R.id.common_toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        ImageView back = rootView.findViewById(id = R.id.header_back);
        TextView heading = rootView.findViewById(id = R.id.header_heading);
        ConstraintLayout relativeLayout = rootView.findViewById(id = R.id.relativeLayout);
        ImageView search = rootView.findViewById(id = R.id.search_icon);
        AppBarLayout toolbarParent = rootView.findViewById(id = R.id.toolbar_parent);
        // All six views are required; a single null result means no binding is returned.
        if (toolbar != null && back != null && heading != null && relativeLayout != null && search != null && toolbarParent != null) {
            // The cast requires the include's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new KidsNameHeaderBinding((ConstraintLayout) rootView, toolbar, back, heading, relativeLayout, search, toolbarParent);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
