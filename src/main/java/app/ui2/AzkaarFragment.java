/*
 * Shows one group of azkaar in a vertical list. The fragment reads its list from the arguments
 * each time its view is built, hands it to AzkaarListAdapter together with the host activity, and
 * routes row taps through ResultItemHandler kind 1, which keeps a reference to this fragment.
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

import app.listeners.ResultItemHandler;
import app.model.AzkaarModel;
import app.ui.AzkaarListAdapter;

/**
 * One tab of AzkaarActivity: the azkaar of one group (argument "azkaarList"); a tap opens the
 * detail.
 */
public class AzkaarFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public ArrayList<AzkaarModel> azkaarList;

    public AzkaarFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_azkaar, container, false);
        // Without arguments azkaarList keeps whatever it held before, which is null on a fresh
        // fragment, and that value still goes to the adapter.
        if (getArguments() != null) {
            azkaarList = (ArrayList<AzkaarModel>) getArguments().getSerializable("azkaarList");
        }
        RecyclerView recyclerView = view.findViewById(R.id.azkaar_fragment_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireActivity throws IllegalStateException if the fragment is not attached, which
        // cannot happen while the view is being created.
        recyclerView.setAdapter(new AzkaarListAdapter(azkaarList, requireActivity(), new ResultItemHandler(1, this)));
        return view;
    }
}
