/*
 * Volley success callback that maps the "data" array of a JSON response into an
 * ImageBlocksResponse of ImageBlock entries and posts it to the LiveData.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ImageBlocksResponse;
import com.android.volley.Response;

public final class BlockListListener implements Response.Listener {
    public final TertiaryViewModel viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject)response;
        if (jSONObject != null) {
            // Created before the try block so that it is still posted when parsing throws, just
            // without items assigned.
            ImageBlocksResponse imageBlocksResponse = new ImageBlocksResponse();
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<ImageBlocksResponse.ImageBlock> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    jSONObject = (JSONObject)jSONArray.get(i);
                    ImageBlocksResponse.ImageBlock imageBlock = new ImageBlocksResponse.ImageBlock();
                    imageBlock.block = jSONObject.getString("block");
                    // The blockid value is not stored, but getString still throws when the key is
                    // missing, which ends the loop.
                    jSONObject.getString("blockid");
                    arrayList.add(imageBlock);
                }
                // Items are attached only after the whole array parses; if the second element
                // lacks "block", the already parsed first block is dropped too.
                imageBlocksResponse.items = arrayList;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            this.liveData.setValue(imageBlocksResponse);
        }
    }

    public BlockListListener(TertiaryViewModel tertiaryViewModel, MutableLiveData mutableLiveData) {
        this.viewModel = tertiaryViewModel;
        this.liveData = mutableLiveData;
    }
}
