package app.data;

import androidx.lifecycle.MutableLiveData;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * On any request error, posts null and drops the error details.
 */
public final class ClearOnErrorListener2 implements RequestHelper.ResultCallback {
    public final MutableLiveData liveData;

    public ClearOnErrorListener2(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(ApiResponse error) {
        this.liveData.setValue(null);
    }
}
