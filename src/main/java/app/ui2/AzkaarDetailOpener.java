/*
 * Opens AzkaarDetailActivity for the azkaar at a given position in the outer fragment's list,
 * passing that item as the "azkaarDeatil" extra. As a Runnable it can be posted to run later.
 */
package app.ui2;

import android.content.Intent;

import com.cyberix.rahihijaziurducalender.activities.AzkaarDetailActivity;

import java.util.ArrayList;

import app.model.AzkaarModel;

public final class AzkaarDetailOpener implements Runnable {
    public final AzkaarFragment outer;
    public final int position;

    public AzkaarDetailOpener(AzkaarFragment outer, int position) {

        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        // Only NullPointerException is caught; a position outside the list throws
        // IndexOutOfBoundsException to whoever runs this task.
        try {
            Intent intent = new Intent(this.outer.getContext(), AzkaarDetailActivity.class);
            ArrayList<AzkaarModel> azkaarList = this.outer.azkaarList;
            intent.putExtra("azkaarDeatil", azkaarList.get(this.position));
            this.outer.requireActivity().startActivity(intent);
        } catch (NullPointerException e) {
            // Nothing is opened when a value is missing.
        }
    }
}
