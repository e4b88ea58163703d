/*
 * Empty ViewModel; BlockListListener keeps a reference to one.
 */
package app.data;

import androidx.lifecycle.ViewModel;

public final class TertiaryViewModel extends ViewModel {

    public TertiaryViewModel() {
    }

}
