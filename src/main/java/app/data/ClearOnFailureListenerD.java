/*
 * Volley error listener that publishes null on its LiveData and ignores the error.
 * ArticleRepository passes it for article detail requests, so a failed detail load is seen as
 * null.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ClearOnFailureListenerD implements Response.ErrorListener {

    public final MutableLiveData result;

    public ClearOnFailureListenerD(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        result.setValue(null);
    }
}
