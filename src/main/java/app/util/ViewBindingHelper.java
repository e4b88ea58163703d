/*
 * Finds a view under rootView by id and returns null when no view in that tree has it.
 */
package app.util;

import android.view.View;

/** Looks up a view of an inflated layout for the view bindings (null when the layout lacks it). */
public final class ViewBindingHelper {
    private ViewBindingHelper() {
    }

    public static View findView(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
