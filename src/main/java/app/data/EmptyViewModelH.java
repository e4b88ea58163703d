package app.data;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel with no members; ArticleListParser keeps one as its owner.
 */
public final class EmptyViewModelH extends ViewModel {
}
