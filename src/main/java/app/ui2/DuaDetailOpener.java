/*
 * Opens DuaDetailActivity for the dua at a given position in the outer fragment's list, passing
 * that item as the "duaDeatil" extra. As a Runnable it can be posted to run later.
 */
package app.ui2;

import android.content.Intent;

import com.cyberix.rahihijaziurducalender.activities.DuaDetailActivity;

import java.util.ArrayList;

import app.model.DuaModel;

public final class DuaDetailOpener implements Runnable {
    public final DuaFragment outer;
    public final int position;

    public DuaDetailOpener(DuaFragment outer, int position) {

        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        // Only NullPointerException is caught; a position outside the list throws
        // IndexOutOfBoundsException to whoever runs this task.
        try {
            Intent intent = new Intent(this.outer.getContext(), DuaDetailActivity.class);
            ArrayList<DuaModel> duaList = this.outer.duaList;
            intent.putExtra("duaDeatil", duaList.get(this.position));
            this.outer.requireActivity().startActivity(intent);
        } catch (NullPointerException e) {
            // Nothing is opened when a value is missing.
        }
    }
}
