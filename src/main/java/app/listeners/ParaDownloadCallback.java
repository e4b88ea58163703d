package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// A page image that failed (after the request's own retries) stops the download: the loading bar
// is hidden so the para can be tapped again, instead of requesting the same page without end.
public final class ParaDownloadCallback implements Response.ErrorListener {

	/**
	 * These values are captured at request time and passed unchanged to loadPara.
	 */
	public final QuraanPDFParaList activity;
	public final String imageUrl;
	public final String paraname;
	public final String parano;
	public final String pageno;
	public final int paraIndex;

	public ParaDownloadCallback(QuraanPDFParaList activity, String imageUrl, String paraname, String parano, String pageno, int paraIndex) {
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.paraname = paraname;
		this.parano = parano;
		this.pageno = pageno;
		this.paraIndex = paraIndex;
	}

	@Override
	public final void onErrorResponse(VolleyError result) {
		activity.progressBar.setVisibility(android.view.View.GONE);
	}
}
