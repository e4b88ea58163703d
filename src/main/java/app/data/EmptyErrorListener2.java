package app.data;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Ignores request errors, so nothing is posted on failure.
 */
public final class EmptyErrorListener2 implements RequestHelper.ResultCallback {
    @Override
    public final void onErrorResponse(ApiResponse error) {
    }
}
