/*
 * Declares the contract for an ads settings store: getters for timestamps, counters, state, ad
 * info and strings by key, setters for the same values plus debug and enabled flags, a JSON
 * export, and commit().
 */
package ads;

import com.google.android.gms.internal.ads.m10;

import org.json.JSONObject;

public interface AdsSettings {
    m10 getAdInfo();
    long getExpiry();
    int getState();
    long getLastUpdate();
    long getStartTime();
    int getCount();
    String getString(String namespace);
    int getRetryCount();
    boolean isAdEnabled();
    JSONObject toJson();
    void setEnabled(boolean param);
    void setVersion(int version);
    void setState(int state);
    void setStartTime(long time);
    void setExpiry(long expiry);
    void setLastUpdate(long lastUpdate);
    void setMaxCount(int max);
    void setRetryCount(int retries);
    void storeString(String name, String str, boolean do_what);
    void setDebugMode(boolean debugMode);
    void setDebug(boolean debugMode);
    void commit();
    void putString(String name, String str);

}
