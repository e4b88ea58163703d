/*
 * One LiveData observer shared by three screens, selected by type. Type 0 handles azkaar and type
 * 1 handles duas: each caches the list as JSON in preferences, builds pages and links tabs, or
 * shows a connectivity toast on null. Any other type refreshes the location search results in
 * place and rebuilds the adapter. A null location list does nothing and shows no message.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.ui.LocationSearchAdapter;
import app.callbacks.TaskDispatcher;
import com.cyberix.rahihijaziurducalender.activities.AzkaarActivity;
import com.cyberix.rahihijaziurducalender.activities.DuaActivity;
import com.cyberix.rahihijaziurducalender.activities.LocationSearchActivity;
import com.google.android.material.tabs.TabLayout;
import app.core.AppPreferences;
import com.google.gson.Gson;
import app.model.CityItem;

import java.util.ArrayList;

public final class ListLoadObserver implements Observer {
    public final int type;
    public final AppCompatActivity activity;

    public ListLoadObserver(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        int type = this.type;
        AppCompatActivity activity = this.activity;
        switch (type) {
            case 0:
                ArrayList listOfAzkar = (ArrayList) value;
                AzkaarActivity azkaar = (AzkaarActivity) activity;
                if (listOfAzkar != null) {
                    Gson serializer = new Gson();
                    // Cached under "azkaar_data" before the pages are built from the same list.
                    AppPreferences.getInstance().putString("azkaar_data", serializer.toJson(listOfAzkar));
                    azkaar.populatePages(listOfAzkar);
                    azkaar.tabLayout.setupWithViewPager(azkaar.viewPager, false);
                    azkaar.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                } else {
                    azkaar.progressBar.setVisibility(View.GONE);
                    Toast.makeText(azkaar, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                ArrayList listOfDuas = (ArrayList) value;
                DuaActivity dua = (DuaActivity) activity;
                if (listOfDuas != null) {
                    Gson serializer = new Gson();
                    // This key differs from the "dua_data_stored" key used by ContentLoadObserver,
                    // so the two dua lists are cached separately.
                    AppPreferences.getInstance().putString("chahal_dorood_data_stored", serializer.toJson(listOfDuas));
                    dua.populatePages(listOfDuas);
                    dua.tabLayout.setupWithViewPager(dua.viewPager, false);
                    dua.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                } else {
                    dua.progressBar.setVisibility(View.GONE);
                    Toast.makeText(dua, "Please check your internet connectivity", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                ArrayList listOfLocations = (ArrayList) value;
                LocationSearchActivity location = (LocationSearchActivity) activity;
                try {
                    if (listOfLocations != null) {
                        // Created on first use, so the activity's field and the adapter refer to
                        // the same list object.
                        if (location.listOfLocations == null) {
                            location.listOfLocations = new ArrayList();
                        }
                        ArrayList<CityItem> listOfLocation = location.listOfLocations;
                        if (listOfLocation != null) {
                            if (!listOfLocation.isEmpty()) {
                                // Clearing before addAll replaces the contents instead of
                                // appending. For example, 3 old cities and 5 new ones leave 5.
                                listOfLocation.clear();
                            }
                            listOfLocation.addAll(listOfLocations);
                            TaskDispatcher clickListener = location.clickListener;
                            // A fresh adapter is built on each update, and it is given the
                            // activity's click listener.
                            location.locationSearchAdapter = new LocationSearchAdapter(listOfLocation, clickListener);
                            location.recyclerView.setAdapter(location.locationSearchAdapter);
                        }
                    }
                } catch (Exception exception) {
                }
                break;
        }
    }

}
