package app.data;

import network.ApiResponse;
import network.RequestHelper;

/**
 * Drops request errors, so the caller's result never gets a value from this path.
 */
public final class NoOpResponseListener implements RequestHelper.ResultCallback {
    @Override // network.RequestHelper.ResultCallback
    public final void onErrorResponse(ApiResponse apiResult) {
        // Errors are ignored.
    }
}
