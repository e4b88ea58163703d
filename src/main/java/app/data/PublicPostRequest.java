/*
 * Volley POST request that sends a new public post as form fields taken from its constructor
 * arguments, delivering the server's string reply to StringResponseListener2 and failures to
 * ErrorMessageListener2.
 */
package app.data;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.format.PrayerTimeUtils;
import com.android.volley.toolbox.StringRequest;

public final class PublicPostRequest extends StringRequest {
    public final Context context;

    public final String userName;
    public final String mobile;
    public final String article;
    public final String device;
    public final String firebase;

    public PublicPostRequest(StringResponseListener2 stringResponseListener2, ErrorMessageListener2 errorMessageListener2, Context context, String userName, String mobile, String article, String device, String firebase) {
        // Method 1 is Volley's POST, which makes Volley call getParams to build the form body.
        super(1, "https://api.example/kashkol/apis/kashkol_public_post_insert.php", stringResponseListener2, errorMessageListener2);
        this.context = context;
        this.userName = userName;
        this.mobile = mobile;
        this.article = article;
        this.device = device;
        this.firebase = firebase;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        // The key is recomputed from the package name each time the body is built.
        map.put("key", PrayerTimeUtils.md5Hex(this.context.getPackageName()));
        map.put("user_name", this.userName);
        map.put("mobile", this.mobile);
        map.put("article", this.article);
        map.put("device", this.device);
        map.put("firebase", this.firebase);
        return map;
    }
}
