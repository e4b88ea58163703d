/*
 * Inflates layoutId with the LayoutInflater of the parent's context, so the row picks up that
 * context's theme.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list row layout with the inflater of the given parent's context (used by the list
 * adapters under all of its import names).
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // Passing the parent as root with attachToRoot false gives the row the parent's layout
        // params without adding it, which is what a RecyclerView needs from onCreateViewHolder.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
