package app.data;

import androidx.lifecycle.MutableLiveData;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Posts the error message as a String, the same type StringResponseListener2 posts on success.
 */
public final class ErrorMessageListener2 implements RequestHelper.ResultCallback {
    public final MutableLiveData liveData;

    public ErrorMessageListener2(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onErrorResponse(ApiResponse error) {
        this.liveData.setValue(error.getMessage());
    }
}
