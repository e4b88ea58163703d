/*
 * Handles the Manzil data result for ManzilActivity. A non-null response is cached as JSON under
 * manzil_one, and its first item's content and introduction are passed to showContent. A null
 * response hides the progress bar and shows a toast carrying the message of the JSONException
 * supplied at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.cyberix.rahihijaziurducalender.activities.ManzilActivity;

import java.util.List;

import org.json.JSONException;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.model.ManzilResponse;
import app.core.AppPreferences;

public final class ManzilDataObserver implements Observer {
    public final ManzilActivity activity;
    /**
     * Used only for its message in the failure toast; a null value fails the checkNotNull at the
     * start of onChanged.
     */
    public final JSONException error;

    public ManzilDataObserver(ManzilActivity manzilActivity, JSONException jSONException) {
        this.activity = manzilActivity;
        this.error = jSONException;
    }

    @Override
    public final void onChanged(Object obj) {
        ManzilResponse manzilResponse = (ManzilResponse) obj;
        int i10 = ManzilActivity.DEFAULT_VALUE;
        ManzilActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Throwable e10 = this.error;
        Intrinsics.checkNotNullParameter(e10, "$e");
        if (manzilResponse != null) {
            // The response is cached before its items are checked, so a response with no items is
            // still stored.
            AppPreferences.getInstance().putString("manzil_one", new Gson().toJson(manzilResponse));
            List<ManzilResponse.IntroductionItem> list = manzilResponse.items;
            // With no items nothing is shown and the progress bar is left as it was.
            if (list != null && list.size() > 0) {
                String str = manzilResponse.items.get(0).content;
                Intrinsics.checkNotNullExpressionValue(str, "projects.data.get(0).content");
                String str2 = manzilResponse.items.get(0).introduction;
                Intrinsics.checkNotNullExpressionValue(str2, "projects.data.get(0).introduction");
                this$0.showContent(str, str2);
                return;
            }
            return;
        }
        View view = this$0.progressBar;
        Intrinsics.checkNotNull(view);
        view.setVisibility(8);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this$0, "Please check your internet connectivity " + e10.getMessage(), 1).show();
    }
}
