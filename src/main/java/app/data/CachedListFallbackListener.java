/*
 * Volley error callback that answers any failure by posting the result of
 * DuaViewModel.parseDuaGroups called with a null JSON object, so the LiveData still receives
 * whatever that parser yields without server data.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class CachedListFallbackListener implements Response.ErrorListener {
    public final DuaViewModel repository;

    public final MutableLiveData liveData;

    @Override
    public final void onErrorResponse(VolleyError error) {
        MutableLiveData mutableLiveData = this.liveData;
        DuaViewModel duaViewModel = this.repository;

        // The VolleyError itself is never inspected; every kind of failure leads to this same
        // call.
        ArrayList arrayList = DuaViewModel.parseDuaGroups(duaViewModel, null);
        mutableLiveData.setValue(arrayList);
    }

    public CachedListFallbackListener(DuaViewModel duaViewModel, MutableLiveData mutableLiveData) {
        this.repository = duaViewModel;
        this.liveData = mutableLiveData;
    }
}
