package app.data;

import androidx.lifecycle.MutableLiveData;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Posts null on any request error and drops the error details.
 */
public final class NullErrorListener implements RequestHelper.ResultCallback {
    public final MutableLiveData liveData;

    public NullErrorListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(ApiResponse error) {
        this.liveData.setValue(null);
    }
}
