package app.data;

import app.net.ApiResponse;
import app.net.RequestHelper;

/**
 * Swallows request errors, so callers see no change on failure.
 */
public final class IgnoreErrorListener implements RequestHelper.ResultCallback {
    @Override
    public final void onErrorResponse(ApiResponse error) {
    }
}
