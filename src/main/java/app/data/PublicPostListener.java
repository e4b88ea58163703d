/*
 * Volley success callback that maps the "data" array of a public post response into a PostFeed of
 * PostItem entries and posts it, or posts null when the response is null.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PostFeed;
import com.android.volley.Response;

public final class PublicPostListener implements Response.Listener {
    public final PublicPostViewModel viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object object) {
        JSONObject jSONObject = (JSONObject) object;
        MutableLiveData mutableLiveData = this.liveData;
        if (jSONObject != null) {
            PostFeed postFeed = new PostFeed();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<PostFeed.PostItem> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    jSONObject = (JSONObject) jSONArray.get(i);
                    PostFeed.PostItem postItem = new PostFeed.PostItem();
                    // content maps to text, name to userName, submitted_date to date and
                    // view_count to views; all are kept as strings.
                    postItem.articleId = jSONObject.getString("article_id");
                    postItem.text = jSONObject.getString("content");
                    postItem.userName = jSONObject.getString("name");
                    postItem.date = jSONObject.getString("submitted_date");
                    postItem.views = jSONObject.getString("view_count");
                    arrayList.add(postItem);
                }
                // Set only after the whole array parses; on a JSONException the PostFeed is still
                // posted, but without data, so one bad element hides every post.
                postFeed.data = arrayList;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            mutableLiveData.setValue(postFeed);
        } else {
            // A null response posts null, the same value NullResultErrorListener posts on failure,
            // so observers handle both alike.
            mutableLiveData.setValue(null);
        }
    }

    public PublicPostListener(PublicPostViewModel viewModel, MutableLiveData mutableLiveData) {
        this.viewModel = viewModel;
        this.liveData = mutableLiveData;
    }
}
