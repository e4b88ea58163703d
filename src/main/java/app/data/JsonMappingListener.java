/*
 * Volley success callback that posts NotificationListRepository.parseNotifications of a non-null
 * JSON response, or null for a null response, to the held LiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;

public final class JsonMappingListener implements Response.Listener {
    public final MutableLiveData liveData;

    public final NotificationListRepository owner;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        MutableLiveData mutableLiveData = this.liveData;
        // These checks throw at call time if the listener was built with a null LiveData or
        // repository, before anything is posted.
        Intrinsics.checkNotNullParameter(mutableLiveData, "$mutableLiveData");
        NotificationListRepository notificationListRepository = this.owner;
        Intrinsics.checkNotNullParameter(notificationListRepository, "this$0");
        mutableLiveData.setValue(jSONObject != null ? NotificationListRepository.parseNotifications(jSONObject) : null);
    }

    public JsonMappingListener(MutableLiveData mutableLiveData, NotificationListRepository notificationListRepository) {
        this.liveData = mutableLiveData;
        this.owner = notificationListRepository;
    }
}
