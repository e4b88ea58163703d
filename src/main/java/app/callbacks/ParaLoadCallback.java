/*
 * A callback set for para downloads: the list of paras, one para's text keyed by its number, or an
 * error message for the list.
 */
package app.callbacks;

/**
 * Receives the para list and one para's text (null on failure, with the para number asked for).
 */
public interface ParaLoadCallback {
    void onParaLoaded(String json, int paraNo);

    void onParaListLoaded(String json);

    void onParaListError(String message);
}
