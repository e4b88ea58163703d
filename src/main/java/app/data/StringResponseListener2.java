/*
 * Volley success callback that posts the raw string reply, as sent by PublicPostRequest, to the
 * held LiveData; the cast throws if the response is not a String.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;

public final class StringResponseListener2 implements Response.Listener {
    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object object) {
        String string = (String)object;
        this.liveData.setValue(string);
    }

    public StringResponseListener2(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }
}
