package app.listeners;

import com.cyberix.rahihijaziurducalender.activities.QuraanPDFParaList;

import network.ApiResponse;
import network.RequestHelper;

// Loads the para page again when the request reports back.
public final class ParaDownloadCallback implements RequestHelper.ResultCallback {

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
	public final void onResult(ApiResponse result) {
		// The result is ignored, so loadPara runs on every report, success or failure.
		activity.loadPara(paraIndex, imageUrl, paraname, parano, pageno);
	}
}
