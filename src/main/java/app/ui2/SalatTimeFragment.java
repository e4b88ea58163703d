/*
 * Reads its arguments once in onCreate and builds the list in onCreateView. onCreateView always
 * runs after onCreate in the fragment lifecycle, so the fields are set by then. The whole month is
 * handed to SalatTimesAdapter, which lays out one row per entry.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyberix.rahihijaziurducalender.R;

import java.util.ArrayList;

import app.ui.SalatTimesAdapter;

/**
 * One month tab of the yearly prayer timetable (SalatDetailActivity): every day of the month from
 * salat_time_table, one row each through SalatTimesAdapter. Arguments: "param1" the month name,
 * "param2" an int, "salatList" the month's ArrayList of app.model.PrayerTimes.
 */
public final class SalatTimeFragment extends Fragment {
    public String monthName;
    public int param2;
    /**
     * Starts as an empty list, so the adapter never gets null even when the arguments or the
     * "salatList" entry are missing.
     */
    public ArrayList salatList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            monthName = args.getString("param1");
            // getInt returns 0 when "param2" is absent.
            param2 = args.getInt("param2");
            ArrayList list = (ArrayList) args.getSerializable("salatList");
            // A missing "salatList" keeps the empty default instead of replacing it with null.
            if (list != null) {
                salatList = list;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salat_time, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.salat_time_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the list object itself, so changes made to salatList later show up only
        // after the adapter is notified.
        recyclerView.setAdapter(new SalatTimesAdapter(salatList, requireActivity()));
        return view;
    }
}
