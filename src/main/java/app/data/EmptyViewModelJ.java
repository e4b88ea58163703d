package app.data;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel subclass with no state or behaviour beyond the base class.
 */
public final class EmptyViewModelJ extends ViewModel {
}
