package app.data;

import androidx.lifecycle.MutableLiveData;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Posts null on any request error and drops the error details.
 */
public final class ResetErrorListener implements RequestHelper.ResultCallback {
    public final MutableLiveData liveData;

    public ResetErrorListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(ApiResponse error) {
        this.liveData.setValue(null);
    }
}
