/*
 * POST request to the subscription endpoint. The four values given to the constructor are sent as
 * form parameters through getParams, which Volley calls when it builds the body. The reply is
 * delivered as a string to StringResponseListener, and failures go to ErrorMessageListener.
 */
package app.data;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;

public final class SubscriptionRequest extends StringRequest {

    public final String subsTime;
    public final String subsToken;
    public final String subsOrderId;
    public final String advertisingId;

    public SubscriptionRequest(StringResponseListener successListener, ErrorMessageListener errorListener, String subsTime, String subsToken, String subsOrderId, String advertisingId) {
        // 1 is the POST method.
        super(1, "https://content.example/kashkol/apis/kashkol_subscription.php", successListener, errorListener);
        this.subsTime = subsTime;
        this.subsToken = subsToken;
        this.subsOrderId = subsOrderId;
        this.advertisingId = advertisingId;
    }

    @Override
    public final Map<String, String> getParams() {
        // Built anew on each call from the fields set in the constructor.
        Map<String, String> params = new HashMap<>();
        params.put("subsTime", subsTime);
        params.put("subsToken", subsToken);
        params.put("subsOrderId", subsOrderId);
        params.put("advertisingId", advertisingId);
        return params;
    }
}
