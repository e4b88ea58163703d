package app.data;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Discards request errors without touching any live data.
 */
public final class SilentErrorListener implements RequestHelper.ResultCallback {
    @Override
    public final void onErrorResponse(ApiResponse error) {
    }
}
