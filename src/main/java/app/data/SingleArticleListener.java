/*
 * Parses one article's detail, where "data" is a single object rather than an array. It is wrapped
 * into a one-element list inside an ArticleResponse and, unlike the list parsers, includes the
 * content. A null response publishes null.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.model.ArticleResponse;
import com.android.volley.Response;

public final class SingleArticleListener implements Response.Listener {

    /**
     * Stored by the constructor but not read in onResponse.
     */
    public final ArticleRepository owner;
    public final MutableLiveData result;

    public SingleArticleListener(ArticleRepository owner, MutableLiveData result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            result.setValue(null);
            return;
        }

        ArticleResponse dataList = new ArticleResponse();

        // A missing field throws before the list is assigned. The exception is only logged, and
        // the ArticleResponse is still published with data unset.
        try {
            JSONObject data = response.getJSONObject("data");
            ArrayList<ArticleResponse.ArticleItem> items = new ArrayList<>();

            ArticleResponse.ArticleItem model = new ArticleResponse.ArticleItem();

            model.content = data.getString("content");
            model.sno = data.getString("sno");
            model.title = data.getString("title");
            model.image = data.getString("image");
            model.date = data.getString("published_date");
            items.add(model);

            dataList.data = items;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        result.setValue(dataList);
    }
}
