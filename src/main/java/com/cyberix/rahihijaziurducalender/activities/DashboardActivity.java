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

import c3.f_2;
import c3.o_2;
import c3.q;

import d3.u_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model.Hadees;

public class DashboardActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public List<Hadees> hadees;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);


        viewPager = findViewById(R.id.dashboard_viewpager);
        hadees = new ArrayList<>();
  
        PlaceholderViewModel viewModel = new ViewModelProvider(this).get(PlaceholderViewModel.class);


        // Receives the hadees list once the request completes
        MutableLiveData<List<Hadees>> hadeesData = new MutableLiveData<>();
        q queue = u_2.a(this);
        String url = "https://api.example/apis/selective_hadees.php?key=" + PrayerTimeUtils.md5Hex(getPackageName());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", PrayerTimeUtils.md5Hex(getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        o_2 stringRequest = new d3.o_2(url, new HadeesListener(viewModel,hadeesData), new SilentErrorListener());
        stringRequest.B = new f_2(3.0f, 10000, 3);
        queue.a(stringRequest);


        hadeesData.observe(this, new Observer<List<Hadees>>() {
            @Override
            public void onChanged(List<Hadees> data) {

                hadees = data;
                System.out.println("List of data "+hadees.size());
                HadeesPagerAdapter appHomeAdapter = new HadeesPagerAdapter(DashboardActivity.this, hadees);
                viewPager.setAdapter(appHomeAdapter);

            }
        });


    }
}
