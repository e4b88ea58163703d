package app.data;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Ignores request errors, so observers get no signal on failure.
 */
public final class EmptyErrorListener implements RequestHelper.ResultCallback {
    @Override
    public final void onErrorResponse(ApiResponse error) {
    }
}
