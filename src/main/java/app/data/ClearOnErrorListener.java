/*
 * Volley error listener that publishes null on its LiveData and drops the error. An observer
 * therefore sees a failed request as a null value. ArticleRepository uses it for list requests.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ClearOnErrorListener implements Response.ErrorListener {

    public final MutableLiveData result;

    public ClearOnErrorListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        result.setValue(null);
    }
}
