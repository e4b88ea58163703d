/*
 * A single-method callback through which the Hizb-ul-Azam download hands its JSON to the caller.
 */
package app.callbacks;

/**
 * Receives the Hizb-ul-Azam JSON, or null when the request failed.
 */
public interface HafazulAzamListener {
    void handleResponse(String json);
}
