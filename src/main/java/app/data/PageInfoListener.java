/*
 * Volley success callback that converts the "data" array of a response into a QuraanParaResponse
 * of QuraanPdfItem entries with file name, page, para name and para number, then posts it.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.QuraanParaResponse;
import com.android.volley.Response;

public final class PageInfoListener implements Response.Listener {
    public final EmptyViewModelA viewModel;

    public final MutableLiveData liveData;

    @Override
    public final void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject)response;
        // Built before the null check, so a value is posted for every response: a null response
        // posts a QuraanParaResponse whose data was never assigned.
        QuraanParaResponse quraanParaResponse = new QuraanParaResponse();
        if (jSONObject != null) {
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                ArrayList<QuraanParaResponse.QuraanPdfItem> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    QuraanParaResponse.QuraanPdfItem quraanPdfItem = new QuraanParaResponse.QuraanPdfItem();
                    jSONObject = (JSONObject)jSONArray.get(i);
                    quraanPdfItem.fileName = jSONObject.getString("file_name");
                    quraanPdfItem.pageNo = jSONObject.getString("page_no");
                    quraanPdfItem.paraName = jSONObject.getString("para_name");
                    quraanPdfItem.paraNo = jSONObject.getString("para_no");
                    // surah_name and sno are not kept but must exist, since getString throws on a
                    // missing key and ends parsing.
                    jSONObject.getString("surah_name");
                    jSONObject.getString("sno");
                    arrayList.add(quraanPdfItem);
                }
                // Assigned only after every element parses; on a JSONException the response is
                // posted without data, dropping elements already read.
                quraanParaResponse.data = arrayList;
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        this.liveData.setValue(quraanParaResponse);
    }

    public PageInfoListener(EmptyViewModelA emptyViewModelA, MutableLiveData mutableLiveData) {
        this.viewModel = emptyViewModelA;
        this.liveData = mutableLiveData;
    }
}
