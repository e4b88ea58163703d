/*
 * Volley success callback that builds a list of VideoItem objects (URL, heading, thumbnail) from
 * the response's "data" array and posts it, posting null for a null response.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.VideoItem;
import com.android.volley.Response;

public final class VideoListListener implements Response.Listener {
    public final DuaStateViewModel viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject)response;
        MutableLiveData mutableLiveData = this.liveData;
        if (jSONObject != null) {
            // The list is posted even after a JSONException, keeping items parsed before the
            // failing element; an empty "data" array posts an empty list.
            ArrayList arrayList = new ArrayList();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    jSONObject = (JSONObject)jSONArray.get(i);
                    VideoItem videoItem = new VideoItem();
                    // video_url, video_heading and thumbnail are all required; a missing one
                    // throws and stops the loop.
                    videoItem.url = jSONObject.getString("video_url");
                    videoItem.heading = jSONObject.getString("video_heading");
                    videoItem.thumbnail = jSONObject.getString("thumbnail");
                    arrayList.add(videoItem);
                }
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            mutableLiveData.setValue(arrayList);
        } else {
            mutableLiveData.setValue(
                    null);
        }
    }

    public VideoListListener(DuaStateViewModel duaStateViewModel, MutableLiveData mutableLiveData) {
        this.viewModel = duaStateViewModel;
        this.liveData = mutableLiveData;
    }
}
