/*
 * Empty ViewModel with no state or methods of its own.
 */
package app.data;

import androidx.lifecycle.ViewModel;

public final class SecondaryViewModel extends ViewModel {

    public SecondaryViewModel() {
    }

}
