package app.data;

import androidx.lifecycle.MutableLiveData;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Posts null on error, so observers can treat null as failure.
 */
public final class NullResultErrorListener implements RequestHelper.ResultCallback {
    public final MutableLiveData liveData;

    public NullResultErrorListener(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(ApiResponse error) {
        this.liveData.setValue(null);
    }
}
