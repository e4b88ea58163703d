/*
 * Parses an article list response into an ArticleResponse of ArticleItems holding serial number,
 * title, image and published date, and publishes it on the given LiveData. The code matches
 * ArticleListListener except that its owner is an EmptyViewModelH. A null response publishes null.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.model.ArticleResponse;
import com.android.volley.Response;

public final class ArticleListParser implements Response.Listener {

    /**
     * Kept from the constructor; onResponse does not use it.
     */
    public final EmptyViewModelH owner;
    public final MutableLiveData result;

    public ArticleListParser(EmptyViewModelH owner, MutableLiveData result) {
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

        // A JSONException from any element is only logged. The ArticleResponse is still published,
        // with data left unassigned.
        try {
            JSONArray data = response.getJSONArray("data");
            ArrayList<ArticleResponse.ArticleItem> items = new ArrayList<>();

            for (int i = 0; i < data.length(); i++) {

                JSONObject parent = (JSONObject) data.get(i);
                ArticleResponse.ArticleItem model = new ArticleResponse.ArticleItem();

                model.sno = parent.getString("sno");
                model.title = parent.getString("title");
                model.image = parent.getString("image");
                model.date = parent.getString("published_date");
                items.add(model);
            }

            dataList.data = items;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Published on the main thread, where Volley delivers responses by default.
        result.setValue(dataList);
    }
}
