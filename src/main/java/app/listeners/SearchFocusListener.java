/*
 * Clears the article search field's hint while it has focus and puts back the search_hint string
 * when focus leaves; if the field is null, either focus change does nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.cyberix.rahihijaziurducalender.R;
import com.cyberix.rahihijaziurducalender.activities.ArticleSearchActivity;

import app.format.LocaleHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final ArticleSearchActivity activity;

    @Override
    public final void onFocusChange(View view, boolean bl2) {
        int n = ArticleSearchActivity.DEFAULT_VALUE;
        ArticleSearchActivity articleSearchActivity = this.activity;
        Intrinsics.checkNotNullParameter(articleSearchActivity, "this$0");
        TextView searchKeyEditText = articleSearchActivity.searchEditText;
        if (bl2) {
            if (searchKeyEditText == null) {
                return;
            }
            searchKeyEditText.setHint("");
        } else {
            if (searchKeyEditText == null) {
                return;
            }
            // The hint is read from the resources of the context returned by
            // LocaleHelper.wrapContext, not from the activity's own resources.
            searchKeyEditText.setHint(LocaleHelper.wrapContext(articleSearchActivity).getResources().getString(R.string.search_hint));
        }
    }

    public SearchFocusListener(ArticleSearchActivity activity) {
        this.activity = activity;
    }
}
