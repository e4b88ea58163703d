/*
 * Reads the subscription status response. If the first "data" entry has isSubscribed equal to "1",
 * it stores that entry's subsTime in AppPreferences, and if PrayerTimeUtils.isSubscriptionActive
 * then returns true, it sets isPremium to true. Nothing here ever sets isPremium back to false.
 * The published SubscriptionStatus receives no fields, so observers learn only that the check
 * finished; the outcome is kept in preferences.
 */
package app.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import app.core.AppPreferences;
import app.format.PrayerTimeUtils;
import app.model.SubscriptionStatus;
import com.android.volley.Response;

public final class SubscriptionStatusListener implements Response.Listener {

    public final SubscriptionChecker owner;
    /**
     * Stored by the constructor but not read in onResponse.
     */
    public final MutableLiveData result;

    public SubscriptionStatusListener(SubscriptionChecker owner, MutableLiveData result, String advertisingId) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        if (response == null) {
            result.setValue(null);
            return;
        }

        SubscriptionStatus dataList = new SubscriptionStatus();

        try {
            JSONArray data = response.getJSONArray("data");

            // Only the first entry is read. An empty array leaves preferences unchanged.
            if (data.length() > 0) {

                JSONObject parent = (JSONObject) data.get(0);

                ArrayList<SubscriptionStatus.SubscriptionEntry> items = new ArrayList<>();

                SubscriptionStatus.SubscriptionEntry model = new SubscriptionStatus.SubscriptionEntry();

                // Read only to fail the parse when a field is missing.
                parent.getString("isSubscribed");
                parent.getString("subsTime");
                items.add(model);

                // getString turns a numeric 1 into "1" as well, so both forms match. subsTime is
                // written before isSubscriptionActive is called.
                if(parent.getString("isSubscribed").equals("1")) {
                    AppPreferences.getInstance().putString("subsTime", parent.getString("subsTime"));
                    if(PrayerTimeUtils.isSubscriptionActive())
                    {
                        AppPreferences.getInstance().putBoolean("isPremium", true);
                    }
                }
            }
        } catch (JSONException e) {
            // A missing field stops processing before any preference is written, and the
            // SubscriptionStatus is still published.
            e.printStackTrace();
        }

        result.setValue(dataList);
    }
}
