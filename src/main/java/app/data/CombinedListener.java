/*
 * Volley JSON success callback that posts NotificationListRepository.parseNotifications of the
 * response to a LiveData, or null when the response itself is null.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedListener implements Response.Listener<JSONObject> {
    public final Object liveData;
    public final Object owner;

    @Override
    public final void onResponse(JSONObject obj) {
        // Both fields are typed Object, so these casts throw ClassCastException if the constructor
        // got arguments of other types, and the checks below throw if either one is null.
        MutableLiveData mutableLiveData = (MutableLiveData) this.liveData;
        NotificationListRepository notificationListRepository = (NotificationListRepository) this.owner;
        JSONObject jSONObject = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(mutableLiveData, "$mutableLiveData");
        Intrinsics.checkNotNullParameter(notificationListRepository, "this$0");
        mutableLiveData.setValue(jSONObject != null ? NotificationListRepository.parseNotifications(jSONObject) : null);
    }

    public CombinedListener(Object obj, Object obj2) {
        this.liveData = obj;
        this.owner = obj2;
    }
}
