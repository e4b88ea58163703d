/*
 * A single-method callback that hands the downloaded surah list JSON to its screen.
 */
package app.callbacks;

/**
 * Receives the surah list JSON, or null when the request failed.
 */
public interface SurahResponseListener {
    void onSurahsLoaded(String json);
}
