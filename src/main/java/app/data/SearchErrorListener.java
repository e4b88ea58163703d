/*
 * Prints the error message to standard output, then publishes null on the LiveData so the search
 * observer sees the failure as a null value.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SearchErrorListener implements Response.ErrorListener {

    public final MutableLiveData result;

    public SearchErrorListener(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        System.out.println("Search Result Error " + error.getMessage());
        result.setValue(null);
    }
}
