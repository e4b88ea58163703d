package app.data;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel subclass with no fields or methods of its own.
 */
public final class EmptyViewModelI extends ViewModel {
}
