/*
 * Volley error handler for the khutba request that publishes a parsed empty group list.
 */
package app.data;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class KhutbaErrorListener implements Response.ErrorListener {
    public final DuaViewModel repository;
    public final MutableLiveData result;

    public KhutbaErrorListener(DuaViewModel duaViewModel, MutableLiveData mutableLiveData) {
        this.repository = duaViewModel;
        this.result = mutableLiveData;
    }

    @Override // network.RequestHelper.ResultCallback
    public final void onErrorResponse(VolleyError apiResult) {
        // parseDuaGroups returns an empty list for null input, so observers receive an empty list
        // rather than null on failure.
        ArrayList arrayList = DuaViewModel.parseDuaGroups(repository, null);
        this.result.setValue(arrayList);
    }
}
