/*
 * Fetches a hadees list over HTTP with Volley when the dashboard opens and shows it in a
 * ViewPager. HadeesListener, the success callback, receives the PlaceholderViewModel and a local
 * MutableLiveData. The activity observes that LiveData, and each new value replaces the hadees
 * field and installs a new HadeesPagerAdapter. Errors go to SilentErrorListener, and the pager
 * gets no adapter until the LiveData receives a value.
 */
package com.cyberix.rahihijaziurducalender.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cyberix.rahihijaziurducalender.R;

import app.data.HadeesListener;
import app.data.PlaceholderViewModel;
import app.data.SilentErrorListener;
import app.format.PrayerTimeUtils;
import app.ui.HadeesPagerAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Hadees;

public class DashboardActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public List<Hadees> hadees;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);


        viewPager = findViewById(R.id.dashboard_viewpager);
        // The list starts empty so that the field is non-null before any response arrives.
        hadees = new ArrayList<>();
  
        PlaceholderViewModel viewModel = new ViewModelProvider(this).get(PlaceholderViewModel.class);


        // Receives the hadees list once the request completes
        MutableLiveData<List<Hadees>> hadeesData = new MutableLiveData<>();
        RequestQueue queue = Volley.newRequestQueue(this);
        // The key query parameter is derived from the package name by PrayerTimeUtils.md5Hex.
        String url = "https://api.example/apis/selective_hadees.php?key=" + PrayerTimeUtils.md5Hex(getPackageName());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest stringRequest = new JsonObjectRequest(url, new HadeesListener(viewModel,hadeesData), new SilentErrorListener());
        // DefaultRetryPolicy(10000, 3, 3.0f) allows up to 3 retries and adds timeout × 3 to the
        // timeout each time. The timeouts therefore grow from 10000 ms to 40000 ms and then to
        // 160000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 3.0f));
        queue.add(stringRequest);


        // With the activity as LifecycleOwner, values are delivered only while it is started, and
        // the observer is removed on destroy. LiveData replays its latest value, so a response
        // that arrives before the activity starts is still shown.
        hadeesData.observe(this, new Observer<List<Hadees>>() {
            @Override
            public void onChanged(List<Hadees> data) {

                hadees = data;
                System.out.println("List of data "+hadees.size());
                // Each emission builds a new adapter over the new list rather than updating the
                // old one.
                HadeesPagerAdapter appHomeAdapter = new HadeesPagerAdapter(DashboardActivity.this, hadees);
                viewPager.setAdapter(appHomeAdapter);

            }
        });


    }
}
