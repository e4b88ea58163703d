package app.data;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel with no members; WordListListener keeps one as its owner.
 */
public final class EmptyViewModelC extends ViewModel {
}
