/*
 * Sends one Volley request on creation to a remote endpoint, passing a key that
 * PrayerTimeUtils.md5Hex computes from the package name. The response goes to a BlockListListener
 * together with a TertiaryViewModel and a MutableLiveData, and errors go to an
 * EmptyErrorListener2. An ActivityDataObserver built with this activity and code 3 observes that
 * LiveData, and imageView holds the layout's test image.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cyberix.rahihijaziurducalender.R;

import app.data.BlockListListener;
import app.data.EmptyErrorListener2;
import app.data.TertiaryViewModel;
import app.format.PrayerTimeUtils;
import app.listeners.ActivityDataObserver;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class TestActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public ImageView imageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test);
        this.imageView = this.findViewById(R.id.testactivity_image);
        TertiaryViewModel viewModel = new ViewModelProvider(this).get(TertiaryViewModel.class);
        MutableLiveData mutableLiveData = new MutableLiveData();
        RequestQueue queue = Volley.newRequestQueue(this);
        JSONObject apiParams = new JSONObject();

        try {
            apiParams.put("key", PrayerTimeUtils.md5Hex(this.getPackageName()));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        String url = "https://api.example/apis/quraan_png.php?key=".concat(PrayerTimeUtils.md5Hex(this.getPackageName()));
        JsonObjectRequest apiRequest = new JsonObjectRequest(url, null, new BlockListListener(viewModel, mutableLiveData), new EmptyErrorListener2());
        // A 10000 ms initial timeout with 3 retries and multiplier 3 gives attempts timing out at
        // 10, 40, 160 and 640 seconds.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0F));
        queue.add(apiRequest);
        mutableLiveData.observe(this, new ActivityDataObserver(this, 3));
    }
}
