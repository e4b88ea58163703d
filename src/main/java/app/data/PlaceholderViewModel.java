/*
 * Empty ViewModel; HadeesListener requires a non-null instance of it.
 */
package app.data;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {

    public PlaceholderViewModel() {
    }

}
