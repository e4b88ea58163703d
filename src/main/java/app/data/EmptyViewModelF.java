package app.data;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel with no members; CitySearchListener keeps one as its owner.
 */
public final class EmptyViewModelF extends ViewModel {
}
