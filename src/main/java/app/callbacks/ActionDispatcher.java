/*
 * Handles a tap on a row of the video list in VideoTutorialActivity by opening that row's URL with
 * an ACTION_VIEW intent. The constructor's target must be that activity.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cyberix.rahihijaziurducalender.activities.VideoTutorialActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.VideoItem;



import app.callbacks.ItemClickCallback;

/**
 * A video row click (VideoTutorialActivity): opens the video's URL. kind is not used.
 */
public final class ActionDispatcher implements ItemClickCallback {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onItemClick(int i) {
        VideoTutorialActivity activity = (VideoTutorialActivity) this.target;
        // Nothing happens while the activity's list is still null. An index past the end of a
        // non-null list throws from get.
        if (activity.videos != null) {
            List list = activity.videos;
            Uri uri = Uri.parse(((VideoItem) list.get(i)).url);
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }
}
