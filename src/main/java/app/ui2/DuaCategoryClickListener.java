/*
 * Starts the stored Intent from the MoreFragment with its "category" extra set to "dua". The same
 * Intent object is used on every click, and putExtra replaces any earlier "category" value before
 * each start.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.cyberix.rahihijaziurducalender.fragment.MoreFragment;

public final class DuaCategoryClickListener implements android.view.View.OnClickListener {
    public final Intent intent;
    public final MoreFragment fragment;

    public DuaCategoryClickListener( Intent intent, MoreFragment fragment) {

        this.intent = intent;
        this.fragment = fragment;
    }


    /**
     * Starts the intent with the dua category.
     */
    @Override
    public final void onClick(View view) {
        this.intent.putExtra("category", "dua");
        this.fragment.startActivity(this.intent);
  }
}
