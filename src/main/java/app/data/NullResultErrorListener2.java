package app.data;

import androidx.lifecycle.MutableLiveData;
import network.ApiResponse;
import network.RequestHelper;

public final class NullResultErrorListener2 implements RequestHelper.ResultCallback {
    public final MutableLiveData result;

    public NullResultErrorListener2(MutableLiveData mutableLiveData) {
        this.result = mutableLiveData;
    }

    @Override // network.RequestHelper.ResultCallback
    public final void onErrorResponse(ApiResponse apiResult) {
        // An error yields null, so observers must treat null as a failure.
        this.result.j(null);
    }
}
