/*
 * Shows one group of duas in a vertical list. The fragment reads the list from its arguments each
 * time its view is built, passes it to DuaAdapter with the host activity, and routes row taps
 * through MultiCallbackHandler kind 1, which keeps a reference to this fragment.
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

import app.model.DuaModel;
import app.navigation.MultiCallbackHandler;
import app.ui.DuaAdapter;

/**
 * One tab of DuaActivity: the duas of one group (argument "duaList"); a tap opens the detail.
 */
public class DuaFragment extends Fragment {
    public static final int INIT_MARKER = 0;

    public ArrayList<DuaModel> duaList;

    public DuaFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dua, container, false);
        if (getArguments() != null) {
            // The value under "duaList" must be an ArrayList of DuaModel; the unchecked cast only
            // fails later, when an element is read as the wrong type.
            duaList = (ArrayList<DuaModel>) getArguments().getSerializable("duaList");
        }
        RecyclerView recyclerView = view.findViewById(R.id.dua_fragment_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null duaList, from missing arguments, is passed on to the adapter as is.
        recyclerView.setAdapter(new DuaAdapter(duaList, requireActivity(), new MultiCallbackHandler(1, this)));
        return view;
    }
}
