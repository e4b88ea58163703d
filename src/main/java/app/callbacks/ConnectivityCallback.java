/*
 * Lets a download report either its body or its failure message to the screen that asked for it.
 */
package app.callbacks;

/**
 * Receives a downloaded body (calendar file, daily ayat): the text on success, null on failure.
 */
public interface ConnectivityCallback {
    /**
     * Called with the downloaded text when the download succeeds.
     */
    void onDataLoaded(String data);

    /**
     * Called with an error message when the download fails.
     */
    void onDataLoadFailed(String error);
}
