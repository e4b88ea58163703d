/*
 * Volley error callback that replaces a failure with the result of DuaViewModel.parseDuaGroups
 * given a null JSON object, posting that result to the held LiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class FallbackErrorListener implements Response.ErrorListener {
    public final DuaViewModel repository;

    public final MutableLiveData liveData;

    @Override
    public final void onErrorResponse(VolleyError error) {
        MutableLiveData mutableLiveData = this.liveData;
        DuaViewModel duaViewModel = this.repository;

        // The error is not examined, so timeouts, server errors and parse errors all take this
        // same path.
        ArrayList arrayList = DuaViewModel.parseDuaGroups(duaViewModel, null);
        mutableLiveData.setValue(arrayList);
    }

    public FallbackErrorListener(DuaViewModel duaViewModel, MutableLiveData mutableLiveData) {
        this.repository = duaViewModel;
        this.liveData = mutableLiveData;
    }
}
